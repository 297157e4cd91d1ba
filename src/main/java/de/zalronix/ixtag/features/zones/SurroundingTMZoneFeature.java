package de.zalronix.ixtag.features.zones;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtagapi.TagMatchSurrounding;

/**
 * Zone feature for words next to the tag match in its line or overlapping its
 * columns within three lines above or below.
 */
public class SurroundingTMZoneFeature extends AbstractTMZoneFeature {

	private static final long serialVersionUID = 3619009581607929953L;

	public SurroundingTMZoneFeature() {
	}

	public SurroundingTMZoneFeature(String word) {
		super(word);
	}

	@Override
	protected boolean matchInZone(DocumentArea area, TagMatchSurrounding surrounding) {

		StreamedDocument doc = surrounding.getDocument();
		TagMatch tm = surrounding.getMatch();

		// Get line numbers to determine word positions
		int wordLine = doc.getLine(area.getStart());
		int tagMatchLine = doc.getLine(tm.getStartInStream());

		// Words more than three lines away never count, whichever branch follows.
		if (Math.abs(wordLine - tagMatchLine) > 3) {
			return false;
		}

		// On the match's own line only the direct left or right word counts; column overlap is
		// checked only on other lines.
		if (wordLine == tagMatchLine) {
			// Look mainly for word neighborhood
			int tmOffset = doc.getWord(tm.getStartInStream());

			// Check for left neighbor
			if (tmOffset > 1) {
				DocumentArea wordArea = doc.getWordAreaAt(tmOffset - 1);
				if (area.compareTo(wordArea) == 0) {
					return true;
				}
			}
			// Check for right neighbor
			if (tmOffset < doc.getWordCount()) {
				// A neighbor only counts when its area compares equal to the candidate area.
				DocumentArea wordArea = doc.getWordAreaAt(tmOffset + 1);
				if (area.compareTo(wordArea) == 0) {
					return true;
				}
			}

		} else {
			// Check for overlapping
			int startColumnTM = doc.getColumn(tm.getStartInStream());
			// Comparisons include equality, so touching counts: a match at columns 10 to 14 and a
			// word at 14 to 18 overlap at 14.
			int endColumnTM = doc.getColumn(tm.getEndInStream());
			int startColumnWord = doc.getColumn(area.getStart());
			int endColumnWord = doc.getColumn(area.getEnd());

			// True if the start or the end column of the word lies between the
			// start and end column of the match, or the word spans the match
			if (startColumnTM <= startColumnWord && endColumnTM >= startColumnWord) {
				return true;
			}
			if (startColumnTM <= endColumnWord && endColumnTM >= endColumnWord) {
				return true;
			}
			if (startColumnWord < startColumnTM && endColumnWord > endColumnTM) {
				return true;
			}
		}
		return false;
	}
}
