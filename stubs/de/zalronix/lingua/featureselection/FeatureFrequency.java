package de.zalronix.lingua.featureselection;

/**
 * Stand-in for the maker's library de.zalronix.lingua: a selected feature with how often it
 * occurs in the training texts and how well it tells the categories apart.
 */
public class FeatureFrequency {

	private final String feature;

	private final int occurrences;

	private final double score;

	/**
	 * @param feature the feature (a stem of the texts)
	 * @param occurrences how often it occurs in the training texts
	 * @param score the difference between the share of "true" texts and the share of other
	 *        texts containing it, between 0 and 1
	 */
	public FeatureFrequency(String feature, int occurrences, double score) {
		this.feature = feature;
		this.occurrences = occurrences;
		this.score = score;
	}

	public String getFeature() {
		return feature;
	}

	public int getOccurrences() {
		return occurrences;
	}

	public double getScore() {
		return score;
	}

	@Override
	public String toString() {
		return feature + " (" + occurrences + "x, " + Math.round(score * 100) + "%)";
	}
}
