package de.zalronix.lingua.featureselection.dsfd.svm.fast;

/**
 * Stand-in for the maker's library de.zalronix.lingua: one point of a parameter grid search, the
 * exponents of C and gamma (to base 2) and the quality reached there.
 */
public class SVMSplitResult {

	public int C;

	public int g;

	public double result;
}
