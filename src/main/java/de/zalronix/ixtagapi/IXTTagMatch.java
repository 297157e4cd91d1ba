/*
 * Holds a candidate tag match together with the certainty a categorizer gave it, a validity flag
 * and an optional text describing its feature vector. Sorting a list of these with the natural
 * order puts the highest certainty first.
 */
package de.zalronix.ixtagapi;

import de.zalronix.contex.interfaces.extag.TagMatch;

import java.io.Serializable;

/**
 * A tag match as rated by a categorizer. Sorting puts the match with the highest certainty first.
 */
public class IXTTagMatch implements Comparable<IXTTagMatch>, Serializable {

	private static final long serialVersionUID = 5533263146962530313L;

	private TagMatch match;
	/**
	 * False until set.
	 */
	private boolean valid;
	private double certainty;
	/**
	 * Optional; ExampleHost prints it only when it is not null.
	 */
	private String vectorDescription;

	public IXTTagMatch() {
	}

	public IXTTagMatch(TagMatch match) {
		this.match = match;
	}

	public TagMatch getMatch() {
		return match;
	}

	public void setMatch(TagMatch match) {
		this.match = match;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public double getCertainty() {
		return certainty;
	}

	public void setCertainty(double certainty) {
		this.certainty = certainty;
	}

	public String getVectorDescription() {
		return vectorDescription;
	}

	public void setVectorDescription(String vectorDescription) {
		this.vectorDescription = vectorDescription;
	}

	/**
	 * Compares other against this, reversing the usual order: 0.9 against 0.4 gives a negative
	 * result, so 0.9 sorts first.
	 */
	public int compareTo(IXTTagMatch other) {
		return Double.compare(other.certainty, this.certainty);
	}
}
