/*
 * Runs whole trainings through the service the way the host runs them, one test per setting. Each
 * test builds generated invoices from fixed seeds, trains under its own identifier, and checks the
 * captured log, the stored check-up and the stored categorizer. Because the service is shared
 * across the test run, each identifier must stay unique.
 */
package de.zalronix.ixtag.bin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.zalronix.ixtag.TestHost;
import de.zalronix.ixtagapi.IXTCategorizer;
import de.zalronix.ixtagapi.domain.CheckUpDTO;
import de.zalronix.ixtagapi.domain.IXTSettingsDTO;
import de.zalronix.ixtagapi.domain.TagCategoryCollectionDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;

/**
 * Trainings started through the service as the host starts them, for each setting the code offers.
 */
public class IXTagTrainingTest {

	/**
	 * A fixed seed yields the same invoices on every run, so expected counts in the log stay
	 * stable.
	 */
	private static List<String> invoices(long seed, int count) {
		Random random = new Random(seed);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			texts.add(TestHost.invoice(random, true));
		}
		return texts;
	}

	/**
	 * The number picks the categorizer type, and the evaluator is switched off so that only that
	 * categorizer is trained and stored.
	 */
	private static IXTSettingsDTO settings(int categorizer) {
		IXTSettingsDTO settings = new IXTSettingsDTO();
		settings.setCategorizer(categorizer);
		settings.setUseevaluator(false);
		return settings;
	}

	private static void assertPicksValues(String identifier) throws Exception {
		IXTCategorizer categorizer = TestHost.stored(identifier);
		// Seed 99 gives three new invoices; all three must have their value among the best-rated
		// matches.
		assertEquals(3, TestHost.rightFirst(categorizer, new Random(99), 3));
	}

	@Test
	public void defaultTrainingWithTestDocumentsStoresCategorizerCheckUpAndTypeOfMatch() throws Exception {
		// This uses 12 training and 3 test invoices with the default settings.
		String log = TestHost.train("1_11_default", new IXTSettingsDTO(), invoices(1, 12), invoices(2, 3));
		// every "true" and four times as many "false" candidates of each trainings document
		assertTrue(log, log.contains("Prepared 60 training documents."));
		assertTrue(log, log.contains("Not enough trainingsmaterial for evaluator (2)"));
		assertFalse(TestHost.stored("1_11_default") instanceof EvaluatingCategorizer);
		assertPicksValues("1_11_default");

		CheckUpDTO checkup = TestHost.service().loadCheckUpByIdentifier("1_11_default");
		// All 15 documents carry a right value, so each one is counted either as found or as
		// missed.
		assertEquals(15, checkup.getAlltrues() + checkup.getAllfalses());
		assertTrue(checkup.getAlltrues() >= 13);
		List<TagCategoryCollectionDTO> collections = TestHost.service().loadTagCategoryCollectionByIdentifierWOD("1_11_default");
		int perfect = 0;
		for (TagCategoryCollectionDTO collection : collections) {
			perfect += collection.getTypeofmatch() == 2 ? 1 : 0;
		}
		// Each document counted as found must also be marked perfect (typeofmatch 2) in its stored
		// collection.
		assertEquals(checkup.getAlltrues(), perfect);
	}

	@Test
	public void svmWithProbabilitiesWithoutTestDocumentsValidatesCrosswise() throws Exception {
		// With an empty test list, training falls back to cross-validation on the training set.
		String log = TestHost.train("1_12_crossvalidation", settings(3), invoices(3, 12), Collections.<String> emptyList());
		assertTrue(log, log.contains("Could not find a valid test set. Starting cross validation of trainingsset!"));
		assertPicksValues("1_12_crossvalidation");
	}

	@Test
	public void svm() throws Exception {
		TestHost.train("1_13_svm", settings(0), invoices(4, 12), invoices(5, 3));
		assertPicksValues("1_13_svm");
	}

	@Test
	public void deepBeliefNetwork() throws Exception {
		TestHost.train("1_14_dbn", settings(1), invoices(6, 12), invoices(7, 3));
		assertPicksValues("1_14_dbn");
	}

	@Test
	public void oneClassSvm() throws Exception {
		// Five invoices are used here, and one hit is enough.
		TestHost.train("1_15_oneclass", settings(2), invoices(8, 12), invoices(9, 3));
		// trained on the right values only, it finds fewer of them in new invoices
		assertTrue(TestHost.rightFirst(TestHost.stored("1_15_oneclass"), new Random(99), 5) >= 1);
	}

	@Test
	public void tinyFeatureVector() throws Exception {
		IXTSettingsDTO settings = settings(3);
		// This shrinks the feature vector while keeping SVM with probabilities as the categorizer.
		settings.setFeatureVector(1);
		TestHost.train("1_16_tiny", settings, invoices(10, 12), invoices(11, 3));
		assertPicksValues("1_16_tiny");
	}

	@Test
	public void skipCleanVector() throws Exception {
		IXTSettingsDTO settings = settings(3);
		settings.setSkipCleanVector(true);
		String log = TestHost.train("1_17_noclean", settings, invoices(12, 12), invoices(13, 3));
		// Each skip flag removes only its own step from the log and leaves the other one in place.
		assertFalse(log, log.contains("Cleaning vector..."));
		assertTrue(log, log.contains("Reducing vector..."));
		assertPicksValues("1_17_noclean");
	}

	@Test
	public void skipReduceVector() throws Exception {
		IXTSettingsDTO settings = settings(3);
		settings.setSkipReduceVector(true);
		String log = TestHost.train("1_18_noreduce", settings, invoices(14, 12), invoices(15, 3));
		assertTrue(log, log.contains("Cleaning vector..."));
		assertFalse(log, log.contains("Reducing vector..."));
		assertPicksValues("1_18_noreduce");
	}

	@Test
	public void deepSemanticFeatureDetectionOnlyWhenNotFast() throws Exception {
		IXTSettingsDTO settings = settings(3);
		settings.setDsfddetection(true);
		settings.setTrainType(IXTSettingsDTO.TrainSettings.custom);
		// The custom train type is used first.
		String log = TestHost.train("1_19_dsfd", settings, invoices(16, 12), invoices(17, 3));
		// only the automatic detection lists the best features
		assertFalse(log, log.contains("Best features"));
		assertPicksValues("1_19_dsfd");

		// The same settings object is changed and trained again on the same seeds under a new
		// identifier, so only the train type differs.
		settings.setTrainType(IXTSettingsDTO.TrainSettings.fast);
		log = TestHost.train("1_20_fast", settings, invoices(16, 12), invoices(17, 3));
		assertTrue(log, log.contains("Best features"));
	}

	@Test
	public void evaluatorLearnsFromTheFalsePositivesOfTheCategorizer() throws Exception {
		// the invoice number line is repeated, the first or the second is marked: the categorizer
		// takes the other one too
		List<String> texts = new ArrayList<String>();
		// For an even index the first copy of the value is marked, for an odd index the second;
		// both copies follow the same "Invoice No:" label.
		for (String text : invoices(19, 12)) {
			String value = TestHost.value(text);
			// For example, "Invoice No: [[R1234]]" becomes "Invoice No: [[R1234]]" followed by a
			// line "Invoice No: R1234" for an even index.
			String lines = texts.size() % 2 == 0 ? "[[" + value + "]]\nInvoice No: " + value : value + "\nInvoice No: [[" + value + "]]";
			texts.add(text.replace("[[" + value + "]]", lines));
		}
		IXTSettingsDTO settings = new IXTSettingsDTO();
		// An evaluator is set, together with a false rate, so the trainer sees the categorizer's
		// false positives.
		settings.setEvaluator(0);
		settings.setFalseRate(1);
		String log = TestHost.train("1_23_evaluator", settings, texts, Collections.<String> emptyList());
		assertTrue(log, log.contains("2. Evaluator"));
		assertFalse(log, log.contains("Not enough trainingsmaterial"));
		assertTrue(TestHost.stored("1_23_evaluator") instanceof EvaluatingCategorizer);
		CheckUpDTO checkup = TestHost.service().loadCheckUpByIdentifier("1_23_evaluator");
		// No test documents are given, so the check-up covers the 12 training documents.
		assertEquals(12, checkup.getAlltrues() + checkup.getAllfalses());
	}

	@Test
	public void iTagBoosterStaysInForceAfterStoringAndLoading() throws Exception {
		IXTSettingsDTO settings = settings(3);
		settings.setItagused(true);
		settings.setItagns("invoice");
		settings.setItaglabel("code");
		// The property name joins the namespace and label set above, and the pattern fits one
		// capital letter followed by four digits.
		System.setProperty("itag.invoice.code", "[A-Z][0-9]{4}");
		try {
			String log = TestHost.train("1_24_booster", settings, invoices(20, 12), invoices(21, 3));
			assertTrue(log, log.contains("Using Booster..."));
			// one triple of the right value for each document, though values share their place
			assertEquals(log, 15, log.split("= true").length - 1);
		} finally {
			// The property is cleared even on failure, so later tests run without this rule.
			System.clearProperty("itag.invoice.code");
		}
		// without a rule ITag confirms nothing, and the booster drops what iXTag alone would find
		assertEquals(0, TestHost.rightFirst(TestHost.stored("1_24_booster"), new Random(99), 3));
	}

	@Test
	public void withoutTrueOrFalseCandidatesNoCategorizerIsStored() throws Exception {
		List<String> unmarked = new ArrayList<String>();
		// Removing the markers leaves no right value, so no true candidate exists.
		for (String text : invoices(18, 3)) {
			unmarked.add(text.replace("[[", "").replace("]]", ""));
		}
		String log = TestHost.train("1_21_notrue", settings(3), unmarked, Collections.<String> emptyList());
		assertTrue(log, log.contains("Could not find a valid trainset."));
		assertNull(TestHost.stored("1_21_notrue"));

		// Each document is just the marked value, so it has no other candidate to serve as false.
		log = TestHost.train("1_22_nofalse", settings(3), Collections.nCopies(3, "[[R1234]]"), Collections.<String> emptyList());
		assertTrue(log, log.contains("Could not find a valid trainset."));
		assertNull(TestHost.stored("1_22_nofalse"));
	}
}
