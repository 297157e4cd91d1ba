/*
 * Builds a two-line document, makes one of its words the tag match, and asks the word features and
 * WordGrabber about that match's neighbours. Each check gets a fresh TagMatchSurrounding from
 * surrounding(). That helper streams the text, places the match at the word's first occurrence,
 * and gives it zones from a reverse index of the same stream. Line one splits into the words
 * Invoice, No, R1234 and due, and line two into Total and 12.50. The colon after No is trimmed
 * off, so No counts as letters only.
 */
package de.zalronix.ixtag.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.zalronix.contex.impl.document.DocumentStreamer;
import de.zalronix.contex.interfaces.document.CDocument;
import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtag.features.util.WordGrabber;
import de.zalronix.ixtag.features.zones.SurroundingTMZoneFeature;
import de.zalronix.ixtag.features.zones.structural.SurroundingLeftTMZoneFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;
import de.zalronix.ixtagapi.zones.ZoneProvider;
import de.zalronix.ixtagapi.zones.ZoneReverseIndex;

import org.junit.Test;

/**
 * The features that look at a tag match and the words before and after it.
 */
public class WordFeaturesTest {

	/**
	 * Stream offsets are Invoice 0..6, No: 8..10, R1234 12..16, due 18..20, the newline 21, Total
	 * 22..26 and 12.50 28..32.
	 */
	private static final String TEXT = "Invoice No: R1234 due\nTotal 12.50";

	private static TagMatchSurrounding surrounding(String value) {
		StreamedDocument sd = DocumentStreamer.transform(new CDocument(TEXT), null);
		int start = TEXT.indexOf(value);
		// The end is inclusive, so R1234 starting at 12 ends at 16; indexOf finds only the first
		// occurrence, so each value used must occur once in TEXT.
		TagMatch match = new TagMatch(start, start + value.length() - 1, value, "candidate");
		TagMatchSurrounding surrounding = new TagMatchSurrounding();
		surrounding.setDocument(sd);
		surrounding.setMatch(match);
		surrounding.setZones(new ZoneProvider(sd, new ZoneReverseIndex(sd), match));
		return surrounding;
	}

	@Test
	public void shapesOfTheWordsBeforeAndAfterOnTheSameLine() {
		assertTrue(new WordAfterContainsDigitsFeature(1).isFeatureAvailable(surrounding("No")));
		assertFalse(new WordAfterContainsDigitsFeature(1).isFeatureAvailable(surrounding("R1234")));
		assertTrue(new WordAfterContainsLettersOnlyFeature(1).isFeatureAvailable(surrounding("R1234")));
		assertFalse(new WordAfterContainsLettersOnlyFeature(1).isFeatureAvailable(surrounding("No")));
		// Two words on from No comes due (No, then R1234, then due), and due has letters only.
		assertTrue(new WordAfterContainsLettersOnlyFeature(2).isFeatureAvailable(surrounding("No")));
		assertTrue(new WordBeforeContainsDigitsFeature(1).isFeatureAvailable(surrounding("due")));
		assertTrue(new WordBeforeContainsLettersOnlyFeature(1).isFeatureAvailable(surrounding("R1234")));
		assertFalse(new WordBeforeContainsLettersOnlyFeature(1).isFeatureAvailable(surrounding("due")));
		// the next line's words don't count
		assertFalse(new WordAfterContainsLettersOnlyFeature(1).isFeatureAvailable(surrounding("due")));
		assertFalse(new WordBeforeContainsLettersOnlyFeature(1).isFeatureAvailable(surrounding("Total")));
	}

	@Test
	public void noWordsBeyondTheDocument() {
		// The third word after Invoice is due (No, R1234, due).
		assertEquals("due", WordGrabber.getWordAfter(surrounding("Invoice"), 3));
		assertNull(WordGrabber.getWordAfter(surrounding("12.50"), 1));
		// Total has only 12.50 after it, so there is no second word.
		assertNull(WordGrabber.getWordAfter(surrounding("Total"), 2));
		assertNull(WordGrabber.getWordBefore(surrounding("Invoice"), 1));
		assertFalse(new WordAfterContainsDigitsFeature(1).isFeatureAvailable(surrounding("12.50")));
	}

	@Test
	public void lengthAndLastWordInLine() {
		assertTrue(new LengthFeature(5).isFeatureAvailable(surrounding("R1234")));
		assertFalse(new LengthFeature(4).isFeatureAvailable(surrounding("R1234")));
		assertTrue(new LastWordInLineFeature().isFeatureAvailable(surrounding("due")));
		// Total is followed by 12.50 on its line, while due is followed by the newline.
		assertFalse(new LastWordInLineFeature().isFeatureAvailable(surrounding("Total")));
	}

	@Test
	public void surroundingWordsAtTheDocumentsEnds() {
		// Invoice is the first word, and in each check the looked-for word lies after the match;
		// the left-zone feature still holds for No there, and for 12.50 after Total.
		assertTrue(new SurroundingTMZoneFeature("No").isFeatureAvailable(surrounding("Invoice")));
		assertTrue(new SurroundingLeftTMZoneFeature("No").isFeatureAvailable(surrounding("Invoice")));
		assertTrue(new SurroundingLeftTMZoneFeature("12.50").isFeatureAvailable(surrounding("Total")));
	}
}
