/*
 * Serves persistence for document collections, tag-category matches, categorizers, settings,
 * check-ups and status records, and starts training runs. Each data method maps between API DTOs
 * and database objects with the Dozer mapper and delegates to one DAO inside a Spring transaction,
 * read-only for the loaders. Lookups by identifier query the DAO's identifier attribute and use
 * the first row found. Training runs are kept in an in-memory map keyed by identifier, which
 * startTraining fills and isInTraining prunes.
 */
package de.zalronix.ixtag.service;

import de.zalronix.ixtag.bin.IXTagAssembler;
import de.zalronix.ixtag.dbo.CategoryTagMatchDAO;
import de.zalronix.ixtag.dbo.CategoryTagMatchDBO;
import de.zalronix.ixtag.dbo.CheckUpDAO;
import de.zalronix.ixtag.dbo.CheckUpDBO;
import de.zalronix.ixtag.dbo.IXTCategorizerDAO;
import de.zalronix.ixtag.dbo.IXTCategorizerDBO;
import de.zalronix.ixtag.dbo.IXTDocumentCollectionDBO;
import de.zalronix.ixtag.dbo.IXTDocumentDAO;
import de.zalronix.ixtag.dbo.IXTSettingsDAO;
import de.zalronix.ixtag.dbo.IXTSettingsDBO;
import de.zalronix.ixtag.dbo.IXTStatusDAO;
import de.zalronix.ixtag.dbo.IXTStatusDBO;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Transactional;

/**
 * This is the implementation of IXTagPersistorService using the database
 * information to and from tag categorizers, match collections and documents.
 */
public class IXTagPersistorServiceImpl implements IXTagPersistorService{
	private final Mapper mapper;
	private final IXTDocumentDAO docDao;
	private final CategoryTagMatchDAO tagMatchDAO;
	private final IXTCategorizerDAO categorizerDAO;
	private final IXTSettingsDAO settingsDAO;
	private final IXTStatusDAO statusDAO;
	/**
	 * Running or finished assemblers per identifier; every access is synchronized on this map,
	 * since startTraining and isInTraining may be called from different threads.
	 */
	private final Map<String, IXTagAssembler> trainings = new HashMap<String, IXTagAssembler>();
	private final CheckUpDAO checkupDAO;
	private final static Logger logger = LoggerFactory
			.getLogger(IXTagPersistorServiceImpl.class);
	/**
	 * Constructor for IXTagPersistorServiceImpl.
	 * 
	 * @param mapper
	 *            Mapping object.
	 * @param dao
	 *            DAO for IXTDocumentCollectionDBO.
	 * @param tagMatchDAO
	 *            DAO for CategoryTagMatchDBO.
	 * @param categorizerDAO
	 *            DAO for IXTCategorizerDBO.
	 * @param settingsDAO
	 *            DAO for IXTSettingsDBO.
	 * @param checkupDAO
	 *            DAO for CheckUpDBO.
	 * @param statusDAO DAO for IXTStatusDBO.
	 */
	public IXTagPersistorServiceImpl(Mapper mapper,
			IXTDocumentDAO dao, CategoryTagMatchDAO tagMatchDAO,
			IXTCategorizerDAO categorizerDAO, IXTSettingsDAO settingsDAO,
			CheckUpDAO checkupDAO, IXTStatusDAO statusDAO) {
		this.mapper = mapper;
		this.docDao = dao;
		this.tagMatchDAO = tagMatchDAO;
		this.categorizerDAO = categorizerDAO;
		this.settingsDAO = settingsDAO;
		this.checkupDAO = checkupDAO;
		this.statusDAO = statusDAO;
	}
	/**
	 * Method loadById.
	 * 
	 * @param id
	 *            the ID of the object to be populated
	 * @return Object of the DTO
	 */
	@Transactional(readOnly = true)
	public IXTDocumentCollectionDTO loadById(long id) {
		// Loads the database object by id and maps it into a new DTO.
		return this.mapper.map(this.docDao.load(id),
				IXTDocumentCollectionDTO.class);
	}
	/**
	 * @param dto TagCategoryCollectionDTO 
	 */
	@Transactional
	public void save(TagCategoryCollectionDTO dto) {
		// Stores the mapped object through the DAO's save, unlike the overload taking
		// IXTDocumentCollectionDTO, which goes through update and returns the id.
		this.docDao.save(this.mapper.map(dto, IXTDocumentCollectionDBO.class));
	}
	/**
	 * @param dto TagCategoryCollectionDTO
	 */
	@Transactional
	public void delete(TagCategoryCollectionDTO dto) {
		// The object is loaded again by the DTO's id so that delete gets the persistent instance
		// rather than a freshly mapped copy.
		final IXTDocumentCollectionDBO persistentObject = this.docDao.load(dto
				.getId());
		this.docDao.delete(persistentObject);
	}
	/**
	 * @return List
	 */
	@Transactional(readOnly = true)
	public List<TagCategoryCollectionDTO> loadAll() {
		// Maps each stored collection to a TagCategoryCollectionDTO; an empty table gives an empty
		// list.
		final List<IXTDocumentCollectionDBO> list = this.docDao
				.loadAll();
		final List<TagCategoryCollectionDTO> listDTO = new ArrayList<TagCategoryCollectionDTO>();
		for (IXTDocumentCollectionDBO tagCategorizerDocumentDBO : list) {
			final TagCategoryCollectionDTO dto = this.mapper.map(
					tagCategorizerDocumentDBO, TagCategoryCollectionDTO.class);
			listDTO.add(dto);
		}
		return listDTO;
	}
	/**
	 * @param dto IXTDocumentCollectionDTO
	 * @return Long
	 */
	@Transactional
	public Long save(IXTDocumentCollectionDTO dto) {
		final IXTDocumentCollectionDBO map = this.mapper.map(dto,
				IXTDocumentCollectionDBO.class);
		// The id is read from the object the DAO returns, not from the mapped input.
		final IXTDocumentCollectionDBO update = this.docDao.update(map);
		return update.getId();
	}
	/**
	 * @param dto CategoryTagMatchDTO
	 * @return Long
	 */
	@Transactional
	public Long saveCategoryTagMatch(CategoryTagMatchDTO dto) {
		final CategoryTagMatchDBO map = this.mapper.map(dto,
				CategoryTagMatchDBO.class);
		// Logs category, id and tag value before and after the update; the returned id is taken
		// from the mapped object, and the DAO's return value is not used.
		logger.debug("Before "+map.getCategory()+" - "+map.getId()+" - "+map.getTagMatch().getTagValue());
		this.tagMatchDAO.update(map);
		logger.debug("After "+map.getCategory()+" - "+map.getId()+" - "+map.getTagMatch().getTagValue());
		return map.getId();
	}
	/**
	 * @param identifier String
	 * @return List
	 */
	@Transactional(readOnly = true)
	public List<TagCategoryCollectionDTO> loadTagCategoryCollectionByIdentifierWOD(
			String identifier) {
		// Same query as loadTagCategoryCollectionByIdentifier, but each row is mapped to
		// TagCategoryCollectionDTO instead of IXTDocumentCollectionDTO.
		final List<IXTDocumentCollectionDBO> list = this.docDao
				.getByAttribute("identifier", identifier);
		final List<TagCategoryCollectionDTO> listDTO = new ArrayList<TagCategoryCollectionDTO>();
		for (IXTDocumentCollectionDBO tagCategorizerDocumentDBO : list) {
			final TagCategoryCollectionDTO dto = this.mapper.map(
					tagCategorizerDocumentDBO, TagCategoryCollectionDTO.class);
			listDTO.add(dto);
		}
		return listDTO;
	}
	/**
	 * @param identifier String
	 * @return List
	 */
	@Transactional(readOnly = true)
	public List<IXTDocumentCollectionDTO> loadTagCategoryCollectionByIdentifier(
			String identifier) {
		final List<IXTDocumentCollectionDBO> list = this.docDao
				.getByAttribute("identifier", identifier);
		final List<IXTDocumentCollectionDTO> listDTO = new ArrayList<IXTDocumentCollectionDTO>();
		for (IXTDocumentCollectionDBO tagCategorizerDocumentDBO : list) {
			final IXTDocumentCollectionDTO dto = this.mapper.map(
					tagCategorizerDocumentDBO, IXTDocumentCollectionDTO.class);
			listDTO.add(dto);
		}
		return listDTO;
	}
	/**
	 * @param identifier String
	 * @return IXTCategorizerDTO
	 */
	@Transactional(readOnly = true)
	public IXTCategorizerDTO loadCategorizerByIdentifier(String identifier) {
		final List<IXTCategorizerDBO> list = this.categorizerDAO
				.getByAttribute("identifier", identifier);
		// Returns the first matching categorizer, or null when none has this identifier.
		if (list.size() > 0) {
			return this.mapper.map(list.get(0), IXTCategorizerDTO.class);
		}
		return null;
	}
	/**
	 * @param dto IXTCategorizerDTO
	 * @return Long
	 */
	@Transactional
	public Long save(IXTCategorizerDTO dto) {
		final IXTCategorizerDBO map = this.mapper.map(dto,
				IXTCategorizerDBO.class);
		final IXTCategorizerDBO update = this.categorizerDAO.update(map);
		return update.getId();
	}
	/**
	 * @param dto IXTCategorizerDTO
	 */
	@Transactional
	public void delete(IXTCategorizerDTO dto) {
		final IXTCategorizerDBO persistentObject = this.categorizerDAO
				.load(dto.getId());
		this.categorizerDAO.delete(persistentObject);
	}
	/**
	 * @param identifier String
	 * @return IXTSettingsDTO
	 */
	@Transactional(readOnly = true)
	public IXTSettingsDTO loadSettingsByIdentifier(String identifier) {
		List<IXTSettingsDBO> byAttribute = this.settingsDAO.getByAttribute(
				"identifier", identifier);
		// Returns null both for a null result and for an empty list.
		if (byAttribute == null || byAttribute.size() < 1) {
			return null;
		}
		return this.mapper.map(byAttribute.get(0), IXTSettingsDTO.class);
	}
	/**
	 * @param dto IXTSettingsDTO
	 */
	@Transactional
	public void saveSettings(IXTSettingsDTO dto) {
		this.settingsDAO.update(this.mapper.map(dto, IXTSettingsDBO.class));
	}
	/**
	 * Method startTraining.
	 * 
	 * @param uniqueidentifier
	 *            String
	 * @throws Exception
	 */
	public void startTraining(String uniqueidentifier) throws Exception {
		// Checking and registering happen under one lock, so two callers cannot both start a run
		// for the same identifier; a finished run is simply replaced by a new one.
		synchronized (this.trainings) {
			IXTagAssembler existing = this.trainings.get(uniqueidentifier);
			if (existing != null && existing.isRunning()) {
				// Only a run that still reports running blocks a new start.
				throw new IOException("Training already in process!");
			} else {
				IXTagAssembler process = IXTagAssembler
						.startup(uniqueidentifier);
				this.trainings.put(uniqueidentifier, process);
			}
		}
	}
	/**
	 * Method isInTraining.
	 * 
	 * @param uniqueidentifier
	 *            String
	 * @throws Exception
	 */
	public boolean isInTraining(String uniqueidentifier) throws Exception {
		synchronized (this.trainings) {
			IXTagAssembler existing = this.trainings.get(uniqueidentifier);
			if (existing != null) {
				// Finished runs are removed here, so after one call reports false the identifier
				// is no longer tracked.
				boolean running = existing.isRunning();
				if (!running) {
					this.trainings.remove(uniqueidentifier);
				}
				return running;
			} else {
				return false;
			}
		}
	}
	/**
	 * Method loadCheckUpByIdentifier.
	 * 
	 * @param identifier
	 *            String
	 * @return CheckUpDTO
	 */
	@Transactional(readOnly = true)
	public CheckUpDTO loadCheckUpByIdentifier(String identifier) {
		final List<CheckUpDBO> dbos = this.checkupDAO.getByAttribute(
				"identifier", identifier);
		// When no check-up exists, a new DTO carrying only the identifier is returned instead of
		// null, unlike the settings and status loaders.
		if (dbos != null && dbos.size() >= 1) {
			return this.mapper.map(dbos.get(0), CheckUpDTO.class);
		} else {
			CheckUpDTO dto = new CheckUpDTO();
			dto.setIdentifier(identifier);
			return dto;
		}
	}
	/**
	 * Method saveCheckUp.
	 * 
	 * @param dto
	 *            CheckUpDTO
	 */
	@Transactional
	public void saveCheckUp(CheckUpDTO dto) {
		// Persists through update, as do saveSettings and saveStatus.
		this.checkupDAO.update(this.mapper.map(dto, CheckUpDBO.class));
	}
	/**
	 * Method loadStatusByIdentifier.
	 * 
	 * @param identifier
	 *            String
	 * @return IXTStatusDTO
	 */
	@Transactional(readOnly = true)
	public IXTStatusDTO loadStatusByIdentifier(String identifier) {
		List<IXTStatusDBO> byAttribute = this.statusDAO.getByAttribute(
				"identifier", identifier);
		// Returns null when no status row has this identifier.
		if (byAttribute == null || byAttribute.size() < 1) {
			return null;
		}
		return this.mapper.map(byAttribute.get(0), IXTStatusDTO.class);
	}
	/**
	 * Method saveStatus.
	 * 
	 * @param dto
	 *            IXTStatusDTO
	 */
	@Transactional
	public void saveStatus(IXTStatusDTO dto) {
		this.statusDAO.update(this.mapper.map(dto, IXTStatusDBO.class));
	}
}
