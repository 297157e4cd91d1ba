/*
 * Runs the service's store and load jobs against the module that TestHost starts, and checks what
 * comes back. Each test takes its own identifier of the form master_subcat_name (1_31 to 1_35), so
 * rows from one test don't meet another test's queries. Collections with and without a document,
 * settings, check-ups, status and categorizers are saved and reloaded. The last test starts a
 * training twice and waits for it to end.
 */
package de.zalronix.ixtag.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtag.TestHost;
import de.zalronix.ixtag.example.ExampleHost;
import de.zalronix.ixtag.svm.IXTSVMCategorizer;
import de.zalronix.ixtagapi.IXTagPersistorService;
import de.zalronix.ixtagapi.domain.CategoryTagMatchDTO;
import de.zalronix.ixtagapi.domain.CheckUpDTO;
import de.zalronix.ixtagapi.domain.IXTCategorizerDTO;
import de.zalronix.ixtagapi.domain.IXTDocumentCollectionDTO;
import de.zalronix.ixtagapi.domain.IXTSettingsDTO;
import de.zalronix.ixtagapi.domain.IXTStatusDTO;
import de.zalronix.ixtagapi.domain.TagCategoryCollectionDTO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;

/**
 * The persistence jobs of the service, on the module as the host starts it (H2 in memory).
 */
public class IXTagPersistorServiceTest {

	@Test
	public void documentCollectionIsStoredLoadedChangedAndDeleted() throws Exception {
		IXTagPersistorService service = TestHost.service();
		// The [[...]] marks R1234 as the true match and the \f splits two pages; the loaded text
		// has no brackets, so R1234 sits at 12..16.
		IXTDocumentCollectionDTO collection = ExampleHost.createCollection("Invoice No: [[R1234]]\nCustomer K77\fPage two", false);
		collection.setIdentifier("1_31_store");
		collection.setDocumentTitle("a.txt");
		Long id = service.save(collection);

		IXTDocumentCollectionDTO loaded = service.loadById(id);
		assertEquals("a.txt", loaded.getDocumentTitle());
		assertEquals(Arrays.asList("Invoice No: R1234\nCustomer K77", "Page two"), loaded.getDocument().getDocument().getPages());
		assertEquals(collection.getTagMatches().size(), loaded.getTagMatches().size());
		assertEquals(new TagMatch(12, 16, "R1234", "candidate"), loaded.getTagMatches().get(0).getTagMatch());
		assertEquals("true", loaded.getTagMatches().get(0).getCategory());
		// This load returns collections together with their documents, unlike the WOD load further
		// down.
		List<IXTDocumentCollectionDTO> withDocuments = service.loadTagCategoryCollectionByIdentifier("1_31_store");
		assertEquals(1, withDocuments.size());
		assertNotNull(withDocuments.get(0).getDocument().getDocument());

		// the same without the document
		TagCategoryCollectionDTO withoutDocument = new TagCategoryCollectionDTO();
		withoutDocument.setIdentifier("1_31_store");
		withoutDocument.setTagMatches(new ArrayList<CategoryTagMatchDTO>());
		service.save(withoutDocument);
		List<TagCategoryCollectionDTO> collections = service.loadTagCategoryCollectionByIdentifierWOD("1_31_store");
		// Both the collection saved with a document and the one saved without it count under this
		// identifier.
		assertEquals(2, collections.size());
		// The exact class is compared, so this load must return the plain collection type even for
		// the row saved with a document.
		assertEquals(TagCategoryCollectionDTO.class, collections.get(0).getClass());
		int all = 0;
		// Only rows of this identifier are counted, so rows under other identifiers leave the
		// count at 2.
		for (TagCategoryCollectionDTO dto : service.loadAll()) {
			all += "1_31_store".equals(dto.getIdentifier()) ? 1 : 0;
		}
		assertEquals(2, all);

		// The second tag match is saved on its own through saveCategoryTagMatch, then reloaded as
		// part of the whole collection.
		CategoryTagMatchDTO match = loaded.getTagMatches().get(1);
		match.setCategory("true");
		service.saveCategoryTagMatch(match);
		assertEquals("true", service.loadById(id).getTagMatches().get(1).getCategory());

		for (TagCategoryCollectionDTO dto : collections) {
			service.delete(dto);
		}
		assertTrue(service.loadTagCategoryCollectionByIdentifierWOD("1_31_store").isEmpty());
	}

	@Test
	public void settingsAreStoredAndLoaded() throws Exception {
		IXTagPersistorService service = TestHost.service();
		// Before the first save the load answers null.
		assertNull(service.loadSettingsByIdentifier("1_32_settings"));
		IXTSettingsDTO settings = new IXTSettingsDTO();
		settings.setIdentifier("1_32_settings");
		settings.setCategorizer(1);
		settings.setItagns("invoice");
		settings.setTrainType(IXTSettingsDTO.TrainSettings.custom);
		service.saveSettings(settings);
		IXTSettingsDTO loaded = service.loadSettingsByIdentifier("1_32_settings");
		assertEquals(1, loaded.getCategorizer());
		// The evaluator is never set here, yet it loads as 3, so the DTO or the service supplies
		// it when none is set.
		assertEquals(3, loaded.getEvaluator());
		assertEquals("invoice", loaded.getItagns());
		assertEquals(IXTSettingsDTO.TrainSettings.custom, loaded.getTrainType());
	}

	@Test
	public void checkUpAndStatusAreStoredAndLoaded() throws Exception {
		IXTagPersistorService service = TestHost.service();
		// Unlike settings and status, a missing check-up loads as a new DTO that carries the
		// identifier and no id; saving it gives it an id.
		CheckUpDTO checkup = service.loadCheckUpByIdentifier("1_33_checkup");
		assertEquals("1_33_checkup", checkup.getIdentifier());
		assertNull(checkup.getId());
		checkup.incAllTrues();
		checkup.incUnknown();
		service.saveCheckUp(checkup);
		CheckUpDTO loaded = service.loadCheckUpByIdentifier("1_33_checkup");
		assertNotNull(loaded.getId());
		assertEquals(1, loaded.getAlltrues());
		assertEquals(1, loaded.getUnknown());

		assertNull(service.loadStatusByIdentifier("1_33_checkup"));
		IXTStatusDTO status = new IXTStatusDTO();
		status.setIdentifier("1_33_checkup");
		status.setLastsync(42);
		service.saveStatus(status);
		assertEquals(42, service.loadStatusByIdentifier("1_33_checkup").getLastsync());
	}

	@Test
	public void categorizerIsStoredLoadedAndDeleted() throws Exception {
		IXTagPersistorService service = TestHost.service();
		IXTCategorizerDTO categorizer = new IXTCategorizerDTO();
		categorizer.setIdentifier("1_34_categorizer");
		categorizer.setCategorizer(new IXTSVMCategorizer());
		Long id = service.save(categorizer);
		IXTCategorizerDTO loaded = service.loadCategorizerByIdentifier("1_34_categorizer");
		// save answers the new row's id, and the load by identifier finds that same row.
		assertEquals(id, loaded.getId());
		assertTrue(loaded.getCategorizer() instanceof IXTSVMCategorizer);
		service.delete(loaded);
		assertNull(service.loadCategorizerByIdentifier("1_34_categorizer"));
	}

	@Test
	public void aRunningTrainingIsNotStartedTwice() throws Exception {
		IXTagPersistorService service = TestHost.service();
		// The fixed seed makes the five generated invoices the same in every run.
		Random random = new Random(30);
		for (int i = 0; i < 5; i++) {
			IXTDocumentCollectionDTO collection = ExampleHost.createCollection(TestHost.invoice(random, true), false);
			collection.setIdentifier("1_35_twice");
			service.save(collection);
		}
		service.startTraining("1_35_twice");
		try {
			// The first training is still in process, so this call must fail with this
			// IOException.
			service.startTraining("1_35_twice");
			fail("second training started");
		} catch (IOException e) {
			assertEquals("Training already in process!", e.getMessage());
		}
		// startTraining returns while the training goes on; polling every 100 ms holds the test
		// until the training has ended.
		while (service.isInTraining("1_35_twice")) {
			Thread.sleep(100);
		}
	}
}
