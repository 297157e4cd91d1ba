package de.zalronix.ixtagapi;

import de.zalronix.lingua.math.vectors.Vector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An ordered list of features. It turns the surrounding of a tag match into a vector with one
 * value per feature: 1 where the feature is available, 0 where it is not.
 */
public class IXTFeatureVector implements Serializable {

	private static final long serialVersionUID = -1722376003384906217L;

	private final List<IXTFeature> features = new ArrayList<IXTFeature>();

	public void addFeatures(IXTFeature[] features) {
		this.addFeatures(Arrays.asList(features));
	}

	public void addFeatures(List<IXTFeature> features) {
		this.features.addAll(features);
	}

	public int length() {
		return this.features.size();
	}

	public IXTFeature getFeature(int offset) {
		return this.features.get(offset);
	}

	public Vector createVectorInstance(TagMatchSurrounding surrounding) {
		Vector vector = new Vector(this.features.size());
		for (int offset = 0; offset < this.features.size(); offset++) {
			vector.setValue(offset, this.features.get(offset).isFeatureAvailable(surrounding) ? 1d : 0d);
		}
		return vector;
	}

	/**
	 * Describes an instance of this vector.
	 * 
	 * @param vector an instance created by this vector
	 * @param withInactive true to list the features that are off too
	 * @return one line per feature: the feature and its value
	 */
	public String toString(Vector vector, boolean withInactive) {
		StringBuilder sb = new StringBuilder();
		for (int offset : vector) {
			Double value = vector.getValue(offset);
			if (withInactive || (value != null && value > 0)) {
				sb.append(this.features.get(offset)).append(" = ").append(value).append("\n");
			}
		}
		return sb.toString();
	}
}
