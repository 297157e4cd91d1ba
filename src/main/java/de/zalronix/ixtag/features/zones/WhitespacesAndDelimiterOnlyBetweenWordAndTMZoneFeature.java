/*
 * Accepts a word area when only whitespace and the delimiters : ; . , - / separate it from the tag
 * match.
 */
package de.zalronix.ixtag.features.zones;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class WhitespacesAndDelimiterOnlyBetweenWordAndTMZoneFeature extends
		AbstractTMZoneFeature {

	private static final long serialVersionUID = 3619009581607929953L;

	public WhitespacesAndDelimiterOnlyBetweenWordAndTMZoneFeature() {
		super();
	}

	public WhitespacesAndDelimiterOnlyBetweenWordAndTMZoneFeature(String word) {
		super(word);
	}

	@Override
	protected boolean matchInZone(DocumentArea area,
			TagMatchSurrounding surrounding) {
		int start = -1;
		int end = -1;
		// For an area that ends before the match, the scan runs from just after the area to the
		// match start; otherwise it runs from just after the match end to the area start, and when
		// the area overlaps the match this range is empty, so the method returns true.
		if (area.getEnd() < surrounding.getMatch().getStartInStream()) {
			start = area.getEnd() + 1;
			end = surrounding.getMatch().getStartInStream();
		} else {
			start = surrounding.getMatch().getEndInStream() + 1;
			end = area.getStart();
		}

		for (int i = start; i < end
				&& i < surrounding.getDocument().getStream().length(); i++) {
			if (!Character.isWhitespace(surrounding.getDocument().getStream()
					.charAt(i))
					&& ":;.,-/".indexOf(surrounding.getDocument().getStream()
							.charAt(i)) < 0) {
				return false;
			}
		}

		return true;
	}

}
