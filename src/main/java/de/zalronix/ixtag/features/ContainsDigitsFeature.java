/*
 * Reports whether the match's tag value holds at least one character that Character.isDigit
 * accepts, returning true at the first one found; toString yields only the class name.
 */
package de.zalronix.ixtag.features;

import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class ContainsDigitsFeature implements IXTFeature {

	private static final long serialVersionUID = -911522095798601722L;

	@Override
	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		TagMatch match = surrounding.getMatch();
		// A null or whitespace-only value gives false, but the digit scan itself runs over the
		// untrimmed value.
		if (match.getTagValue() != null && match.getTagValue().trim().length() > 0) {
			for (int i = 0; i < match.getTagValue ().length(); i++) {
				if (Character.isDigit(match.getTagValue ().charAt(i))) {
					return true;
				} 
			}
			return false;
		}
		return false;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getName());
		return sb.toString();
	}
}
