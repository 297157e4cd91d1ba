/*
 * Reports whether the match starts on the configured page number, taken from the page of its start
 * offset only.
 */
package de.zalronix.ixtag.features;

import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class OnPageFeature implements IXTFeature {

	private static final long serialVersionUID = 2089305631999121051L;
	private int page;

	public OnPageFeature(int page) {
		this.page = page;
	}
	
	@Override
	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		TagMatch match = surrounding.getMatch();
		int onPage = surrounding.getDocument().getPage(match.getStartInStream());
		return (onPage == page);
	}

	@Override
	public String toString() {
		// toString leaves out the configured page, so instances for different pages print the same
		// text.
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getName());
		return sb.toString();
	}
}
