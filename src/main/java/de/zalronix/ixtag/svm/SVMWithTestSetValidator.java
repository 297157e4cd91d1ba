/*
 * Tunes C and gamma by training on the whole training set and scoring each model on a separate
 * test set, and with fullvalidation also on the training set. The best pair is written into the
 * given parameter and its score is kept for getLastQuality. C exponents run from 1 to 13 in steps
 * of cStepsize, and gamma exponents from -13 to -1 in steps of gammaDepth. With the default step
 * of 1, that gives 169 grid points.
 */
package de.zalronix.ixtag.svm;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.lingua.featureselection.dsfd.svm.fast.BinaryQualityMeasure;
import de.zalronix.lingua.featureselection.dsfd.svm.fast.SVMSplitResult;

import java.util.Enumeration;
import java.util.Vector;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_parameter;
import libsvm.svm_problem;

public class SVMWithTestSetValidator {

	private final svm_problem problem;
	/**
	 * Step between gamma exponents: a value of 2 tries -13, -11, … -1.
	 */
	private int gammaDepth = 1;
	private svm_problem testprob;
	private boolean fullvalidation = false;
	/**
	 * Best score from the last correctSVMParameter run; it is 0.0 before the first run.
	 */
	private double quality;
	/**
	 * Step between C exponents.
	 */
	private int cStepsize = 1;

	public SVMWithTestSetValidator(svm_problem prob, svm_problem testprob) {
		this.problem = prob;
		this.testprob = testprob;
	}

	public int getcStepsize() {
		return cStepsize;
	}

	public void setcStepsize(int cStepsize) {
		this.cStepsize = cStepsize;
	}

	public int getGammaDepth() {
		return gammaDepth;
	}

	public void setGammaDepth(int gammaDepth) {
		this.gammaDepth = gammaDepth;
	}

	public boolean isFullvalidation() {
		return fullvalidation;
	}

	public void setFullvalidation(boolean fullvalidation) {
		this.fullvalidation = fullvalidation;
	}

	public void correctSVMParameter(Progressor listener, boolean debug,
			svm_parameter param) throws Exception {
		if ( debug )
			listener.log("Calculating grid");
		Vector<SVMSplitResult> v = new Vector<SVMSplitResult>();
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n");

		listener.reset();
		// There is one progress step per C row: step 1 gives 13, and step 2 tries C = 1, 3, … 13,
		// giving 12/2+1 = 7.
		listener.setMaximum( 12 / cStepsize + 1 );
		listener.setMessage( "Validation" );
		for ( int C = 1; C <= 13; C += cStepsize ) {
			for ( int g = -13; g <= -1; g += gammaDepth ) {
				param.C = pow( 2, C );
				param.gamma = pow( 2, g );
				double d = doValidation(param);
				SVMSplitResult res = new SVMSplitResult();
				res.C = C;
				res.g = g;
				res.result = d;
				v.addElement( res );
				buffer.append(("  " + (res.result * 100)).substring(0, 4));
			}
			buffer.append("\n");
			listener.progressed();
		}
		SVMSplitResult save = null;
		Enumeration<SVMSplitResult> enumerate = v.elements();
		while ( enumerate.hasMoreElements() ) {
			SVMSplitResult res = enumerate.nextElement();
			// Strict less-than keeps the first of equal scores, in C-then-gamma order.
			if ( save == null )
				save = res;
			else if ( save.result < res.result )
				save = res;
		}
		if (debug) {
			listener.log("Grid found:");
			listener.log(buffer.toString());
			listener.log("Using grid point " + save.result);
		}
		this.quality = save.result;
		param.C = pow( 2, save.C );
		param.gamma = pow( 2, save.g );
	}

	public double getLastQuality() {
		return this.quality;
	}

	private double pow(int base, double exp) {
		return Math.pow(base, exp);
	}

	/**
	 * Trains a model on the training set with the given parameters and rates it.
	 * 
	 * @param param
	 * @return the quality of the trained model
	 */
	private double doValidation(svm_parameter param) {
		svm_model submodel = svm.svm_train(this.problem, param);

		return calculateQuality(submodel);
	}

	private double calculateQuality(svm_model submodel) {
		BinaryQualityMeasure measure = new BinaryQualityMeasure();

		// Both sets count into one measure, so with fullvalidation the score covers the test and
		// training predictions together.
		testModel(submodel, testprob, measure);
		if ( fullvalidation ) {
			testModel(submodel, problem, measure);
		}

		// The model's support vector count is handed to the measure along with the counted
		// matches.
		return measure.createResult(submodel.l);
	}

	private void testModel(svm_model submodel, svm_problem prob,
			BinaryQualityMeasure measure) {
		for ( int i = 0; i < prob.l; i++ ) {
			double v = svm.svm_predict(submodel, prob.x[i]);
			// match records whether the prediction was right, and trueMatch whether the true label
			// is the positive label 1.
			boolean match = v == prob.y[i];
			boolean trueMatch = prob.y[i] == 1;
			measure.countMatch(match, trueMatch);
		}
	}

	public void checkModel(svm_parameter param) {
		// Trains with param unchanged and prints the score to standard output.
		System.out.println("End check results in "+doValidation(param));
	}
}
