/*
 * Builds booster training data: for each labelled document it pairs ITag's score with the
 * categorizer's certainty per match and attaches the human label. evaluate queries ITag with the
 * raw document and runs the categorizer on the document's labelled candidates. The three sort
 * methods then merge both results and the labels into triples keyed by BoosterUnique.unique, and
 * all documents' triples go into one list.
 */
package de.zalronix.ixtag.booster;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.contex.impl.document.DocumentStreamer;
import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.contex.itag.ITagClient;
import de.zalronix.ixtagapi.IXTCategorizer;
import de.zalronix.ixtagapi.IXTTagMatch;
import de.zalronix.ixtagapi.domain.CategoryTagMatchDTO;
import de.zalronix.ixtagapi.domain.IXTDocumentCollectionDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoosterEvaluator {

  public static List<TrainingTriple> evaluate(Progressor progressor, List<IXTDocumentCollectionDTO> dtos, IXTCategorizer cat, ITagConfiguration config) throws Exception {
    ITagClient client = new ITagClient();
    List<TrainingTriple> trainingSet = new ArrayList<TrainingTriple>();
    progressor.setMaximum(dtos.size());
    progressor.setMessage("Calculating TagMatches (iXTag/ITag)");
    for (IXTDocumentCollectionDTO dto : dtos) {
      List<TagMatch> itagMatches = client.retrieveTagMatches(config.getMaster(), config.getNamespace(), dto.getDocument().getDocument());
      Map<TagMatch, IXTTagMatch> ixtagMatches = evaluateSingleDocument(cat, dto);
      List<CategoryTagMatchDTO> originalMatches = dto.getTagMatches();
      Map<String, TrainingTriple> documentSet = new HashMap<String, TrainingTriple>();
      // Order matters: ITag and categorizer results create triples, while sortOriginalMatches only
      // labels existing ones, so it must run last.
      sortITagMatches(itagMatches, config.getLabel(), documentSet);
      sortIXTagMatches(ixtagMatches, documentSet);
      sortOriginalMatches(originalMatches, documentSet);
      // One triple per distinct key per document; a labelled candidate that neither source reports
      // contributes nothing, and an unlabelled triple keeps its default match flag.
      trainingSet.addAll(documentSet.values());
      progressor.progressed();
    }
    progressor.log("Found " + trainingSet.size() + " training triplets.");
    return trainingSet;
  }

  private static Map<TagMatch, IXTTagMatch> evaluateSingleDocument(IXTCategorizer cat, IXTDocumentCollectionDTO dto) {
    StreamedDocument sd = DocumentStreamer.transform(dto.getDocument().getDocument(), null);
    return findValidTagMatches(cat, sd, dto.getTagMatches());
  }

  private static Map<TagMatch, IXTTagMatch> findValidTagMatches(IXTCategorizer cat, StreamedDocument sd, List<CategoryTagMatchDTO> list) {
    List<TagMatch> result = new ArrayList<TagMatch>();
    for (CategoryTagMatchDTO dto : list) {
      result.add(dto.getTagMatch());
    }
    List<IXTTagMatch> found = cat.findMatches(sd, result);
    Map<TagMatch, IXTTagMatch> set = new HashMap<TagMatch, IXTTagMatch>();
    for (IXTTagMatch m : found) {
      set.put(m.getMatch(), m);
    }
    return set;
  }

  private static void sortITagMatches(List<TagMatch> itagMatches, String label, Map<String, TrainingTriple> trainingSet) {
    for (TagMatch match : itagMatches) {
      // ITag matches with any other identifier are ignored.
      if (match.getIdentifier().equals(label)) {
        TrainingTriple triple = new TrainingTriple();
        triple.setItag(1);
        trainingSet.put(BoosterUnique.unique(match), triple);
      }
    }
  }

  private static void sortIXTagMatches(Map<TagMatch, IXTTagMatch> ixtagMatches, Map<String, TrainingTriple> trainingSet) {
    for (TagMatch match : ixtagMatches.keySet()) {
      TrainingTriple tt = trainingSet.get(BoosterUnique.unique(match));
      if (tt == null) {
        tt = new TrainingTriple();
        trainingSet.put(BoosterUnique.unique(match), tt);
      }
      IXTTagMatch tm = ixtagMatches.get(match);
      tt.setIxtag((float) tm.getCertainty());
      // Capped at 1 so the feature stays in the same range as the ITag value, e.g. certainty 1.7
      // is stored as 1.0.
      if (tt.getIxtag() > 1) {
        tt.setIxtag(1);
      }
    }
  }

  private static void sortOriginalMatches(List<CategoryTagMatchDTO> originalMatches, Map<String, TrainingTriple> trainingSet) {
    for (CategoryTagMatchDTO match : originalMatches) {
      // Matched by the unique key string, not by TagMatch equality.
      TrainingTriple tt = trainingSet.get(BoosterUnique.unique(match.getTagMatch()));
      if (tt != null) {
        tt.setMatch(match.getCategory().equals("true"));
      }
    }
  }
}
