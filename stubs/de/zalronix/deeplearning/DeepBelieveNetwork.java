package de.zalronix.deeplearning;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.deeplearning.api.DeepLearningNetwork;
import de.zalronix.deeplearning.data.DLEntity;
import de.zalronix.deeplearning.data.TrainingParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the maker's deep learning library de.zalronix.deeplearning. Despite the name it
 * is a plain feed-forward network of sigmoid units (no belief network pre-training): weights
 * drawn from a fixed seed, so runs repeat, and trained by backpropagation, one example at a
 * time, with the cross entropy error. The training stops after the given number of epochs, when
 * the mean squared error has become tiny or when it no longer falls.
 */
public class DeepBelieveNetwork implements DeepLearningNetwork {

	private static final long serialVersionUID = 1L;

	private static final long SEED = 4711L;

	private static final double LEARNING_RATE = 0.3;

	private static final double TARGET_ERROR = 1e-3;

	private static final int PATIENCE = 100;

	/** weights[layer][unit][input], the last weight of a unit is its bias */
	private final double[][][] weights;

	/**
	 * @param inputs the number of inputs
	 * @param hidden the sizes of the hidden layers, a size below 1 taken as 1
	 * @param outputs the number of outputs
	 */
	public DeepBelieveNetwork(int inputs, int[] hidden, int outputs) {
		int layers = (hidden == null ? 0 : hidden.length) + 1;
		int[] sizes = new int[layers + 1];
		sizes[0] = inputs;
		for (int l = 1; l < layers; l++) {
			sizes[l] = Math.max(1, hidden[l - 1]);
		}
		sizes[layers] = outputs;
		Random random = new Random(SEED);
		weights = new double[layers][][];
		for (int l = 0; l < layers; l++) {
			double range = 1 / Math.sqrt(sizes[l] + 1);
			weights[l] = new double[sizes[l + 1]][sizes[l] + 1];
			for (double[] unit : weights[l]) {
				for (int i = 0; i < unit.length; i++) {
					unit[i] = (random.nextDouble() * 2 - 1) * range;
				}
			}
		}
	}

	@Override
	public void train(List<DLEntity> training, List<DLEntity> test, TrainingParameters parameters,
			Progressor progressor) throws Exception {
		int epochs = parameters.getPreparationEpochs();
		progressor.setMessage("Training network...");
		progressor.reset();
		progressor.setMaximum(epochs);
		Random random = new Random(SEED);
		List<DLEntity> order = new ArrayList<DLEntity>(training);
		double error = Double.NaN;
		double best = Double.MAX_VALUE;
		int lastImprovement = 0;
		int epoch = 0;
		while (epoch < epochs && !order.isEmpty()) {
			Collections.shuffle(order, random);
			error = 0;
			for (DLEntity entity : order) {
				error += learn(entity);
			}
			error /= order.size();
			epoch++;
			progressor.progressed();
			if (error < best * 0.99) {
				best = error;
				lastImprovement = epoch;
			}
			if (error < TARGET_ERROR || epoch - lastImprovement >= PATIENCE) {
				break;
			}
		}
		progressor.log("Trained network for " + epoch + " epochs, training error " + error);
		if (parameters.isUsesupervisedcheck() && test != null && !test.isEmpty()
				&& epoch >= parameters.getStartTestAfterRounds()) {
			int right = 0;
			for (DLEntity entity : test) {
				if (largest(predict(entity.getInput())) == largest(entity.getOutput())) {
					right++;
				}
			}
			progressor.log("Test accuracy " + (right * 100 / test.size()) + "% (" + right + " of "
					+ test.size() + ")");
		}
	}

	@Override
	public double[] predict(int[] input) {
		double[][] activations = forward(active(input));
		return activations[activations.length - 1].clone();
	}

	/**
	 * One backpropagation step on the example.
	 *
	 * @return the mean squared error of the outputs before the step
	 */
	private double learn(DLEntity entity) {
		int[] active = active(entity.getInput());
		double[][] activations = forward(active);
		int last = weights.length - 1;
		double[] delta = new double[weights[last].length];
		double error = 0;
		for (int j = 0; j < delta.length; j++) {
			int target = j < entity.getOutput().length ? entity.getOutput()[j] : 0;
			// sigmoid output with cross entropy error: the gradient is output - target
			delta[j] = activations[last][j] - target;
			error += delta[j] * delta[j];
		}
		for (int l = last; l >= 0; l--) {
			double[] below = l > 0 ? activations[l - 1] : null;
			double[] deltaBelow = l > 0 ? new double[below.length] : null;
			for (int j = 0; j < weights[l].length; j++) {
				double[] unit = weights[l][j];
				double step = LEARNING_RATE * delta[j];
				if (l > 0) {
					for (int i = 0; i < below.length; i++) {
						deltaBelow[i] += delta[j] * unit[i];
						unit[i] -= step * below[i];
					}
				} else {
					for (int i : active) {
						unit[i] -= step;
					}
				}
				unit[unit.length - 1] -= step;
			}
			if (l > 0) {
				for (int i = 0; i < below.length; i++) {
					deltaBelow[i] *= below[i] * (1 - below[i]);
				}
			}
			delta = deltaBelow;
		}
		return error / weights[last].length;
	}

	/**
	 * @return the outputs of every layer, the network's outputs last
	 */
	private double[][] forward(int[] active) {
		double[][] activations = new double[weights.length][];
		for (int l = 0; l < weights.length; l++) {
			activations[l] = new double[weights[l].length];
			for (int j = 0; j < weights[l].length; j++) {
				double[] w = weights[l][j];
				double sum = w[w.length - 1];
				if (l == 0) {
					for (int i : active) {
						sum += w[i];
					}
				} else {
					double[] below = activations[l - 1];
					for (int i = 0; i < below.length; i++) {
						sum += w[i] * below[i];
					}
				}
				activations[l][j] = 1 / (1 + Math.exp(-sum));
			}
		}
		return activations;
	}

	/**
	 * @return the offsets of the inputs other than 0 (inputs beyond the network are ignored)
	 */
	private int[] active(int[] input) {
		int length = Math.min(input.length, weights[0][0].length - 1);
		int count = 0;
		int[] result = new int[length];
		for (int i = 0; i < length; i++) {
			if (input[i] != 0) {
				result[count++] = i;
			}
		}
		return Arrays.copyOf(result, count);
	}

	private static int largest(double[] values) {
		int best = 0;
		for (int i = 1; i < values.length; i++) {
			if (values[i] > values[best]) {
				best = i;
			}
		}
		return best;
	}

	private static int largest(int[] values) {
		int best = 0;
		for (int i = 1; i < values.length; i++) {
			if (values[i] > values[best]) {
				best = i;
			}
		}
		return best;
	}
}
