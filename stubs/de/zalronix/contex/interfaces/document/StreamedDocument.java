package de.zalronix.contex.interfaces.document;

import de.zalronix.contex.impl.document.DocumentArea;

import java.util.Iterator;

/**
 * Stand-in for the contex host's interface: a document as one stream of characters (its pages
 * joined by '\f'), with lookups from an offset in the stream to its page, line, column and word.
 * Pages, lines and words are counted from 1, columns from 0; areas are start..end inclusive.
 */
public interface StreamedDocument {

	/** The pages' texts joined with a '\f' between pages. */
	public String getStream();

	public CDocument getOriginalDocument();

	/** The page (from 1) of the offset, -1 outside the stream; a '\f' belongs to the page before. */
	public int getPage(int offset);

	/** The text of the offset's page (without the '\f'), null outside the stream. */
	public DocumentArea getPageArea(int offset);

	/** The line (from 1, over the whole document) of the offset, -1 outside the stream. */
	public int getLine(int offset);

	/** The line on its page (from 1) of the offset, -1 outside the stream. */
	public int getLineOnPage(int offset);

	/** The text of a line (from 1, without its '\n' or '\f'). */
	public DocumentArea getLineAreaAt(int line);

	/** The offset minus the start of its line (from 0), -1 outside the stream. */
	public int getColumn(int offset);

	/** The length of the longest line. */
	public int getMaxColumns();

	/** The word (from 1) the offset lies in, -1 when it lies in no word. */
	public int getWord(int offset);

	/** The area of a word (from 1 to getWordCount()). */
	public DocumentArea getWordAreaAt(int index);

	public int getWordCount();

	/** The areas of all words in document order. */
	public Iterator<DocumentArea> wordAreas();
}
