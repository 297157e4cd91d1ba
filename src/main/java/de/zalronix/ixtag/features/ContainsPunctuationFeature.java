/*
 * Reports whether the tag value contains one of the seven characters , . ? ! : - ; so any other
 * symbol, such as a slash or a quote, leaves the result false.
 */
package de.zalronix.ixtag.features;

import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class ContainsPunctuationFeature implements IXTFeature {

	private static final long serialVersionUID = -911522095798601722L;

	@Override
	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		TagMatch match = surrounding.getMatch();
		// A null or whitespace-only value gives false without scanning.
		if (match.getTagValue() != null && match.getTagValue().trim().length() > 0) {
			for (int i = 0; i < match.getTagValue ().length(); i++) {
				if (",.?!:-;".indexOf(match.getTagValue ().charAt(i)) >= 0) {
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
