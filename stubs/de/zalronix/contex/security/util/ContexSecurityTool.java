package de.zalronix.contex.security.util;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Stand-in for the contex host's class: reads and sets the current user over Spring Security's
 * SecurityContextHolder.
 */
public final class ContexSecurityTool {

	private ContexSecurityTool() {
	}

	/** The current authentication, null when there is none. */
	public static Authentication getCurrentAuthentication() {
		return SecurityContextHolder.getContext().getAuthentication();
	}

	public static void authenticate(Authentication authentication) {
		SecurityContextHolder.getContext().setAuthentication(authentication);
	}

	public static void clearAuthentication() {
		SecurityContextHolder.clearContext();
	}
}
