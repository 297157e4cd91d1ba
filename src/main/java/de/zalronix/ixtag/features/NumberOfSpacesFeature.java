/*
 * Reports whether the match's span in the document stream holds exactly the configured number of
 * whitespace characters, counted from the stream rather than from the tag value.
 */
package de.zalronix.ixtag.features;

import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class NumberOfSpacesFeature implements IXTFeature {

	private static final long serialVersionUID = 2089305631999121051L;
	private int count;

	public NumberOfSpacesFeature(int count) {
		this.count = count;
	}
	
	@Override
	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		TagMatch match = surrounding.getMatch();
		int no = 0;
		String stream = surrounding.getDocument().getStream();
		// Both offsets are inclusive, and Character.isWhitespace also accepts tabs and line
		// breaks, so "a b" followed by a tab and "c" counts 2.
		for (int i = match.getStartInStream(); i <= match.getEndInStream(); i++) {
			if (Character.isWhitespace(stream.charAt(i))) {
				no++;
			}
		}
		return (no == count);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getName() + " count " + count);
		return sb.toString();
	}
}
