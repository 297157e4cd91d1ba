package de.zalronix.ixtag.preparation;

import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtagapi.TagMatchSurrounding;
import de.zalronix.ixtagapi.zones.ZoneProvider;
import de.zalronix.ixtagapi.zones.ZoneReverseIndex;

/**
 * Static factory only. The private constructor prevents instances.
 */
public class SurroundingPreparation {
	/**
	 * Standard constructor.
	 */
	private SurroundingPreparation(){
		
	}
	/**
	 * @param sd StreamedDocument
	 * @param index ZoneReverseIndex
	 * @param match TagMatch
	 * @return iXTag TagMatchSurrounding with set providers and Document
	 */
	public static TagMatchSurrounding createSurrounding(StreamedDocument sd, ZoneReverseIndex index, TagMatch match) {
		TagMatchSurrounding surrounding = new TagMatchSurrounding();
		surrounding.setDocument(sd);
		// The zone provider is built from the same document, index and match, so its zones belong
		// to this match.
		surrounding.setZones(new ZoneProvider(sd, index, match));
		surrounding.setMatch(match);
		return surrounding;
	}
}
