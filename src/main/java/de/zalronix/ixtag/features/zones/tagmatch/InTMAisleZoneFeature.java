package de.zalronix.ixtag.features.zones.tagmatch;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.ixtag.IXTWordFeature;
import de.zalronix.ixtag.features.zones.AbstractTMZoneFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

/**
 * A feature based on the alignment of the word <i>w</i> and the {@link TagMatch} <i>tm</i>. This 
 * feature analyzes if the vertical pixels occupied by <i>w</i> overlap with the vertical pixels 
 * occupied by <i>tm</i>.
 */
public class InTMAisleZoneFeature extends AbstractTMZoneFeature {

	private static final long serialVersionUID = 3619009581607929953L;

	private IXTWordFeature baseFeature;

	public InTMAisleZoneFeature(IXTWordFeature baseFeature) {
		// if an instance of this feature is created using the public constructor,
		// we do not associate the feature with an actual word
		this.baseFeature = baseFeature;
	}

	public InTMAisleZoneFeature(IXTWordFeature baseFeature, String word) {
		super(word);
		this.baseFeature=baseFeature;
	}

	@Override
	protected boolean matchInZone(DocumentArea area, TagMatchSurrounding surrounding) {
		// The base feature must hold first; otherwise the result is false and no area is built.
		if (!baseFeature.isFeatureAvailable(surrounding, this.word))
			return false;
		// The match's area is built from its stream offsets so it can be compared directly with
		// the word's area.
		DocumentArea tmArea = new DocumentArea(surrounding.getMatch().getStartInStream(),
				surrounding.getMatch().getEndInStream(), 1);
		return !tmArea.isDisjunctive(area);
	}

	@Override
	public IXTWordFeature createInstanceIfValid(TagMatchSurrounding surrounding, String word) {
		// Returns null when the new feature is unavailable; exceptions are rethrown unchecked with
		// this class's name.
		try {
			InTMAisleZoneFeature feature = new InTMAisleZoneFeature(baseFeature, word);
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
