/*
 * Grid-searches libsvm's C and gamma by n-fold cross validation and writes the best pair into the
 * given parameter. findBestParameter tries C = 2^1..2^13 against gamma = 2^-13..2^-1, which is 169
 * points, and scores each with do_cross_validation. It keeps the first highest score. Each grid
 * point reshuffles the caller's training problem in place, so the example order changes.
 */
package de.zalronix.ixtag.svm;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.lingua.featureselection.dsfd.svm.fast.SVMSplitResult;

import java.util.ArrayList;
import java.util.List;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;
import libsvm.svm_parameter;
import libsvm.svm_problem;

public class SVMParameterDetection {
	private SVMParameterDetection() {
	}

	public static void findBestParameter(svm_problem problem, svm_parameter parameter,
			Progressor listener, int split, boolean debug) throws Exception {
		if ( debug )
			listener.log("Calculating grid [split=" + split + "/depth=1]");
		
		List<SVMSplitResult> v = new ArrayList<SVMSplitResult>();
		StringBuilder buffer = new StringBuilder();
		buffer.append("\n");

		listener.reset();
		// There is one progress step for each of the 13 × 13 grid points.
		listener.setMaximum( 13*13 );
		listener.setMessage( "Validation" );
		for (int C = 1; C <= 13; C ++){
			for ( int g=-13; g<=-1; g++)
			{
				// The results store exponents, and the parameter gets powers of two: C=3, g=-5
				// gives C=8 and gamma=1/32.
				parameter.C = pow( 2, C );
				parameter.gamma = pow ( 2, g);
				double d = do_cross_validation(listener, problem,parameter,split);
				SVMSplitResult res = new SVMSplitResult();
				res.C=C;
				res.g = g;
				res.result = d;
				v.add( res );
				// This appends the first four characters of the score as a percent, so a score of
				// 0.87025 becomes "  87".
				buffer.append(("  " + (res.result * 100)).substring(0, 4));
				listener.progressed();				
			}
			buffer.append("\n");
		}          
		SVMSplitResult save = null;
		for (SVMSplitResult res : v )
		{
			// Strict less-than keeps the earliest of equal scores, which means the smallest C and
			// then the smallest gamma.
			if ( save == null ) save = res;
			else if ( save.result < res.result ) save = res;
		}
		if ( debug )
		{
			listener.log("Grid found:");
			listener.log(buffer.toString());
			listener.log("Using grid point "+save.result);
		}
		parameter.C = pow ( 2, save.C );
		parameter.gamma = pow ( 2, save.g );
	}

	private static double pow(int base,double exp) {
		return Math.pow(base, exp);
	}

	/**
	 * Shuffles the problem and runs an n-fold cross validation. The result is the
	 * accuracy rounded down to whole percent plus a small bonus for fewer support vectors.
	 */
	private static double do_cross_validation(Progressor listener, svm_problem problem,
			svm_parameter parameter, int nr_fold)
	{
		int i;
		int total_correct = 0;

		// random shuffle
		for ( i = 0; i < problem.l; i ++ )
		{
			// This is a Fisher-Yates shuffle: j is drawn from i..l-1, and x and y are swapped
			// together so each vector keeps its label.
			int j = i + (int) ( Math.random() * ( problem.l - i ) );
			svm_node[] tx;
			double ty;
			tx = problem.x[i];
			problem.x[i] = problem.x[j];
			problem.x[j] = tx;
			ty = problem.y[i];
			problem.y[i] = problem.y[j];
			problem.y[j] = ty;
		}
		int support_vectors = 0;
		for ( i = 0; i < nr_fold; i ++ )
		{
			// Fold bounds use integer division: l=10 with two folds gives [0,5) and [5,10), and
			// l=7 gives [0,3) and [3,7).
			int begin = i * problem.l / nr_fold;
			int end = ( i + 1 ) * problem.l / nr_fold;
			int j, k;
			svm_problem subproblem = new svm_problem();

			// The training subproblem holds every example outside the current fold and shares the
			// node arrays with the main problem.
			subproblem.l = problem.l - ( end - begin );
			subproblem.y = new double[subproblem.l];
			subproblem.x = new svm_node[subproblem.l][];
			// Create all trainingslists...

			k = 0;
			for ( j = 0; j < begin; j ++ )
			{
				subproblem.x[k] = problem.x[j];
				subproblem.y[k] = problem.y[j];
				++k;
			}
			for ( j = end; j < problem.l; j ++ )
			{
				subproblem.x[k] = problem.x[j];
				subproblem.y[k] = problem.y[j];
				++k;
			}
			if ( parameter.svm_type == svm_parameter.EPSILON_SVR ||
					parameter.svm_type == svm_parameter.NU_SVR )
			{
				throw new RuntimeException("Not supported SVM!");
			} else
			{
				svm_model submodel = svm.svm_train ( subproblem, parameter );
				
				int correct = 0;
				for ( j = begin; j < end; j ++ )
				{
					double v = svm.svm_predict( submodel, problem.x[j] );
					// Exact comparison works because classification returns one of the training
					// labels.
					if ( v == problem.y[j] ) ++correct;
				}
				// Support vectors are summed over all folds and feed the size bonus below.
				support_vectors += submodel.l;
				total_correct += correct;
			}
		}

		if ( parameter.svm_type == svm_parameter.EPSILON_SVR ||
				parameter.svm_type == svm_parameter.NU_SVR )
		{
			throw new RuntimeException("Not supported SVM!");
		} else
		{
			double result = total_correct;
			double divideby = problem.l;
			result = result / divideby;
			result = result * 100;					
			// Accuracy is cut to whole percent before the bonus is added. Example: 87 of 100
			// correct with 40 support vectors gives 87 + 1/40 = 87.025, which is then divided by
			// 100 to give 0.87025.
			int normalize = ( int ) result;
			result = normalize;
			result += 1.0 / support_vectors;
			result = result / 100;
			return result;
		}
	}
}
