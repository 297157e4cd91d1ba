/*
 * Accumulates evaluation counters for a classifier. At match level it counts true and false
 * decisions, each split into correct and wrong. At document level it counts correctly found
 * documents, false positives and documents with no match at all. Callers bump the counters through
 * the inc methods, or set them directly, and set the total document count once. toString renders a
 * multi-line report and smallRating a one-line summary; neither resets any counter.
 */
package de.zalronix.ixtag.bin;

public class ClassificatorRating {

	private int correctTrue = 0;
	private int correctFalse = 0;

	private int falseTrue = 0;
	private int falseFalse = 0;

	private int documentCorrect = 0;
	
	private int documentMatchCorrect = 0;
	
	/**
	 * This is not incremented anywhere; it holds only what setDocumentCount is given, for example
	 * the size of the evaluated collection.
	 */
	private int documentCount;


	private int falsePositives = 0;
	/**
	 * This has no setter and starts at 0; only incNothingAtAllMatch changes it.
	 */
	private int nothingAtAllMatch;


	public int getCorrectTrue() {
		return correctTrue;
	}

	public void setCorrectTrue(int correctTrue) {
		this.correctTrue = correctTrue;
	}

	public int getCorrectFalse() {
		return correctFalse;
	}

	public void setCorrectFalse(int correctFalse) {
		this.correctFalse = correctFalse;
	}

	public int getFalseTrue() {
		return falseTrue;
	}

	public void setFalseTrue(int falseTrue) {
		this.falseTrue = falseTrue;
	}

	public int getFalseFalse() {
		return falseFalse;
	}

	public void setFalseFalse(int falseFalse) {
		this.falseFalse = falseFalse;
	}

	public int getDocumentCorrect() {
		return documentCorrect;
	}

	public void setDocumentCorrect(int documentCorrect) {
		this.documentCorrect = documentCorrect;
	}

	public int getDocumentMatchCorrect() {
		return documentMatchCorrect;
	}

	public void setDocumentMatchCorrect(int documentMatchCorrect) {
		this.documentMatchCorrect = documentMatchCorrect;
	}


	public void incCorrectTrue() {
		correctTrue++;
	}

	public void incFalseTrue() {
		falseTrue++;
	}


	public void incCorrectFalse() {
		correctFalse++;
	}

	public void incFalseFalse() {
		falseFalse++;
	}

	public void incDocumentCorrect() {
		documentCorrect++;
	}

	public void incDocumentMatchCorrect() {
		documentMatchCorrect++;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();

		// The bracketed figure is documentMatchCorrect, shown next to documentCorrect, and both
		// are out of documentCount.
		sb.append("Found correct documents "+documentCorrect+" [ "+documentMatchCorrect+"] from "+documentCount);
		sb.append("\n");

		sb.append("False Matches "+falsePositives);
		sb.append("\n");

		sb.append("Nothing At All Match "+nothingAtAllMatch);
		sb.append("\n");

		sb.append("Correct true = "+correctTrue+ " wrong: "+falseTrue);
		sb.append("\n");

		sb.append("Correct false = "+correctFalse+ " wrong "+falseFalse);
		sb.append("\n");

		return sb.toString();
	}

	public void setDocumentCount(int size) {
		this.documentCount = size;
	}

	public int getDocumentCount() {
		return documentCount;
	}

	public void incFalsePositives() {
		falsePositives++;
	}

	public void incNothingAtAllMatch() {
		nothingAtAllMatch++;
	}

	/**
	 * Packs all counters into a compact string. For example, documentCorrect 5,
	 * documentMatchCorrect 3, falsePositives 2, nothingAtAllMatch 1, correctTrue 10, falseTrue 4,
	 * correctFalse 8 and falseFalse 2 give "Rating 5 [ 3]/2/1/{10/4} - {8/2}" followed by a
	 * newline. documentCount is left out.
	 */
	public String smallRating() {
		StringBuilder sb = new StringBuilder();

		sb.append("Rating "+documentCorrect+" [ "+documentMatchCorrect+"]/");
		sb.append(falsePositives+"/");
		sb.append(nothingAtAllMatch+"/");
		sb.append("{"+correctTrue+"/"+falseTrue+"} - {");
		sb.append(correctFalse+"/"+falseFalse+"}");
		sb.append("\n");

		return sb.toString();
	}

}
