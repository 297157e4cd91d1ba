/*
 * Describes a feature vector as fixed static features plus word features.
 */
package de.zalronix.ixtag;

import de.zalronix.ixtagapi.IXTFeature;

public interface IXTFeatureVectorDefinition {

	public IXTFeature[] getStaticFeatures();

	public IXTWordFeature[] getWordFeatures();

}
