/*
 * Fires when the configured word lies in the red zone of the tag match surrounding.
 * createInstanceIfValid binds a new instance to a word and returns it only if that word is in the
 * red zone, otherwise null. The two-argument check tests any given word against the same zone,
 * whatever word is configured.
 */
package de.zalronix.ixtag.features.zones;

import de.zalronix.ixtag.IXTWordFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class RedZoneFeature implements IXTWordFeature {

	private static final long serialVersionUID = -4631537106252137293L;

	private String word = null;

	public RedZoneFeature(String word) {
		this.word = word;
	}

	public RedZoneFeature() {
	}

	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		// No null check is made here, unlike the other colour zones; the configured word goes to
		// the red zone as it is.
		return surrounding.getZones().getRed().isWordInZone(word);
	}

	public IXTWordFeature createInstanceIfValid(TagMatchSurrounding surrounding, String word) {
		RedZoneFeature feature = new RedZoneFeature(word);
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
		return surrounding.getZones().getRed().isWordInZone(word);
	}
}
