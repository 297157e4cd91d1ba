/*
 * Reports whether the word holding the match start is the last word on its line, by checking that
 * the following word lies wholly outside that line's area.
 */
package de.zalronix.ixtag.features;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class LastWordInLineFeature implements IXTFeature {

	private static final long serialVersionUID = 2659840519929343680L;

	@Override
	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		TagMatch match = surrounding.getMatch();
		StreamedDocument sd = surrounding.getDocument();
		int line = sd.getLine(match.getStartInStream());
		DocumentArea lineArea = sd.getLineAreaAt(line);
		int word = sd.getWord(match.getStartInStream());
		// The guard keeps word + 1 within getWordCount, so the document's final word has no
		// successor and counts as last. Otherwise, when the next word is not distinct from the
		// line area, another word follows on the same line and the result is false.
		if (word < sd.getWordCount()) {
			DocumentArea wordArea = sd.getWordAreaAt(word + 1);
			if (!lineArea.isDistinct(wordArea)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getName());
		return sb.toString();
	}
}
