package de.zalronix.lingua.featureselection.dsfd.svm;

import libsvm.svm_parameter;

/**
 * Stand-in for the maker's library de.zalronix.lingua: the libsvm parameters a training starts
 * with (C-SVC, RBF kernel); C and gamma are meant to be searched afterwards.
 */
public final class SVMParameter {

	private SVMParameter() {
	}

	public static svm_parameter getIntitialSVMParameter() {
		svm_parameter parameter = new svm_parameter();
		parameter.svm_type = svm_parameter.C_SVC;
		parameter.kernel_type = svm_parameter.RBF;
		parameter.degree = 3;
		parameter.gamma = 0.5;
		parameter.coef0 = 0;
		parameter.nu = 0.5;
		parameter.cache_size = 100;
		parameter.C = 1;
		parameter.eps = 1e-3;
		parameter.p = 0.1;
		parameter.shrinking = 1;
		parameter.probability = 0;
		parameter.nr_weight = 0;
		parameter.weight_label = new int[0];
		parameter.weight = new double[0];
		return parameter;
	}
}
