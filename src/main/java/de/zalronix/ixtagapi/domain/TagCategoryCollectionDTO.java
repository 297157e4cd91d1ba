/*
 * One example document's categorized candidates with its title, training identifier and test flag,
 * but without the document itself; IXTDocumentCollectionDTO adds the document.
 */
package de.zalronix.ixtagapi.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The categorized tag matches of one example document, without the document itself.
 */
public class TagCategoryCollectionDTO implements Serializable {

	private static final long serialVersionUID = 4420858232380563214L;

	private Long id;
	private String documentTitle;
	private String identifier;
	/**
	 * null until set; ExampleHost fills it with the "true" and "false" candidates.
	 */
	private List<CategoryTagMatchDTO> tagMatches;
	/**
	 * Boxed, so it may be null; getTest reads null as false.
	 */
	private Boolean test;
	/**
	 * Default 0.
	 */
	private Integer typeofmatch = 0;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDocumentTitle() {
		return documentTitle;
	}

	public void setDocumentTitle(String documentTitle) {
		this.documentTitle = documentTitle;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public List<CategoryTagMatchDTO> getTagMatches() {
		return tagMatches;
	}

	public void setTagMatches(List<CategoryTagMatchDTO> tagMatches) {
		this.tagMatches = tagMatches;
	}

	public Boolean getTest() {
		// A null flag is replaced by false and stored, so from the first call on the field is no
		// longer null.
		if (test == null)
			test = false;
		return test;
	}

	public void setTest(Boolean test) {
		this.test = test;
	}

	public Integer getTypeofmatch() {
		return typeofmatch;
	}

	public void setTypeofmatch(Integer typeofmatch) {
		this.typeofmatch = typeofmatch;
	}
}
