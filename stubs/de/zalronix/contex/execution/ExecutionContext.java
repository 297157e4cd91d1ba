package de.zalronix.contex.execution;

import de.zalronix.contex.execution.ctx.Tenant;

/**
 * Stand-in for the contex host's class: what a job runs in, here only its tenant.
 */
public class ExecutionContext {

	private final Tenant tenant;

	public ExecutionContext(Tenant tenant) {
		this.tenant = tenant;
	}

	public Tenant getTenant() {
		return tenant;
	}
}
