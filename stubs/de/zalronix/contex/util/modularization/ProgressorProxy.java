package de.zalronix.contex.util.modularization;

import de.zalronix.commons.progress.Progressor;

/**
 * Stand-in for the contex host's class: a progressor that hands every call on to another one.
 */
public class ProgressorProxy implements Progressor {

	private final Progressor target;

	public ProgressorProxy(Progressor target) {
		this.target = target;
	}

	@Override
	public void log(String message) {
		target.log(message);
	}

	@Override
	public void setMessage(String message) {
		target.setMessage(message);
	}

	@Override
	public void setMaximum(int maximum) {
		target.setMaximum(maximum);
	}

	@Override
	public void reset() {
		target.reset();
	}

	@Override
	public void progressed() {
		target.progressed();
	}

	@Override
	public void clearLog() {
		target.clearLog();
	}
}
