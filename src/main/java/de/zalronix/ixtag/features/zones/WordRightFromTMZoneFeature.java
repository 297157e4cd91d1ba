package de.zalronix.ixtag.features.zones;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.ixtagapi.TagMatchSurrounding;

/**
 * This feature evaluates if the current position of the word to evalute 
 * is at any place greater then the {@link TagMatch}.<br>
 */
public class WordRightFromTMZoneFeature extends AbstractTMZoneFeature {

	private static final long serialVersionUID = 3619009581607929953L;

	/**
	 * Constructor for Initialization.
	 */
	public WordRightFromTMZoneFeature() {
		super();
	}
	
	/**
	 * Constructor for internal use only.
	 * @param word 
	 * 
	 */
	public WordRightFromTMZoneFeature(String word) {
		super(word);
	}
	
	@Override
	protected boolean matchInZone(DocumentArea area,
			TagMatchSurrounding surrounding) {
		int wordLine = surrounding.getDocument().getLine(area.getStart());
		int tagMatchLine = surrounding.getDocument().getLine(surrounding.getMatch().getStartInStream());
		// The word must be on the match's start line and start after the match start; a word
		// beginning inside the match span also qualifies.
		if (wordLine == tagMatchLine && area.getStart() > surrounding.getMatch().getStartInStream()) {
			return true;
		} else {
			return false;
		}
	}
	
}
