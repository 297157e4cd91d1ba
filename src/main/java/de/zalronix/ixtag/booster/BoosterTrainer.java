/*
 * Trains a booster for a given categorizer. It builds the ITag configuration, gets training
 * triples from BoosterEvaluator, logs each triple, and wraps the model trained by OCBooster
 * together with that configuration in a BoosterCategorizer.
 */
package de.zalronix.ixtag.booster;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.contex.execution.ExecutionContext;
import de.zalronix.contex.execution.ExecutionContextHolder;
import de.zalronix.contex.execution.ctx.Tenant;
import de.zalronix.ixtagapi.IXTCategorizer;
import de.zalronix.ixtagapi.domain.IXTDocumentCollectionDTO;
import de.zalronix.ixtagapi.domain.IXTSettingsDTO;

import java.util.List;

public class BoosterTrainer {

  public static BoosterCategorizer train(Progressor progressor, List<IXTDocumentCollectionDTO> dtos, IXTCategorizer cat, IXTSettingsDTO config) throws Exception {
    progressor.log("Using Booster...");
    ITagConfiguration itagConf = createITagConfiguration(config);
    List<TrainingTriple> list = BoosterEvaluator.evaluate(progressor, dtos, cat, itagConf);
    progressor.log("Preparing ai model.");

    for (TrainingTriple tt : list) {
      progressor.log(tt.getItag() + " - " + tt.getIxtag() + " = " + tt.isMatch());
    }
    // The configuration is stored with the model so prediction queries ITag with the same master,
    // namespace and label used for training.
    return new BoosterCategorizer(OCBooster.train(progressor, list), itagConf);
  }

  private static ITagConfiguration createITagConfiguration(IXTSettingsDTO config) {
    ExecutionContext executionContext = ExecutionContextHolder.get();
    // The master comes from the tenant of the current execution context, which must be present;
    // label and namespace come from the settings.
    Tenant tenant = executionContext.getTenant();
    ITagConfiguration itagConf = new ITagConfiguration();
    itagConf.setLabel(config.getItaglabel());
    itagConf.setMaster(tenant.getMaster());
    itagConf.setNamespace(config.getItagns());
    return itagConf;
  }
}
