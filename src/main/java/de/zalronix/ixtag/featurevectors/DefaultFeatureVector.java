/*
 * Defines a fixed feature set as two arrays built for each instance: 85 static features and 25
 * word features, which the two getters hand out unchanged. Most entries come in runs that differ
 * only in a constructor argument, one object per value, so a single feature class fills several
 * slots. The four alignment and aisle features in the word array each wrap a RedZoneFeature, and
 * their matchInZone returns false whenever that wrapped feature is not available for the word.
 */
package de.zalronix.ixtag.featurevectors;

import de.zalronix.ixtag.IXTFeatureVectorDefinition;
import de.zalronix.ixtag.IXTWordFeature;
import de.zalronix.ixtag.features.ContainsDigitsFeature;
import de.zalronix.ixtag.features.ContainsNonLettersFeature;
import de.zalronix.ixtag.features.ContainsPunctuationFeature;
import de.zalronix.ixtag.features.FirstLineOnPageFeature;
import de.zalronix.ixtag.features.FirstPageFeature;
import de.zalronix.ixtag.features.FirstWordInLineFeature;
import de.zalronix.ixtag.features.IsAWordAfterFeature;
import de.zalronix.ixtag.features.IsAWordBeforeFeature;
import de.zalronix.ixtag.features.LastLineOnPageFeature;
import de.zalronix.ixtag.features.LastWordInLineFeature;
import de.zalronix.ixtag.features.LengthFeature;
import de.zalronix.ixtag.features.NumberOfDigitsFeature;
import de.zalronix.ixtag.features.NumberOfSpacesFeature;
import de.zalronix.ixtag.features.OnPageAboveMiddleFeature;
import de.zalronix.ixtag.features.OnPageBelowMiddleFeature;
import de.zalronix.ixtag.features.OnPageFeature;
import de.zalronix.ixtag.features.OnlyLettersFeature;
import de.zalronix.ixtag.features.PunctuationMarkAfterFeature;
import de.zalronix.ixtag.features.PunctuationMarkBeforeFeature;
import de.zalronix.ixtag.features.StartWithLowercaseFeature;
import de.zalronix.ixtag.features.StartWithUppercaseFeature;
import de.zalronix.ixtag.features.WordAfterContainsDigitsFeature;
import de.zalronix.ixtag.features.WordAfterContainsLettersOnlyFeature;
import de.zalronix.ixtag.features.WordAfterStartsWithUpperCaseFeature;
import de.zalronix.ixtag.features.WordBeforeContainsDigitsFeature;
import de.zalronix.ixtag.features.WordBeforeContainsLettersOnlyFeature;
import de.zalronix.ixtag.features.WordBeforeStartsWithUpperCaseFeature;
import de.zalronix.ixtag.features.zones.RedZoneFeature;
import de.zalronix.ixtag.features.zones.TwoWordsLeftFromLDTMZoneFeature;
import de.zalronix.ixtag.features.zones.TwoWordsRightFromLDTMZoneFeature;
import de.zalronix.ixtag.features.zones.WhitespacesAndDelimiterOnlyBetweenWordAndTMZoneFeature;
import de.zalronix.ixtag.features.zones.WhitespacesOnlyBetweenWordAndTMZoneFeature;
import de.zalronix.ixtag.features.zones.WordDirectAboveLDTMZoneFeature;
import de.zalronix.ixtag.features.zones.WordDirectBelowLDTMZoneFeature;
import de.zalronix.ixtag.features.zones.WordLeftFromTMRespectDistanceZoneFeature;
import de.zalronix.ixtag.features.zones.WordLeftFromTMZoneFeature;
import de.zalronix.ixtag.features.zones.WordRightFromTMRespectDistanceZoneFeature;
import de.zalronix.ixtag.features.zones.WordRightFromTMZoneFeature;
import de.zalronix.ixtag.features.zones.WordSameLineTMZoneFeature;
import de.zalronix.ixtag.features.zones.page.OnPageZoneFeature;
import de.zalronix.ixtag.features.zones.structural.StructuralNorthEastZoneFeature;
import de.zalronix.ixtag.features.zones.structural.StructuralNorthWestZoneFeature;
import de.zalronix.ixtag.features.zones.structural.StructuralSouthEastZoneFeature;
import de.zalronix.ixtag.features.zones.structural.StructuralSouthWestZoneFeature;
import de.zalronix.ixtag.features.zones.tagmatch.CenteredToTMZoneFeature;
import de.zalronix.ixtag.features.zones.tagmatch.InTMAisleZoneFeature;
import de.zalronix.ixtag.features.zones.tagmatch.LeftAlignedToTMZoneFeature;
import de.zalronix.ixtag.features.zones.tagmatch.RightAlignedToTMZoneFeature;
import de.zalronix.ixtagapi.IXTFeature;

/**
 * Holds no state besides the two arrays; both are instance fields, so every new
 * DefaultFeatureVector builds its own feature objects.
 */
public class DefaultFeatureVector implements IXTFeatureVectorDefinition {

	/**
	 * Runs with a numeric argument list one object per value: NumberOfDigitsFeature and
	 * LengthFeature take 1 through 10, NumberOfSpacesFeature 0 through 10 (eleven entries),
	 * OnPageFeature 1 through 5, and each WordAfter or WordBefore class 1 through 4. Each
	 * PunctuationMark feature appears once with true and once with false. OnPageZoneFeature keeps
	 * its first two arguments at 3 and 2 and walks the third over 0 to 2 and the fourth over 0 to
	 * 1, giving six combinations.
	 */
	private IXTFeature[] staticFeatures = new IXTFeature[] {
			new ContainsDigitsFeature(), 
			new ContainsNonLettersFeature(), 
			new ContainsPunctuationFeature(), 
			new FirstLineOnPageFeature(), 
			new FirstPageFeature(), 
			new FirstWordInLineFeature(), 
			new LastLineOnPageFeature(), 
			new LastWordInLineFeature(), 
			new OnlyLettersFeature(), 
			new OnPageAboveMiddleFeature(), 
			new OnPageBelowMiddleFeature(), 
			new PunctuationMarkAfterFeature(true), 
			new PunctuationMarkAfterFeature(false), 
			new PunctuationMarkBeforeFeature(true), 
			new PunctuationMarkBeforeFeature(false), 
			new StartWithLowercaseFeature(), 
			new StartWithUppercaseFeature(), 
			new IsAWordAfterFeature(), 
			new IsAWordBeforeFeature(), 
			new WordAfterContainsDigitsFeature(1), 
			new WordAfterContainsDigitsFeature(2), 
			new WordAfterContainsDigitsFeature(3), 
			new WordAfterContainsDigitsFeature(4), 
			new WordAfterContainsLettersOnlyFeature(1), 
			new WordAfterContainsLettersOnlyFeature(2), 
			new WordAfterContainsLettersOnlyFeature(3), 
			new WordAfterContainsLettersOnlyFeature(4), 
			new WordAfterStartsWithUpperCaseFeature(1), 
			new WordAfterStartsWithUpperCaseFeature(2), 
			new WordAfterStartsWithUpperCaseFeature(3), 
			new WordAfterStartsWithUpperCaseFeature(4), 
			new WordBeforeContainsDigitsFeature(1), 
			new WordBeforeContainsDigitsFeature(2), 
			new WordBeforeContainsDigitsFeature(3), 
			new WordBeforeContainsDigitsFeature(4), 
			new WordBeforeContainsLettersOnlyFeature(1), 
			new WordBeforeContainsLettersOnlyFeature(2), 
			new WordBeforeContainsLettersOnlyFeature(3), 
			new WordBeforeContainsLettersOnlyFeature(4), 
			new WordBeforeStartsWithUpperCaseFeature(1), 
			new WordBeforeStartsWithUpperCaseFeature(2), 
			new WordBeforeStartsWithUpperCaseFeature(3), 
			new WordBeforeStartsWithUpperCaseFeature(4), 
			new OnPageZoneFeature(3, 2, 0, 0), 
			new OnPageZoneFeature(3, 2, 1, 0), 
			new OnPageZoneFeature(3, 2, 2, 0), 
			new OnPageZoneFeature(3, 2, 0, 1), 
			new OnPageZoneFeature(3, 2, 1, 1), 
			new OnPageZoneFeature(3, 2, 2, 1), 
			new NumberOfDigitsFeature(1), 
			new NumberOfDigitsFeature(2), 
			new NumberOfDigitsFeature(3), 
			new NumberOfDigitsFeature(4), 
			new NumberOfDigitsFeature(5), 
			new NumberOfDigitsFeature(6), 
			new NumberOfDigitsFeature(7), 
			new NumberOfDigitsFeature(8), 
			new NumberOfDigitsFeature(9), 
			new NumberOfDigitsFeature(10), 
			new NumberOfSpacesFeature(0), 
			new NumberOfSpacesFeature(1), 
			new NumberOfSpacesFeature(2), 
			new NumberOfSpacesFeature(3), 
			new NumberOfSpacesFeature(4), 
			new NumberOfSpacesFeature(5), 
			new NumberOfSpacesFeature(6), 
			new NumberOfSpacesFeature(7), 
			new NumberOfSpacesFeature(8), 
			new NumberOfSpacesFeature(9), 
			new NumberOfSpacesFeature(10), 
			new OnPageFeature(1), 
			new OnPageFeature(2), 
			new OnPageFeature(3), 
			new OnPageFeature(4), 
			new OnPageFeature(5), 
			new LengthFeature(1), 
			new LengthFeature(2), 
			new LengthFeature(3), 
			new LengthFeature(4), 
			new LengthFeature(5), 
			new LengthFeature(6), 
			new LengthFeature(7), 
			new LengthFeature(8), 
			new LengthFeature(9), 
			new LengthFeature(10)
	};

	/**
	 * The four tag match alignment entries are built without a word, so they serve as templates
	 * whose createInstanceIfValid returns a word-bound copy, or null when that copy is not
	 * available. In CenteredToTMZoneFeature, for example, the column gap between word center and
	 * match center is divided by 3 and truncated: a gap of 2 gives 0.67, cast to 0, a match, while
	 * a gap of 4 gives 1.33, cast to 1, no match. The RespectDistance runs take 1 through 4.
	 */
	private IXTWordFeature[] wordFeatures = new IXTWordFeature[] {
			new TwoWordsLeftFromLDTMZoneFeature(1), 
			new TwoWordsRightFromLDTMZoneFeature(1), 
			new WordDirectAboveLDTMZoneFeature(1), 
			new WordDirectBelowLDTMZoneFeature(1), 
			new WhitespacesAndDelimiterOnlyBetweenWordAndTMZoneFeature(), 
			new WhitespacesOnlyBetweenWordAndTMZoneFeature(), 
			new StructuralNorthEastZoneFeature(new RedZoneFeature()), 
			new StructuralNorthWestZoneFeature(new RedZoneFeature()), 
			new StructuralSouthEastZoneFeature(new RedZoneFeature()), 
			new StructuralSouthWestZoneFeature(new RedZoneFeature()), 
			new CenteredToTMZoneFeature(new RedZoneFeature()),   
			new InTMAisleZoneFeature(new RedZoneFeature()),      
			new LeftAlignedToTMZoneFeature(new RedZoneFeature()),
			new RightAlignedToTMZoneFeature(new RedZoneFeature()), 
			new WordLeftFromTMZoneFeature(), 
			new WordLeftFromTMRespectDistanceZoneFeature(1),
			new WordLeftFromTMRespectDistanceZoneFeature(2),
			new WordLeftFromTMRespectDistanceZoneFeature(3),
			new WordLeftFromTMRespectDistanceZoneFeature(4),
			new WordRightFromTMZoneFeature(), 
			new WordRightFromTMRespectDistanceZoneFeature(1),
			new WordRightFromTMRespectDistanceZoneFeature(2),
			new WordRightFromTMRespectDistanceZoneFeature(3),
			new WordRightFromTMRespectDistanceZoneFeature(4),
			new WordSameLineTMZoneFeature()};

	/**
	 * Returns the field's own array rather than a copy, so a caller that writes into it changes
	 * what later calls on this instance return.
	 */
	@Override
	public IXTFeature[] getStaticFeatures() {
		return staticFeatures;
	}

	/**
	 * Shares its array in the same way as getStaticFeatures, so every call yields the same
	 * template objects. For the four alignment classes, word-bound instances are new objects made
	 * by createInstanceIfValid, and the array entries themselves keep no word.
	 */
	@Override
	public IXTWordFeature[] getWordFeatures() {
		return wordFeatures;
	}


}
