package de.zalronix.contex.module;

import java.util.Properties;

/**
 * Stand-in for the contex host's interface: a module with its own database tables, which the host
 * asks to create or update them.
 */
public interface CXPersistentModule {

	/** True when the module's tables are to be updated on a host of that type. */
	public boolean performUpdate(ModuleType moduleType);

	public void updateDatabase(Properties connectionProperties, boolean update, boolean drop);
}
