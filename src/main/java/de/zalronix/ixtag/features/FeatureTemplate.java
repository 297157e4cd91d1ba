/*
 * Reads the match's start offset and the offset just past its inclusive end, but reports the
 * feature as absent for every surrounding; toString yields only the fully qualified class name.
 */
package de.zalronix.ixtag.features;

import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

/**
 * 
 * Feature Template
 * 
 */
public class FeatureTemplate implements IXTFeature {

	private static final long serialVersionUID = 6190847270945084875L;

	@Override
	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		TagMatch match = surrounding.getMatch();
		int offset = match.getStartInStream();
		int offset2 = match.getEndInStream() + 1;
		return false;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getName());
		return sb.toString();
	}
}
