package de.zalronix.contex.impl.document;

import java.io.Serializable;

/**
 * Stand-in for the contex host's class: a stretch of a document's stream from start to end
 * (both inclusive). The host's third value, the area's type, is not needed here.
 */
public class DocumentArea implements Comparable<DocumentArea>, Serializable {

	private static final long serialVersionUID = 1L;

	private final int start;
	private final int end;

	public DocumentArea(int start, int end, int type) {
		this.start = start;
		this.end = end;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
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
}
