/*
 * Trains the probability SVM on one digit feature and checks that its certainty is positive for a
 * match with digits and negative for one without. Every third atom, starting with the first, is
 * true and has the feature set, which gives 10 true and 20 false atoms.
 */
package de.zalronix.ixtag.svm;

import static org.junit.Assert.assertTrue;

import de.zalronix.contex.dba.DBProgresser;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtag.features.ContainsDigitsFeature;
import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.IXTFeatureVector;
import de.zalronix.ixtagapi.IXTTrainingsAtom;
import de.zalronix.ixtagapi.TagMatchSurrounding;
import de.zalronix.lingua.math.vectors.Vector;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The certainty of the SVM with probabilities.
 */
public class IXTSVMProbabilityCategorizerTest {

	private static TagMatchSurrounding surrounding(String value) {
		TagMatchSurrounding surrounding = new TagMatchSurrounding();
		// Only the match is set, with no document or zones.
		surrounding.setMatch(new TagMatch(0, value.length() - 1, value, "candidate"));
		return surrounding;
	}

	@Test
	public void theCertaintyIsTheProbabilityOfTrueWhenTheFirstAtomIsATrueOne() throws Exception {
		IXTFeatureVector vector = new IXTFeatureVector();
		vector.addFeatures(new IXTFeature[] { new ContainsDigitsFeature() });
		List<IXTTrainingsAtom> atoms = new ArrayList<IXTTrainingsAtom>();
		for (int i = 0; i < 30; i++) {
			Vector input = new Vector(1);
			input.setValue(0, i % 3 == 0 ? 1 : 0);
			atoms.add(new IXTTrainingsAtom(input, i % 3 == 0));
		}
		IXTSVMProbabilityCategorizer categorizer = new IXTSVMProbabilityCategorizer();
		categorizer.load(vector, atoms, atoms, new DBProgresser(1, 99, 50));
		// R1234 has digits like the true atoms, so its certainty is above 0.5; Total has none and
		// falls below -0.5.
		assertTrue(categorizer.validMatch(surrounding("R1234")) > 0.5);
		assertTrue(categorizer.validMatch(surrounding("Total")) < -0.5);
	}
}
