/*
 * Service-side form of a stored categorizer: the trained categorizer with the identifier of its
 * training and an id.
 */
package de.zalronix.ixtagapi.domain;

import de.zalronix.ixtagapi.IXTCategorizer;

import java.io.Serializable;

/**
 * A trained categorizer stored under the identifier of its training.
 */
public class IXTCategorizerDTO implements Serializable {

	private static final long serialVersionUID = 1856027314413541146L;

	private Long id;
	private String identifier;
	/**
	 * Passed whole across the service, so it must be Serializable with all it holds.
	 */
	private IXTCategorizer categorizer;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public IXTCategorizer getCategorizer() {
		return categorizer;
	}

	public void setCategorizer(IXTCategorizer categorizer) {
		this.categorizer = categorizer;
	}
}
