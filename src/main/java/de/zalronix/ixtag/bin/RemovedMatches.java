/*
 * Pairs a streamed document with a list of tag matches that were removed from its results. It
 * stores both as given and only offers getters.
 */
package de.zalronix.ixtag.bin;

import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.ixtagapi.IXTTagMatch;

import java.util.List;

public class RemovedMatches {

	private List<IXTTagMatch> removedTagMatches;
	private StreamedDocument sd;

	public RemovedMatches(StreamedDocument sd, List<IXTTagMatch> removedTagMatches) {
		this.sd = sd;
		this.removedTagMatches = removedTagMatches;
	}

	public List<IXTTagMatch> getRemovedTagMatches() {
		return removedTagMatches;
	}

	public StreamedDocument getStreamedDocument() {
		return sd;
	}
}
