/*
 * Holds one settings row in table cxixt_settings, tagged by an identifier. It records which model
 * codes categorize and evaluate, the feature-vector variant, switches that skip vector steps,
 * timeout and reduction values, and itag options. The @Id sits on a field, so JPA reads and writes
 * fields directly and every non-static field is a column. The initial values below become the
 * stored values of any new row that is saved without changes.
 */
package de.zalronix.ixtag.dbo;

import de.zalronix.ixtagapi.domain.IXTSettingsDTO;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 
 * IXTSettingsDBO Encapsulates the DSFD settings
 * 
 * 
 */
@Entity
@Table(name = "cxixt_settings")
public class IXTSettingsDBO implements Serializable {

    private static final long serialVersionUID = 270656757524516747L;
    public int getCategorizer() {
        return categorizer;
    }

    public int getFeatureVector() {
        return featureVector;
    }

    /**
     * Model codes 0 to 3, used as values for categorizer and evaluator; NO_EVALUATION is -1,
     * outside that range. The setters accept any int without checking it against these constants.
     */
    public static final int SVM = 0;
    public static final int DBN = 1;
    public static final int ONE_CLASS = 2;
    public static final int SVM_PROBABILITY = 3;
    /**
     * Codes for featureVector: 0 for the default vector, 1 for the tiny one.
     */
    public static final int DEFAULT_FEATURE_VECTOR = 0;
    public static final int TINY_FEATURE_VECTOR = 1;
    public static final int NO_EVALUATION = -1;

    /**
     * Both categorizer and evaluator start as SVM_PROBABILITY (3).
     */
    private int categorizer = SVM_PROBABILITY;
    private int evaluator = SVM_PROBABILITY;
    private int featureVector = DEFAULT_FEATURE_VECTOR;
    private boolean skipReduceVector = false;
    private boolean skipCleanVector = false;

    private boolean useevaluator = true;
    public boolean getUseevaluator() {
        return useevaluator;
    }

    public void setUseevaluator(boolean useevaluator) {
        this.useevaluator = useevaluator;
    }

    /**
     * falseRate starts at 4; no unit or range is enforced here.
     */
    private int falseRate = 4;

    /**
     * These two are boxed Integers, so unlike the primitive fields they can load as null, and
     * callers that unbox them must handle that. New rows start with 60 and -1.
     */
    private Integer dsfdtimeout = 60;
    private Integer dsfdreducetexts = -1;
    private boolean dsfddetection = false;

    /**
     * id is a primitive int, so an unsaved row reports id 0.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private int id;
    
    private String identifier;


    private String itagns;
    private String itaglabel;

    private boolean itagused = false;


    public IXTSettingsDBO() {
    }

    public void setCategorizer(int categorizer) {
        this.categorizer = categorizer;
    }

    public int getEvaluator() {
        return evaluator;
    }
    public void setEvaluator(int evaluator) {
        this.evaluator = evaluator;
    }
    public void setSkipReduceVector(boolean skipReduceVector) {
        this.skipReduceVector = skipReduceVector;
    }
    public boolean getSkipReduceVector() {
        return skipReduceVector;
    }

    public boolean getSkipCleanVector() {
        return skipCleanVector;
    }
    public void setSkipCleanVector(boolean skipCleanVector) {
        this.skipCleanVector = skipCleanVector;
    }
    public int getFalseRate() {
        return falseRate;
    }
    public void setFalseRate(int falseRate) {
        this.falseRate = falseRate;
    }
    public Integer getDsfdtimeout() {
        return dsfdtimeout;
    }

    public Integer getDsfdreducetexts() {
        return dsfdreducetexts;
    }

    public boolean getDsfddetection() {
        return dsfddetection;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDsfdtimeout(Integer dsfdtimeout) {
        this.dsfdtimeout = dsfdtimeout;
    }

    public void setDsfdreducetexts(Integer dsfdreducetexts) {
        this.dsfdreducetexts = dsfdreducetexts;
    }

    public void setDsfddetection(boolean dsfddetection) {
        this.dsfddetection = dsfddetection;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Stored by enum ordinal, so reordering the TrainSettings constants would change the meaning
     * of rows already saved. New rows start as fast.
     */
    @Enumerated(EnumType.ORDINAL)
    private IXTSettingsDTO.TrainSettings trainType = IXTSettingsDTO.TrainSettings.fast;

    public IXTSettingsDTO.TrainSettings getTrainType() {
        return trainType;
    }

    public void setTrainType(IXTSettingsDTO.TrainSettings trainType) {
        this.trainType = trainType;
    }

    public String getItagns() {
        return itagns;
    }

    public void setItagns(String itagns) {
        this.itagns = itagns;
    }

    public String getItaglabel() {
        return itaglabel;
    }

    public void setItaglabel(String itaglabel) {
        this.itaglabel = itaglabel;
    }

    public boolean isItagused() {
        return itagused;
    }

    public void setItagused(boolean itagused) {
        this.itagused = itagused;
    }
}
