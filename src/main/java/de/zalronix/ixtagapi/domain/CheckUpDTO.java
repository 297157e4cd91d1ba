package de.zalronix.ixtagapi.domain;

import java.io.Serializable;

/**
 * The result of checking a trained categorizer against its example documents: documents whose
 * right value was found (alltrues) or missed (allfalses), documents without a right value where
 * nothing (trueunclassified) or something (falseunclassified) was found, and unknown outcomes.
 */
public class CheckUpDTO implements Serializable {

	private static final long serialVersionUID = -8007329532862964302L;

	private Long id;
	private int alltrues = 0;
	private int allfalses = 0;
	private int trueunclassified = 0;
	private int falseunclassified = 0;
	private int unknown = 0;
	private String identifier;

	public void reset() {
		alltrues = 0;
		allfalses = 0;
		trueunclassified = 0;
		falseunclassified = 0;
		unknown = 0;
	}

	public void incAllTrues() {
		alltrues++;
	}

	public void incAllFalses() {
		allfalses++;
	}

	public void incTrueUnclassified() {
		trueunclassified++;
	}

	public void incFalseUnclassified() {
		falseunclassified++;
	}

	public void incUnknown() {
		unknown++;
	}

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
}
