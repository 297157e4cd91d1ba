package de.zalronix.ixtag.features.zones.tagmatch;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.ixtag.IXTWordFeature;
import de.zalronix.ixtag.features.zones.AbstractTMZoneFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

/**
 * A feature based on the alignment of the word <i>w</i> and the {@link TagMatch} <i>tm</i>. This 
 * feature analyzes if the right border of <i>w</i> and the end of <i>tm</i> are 
 * vertically aligned.
 */
public class RightAlignedToTMZoneFeature extends AbstractTMZoneFeature {

	private static final long serialVersionUID = 3619009581607929953L;

	private IXTWordFeature baseFeature;

	public RightAlignedToTMZoneFeature(IXTWordFeature baseFeature) {
		// if an instance of this feature is created using the public constructor,
		// we do not associate the feature with an actual word
		this.baseFeature = baseFeature;
	}

	public RightAlignedToTMZoneFeature(IXTWordFeature baseFeature, String word) {
		super(word);
		this.baseFeature=baseFeature;
	}

	@Override
	protected boolean matchInZone(DocumentArea area, TagMatchSurrounding surrounding) {
		// This is checked first, so no column lookup happens when the base feature does not hold.
		if (!baseFeature.isFeatureAvailable(surrounding, this.word))
			return false;
		// Both sides are measured at their end offsets, not at their starts.
		double wordColumn = surrounding.getDocument().getColumn(area.getEnd());
		double tagMatchColumn = surrounding.getDocument().getColumn(surrounding.getMatch().getEndInStream());
		// here we define a threshold for the maximun distance between the right border 
		// of the word and the end of the match.
		double distance = Math.abs(wordColumn-tagMatchColumn)/3.0;
		// Right columns less than three apart pass either way. 20 and 17.5 give 0.83, which
		// truncates to 0 and passes; 20 and 23 give 1, which fails.
		int absDistance = (int)distance;
		return absDistance == 0;
	}

	@Override
	public IXTWordFeature createInstanceIfValid(TagMatchSurrounding surrounding, String word) {
		// Null means the new feature is unavailable; exceptions are rethrown unchecked, naming
		// this class.
		try {
			RightAlignedToTMZoneFeature feature = new RightAlignedToTMZoneFeature(baseFeature, word);
			if (!feature.isFeatureAvailable(surrounding))
				return null;
			else
				return feature;
		}
		catch (Exception exc) {
			throw new RuntimeException("Couldn't create a new instance of class " + this.getClass().getName(), exc);
		}
	}

}
