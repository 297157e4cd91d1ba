package de.zalronix.ixtag.features.zones;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.ixtagapi.TagMatchSurrounding;

/**
 * This feature evaluates if the current position of the word to evalute 
 * is at any place within the same line of the {@link TagMatch}.<br>
 */
public class WordSameLineTMZoneFeature extends AbstractTMZoneFeature {

	private static final long serialVersionUID = 3619009581607929953L;

	/**
	 * Constructor for Initialization.
	 */
	public WordSameLineTMZoneFeature() {
		super();
	}
	
	/**
	 * Constructor for internal use only.
	 * @param word 
	 * 
	 */
	public WordSameLineTMZoneFeature(String word) {
		super(word);
	}
	
	@Override
	protected boolean matchInZone(DocumentArea area,
			TagMatchSurrounding surrounding) {
		int wordLine = surrounding.getDocument().getLine(area.getStart());
		int tagMatchLine = surrounding.getDocument().getLine(surrounding.getMatch().getStartInStream());
		// There is no direction check: words to the left, to the right or inside the match all
		// count if they start on the match's start line.
		return (wordLine == tagMatchLine);
	}
	
}
