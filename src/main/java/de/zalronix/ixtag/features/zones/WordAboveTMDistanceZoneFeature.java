/*
 * Accepts a word area that lies exactly a fixed number of lines above the tag match line, and only
 * if the wrapped base feature also holds for the same surrounding and word; createInstanceIfValid
 * builds a copy bound to a new word and keeps it only when that copy is available.
 */
package de.zalronix.ixtag.features.zones;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.ixtag.IXTWordFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class WordAboveTMDistanceZoneFeature extends AbstractTMZoneFeature {

	private static final long serialVersionUID = 3619009581607929953L;
	private IXTWordFeature baseFeature;
	private int distance;

	public WordAboveTMDistanceZoneFeature(IXTWordFeature baseFeature,
			int distance) {
		super();
		this.baseFeature = baseFeature;
		this.distance = distance;
	}

	public WordAboveTMDistanceZoneFeature(IXTWordFeature baseFeature,
			String word, int distance) {
		super(word);
		this.baseFeature = baseFeature;
		this.distance = distance;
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
		return wordLine < tagMatchLine
				&& Math.abs(wordLine - tagMatchLine) == distance;
	}

	@Override
	public IXTWordFeature createInstanceIfValid(
			TagMatchSurrounding surrounding, String word) {
		try {
			WordAboveTMDistanceZoneFeature feature = new WordAboveTMDistanceZoneFeature(
					baseFeature, word, distance);
			if (!feature.isFeatureAvailable(surrounding)) {
				return null;
			}
			return feature;
		} catch (Exception e) {
			// Any failure while building or checking the copy is rethrown unchecked, with the
			// cause attached.
			throw new RuntimeException(
					"Couldn't create a new instance of class "
							+ getClass().getName(), e);
		}
	}

}
