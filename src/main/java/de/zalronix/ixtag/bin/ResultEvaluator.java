/*
 * Scores a categorizer against documents whose candidate tag matches are already labelled.
 * checkCategorizer walks the documents in order, and evaluateSingleDocument reruns the categorizer
 * on each document's candidates through findValidTagMatches and compares the returned certainties
 * with the labels. The result updates a ClassificatorRating shared by all documents, the
 * CheckUpDTO counters and each document's type-of-match code. The rating summary is logged once,
 * after the last document.
 */
package de.zalronix.ixtag.bin;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.contex.impl.document.DocumentStreamer;
import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtagapi.IXTCategorizer;
import de.zalronix.ixtagapi.IXTTagMatch;
import de.zalronix.ixtagapi.domain.CategoryTagMatchDTO;
import de.zalronix.ixtagapi.domain.CheckUpDTO;
import de.zalronix.ixtagapi.domain.IXTDocumentCollectionDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultEvaluator {

  public static List<IXTDocumentCollectionDTO> checkCategorizer(Progressor progressor, List<IXTDocumentCollectionDTO> dtos, IXTCategorizer cat, CheckUpDTO checkup) {
    // The checkup counters are cleared so they describe only this run, while one rating object
    // collects totals over the whole list.
    checkup.reset();
    ClassificatorRating rating = new ClassificatorRating();
    rating.setDocumentCount(dtos.size());
    List<IXTDocumentCollectionDTO> evaluatorResult = new ArrayList<IXTDocumentCollectionDTO>();
    for (IXTDocumentCollectionDTO dto : dtos) {
      DocumentRating docRating = evaluateSingleDocument(cat, rating, dto, checkup);
      evaluatorResult.add(docRating.getDocumentCollectionDTO(dto));
    }
    progressor.log(rating.toString());
    return evaluatorResult;
  }

  private static DocumentRating evaluateSingleDocument(IXTCategorizer cat, ClassificatorRating rating, IXTDocumentCollectionDTO dto, CheckUpDTO checkup) {
    DocumentRating docRating = new DocumentRating();
    StreamedDocument sd = DocumentStreamer.transform(dto.getDocument().getDocument(), null);
    Map<TagMatch, IXTTagMatch> matches = findValidTagMatches(cat, sd, dto.getTagMatches());
    boolean atLeastOneTMWasValid = false;
    for (CategoryTagMatchDTO originalMatch : dto.getTagMatches()) {
      IXTTagMatch ixt = matches.get(originalMatch.getTagMatch());
      // -1 marks a candidate the categorizer did not return; a returned candidate counts as found
      // only with certainty above zero, so a certainty of exactly 0 is treated like not found.
      double valid = -1;
      if (ixt != null) {
        valid = ixt.getCertainty();
      }
      // Expected candidates are always added to the document rating; rejected ones are added only
      // when the categorizer wrongly reported them.
      if (originalMatch.getCategory().equals("true")) {
        atLeastOneTMWasValid = true;
        docRating.addTagMatch(originalMatch);
        if (valid > 0) {
          docRating.setMatchFound(true);
          docRating.setBestMatch(valid);
          rating.incCorrectTrue();
        } else {
          rating.incFalseTrue();
          docRating.incProblems();
        }
      } else {
        if (valid <= 0) {
          rating.incCorrectFalse();
        } else {
          docRating.addTagMatch(originalMatch);
          docRating.changeWrongMatch(valid);
          rating.incFalseFalse();
          docRating.incProblems();
          docRating.incFalsePositive();
        }
      }
    }
    // Tests run in this order, so a document fitting several outcomes takes the first; the codes
    // stored on the DTO are 2, 1, -2, 0 and -1 respectively.
    if (docRating.isPerfectMatch()) {
      rating.incDocumentCorrect();
      dto.setTypeofmatch(2);
    } else if (docRating.isGoodMatch()) {
      rating.incDocumentCorrect();
      rating.incDocumentMatchCorrect();
      dto.setTypeofmatch(1);
    } else if (docRating.isFalsePositives()) {
      rating.incFalsePositives();
      dto.setTypeofmatch(-2);
    } else if (docRating.isNothingAtAllMatch()) {
      rating.incNothingAtAllMatch();
      dto.setTypeofmatch(0);
    } else {
      checkup.incUnknown();
      System.out.println("UNKNOWN MATCH FOUND!***********************");
      System.out.println(docRating);
      dto.setTypeofmatch(-1);
    }

    // Separate from the codes above: documents with any expected candidate split by good or
    // perfect versus not, the others by whether nothing matched.
    if (atLeastOneTMWasValid) {
      if (docRating.isPerfectMatch() || docRating.isGoodMatch()) {
        checkup.incAllTrues();
      } else {
        checkup.incAllFalses();
      }
    } else {
      if (docRating.isNothingAtAllMatch()) {
        checkup.incTrueUnclassified();
      } else {
        checkup.incFalseUnclassified();
      }
    }
    return docRating;
  }

  private static Map<TagMatch, IXTTagMatch> findValidTagMatches(IXTCategorizer cat, StreamedDocument sd, List<CategoryTagMatchDTO> list) {
    List<TagMatch> result = new ArrayList<TagMatch>();
    for (CategoryTagMatchDTO dto : list) {
      result.add(dto.getTagMatch());
    }
    List<IXTTagMatch> found = cat.findMatches(sd, result);
    Map<TagMatch, IXTTagMatch> set = new HashMap<TagMatch, IXTTagMatch>();
    for (IXTTagMatch m : found) {
      // Keyed by the TagMatch each result carries, so the lookup above relies on TagMatch
      // equality; two results for one match leave the later one.
      set.put(m.getMatch(), m);
    }
    return set;
  }
}
