package de.zalronix.ixtag.booster;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.ixtag.oneclass.SVMOneClassParameter;

import java.util.ArrayList;
import java.util.List;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;
import libsvm.svm_parameter;
import libsvm.svm_problem;

/**
 * One-class booster with grid-search over the one-class parameters.
 * 
 *
 */
public class OCBooster {

	/**
	 * Plain constant, since the class does not implement Serializable.
	 */
	private static final long serialVersionUID = -2373623577220611314L;

	private static final double END_NU = 0.10;
	/**
	 * The nu grid steps by 0.005 from 0.01 up to 0.10, and each nu value is one row of the score
	 * matrix.
	 */
	private static final double START_NU = 0.01;
	private static final double STEP_NU = 0.005;

	/**
	 * Trains a one-class model with a certain parameter set and establishes a performance table.
	 * 
	 * @param progressor the progressor
	 * @param list the list with training triples
	 * @return the one-class model
	 * @throws Exception any exception
	 */
	static svm_model train(Progressor progressor, final List<TrainingTriple> list) throws Exception {

		progressor.log("Probability estimation for Booster...");

		final List<svm_node[]> positives = new ArrayList<svm_node[]>();
		final List<svm_node[]> negatives = new ArrayList<svm_node[]>();

		// Each triple becomes a two-feature vector, and its match flag decides whether it joins
		// the training set or the test set.
		for(TrainingTriple tt : list) {

			final svm_node itag = new svm_node();
			// Index 0 holds itag and index 1 holds ixtag in both sets, so the model is trained and
			// tested on the same feature layout.
			itag.index = 0;
			itag.value = tt.getItag();
			final svm_node ixtag = new svm_node();
			ixtag.index = 1;
			ixtag.value = tt.getIxtag();

    		final svm_node[] node = new svm_node[]{itag, ixtag};

			if(tt.isMatch())
				positives.add(node);
			else
				negatives.add(node);
		}

		// Only the positives are trained on. The negatives are used only to measure how many of
		// them the model wrongly accepts.
		final svm_problem trainingProblem = createProblem(positives);
		final svm_problem testProblem = createProblem(negatives);

		return train(trainingProblem, testProblem, progressor);
	}

	/*
	 * creates a problem from a list of not empty itag-ixtag samples
	 */
	private static svm_problem createProblem(List<svm_node[]> samples) {
		final svm_problem problem = new svm_problem();
		problem.l = samples.size();
		problem.y = new double[problem.l];
		problem.x = new svm_node[problem.l][];
		for(int i=0;i<samples.size();i++){
			// Every sample gets label 1, because the one-class model is trained without a second
			// class.
			problem.y[i] = 1;
			problem.x[i] = samples.get(i);
		}
		return problem;
	}

    /**
     * Grid search over nu and gamma for a one-class support vector machine.
     * This parameter search assumes that the positive training set is clean (without noise).
     * 
     * @param trainingProblem the positive training set
     * @param testProblem the negative test set
     * @param progressor the progressor for messaging
     * @return the one-class model with the best performance w.r.t. the parameters tested
     * @throws Exception any exception
     */
	private static svm_model train(svm_problem trainingProblem, svm_problem testProblem, Progressor progressor) throws Exception {

	    // The best model must score strictly above 0, so this returns null when every grid point
	    // scores 0.
	    double maxValue = 0;
	    svm_model maxModel = null;

	    final StringBuilder matrix = new StringBuilder();

	    progressor.reset();
	    
	    // The progressor advances once per finished nu row and does not advance on the row that
	    // stops early.
	    progressor.setMaximum(18);
	    progressor.setMessage("Training abhorrent property");

nuLoop:	for(double nu = START_NU; nu <= END_NU; nu+= STEP_NU) {
		// For each nu, gamma runs over the integers -13 to -1, giving 13 models per row.
		for(int gamma = -13; gamma <= -1; gamma++) {

    		            final svm_model model = trainOneClassModel(trainingProblem, nu, gamma);
    		            final double score = evaluateOneClassModel(trainingProblem, testProblem, model);
    		            
    		            // Scores are logged as truncated percents, so 0.857 is written as 85.
    		            matrix.append((int)(score * 100)).append(" ");

    		            // A score of 1 means every positive is accepted and no negative is. That
    		            // cannot be beaten, so the whole search stops and keeps this model.
    		            if(score >= 1) {
			        maxValue = score;
			        maxModel = model;
			        matrix.append("\n");
			        break nuLoop;
			    } else 

    		            if(score > maxValue) {
    		                maxValue = score;
    		                maxModel = model;
    		            }
		}

		    matrix.append("\n");
		    progressor.progressed();
	    }

	    progressor.log(matrix.toString());
	    progressor.log("Maxvalue is " + maxValue);

	    return maxModel;
	}

	private static double evaluateOneClassModel(svm_problem trainingProblem, svm_problem testProblem, svm_model model) {

	    double positivesMatchOnTrainSet = countMatchesWithOneClass(model, trainingProblem);
	    // This requires at least one positive sample, since 0/0 would give NaN.
	    positivesMatchOnTrainSet /= trainingProblem.x.length;

	    // An empty negative set counts as no negatives accepted, so the second term becomes 1.
	    double negativesMatchOnCategory = testProblem.x.length == 0 ? 0 : countMatchesWithOneClass(model, testProblem) / testProblem.x.length;

	    return calculateOneClassResult(positivesMatchOnTrainSet, negativesMatchOnCategory);
	}

	/**
	 * Averages the positive acceptance rate with the negative rejection rate. For example, (0.9 +
	 * (1 - 0.2)) / 2 = 0.85.
	 */
	private static double calculateOneClassResult(double positivesMatchOnCategory, double negativesMatchOnCategory) {
		// 1.    positivesMatchOnTrainingset should be maximized
		// 2.   (1 - negativesMatchOnCategory) that all negatives are missed should be maximized
		return (positivesMatchOnCategory + (1 - negativesMatchOnCategory)) / 2;
	}

	private static double countMatchesWithOneClass(svm_model model, svm_problem task) {

		double match = 0;

		for (svm_node[] items : task.x) {
			// A one-class model predicts 1.0 for samples it accepts as inside the class.
			if (1.0d == svm.svm_predict(model, items))
				match++;
		}

		return match;
	}

	private static svm_model trainOneClassModel(svm_problem task, double nu, int gamma) {
	
	    svm_parameter param = SVMOneClassParameter.getOneClassParams(nu, gamma);

		return svm.svm_train(task, param);
	}
}
