/*
 * Accepts a word area on any line above the tag match's first line, gated by a wrapped base
 * feature; createInstanceIfValid binds a fresh copy to a given word and returns null when that
 * copy is not available.
 */
package de.zalronix.ixtag.features.zones;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.ixtag.IXTWordFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

/**
 * checks if word is located above tag match
 */
public class WordAboveTMZoneFeature extends AbstractTMZoneFeature {

	private static final long serialVersionUID = 3619009581607929953L;

	private IXTWordFeature baseFeature;

	public WordAboveTMZoneFeature(IXTWordFeature baseFeature) {
		super();
		this.baseFeature = baseFeature;
	}

	public WordAboveTMZoneFeature(IXTWordFeature baseFeature, String word) {
		super(word);
		this.baseFeature = baseFeature;
	}

	@Override
	protected boolean matchInZone(DocumentArea area,
			TagMatchSurrounding surrounding) {
		// The base feature is asked first, with this instance's word, so a false there rejects the
		// area before any line lookup.
		if (!baseFeature.isFeatureAvailable(surrounding, word)) {
			return false;
		}

		int wordLine = surrounding.getDocument().getLine(area.getStart());
		int tagMatchLine = surrounding.getDocument().getLine(
				surrounding.getMatch().getStartInStream());

		return wordLine < tagMatchLine;

	}

	@Override
	public IXTWordFeature createInstanceIfValid(
			TagMatchSurrounding surrounding, String word) {
		try {
			WordAboveTMZoneFeature feature = new WordAboveTMZoneFeature(
					baseFeature, word);
			// A null return tells the caller that the word gives no feature for this surrounding.
			if (!feature.isFeatureAvailable(surrounding)) {
				return null;
			}
			return feature;
		} catch (Exception e) {
			throw new RuntimeException(
					"Couldn't create a new instance of class "
							+ getClass().getName(), e);
		}
	}
}
