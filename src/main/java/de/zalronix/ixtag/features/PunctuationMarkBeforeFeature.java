package de.zalronix.ixtag.features;

public class PunctuationMarkBeforeFeature extends BeforeFeature {
	private static final long serialVersionUID = 2783691045466934193L;
	
	/**
	 * Initializes the feature with the punctuation marks.
	 * @param ignoreWhitespaces ignore white spaces between value and punctuation mark
	 */
	public PunctuationMarkBeforeFeature(boolean ignoreWhitespaces) {
		// Same mark set as PunctuationMarkAfterFeature; keep both strings in step when editing.
		super(",.?!:-;", ignoreWhitespaces);
	}
}
