/*
 * Feature that is on when the word a fixed number of places before the tag match, as
 * WordGrabber.getWordBefore returns it, consists of letters alone.
 */
package de.zalronix.ixtag.features;

import de.zalronix.ixtag.features.util.WordGrabber;
import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class WordBeforeContainsLettersOnlyFeature implements IXTFeature {

	private static final long serialVersionUID = -1385612340398563311L;
	
	private int wordOffset;
	
	public WordBeforeContainsLettersOnlyFeature(int wordOffset) {
		// Only offsets 1 to 5 are accepted; any other value throws at construction.
		if (wordOffset >= 1 && wordOffset <= 5) {
			this.wordOffset = wordOffset;
		} else {
			throw new RuntimeException("WordBeforeContainsLettersOnlyFeature is valid for 1 to 5 words.");
		}
	}

	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		String word = WordGrabber.getWordBefore(surrounding, wordOffset);
		// No word at that offset turns the feature off.
		if (word == null)
			return false;
		
		// Any character that is not a letter turns it off: "Total" is on, "Total:" and "A4" are
		// off.
		for (int i = 0; i < word.length(); i++) {
			if (!Character.isLetter(word.charAt(i))) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Class name and offset, which tells instances with different offsets apart in descriptions.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getName());
		sb.append(" ");
		sb.append(wordOffset);
		return sb.toString();
	}
}
