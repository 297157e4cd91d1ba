/*
 * Wraps one example document for the service, with an id.
 */
package de.zalronix.ixtagapi.domain;

import de.zalronix.contex.interfaces.document.CDocument;

import java.io.Serializable;

/**
 * An example document.
 */
public class IXTDocumentDTO implements Serializable {

	private static final long serialVersionUID = -6407624016938467140L;

	/**
	 * A primitive, so it reads 0 until set.
	 */
	private long id;
	private CDocument document;

	public IXTDocumentDTO() {
	}

	public IXTDocumentDTO(CDocument document) {
		this.document = document;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public CDocument getDocument() {
		return document;
	}

	public void setDocument(CDocument document) {
		this.document = document;
	}
}
