/*
 * One candidate of an example document with its category; ExampleHost uses "true" for the marked
 * value and "false" for every other word, and the category is a plain string compared as such.
 */
package de.zalronix.ixtagapi.domain;

import de.zalronix.contex.interfaces.extag.TagMatch;

import java.io.Serializable;

/**
 * A tag match of an example document with its category: "true" for the right value, "false"
 * otherwise.
 */
public class CategoryTagMatchDTO implements Serializable {

	private static final long serialVersionUID = -2936645013262390766L;

	/**
	 * null until set.
	 */
	private Long id;
	private String category;
	/**
	 * Positions inside the match are those of the document text after the [[ ]] marks were
	 * removed.
	 */
	private TagMatch tagMatch;

	public CategoryTagMatchDTO() {
	}

	public CategoryTagMatchDTO(String category, TagMatch tagMatch) {
		this.category = category;
		this.tagMatch = tagMatch;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public TagMatch getTagMatch() {
		return tagMatch;
	}

	public void setTagMatch(TagMatch tagMatch) {
		this.tagMatch = tagMatch;
	}
}
