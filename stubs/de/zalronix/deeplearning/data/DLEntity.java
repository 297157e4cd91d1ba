package de.zalronix.deeplearning.data;

/**
 * Stand-in for the maker's deep learning library de.zalronix.deeplearning: one example, the
 * input values (0 or 1) and the wanted outputs (0 or 1).
 */
public class DLEntity {

	private final int[] input;

	private final int[] output;

	public DLEntity(int[] input, int[] output) {
		this.input = input;
		this.output = output;
	}

	public int[] getInput() {
		return input;
	}

	public int[] getOutput() {
		return output;
	}
}
