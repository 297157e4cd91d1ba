package de.zalronix.lingua.featureselection.dsfd;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.lingua.data.corpus.Corpus;
import de.zalronix.lingua.data.texts.CategorizedText;
import de.zalronix.lingua.featureselection.AbstractFeatureDetection;
import de.zalronix.lingua.featureselection.FeatureFrequency;
import de.zalronix.stemmer.Stemmer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's library de.zalronix.lingua: the deep semantic feature detection. The
 * stand-in makes the plain selection of {@link AbstractFeatureDetection}, on at most
 * {@link DSFDParameter#getReducedtexts()} texts of each corpus (spread evenly over the corpus)
 * and reading texts only until {@link DSFDParameter#getTimeout()} seconds have passed.
 */
public class DeepSemanticFeatureDetection extends AbstractFeatureDetection {

	private final DSFDParameter parameter;

	public DeepSemanticFeatureDetection(DSFDParameter parameter) {
		this.parameter = parameter;
	}

	@Override
	public List<FeatureFrequency> calculateFeatureFrequencies(Stemmer stemmer,
			Corpus<CategorizedText> train, Corpus<CategorizedText> test, int minOccurrence,
			Progressor progressor) throws Exception {
		Integer timeout = parameter.getTimeout();
		long deadline = timeout == null || timeout < 1 ? Long.MAX_VALUE
				: System.currentTimeMillis() + timeout * 1000L;
		List<CategorizedText> trainTexts = reduce(train.getTexts());
		List<CategorizedText> testTexts = test == null || test == train ? null
				: reduce(test.getTexts());
		if (trainTexts.size() < train.size()) {
			progressor.log("Using " + trainTexts.size() + " of " + train.size() + " texts");
		}
		return selectFeatures(stemmer, trainTexts, testTexts, minOccurrence, deadline, progressor);
	}

	private List<CategorizedText> reduce(List<CategorizedText> texts) {
		Integer limit = parameter.getReducedtexts();
		if (limit == null || limit < 1 || limit >= texts.size()) {
			return texts;
		}
		List<CategorizedText> result = new ArrayList<CategorizedText>();
		for (int i = 0; i < limit; i++) {
			result.add(texts.get((int) ((long) i * texts.size() / limit)));
		}
		return result;
	}
}
