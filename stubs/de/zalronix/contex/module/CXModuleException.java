package de.zalronix.contex.module;

/**
 * Stand-in for the contex host's class: a module could not be initialized.
 */
public class CXModuleException extends Exception {

	private static final long serialVersionUID = 1L;

	public CXModuleException(String message) {
		super(message);
	}

	public CXModuleException(String message, Throwable cause) {
		super(message, cause);
	}
}
