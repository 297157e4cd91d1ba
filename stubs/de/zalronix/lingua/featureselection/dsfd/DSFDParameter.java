package de.zalronix.lingua.featureselection.dsfd;

/**
 * Stand-in for the maker's library de.zalronix.lingua: the settings of the deep semantic feature
 * detection.
 */
public class DSFDParameter {

	private Integer timeout;

	private Integer reducedtexts = -1;

	/**
	 * @return the time limit in seconds, null or below 1 for none
	 */
	public Integer getTimeout() {
		return timeout;
	}

	public void setTimeout(Integer timeout) {
		this.timeout = timeout;
	}

	/**
	 * @return how many texts of a corpus are used at most, null or below 1 (-1) for all
	 */
	public Integer getReducedtexts() {
		return reducedtexts;
	}

	public void setReducedtexts(Integer reducedtexts) {
		this.reducedtexts = reducedtexts;
	}
}
