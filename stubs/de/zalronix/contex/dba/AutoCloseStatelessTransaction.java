package de.zalronix.contex.dba;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the contex host's class: a stateless transaction on the host's database. The host
 * deletes rows of its own tables with it; the stand-in has no such tables and only logs (debug)
 * what it would delete.
 */
public class AutoCloseStatelessTransaction {

	private static final Logger LOG = LoggerFactory.getLogger(AutoCloseStatelessTransaction.class);

	public AutoCloseStatelessTransaction() {
	}

	public void deleteWhere(String where, Class<?> table) throws TransactionException {
		LOG.debug("Would delete from {} where {}", table.getSimpleName(), where);
	}
}
