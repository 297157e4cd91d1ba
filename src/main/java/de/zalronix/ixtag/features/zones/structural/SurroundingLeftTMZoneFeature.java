/*
 * Decides whether a word occurrence sits right next to a tag match, with no base-feature gate.
 * Occurrences more than three lines away are rejected outright. On the match's own line, the
 * occurrence must equal the word area just before or just after the word index where the match
 * starts. On the other lines within that window, the occurrence must overlap the match's column
 * span.
 */
package de.zalronix.ixtag.features.zones.structural;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;
import de.zalronix.ixtag.features.zones.AbstractTMZoneFeature;
import de.zalronix.ixtagapi.TagMatchSurrounding;

public class SurroundingLeftTMZoneFeature extends AbstractTMZoneFeature
{
    private static final long serialVersionUID = 3619009581607929953L;

    public SurroundingLeftTMZoneFeature()
    {

    }

    public SurroundingLeftTMZoneFeature(String word)
    {
        super(word);
    }

    @Override
    protected boolean matchInZone(DocumentArea area, TagMatchSurrounding surrounding)
    {
        StreamedDocument doc = surrounding.getDocument();
        TagMatch tm = surrounding.getMatch();
        int wordLine = doc.getLine(area.getStart());
        int tagMatchLine = doc.getLine(tm.getStartInStream());

        DocumentArea wordArea;

        if (Math.abs(wordLine - tagMatchLine) > 3)
            return false;
        if (wordLine == tagMatchLine)
        {
            // This is the word index of the match start. Neighbours are fetched by index, and
            // compareTo returning 0 counts as the same area as the occurrence.
            int tmOffset = doc.getWord(tm.getStartInStream());
            if (tmOffset > 1)
            {
                wordArea = doc.getWordAreaAt(tmOffset - 1);
                if (area.compareTo(wordArea) == 0)
                {
                    return true;
                }
            }
            if (tmOffset + 1 <= doc.getWordCount())
            {
                wordArea = doc.getWordAreaAt(tmOffset + 1);
                if (area.compareTo(wordArea) == 0)
                {
                    return true;
                }
            }
        }
        else
        {
            int startColumnTM = doc.getColumn(tm.getStartInStream());
            int endColumnTM = doc.getColumn(tm.getEndInStream());
            int startColumnWord = doc.getColumn(area.getStart());
            int endColumnWord = doc.getColumn(area.getEnd());

            // Three overlap cases apply: the word starts inside the match's columns, ends inside
            // them, or extends past both edges. For match columns 10 to 20 and word columns 18 to
            // 25, the first test passes because 10 <= 18 and 20 >= 18.
            if ((startColumnTM <= startColumnWord) && (endColumnTM >= startColumnWord))
                return true;
            if ((startColumnTM <= endColumnWord) && (endColumnTM >= endColumnWord))
                return true;
            if ((startColumnWord < startColumnTM) && (endColumnWord > endColumnTM))
                return true;
        }
        // Reached when a same-line occurrence is neither neighbour, or when an occurrence on
        // another line does not overlap the match horizontally.
        return false;
    }

}
