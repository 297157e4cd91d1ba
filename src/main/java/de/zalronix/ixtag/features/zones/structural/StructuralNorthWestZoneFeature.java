/*
 * Accepts a word occurrence only when it starts on an earlier line and in an earlier column than
 * the tag match, and only once the wrapped base feature has accepted the word. The single-argument
 * constructor leaves the word to the superclass. createInstanceIfValid uses such a template to
 * build word-bound copies that share its base feature, discarding any copy that is not available
 * in the surrounding.
 */
package de.zalronix.ixtag.features.zones.structural;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.ixtag.IXTWordFeature;
import de.zalronix.ixtag.features.zones.AbstractTMZoneFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

/**
 * A feature that marks occurrences of a string to the north-west (upper left) of a tagmatch.
 *
 *
 */
public class StructuralNorthWestZoneFeature extends AbstractTMZoneFeature
{
    private static final long serialVersionUID = 3619009581607929953L;

    private IXTWordFeature baseFeature;

    public StructuralNorthWestZoneFeature(IXTWordFeature baseFeature)
    {
        this.baseFeature = baseFeature;
    }

    public StructuralNorthWestZoneFeature(IXTWordFeature baseFeature, String word)
    {
        super(word);
        this.baseFeature = baseFeature;
    }

    @Override
    protected boolean matchInZone(DocumentArea area, TagMatchSurrounding surrounding)
    {
        if (!baseFeature.isFeatureAvailable(surrounding, word))
        {
            return false;
        }
        double wordColumn = surrounding.getDocument().getColumn(area.getStart());
        double tagMatchColumn = surrounding.getDocument().getColumn(surrounding.getMatch().getStartInStream());
        double wordLine = surrounding.getDocument().getLine(area.getStart());
        double tagMatchLine = surrounding.getDocument().getLine(surrounding.getMatch().getStartInStream());

        return wordLine < tagMatchLine && wordColumn < tagMatchColumn;
    }

    @Override
    public IXTWordFeature createInstanceIfValid(TagMatchSurrounding surrounding, String word)
    {
        try
        {
            // The template's base feature is handed on, so every derived instance consults the
            // same gate.
            StructuralNorthWestZoneFeature feature = new StructuralNorthWestZoneFeature(this.baseFeature, word);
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
