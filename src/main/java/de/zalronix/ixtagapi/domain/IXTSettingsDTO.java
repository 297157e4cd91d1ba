/*
 * Settings of one training, saved under its identifier; all fields have setters of matching names,
 * so a properties file can set them by key, as ExampleHost does.
 */
package de.zalronix.ixtagapi.domain;

import java.io.Serializable;

/**
 * The settings of a training, with the defaults of IXTSettingsDBO.
 * 
 * categorizer and evaluator: 0 SVM, 1 deep belief network, 2 one-class SVM, 3 SVM with
 * probabilities (evaluator -1: none); featureVector: 0 default, 1 tiny.
 */
public class IXTSettingsDTO implements Serializable {

	private static final long serialVersionUID = 5806813407466286624L;

	/**
	 * How a training is run: fast replaces the deep semantic feature detection by the quicker
	 * automatic one; custom takes the settings as they are.
	 */
	public enum TrainSettings {
		fast, custom
	}

	private int id;
	private String identifier;
	/**
	 * Default 3: SVM with probabilities.
	 */
	private int categorizer = 3;
	/**
	 * Default 3: SVM with probabilities.
	 */
	private int evaluator = 3;
	/**
	 * 0 is the default vector, 1 the tiny one.
	 */
	private int featureVector = 0;
	private boolean skipReduceVector = false;
	private boolean skipCleanVector = false;
	/**
	 * Whether the evaluator is used at all.
	 */
	private boolean useevaluator = true;
	/**
	 * Default 4.
	 */
	private int falseRate = 4;
	/**
	 * Boxed, so it can be null as well as a number; default 60.
	 */
	private Integer dsfdtimeout = 60;
	/**
	 * Boxed; default -1.
	 */
	private Integer dsfdreducetexts = -1;
	/**
	 * Off by default, and forced off again for fast trainings.
	 */
	private boolean dsfddetection = false;
	private String itagns;
	private String itaglabel;
	private boolean itagused = false;
	/**
	 * Default fast, so deep semantic feature detection stays off unless the type is set to custom.
	 */
	private TrainSettings trainType = TrainSettings.fast;

	/**
	 * Adjusts the settings to the train type.
	 */
	public void correctSettingsByType() {
		// Only fast changes anything: a fast setting with dsfddetection true ends with it false;
		// custom leaves every field as it is.
		if (trainType == TrainSettings.fast) {
			dsfddetection = false;
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public int getCategorizer() {
		return categorizer;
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

	public int getFeatureVector() {
		return featureVector;
	}

	public void setFeatureVector(int featureVector) {
		this.featureVector = featureVector;
	}

	public boolean getSkipReduceVector() {
		return skipReduceVector;
	}

	public void setSkipReduceVector(boolean skipReduceVector) {
		this.skipReduceVector = skipReduceVector;
	}

	public boolean getSkipCleanVector() {
		return skipCleanVector;
	}

	public void setSkipCleanVector(boolean skipCleanVector) {
		this.skipCleanVector = skipCleanVector;
	}

	public boolean getUseevaluator() {
		return useevaluator;
	}

	public void setUseevaluator(boolean useevaluator) {
		this.useevaluator = useevaluator;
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

	public void setDsfdtimeout(Integer dsfdtimeout) {
		this.dsfdtimeout = dsfdtimeout;
	}

	public Integer getDsfdreducetexts() {
		return dsfdreducetexts;
	}

	public void setDsfdreducetexts(Integer dsfdreducetexts) {
		this.dsfdreducetexts = dsfdreducetexts;
	}

	public boolean getDsfddetection() {
		return dsfddetection;
	}

	public void setDsfddetection(boolean dsfddetection) {
		this.dsfddetection = dsfddetection;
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

	public TrainSettings getTrainType() {
		return trainType;
	}

	public void setTrainType(TrainSettings trainType) {
		this.trainType = trainType;
	}
}
