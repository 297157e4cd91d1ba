package de.zalronix.ixtag.features.zones;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.ixtag.IXTWordFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

/**
 * This feature evaluates if the current position of the word to evalute 
 * is left position of the {@link TagMatch}.<br>
 */
public class WordLeftFromTMRespectDistanceZoneFeature extends AbstractTMZoneFeature {

	private static final long serialVersionUID = 3619009581607929953L;

	private int distance;
	
	/**
	 * Constructor for Initialization.
	 * @param distance the distance between the word which should be left to {@link TagMatch}.
	 */
	public WordLeftFromTMRespectDistanceZoneFeature(int distance) {
		super();
		this.distance = distance;
	}
	
	/**
	 * Constructor for internal use only.
	 * @param word 
	 * @param distance the distance between the word which should be left to {@link TagMatch}.
	 */
	public WordLeftFromTMRespectDistanceZoneFeature(String word, int distance) {
		super(word);
		this.distance = distance;
	}
	
	@Override
	protected boolean matchInZone(DocumentArea area,
			TagMatchSurrounding surrounding) {
		// The word must start before the match and on the line where the match starts.
		if (area.getStart() < surrounding.getMatch().getStartInStream() &&
			surrounding.getDocument().getLine(area.getStart()) == 
			surrounding.getDocument().getLine(surrounding.getMatch().getStartInStream())) {
			int wordIndex = surrounding.getDocument().getWord(area.getStart());
			// A result of -1 is taken as no word. If no position inside the match yields a word
			// index, matchIndex stays -1 and the method returns false.
			int matchIndex = -1;
			for (int i=surrounding.getMatch().getStartInStream(); i<surrounding.getMatch().getEndInStream(); i++) {
				matchIndex = surrounding.getDocument().getWord(i);
				if (matchIndex > -1) {
					break;
				}
			}
			// The distance is exact and counted in words: word index 4 and first match word index
			// 6 fit distance 2 only.
			if (matchIndex != -1 && Math.abs(wordIndex-matchIndex) == distance) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	@Override
	public IXTWordFeature createInstanceIfValid(TagMatchSurrounding surrounding, String word) {
		try {
			// The new instance keeps this instance's distance; null is returned when it does not
			// apply to the surrounding.
			WordLeftFromTMRespectDistanceZoneFeature feature = new WordLeftFromTMRespectDistanceZoneFeature(word, distance);
			if (!feature.isFeatureAvailable(surrounding)) {
				return null;
			} else {
				return feature;
			}
		} catch (Exception e) {
			throw new RuntimeException("Couldn't create a new instance of class "+getClass().getName());
		}
	}
	
}
