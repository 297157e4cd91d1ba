package de.zalronix.ixtag;

import de.zalronix.ixtag.featurevectors.DefaultFeatureVector;
import de.zalronix.ixtag.featurevectors.TinyFeatureVector;

public class IXTFeatureFactory {

	public static IXTFeatureVectorDefinition getIXTFeatureVectorDefinition(int featureVector) {
		switch(featureVector) {
			case 0:
				return new DefaultFeatureVector();
			case 1:
				return new TinyFeatureVector();
			default:
				throw new RuntimeException("Unknown feature vector definition! "+featureVector);
		}
	}

}
