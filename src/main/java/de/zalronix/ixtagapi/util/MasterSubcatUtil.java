package de.zalronix.ixtagapi.util;

/**
 * Reads the master (tenant) and subcategory numbers out of a training identifier. A training
 * identifier has the form {@code <master>_<subcat>} or {@code <master>_<subcat>_<name>}, e.g.
 * {@code 1_7_invoicenumber}.
 */
public final class MasterSubcatUtil {

	private MasterSubcatUtil() {
	}

	public static int getMaster(String identifier) {
		return part(identifier, 0);
	}

	public static int getSubcat(String identifier) {
		return part(identifier, 1);
	}

	private static int part(String identifier, int index) {
		String[] parts = identifier.split("_", 3);
		try {
			return Integer.parseInt(parts[index]);
		} catch (RuntimeException e) {
			throw new IllegalArgumentException("'" + identifier + "' is no training identifier of the form <master>_<subcat>[_<name>]!", e);
		}
	}
}
