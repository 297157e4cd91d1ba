/*
 * Reports whether the match starts on page 1, judged by the page of its start offset alone, so a
 * match beginning at the foot of page 1 and ending on page 2 still counts.
 */
package de.zalronix.ixtag.features;

import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class FirstPageFeature implements IXTFeature {

	private static final long serialVersionUID = 65199596236180929L;

	@Override
	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		TagMatch match = surrounding.getMatch();
		return surrounding.getDocument().getPage(match.getStartInStream()) == 1;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getName());
		return sb.toString();
	}
}
