package de.zalronix.ixtagapi.zones;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.contex.interfaces.document.StreamedDocument;

/**
 * A rectangle of lines and columns around a tag match, on the tag match's page.
 */
public class Zone {

	private final StreamedDocument sd;
	private final ZoneReverseIndex index;
	private final DocumentArea match;
	private final int firstLine;
	private final int lastLine;
	private final int firstColumn;
	private final int lastColumn;

	Zone(StreamedDocument sd, ZoneReverseIndex index, DocumentArea match, int firstLine, int lastLine, int firstColumn, int lastColumn) {
		this.sd = sd;
		this.index = index;
		this.match = match;
		this.firstLine = firstLine;
		this.lastLine = lastLine;
		this.firstColumn = firstColumn;
		this.lastColumn = lastColumn;
	}

	/**
	 * @param word a word
	 * @return true if the word stands in this zone, outside of the tag match itself
	 */
	public boolean isWordInZone(String word) {
		for (DocumentArea area : this.index.getAreas(word)) {
			int line = this.sd.getLine(area.getStart());
			if (line >= this.firstLine && line <= this.lastLine && area.isDistinct(this.match)
					&& this.sd.getColumn(area.getEnd()) >= this.firstColumn && this.sd.getColumn(area.getStart()) <= this.lastColumn) {
				return true;
			}
		}
		return false;
	}
}
