package de.zalronix.lingua.featureselection;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.lingua.data.texts.CategorizedText;
import de.zalronix.stemmer.Stemmer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the maker's library de.zalronix.lingua: the selection both feature detections
 * share. Texts of category "true" are the positive class, all others the negative one. A feature
 * is kept when it occurs at least minOccurrence times in the training texts and the share of
 * positive texts containing it differs from the share of negative texts containing it (the
 * score, the absolute difference); a separate test corpus drops the features whose difference
 * points the other way there. Best score first.
 */
public abstract class AbstractFeatureDetection implements FeatureFrequenciesCalculator {

	private static final String POSITIVE = "true";

	/**
	 * @param test null or the same list as train: no check
	 * @param deadline System.currentTimeMillis() after which no more texts are read
	 */
	protected List<FeatureFrequency> selectFeatures(Stemmer stemmer, List<CategorizedText> train,
			List<CategorizedText> test, int minOccurrence, long deadline, Progressor progressor) {
		if (test == train) {
			test = null;
		}
		progressor.setMessage("Selecting features...");
		progressor.reset();
		progressor.setMaximum(train.size() + (test == null ? 0 : test.size()));

		Map<String, Counts> trainCounts = new HashMap<String, Counts>();
		Counts trainTotal = count(stemmer, train, trainCounts, deadline, progressor);
		Map<String, Counts> testCounts = new HashMap<String, Counts>();
		Counts testTotal = null;
		if (test != null) {
			testTotal = count(stemmer, test, testCounts, deadline, progressor);
		}
		if (System.currentTimeMillis() > deadline) {
			progressor.log("Feature selection stopped by its time limit");
		}

		List<FeatureFrequency> result = new ArrayList<FeatureFrequency>();
		for (Map.Entry<String, Counts> entry : trainCounts.entrySet()) {
			Counts counts = entry.getValue();
			double difference = difference(counts, trainTotal);
			if (counts.occurrences < minOccurrence || difference == 0) {
				continue;
			}
			if (testTotal != null && testTotal.positiveTexts > 0 && testTotal.negativeTexts > 0) {
				Counts testFeature = testCounts.get(entry.getKey());
				double testDifference = testFeature == null ? 0
						: difference(testFeature, testTotal);
				if (Math.signum(testDifference) == -Math.signum(difference)) {
					continue;
				}
			}
			result.add(new FeatureFrequency(entry.getKey(), counts.occurrences,
					Math.abs(difference)));
		}
		result.sort((a, b) -> {
			int order = Double.compare(b.getScore(), a.getScore());
			if (order == 0) {
				order = Integer.compare(b.getOccurrences(), a.getOccurrences());
			}
			return order != 0 ? order : a.getFeature().compareTo(b.getFeature());
		});
		progressor.log("Selected " + result.size() + " of " + trainCounts.size()
				+ " features telling the categories apart");
		return result;
	}

	/**
	 * Share of positive texts containing the feature minus share of negative texts containing
	 * it.
	 */
	private static double difference(Counts feature, Counts total) {
		double positive = total.positiveTexts == 0 ? 0
				: (double) feature.positiveTexts / total.positiveTexts;
		double negative = total.negativeTexts == 0 ? 0
				: (double) feature.negativeTexts / total.negativeTexts;
		return positive - negative;
	}

	/**
	 * Counts every feature of the texts into counts.
	 *
	 * @return the number of positive and negative texts read
	 */
	private static Counts count(Stemmer stemmer, List<CategorizedText> texts,
			Map<String, Counts> counts, long deadline, Progressor progressor) {
		Counts total = new Counts();
		for (CategorizedText text : texts) {
			if (System.currentTimeMillis() > deadline) {
				break;
			}
			boolean positive = POSITIVE.equals(text.getCategory());
			Set<String> seen = new HashSet<String>();
			String body = text.getBody() == null ? "" : text.getBody().trim();
			for (String token : body.split("\\s+")) {
				if (token.isEmpty()) {
					continue;
				}
				String feature = stemmer == null ? token : stemmer.stem(token);
				Counts featureCounts = counts.computeIfAbsent(feature, key -> new Counts());
				featureCounts.occurrences++;
				if (seen.add(feature)) {
					featureCounts.add(positive);
				}
			}
			total.add(positive);
			progressor.progressed();
		}
		return total;
	}

	private static class Counts {

		private int occurrences;

		private int positiveTexts;

		private int negativeTexts;

		private void add(boolean positive) {
			if (positive) {
				positiveTexts++;
			} else {
				negativeTexts++;
			}
		}
	}
}
