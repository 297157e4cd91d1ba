package de.zalronix.contex.impl.document;

import de.zalronix.contex.interfaces.document.CDocument;
import de.zalronix.contex.interfaces.document.StreamedDocument;

/**
 * Stand-in for the contex host's class: turns a document into its stream with the lookups of
 * {@link StreamedDocument}.
 */
public final class DocumentStreamer {

	private DocumentStreamer() {
	}

	/**
	 * Streams the document; the options are not used (callers pass null).
	 */
	public static StreamedDocument transform(CDocument document, Object options) {
		return new DefaultStreamedDocument(document);
	}
}
