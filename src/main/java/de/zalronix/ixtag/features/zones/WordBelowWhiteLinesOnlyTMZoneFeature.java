/*
 * Accepts a word area below the tag match when every line strictly between them holds only
 * whitespace, gated by a wrapped base feature; createInstanceIfValid binds a copy to a new word
 * and drops it when it is unavailable.
 */
package de.zalronix.ixtag.features.zones;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.ixtag.IXTWordFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class WordBelowWhiteLinesOnlyTMZoneFeature extends
		AbstractTMZoneFeature {

	private static final long serialVersionUID = 3619009581607929953L;
	private IXTWordFeature baseFeature;

	public WordBelowWhiteLinesOnlyTMZoneFeature(IXTWordFeature baseFeature) {
		super();
		this.baseFeature = baseFeature;
	}

	public WordBelowWhiteLinesOnlyTMZoneFeature(IXTWordFeature baseFeature,
			String word) {
		super(word);
		this.baseFeature = baseFeature;
	}

	@Override
	protected boolean matchInZone(DocumentArea area,
			TagMatchSurrounding surrounding) {
		if (!baseFeature.isFeatureAvailable(surrounding, word)) {
			return false;
		}

		int wordLine = surrounding.getDocument().getLine(area.getStart());
		int tagMatchLine = surrounding.getDocument().getLine(
				surrounding.getMatch().getStartInStream());

		if (wordLine > tagMatchLine) {
			for (int i = tagMatchLine + 1; i < wordLine; i++) {
				if (!isLineEmpty(i, surrounding)) {
					return false;
				}
			}

			return true;
		} else {
			return false;
		}

	}

	/**
	 * Scans the line's area inclusively; any non-whitespace character makes the line count as
	 * non-empty.
	 */
	private boolean isLineEmpty(int line, TagMatchSurrounding surrounding) {
		DocumentArea lineArea = surrounding.getDocument().getLineAreaAt(line);
		for (int i = lineArea.getStart(); i <= lineArea.getEnd(); i++) {
			if (!Character.isWhitespace(surrounding.getDocument().getStream()
					.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	@Override
	public IXTWordFeature createInstanceIfValid(
			TagMatchSurrounding surrounding, String word) {
		try {
			WordBelowWhiteLinesOnlyTMZoneFeature feature = new WordBelowWhiteLinesOnlyTMZoneFeature(
					baseFeature, word);
			if (!feature.isFeatureAvailable(surrounding)) {
				return null;
			}
			return feature;
		} catch (Exception e) {
			// Failures become an unchecked exception that names this class.
			throw new RuntimeException(
					"Couldn't create a new instance of class "
							+ getClass().getName());
		}
	}

}
