/*
 * Registers the iXTag service as a server module: it reports its name and type, starts only when
 * the service is enabled under that name, loads its own Spring context as a child of the server
 * context, and creates or updates its database schema through Hibernate.
 */
package de.zalronix.ixtag.service;

import de.zalronix.contex.hibernate.HibernateUpdateUtil;
import de.zalronix.contex.module.CXModuleException;
import de.zalronix.contex.module.CXOrderedModule;
import de.zalronix.contex.module.CXPersistentModule;
import de.zalronix.contex.module.CXServerModule;
import de.zalronix.contex.module.ModuleType;
import de.zalronix.contex.module.util.ServiceUtil;
import de.zalronix.dao.dbutil.DBPropertyUtil;

import java.util.Properties;

import org.hibernate.cfg.Configuration;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class IXTagPersistorServiceModule implements CXServerModule,
		CXOrderedModule, CXPersistentModule {

	public String getModuleName() {
		return "iXTag";
	}

	public ModuleType getModuleType() {
		return ModuleType.Service;
	}

	public boolean start() {
		return ServiceUtil.isServiceEnabled(getModuleName());
	}

	public int order() {
		return Integer.MAX_VALUE;
	}

	/**
	 * The child context can resolve beans from the parent; refresh must follow setConfigLocation
	 * to load and create the beans from ixtag-service.xml.
	 */
	public void initialize(ApplicationContext parent) throws CXModuleException {
		ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext(
				parent);
		ctx.setConfigLocation("ixtag-service.xml");
		ctx.refresh();
	}

	public boolean performUpdate(ModuleType moduleType) {
		// Schema updates are requested only for the Service module type.
		return moduleType.equals(ModuleType.Service);
	}

	public void updateDatabase(Properties connectionProperties, boolean update,
			boolean drop) {
		Properties hibernateProperties = DBPropertyUtil
				.createHibernateProperties(connectionProperties);
		// Connection properties are added after the derived Hibernate properties, so any key
		// present in both takes the connection value.
		hibernateProperties.putAll(connectionProperties);
		Configuration cfg = new Configuration();
		cfg.setProperties(hibernateProperties);
		cfg.configure("ixtag-service-hibernate.cfg.xml");
		HibernateUpdateUtil.performDatabaseUpdate(cfg, drop, update);
	}
}
