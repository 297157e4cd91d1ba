package de.zalronix.lingua.featureselection.autopwm;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.lingua.data.corpus.Corpus;
import de.zalronix.lingua.data.texts.CategorizedText;
import de.zalronix.lingua.featureselection.AbstractFeatureDetection;
import de.zalronix.lingua.featureselection.FeatureFrequency;
import de.zalronix.stemmer.Stemmer;

import java.util.List;

/**
 * Stand-in for the maker's library de.zalronix.lingua: the fast feature selection. It reads all
 * texts and keeps the features that tell "true" texts from the others (see
 * {@link AbstractFeatureDetection}).
 */
public class AutoPWMFeatureDetection extends AbstractFeatureDetection {

	private static final int LOGGED_FEATURES = 10;

	private final boolean verbose;

	/**
	 * @param verbose also log the best features found
	 */
	public AutoPWMFeatureDetection(boolean verbose) {
		this.verbose = verbose;
	}

	@Override
	public List<FeatureFrequency> calculateFeatureFrequencies(Stemmer stemmer,
			Corpus<CategorizedText> train, Corpus<CategorizedText> test, int minOccurrence,
			Progressor progressor) throws Exception {
		List<FeatureFrequency> result = selectFeatures(stemmer, train.getTexts(),
				test == null || test == train ? null : test.getTexts(), minOccurrence,
				Long.MAX_VALUE, progressor);
		if (verbose && !result.isEmpty()) {
			progressor.log("Best features: "
					+ result.subList(0, Math.min(LOGGED_FEATURES, result.size())));
		}
		return result;
	}
}
