package de.zalronix.contex.module;

/**
 * Stand-in for the contex host's interface: a module with a place in the host's start order
 * (lower numbers first).
 */
public interface CXOrderedModule {

	public int order();
}
