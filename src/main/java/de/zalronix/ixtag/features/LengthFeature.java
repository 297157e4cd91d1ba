/*
 * Reports whether the match spans exactly the configured number of characters in the stream.
 */
package de.zalronix.ixtag.features;

import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class LengthFeature implements IXTFeature {

	private static final long serialVersionUID = 2089305631999121051L;
	private int length;

	public LengthFeature(int length) {
		this.length = length;
	}
	
	@Override
	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		TagMatch match = surrounding.getMatch();
		// The end offset is inclusive, so a start of 10 and an end of 14 give 5 characters;
		// Math.abs still yields 5 if the two offsets arrive swapped.
		int l = Math.abs(match.getStartInStream() - match.getEndInStream()) + 1;
		return (l == length);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getName() + " length " + length);
		return sb.toString();
	}
}
