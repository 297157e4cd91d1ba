package de.zalronix.ixtag.features.zones;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.ixtag.IXTWordFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

/**
 * This feature evaluates if the current position of the word to evalute 
 * is at any place greater then the {@link TagMatch} in respect of a word
 * distance between.<br>
 */
public class WordRightFromTMRespectDistanceZoneFeature extends AbstractTMZoneFeature {

	private static final long serialVersionUID = 3619009581607929953L;

	private int distance;
	
	/**
	 * Constructor for Initialization.
	 * @param distance the distance between the word which should be right behind to {@link TagMatch}.
	 */
	public WordRightFromTMRespectDistanceZoneFeature(int distance) {
		super();
		this.distance = distance;
	}
	
	/**
	 * Constructor for internal use only.
	 * @param word 
	 * @param distance the distance between the word which should be right behind to {@link TagMatch}.
	 * 
	 */
	public WordRightFromTMRespectDistanceZoneFeature(String word, int distance) {
		super(word);
		this.distance = distance;
	}
	
	@Override
	protected boolean matchInZone(DocumentArea area,
			TagMatchSurrounding surrounding) {
		// Only stream order is checked, not the line, so a word on a later line can qualify; a
		// word starting inside the match counts too.
		if (area.getStart() > surrounding.getMatch().getStartInStream()) {
			int wordIndex = surrounding.getDocument().getWord(area.getStart());
			// Takes the word index at the match start directly, without searching the match for
			// its first word.
			int matchIndex = surrounding.getDocument().getWord(surrounding.getMatch().getStartInStream());
			// The distance is exact: match word 3 and word 5 fit distance 2 only.
			if (Math.abs(wordIndex - matchIndex) == distance) {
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
			WordRightFromTMRespectDistanceZoneFeature feature = new WordRightFromTMRespectDistanceZoneFeature(word, distance);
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
