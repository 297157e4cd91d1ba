/*
 * Returns the text of the word a given number of word positions before or after a tag match, but
 * only when that word starts on the same line as the match. Both methods return null in three
 * cases: the match value is null or blank, the offset runs past the document's word indices, or
 * the word sits on another line.
 */
package de.zalronix.ixtag.features.util;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtagapi.TagMatchSurrounding;

/**
 * Utility Methods for internal use.
 */
public final class WordGrabber {
	public static String getWordBefore(TagMatchSurrounding surrounding, int wordOffset) {
		TagMatch match = surrounding.getMatch();
		// Check for no data
		if (match.getTagValue() != null && match.getTagValue().trim().length() > 0) {
			// Word index of the match start. The check below keeps index minus offset at 1 or
			// more; for example, a match in word 3 with offset 2 reads word 1, while offset 3
			// returns null.
			int wordIndex = surrounding.getDocument().getWord(match.getStartInStream());
			
			if (wordIndex <= wordOffset)
				return null;
			
			DocumentArea wordArea = surrounding.getDocument().getWordAreaAt(wordIndex - wordOffset);
			int tmLine = surrounding.getDocument().getLine(match.getStartInStream());
			int wordLine = surrounding.getDocument().getLine(wordArea.getStart());
			
			if (tmLine == wordLine) {
				// The word area's end is treated as inclusive, hence +1 for substring's exclusive
				// end.
				return surrounding.getDocument().getStream().substring(wordArea.getStart(), wordArea.getEnd() + 1);
			} else {
				return null;
			}
		}
		// Otherwise return nothing
		return null;
	}

	public static String getWordAfter(TagMatchSurrounding surrounding, int wordOffset) {
		TagMatch match = surrounding.getMatch();
		// Check for no data
		if (match.getTagValue() != null && match.getTagValue().trim().length() > 0) {
			
			int wordIndex = surrounding.getDocument().getWord(match.getStartInStream());
			
			// Example: in a document of 10 words, a match in word 8 with offset 2 reads word 10;
			// offset 3 returns null.
			if (wordIndex + wordOffset > surrounding.getDocument().getWordCount())
				return null;
			
			DocumentArea wordArea = surrounding.getDocument().getWordAreaAt(wordIndex + wordOffset);
			int tmLine = surrounding.getDocument().getLine(match.getStartInStream());
			int wordLine = surrounding.getDocument().getLine(wordArea.getStart());

			
			if (tmLine == wordLine) {
				return surrounding.getDocument().getStream().substring(wordArea.getStart(), wordArea.getEnd() + 1);
			} else {
				return null;
			}
		}

		// Otherwise return nothing
		return null;
	}
}
