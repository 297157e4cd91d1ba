package de.zalronix.stemmer;

/**
 * Stand-in for the maker's stemmer library de.zalronix.stemmer: reduces a word to its stem.
 */
public interface Stemmer {

	public String stem(String word);
}
