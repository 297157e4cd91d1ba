package de.zalronix.ixtag.features;

import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

/**
 * 
 * Feature: 
 * searches the given characters after the given match in the stream
 * 
 */
public class AfterFeature implements IXTFeature {

	private static final long serialVersionUID = -8199335668676044416L;
	private boolean ignoreWhitespaces;
	private String chars;

	/**
	 * Constructor for the given feature.
	 * 
	 * @param chars             The String to be checked for
	 * @param ignoreWhitespaces If true, ignore all white spaces between the match
	 *                          and the feature
	 */
	public AfterFeature(String chars, boolean ignoreWhitespaces) {
		this.chars = chars;
		this.ignoreWhitespaces = ignoreWhitespaces;
	}

	@Override
	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		// The match end is inclusive, so the scan starts at the first character after the match.
		int offset = surrounding.getMatch().getEndInStream() + 1;
		String stream = surrounding.getDocument().getStream();
		for (int i = offset; i < stream.length(); i++) {
			char c = stream.charAt(i);
			if (this.ignoreWhitespaces && Character.isWhitespace(c)) {
				continue;
			}
			// Only the first non-skipped character decides. If it is not in chars, the result is
			// false without looking further.
			if (this.chars.indexOf(c) >= 0) {
				return true;
			}
			return false;
		}
		// Reached when the match ends at the end of the stream or only whitespace follows it.
		return false;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getName());
		sb.append(": ");
		sb.append(chars);
		sb.append(" (");
		sb.append(ignoreWhitespaces);
		sb.append(")");
		return sb.toString();
	}
}
