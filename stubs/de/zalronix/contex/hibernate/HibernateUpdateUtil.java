package de.zalronix.contex.hibernate;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;

/**
 * Stand-in for the contex host's class: creates or updates the tables of a Hibernate
 * configuration by letting Hibernate's schema tool run once (hbm2ddl "create" to drop and create,
 * "update" to update) while a session factory is built and closed.
 */
public final class HibernateUpdateUtil {

	private HibernateUpdateUtil() {
	}

	public static void performDatabaseUpdate(Configuration cfg, boolean drop, boolean update) {
		String mode;
		if (drop) {
			mode = "create";
		} else if (update) {
			mode = "update";
		} else {
			return;
		}
		cfg.setProperty(Environment.HBM2DDL_AUTO, mode);
		SessionFactory factory = cfg.buildSessionFactory();
		factory.close();
	}
}
