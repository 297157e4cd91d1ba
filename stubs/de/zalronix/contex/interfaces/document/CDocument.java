package de.zalronix.contex.interfaces.document;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the contex host's class: a document, a list of pages, each page the text of its
 * lines separated by '\n'. It is stored as a whole (@Lob) and copied by Dozer property by property,
 * so it is a plain Serializable Java bean.
 */
public class CDocument implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> pages = new ArrayList<String>();

	public CDocument() {
	}

	/**
	 * A document from a plain text: a form feed '\f' starts a new page.
	 */
	public CDocument(String text) {
		String[] parts = (text == null ? "" : text).split("\f", -1);
		for (String part : parts) {
			this.pages.add(part);
		}
	}

	public List<String> getPages() {
		return pages;
	}

	public void setPages(List<String> pages) {
		this.pages = pages;
	}
}
