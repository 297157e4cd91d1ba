/*
 * Fires when the tag match's value, trimmed of surrounding whitespace, begins with a lowercase
 * letter. A null, empty or all-whitespace value gives false. toString returns only the class name
 * because the feature holds no settings.
 */
package de.zalronix.ixtag.features;

import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class StartWithLowercaseFeature implements IXTFeature {

	private static final long serialVersionUID = -911522095798601722L;

	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		TagMatch match = surrounding.getMatch();
		String trim = match.getTagValue() != null ? match.getTagValue().trim() : "";
		// Example: "  abc" trims to "abc", and 'a' is a lowercase letter, so true; "1abc" fails
		// isLetter, so false.
		if (match.getTagValue() != null && trim.length() > 0)
			return Character.isLetter(trim.charAt(0)) && Character.isLowerCase(trim.charAt(0));
		else
			return false;
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getName());
		return sb.toString();
	}
}
