/*
 * Combines two categorizers. The first proposes matches, and the second must confirm each of them.
 * Both run over the same candidate list. A proposal survives only if it has positive certainty,
 * the evaluator returned an entry for the same TagMatch, and that entry also has positive
 * certainty. Everything else is passed as lost to the inherited boost step. This wrapper cannot be
 * trained and exposes no feature vector; it only combines already built categorizers.
 */
package de.zalronix.ixtag.bin;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtag.booster.Boostable;
import de.zalronix.ixtagapi.IXTCategorizer;
import de.zalronix.ixtagapi.IXTFeatureVector;
import de.zalronix.ixtagapi.IXTTagMatch;
import de.zalronix.ixtagapi.IXTTrainingsAtom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluatingCategorizer extends Boostable implements IXTCategorizer {

	private static final long serialVersionUID = 8392764480392072228L;

	private IXTCategorizer categorier;
	private IXTCategorizer evaluator;


	public EvaluatingCategorizer(IXTCategorizer cat, IXTCategorizer eval) {
		this.categorier = cat;
		this.evaluator = eval;
	}

	public List<IXTTagMatch> findMatches(StreamedDocument sd, List<TagMatch> matches) {
		List<IXTTagMatch> cat = categorier.findMatches(sd, matches);
		List<IXTTagMatch> eval = evaluator.findMatches(sd, matches);
		// The lookup is keyed by TagMatch, so it depends on TagMatch equality. If the evaluator
		// returns the same TagMatch twice, the later entry wins.
		Map<TagMatch,IXTTagMatch> map = createSet(eval);

		List<IXTTagMatch> result = new ArrayList<IXTTagMatch>();

		List<TagMatch> itagMatches = this.getITagMatches(sd);
		List<IXTTagMatch> lostiXTagMatches = new ArrayList<IXTTagMatch>();

		for (IXTTagMatch catmatch : cat) {
			// A proposal the categorizer itself rejected never reaches the evaluator lookup.
			if (catmatch.getCertainty()<=0) {
				lostiXTagMatches.add(catmatch);
				continue;
			}

			IXTTagMatch evalmatch = map.get(catmatch.getMatch());

			if (evalmatch==null) {
				lostiXTagMatches.add(catmatch);
				continue;
			}

			// The evaluator's object is kept, so results report the evaluator's certainty, not the
			// categorizer's. A rejected proposal is stored as lost in the categorizer's version.
			if (evalmatch.getCertainty()>0) {
				result.add(evalmatch);
			} else {
				lostiXTagMatches.add(catmatch);
			}
		}

		// boost may replace the list, so the result is reassigned before sorting.
		result = this.boost(result, itagMatches, lostiXTagMatches);

		Collections.sort(result);
		return result;
	}

	private Map<TagMatch, IXTTagMatch> createSet(List<IXTTagMatch> eval) {
		Map<TagMatch,IXTTagMatch> map = new HashMap<TagMatch,IXTTagMatch>();
		for (IXTTagMatch tm : eval) {
			map.put(tm.getMatch(), tm);
		}
		return map;
	}


	/**
	 * Training happens on the wrapped categorizers before they are combined, so this wrapper
	 * refuses to load or report a vector.
	 */
	public void load(IXTFeatureVector vector, List<IXTTrainingsAtom> atoms, List<IXTTrainingsAtom> testing, Progressor progressor) throws Exception {
		throw new RuntimeException("Method not supported!");
	}

	public IXTFeatureVector getVector() {
		throw new RuntimeException("Method not supported!");
	}

}
