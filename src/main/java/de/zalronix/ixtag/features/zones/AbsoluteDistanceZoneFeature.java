/*
 * Zone feature that fires when a candidate occurrence of the configured word lies at a given
 * rounded distance from the tag match start, measured over columns and lines together. The base
 * feature must also hold for that word. Candidates come from AbstractTMZoneFeature.
 * createInstanceIfValid returns a copy bound to a word only when that copy fires.
 */
package de.zalronix.ixtag.features.zones;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.ixtag.IXTWordFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class AbsoluteDistanceZoneFeature extends AbstractTMZoneFeature {

	private static final long serialVersionUID = 3619009581607929953L;
	
	private IXTWordFeature baseFeature;
	/**
	 * Target distance; the rounded result must equal it exactly.
	 */
	private int distance;
	
	public AbsoluteDistanceZoneFeature(IXTWordFeature baseFeature, int distance) {
		this.baseFeature = baseFeature;
		this.distance = distance;
	}
	
	public AbsoluteDistanceZoneFeature(IXTWordFeature baseFeature, String word, int distance) {
		super(word);
		this.baseFeature = baseFeature;
		this.distance = distance;
	}

	@Override
	protected boolean matchInZone(DocumentArea area, TagMatchSurrounding surrounding) {

		// The base feature is tested with the configured word, so it gates all candidates alike.
		if (!baseFeature.isFeatureAvailable(surrounding, word))
			return false;

		double wordColumn = surrounding.getDocument().getColumn(area.getStart());
		double tagMatchColumn = surrounding.getDocument().getColumn(surrounding.getMatch().getStartInStream());
		
		double wordLine = surrounding.getDocument().getLine(area.getStart());
		double tagMatchLine = surrounding.getDocument().getLine(surrounding.getMatch().getStartInStream());
		
		// Rounded euclidean distance of column and line differences, each increased by one
		long distance = Math.round(Math.sqrt(Math.pow(Math.abs(wordColumn - tagMatchColumn) + 1, 2) + Math.pow(Math.abs(wordLine - tagMatchLine) + 1, 2)));
		// The local result shadows the field, so the target is read through this. Example: a
		// column difference of 2 and a line difference of 3 give sqrt(3²+4²)=5. A word at the
		// match's own row and column gives sqrt(2)≈1.41, which rounds to 1, so 1 is the smallest
		// reachable distance.
		return distance == this.distance;
	}
	
	@Override
	public IXTWordFeature createInstanceIfValid(TagMatchSurrounding surrounding, String word) {
		try {
			AbsoluteDistanceZoneFeature feature = new AbsoluteDistanceZoneFeature(baseFeature, word, distance);
			if (!feature.isFeatureAvailable(surrounding))
				return null;
			return feature;
		} catch (Exception e) {
			throw new RuntimeException("Couldn't create a new instance of class " + this.getClass().getName(), e);
		}
	}
}
