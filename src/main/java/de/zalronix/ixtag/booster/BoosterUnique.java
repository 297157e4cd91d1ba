package de.zalronix.ixtag.booster;

import de.zalronix.contex.interfaces.extag.TagMatch;

/**
 * 
 * BoosterUnique
 * generates a key based on the start- and end-position
 * 
 *
 */
public final class BoosterUnique {

	/**
	 * Returns a key for a tag match object.
	 * 
	 * @param match the tag match
	 * @return the unique identifier
	 */
	public static String unique(TagMatch match) {
	    // The key is "start-end" from the stream positions, for example "12-30", so two matches
	    // over the same span share one key.
	    final StringBuilder sb = new StringBuilder();
		sb.append(match.getStartInStream());
        sb.append("-");
		sb.append(match.getEndInStream());
		return sb.toString();
	}
}
