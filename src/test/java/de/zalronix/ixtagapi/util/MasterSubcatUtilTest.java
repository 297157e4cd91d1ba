/*
 * Checks that the first two numbers of an identifier give master and subcat.
 */
package de.zalronix.ixtagapi.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MasterSubcatUtilTest {

	@Test
	public void masterAndSubcategoryOfATrainingIdentifier() {
		assertEquals(12, MasterSubcatUtil.getMaster("12_7_invoice_number"));
		assertEquals(7, MasterSubcatUtil.getSubcat("12_7_invoice_number"));
		assertEquals(7, MasterSubcatUtil.getSubcat("12_7"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void anIdentifierWithoutNumbersIsRefused() {
		// The part after 12 is no number, so no subcat can be read.
		MasterSubcatUtil.getSubcat("12_invoice");
	}
}
