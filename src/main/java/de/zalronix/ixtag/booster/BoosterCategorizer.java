/*
 * Rescores categorizer matches with a libsvm model that combines them with matches from an ITag
 * service. getITagMatches fetches the ITag matches carrying the configured label, and validate
 * merges them with the categorizer's found and lost matches into one feature pair per match key.
 * It then keeps only the matches the model accepts, setting their certainty from the model.
 */
package de.zalronix.ixtag.booster;

import de.zalronix.contex.interfaces.document.CDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.contex.itag.ITagClient;
import de.zalronix.ixtagapi.IXTTagMatch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;
import libsvm.svm_parameter;

public class BoosterCategorizer implements Serializable {

  private svm_model model;
  private ITagConfiguration itag;

  public BoosterCategorizer(svm_model model, ITagConfiguration itag) {
    this.model = model;
    this.itag = itag;
  }

  /**
   * Leaves model and configuration null; both are dereferenced by validate and getITagMatches.
   */
  public BoosterCategorizer() {
  }

  public List<TagMatch> getITagMatches(CDocument originalDocument) {
    ITagClient client = new ITagClient();
    List<TagMatch> matches = client.retrieveTagMatches(itag.getMaster(), itag.getNamespace(), originalDocument);
    List<TagMatch> result = new ArrayList<TagMatch>();
    for (TagMatch match : matches) {
      if (match.getIdentifier().equals(itag.getLabel())) {
        result.add(match);
      }
    }
    return result;
  }

  public List<IXTTagMatch> validate(List<IXTTagMatch> ixtagMatches, List<TagMatch> itagMatches, List<IXTTagMatch> lostiXTagMatches) {
    Map<String, TrainingTriple> triples = new HashMap<String, TrainingTriple>();
    Map<String, IXTTagMatch> matches = new HashMap<String, IXTTagMatch>();
    for (IXTTagMatch match : ixtagMatches) {
      TrainingTriple triple = new TrainingTriple();
      triple.setIxtag((float) match.getCertainty());
      triples.put(BoosterUnique.unique(match.getMatch()), triple);
      matches.put(BoosterUnique.unique(match.getMatch()), match);
    }
    for (IXTTagMatch match : lostiXTagMatches) {
      TrainingTriple triple = new TrainingTriple();
      triple.setIxtag(0);
      // Lost matches are added after found ones, so a key present in both lists ends up with a
      // categorizer feature of 0.
      triples.put(BoosterUnique.unique(match.getMatch()), triple);
      matches.put(BoosterUnique.unique(match.getMatch()), match);
    }
    for (TagMatch match : itagMatches) {
      IXTTagMatch xmatch = matches.get(BoosterUnique.unique(match));
      if (xmatch == null) {
        // An ITag match the categorizer never saw becomes an artificial valid match with certainty
        // 1 and a categorizer feature of 0.
        xmatch = new IXTTagMatch();
        xmatch.setMatch(match);
        xmatch.setVectorDescription("artificial match. No information available!");
        xmatch.setValid(true);
        xmatch.setCertainty(1d);
        matches.put(BoosterUnique.unique(match), xmatch);
        triples.put(BoosterUnique.unique(match), new TrainingTriple());
      }
      TrainingTriple triple = triples.get(BoosterUnique.unique(match));
      triple.setItag(1);
    }
    List<IXTTagMatch> result = new ArrayList<IXTTagMatch>();

    for (String key : matches.keySet()) {
      IXTTagMatch xmatch = matches.get(key);
      TrainingTriple triple = triples.get(key);
      // Keys with both features at zero, such as a lost match that ITag did not report, are
      // dropped without prediction.
      if (triple.getItag() > 0 || triple.getIxtag() > 0) {
        svm_node itagNode = new svm_node();
        // Feature layout (index 0 ITag, index 1 categorizer) must equal the one used in
        // BoosterSVMTrainer.createProblem.
        itagNode.index = 0;
        itagNode.value = triple.getItag();
        svm_node ixtagNode = new svm_node();
        ixtagNode.index = 1;
        ixtagNode.value = triple.getIxtag();

        if (model.param.svm_type == svm_parameter.ONE_CLASS) {
          double[] res = new double[1];
          double d = svm.svm_predict_values(model, new svm_node[] { itagNode, ixtagNode }, res);
          System.out.println("" + itagNode.value + " / " + ixtagNode.value + " = " + d + " - " + res[0]);
          // For a one-class model res[0] holds the decision value; a positive value keeps the
          // match and becomes its certainty, which is not bounded to 0..1.
          if (res[0] > 0) {
            xmatch.setCertainty(res[0]);
            result.add(xmatch);
          }
        } else {
          double[] values = new double[2];
          double res = svm.svm_predict_probability(model, new svm_node[] { itagNode, ixtagNode }, values);
          if (res > 0) {
            // The returned predicted label decides keeping; values follows the model's label
            // order, and its second entry becomes the certainty.
            xmatch.setCertainty(values[1]);
            result.add(xmatch);
          }
        }
      }
    }
    // Order follows HashMap iteration, not the order of any input list.
    return result;
  }
}
