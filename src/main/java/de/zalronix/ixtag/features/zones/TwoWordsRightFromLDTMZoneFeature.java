/*
 * Accepts a word area that starts after the tag match, on the match's first line, and lies one or
 * two words away; the constructors forward the word and distance to the Levenshtein superclass.
 */
package de.zalronix.ixtag.features.zones;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class TwoWordsRightFromLDTMZoneFeature extends
		AbstractLevenshteinDistanceTMZoneFeature {

	private static final long serialVersionUID = 3619009581607929953L;

	public TwoWordsRightFromLDTMZoneFeature() {
		super();
	}

	public TwoWordsRightFromLDTMZoneFeature(int distance) {
		super(distance);
	}

	public TwoWordsRightFromLDTMZoneFeature(String word, int distance) {
		super(word, distance);
	}

	@Override
	protected boolean matchInZone(DocumentArea area,
			TagMatchSurrounding surrounding) {
		// The area must start past the match end, on the same line as the match start.
		if (area.getStart() > surrounding.getMatch().getEndInStream()
				&& surrounding.getDocument().getLine(area.getStart()) == surrounding
						.getDocument().getLine(
								surrounding.getMatch().getStartInStream())) {
			int wordIndex = surrounding.getDocument()
					.getWord(area.getStart());
			int matchIndex = -1;
			// Scans backwards from the match end to its start, so the last word of the match is
			// the one measured against.
			for (int i = surrounding.getMatch().getEndInStream(); i >= surrounding
					.getMatch().getStartInStream(); i--) {
				matchIndex = surrounding.getDocument().getWord(i);
				if (matchIndex > -1) {
					break;
				}
			}
			int abs = Math.abs(wordIndex - matchIndex);
			if (matchIndex != -1 && (abs == 1 || abs == 2)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

}
