/*
 * Trains a categorizer for one identifier on a background thread and stores the result. start
 * loads the settings, resets the progress log, and fetches the checkup and the document
 * collections. It then builds the main categorizer and, if configured and enough labelled examples
 * exist, wraps it with a trained evaluator. It can also attach a booster and checks the final
 * model. Last, it saves the categorizer, the checkup and every collection. startup creates the
 * assembler, records the identifier and launches run on a new thread. run transfers the creator's
 * authentication and execution context onto that thread, because both are captured when the object
 * is constructed. The running flag is volatile so other threads can poll isRunning.
 */
package de.zalronix.ixtag.bin;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.contex.dba.AutoCloseStatelessTransaction;
import de.zalronix.contex.dba.DBProgresser;
import de.zalronix.contex.dba.TransactionException;
import de.zalronix.contex.dbo.icat.ICat_progress;
import de.zalronix.contex.execution.ExecutionContext;
import de.zalronix.contex.execution.ExecutionContextHolder;
import de.zalronix.contex.security.util.ContexSecurityTool;
import de.zalronix.contex.util.modularization.ProgressorProxy;
import de.zalronix.ixtag.booster.Boostable;
import de.zalronix.ixtag.booster.BoosterCategorizer;
import de.zalronix.ixtag.booster.BoosterTrainer;
import de.zalronix.ixtag.dbo.IXTSettingsDBO;
import de.zalronix.ixtagapi.IXTCategorizer;
import de.zalronix.ixtagapi.client.IXTagPersistorClient;
import de.zalronix.ixtagapi.domain.CategoryTagMatchDTO;
import de.zalronix.ixtagapi.domain.CheckUpDTO;
import de.zalronix.ixtagapi.domain.IXTCategorizerDTO;
import de.zalronix.ixtagapi.domain.IXTDocumentCollectionDTO;
import de.zalronix.ixtagapi.domain.IXTSettingsDTO;
import de.zalronix.ixtagapi.util.MasterSubcatUtil;

import java.util.List;

import libsvm.svm;
import libsvm.svm_print_interface;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.Authentication;

public class IXTagAssembler implements Runnable {

	private static final Logger LOG = LoggerFactory.getLogger(IXTagAssembler.class);

	private Progressor progressor;
	private IXTSettingsDTO settings;
	private IXTagPersistorClient client;
	private String uniqueidentifier;

	private volatile boolean running;
	/**
	 * Field initializers run in the constructing thread, so these capture the caller's context for
	 * the worker thread to reuse.
	 */
	private final ExecutionContext executionContext = ExecutionContextHolder.get();
	private final Authentication authentication = ContexSecurityTool.getCurrentAuthentication();

	/**
	 * The libsvm print hook is static, so installing a no-op here silences libsvm output for every
	 * later use in the JVM, not just this assembler.
	 */
	public IXTagAssembler() throws Exception {
		this.client = new IXTagPersistorClient();
		// Suppress libsvm console output
		svm.svm_set_print_string_function(new svm_print_interface()
		{
			public void print(String s)
			{}
		});
	}

	/**
	 * The steps run in a fixed order. Settings must be loaded before any categorizer is built, and
	 * the progressor must exist before anything is logged. The finally block logs completion and
	 * clears running even on an early return or an exception.
	 */
	public void start(String unique) throws Exception {
		try {
			this.loadSettings(unique);
			this.prepareProgressor(unique);

			CheckUpDTO checkup = client.loadCheckUpByIdentifier(unique);
			List<IXTDocumentCollectionDTO> dtos = client.loadTagCategoryCollectionByIdentifier(unique);

			progressor.log("Starting Training ("+MasterSubcatUtil.getMaster(unique)+"/"+MasterSubcatUtil.getSubcat(unique)+")");

			// 1. Trainer and categorizer
			progressor.log("1. Categorizer");
			// A null categorizer ends the run without saving anything, though the finally block
			// still marks it done.
			IXTCategorizer cat = SingleCategorizerAssembler.createCategorizer(true, dtos, settings, progressor, 1);
			if (cat==null)
				return;

			// 2. Evaluator (-1 means no evaluator configured)
			if (settings.getEvaluator()!=IXTSettingsDBO.NO_EVALUATION && settings.getUseevaluator()) {
				progressor.log("2. Evaluator");
				// The collections produced by checking the main categorizer serve as training
				// material for the evaluator.
				List<IXTDocumentCollectionDTO> evaluationList = ResultEvaluator.checkCategorizer(progressor, dtos, cat, checkup);
				if (this.checkEnoughTrainingsMaterial(evaluationList, progressor)) {
					// The first argument is false here, whereas the main categorizer was built
					// with true.
					IXTCategorizer eval = SingleCategorizerAssembler.createCategorizer(false, evaluationList, settings, progressor, 1);
					if (eval!=null) {
						ResultEvaluator.checkCategorizer(progressor, dtos, eval, checkup);
						// From here on, cat is the wrapper, so the booster step and the final
						// check operate on the combined categorizer.
						cat = new EvaluatingCategorizer(cat,eval);
					} else {
						progressor.log("Not enough trainingsmaterial for evaluator (1)");
					}
				} else {
					progressor.log("Not enough trainingsmaterial for evaluator (2)");
				}
			}

			// 3. Is ITag used as Booster?
			if (settings.isItagused() && cat instanceof Boostable) {
				BoosterCategorizer booster = BoosterTrainer.train(progressor, dtos, cat, settings);
				((Boostable) cat).setBooster(booster);
			}

			// 4. Final results
			progressor.log("Checking trained model");
			ResultEvaluator.checkCategorizer(progressor, dtos, cat, checkup);

			this.saveCategorizerAndCheckedCollection(cat, dtos, checkup, unique, progressor);
		} finally {
			if (progressor != null) {
				progressor.log("Done...");
				progressor.setMessage("Done...");
			}
			this.running = false;
		}
	}

	/**
	 * Counts labelled matches across all collections. Any category other than exactly "true"
	 * counts as false. Each side needs at least 10 examples; for example, 12 true and 9 false
	 * returns false.
	 */
	private boolean checkEnoughTrainingsMaterial(List<IXTDocumentCollectionDTO> evaluationList, Progressor progressor) {
		int trues = 0;
		int falses = 0;
		for (IXTDocumentCollectionDTO dto : evaluationList) {
			for (CategoryTagMatchDTO originalMatch : dto.getTagMatches()) {
				if (originalMatch.getCategory().equals("true")) {
					trues++;
				} else {
					falses++;
				}
			}
		}
		progressor.log("Found "+trues+" true examples and "+falses+" false examples for evaluation purposes!");
		return trues>=10 && falses>=10;
	}

	/**
	 * If no settings are stored for the identifier, defaults are used, and correctSettingsByType
	 * is applied in either case.
	 */
	private void loadSettings(String unique) {
		this.settings = client.loadSettingsByIdentifier(unique);
		if (settings==null)
			settings = new IXTSettingsDTO();
		settings.correctSettingsByType();
	}

	/**
	 * First deletes any earlier progress rows for this master and subcat that carry marker 50,
	 * then opens a progressor writing with that same marker and clears its log, so the view shows
	 * only the current run.
	 */
	private void prepareProgressor(String unique) throws TransactionException {
		AutoCloseStatelessTransaction stateless = new AutoCloseStatelessTransaction();
		stateless.deleteWhere(
			"master=" + MasterSubcatUtil.getMaster(unique)+
			" and subcat=" + MasterSubcatUtil.getSubcat(unique)+
			" and marker in (" + 50 + ")", ICat_progress.class);

		this.progressor = new ProgressorProxy(new DBProgresser(MasterSubcatUtil.getMaster(unique), MasterSubcatUtil.getSubcat(unique), 50));
		this.progressor.clearLog();
	}

	/**
	 * The maximum is the number of collections plus one: a single step covers the categorizer and
	 * the checkup, then one step per collection. With 40 collections, for example, it is 41. An
	 * existing categorizer record for the identifier is updated rather than duplicated.
	 */
	private void saveCategorizerAndCheckedCollection(IXTCategorizer cat, List<IXTDocumentCollectionDTO> dtos, CheckUpDTO checkup, String unique, Progressor progressor) throws Exception {
		progressor.setMessage("Storing AI...");
		progressor.setMaximum(dtos.size()+1);
		progressor.reset();

		IXTCategorizerDTO categorizerDTO = client.loadCategorizerByIdentifier(unique);
		if (categorizerDTO==null) {
			categorizerDTO = new IXTCategorizerDTO();
			categorizerDTO.setIdentifier(unique);
		}

		categorizerDTO.setCategorizer(cat);

		client.save(categorizerDTO);
		client.saveCheckUp(checkup);

		progressor.progressed();
		for (IXTDocumentCollectionDTO dto : dtos) {
			client.save(dto);
			progressor.progressed();
		}
	}

	/**
	 * running is set before the thread starts, so isRunning already returns true when this method
	 * returns.
	 */
	public static IXTagAssembler startup(String uniqueidentifier) throws Exception {
		IXTagAssembler assembler = new IXTagAssembler();

		assembler.init(uniqueidentifier);
		assembler.running = true;
		Thread thread = new Thread(assembler);
		thread.start();

		return assembler;
	}

	/**
	 * Restores the captured authentication and execution context, or only warns if either is
	 * missing. Checked exceptions from start are rethrown unchecked, which ends the worker thread.
	 * The finally block clears both contexts from the thread.
	 */
	public void run() {
		if (this.authentication!=null) {
			ContexSecurityTool.authenticate(authentication);
		} else {
			LOG.warn("No Authentication object found!");
		}
		if (this.executionContext!=null) {
			ExecutionContextHolder.put(this.executionContext);
		} else {
			LOG.warn("ExecutionContext is null! Context information will not be propagated to remote services!");
		}

		this.running = true;
		try {
			System.out.println("Starting assembler");
			this.start(uniqueidentifier);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			this.running = false;
			ContexSecurityTool.clearAuthentication();
			ExecutionContextHolder.clear();
		}
	}

	/**
	 * The identifier must be set before run is called, because run passes it to start.
	 */
	public void init(String uniqueidentifier) {
		this.uniqueidentifier = uniqueidentifier;
	}

	public boolean isRunning() {
		return this.running;
	}

}
