/*
 * Trains and applies a one-class SVM that accepts or rejects tag matches. load turns each training
 * atom into libsvm nodes, using the valid atoms as the training set and the others only for
 * scoring. train then runs a grid search over nu and gamma and keeps the best-scoring model.
 * validMatch needs both the model and the feature vector that load stores, so load must run before
 * any call to validMatch.
 */
package de.zalronix.ixtag.oneclass;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.ixtag.AbstractIXTCategorizer;
import de.zalronix.ixtagapi.IXTFeatureVector;
import de.zalronix.ixtagapi.IXTTrainingsAtom;
import de.zalronix.ixtagapi.TagMatchSurrounding;
import de.zalronix.lingua.featureselection.dsfd.svm.SVMNodeCreator;
import de.zalronix.lingua.math.vectors.Vector;

import java.util.ArrayList;
import java.util.List;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;
import libsvm.svm_problem;

public class IXTOneClassCategorizer extends AbstractIXTCategorizer {
	private static final long serialVersionUID = -2373623577220611314L;
	/**
	 * Grid bounds for nu: the search starts at START_NU and adds STEP_NU after each row while nu
	 * stays at or below END_NU.
	 */
	private static final double END_NU = 0.1;
	private static final double START_NU = 0.01;
	private static final double STEP_NU = 0.005;
	private svm_model model;
	private IXTFeatureVector vector;

	@Override
	public double validMatch(TagMatchSurrounding surrounding) {
		Vector vectorInstance = vector.createVectorInstance(surrounding);
		double result = svm.svm_predict(model,
				SVMNodeCreator.translateVector(vectorInstance));
		if (result > 0) {
			return 1d;
		}
		return -1d;		
	}

	@Override
	public void load(IXTFeatureVector vector, List<IXTTrainingsAtom> atoms,
			List<IXTTrainingsAtom> test, Progressor progressor) throws Exception {
		List<svm_node[]> positives = new ArrayList<svm_node[]>();
		List<svm_node[]> negatives = new ArrayList<svm_node[]>();
		for (int i = 0; i < atoms.size(); i++) {
			svm_node[] node = SVMNodeCreator.translateVector(atoms
					.get(i).getInput());
			if (atoms.get(i).isValid()) {
				positives.add(node);
			} else {
				negatives.add(node);
			}
		}
		// Both problems get label 1 on every row; only the positives are trained on, and the
		// negatives serve to measure how many the model wrongly accepts.
		svm_problem trainingProblem = createProblem(positives);
		svm_problem testProblem = createProblem(negatives);
		model = train(trainingProblem, testProblem, progressor);
		this.vector = vector;
	}

	/**
	 * Wraps the samples in a libsvm problem with l rows, each labelled 1; an empty list yields a
	 * problem with zero rows.
	 */
	private svm_problem createProblem(List<svm_node[]> samples) {
		svm_problem problem = new svm_problem();
		problem.l = samples.size();
		problem.y = new double[problem.l];
		problem.x = new svm_node[problem.l][];
		for (int i = 0; i < samples.size(); i++) {
			problem.y[i] = 1d;
			problem.x[i] = samples.get(i);
		}
		return problem;
	}

	private svm_model train(svm_problem trainingProblem,
			svm_problem testProblem, Progressor progressor) throws Exception {
		// max starts at 0, so a model is kept only if it scores above zero; if none does, maxModel
		// stays null.
		double max = 0d;
		svm_model maxModel = null;
		StringBuffer matrix = new StringBuffer();
		progressor.reset();
		progressor.setMaximum(18);
		progressor.setMessage("Training abhorrent property");
		double nu = START_NU;
		// a perfect score ends the whole search
		nuLoop: while (nu <= END_NU) {
			// Gamma exponents from -13 to -1, giving gamma values from 2^-13 to 2^-1 through
			// SVMOneClassParameter.
			for (int g = -13; g <= -1; g++) {				
				svm_model model = trainOneClassModel(trainingProblem, nu, g);
				double d = evaluateOneClassModel(trainingProblem, testProblem, model);
				// Each score is recorded as a truncated percent, e.g. 0.875 becomes 87, with one
				// row per nu value.
				matrix.append((int)(d*100d)+" ");
				if (d >= 1d) {
					max = d;
					maxModel = model;
					// The labelled break skips the row end below, so the row is closed here.
					matrix.append("\n");
					break nuLoop;
				} else {
					// Only a strictly higher score replaces the best model, so on ties the
					// earliest one (smaller nu, then smaller gamma) is kept.
					if (d > max) {
						max = d;
						maxModel = model;
					}
				}
			}
			matrix.append("\n");
			progressor.progressed();
			nu = nu + STEP_NU;
		}
		// Boolean.getBoolean is true only when that system property is set to "true", ignoring
		// case.
		if (Boolean.getBoolean("de.zalronix.ixtag.debug")) {
			progressor.log(matrix.toString());
			progressor.log("Maxwert ist " + max);
		}
		return maxModel;
	}

	/**
	 * @param train Trainingsdaten.
	 * @param test Testdaten.
	 * @param model das zu testende Model.
	 * @return Score des Models.
	 */
	private static double evaluateOneClassModel(svm_problem train, svm_problem test, svm_model model) {
		// Both counts are turned into shares of their problem size before being combined.
		double positivesMatchOnTrainSet = countMatchesWithOneClass(model, train);
		positivesMatchOnTrainSet = positivesMatchOnTrainSet / train.x.length;
		double negativesMatchOnCategory = countMatchesWithOneClass(model, test) / test.x.length;
		return calculateOneClassResult(positivesMatchOnTrainSet,
				negativesMatchOnCategory);
	}

	/**
	 * Berechnet aus den Ergebnissen das Resultat fuer One-Class-SVMs.
	 */
	private static double calculateOneClassResult(double positivesMatchOnCategory,
			double negativesMatchOnCategory) {
		// Averages accepted positives and rejected negatives; e.g. 9 of 10 positives accepted
		// (0.9) and 1 of 4 negatives accepted (0.25) give (0.9 + 0.75) / 2 = 0.825, and 1.0 means
		// all positives accepted and all negatives rejected.
		return (positivesMatchOnCategory + (1 - negativesMatchOnCategory)) / 2;
	}

	/**
	 * Wendet das Modell auf das SVMProblem an und ermittelt den Treffer.
	 */
	private static double countMatchesWithOneClass(svm_model model,
			svm_problem task) {
		double match = 0d;
		for (svm_node[] items : task.x) {
			// A one-class model predicts +1 for accepted rows, so only an exact 1.0 counts as a
			// match.
			if (1d == svm.svm_predict(model, items)) {
				match++;
			}
		}
		return match;
	}

	/**
	 * Erzeugt das SVM Model fuer One-Class-SVMs.
	 * 
	 * @param task Bekanntens SVMProblem.
	 * @param nu nu fuer SVMs.
	 * @param g Gamma des Models.
	 * @return Model.
	 */
	private static svm_model trainOneClassModel(svm_problem task, double nu,
			int g) {
		return svm.svm_train(task, SVMOneClassParameter.getOneClassParams(nu, g));
	}
	
}
