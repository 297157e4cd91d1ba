/*
 * Fires when the configured word lies in the blue zone of the tag match surrounding.
 * createInstanceIfValid binds a new instance to a word and returns it only if that word is in the
 * blue zone, otherwise null. The two-argument check tests any given word against the same zone,
 * whatever word is configured.
 */
package de.zalronix.ixtag.features.zones;

import de.zalronix.ixtag.IXTWordFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class BlueZoneFeature implements IXTWordFeature {

	private static final long serialVersionUID = -7910445127764684870L;

	private String word = null;

	public BlueZoneFeature(String word) {
		this.word = word;
	}
	
	/**
	 * Leaves word null, so the one-argument check throws until an instance is made with a word.
	 */
	public BlueZoneFeature() {
		
	}

	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		// A null word raises an exception here instead of being passed to the zone.
		if (word == null)
			throw new RuntimeException("Word is null so the BlueZoneFeature isn't configurated correctly!");

		return surrounding.getZones().getBlue().isWordInZone(word);
	}


	public IXTWordFeature createInstanceIfValid(TagMatchSurrounding surrounding, String word) {
		BlueZoneFeature feature = new BlueZoneFeature(word);
		if (feature.isFeatureAvailable(surrounding))
			return feature;
		return null;
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getName());
		sb.append(": ");
		sb.append(word);
		return sb.toString();
	}

	public boolean isFeatureAvailable(TagMatchSurrounding surrounding, String word) {
		return surrounding.getZones().getBlue().isWordInZone(word);
	}
}
