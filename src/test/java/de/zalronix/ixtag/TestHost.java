package de.zalronix.ixtag;

import de.zalronix.contex.interfaces.document.CDocument;
import de.zalronix.ixtag.example.ExampleHost;
import de.zalronix.ixtagapi.IXTCategorizer;
import de.zalronix.ixtagapi.IXTTagMatch;
import de.zalronix.ixtagapi.IXTagPersistorService;
import de.zalronix.ixtagapi.domain.IXTCategorizerDTO;
import de.zalronix.ixtagapi.domain.IXTDocumentCollectionDTO;
import de.zalronix.ixtagapi.domain.IXTSettingsDTO;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Random;

/**
 * The module started once per test run as the host starts it, and generated invoices.
 */
public final class TestHost {

	/**
	 * One module for the whole JVM, shared by all test classes. Identifiers must therefore differ
	 * between tests.
	 */
	private static IXTagPersistorService service;

	private TestHost() {
	}

	/**
	 * Synchronized so that tests running at once start the module only once. DB_CLOSE_DELAY=-1
	 * keeps the in-memory H2 database alive between connections. NON_KEYWORDS=UNKNOWN lets UNKNOWN
	 * be used as a plain name.
	 */
	public static synchronized IXTagPersistorService service() throws Exception {
		if (service == null) {
			service = ExampleHost.startModule("jdbc:h2:mem:ixtagtest;DB_CLOSE_DELAY=-1;NON_KEYWORDS=UNKNOWN");
		}
		return service;
	}

	/**
	 * An invoice whose value R#### follows "Invoice No:"; other codes of the same shape (customer,
	 * order) stand elsewhere. The value is marked with [[ ]] if wanted.
	 */
	public static String invoice(Random random, boolean marked) {
		String[] companies = { "ACME Trading GmbH", "Bolt Tools AG", "Cedar Supplies Ltd", "Delta Parts KG", "Echo Office GmbH" };
		String[] items = { "Widgets", "Gadgets", "Screws", "Paper", "Cables", "Toner" };
		// The value runs from R1000 to R9999, the same shape as the customer and order codes. Only
		// the context tells them apart.
		String value = "R" + (1000 + random.nextInt(9000));
		String[] head = { "Invoice No: " + (marked ? "[[" + value + "]]" : value), "Date: " + (10 + random.nextInt(18)) + ".0" + (1 + random.nextInt(9)) + ".2026",
				"Customer: K" + (1000 + random.nextInt(9000)), "Order: A" + (1000 + random.nextInt(9000)) };
		// Fisher-Yates shuffle, so "Invoice No:" stands at a different head line each time. A
		// seeded random gives the same order on every run.
		for (int i = head.length - 1; i > 0; i--) {
			int j = random.nextInt(i + 1);
			String swap = head[i];
			head[i] = head[j];
			head[j] = swap;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(companies[random.nextInt(companies.length)]).append("\nMain Street ").append(1 + random.nextInt(99)).append("\n")
				.append(10000 + random.nextInt(89999)).append(" Springfield\n\n");
		for (String line : head) {
			sb.append(line).append("\n");
		}
		sb.append("\nPos Item Amount\n");
		int positions = 2 + random.nextInt(4);
		for (int i = 1; i <= positions; i++) {
			sb.append(i).append(" ").append(items[random.nextInt(items.length)]).append(" ").append(random.nextInt(99)).append(".").append(10 + random.nextInt(89)).append("\n");
		}
		sb.append("Total ").append(100 + random.nextInt(899)).append(".").append(10 + random.nextInt(89)).append("\n");
		return sb.toString();
	}

	/**
	 * @return the value marked in a text
	 */
	public static String value(String marked) {
		// The first "[[ ]]" pair is taken. A text without markers throws
		// StringIndexOutOfBoundsException.
		return marked.substring(marked.indexOf("[[") + 2, marked.indexOf("]]"));
	}

	/**
	 * Saves the settings and the example documents under the identifier, trains through the
	 * service and waits for the end.
	 * 
	 * @return the training's log
	 */
	public static String train(String identifier, IXTSettingsDTO settings, List<String> texts, List<String> tests) throws Exception {
		IXTagPersistorService service = service();
		settings.setIdentifier(identifier);
		service.saveSettings(settings);
		for (String text : texts) {
			save(service, identifier, text, false);
		}
		for (String text : tests) {
			save(service, identifier, text, true);
		}
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Swaps System.out for the whole JVM so the training's output is captured. The finally
		// block restores it even when training throws.
		System.setOut(new PrintStream(new TeeStream(out, log), true));
		try {
			service.startTraining(identifier);
			// Polls every 100 ms, with no upper bound on the wait.
			while (service.isInTraining(identifier)) {
				Thread.sleep(100);
			}
		} finally {
			System.setOut(out);
		}
		return log.toString();
	}

	private static void save(IXTagPersistorService service, String identifier, String text, boolean test) {
		IXTDocumentCollectionDTO collection = ExampleHost.createCollection(text, test);
		collection.setIdentifier(identifier);
		service.save(collection);
	}

	/**
	 * @return the categorizer stored under the identifier, loaded back through the service
	 */
	public static IXTCategorizer stored(String identifier) throws Exception {
		IXTCategorizerDTO dto = service().loadCategorizerByIdentifier(identifier);
		// Null when no categorizer is stored under the identifier.
		return dto == null ? null : dto.getCategorizer();
	}

	/**
	 * @return in how many of the new invoices the invoice's value is among the categorizer's best
	 *         matches (SVM and one-class SVM rate every match they find alike)
	 */
	public static int rightFirst(IXTCategorizer categorizer, Random random, int invoices) {
		int right = 0;
		for (int i = 0; i < invoices; i++) {
			String text = invoice(random, true);
			// The markers are stripped, so the categorizer sees only the plain text.
			List<IXTTagMatch> matches = ExampleHost.classify(categorizer, new CDocument(text.replace("[[", "").replace("]]", "")));
			for (IXTTagMatch match : matches) {
				// Takes the first match's certainty as the best. Every match tied with it counts
				// when its value is the right one. An empty result counts nothing.
				if (match.getCertainty() == matches.get(0).getCertainty() && match.getMatch().getTagValue().equals(value(text))) {
					right++;
				}
			}
		}
		return right;
	}

	/**
	 * Writes to the console and to the log.
	 */
	private static class TeeStream extends OutputStream {

		private final PrintStream out;
		private final ByteArrayOutputStream log;

		TeeStream(PrintStream out, ByteArrayOutputStream log) {
			this.out = out;
			this.log = log;
		}

		@Override
		public void write(int b) {
			// Every byte goes to the console and to the log alike, so the output stays visible
			// while it is captured.
			out.write(b);
			log.write(b);
		}

		@Override
		public void write(byte[] b, int off, int len) {
			out.write(b, off, len);
			log.write(b, off, len);
		}
	}
}
