package de.zalronix.contex.impl.document;

import de.zalronix.contex.interfaces.document.CDocument;
import de.zalronix.contex.interfaces.document.StreamedDocument;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Stand-in for the contex host's streamed document: the pages' texts joined with a '\f' between
 * pages. The starts and ends of all pages, lines and words are computed once in the constructor;
 * every lookup from an offset is a binary search over them.
 * <p>
 * A '\n' belongs to the line it ends, a '\f' to the last line of the page before. A word is a
 * maximal run of non-whitespace characters with the characters that are no letter or digit
 * trimmed off both ends; a run without any letter or digit is no word.
 */
public class DefaultStreamedDocument implements StreamedDocument {

	private final CDocument document;
	private final String stream;

	// page i (from 0): pageStarts[i]..pageEnds[i], its first line is firstLineOfPage[i] (from 0)
	private final int[] pageStarts;
	private final int[] pageEnds;
	private final int[] firstLineOfPage;

	// line i (from 0): lineStarts[i]..lineEnds[i]
	private final int[] lineStarts;
	private final int[] lineEnds;
	private final int maxColumns;

	// word i (from 0): wordStarts[i]..wordEnds[i]
	private final int[] wordStarts;
	private final int[] wordEnds;

	public DefaultStreamedDocument(CDocument document) {
		this.document = document;
		List<String> pages = document == null ? null : document.getPages();
		if (pages == null || pages.isEmpty()) {
			pages = Collections.singletonList("");
		}

		// the stream and its pages
		StringBuilder sb = new StringBuilder();
		pageStarts = new int[pages.size()];
		pageEnds = new int[pages.size()];
		for (int i = 0; i < pages.size(); i++) {
			if (i > 0) {
				sb.append('\f');
			}
			pageStarts[i] = sb.length();
			String page = pages.get(i);
			sb.append(page == null ? "" : page);
			pageEnds[i] = sb.length() - 1;
		}
		stream = sb.toString();
		int length = stream.length();

		// the lines: a line ends before each '\n' and '\f'
		int count = 1;
		for (int i = 0; i < length; i++) {
			char c = stream.charAt(i);
			if (c == '\n' || c == '\f') {
				count++;
			}
		}
		lineStarts = new int[count];
		lineEnds = new int[count];
		int line = 0;
		for (int i = 0; i < length; i++) {
			char c = stream.charAt(i);
			if (c == '\n' || c == '\f') {
				lineEnds[line] = i - 1;
				line++;
				lineStarts[line] = i + 1;
			}
		}
		lineEnds[line] = length - 1;
		int max = 0;
		for (int i = 0; i < count; i++) {
			max = Math.max(max, lineEnds[i] - lineStarts[i] + 1);
		}
		maxColumns = max;

		firstLineOfPage = new int[pageStarts.length];
		for (int i = 0; i < pageStarts.length; i++) {
			firstLineOfPage[i] = floor(lineStarts, pageStarts[i]);
		}

		// the words
		int[] starts = new int[16];
		int[] ends = new int[16];
		int words = 0;
		int i = 0;
		while (i < length) {
			while (i < length && Character.isWhitespace(stream.charAt(i))) {
				i++;
			}
			int runStart = i;
			while (i < length && !Character.isWhitespace(stream.charAt(i))) {
				i++;
			}
			int start = runStart;
			int end = i - 1;
			while (start <= end && !Character.isLetterOrDigit(stream.charAt(start))) {
				start++;
			}
			while (end >= start && !Character.isLetterOrDigit(stream.charAt(end))) {
				end--;
			}
			if (start <= end) {
				if (words == starts.length) {
					starts = Arrays.copyOf(starts, words * 2);
					ends = Arrays.copyOf(ends, words * 2);
				}
				starts[words] = start;
				ends[words] = end;
				words++;
			}
		}
		wordStarts = Arrays.copyOf(starts, words);
		wordEnds = Arrays.copyOf(ends, words);
	}

	/**
	 * The index of the last start that is not after the offset, -1 when there is none.
	 */
	private static int floor(int[] starts, int offset) {
		int found = Arrays.binarySearch(starts, offset);
		return found >= 0 ? found : -found - 2;
	}

	private boolean outside(int offset) {
		return offset < 0 || offset > stream.length();
	}

	@Override
	public String getStream() {
		return stream;
	}

	@Override
	public CDocument getOriginalDocument() {
		return document;
	}

	@Override
	public int getPage(int offset) {
		if (outside(offset)) {
			return -1;
		}
		return floor(pageStarts, offset) + 1;
	}

	@Override
	public DocumentArea getPageArea(int offset) {
		if (outside(offset)) {
			return null;
		}
		int page = floor(pageStarts, offset);
		return new DocumentArea(pageStarts[page], pageEnds[page], 0);
	}

	@Override
	public int getLine(int offset) {
		if (outside(offset)) {
			return -1;
		}
		return floor(lineStarts, offset) + 1;
	}

	@Override
	public int getLineOnPage(int offset) {
		if (outside(offset)) {
			return -1;
		}
		return floor(lineStarts, offset) - firstLineOfPage[floor(pageStarts, offset)] + 1;
	}

	@Override
	public DocumentArea getLineAreaAt(int line) {
		if (line < 1 || line > lineStarts.length) {
			throw new IndexOutOfBoundsException("Line " + line + " of " + lineStarts.length);
		}
		return new DocumentArea(lineStarts[line - 1], lineEnds[line - 1], 0);
	}

	@Override
	public int getColumn(int offset) {
		if (outside(offset)) {
			return -1;
		}
		return offset - lineStarts[floor(lineStarts, offset)];
	}

	@Override
	public int getMaxColumns() {
		return maxColumns;
	}

	@Override
	public int getWord(int offset) {
		int word = floor(wordStarts, offset);
		if (word < 0 || offset > wordEnds[word]) {
			return -1;
		}
		return word + 1;
	}

	@Override
	public DocumentArea getWordAreaAt(int index) {
		if (index < 1 || index > wordStarts.length) {
			throw new IndexOutOfBoundsException("Word " + index + " of " + wordStarts.length);
		}
		return new DocumentArea(wordStarts[index - 1], wordEnds[index - 1], 0);
	}

	@Override
	public int getWordCount() {
		return wordStarts.length;
	}

	@Override
	public Iterator<DocumentArea> wordAreas() {
		return new Iterator<DocumentArea>() {
			private int next = 1;

			@Override
			public boolean hasNext() {
				return next <= wordStarts.length;
			}

			@Override
			public DocumentArea next() {
				if (!hasNext()) {
					throw new NoSuchElementException();
				}
				return getWordAreaAt(next++);
			}
		};
	}
}
