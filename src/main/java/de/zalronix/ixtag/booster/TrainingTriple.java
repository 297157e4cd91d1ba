/*
 * Holds one booster sample: OCBooster turns itag and ixtag into the two features of an svm_node
 * pair and uses match to place it among positives or negatives.
 */
package de.zalronix.ixtag.booster;

/**
 * Encapsulates one training triple for IXtag.
 * 
 *
 */
public class TrainingTriple {

	private float itag = 0;
	private float ixtag = 0;
	private boolean match = false;

	public float getItag() {
		return itag;
	}
	public void setItag(float itag) {
		this.itag = itag;
	}
	public float getIxtag() {
		return ixtag;
	}
	public void setIxtag(float ixtag) {
		this.ixtag = ixtag;
	}
	public boolean isMatch() {
		return match;
	}
	public void setMatch(boolean match) {
		this.match = match;
	}
}
