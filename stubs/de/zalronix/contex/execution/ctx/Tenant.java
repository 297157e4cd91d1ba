package de.zalronix.contex.execution.ctx;

/**
 * Stand-in for the contex host's class: the tenant a job runs for, known by its master number.
 */
public class Tenant {

	private final int master;

	public Tenant(int master) {
		this.master = master;
	}

	public int getMaster() {
		return master;
	}
}
