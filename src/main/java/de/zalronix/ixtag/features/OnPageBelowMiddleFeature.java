/*
 * Reports whether the match starts in the lower half of its page, comparing the page-relative line
 * number of its start with half the line number found at the page area's end minus one.
 */
package de.zalronix.ixtag.features;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class OnPageBelowMiddleFeature implements IXTFeature {

	private static final long serialVersionUID = 2089305631999121051L;

	@Override
	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		TagMatch match = surrounding.getMatch();
		StreamedDocument sd = surrounding.getDocument();
		DocumentArea pageArea = sd.getPageArea(match.getStartInStream());
		int lastLine = sd.getLineOnPage(pageArea.getEnd() - 1);
		int lineOnPage = sd.getLineOnPage(match.getStartInStream());
		return (lineOnPage > lastLine / 2);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getName());
		return sb.toString();
	}
}
