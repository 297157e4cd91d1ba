/*
 * Keeps one lastsync value per identifier in table cxixt_stats. The id is generated on persist,
 * and because @Id is on a field, JPA maps the fields directly.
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
 * Status class for IXtag for testing, statistics and performance tests
 * 
 * 
 */
@Entity
@Table(name = "cxixt_stats")
public class IXTStatusDBO implements Serializable {

    private static final long serialVersionUID = 270656757524516747L;
    /**
     * lastsync starts at 0, so a row that was never updated reports 0.
     */
    private long lastsync = 0;

    /**
     * id is a primitive int, so it reads 0 until the row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private int id;
    private String identifier;


    public IXTStatusDBO() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getLastsync() {
        return lastsync;
    }

    public void setLastsync(long lastsync) {
        this.lastsync = lastsync;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
