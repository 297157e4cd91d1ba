package de.zalronix.commons.progress;

/**
 * Stand-in for the maker's commons library (de.zalronix.commons): the interface through which a
 * long running job reports its progress and its log.
 */
public interface Progressor {

	public void log(String message);

	public void setMessage(String message);

	public void setMaximum(int maximum);

	public void reset();

	public void progressed();

	public void clearLog();
}
