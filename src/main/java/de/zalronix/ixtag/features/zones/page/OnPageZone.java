package de.zalronix.ixtag.features.zones.page;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;

/**
 * This feature based evaluates if a given tag match is
 * on a part of a Page after splitting the page into n parts.
 */
public class OnPageZone {

	/**
	 * The page is cut into xparts by yparts cells, and x, y pick a zero-based cell; cell 0 starts
	 * at column 0 and row 0.
	 */
	public static boolean evaluate(int xparts, int yparts, int x, int y, StreamedDocument doc, TagMatch match) {
		int matchStart = match.getStartInStream();
		int matchEnd = match.getEndInStream();
		DocumentArea ca = doc.getPageArea(matchStart);
		if (ca == null) {
			throw new IllegalArgumentException("TagMatch ["+match.toString()+"] cannot be located on any page!");
		}
		int startLineOfPage = doc.getLine(ca.getStart());
		int endLineOfPage = doc.getLine(ca.getEnd());
		
		// the max number of columns
		double cols = doc.getMaxColumns();
		
		// the number of rows
		// its the number of rows of one page only
		double rows = endLineOfPage-startLineOfPage;

		// calculate size of grid
		// size of col bars
		double colsSize = cols / xparts;
		// size of row bars
		double rowsSize = rows / yparts;
		
		// calculate the actual position
		double x1 = colsSize * x;
		double y1 = rowsSize * y;
		// With 80 max columns and xparts 4, cells are 20 wide and x 1 spans columns 20 to 40.
		// Width uses the document-wide maximum, rows the page.
		double x2 = x1 + colsSize;
		double y2 = y1 + rowsSize;
		
		// get current match data
		int startColumn = doc.getColumn(matchStart);
		int endColumn = doc.getColumn(matchEnd);
		int startRow = doc.getLineOnPage(matchStart);
		
		// check if values are between positions
		if ((y1 <= startRow) && (y2 >= startRow)) {
			// within row, check columns
			if ((x1 <= startColumn && x2 >= startColumn)) {
				return true;
			}
			// Only the start row is tested. Bounds are inclusive, so a border column or row
			// belongs to two adjacent cells.
			if ((x1 <= endColumn && x2 >= endColumn)) {
				return true;
			}
		}
		
		return false;
	}
	
}
