package de.zalronix.contex.impl.document;

import java.io.Serializable;

/**
 * Stand-in for the contex host's class: a stretch of a document's stream from start to end
 * (both inclusive), with a type number the creator chooses.
 */
public class DocumentArea implements Comparable<DocumentArea>, Serializable {

	private static final long serialVersionUID = 1L;

	private final int start;
	private final int end;
	private final int type;

	public DocumentArea(int start, int end, int type) {
		this.start = start;
		this.end = end;
		this.type = type;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public int getType() {
		return type;
	}

	/**
	 * True when the two areas share no offset.
	 */
	public boolean isDistinct(DocumentArea other) {
		return other.end < this.start || this.end < other.start;
	}

	/**
	 * Same as {@link #isDistinct(DocumentArea)}.
	 */
	public boolean isDisjunctive(DocumentArea other) {
		return isDistinct(other);
	}

	/**
	 * By start, then by end.
	 */
	@Override
	public int compareTo(DocumentArea other) {
		if (this.start != other.start) {
			return Integer.compare(this.start, other.start);
		}
		return Integer.compare(this.end, other.end);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DocumentArea)) {
			return false;
		}
		DocumentArea other = (DocumentArea) obj;
		return start == other.start && end == other.end;
	}

	@Override
	public int hashCode() {
		return 31 * start + end;
	}

	@Override
	public String toString() {
		return "DocumentArea[" + start + ".." + end + "]";
	}
}
