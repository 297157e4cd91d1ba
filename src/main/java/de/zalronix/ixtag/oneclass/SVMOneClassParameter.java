/*
 * Builds libsvm parameter sets with a sigmoid kernel whose C and gamma are passed as base-2
 * exponents; the one-class set reuses the C-SVC set and replaces only the type and nu.
 */
package de.zalronix.ixtag.oneclass;

import libsvm.svm_parameter;

public final class SVMOneClassParameter {
	private SVMOneClassParameter(){}
	/**
	 * Erzeugt die Standartparameter, die durch die Unterstuetzung von libsvm
	 * genutzt werden.
	 */
	public static svm_parameter getC_SVCParams(int C, int g) {
		svm_parameter param = new svm_parameter();

		param.svm_type = svm_parameter.C_SVC;
		param.kernel_type = svm_parameter.SIGMOID;
		param.degree = 3;
		param.coef0 = 0;
		param.nu = 0.5;
		param.cache_size = 100;
		// Both arguments are exponents: C = 1 gives 2, and g = -5 gives 1/32.
		param.C = Math.pow(2, C);
		param.gamma = Math.pow(2, g);
		param.eps = 1e-3;
		param.p = 0.1;
		param.shrinking = 1;
		param.probability = 1;
		param.nr_weight = 0;
		param.weight_label = new int[0];
		param.weight = new double[0];
		return param;
	}
	/**
	 * Fuegt den One-Class-Parametern, nu hinzu.
	 */
	public static svm_parameter getOneClassParams(double nu, int g) {
		svm_parameter parameter = getC_SVCParams(1, g);
		parameter.svm_type = svm_parameter.ONE_CLASS;
		parameter.nu = nu;
		return parameter;
	}
}
