/*
 * Turns tagged matches into labeled numeric vectors and loads them into a categorizer. If no
 * feature vector was supplied, one is built from static features plus word features found in valid
 * matches. That vector is optionally pruned to features counted in more than one training vector,
 * then optionally reduced by a feature-selection algorithm run on corpora whose texts list the
 * indices of active features. The settings field is assigned in trainCategorizer and read by the
 * helpers, so every helper runs after it.
 */
package de.zalronix.ixtag.training;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.ixtag.IXTFeatureFactory;
import de.zalronix.ixtag.IXTFeatureVectorDefinition;
import de.zalronix.ixtag.IXTWordFeature;
import de.zalronix.ixtagapi.IXTCategorizer;
import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.IXTFeatureVector;
import de.zalronix.ixtagapi.IXTTrainingsAtom;
import de.zalronix.ixtagapi.TagMatchSurrounding;
import de.zalronix.ixtagapi.domain.IXTSettingsDTO;
import de.zalronix.lingua.data.corpus.Corpus;
import de.zalronix.lingua.data.texts.CategorizedText;
import de.zalronix.lingua.featureselection.FeatureFrequenciesCalculator;
import de.zalronix.lingua.featureselection.FeatureFrequency;
import de.zalronix.lingua.featureselection.autopwm.AutoPWMFeatureDetection;
import de.zalronix.lingua.featureselection.dsfd.DSFDParameter;
import de.zalronix.lingua.featureselection.dsfd.DeepSemanticFeatureDetection;
import de.zalronix.lingua.math.vectors.Vector;
import de.zalronix.stemmer.StemmerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class IXTTrainingWorkflow {

  /**
   * Minimum occurrence count handed to the feature-selection algorithm.
   */
  private static final int MIN_FEATURE_OCCURRENCE = 2;

  private List<TagMatchSurrounding> trainingsSet;

  private List<TagMatchSurrounding> testSet;

  private boolean categorizer;

  private IXTSettingsDTO settings;

  private IXTFeatureVector featureVector;

  public IXTTrainingWorkflow(boolean categorizer, List<TagMatchSurrounding> trainingsSet,
                             List<TagMatchSurrounding> testSet, IXTFeatureVector featureVector) {
    this.trainingsSet = trainingsSet;
    this.testSet = testSet;
    this.categorizer = categorizer;
    this.featureVector = featureVector;
  }

  public void trainCategorizer(IXTCategorizer categorizer, IXTSettingsDTO settings,
                               Progressor progressor) throws Exception {
    this.settings = settings;
    // A caller-supplied vector skips all feature construction. A built vector is kept in the
    // field, so a second call on the same workflow reuses it.
    if (this.featureVector == null) {
      IXTFeatureVectorDefinition featureVectorDefinition =
              IXTFeatureFactory.getIXTFeatureVectorDefinition(this.settings.getFeatureVector());
      this.featureVector =
              this.createReducedVector(featureVectorDefinition, this.trainingsSet, this.testSet,
                      progressor);
    }
    // Feature building can shuffle both lists in place, so the atom order does not follow the
    // order in which documents were added.
    List<IXTTrainingsAtom> atoms = this.createSet(this.trainingsSet, this.featureVector);
    List<IXTTrainingsAtom> test = this.createSet(this.testSet, this.featureVector);
    categorizer.load(this.featureVector, atoms, test, progressor);
  }

  private List<IXTTrainingsAtom> createSet(List<TagMatchSurrounding> set,
                                           IXTFeatureVector featureVector) {
    // A null set yields an empty atom list, as does an empty one, so the categorizer may receive
    // no test atoms.
    if (set == null) {
      return Collections.emptyList();
    }
    List<IXTTrainingsAtom> atoms = new ArrayList<IXTTrainingsAtom>();
    for (TagMatchSurrounding surrounding : set) {
      Vector vector = featureVector.createVectorInstance(surrounding);
      IXTTrainingsAtom atom = new IXTTrainingsAtom(vector, surrounding.isValid());
      atoms.add(atom);
    }
    return atoms;
  }

  /**
   * Collect words from documents and add to base feature vector, then reduce feature vector on
   * categorized texts.
   * 
   * @param staticBaseVectorDefinition
   * @param trainSet
   * @param testSet
   * @param progressor
   * @return
   * @throws Exception
   */
  private IXTFeatureVector createReducedVector(
      IXTFeatureVectorDefinition staticBaseVectorDefinition, List<TagMatchSurrounding> trainSet,
      List<TagMatchSurrounding> testSet, Progressor progressor) throws Exception {
    IXTFeatureVector fullVector =
        this.createGeneralFeatureVector(staticBaseVectorDefinition, trainSet, progressor);
    progressor.log("Found full featured vector of " + fullVector.length() + " rows");

    // clean vektor by removing all single entries
    IXTFeatureVector cleanedVector = fullVector;

    // Cleaning and reduction are separate switches; skipping reduction returns the cleaned or full
    // vector as it stands.
    if (!this.settings.getSkipCleanVector()) {
      progressor.log("Cleaning vector...");
      cleanedVector = this.removeAllSingleEntries(trainSet, fullVector);
      progressor.log("Found cleaned featured vector of " + cleanedVector.length() + " rows");
    }

    if (this.settings.getSkipReduceVector()) {
      return cleanedVector;
    }

    progressor.log("Reducing vector...");

    // Each call shuffles the list it is given in place, which changes the order of the caller's
    // training and test lists.
    Corpus<CategorizedText> fullCorpus = this.createFullFeaturedVectors(trainSet, cleanedVector);
    Corpus<CategorizedText> testCorpus = this.createFullFeaturedVectors(testSet, cleanedVector);

    // A null or empty test set produces a null corpus here.
    if (testCorpus == null) { // without a test set apply feature selection only on
                              // trainings set
      testCorpus = fullCorpus;
    }
    return this.createReducedFeatureVector(cleanedVector, fullCorpus, testCorpus, progressor);
  }

  private IXTFeatureVector removeAllSingleEntries(List<TagMatchSurrounding> tuples,
                                                  IXTFeatureVector fullVector) {
    // The first training vector serves as the accumulator and is changed in place. For each offset
    // it iterates, every later vector whose value there is exactly 1 adds 1, while other values
    // add nothing. Features whose total exceeds 1 survive. Example: value 1 in the first and third
    // vectors gives 2, so the feature is kept; value 1 only in the first gives 1, so it is
    // dropped.
    Vector overAll = null;
    for (TagMatchSurrounding surrounding : tuples) {
      Vector vector = fullVector.createVectorInstance(surrounding);
      if (overAll == null) {
        overAll = vector;
      } else {
        for (int offset : overAll) {
          if (vector.getValue(offset) != null && vector.getValue(offset) == 1d) {
            overAll.setValue(offset, overAll.getValue(offset) + 1d);
          }
        }
      }
    }
    List<IXTFeature> features = new ArrayList<IXTFeature>();
    for (int offset : overAll) {
      if (overAll.getValue(offset) != null && overAll.getValue(offset) > 1d) {
        features.add(fullVector.getFeature(offset));
      }
    }
    IXTFeatureVector result = new IXTFeatureVector();
    result.addFeatures(features);
    return result;
  }

  private IXTFeatureVector createGeneralFeatureVector(
      IXTFeatureVectorDefinition staticBaseVectorDefinition, List<TagMatchSurrounding> tuples,
      Progressor progressor) throws Exception {
    IXTFeatureVector vector = new IXTFeatureVector();
    // Static features come first, so word features follow them in the combined vector.
    vector.addFeatures(staticBaseVectorDefinition.getStaticFeatures());
    Set<String> words = this.collectWords(tuples);

    progressor.log("Found " + words.size() + " words");

    List<IXTFeature> features =
        this.collectFeatures(staticBaseVectorDefinition, tuples, words, progressor);
    vector.addFeatures(features);
    return vector;
  }

  private List<IXTFeature> collectFeatures(
      IXTFeatureVectorDefinition staticBaseVectorDefinition, List<TagMatchSurrounding> tuples,
      Set<String> words, Progressor progressor) throws Exception {
    List<IXTFeature> features = new ArrayList<IXTFeature>();
    // The maximum is word features times words, matching one progressed() call per pair. For
    // example, 3 word features and 100 words give 300 steps.
    progressor.setMaximum(staticBaseVectorDefinition.getWordFeatures().length * words.size());
    progressor.setMessage("Searching for features...");
    progressor.reset();
    for (IXTWordFeature wordFeature : staticBaseVectorDefinition.getWordFeatures()) {
      for (String word : words) {
        for (TagMatchSurrounding tuple : tuples) {
          IXTWordFeature instance = wordFeature.createInstanceIfValid(tuple, word);
          // The break keeps at most one instance per word feature and word pair, taken from the
          // first tuple that accepts it.
          if (instance != null) {
            features.add(instance);
            // search the next word for this feature
            break;
          }
        }
        progressor.progressed();
      }
    }
    return features;
  }

  private Set<String> collectWords(List<TagMatchSurrounding> tuples) {
    Set<String> words = new HashSet<String>();
    for (TagMatchSurrounding tuple : tuples) {
      // Only valid matches contribute words, and every word area of the whole document is taken,
      // not just the matched region.
      if (tuple.isValid()) {
        Iterator<DocumentArea> iter = tuple.getDocument().wordAreas();
        while (iter.hasNext()) {
          DocumentArea area = iter.next();
          // The area end is inclusive, hence the +1 for substring.
          String word = tuple.getDocument().getStream().substring(area.getStart(), area.getEnd() + 1);
          // Drops one-character tokens and tokens made only of digits or whitespace. Lowercasing
          // after the check merges "Tax" and "tax" into one entry.
          if (word.length() > 1 && this.isntANumber(word)) {
            word = word.toLowerCase();
            words.add(word);
          }
        }
      }
    }
    return words;
  }

  private boolean isntANumber(String word) {
    // Returns true at the first character that is neither a digit nor whitespace: "12a" gives
    // true, "123" gives false.
    for (int i = 0; i < word.length(); i++) {
      char c = word.charAt(i);
      if (!Character.isDigit(c) && !Character.isWhitespace(c)) {
        return true;
      }
    }
    return false;
  }

  private Corpus<CategorizedText> createFullFeaturedVectors(List<TagMatchSurrounding> tuples,
                                                            IXTFeatureVector fullVector) {
    // The null return lets the caller fall back to the training corpus.
    if (tuples == null || tuples.size() <= 0) {
      return null;
    }
    Corpus<CategorizedText> corpus = new Corpus<CategorizedText>();
    for (TagMatchSurrounding surrounding : tuples) {
      if (surrounding.isValid()) { // add only valid hits =)
        this.createCorpusText(fullVector, corpus, surrounding);
      }
    }
    // All valid matches are already in the corpus. The shuffle decides which invalid matches are
    // picked when the cap below applies.
    Collections.shuffle(tuples);
    int count = corpus.size() * 2; // add twice as much invalid categories as valid ones =)
    for (TagMatchSurrounding surrounding : tuples) {
      // The cap applies only in categorizer mode. Example: 5 valid and 20 invalid give a count of
      // 10, so 10 random invalid texts are added; in evaluator mode all 20 are added.
      if (this.categorizer && count <= 0) {
        break;
      }
      if (!surrounding.isValid()) {
        this.createCorpusText(fullVector, corpus, surrounding);
        count--;
      }
    }
    return corpus;
  }

  private void createCorpusText(IXTFeatureVector fullVector,
                                Corpus<CategorizedText> corpus,
                                TagMatchSurrounding surrounding) {
    Vector vector = fullVector.createVectorInstance(surrounding);
    CategorizedText text = new CategorizedText();
    text.setSubject("");
    text.setBody(this.createTextFromVector(vector));
    // The category becomes the string "true" or "false", the two classes that feature selection
    // separates.
    text.setCategory("" + surrounding.isValid());
    corpus.addText(text);
  }

  /**
   * The body lists the indices of positive entries. Example: values {0:1.0, 3:0.0, 7:2.0} give "0
   * 7 ", so each index acts as a word token.
   */
  private String createTextFromVector(Vector vector) {
    StringBuilder sb = new StringBuilder();
    for (Integer i : vector) {
      Double v  = vector.getValue(i);
      if (v != null && v > 0) {
        sb.append("" + i + " ");
      }
    }
    return sb.toString();
  }

  private IXTFeatureVector createReducedFeatureVector(IXTFeatureVector fullVector,
                                                      Corpus<CategorizedText> fullCorpus,
                                                      Corpus<CategorizedText> testCorpus,
                                                      Progressor progressor) throws Exception {
    FeatureFrequenciesCalculator detection;
    DSFDParameter param = new DSFDParameter();
    param.setTimeout(this.settings.getDsfdtimeout());
    param.setReducedtexts(this.settings.getDsfdreducetexts());
    // The DSFD parameters only take effect when deep semantic detection is selected.
    if (this.settings.getDsfddetection()) {
      detection = new DeepSemanticFeatureDetection(param);
    } else {
      detection = new AutoPWMFeatureDetection(true);
    }
    List<FeatureFrequency> ff =
        detection.calculateFeatureFrequencies(StemmerFactory.getStemmer(28), fullCorpus, testCorpus,
            MIN_FEATURE_OCCURRENCE, progressor);
    List<IXTFeature> features = new ArrayList<IXTFeature>();
    for (int i = 0; i < ff.size(); i++) {
      FeatureFrequency stem = ff.get(i);
      // Parses the index tokens written by createTextFromVector, so each returned feature must
      // still be such an index string. The result keeps the order in which the list returns them.
      int offset =  Integer.parseInt(stem.getFeature());
      features.add(fullVector.getFeature(offset));
    }
    IXTFeatureVector result = new IXTFeatureVector();
    result.addFeatures(features);

    return result;
  }

}
