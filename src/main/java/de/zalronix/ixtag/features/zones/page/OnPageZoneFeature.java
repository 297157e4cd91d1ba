/*
 * Holds a page grid split and one cell of that grid, and reports the feature as available when
 * OnPageZone.evaluate places the surrounding's tag match in that cell; toString prints the split
 * and the cell.
 */
package de.zalronix.ixtag.features.zones.page;

import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class OnPageZoneFeature implements IXTFeature {

	private static final long serialVersionUID = -7910445127764684870L;

	private int xparts;
	
	private int yparts;
	
	private int x;
	
	private int y;
	
	public OnPageZoneFeature(int xparts, int yparts, int x, int y) {
		super();
		this.xparts = xparts;
		this.yparts = yparts;
		this.x = x;
		this.y = y;
	}

	/**
	 * A match that lies on no page makes evaluate throw an IllegalArgumentException, which this
	 * method lets through to the caller.
	 */
	public boolean isFeatureAvailable(TagMatchSurrounding surrounding) {
		return OnPageZone.evaluate(xparts, yparts, x, y, surrounding.getDocument(), surrounding.getMatch());
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(getClass().getName());
		sb.append(": page devided in");
		sb.append(xparts);
		sb.append("/");
		sb.append(yparts);
		sb.append(" part in question: ");
		sb.append(x);
		sb.append("/");
		sb.append(y);
		return sb.toString();
	}
	
}
