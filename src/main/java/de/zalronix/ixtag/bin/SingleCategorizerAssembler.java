/*
 * Trains a categorizer over one or more rounds from labelled document collections. The first round
 * splits documents into test and training sets. For each training document it randomly drops
 * rejected candidates until their count fits the configured false rate relative to the expected
 * ones, and keeps the dropped ones aside with their document. Each later round reuses the previous
 * lists, asks the previous round's categorizer which set-aside candidates it still reports, and
 * adds those as rejected examples before training again. Training ends after the requested rounds,
 * or early when nothing was set aside.
 */
package de.zalronix.ixtag.bin;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.contex.impl.document.DocumentStreamer;
import de.zalronix.contex.interfaces.document.CDocument;
import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtag.training.IXTTrainer;
import de.zalronix.ixtagapi.IXTCategorizer;
import de.zalronix.ixtagapi.IXTFeatureVector;
import de.zalronix.ixtagapi.IXTTagMatch;
import de.zalronix.ixtagapi.TagMatchSurrounding;
import de.zalronix.ixtagapi.domain.CategoryTagMatchDTO;
import de.zalronix.ixtagapi.domain.IXTDocumentCollectionDTO;
import de.zalronix.ixtagapi.domain.IXTSettingsDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SingleCategorizerAssembler {

  /**
   * Seeded from the clock, so which rejected candidates get dropped differs between runs.
   */
  private static Random random = new Random(System.currentTimeMillis());

  public static IXTCategorizer createCategorizer(boolean categorizer, List<IXTDocumentCollectionDTO> dtos, IXTSettingsDTO settings, Progressor progressor, int rounds)
      throws Exception {
    // Delegates with no feature vector.
    return createCategorizer(categorizer, dtos, settings, null, progressor, rounds);
  }

  public static IXTCategorizer createCategorizer(boolean categorizer, List<IXTDocumentCollectionDTO> dtos, IXTSettingsDTO settings, IXTFeatureVector ixtFeatureVector,
      Progressor progressor, int rounds) throws Exception {
    IXTCategorizer finishTraining = null;
    if (rounds < 1) {
      throw new RuntimeException("A categorizer needs at least 1 trainings round!");
    }
    List<TagMatchSurrounding> trainingsDocuments = null;
    List<TagMatchSurrounding> testDocuments = null;
    List<RemovedMatches> matchesForNextRound = new ArrayList<RemovedMatches>();

    for (int i = 0; i < rounds; i++) {
      progressor.log("Starting trainingsround " + (i + 1));
      IXTTrainer trainer = new IXTTrainer();
      trainer.beginTraining(categorizer, ixtFeatureVector, settings);
      // Later rounds call findMatches on finishTraining from the round before, so round 0 is what
      // makes it non-null.
      if (i == 0) {
        createTrainerForFirstRound(dtos, matchesForNextRound, trainer, settings);
      } else {
        // Nothing set aside means nothing new to add, so the previous round's categorizer is
        // returned as is.
        if (matchesForNextRound.size() <= 0) {
          break;
        }
        trainer.setTrainingsDocuments(trainingsDocuments);
        trainer.setTestDocuments(testDocuments);
        int added = createTrainerForNextRounds(finishTraining, matchesForNextRound, trainer);
        progressor.log("Added " + added + " trainings documents for next round!");
      }
      progressor.log("Prepared " + trainer.getTrainingsDocuments().size() + " training documents.");
      progressor.log("Prepared " + trainer.getTestDocuments().size() + " testing documents.");
      progressor.log("Prepared " + matchesForNextRound.size() + " matches for next round.");
      trainingsDocuments = trainer.getTrainingsDocuments();
      testDocuments = trainer.getTestDocuments();
      // Returns null rather than a categorizer whenever the training list lacks either class, in
      // any round.
      if (!checkValidTrainSet(trainer.getTrainingsDocuments())) {
        progressor.log("Could not find a valid trainset. There is either no valid tagmatch or no invalid tagmatch!");
        return null;
      }
      progressor.log("Starting deep calculation!");
      finishTraining = trainer.finishTraining(progressor);
    }
    return finishTraining;
  }

  /**
   * Both classes are required; for example 5 expected and 0 rejected candidates gives false, as
   * does an empty list.
   */
  private static boolean checkValidTrainSet(List<TagMatchSurrounding> trainingsDocuments) {
    int trues = 0;
    int falses = 0;
    for (TagMatchSurrounding tms : trainingsDocuments) {
      if (tms.isValid()) {
        trues++;
      } else {
        falses++;
      }
    }
    return trues > 0 && falses > 0;
  }

  private static int createTrainerForNextRounds(IXTCategorizer finishTraining, List<RemovedMatches> matchesForNextRound, IXTTrainer trainer) {
    int added = 0;
    for (RemovedMatches mt : matchesForNextRound) {
      StreamedDocument doc = mt.getStreamedDocument();
      List<IXTTagMatch> matches = mt.getRemovedTagMatches();
      List<TagMatch> list = new ArrayList<TagMatch>();
      for (IXTTagMatch tm : matches) {
        list.add(tm.getMatch());
      }
      // The set-aside candidates are all rejected ones, since dropTagMatches removes only invalid
      // candidates, so whatever the previous categorizer still reports is added as invalid; the
      // document is added even when it reports none.
      List<IXTTagMatch> foundMatches = finishTraining.findMatches(doc, list);
      for (IXTTagMatch match : foundMatches) {
        match.setValid(false);
        added++;
      }
      trainer.addTrainingsDocument(doc, foundMatches);
    }
    return added;
  }

  private static void createTrainerForFirstRound(List<IXTDocumentCollectionDTO> dtos, List<RemovedMatches> matchesForNextRound, IXTTrainer trainer, IXTSettingsDTO settings) {
    for (IXTDocumentCollectionDTO dto : dtos) {
      CDocument doc = dto.getDocument().getDocument();
      List<IXTTagMatch> tagmatches = new ArrayList<IXTTagMatch>();
      List<CategoryTagMatchDTO> matches = dto.getTagMatches();
      // Documents with no labelled candidates are skipped in both the test and the training set.
      if (matches != null && matches.size() > 0) {
        for (CategoryTagMatchDTO matchDTO : matches) {
          IXTTagMatch tagMatch = new IXTTagMatch(matchDTO.getTagMatch());
          tagMatch.setValid(matchDTO.getCategory().equals("true"));
          tagmatches.add(tagMatch);
        }
        StreamedDocument sd = DocumentStreamer.transform(doc, null);
        if (dto.getTest()) {
          trainer.addTestDocument(sd, tagmatches);
        } else {
          // dropTagMatches shortens tagmatches in place, so the trainer receives the thinned list;
          // test documents keep every candidate.
          List<IXTTagMatch> removedTagMatches = dropTagMatches(settings, tagmatches);
          trainer.addTrainingsDocument(sd, tagmatches);
          if (removedTagMatches != null && removedTagMatches.size() > 0) {
            RemovedMatches rm = new RemovedMatches(sd, removedTagMatches);
            matchesForNextRound.add(rm);
          }
        }
      }
    }
  }

  private static List<IXTTagMatch> dropTagMatches(IXTSettingsDTO settings, List<IXTTagMatch> tagmatches) {
    int trueCount = 0;
    for (IXTTagMatch mt : tagmatches) {
      if (mt.isValid()) {
        trueCount++;
      }
    }
    // Example: false rate 3, 2 expected and 10 candidates give falseCount 6, so random rejected
    // candidates are removed until 8 remain; with no expected candidate the false rate itself is
    // the cap, e.g. 3 rejected kept.
    int falseCount = settings.getFalseRate() * trueCount;
    if (trueCount <= 0) {
      falseCount = settings.getFalseRate();
    }
    List<IXTTagMatch> removedMatches = new ArrayList<IXTTagMatch>();
    while (tagmatches.size() > (falseCount + trueCount)) {
      // A pick that lands on an expected candidate is just retried; expected candidates number
      // trueCount, so while the list is above the limit a rejected one is always left to remove.
      int ofs = random.nextInt(tagmatches.size());
      IXTTagMatch tag = tagmatches.get(ofs);
      if (!tag.isValid()) {
        removedMatches.add(tag);
        tagmatches.remove(ofs);
      }
    }
    return removedMatches;
  }
}
