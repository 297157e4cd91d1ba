/*
 * Keeps, per training identifier, the time value of its last synchronization together with an id.
 */
package de.zalronix.ixtagapi.domain;

import java.io.Serializable;

/**
 * Status of a training identifier: when it was last synchronized.
 */
public class IXTStatusDTO implements Serializable {

	private static final long serialVersionUID = -3563447542883413815L;

	private int id;
	/**
	 * 0 until a value is set.
	 */
	private long lastsync = 0;
	private String identifier;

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
