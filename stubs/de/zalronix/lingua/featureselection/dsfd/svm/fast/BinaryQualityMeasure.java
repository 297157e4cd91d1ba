package de.zalronix.lingua.featureselection.dsfd.svm.fast;

/**
 * Stand-in for the maker's library de.zalronix.lingua: rates a two class model from its right
 * and wrong answers, so that both classes weigh the same however many examples each has.
 */
public class BinaryQualityMeasure {

	private int trueRight;

	private int trueWrong;

	private int falseRight;

	private int falseWrong;

	/**
	 * @param match the model answered right
	 * @param trueMatch the example belongs to the positive class
	 */
	public void countMatch(boolean match, boolean trueMatch) {
		if (trueMatch) {
			if (match) {
				trueRight++;
			} else {
				trueWrong++;
			}
		} else if (match) {
			falseRight++;
		} else {
			falseWrong++;
		}
	}

	/**
	 * The mean of the per class accuracies (a class without examples left out) rounded down to
	 * whole percent, plus 1 / supportVectors percent as a bonus for a smaller model: the same
	 * scale as a cross validation's result.
	 */
	public double createResult(int supportVectors) {
		double sum = 0;
		int classes = 0;
		if (trueRight + trueWrong > 0) {
			sum += (double) trueRight / (trueRight + trueWrong);
			classes++;
		}
		if (falseRight + falseWrong > 0) {
			sum += (double) falseRight / (falseRight + falseWrong);
			classes++;
		}
		double percent = classes == 0 ? 0 : Math.floor(sum / classes * 100 + 1e-9);
		if (supportVectors > 0) {
			percent += 1.0 / supportVectors;
		}
		return percent / 100;
	}
}
