package de.zalronix.deeplearning.api;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.deeplearning.data.DLEntity;
import de.zalronix.deeplearning.data.TrainingParameters;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the maker's deep learning library de.zalronix.deeplearning: a network that
 * learns to map binary inputs to outputs between 0 and 1.
 */
public interface DeepLearningNetwork extends Serializable {

	/**
	 * @param training the examples to learn
	 * @param test examples to check the network with, may be null
	 */
	public void train(List<DLEntity> training, List<DLEntity> test, TrainingParameters parameters,
			Progressor progressor) throws Exception;

	/**
	 * @return a value between 0 and 1 for every output
	 */
	public double[] predict(int[] input);
}
