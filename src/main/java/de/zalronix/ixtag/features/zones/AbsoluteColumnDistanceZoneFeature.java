/*
 * Zone feature that fires when a candidate occurrence of the configured word, supplied by
 * AbstractTMZoneFeature, lies a set number of column buckets from the tag match, whatever its
 * line. The base feature must also hold for that word. createInstanceIfValid builds a copy bound
 * to a given word and returns it only if that copy fires.
 */
package de.zalronix.ixtag.features.zones;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.ixtag.IXTWordFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class AbsoluteColumnDistanceZoneFeature extends AbstractTMZoneFeature {

	private static final long serialVersionUID = 3619009581607929953L;
	
	private IXTWordFeature baseFeature;
	private int distance;
	
	public AbsoluteColumnDistanceZoneFeature(IXTWordFeature baseFeature, int distance) {
		this.baseFeature = baseFeature;
		this.distance = distance;
	}
	
	public AbsoluteColumnDistanceZoneFeature(IXTWordFeature baseFeature, String word, int distance) {
		super(word);
		this.baseFeature = baseFeature;
		this.distance = distance;
	}

	@Override
	protected boolean matchInZone(DocumentArea area, TagMatchSurrounding surrounding) {

		// The base feature is tested with the configured word, not with the candidate area, so its
		// result is the same for every candidate.
		if (!baseFeature.isFeatureAvailable(surrounding, word))
			return false;

		int wordColumn = surrounding.getDocument().getColumn(area.getStart());
		int tagMatchColumn = surrounding.getDocument().getColumn(surrounding.getMatch().getStartInStream());

		// Columns are grouped in buckets of three starting at 1. A difference of 0 to 2 gives 1
		// and 3 to 5 gives 2; columns 4 and 12 differ by 8, and 8/3=2, so the distance is 3.
		return ((Math.abs(wordColumn - tagMatchColumn) / 3) + 1) == distance;
	}
	
	@Override
	public IXTWordFeature createInstanceIfValid(TagMatchSurrounding surrounding, String word) {
		try {
			AbsoluteColumnDistanceZoneFeature feature = new AbsoluteColumnDistanceZoneFeature(baseFeature, word, distance);
			if (!feature.isFeatureAvailable(surrounding))
				return null;
			return feature;
		} catch (Exception e) {
			throw new RuntimeException("Couldn't create a new instance of class " + this.getClass().getName(), e);
		}
	}
}
