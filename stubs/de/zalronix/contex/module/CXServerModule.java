package de.zalronix.contex.module;

import org.springframework.context.ApplicationContext;

/**
 * Stand-in for the contex host's interface: a module the host loads, starts (when start() says
 * so) and initializes with the host's Spring context as parent.
 */
public interface CXServerModule {

	public String getModuleName();

	public ModuleType getModuleType();

	/** True when the module is to be started. */
	public boolean start();

	public void initialize(ApplicationContext parent) throws CXModuleException;
}
