package de.zalronix.ixtagapi.client;

import de.zalronix.ixtagapi.IXTagPersistorService;
import de.zalronix.ixtagapi.domain.CheckUpDTO;
import de.zalronix.ixtagapi.domain.IXTCategorizerDTO;
import de.zalronix.ixtagapi.domain.IXTDocumentCollectionDTO;
import de.zalronix.ixtagapi.domain.IXTSettingsDTO;

import java.util.List;

/**
 * Client of the iXTag service for code that runs outside of the module's Spring context (the
 * training thread). Every call is handed on to the IXTagPersistorService that the module's
 * context created and handed over with setService (see ixtag-service.xml).
 */
public class IXTagPersistorClient {

	private static IXTagPersistorService service;

	private final IXTagPersistorService delegate;

	public IXTagPersistorClient() {
		if (service == null) {
			throw new IllegalStateException("The iXTag service is not initialized!");
		}
		this.delegate = service;
	}

	public static void setService(IXTagPersistorService persistorService) {
		service = persistorService;
	}

	public IXTSettingsDTO loadSettingsByIdentifier(String identifier) {
		return this.delegate.loadSettingsByIdentifier(identifier);
	}

	public CheckUpDTO loadCheckUpByIdentifier(String identifier) {
		return this.delegate.loadCheckUpByIdentifier(identifier);
	}

	public List<IXTDocumentCollectionDTO> loadTagCategoryCollectionByIdentifier(String identifier) {
		return this.delegate.loadTagCategoryCollectionByIdentifier(identifier);
	}

	public IXTCategorizerDTO loadCategorizerByIdentifier(String identifier) {
		return this.delegate.loadCategorizerByIdentifier(identifier);
	}

	public Long save(IXTCategorizerDTO dto) {
		return this.delegate.save(dto);
	}

	public Long save(IXTDocumentCollectionDTO dto) {
		return this.delegate.save(dto);
	}

	public void saveCheckUp(CheckUpDTO dto) {
		this.delegate.saveCheckUp(dto);
	}
}
