package de.zalronix.ixtagapi.zones;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The words around a tag match. The zones are nested rectangles on the tag match's page, each
 * reaching the given number of lines above and below the tag match's lines and columns left and
 * right of its columns:
 * <ul>
 * <li>red: 1 line, 20 columns: close to the tag match</li>
 * <li>green: 3 lines, 40 columns</li>
 * <li>light green: 6 lines, 60 columns</li>
 * <li>blue: the whole page</li>
 * </ul>
 */
public class ZoneProvider {

	private final StreamedDocument sd;
	private final ZoneReverseIndex index;
	private final TagMatch match;

	public ZoneProvider(StreamedDocument sd, ZoneReverseIndex index, TagMatch match) {
		this.sd = sd;
		this.index = index;
		this.match = match;
	}

	/**
	 * @param word a word
	 * @return the areas where the word stands in the document
	 */
	public Iterable<DocumentArea> candidates(String word) {
		return this.index.getAreas(word);
	}

	/**
	 * @param word a word
	 * @param maxdistance the maximum Levenshtein distance
	 * @return the areas of the document's words within that distance of the word
	 */
	public Iterable<DocumentArea> candidatesLevenshteinDistance(String word, int maxdistance) {
		String lower = word.toLowerCase();
		List<DocumentArea> result = new ArrayList<DocumentArea>();
		for (String other : this.index.getWords()) {
			if (Math.abs(other.length() - lower.length()) <= maxdistance && levenshtein(lower, other) <= maxdistance) {
				result.addAll(this.index.getAreas(other));
			}
		}
		return result;
	}

	public Zone getRed() {
		return this.createZone(1, 20);
	}

	public Zone getGreen() {
		return this.createZone(3, 40);
	}

	public Zone getLightGreen() {
		return this.createZone(6, 60);
	}

	public Zone getBlue() {
		return this.createZone(Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
	}

	private Zone createZone(int lines, int columns) {
		int start = this.match.getStartInStream();
		int end = this.match.getEndInStream();
		DocumentArea page = this.sd.getPageArea(start);
		int firstLine = Math.max(this.sd.getLine(start) - lines, this.sd.getLine(page.getStart()));
		int lastLine = Math.min(this.sd.getLine(end) + lines, this.sd.getLine(page.getEnd()));
		int firstColumn = Math.min(this.sd.getColumn(start), this.sd.getColumn(end)) - columns;
		int lastColumn = Math.max(this.sd.getColumn(start), this.sd.getColumn(end)) + columns;
		return new Zone(this.sd, this.index, new DocumentArea(start, end, 0), firstLine, lastLine, firstColumn, lastColumn);
	}

	private static int levenshtein(String a, String b) {
		int[] previous = new int[b.length() + 1];
		int[] current = new int[b.length() + 1];
		for (int j = 0; j <= b.length(); j++) {
			previous[j] = j;
		}
		for (int i = 1; i <= a.length(); i++) {
			current[0] = i;
			for (int j = 1; j <= b.length(); j++) {
				int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
				current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
			}
			int[] swap = previous;
			previous = current;
			current = swap;
		}
		return previous[b.length()];
	}
}
