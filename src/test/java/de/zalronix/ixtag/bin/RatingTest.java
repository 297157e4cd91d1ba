/*
 * Checks how ResultEvaluator rates a categorizer's results per document, and how
 * EvaluatingCategorizer joins a categorizer with an evaluator. A fixed categorizer stands in for a
 * trained one, so every certainty in the expected numbers is known in advance.
 */
package de.zalronix.ixtag.bin;

import static org.junit.Assert.assertEquals;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.contex.dba.DBProgresser;
import de.zalronix.contex.impl.document.DocumentStreamer;
import de.zalronix.contex.interfaces.document.CDocument;
import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtag.example.ExampleHost;
import de.zalronix.ixtagapi.IXTCategorizer;
import de.zalronix.ixtagapi.IXTFeatureVector;
import de.zalronix.ixtagapi.IXTTagMatch;
import de.zalronix.ixtagapi.IXTTrainingsAtom;
import de.zalronix.ixtagapi.domain.CategoryTagMatchDTO;
import de.zalronix.ixtagapi.domain.CheckUpDTO;
import de.zalronix.ixtagapi.domain.IXTDocumentCollectionDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * How the results of a categorizer are rated, and how an evaluator confirms them.
 */
public class RatingTest {

	/**
	 * Finds the tag matches with the certainties it is given, by tag value.
	 */
	private static class GivenCategorizer implements IXTCategorizer {

		/**
		 * This field is needed because IXTCategorizer extends Serializable.
		 */
		private static final long serialVersionUID = 1L;

		private final Map<String, Double> certainties = new HashMap<String, Double>();

		/**
		 * Arguments alternate between value and certainty; a missing certainty or a wrong type
		 * throws at construction.
		 */
		GivenCategorizer(Object... valuesAndCertainties) {
			for (int i = 0; i < valuesAndCertainties.length; i += 2) {
				certainties.put((String) valuesAndCertainties[i], (Double) valuesAndCertainties[i + 1]);
			}
		}

		public List<IXTTagMatch> findMatches(StreamedDocument sd, List<TagMatch> matches) {
			List<IXTTagMatch> result = new ArrayList<IXTTagMatch>();
			for (TagMatch match : matches) {
				// Candidates are matched by tag value alone, so their positions play no part, and
				// values without a certainty are not found.
				if (certainties.containsKey(match.getTagValue())) {
					IXTTagMatch found = new IXTTagMatch(match);
					found.setCertainty(certainties.get(match.getTagValue()));
					result.add(found);
				}
			}
			// The results rely on IXTTagMatch's own ordering to come out best first, as
			// findMatches promises.
			Collections.sort(result);
			return result;
		}

		/**
		 * Loading does nothing, because the certainties are fixed at construction.
		 */
		public void load(IXTFeatureVector vector, List<IXTTrainingsAtom> training, List<IXTTrainingsAtom> test, Progressor progressor) {
		}

		public IXTFeatureVector getVector() {
			return null;
		}
	}

	private static List<String> values(List<CategoryTagMatchDTO> matches) {
		List<String> values = new ArrayList<String>();
		for (CategoryTagMatchDTO match : matches) {
			values.add(match.getTagMatch().getTagValue());
		}
		return values;
	}

	@Test
	public void documentsAreRatedByTheirTrueAndFalsePositiveMatches() {
		// Document 0 finds R1 alone, document 1 rates R2 (0.9) above K2, document 2 rates K3 (0.8)
		// above R3, and document 3 finds neither of its values.
		List<IXTDocumentCollectionDTO> dtos = Arrays.asList(ExampleHost.createCollection("[[R1]] K1", false),
				ExampleHost.createCollection("[[R2]] K2", false), ExampleHost.createCollection("[[R3]] K3", false),
				ExampleHost.createCollection("[[R4]] K4", false), ExampleHost.createCollection("K5", false),
				ExampleHost.createCollection("K6", false));
		IXTCategorizer categorizer = new GivenCategorizer("R1", 0.9, "R2", 0.9, "K2", 0.5, "R3", 0.2, "K3", 0.8, "K6", 0.7);
		CheckUpDTO checkup = new CheckUpDTO();
		// The unknown count of 1 must come back as 0, so checkCategorizer starts from a reset
		// check-up.
		checkup.incUnknown();

		// Perfect and good documents add up to alltrues (2), while false positives and misses with
		// a right value add up to allfalses (2).
		List<IXTDocumentCollectionDTO> evaluation = ResultEvaluator.checkCategorizer(new DBProgresser(1, 99, 50), dtos, categorizer, checkup);

		// perfect, good (the right one rated best), false positive (a wrong one rated best), nothing
		// at all; without a right value: nothing at all, false positive
		int[] typeofmatch = { 2, 1, -2, 0, 0, -2 };
		for (int i = 0; i < dtos.size(); i++) {
			assertEquals("document " + i, typeofmatch[i], (int) dtos.get(i).getTypeofmatch());
		}
		assertEquals(2, checkup.getAlltrues());
		assertEquals(2, checkup.getAllfalses());
		assertEquals(1, checkup.getTrueunclassified());
		assertEquals(1, checkup.getFalseunclassified());
		assertEquals(0, checkup.getUnknown());
		// what the evaluator learns from: the right values and the false positives
		assertEquals(Arrays.asList("R1"), values(evaluation.get(0).getTagMatches()));
		assertEquals(Arrays.asList("R2", "K2"), values(evaluation.get(1).getTagMatches()));
		// Document 3's right value is kept even though the categorizer never found it.
		assertEquals(Arrays.asList("R4"), values(evaluation.get(3).getTagMatches()));
		assertEquals(Arrays.asList("K6"), values(evaluation.get(5).getTagMatches()));
	}

	@Test
	public void theEvaluatorConfirmsAndRatesWhatTheCategorizerFinds() {
		// C1 is not found by either categorizer, and B1 is found by the categorizer alone.
		IXTCategorizer categorizer = new GivenCategorizer("R1", 0.9, "K1", 0.8, "A1", -0.5, "B1", 0.6);
		IXTCategorizer evaluator = new GivenCategorizer("R1", 0.7, "K1", -0.1, "A1", 0.9);
		StreamedDocument sd = DocumentStreamer.transform(new CDocument("R1 K1 A1 B1 C1"), null);
		List<TagMatch> candidates = new ArrayList<TagMatch>();
		for (String value : new String[] { "R1", "K1", "A1", "B1", "C1" }) {
			// Every candidate shares position 0, because matching here goes by value.
			candidates.add(new TagMatch(0, 0, value, "candidate"));
		}
		List<IXTTagMatch> found = new EvaluatingCategorizer(categorizer, evaluator).findMatches(sd, candidates);
		// K1 is dropped by the evaluator's -0.1 and A1 by the categorizer's -0.5, while B1 is
		// dropped because the evaluator does not find it.
		assertEquals(1, found.size());
		assertEquals("R1", found.get(0).getMatch().getTagValue());
		// The remaining match carries the evaluator's 0.7, not the categorizer's 0.9.
		assertEquals(0.7, found.get(0).getCertainty(), 0);
	}
}
