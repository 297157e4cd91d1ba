package de.zalronix.stemmer;

/**
 * Stand-in for the maker's stemmer library de.zalronix.stemmer: hands out the stemmer for a
 * language. The stand-in has no language rules: its stemmer leaves every word as it is, whatever
 * the language number.
 */
public final class StemmerFactory {

	private StemmerFactory() {
	}

	public static Stemmer getStemmer(int language) {
		return word -> word;
	}
}
