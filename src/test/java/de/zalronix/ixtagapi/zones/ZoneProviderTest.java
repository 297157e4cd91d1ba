/*
 * Builds a two-page document around the match R1234 and checks which words fall into the four
 * nested zones and which words candidates finds. Page one holds Company, Total, the match line
 * with Far pushed 70 columns right, Date, Bank and Footer, spaced by empty lines. Next is the only
 * word on page two.
 */
package de.zalronix.ixtagapi.zones;

import static org.junit.Assert.assertEquals;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.contex.impl.document.DocumentStreamer;
import de.zalronix.contex.interfaces.document.CDocument;
import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The zones around a tag match and the candidates of a word.
 */
public class ZoneProviderTest {

	private static final String TEXT = "Company\n\nTotal\nInvoice No: R1234" + " ".repeat(70) + "Far\nDate\n\n\nBank\n\n\n\n\nFooter\fNext";

	private static ZoneProvider provider() {
		StreamedDocument sd = DocumentStreamer.transform(new CDocument(TEXT), null);
		int start = TEXT.indexOf("R1234");
		// The end is inclusive, so R1234's five characters run from start to start + 4.
		return new ZoneProvider(sd, new ZoneReverseIndex(sd), new TagMatch(start, start + 4, "R1234", "candidate"));
	}

	private static String inZones(ZoneProvider zones, String word) {
		return zones.getRed().isWordInZone(word) + "," + zones.getGreen().isWordInZone(word) + ","
				+ zones.getLightGreen().isWordInZone(word) + "," + zones.getBlue().isWordInZone(word);
	}

	@Test
	public void zonesAreNestedRedNearestBlueTheWholePage() {
		ZoneProvider zones = provider();
		assertEquals("true,true,true,true", inZones(zones, "Invoice"));
		// The lower-case total still hits, so the zone check ignores case.
		assertEquals("true,true,true,true", inZones(zones, "total"));
		assertEquals("false,true,true,true", inZones(zones, "Company"));
		assertEquals("false,false,true,true", inZones(zones, "Bank"));
		assertEquals("false,false,false,true", inZones(zones, "Footer"));
		// Far shares the match's line but lies more than 70 columns away, so only the page-wide
		// zone holds it.
		assertEquals("false,false,false,true", inZones(zones, "Far"));
		// neither the tag match itself nor another page
		assertEquals("false,false,false,false", inZones(zones, "R1234"));
		assertEquals("false,false,false,false", inZones(zones, "Next"));
	}

	@Test
	public void candidatesOfAWordIgnoreCaseAndAllowTheLevenshteinDistance() {
		ZoneProvider zones = provider();
		assertEquals(1, count(zones.candidates("INVOICE")));
		// Without a distance, case is ignored but a changed letter is not.
		assertEquals(0, count(zones.candidates("invoise")));
		assertEquals(1, count(zones.candidatesLevenshteinDistance("Invoise", 1)));
		// Imvoize differs from Invoice in two letters (m for n, z for c), so it needs a distance
		// of 2.
		assertEquals(0, count(zones.candidatesLevenshteinDistance("Imvoize", 1)));
		assertEquals(1, count(zones.candidatesLevenshteinDistance("Imvoize", 2)));
	}

	/**
	 * candidates yields an Iterable, so the areas are copied into a list to be counted.
	 */
	private static int count(Iterable<DocumentArea> areas) {
		List<DocumentArea> list = new ArrayList<DocumentArea>();
		areas.forEach(list::add);
		return list.size();
	}
}
