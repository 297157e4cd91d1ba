/*
 * Base for categorizers that can pass their results through an optional BoosterCategorizer; with
 * no booster set, boost returns its input unchanged and getITagMatches returns null.
 */
package de.zalronix.ixtag.booster;

import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtagapi.IXTTagMatch;

import java.io.Serializable;
import java.util.List;

public class Boostable implements Serializable {

  private BoosterCategorizer booster;

  protected List<IXTTagMatch> boost(List<IXTTagMatch> result, List<TagMatch> itagMatches, List<IXTTagMatch> lostiXTagMatches) {
    if (booster != null) {
      return booster.validate(result, itagMatches, lostiXTagMatches);
    }
    return result;
  }

  public void setBooster(BoosterCategorizer booster) {
    this.booster = booster;
  }

  protected List<TagMatch> getITagMatches(StreamedDocument sd) {
    if (booster != null) {
      return booster.getITagMatches(sd.getOriginalDocument());
    }
    return null;
  }
}
