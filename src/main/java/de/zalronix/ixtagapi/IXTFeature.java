package de.zalronix.ixtagapi;

import java.io.Serializable;

/**
 * A feature of the surrounding of a tag match. A feature is either available (on) or not (off)
 * for a given surrounding. Features are stored inside a categorizer, so they are Serializable.
 */
public interface IXTFeature extends Serializable {

	public boolean isFeatureAvailable(TagMatchSurrounding surrounding);

}
