/*
 * Accepts a word area one to three lines above the tag match whose column range is not distinct
 * from the match's column range; isFeatureAvailable only defers to the superclass.
 */
package de.zalronix.ixtag.features.zones;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtagapi.TagMatchSurrounding;

/**
 * Checks if word is located right above tag match
 */
public class WordDirectAboveTMZoneFeature extends AbstractTMZoneFeature {

	private static final long serialVersionUID = 3619009581607929953L;

	public WordDirectAboveTMZoneFeature() {
		super();
	}

	public WordDirectAboveTMZoneFeature(String word) {
		super(word);
	}

	@Override
	public boolean isFeatureAvailable(TagMatchSurrounding surrounding,
			String word) {
		return super.isFeatureAvailable(surrounding, word);
	}

	@Override
	protected boolean matchInZone(DocumentArea area,
			TagMatchSurrounding surrounding) {
		StreamedDocument doc = surrounding.getDocument();
		TagMatch tm = surrounding.getMatch();

		int wordLine = doc.getLine(area.getStart());
		int tagMatchLine = doc.getLine(tm.getStartInStream());

		// A word on the match line or below it, or more than three lines up, is rejected before
		// any columns are computed.
		if(tagMatchLine <= wordLine || Math.abs(tagMatchLine-wordLine) > 3)
			return false;

		int startColumnTM = doc.getColumn(tm.getStartInStream());
		int endColumnTM = doc.getColumn(tm.getEndInStream());
		int startColumnWord = doc.getColumn(area.getStart());
		int endColumnWord = doc.getColumn(area.getEnd());

		// Columns replace stream offsets here, so isDistinct compares the horizontal ranges of
		// text that lies on different lines.
		DocumentArea tmArea = new DocumentArea(startColumnTM, endColumnTM, 0);
		DocumentArea wordArea = new DocumentArea(startColumnWord, endColumnWord, 0);

		return !tmArea.isDistinct(wordArea);

	}

}
