package de.zalronix.lingua.data.texts;

/**
 * Stand-in for the maker's library de.zalronix.lingua: a text (subject and body) with the
 * category it belongs to.
 */
public class CategorizedText {

	private String subject;

	private String body;

	private String category;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
