package de.zalronix.ixtagapi;

import de.zalronix.lingua.math.vectors.Vector;

/**
 * One example for training a categorizer: the vector of a tag match's surrounding and whether
 * the tag match is a right one.
 */
public class IXTTrainingsAtom {

	private final Vector input;
	private final boolean valid;

	/**
	 * The vector is kept as passed, so later changes to it show through here.
	 */
	public IXTTrainingsAtom(Vector input, boolean valid) {
		this.input = input;
		this.valid = valid;
	}

	public Vector getInput() {
		return input;
	}

	public boolean isValid() {
		return valid;
	}
}
