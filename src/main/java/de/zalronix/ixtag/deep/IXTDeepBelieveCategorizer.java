/*
 * Trains a deep belief network to tell valid tag matches from invalid ones, then scores new
 * matches with it. load turns labelled atoms into binary network input with a two-slot one-hot
 * output, sizes and trains the network, and then keeps the feature vector. validMatch needs both
 * of these, so it must run only after load.
 */
package de.zalronix.ixtag.deep;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.deeplearning.DeepBelieveNetwork;
import de.zalronix.deeplearning.api.DeepLearningNetwork;
import de.zalronix.deeplearning.data.DLEntity;
import de.zalronix.deeplearning.data.TrainingParameters;
import de.zalronix.ixtag.AbstractIXTCategorizer;
import de.zalronix.ixtagapi.IXTFeatureVector;
import de.zalronix.ixtagapi.IXTTrainingsAtom;
import de.zalronix.ixtagapi.TagMatchSurrounding;
import de.zalronix.lingua.math.vectors.Vector;

import java.util.ArrayList;
import java.util.List;

public class IXTDeepBelieveCategorizer extends AbstractIXTCategorizer {

	private static final long serialVersionUID = -5299627514586141987L;
	private DeepLearningNetwork network;
	private IXTFeatureVector vector;

	@Override
	public double validMatch(TagMatchSurrounding surrounding) {
		Vector vi = vector.createVectorInstance(surrounding);
		double[] input = vi.toDoubleArray();
		// convert input
		int translatedInput[] = new int[input.length];
		for (int i = 0; i < input.length; i++) {
			// Positive components become 1, and zero or negative ones become 0. createTrainingsSet
			// uses the same rule, so the two must change together.
			translatedInput[i] = input[i] > 0 ? 1 : 0;
		}
		double[] result = network.predict(translatedInput);
		// Slot 0 is the valid class, and a tie takes the negative branch: [0.8, 0.2] gives 0.8,
		// while [0.5, 0.5] gives -0.5.
		if (result[0] > result[1]) {
			return result[0];
		} else {
			return -result[1];
		}
	}

	@Override
	public void load(IXTFeatureVector vector, List<IXTTrainingsAtom> atoms, List<IXTTrainingsAtom> test,
			Progressor progressor) throws Exception {
		List<DLEntity> training = createTrainingsSet(atoms);
		List<DLEntity> testing = createTrainingsSet(test);
		// Both hidden sizes divide the first atom's input length by integer division, so 120
		// inputs give layers of 12 and 10. atoms must not be empty, because createTrainingsSet
		// returns null for a null or empty list.
		int[] hiddenSizes = new int[] { training.get(0).getInput().length / 10, training.get(0).getInput().length / 12 };
		network = new DeepBelieveNetwork(training.get(0).getInput().length, hiddenSizes, 2);
		TrainingParameters parameter = new TrainingParameters();
		parameter.setUsesupervisedcheck(false);
		parameter.setPreparationEpochs(1000);
		parameter.setStartTestAfterRounds(0);
		network.train(training, testing, parameter, progressor);
		this.vector = vector;
	}
	
	private List<DLEntity> createTrainingsSet(List<IXTTrainingsAtom> atoms) {
		if (atoms != null && atoms.size() > 0) {
			List<DLEntity> training = new ArrayList<>();
			for (IXTTrainingsAtom atom : atoms) {
				int[] output = new int[2];
				output[0] = atom.isValid() ? 1 : 0;
				output[1] = output[0] == 1 ? 0 : 1;
				double[] input = atom.getInput().toDoubleArray();
				// convert input
				int translatedInput[] = new int[input.length];
				for (int i = 0; i < input.length; i++) {
					translatedInput[i] = input[i] > 0 ? 1 : 0;
				}
				training.add(new DLEntity(translatedInput, output));
			}
			return training;
		}
		return null;
	}

}
