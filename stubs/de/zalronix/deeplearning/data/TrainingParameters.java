package de.zalronix.deeplearning.data;

/**
 * Stand-in for the maker's deep learning library de.zalronix.deeplearning: the settings of a
 * training.
 */
public class TrainingParameters {

	private boolean usesupervisedcheck = false;

	private int preparationEpochs = 100;

	private int startTestAfterRounds = 0;

	/**
	 * @return whether the test examples are checked after the training
	 */
	public boolean isUsesupervisedcheck() {
		return usesupervisedcheck;
	}

	public void setUsesupervisedcheck(boolean usesupervisedcheck) {
		this.usesupervisedcheck = usesupervisedcheck;
	}

	/**
	 * @return how many passes over the training examples are made at most
	 */
	public int getPreparationEpochs() {
		return preparationEpochs;
	}

	public void setPreparationEpochs(int preparationEpochs) {
		this.preparationEpochs = preparationEpochs;
	}

	/**
	 * @return how many epochs must have run before the test examples are checked
	 */
	public int getStartTestAfterRounds() {
		return startTestAfterRounds;
	}

	public void setStartTestAfterRounds(int startTestAfterRounds) {
		this.startTestAfterRounds = startTestAfterRounds;
	}
}
