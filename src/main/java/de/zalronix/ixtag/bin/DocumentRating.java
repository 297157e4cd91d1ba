/*
 * Holds the evaluation outcome for a single document: a problem count, whether a match was found,
 * the best and the highest wrong match score, the tag matches collected for it, and a
 * false-positive count. Derived flags classify the document as a perfect match, a good match, as
 * having false positives or as having nothing matched at all. getDocumentCollectionDTO packages
 * the collected matches with the identity of the original document.
 */
package de.zalronix.ixtag.bin;

import de.zalronix.ixtagapi.domain.CategoryTagMatchDTO;
import de.zalronix.ixtagapi.domain.IXTDocumentCollectionDTO;

import java.util.ArrayList;
import java.util.List;

public class DocumentRating {

	private int problems = 0;

	private boolean matchFound = false;

	private double bestMatch = 0;
	private double wrongMatch = 0;

	private List<CategoryTagMatchDTO> tagMatches = new ArrayList<CategoryTagMatchDTO>();

	private int falsePositives = 0;

	public int getProblems() {
		return problems;
	}

	public void setProblems(int problems) {
		this.problems = problems;
	}

	public boolean isMatchFound() {
		return matchFound;
	}

	public void setMatchFound(boolean matchFound) {
		this.matchFound = matchFound;
	}

	public double getBestMatch() {
		return bestMatch;
	}

	public void setBestMatch(double bestMatch) {
		this.bestMatch = bestMatch;
	}

	public double getWrongMatch() {
		return wrongMatch;
	}

	public void setWrongMatch(double wrongMatch) {
		this.wrongMatch = wrongMatch;
	}

	public void incProblems() {
		problems++;
	}

	/**
	 * Keeps the running maximum of wrong scores. For example, from 0.2, a call with 0.5 raises it
	 * to 0.5, and a later call with 0.3 leaves it at 0.5.
	 */
	public void changeWrongMatch(double valid) {
		if (wrongMatch<valid)
			wrongMatch = valid;
	}

	/**
	 * A document is perfect only if no problem was counted and a match was flagged as found.
	 */
	public boolean isPerfectMatch() {
		return problems==0 && matchFound;
	}

	/**
	 * The comparison is strict, and both scores start at 0, so a fresh rating is not a good match
	 * until bestMatch rises above wrongMatch.
	 */
	public boolean isGoodMatch() {
		return bestMatch>wrongMatch;
	}

	public void addTagMatch(CategoryTagMatchDTO dto) {
		tagMatches.add(dto);
	}

	/**
	 * Builds a new DTO that copies the document, title, identifier and test values from the
	 * original, but carries this rating's collected tag matches instead of the original ones.
	 */
	public IXTDocumentCollectionDTO getDocumentCollectionDTO(IXTDocumentCollectionDTO original) {
		IXTDocumentCollectionDTO dto = new IXTDocumentCollectionDTO();

		dto.setDocument(original.getDocument());
		dto.setDocumentTitle(original.getDocumentTitle());
		dto.setIdentifier(original.getIdentifier());

		dto.setTagMatches(tagMatches);
		dto.setTest(original.getTest());
		return dto;
	}

	public boolean isFalsePositives() {
		return falsePositives>0;
	}

	public void incFalsePositive() {
		this.falsePositives++;
	}

	/**
	 * True when no false positive was counted and no match was found, so the document produced
	 * nothing at all.
	 */
	public boolean isNothingAtAllMatch() {
		return falsePositives==0 && !matchFound;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("problems="+problems+"\n");
		sb.append("matchFound="+matchFound+"\n");
		sb.append("bestMatch="+bestMatch+"\n");
		sb.append("wrongMatch="+wrongMatch+"\n");
		sb.append("falsePositives="+falsePositives);

		for (CategoryTagMatchDTO dto : tagMatches) {
			sb.append("\n"+dto.getTagMatch().getTagValue());
		}

		return sb.toString();
	}

}
