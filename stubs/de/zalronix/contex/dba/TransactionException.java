package de.zalronix.contex.dba;

/**
 * Stand-in for the contex host's class: a database transaction failed.
 */
public class TransactionException extends Exception {

	private static final long serialVersionUID = 1L;

	public TransactionException(String message) {
		super(message);
	}

	public TransactionException(String message, Throwable cause) {
		super(message, cause);
	}
}
