/*
 * Stores the counters of one automatic check-up run, tagged with an identifier, in table
 * cxixt_checkup. Because the mapping annotations sit on getId rather than on a field, JPA uses
 * property access. Each getter/setter pair is therefore a persistent property, so renaming or
 * removing one changes the mapping.
 */
package de.zalronix.ixtag.dbo;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 
 * Automatic check up class
 * 
 * Performance Test for Client Applications
 * 
 *
 */
@Entity
@Table(name = "cxixt_checkup")
public class CheckUpDBO implements Serializable {

    private static final long serialVersionUID = 2190111990568975902L;
    private Long id;
    /**
     * All five counters start at 0, so a new row reports no results until the setters fill it. As
     * plain ints, an unset counter and a real zero look the same.
     */
    private int alltrues = 0;
    private int allfalses = 0;
    private int trueunclassified = 0;
    private int falseunclassified = 0;
    private int unknown = 0;
    /**
     * identifier has no default, so it stays null unless set.
     */
    private String identifier;

    public CheckUpDBO() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
   
   
    public int getAlltrues() {
       return alltrues;
    }
   
    public void setAlltrues(int alltrues) {
       this.alltrues = alltrues;
    }

   public int getAllfalses() {
       return allfalses;
   }

   public void setAllfalses(int allfalses) {
       this.allfalses = allfalses;
   }

   public int getUnknown() {
       return unknown;
   }

   public void setUnknown(int unknown) {
       this.unknown = unknown;
   }

   public String getIdentifier() {
       return identifier;
   }

   public void setIdentifier(String identifier) {
       this.identifier = identifier;
   }

   public int getTrueunclassified() {
       return trueunclassified;
   }

   public void setTrueunclassified(int trueunclassified) {
       this.trueunclassified = trueunclassified;
   }

   public int getFalseunclassified() {
       return falseunclassified;
   }

   public void setFalseunclassified(int falseunclassified) {
       this.falseunclassified = falseunclassified;
   }

}
