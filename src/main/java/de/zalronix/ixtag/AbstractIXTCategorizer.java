/*
 * Scores each candidate tag match with the subclass's validMatch, applied to a surrounding built
 * from the document, and turns every candidate into an IXTTagMatch. Matches with a positive score
 * become valid results, and the score is stored as their certainty. All other matches are
 * collected as lost matches. Both lists, together with the document's ITag matches, pass through
 * the inherited boost step, and the boosted list is sorted before it is returned. Subclasses only
 * have to supply validMatch.
 */
package de.zalronix.ixtag;

import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtag.booster.Boostable;
import de.zalronix.ixtag.preparation.SurroundingPreparation;
import de.zalronix.ixtagapi.IXTCategorizer;
import de.zalronix.ixtagapi.IXTFeatureVector;
import de.zalronix.ixtagapi.IXTTagMatch;
import de.zalronix.ixtagapi.TagMatchSurrounding;
import de.zalronix.ixtagapi.zones.ZoneReverseIndex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractIXTCategorizer extends Boostable implements IXTCategorizer {

	private static final long serialVersionUID = -4843483599397743864L;

	private IXTFeatureVector vector;

	public abstract double validMatch(TagMatchSurrounding match);

	public List<IXTTagMatch> findMatches(StreamedDocument sd, List<TagMatch> matches) {
		List<IXTTagMatch> result = new ArrayList<IXTTagMatch>();

		// The reverse index is built once per document and shared by every surrounding created in
		// the loop.
		ZoneReverseIndex rev = new ZoneReverseIndex(sd);

		List<TagMatch> itagMatches = this.getITagMatches(sd);
		List<IXTTagMatch> lostiXTagMatches = new ArrayList<IXTTagMatch>();

		for (TagMatch match : matches) {
			TagMatchSurrounding surrounding = SurroundingPreparation.createSurrounding(sd, rev, match);
			double valid = validMatch(surrounding);

			IXTTagMatch xmatch = new IXTTagMatch();
			xmatch.setMatch(match);
			xmatch.setVectorDescription(surrounding.getVectorDescription());

			// Only strictly positive scores count as valid. For example, 0.3 gives a valid match
			// with certainty 0.3, while 0.0 or -1 makes it a lost match whose certainty is never
			// set.
			if (valid > 0) {
				xmatch.setValid(true);
				xmatch.setCertainty(valid);
				result.add(xmatch);
			} else {
				xmatch.setValid(false);
				lostiXTagMatches.add(xmatch);
			}
		}

		// boost may return a different list, so the result is reassigned before sorting.
		result = this.boost(result, itagMatches, lostiXTagMatches);

		Collections.sort(result);
		return result;
	}

	public IXTFeatureVector getVector() {
		return vector;
	}

	public void setVector(IXTFeatureVector vector) {
		this.vector = vector;
	}

}
