/*
 * Loads the iXTag module against an in-memory H2 database, trains a categorizer from marked
 * example texts and prints what it picks in other texts. main gets the service from startModule
 * and stores the settings under one fixed identifier, optionally overridden from a properties
 * file. It turns each training file into a collection with createCollection, starts the training
 * and polls until it ends, then prints the check-up. Finally it runs classify with the stored
 * categorizer over each file of the second folder. createCollection and classify both take their
 * candidates from words, so training and classification see the same word spans.
 */
package de.zalronix.ixtag.example;

import de.zalronix.contex.execution.ExecutionContext;
import de.zalronix.contex.execution.ExecutionContextHolder;
import de.zalronix.contex.execution.ctx.Tenant;
import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.contex.impl.document.DocumentStreamer;
import de.zalronix.contex.interfaces.document.CDocument;
import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtag.service.IXTagPersistorServiceModule;
import de.zalronix.ixtagapi.IXTCategorizer;
import de.zalronix.ixtagapi.IXTTagMatch;
import de.zalronix.ixtagapi.IXTagPersistorService;
import de.zalronix.ixtagapi.domain.CategoryTagMatchDTO;
import de.zalronix.ixtagapi.domain.CheckUpDTO;
import de.zalronix.ixtagapi.domain.IXTCategorizerDTO;
import de.zalronix.ixtagapi.domain.IXTDocumentCollectionDTO;
import de.zalronix.ixtagapi.domain.IXTDocumentDTO;
import de.zalronix.ixtagapi.domain.IXTSettingsDTO;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

import org.h2.jdbcx.JdbcDataSource;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.support.GenericApplicationContext;

/**
 * Example host: does the contex server's part in loading the iXTag module, then trains on the
 * example documents of TRAINDIR and picks the values in the documents of CLASSIFYDIR.
 * 
 * Usage: ExampleHost TRAINDIR CLASSIFYDIR [SETTINGS]
 */
public class ExampleHost {

	/**
	 * main uses this one key for the settings, every collection, the training, the check-up and
	 * the stored categorizer alike.
	 */
	public static final String IDENTIFIER = "1_1_example";

	public static void main(String[] args) throws Exception {
		// Two folders are required; the settings file is the optional third argument.
		if (args.length < 2) {
			System.out.println("Usage: ExampleHost TRAINDIR CLASSIFYDIR [SETTINGS]");
			return;
		}
		// DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive after its last connection
		// closes, so the schema built by updateDatabase stays for later connections;
		// NON_KEYWORDS=UNKNOWN lets UNKNOWN be used as a plain identifier instead of a keyword.
		IXTagPersistorService service = startModule("jdbc:h2:mem:ixtag;DB_CLOSE_DELAY=-1;NON_KEYWORDS=UNKNOWN");
		// null means the module's start() returned false.
		if (service == null) {
			System.out.println("The iXTag service is switched off.");
			return;
		}
		// Starts from the DTO's defaults; only keys present in the file change them.
		IXTSettingsDTO settings = new IXTSettingsDTO();
		if (args.length > 2) {
			Properties properties = new Properties();
			try (Reader reader = new FileReader(args[2])) {
				properties.load(reader);
			}
			// Each property key is matched to the setter of the same name and its string is
			// converted to that setter's type, e.g. falseRate=2 calls setFalseRate(2) and
			// trainType=custom sets the enum; a key with no writable property makes this call
			// throw.
			new BeanWrapperImpl(settings).setPropertyValues(properties);
		}
		// Set after the file is applied, so a settings file cannot change the identifier.
		settings.setIdentifier(IDENTIFIER);
		service.saveSettings(settings);
		// Files come sorted by name; a name starting with "test", e.g. test1.txt, puts that
		// collection in the test set.
		for (File file : textFiles(args[0])) {
			IXTDocumentCollectionDTO collection = createCollection(read(file), file.getName().startsWith("test"));
			collection.setDocumentTitle(file.getName());
			collection.setIdentifier(IDENTIFIER);
			service.save(collection);
		}
		// The loop waits, checking every 200 ms, until isInTraining reports false; there is no
		// timeout.
		service.startTraining(IDENTIFIER);
		while (service.isInTraining(IDENTIFIER)) {
			Thread.sleep(200);
		}
		CheckUpDTO checkup = service.loadCheckUpByIdentifier(IDENTIFIER);
		System.out.println("Check-up: found " + checkup.getAlltrues() + ", missed " + checkup.getAllfalses() + ", nothing found "
				+ checkup.getTrueunclassified() + ", wrongly found " + checkup.getFalseunclassified() + ", unknown " + checkup.getUnknown());
		IXTCategorizerDTO stored = service.loadCategorizerByIdentifier(IDENTIFIER);
		// The service returns null here when no categorizer was stored for the identifier.
		if (stored == null) {
			System.out.println("No categorizer was stored.");
			return;
		}
		for (File file : textFiles(args[1])) {
			// Classification files are read as they are: no [[ ]] marks are removed, so any
			// brackets stay in the text.
			List<IXTTagMatch> matches = classify(stored.getCategorizer(), new CDocument(read(file)));
			System.out.println(file.getName() + ":");
			for (IXTTagMatch match : matches) {
				System.out.println("  " + match.getMatch().getTagValue() + " (" + match.getCertainty() + ")");
			}
			// Only the best match's description is printed, and only when the categorizer filled
			// it in.
			if (!matches.isEmpty() && matches.get(0).getVectorDescription() != null) {
				System.out.println("  because of:\n" + matches.get(0).getVectorDescription());
			}
		}
	}

	/**
	 * Starts the module as the host does: an H2 database, a parent context with its dataSource,
	 * an execution context for this thread; start(), updateDatabase and initialize.
	 * 
	 * @return the module's service, or null when the module is switched off
	 */
	public static IXTagPersistorService startModule(String url) throws Exception {
		// The same URL and user "sa" are given to updateDatabase below, so the schema is built in
		// the database this dataSource reaches.
		JdbcDataSource dataSource = new JdbcDataSource();
		dataSource.setURL(url);
		dataSource.setUser("sa");
		// The parent context holds only the dataSource bean and is handed to initialize.
		GenericApplicationContext parent = new GenericApplicationContext();
		parent.getBeanFactory().registerSingleton("dataSource", dataSource);
		// the module's context announces its refresh to its parent: take its service from there
		AtomicReference<IXTagPersistorService> service = new AtomicReference<IXTagPersistorService>();
		// Registered before refresh; it skips the parent's own refresh event and takes the service
		// from whichever other context refreshes, since Spring passes a child context's events on
		// to its parent; if several do, the last one wins.
		parent.addApplicationListener((ApplicationListener<ContextRefreshedEvent>) event -> {
			if (event.getApplicationContext() != parent) {
				service.set(event.getApplicationContext().getBean(IXTagPersistorService.class));
			}
		});
		// The parent is refreshed before initialize, so its dataSource and listener are active
		// when the module builds on it.
		parent.refresh();
		ExecutionContextHolder.put(new ExecutionContext(new Tenant(1)));

		IXTagPersistorServiceModule module = new IXTagPersistorServiceModule();
		// When start() fails, nothing is written to the database and main reports the module as
		// switched off.
		if (!module.start()) {
			return null;
		}
		Properties connection = new Properties();
		connection.setProperty("db.driver", "org.h2.Driver");
		connection.setProperty("db.url", url);
		connection.setProperty("db.user", "sa");
		connection.setProperty("db.password", "");
		module.updateDatabase(connection, true, false);
		module.initialize(parent);
		// Still null if no child context refreshed during initialize.
		return service.get();
	}

	/**
	 * Creates the example collection of a document's text: the wanted value is wrapped in [[ ]];
	 * the brackets are removed. The candidates are that value (category "true") and every other
	 * word of the document ("false").
	 */
	public static IXTDocumentCollectionDTO createCollection(String text, boolean test) {
		// Example: "Total: [[42,50]] EUR" gives start 7 and end 14; the text becomes "Total: 42,50
		// EUR" and the value spans 7 to 11 inclusive, so substring(7, 12) is "42,50".
		List<CategoryTagMatchDTO> matches = new ArrayList<CategoryTagMatchDTO>();
		DocumentArea value = null;
		int start = text.indexOf("[[");
		// The search begins after "[["; end > start + 2 rejects an empty "[[]]", which is then
		// left in the text with no "true" candidate.
		int end = text.indexOf("]]", start + 2);
		if (start >= 0 && end > start + 2) {
			// Only the first [[ ]] pair is handled; later pairs stay in the text.
			text = text.substring(0, start) + text.substring(start + 2, end) + text.substring(end + 2);
			// end - 3 is the value's last index after the two opening brackets are dropped: the
			// inclusive end, matching the word areas used below.
			value = new DocumentArea(start, end - 3, 0);
			matches.add(new CategoryTagMatchDTO("true", new TagMatch(start, end - 3, text.substring(start, end - 2), "candidate")));
		}
		CDocument document = new CDocument(text);
		// Words are taken from the text without brackets; a word joins as a "false" candidate only
		// when value.isDistinct accepts its area, or always when no value is marked.
		for (TagMatch word : words(document)) {
			if (value == null || value.isDistinct(new DocumentArea(word.getStartInStream(), word.getEndInStream(), 0))) {
				matches.add(new CategoryTagMatchDTO("false", word));
			}
		}
		IXTDocumentCollectionDTO collection = new IXTDocumentCollectionDTO();
		collection.setDocument(new IXTDocumentDTO(document));
		collection.setTagMatches(matches);
		collection.setTest(test);
		return collection;
	}

	/**
	 * @return the matches that the categorizer finds among the document's words, best first
	 */
	public static List<IXTTagMatch> classify(IXTCategorizer categorizer, CDocument document) {
		// The document is streamed twice, once here and once inside words, so both see the same
		// positions.
		return categorizer.findMatches(DocumentStreamer.transform(document, null), words(document));
	}

	/**
	 * Area ends are inclusive, hence getEnd() + 1 for substring: an area 7 to 11 yields the five
	 * characters 7 to 11.
	 */
	private static List<TagMatch> words(CDocument document) {
		StreamedDocument sd = DocumentStreamer.transform(document, null);
		List<TagMatch> words = new ArrayList<TagMatch>();
		Iterator<DocumentArea> areas = sd.wordAreas();
		while (areas.hasNext()) {
			DocumentArea area = areas.next();
			words.add(new TagMatch(area.getStart(), area.getEnd(), sd.getStream().substring(area.getStart(), area.getEnd() + 1), "candidate"));
		}
		return words;
	}

	private static String read(File file) throws Exception {
		// Always decoded as UTF-8, whatever the platform default is.
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private static List<File> textFiles(String folder) {
		// listFiles returns null when the path is no directory or cannot be read; only names
		// ending in .txt are taken.
		File[] files = new File(folder).listFiles((dir, name) -> name.endsWith(".txt"));
		if (files == null) {
			throw new IllegalArgumentException(folder + " is no folder!");
		}
		// Sorting by path gives a stable order for the training and the output.
		Arrays.sort(files);
		return Arrays.asList(files);
	}
}
