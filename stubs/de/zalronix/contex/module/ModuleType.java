package de.zalronix.contex.module;

/**
 * Stand-in for the contex host's enum: the kinds of contex installation a module runs in.
 */
public enum ModuleType {
	Service, Server, Client
}
