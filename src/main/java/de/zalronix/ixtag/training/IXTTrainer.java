/*
 * Gathers tagged matches from documents into a training list and a test list, then hands both to a
 * training workflow that builds and trains a categorizer. Callers start with beginTraining, which
 * sets the mode, the settings and an optional feature vector, and empties both lists. They then
 * add documents and finally call finishTraining. The categorizer flag picks which settings entry
 * builds the model, and whether test documents are held apart or merged into training.
 */
package de.zalronix.ixtag.training;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.ixtag.IXTCategorizerFactory;
import de.zalronix.ixtagapi.IXTCategorizer;
import de.zalronix.ixtagapi.IXTFeatureVector;
import de.zalronix.ixtagapi.IXTTagMatch;
import de.zalronix.ixtagapi.TagMatchSurrounding;
import de.zalronix.ixtagapi.domain.IXTSettingsDTO;
import de.zalronix.ixtagapi.zones.ZoneProvider;
import de.zalronix.ixtagapi.zones.ZoneReverseIndex;

import java.util.ArrayList;
import java.util.List;

public class IXTTrainer {

  private List<TagMatchSurrounding> trainingsSet = new ArrayList<TagMatchSurrounding>();

  private List<TagMatchSurrounding> testSet = new ArrayList<TagMatchSurrounding>();

  private IXTSettingsDTO settings;

  private boolean categorizer;

  private IXTFeatureVector featureVector;

  public IXTTrainer() {
    super();
  }

  public void beginTraining(boolean categorizer, IXTSettingsDTO settings) {
    this.beginTraining(categorizer, null, settings);
  }

  public void addTrainingsDocument(StreamedDocument sd, List<IXTTagMatch> categories) {
    this.addDocument(this.trainingsSet, sd, categories);
  }

  public void setTrainingsDocuments(List<TagMatchSurrounding> training) {
    this.trainingsSet = training;
  }

  public List<TagMatchSurrounding> getTrainingsDocuments() {
    return this.trainingsSet;
  }

  /**
   * Adds a document to the evaluator or categorizer as trainings document. But not if the the
   * document is needed for the test set.
   * 
   * @param sd
   * @param categories
   */
  public void addTestDocument(StreamedDocument sd, List<IXTTagMatch> categories) {
    // Test documents are held out only in categorizer mode. Otherwise they join the training list
    // and the test list stays empty, so the workflow later runs feature selection on the training
    // data alone.
    if (this.categorizer) {
      this.addDocument(this.testSet, sd, categories);
    } else {
      this.addDocument(this.trainingsSet, sd, categories);
    }
  }

  public List<TagMatchSurrounding> getTestDocuments() {
    return this.testSet;
  }

  public void setTestDocuments(List<TagMatchSurrounding> test) {
    this.testSet = test;
  }

  /**
   * One reverse index per document is shared by all of its matches. Each IXTTagMatch becomes one
   * TagMatchSurrounding, so a document with three matches adds three entries, and an empty
   * categories list adds nothing.
   */
  private void addDocument(List<TagMatchSurrounding> set, StreamedDocument sd,
                           List<IXTTagMatch> categories) {
    // index zones
    ZoneReverseIndex reverseIndex = new ZoneReverseIndex(sd);
    // collect zones for each tag
    for (IXTTagMatch match : categories) {

      ZoneProvider provider = new ZoneProvider(sd, reverseIndex, match.getMatch());
      TagMatchSurrounding surrounding = new TagMatchSurrounding();
      surrounding.setDocument(sd);
      surrounding.setMatch(match.getMatch());
      // The validity flag becomes the label of the training atom and decides which matches feed
      // word collection and corpus building.
      surrounding.setValid(match.isValid());
      surrounding.setZones(provider);
      set.add(surrounding);
    }
  }

  /**
   * Settings are read here, so beginTraining must have run first. A null or empty training list
   * throws IllegalStateException, while an empty test list is accepted.
   */
  public IXTCategorizer finishTraining(Progressor progressor) throws Exception {
    if (this.trainingsSet != null && this.trainingsSet.size() > 0) {
      IXTCategorizer categorizer = IXTCategorizerFactory.getCategorizer(this.categorizer
          ? settings.getCategorizer() : settings.getEvaluator());
      IXTTrainingWorkflow workflow =
              new IXTTrainingWorkflow(this.categorizer, this.trainingsSet, this.testSet,
                      this.featureVector);
      workflow.trainCategorizer(categorizer, settings, progressor);
      return categorizer;
    }
    throw new IllegalStateException("Not enough documents!");
  }

  /**
   * Clears the lists currently held, in place, including lists passed in earlier through the
   * setters. A null feature vector makes the workflow build one from the settings.
   */
  public void beginTraining(boolean categorizer, IXTFeatureVector ixtFeatureVector,
                            IXTSettingsDTO settings) {
    this.categorizer = categorizer;
    this.settings = settings;
    this.featureVector = ixtFeatureVector;
    this.trainingsSet.clear();
    this.testSet.clear();
  }

}
