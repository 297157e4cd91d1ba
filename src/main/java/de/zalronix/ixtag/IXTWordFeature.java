/*
 * A feature tied to single words: it tests a word in a match surrounding and can create a per-word
 * instance of itself.
 */
package de.zalronix.ixtag;

import de.zalronix.ixtagapi.IXTFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public interface IXTWordFeature extends IXTFeature {

	public boolean isFeatureAvailable(TagMatchSurrounding match, String word);

	public IXTWordFeature createInstanceIfValid(TagMatchSurrounding match, String word);
}
