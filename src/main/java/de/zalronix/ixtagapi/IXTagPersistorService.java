/*
 * Contract between callers and the iXTag module: example collections are saved and loaded per
 * training identifier, settings, check-up, status and trained categorizer are kept under the same
 * identifier, and a training is started and polled by it. ExampleHost uses it in that order:
 * saveSettings, save for each collection, startTraining, isInTraining until false, then
 * loadCheckUpByIdentifier and loadCategorizerByIdentifier.
 */
package de.zalronix.ixtagapi;

import de.zalronix.ixtagapi.domain.CategoryTagMatchDTO;
import de.zalronix.ixtagapi.domain.CheckUpDTO;
import de.zalronix.ixtagapi.domain.IXTCategorizerDTO;
import de.zalronix.ixtagapi.domain.IXTDocumentCollectionDTO;
import de.zalronix.ixtagapi.domain.IXTSettingsDTO;
import de.zalronix.ixtagapi.domain.IXTStatusDTO;
import de.zalronix.ixtagapi.domain.TagCategoryCollectionDTO;

import java.util.List;

/**
 * The iXTag service: stores the example documents with their categorized tag matches, the
 * settings, check-ups, status and trained categorizers, and starts trainings.
 */
public interface IXTagPersistorService {

	/**
	 * Loads a collection together with its document.
	 */
	public IXTDocumentCollectionDTO loadById(long id);

	public void save(TagCategoryCollectionDTO dto);

	public void delete(TagCategoryCollectionDTO dto);

	public List<TagCategoryCollectionDTO> loadAll();

	/**
	 * Returns the id under which the collection was stored.
	 */
	public Long save(IXTDocumentCollectionDTO dto);

	public Long saveCategoryTagMatch(CategoryTagMatchDTO dto);

	/**
	 * Returns the base type, without the documents that the method below loads.
	 */
	public List<TagCategoryCollectionDTO> loadTagCategoryCollectionByIdentifierWOD(String identifier);

	public List<IXTDocumentCollectionDTO> loadTagCategoryCollectionByIdentifier(String identifier);

	/**
	 * ExampleHost treats a null result as no categorizer stored.
	 */
	public IXTCategorizerDTO loadCategorizerByIdentifier(String identifier);

	public Long save(IXTCategorizerDTO dto);

	public void delete(IXTCategorizerDTO dto);

	public IXTSettingsDTO loadSettingsByIdentifier(String identifier);

	public void saveSettings(IXTSettingsDTO dto);

	/**
	 * Takes the identifier the settings and collections were saved under.
	 */
	public void startTraining(String uniqueidentifier) throws Exception;

	/**
	 * Polled by callers until it returns false.
	 */
	public boolean isInTraining(String uniqueidentifier) throws Exception;

	public CheckUpDTO loadCheckUpByIdentifier(String identifier);

	public void saveCheckUp(CheckUpDTO dto);

	public IXTStatusDTO loadStatusByIdentifier(String identifier);

	public void saveStatus(IXTStatusDTO dto);
}
