/*
 * Inverts LastWordInLineFeature, giving true when the word after the match's starting word is not
 * distinct from that line, so that another word follows on it.
 */
package de.zalronix.ixtag.features;

import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class IsAWordAfterFeature implements IXTFeature {

	private static final long serialVersionUID = 2659840519929343680L;
	/**
	 * The inner feature has no fields, so a single instance is reused for every call.
	 */
	private LastWordInLineFeature feature = new LastWordInLineFeature();
	
	@Override
	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		return !feature.isFeatureAvailable(surrounding);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getName());
		return sb.toString();
	}
}
