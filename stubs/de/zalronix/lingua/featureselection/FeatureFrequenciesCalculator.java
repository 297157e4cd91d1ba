package de.zalronix.lingua.featureselection;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.lingua.data.corpus.Corpus;
import de.zalronix.lingua.data.texts.CategorizedText;
import de.zalronix.stemmer.Stemmer;

import java.util.List;

/**
 * Stand-in for the maker's library de.zalronix.lingua: a feature selection, which picks the
 * words (stems) of categorized texts that tell the categories apart.
 */
public interface FeatureFrequenciesCalculator {

	/**
	 * @param stemmer reduces the words of the texts' bodies to the features
	 * @param train the texts to select from
	 * @param test texts to check the selection with (may be the training corpus itself)
	 * @param minOccurrence how often a feature must occur in the training texts at least
	 * @param progressor receives progress and log
	 * @return the selected features, best first
	 */
	public List<FeatureFrequency> calculateFeatureFrequencies(Stemmer stemmer,
			Corpus<CategorizedText> train, Corpus<CategorizedText> test, int minOccurrence,
			Progressor progressor) throws Exception;
}
