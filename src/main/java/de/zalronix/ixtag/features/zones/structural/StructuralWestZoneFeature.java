/*
 * Accepts a word occurrence that starts in a column left of the tag match's start column, on any
 * line, provided the wrapped base feature accepts the word first. createInstanceIfValid turns a
 * template into a copy bound to one word, sharing the base feature, and returns it only when it is
 * available in the surrounding.
 */
package de.zalronix.ixtag.features.zones.structural;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.ixtag.IXTWordFeature;
import de.zalronix.ixtag.features.zones.AbstractTMZoneFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

/**
 * A feature that marks occurrences of a string to the west (left) of a tagmatch.
 *
 *
 */
public class StructuralWestZoneFeature extends AbstractTMZoneFeature
{
    private static final long serialVersionUID = 3619009581607929953L;

    private IXTWordFeature baseFeature;

    public StructuralWestZoneFeature(IXTWordFeature baseFeature)
    {
        this.baseFeature = baseFeature;
    }

    public StructuralWestZoneFeature(IXTWordFeature baseFeature, String word)
    {
        super(word);
        this.baseFeature = baseFeature;
    }

    @Override
    protected boolean matchInZone(DocumentArea area, TagMatchSurrounding surrounding)
    {
        // The base feature's verdict is checked before any column lookup, so a rejected word never
        // reaches the geometry.
        if (!baseFeature.isFeatureAvailable(surrounding, word))
        {
            return false;
        }
        // Only starting columns count. A word in column 3 passes against a match in column 7,
        // whatever their lines, but a word in column 7 does not.
        double wordColumn = surrounding.getDocument().getColumn(area.getStart());
        double tagMatchColumn = surrounding.getDocument().getColumn(surrounding.getMatch().getStartInStream());

        return wordColumn < tagMatchColumn;
    }

    @Override
    public IXTWordFeature createInstanceIfValid(TagMatchSurrounding surrounding, String word)
    {
        try
        {
            StructuralWestZoneFeature feature = new StructuralWestZoneFeature(this.baseFeature, word);
            if (!feature.isFeatureAvailable(surrounding))
            {
                return null;
            }
            return feature;
        }
        catch (Exception e)
        {
            throw new RuntimeException("Couldn't create a new instance of class " + getClass().getName(), e);
        }

    }
}
