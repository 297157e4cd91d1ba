/*
 * Maps a feature vector code from IXTSettingsDBO to a new feature vector definition.
 */
package de.zalronix.ixtag;

import de.zalronix.ixtag.dbo.IXTSettingsDBO;
import de.zalronix.ixtag.featurevectors.DefaultFeatureVector;
import de.zalronix.ixtag.featurevectors.TinyFeatureVector;

public class IXTFeatureFactory {

	public static IXTFeatureVectorDefinition getIXTFeatureVectorDefinition(int featureVector) {
		switch(featureVector) {
			case IXTSettingsDBO.DEFAULT_FEATURE_VECTOR:
				return new DefaultFeatureVector();
			case IXTSettingsDBO.TINY_FEATURE_VECTOR:
				return new TinyFeatureVector();
			default:
				// Unknown codes throw an unchecked exception that carries the value.
				throw new RuntimeException("Unknown feature vector definition! "+featureVector);
		}
	}

}
