package de.zalronix.lingua.data.corpus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maker's library de.zalronix.lingua: a corpus, the texts in the order they
 * were added.
 */
public class Corpus<T> {

	private final List<T> texts = new ArrayList<T>();

	public void addText(T text) {
		texts.add(text);
	}

	public int size() {
		return texts.size();
	}

	/**
	 * @return the texts, not to be changed
	 */
	public List<T> getTexts() {
		return Collections.unmodifiableList(texts);
	}
}
