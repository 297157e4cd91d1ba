package de.zalronix.dao.dbutil;

import java.util.Properties;

/**
 * Stand-in for the maker's library de.zalronix.dao: turns the host's database connection
 * properties (db.driver, db.url, db.user, db.password) into Hibernate properties.
 */
public final class DBPropertyUtil {

	private DBPropertyUtil() {
	}

	/**
	 * @param connectionProperties the host's connection properties
	 * @return the Hibernate connection properties; the H2 dialect for an H2 url, otherwise no
	 *         dialect, so Hibernate detects it
	 */
	public static Properties createHibernateProperties(Properties connectionProperties) {
		Properties result = new Properties();
		copy(connectionProperties, "db.driver", result, "hibernate.connection.driver_class");
		copy(connectionProperties, "db.url", result, "hibernate.connection.url");
		copy(connectionProperties, "db.user", result, "hibernate.connection.username");
		copy(connectionProperties, "db.password", result, "hibernate.connection.password");
		String url = connectionProperties.getProperty("db.url");
		if (url != null && url.startsWith("jdbc:h2:")) {
			result.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
		}
		return result;
	}

	private static void copy(Properties source, String sourceKey, Properties target,
			String targetKey) {
		String value = source.getProperty(sourceKey);
		if (value != null) {
			target.setProperty(targetKey, value);
		}
	}
}
