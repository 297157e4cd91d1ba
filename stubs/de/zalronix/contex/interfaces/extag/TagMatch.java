package de.zalronix.contex.interfaces.extag;

import java.io.Serializable;
import java.util.Objects;

/**
 * Stand-in for the contex host's class: a hit of a tagger in a document's stream, from
 * startInStream to endInStream (both inclusive), with the text found (tagValue) and the name of
 * the rule that found it (identifier). A Serializable Java bean (stored as @Lob, copied by
 * Dozer) and a map key.
 */
public class TagMatch implements Serializable {

	private static final long serialVersionUID = 1L;

	private int startInStream;
	private int endInStream;
	private String tagValue;
	private String identifier;

	public TagMatch() {
	}

	public TagMatch(int startInStream, int endInStream, String tagValue, String identifier) {
		this.startInStream = startInStream;
		this.endInStream = endInStream;
		this.tagValue = tagValue;
		this.identifier = identifier;
	}

	public int getStartInStream() {
		return startInStream;
	}

	public void setStartInStream(int startInStream) {
		this.startInStream = startInStream;
	}

	public int getEndInStream() {
		return endInStream;
	}

	public void setEndInStream(int endInStream) {
		this.endInStream = endInStream;
	}

	public String getTagValue() {
		return tagValue;
	}

	public void setTagValue(String tagValue) {
		this.tagValue = tagValue;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof TagMatch)) {
			return false;
		}
		TagMatch other = (TagMatch) obj;
		return startInStream == other.startInStream && endInStream == other.endInStream
				&& Objects.equals(tagValue, other.tagValue) && Objects.equals(identifier, other.identifier);
	}

	@Override
	public int hashCode() {
		return Objects.hash(startInStream, endInStream, tagValue, identifier);
	}

	@Override
	public String toString() {
		return "TagMatch[" + startInStream + ".." + endInStream + " '" + tagValue + "' " + identifier + "]";
	}
}
