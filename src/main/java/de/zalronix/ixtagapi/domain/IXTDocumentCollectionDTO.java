package de.zalronix.ixtagapi.domain;

/**
 * The categorized tag matches of one example document, with the document.
 */
public class IXTDocumentCollectionDTO extends TagCategoryCollectionDTO {

	private static final long serialVersionUID = 6262185587373837386L;

	private IXTDocumentDTO document;

	public IXTDocumentDTO getDocument() {
		return document;
	}

	public void setDocument(IXTDocumentDTO document) {
		this.document = document;
	}
}
