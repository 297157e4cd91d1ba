/*
 * Trains a libsvm model with probability estimates and turns each prediction into a signed
 * confidence: a positive probability for a valid match and a negative one otherwise. load tunes C
 * and gamma by cross validation or against a test set, trains on the full training set and stores
 * the feature vector through the inherited setter. validMatch reads that vector and the model
 * back, so it must run after load.
 */
package de.zalronix.ixtag.svm;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.ixtag.AbstractIXTCategorizer;
import de.zalronix.ixtagapi.IXTFeatureVector;
import de.zalronix.ixtagapi.IXTTrainingsAtom;
import de.zalronix.ixtagapi.TagMatchSurrounding;
import de.zalronix.lingua.featureselection.dsfd.svm.SVMNodeCreator;
import de.zalronix.lingua.featureselection.dsfd.svm.SVMParameter;
import de.zalronix.lingua.math.vectors.Vector;

import java.util.List;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;
import libsvm.svm_parameter;
import libsvm.svm_problem;

public class IXTSVMProbabilityCategorizer extends AbstractIXTCategorizer {

	private static final long serialVersionUID = 4822965407445303152L;
	private svm_model model;

	@Override
	public double validMatch(TagMatchSurrounding surrounding) {
		Vector vi = getVector().createVectorInstance(surrounding);
		// The vector's text form is recorded on the surrounding before prediction.
		surrounding.setVectorDescription(getVector().toString(vi, false));
		double[] values = new double[2];
		// values receives one probability per class, in the model's label order.
		double result = svm.svm_predict_probability(model, SVMNodeCreator
				.translateVector(vi), values);
		// libsvm orders the probabilities by its labels as they first occur in the training set
		int[] labels = new int[2];
		svm.svm_get_labels(model, labels);
		// Example: if labels are [0,1] and values are [0.6,0.4] and label 0 is predicted,
		// values[0] is chosen and the method returns -0.6; if label 1 were predicted it would
		// return values[1].
		if ( result > 0 )
			return values[labels[0] == 1 ? 0 : 1];
		else
			return -values[labels[0] == 1 ? 1 : 0];
	}

	@Override
	public void load(IXTFeatureVector vector,
			List<IXTTrainingsAtom> atoms, List<IXTTrainingsAtom> test,
			Progressor progressor) throws Exception {
		progressor.setMessage("Probability estimation...");

		svm_problem problem = createProblem(atoms);
		svm_problem testProblem = createProblem(test);
		svm_parameter parameter = SVMParameter.getIntitialSVMParameter();
		// svm_predict_probability in validMatch needs a model that was trained with probability
		// estimates enabled.
		parameter.probability = 1;

		if ( testProblem == null ) {
			progressor
					.log("Could not find a valid test set. Starting cross validation of trainingsset!");
			
			// Debug logging is on only when the system property "de.zalronix.ixtag.debug" is
			// "true".
			SVMParameterDetection.findBestParameter(problem, parameter, progressor, 2, Boolean.getBoolean("de.zalronix.ixtag.debug"));
		} else {
			long start = System.currentTimeMillis();
			SVMWithTestSetValidator validator = new SVMWithTestSetValidator(problem,
					testProblem);
			// With full validation, each grid point is rated on its predictions for both the test
			// set and the training set.
			validator.setFullvalidation(true);
			validator.correctSVMParameter(progressor, Boolean.getBoolean("de.zalronix.ixtag.debug"), parameter);
			long end = System.currentTimeMillis();
			progressor.log("Took "+(end - start)+" for probability estimation...");
		}
		progressor.log("Training base system...");
		this.model = svm.svm_train(problem, parameter);
		// The vector is stored after training, and validMatch reads it back through getVector.
		this.setVector(vector);
	}

	/**
	 * Erstellt das Trainingsset
	 * 
	 * @return das SVM-Problem oder null, wenn keine Trainingsdaten vorhanden sind
	 */
	private svm_problem createProblem(List<IXTTrainingsAtom> atoms) {
		if ( atoms != null && atoms.size() > 0 ) {
			svm_problem p = new svm_problem();

			p.l = atoms.size();

			p.y = new double[p.l];
			/*
			 * Bestimmung wie die Vektoren erzeugt werden...
			 */
			p.x = new svm_node[p.l][];

			for ( int i = 0; i < atoms.size(); i++ ) {
				// Valid atoms get label 1 and all others get label 0, as in the plain categorizer.
				p.y[i] = (atoms.get(i).isValid()) ? 1 : 0;
				/*
				 * Erzeugen der Vektoren
				 */
				p.x[i] = SVMNodeCreator.translateVector(atoms.get(i)
						.getInput());
			}

			return p;
		} else {
			/*
			 * unbrauchbare Trainingsdaten...
			 */
			return null;
		}
	}
}
