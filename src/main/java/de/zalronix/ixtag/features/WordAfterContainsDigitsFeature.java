/*
 * Feature that is on when the word a fixed number of places after the tag match, as
 * WordGrabber.getWordAfter returns it, contains at least one digit.
 */
package de.zalronix.ixtag.features;

import de.zalronix.ixtag.features.util.WordGrabber;
import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class WordAfterContainsDigitsFeature implements IXTFeature {

	private static final long serialVersionUID = 3190522865170392721L;
	
	private int wordOffset;
	
	public WordAfterContainsDigitsFeature(int wordOffset) {
		// Only offsets 1 to 5 are accepted; 0 or 6, for example, throw at construction.
		if (wordOffset >= 1 && wordOffset <= 5) {
			this.wordOffset = wordOffset;
		} else {
			throw new RuntimeException("WordAfterContainsDigitsFeature is valid for 1 to 5 words.");
		}
	}

	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		String word = WordGrabber.getWordAfter(surrounding, wordOffset);
		// No word at that offset turns the feature off.
		if (word == null)
			return false;
		
		// One digit anywhere is enough: "No.5" is on, "No." is off.
		for (int i = 0; i < word.length(); i++) {
			if (Character.isDigit(word.charAt(i))) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Class name and offset, e.g. the name followed by " 2"; distinguishes instances in vector
	 * descriptions.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getName());
		sb.append(" ");
		sb.append(wordOffset);
		return sb.toString();
	}
}
