package de.zalronix.ixtag.features.zones;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.ixtag.IXTWordFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

/**
 * Abstract class which can bei used to create zone features we need to check if
 * a word in zone is distanced by the maximum Levenshtein distance to a tag
 * match.
 * 
 * For this matchInZone() needs to be overwritten and should return true when
 * the word in zone is within the semantical correct zone.
 * 
 */
public abstract class AbstractLevenshteinDistanceTMZoneFeature implements IXTWordFeature {

	private static final long serialVersionUID = -4631537106252137293L;
	protected String word = null; // Word in zone we need as confirmation
	/**
	 * Stays at 1 when the no-argument constructor is used.
	 */
	private int maxdistance = 1; // maximum Levenshtein distance

	/**
	 * Standard constructor.
	 * 
	 * @param word
	 *            word in zone we need as confirmation
	 * @param maxdistance
	 *            maximum Levenshtein distance
	 */
	public AbstractLevenshteinDistanceTMZoneFeature(String word, int maxdistance) {
		this.word = word;
		this.maxdistance = maxdistance;
	}

	/**
	 * Constructor for feature with no specific word.
	 * 
	 * @param maxdistance
	 *            maximum Levenshtein distance
	 */
	public AbstractLevenshteinDistanceTMZoneFeature(int maxdistance) {
		this.maxdistance = maxdistance;
	}

	/**
	 * Needed by createInstanceIfValid, which builds copies through Class.newInstance; every
	 * subclass must keep an accessible no-argument constructor.
	 */
	public AbstractLevenshteinDistanceTMZoneFeature() {
	}

	/**
	 * Checks the word argument, not the field; a null word is a configuration error and throws
	 * instead of returning false.
	 */
	public boolean isFeatureAvailable(TagMatchSurrounding surrounding, String word) {

		if (word == null)
			throw new RuntimeException("Word is null so " + this.getClass().getName() + " isn't configurated correctly!");

		// Create document area from original tag match in stream
		DocumentArea original = new DocumentArea(surrounding.getMatch().getStartInStream(), surrounding.getMatch().getEndInStream(), 0);

		// Look at every candidate in zone service first
		for (DocumentArea area : surrounding.getZones().candidatesLevenshteinDistance(word, maxdistance)) {
			// Process zone candidates which found independent
			if (area.isDistinct(original)) {
				// Candidates not distinct from the match's own area are skipped, so the match
				// cannot confirm itself; the first accepted candidate ends the search.
				if (matchInZone(area, surrounding))
					return true;
			}
		}
		return false;
	}

	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		return isFeatureAvailable(surrounding, word);
	}

	protected abstract boolean matchInZone(DocumentArea area, TagMatchSurrounding surrounding);

	public IXTWordFeature createInstanceIfValid(TagMatchSurrounding surrounding, String word) {
		try {
			AbstractLevenshteinDistanceTMZoneFeature feature = this.getClass().newInstance();
			feature.word = word;
			// Copied by hand because newInstance leaves the default of 1.
			feature.maxdistance = maxdistance;

			// Check if feature is available -> null is better than a inactive
			// feature
			if (!feature.isFeatureAvailable(surrounding))
				return null;

			// Feature works fine - return it
			return feature;
		} catch (Exception e) {
			// Reflection failures and any exception from the availability check both surface as
			// unchecked exceptions.
			throw new RuntimeException("Couldn't create a new instance of class " + this.getClass().getName(), e);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getName());
		sb.append(": ");
		sb.append(word + " with distance " + maxdistance);
		return sb.toString();
	}
}
