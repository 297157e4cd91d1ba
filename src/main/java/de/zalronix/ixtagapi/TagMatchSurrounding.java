/*
 * Mutable holder that describes one tag match in its document for the features: each IXTFeature
 * reads what it needs from it in isFeatureAvailable. Every field stays null, or false, until its
 * setter is called.
 */
package de.zalronix.ixtagapi;

import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtagapi.zones.ZoneProvider;

/**
 * A tag match in its document, with the zones around it: what the features look at.
 */
public class TagMatchSurrounding {

	/**
	 * The streamed form of the document in which the match lies.
	 */
	private StreamedDocument document;
	private TagMatch match;
	private boolean valid;
	/**
	 * The zones around the match, as handed in by whoever builds the surrounding.
	 */
	private ZoneProvider zones;
	/**
	 * Text describing the vector built for this surrounding, null until set.
	 */
	private String vectorDescription;

	public StreamedDocument getDocument() {
		return document;
	}

	public void setDocument(StreamedDocument document) {
		this.document = document;
	}

	public TagMatch getMatch() {
		return match;
	}

	public void setMatch(TagMatch match) {
		this.match = match;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public ZoneProvider getZones() {
		return zones;
	}

	public void setZones(ZoneProvider zones) {
		this.zones = zones;
	}

	public String getVectorDescription() {
		return vectorDescription;
	}

	public void setVectorDescription(String vectorDescription) {
		this.vectorDescription = vectorDescription;
	}
}
