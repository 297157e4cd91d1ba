package de.zalronix.ixtag.features.zones;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtagapi.TagMatchSurrounding;

/**
 * This feature evaluates if the current position of the word to evalute 
 * is directly below position of the {@link TagMatch} within the default
 * defined 3 rows.
 */
public class WordDirectBelowLDTMZoneFeature extends AbstractLevenshteinDistanceTMZoneFeature {

	private static final long serialVersionUID = 3619009581607929953L;

	/**
	 * Constructor for Initialization.
	 */
	public WordDirectBelowLDTMZoneFeature() {
		super();
	}
	
	/**
	 * Constructor for Initialization.
	 * @param maxdistance the max distance to allow using the Weighted Levenshtein algorithm.
	 */
	public WordDirectBelowLDTMZoneFeature(int maxdistance) {
		super(maxdistance);
	}
	
	/**
	 * Constructor for internal use only.
	 * @param word 
	 * @param maxdistance the max distance to allow using the Weighted Levenshtein algorithm.
	 * 
	 */
	public WordDirectBelowLDTMZoneFeature(String word, int maxdistance) {
		super(word, maxdistance);
	}
	
	@Override
	public boolean isFeatureAvailable(TagMatchSurrounding surrounding, String word) {
		// Delegates unchanged; the zone rule itself lives in matchInZone.
		return super.isFeatureAvailable(surrounding, word);
	}

	@Override
	protected boolean matchInZone(DocumentArea area,
			TagMatchSurrounding surrounding) {
		StreamedDocument doc = surrounding.getDocument();
		TagMatch tm = surrounding.getMatch();
		int wordLine = doc.getLine(area.getStart());
		int tagMatchLine = doc.getLine(tm.getStartInStream());
		// Only lines strictly below count, so this means 1 to 3 lines below; the same line or any
		// line above gives false.
		if (tagMatchLine < wordLine && Math.abs(tagMatchLine-wordLine) <= 3) {
			// compare the column ranges of the tag match and the word
			int startColumnTM = doc.getColumn(tm.getStartInStream());
			int endColumnTM = doc.getColumn(tm.getEndInStream());
			int startColumnWord = doc.getColumn(area.getStart());
			int endColumnWord = doc.getColumn(area.getEnd());
			// The areas hold column numbers only, so the overlap test compares horizontal extent
			// and ignores the line gap.
			DocumentArea tmArea = new DocumentArea(startColumnTM, endColumnTM, 0);
			DocumentArea wordArea = new DocumentArea(startColumnWord, endColumnWord, 0);
			// True when the column ranges are not distinct, e.g. match columns 10-20 and word
			// columns 15-25 two lines below.
			return !tmArea.isDistinct(wordArea);
		} else {
			return false;
		}
	}
	
}
