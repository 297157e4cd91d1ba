/*
 * Fires when the word a fixed number of positions after the tag match, on the same line, starts
 * with an uppercase character. WordGrabber supplies that word, or null when there is none. The
 * offset is fixed at construction.
 */
package de.zalronix.ixtag.features;

import de.zalronix.ixtag.features.util.WordGrabber;
import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class WordAfterStartsWithUpperCaseFeature implements IXTFeature {

	private static final long serialVersionUID = -911522095798601722L;
	
	private int wordOffset;
	
	public WordAfterStartsWithUpperCaseFeature(int wordOffset) {
		// Offsets outside 1 to 5 are rejected here, so isFeatureAvailable only ever runs with an
		// offset in that range.
		if (wordOffset >= 1 && wordOffset <= 5) {
			this.wordOffset = wordOffset;
		} else {
			throw new RuntimeException("WordBeforeContainsDigitsFeature is valid for 1 to 5 words.");
		}
	}

	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		String word = WordGrabber.getWordAfter(surrounding, wordOffset);
		if (word == null)
			return false;
		
		// Single-character words give false: "A" after the match does not fire, while "Ab" does.
		if (word.length() > 1)
			return Character.isUpperCase(word.charAt(0));
		else
			return false;
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getName());
		return sb.toString();
	}
}
