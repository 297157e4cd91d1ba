/*
 * Defines a minimal feature set of five static and two word features; as in DefaultFeatureVector,
 * each getter returns the instance's own array.
 */
package de.zalronix.ixtag.featurevectors;

import de.zalronix.ixtag.IXTFeatureVectorDefinition;
import de.zalronix.ixtag.IXTWordFeature;
import de.zalronix.ixtag.features.ContainsDigitsFeature;
import de.zalronix.ixtag.features.FirstPageFeature;
import de.zalronix.ixtag.features.IsAWordAfterFeature;
import de.zalronix.ixtag.features.zones.TwoWordsLeftFromTMZoneFeature;
import de.zalronix.ixtag.features.zones.WordDirectAboveTMZoneFeature;
import de.zalronix.ixtag.features.zones.page.OnPageZoneFeature;
import de.zalronix.ixtagapi.IXTFeature;

public class TinyFeatureVector implements IXTFeatureVectorDefinition {

	/**
	 * OnPageZoneFeature keeps 1 and 2 as its first arguments and varies only the fourth, 0 and 1,
	 * giving two entries.
	 */
	private IXTFeature[] staticFeatures = new IXTFeature[] {
			new ContainsDigitsFeature(), 
			new FirstPageFeature(), 
			new IsAWordAfterFeature(), 
			new OnPageZoneFeature(1, 2, 0, 0), 
			new OnPageZoneFeature(1, 2, 0, 1)
	};
	
	/**
	 * Unlike the alignment features, both entries are built without a wrapped base feature.
	 */
	private IXTWordFeature[] wordFeatures = new IXTWordFeature[] {
			new WordDirectAboveTMZoneFeature(), 
			new TwoWordsLeftFromTMZoneFeature()
	};
	
	@Override
	public IXTFeature[] getStaticFeatures() {
		return staticFeatures;
	}

	@Override
	public IXTWordFeature[] getWordFeatures() {
		return wordFeatures;
	}
		
}
