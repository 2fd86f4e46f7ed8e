/*
 * Pull-parses the stream as UTF-8 XML with namespace processing off, so prefixed names such as
 * xml:lang are matched literally. The tt element sets the language used by later entries, regions
 * whose xml:id holds "rollup" are counted, and p starts a pending entry through startParagraph.
 * Text and br inside it append to that entry, and the closing p adds it only if some text arrived.
 * The fields carry this state between events and keep their values across calls to parse.
 * getPosition reflects the last parse.
 */
package com.lge.vrplayer.player.subtitle.engine.format;

import com.lge.vrplayer.subtitle.parser.SubtitleDocument;
import com.lge.vrplayer.subtitle.parser.SubtitleEntry;
import com.lge.vrplayer.subtitle.parser.SubtitleTimeline;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/**
 * Reads a TTML file (the port of the older gadgets TTMLParser to SubtitleTimeline): each p gives
 * an entry from its begin time in the language of tt's xml:lang; text runs of one p are joined.
 * A gap of more than 500 ms after an entry's end gets a blank entry, and the last end one too.
 * Roll-up regions give MODE_HOLD (lines added), paint-on regions MODE_HIDE (words revealed).
 * getPosition gives the number of roll-up regions.
 */
public class TtmlParser {
    /**
     * Stamped on every entry, including the blank ones, so a tt appearing after some p leaves the
     * earlier entries with the old value.
     */
    private String language = "";
    private int rollupRegionCount;
    /**
     * The pending entry between the start and end of a p; null outside a p.
     */
    private SubtitleEntry current;
    /**
     * End in ms of the pending entry; it is copied to lastEnd once that entry is added.
     */
    private int currentEnd;
    /**
     * Stays -1 until an entry with text is added; both the gap blanks and the final blank depend
     * on it.
     */
    private int lastEnd = -1;

    public SubtitleTimeline parse(InputStream stream) throws XmlPullParserException, IOException {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
        parser.setInput(reader);
        SubtitleTimeline timeline = new SubtitleTimeline();
        // Holds the last started tag and is not reset by END_TAG. So in "<p><span>a</span>b</p>",
        // b is still taken because tagName remains "span".
        String tagName = null;
        int rollups = 0;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tagName = parser.getName();
                if (tagName.equals("tt")) {
                    String lang = parser.getAttributeValue(null, "xml:lang");
                    if (lang != null) {
                        language = lang;
                    }
                } else if (tagName.equals("region")) {
                    String region = parser.getAttributeValue(null, "xml:id");
                    // Counts ids containing "rollup", while startParagraph tests a p's region for
                    // the shorter "roll".
                    if (region != null && region.indexOf("rollup") >= 0) {
                        rollups++;
                    }
                } else if (tagName.equals("p")) {
                    startParagraph(timeline, parser);
                } else if (tagName.equals("br") && current != null && current.getDocument().getText() != null) {
                    current.getDocument().appendText("<br>");
                }
            } else if (event == XmlPullParser.TEXT && current != null && !parser.isWhitespace()
                    && ("p".equals(tagName) || "span".equals(tagName) || "br".equals(tagName))) {
                current.getDocument().appendText(parser.getText());
            } else if (event == XmlPullParser.END_TAG && parser.getName().equals("p") && current != null) {
                // A p that got no text is dropped and leaves lastEnd unchanged.
                if (current.getDocument().getText() != null) {
                    timeline.addEntry(current);
                    lastEnd = currentEnd;
                }
                current = null;
            }
        }
        // A blank entry at the last end clears the final caption.
        if (lastEnd >= 0) {
            timeline.addEntry(entry(lastEnd, SubtitleEntry.MODE_SHOW));
        }
        rollupRegionCount = rollups;
        // Closing the reader also closes the stream; this is skipped when parsing throws.
        reader.close();
        timeline.sortEntries();
        return timeline;
    }

    private void startParagraph(SubtitleTimeline timeline, XmlPullParser parser) {
        // A missing begin reads as 0. With lastEnd 2000, a begin of 2600 passes 2500 < 2600 and
        // adds a blank at 2000. A begin of 2400 adds none, so the old caption stays until the new
        // one.
        int begin = getMilliSecond(parser.getAttributeValue(null, "begin"));
        if (lastEnd >= 0 && lastEnd + 500 < begin) {
            timeline.addEntry(entry(lastEnd, SubtitleEntry.MODE_SHOW));
        }
        String end = parser.getAttributeValue(null, "end");
        // end takes priority over begin+dur; when both are missing, the end equals begin.
        currentEnd = end != null ? getMilliSecond(end) : begin + getMilliSecond(parser.getAttributeValue(null, "dur"));
        String region = parser.getAttributeValue(null, "region");
        int mode = SubtitleEntry.MODE_SHOW;
        // "roll" is tested first, so a region naming both gets MODE_HOLD.
        if (region != null && region.indexOf("roll") >= 0) {
            mode = SubtitleEntry.MODE_HOLD;
        } else if (region != null && region.indexOf("paint") >= 0) {
            mode = SubtitleEntry.MODE_HIDE;
        }
        current = entry(begin, mode);
        // Null marks "no text yet"; the br and closing-p handlers check for it.
        current.getDocument().setText(null);
    }

    private SubtitleEntry entry(int start, int mode) {
        SubtitleDocument doc = new SubtitleDocument();
        doc.setLang(language);
        doc.setText("");
        SubtitleEntry entry = new SubtitleEntry();
        entry.setStartTime(start);
        entry.setMode(mode);
        entry.setDocument(doc);
        return entry;
    }

    public int getPosition() {
        return rollupRegionCount;
    }

    /**
     * Reads "h:m:s.fff", "h:m:s:fff" (last part in milliseconds) or "12.5s"; anything else is 0.
     */
    public int getMilliSecond(String time) {
        if (time == null) {
            return 0;
        }
        try {
            // "12.5s" gives 12500, and the cast truncates. "500ms" fails to parse "500m" and gives
            // 0.
            if (time.endsWith("s") && time.indexOf(':') < 0) {
                return (int) (Double.parseDouble(time.substring(0, time.length() - 1)) * 1000);
            }
            StringTokenizer t = new StringTokenizer(time, ":");
            // Four parts: the last is taken as milliseconds, so "0:01:02:250" gives 62250.
            if (t.countTokens() == 4) {
                return ((Integer.parseInt(t.nextToken()) * 60 + Integer.parseInt(t.nextToken())) * 60
                        + Integer.parseInt(t.nextToken())) * 1000 + Integer.parseInt(t.nextToken());
            } else if (t.countTokens() == 3) {
                // Three parts: the seconds may be fractional, so "0:00:05.5" gives 5500.
                return (int) (((Integer.parseInt(t.nextToken()) * 60 + Integer.parseInt(t.nextToken())) * 60
                        + Double.parseDouble(t.nextToken())) * 1000);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        // Any other number of parts, such as "90" or "1:30", gives 0.
        return 0;
    }
}
