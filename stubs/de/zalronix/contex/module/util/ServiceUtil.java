package de.zalronix.contex.module.util;

/**
 * Stand-in for the contex host's class: whether a service is switched on. A service is enabled
 * unless the system property {@code contex.service.<name>.enabled} is "false".
 */
public final class ServiceUtil {

	private ServiceUtil() {
	}

	public static boolean isServiceEnabled(String name) {
		return !"false".equalsIgnoreCase(System.getProperty("contex.service." + name + ".enabled"));
	}
}
