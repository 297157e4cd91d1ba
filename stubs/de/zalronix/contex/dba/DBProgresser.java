package de.zalronix.contex.dba;

import de.zalronix.commons.progress.Progressor;

/**
 * Stand-in for the contex host's class: a progressor that stores progress and log of a job in the
 * host's database, row (master, subcat, marker). The stand-in keeps message, maximum and value in
 * fields and prints every log line to System.out, so that a run shows the log.
 */
public class DBProgresser implements Progressor {

	private final int master;
	private final int subcat;
	private final int marker;
	private String message;
	private int maximum;
	private int value;

	public DBProgresser(int master, int subcat, int marker) {
		this.master = master;
		this.subcat = subcat;
		this.marker = marker;
	}

	@Override
	public void log(String message) {
		System.out.println("[iXTag " + master + "/" + subcat + "] " + message);
	}

	@Override
	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public void setMaximum(int maximum) {
		this.maximum = maximum;
	}

	@Override
	public void reset() {
		this.value = 0;
	}

	@Override
	public void progressed() {
		this.value++;
	}

	@Override
	public void clearLog() {
		// the printed log cannot be taken back
	}

	@Override
	public String toString() {
		return "DBProgresser[" + master + "/" + subcat + "/" + marker + " " + value + "/" + maximum + " " + message + "]";
	}
}
