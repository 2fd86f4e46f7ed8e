/*
 * Reads the whole stream, splits it into lines, and treats each line holding a time range as a
 * cue. The cue's following non-blank lines are joined with "<br>" into a MODE_SHOW entry at its
 * start, and an empty entry is added at its end. Cue numbers and stray lines are skipped. readAll
 * is shared with SamiParser.
 */
package com.lge.vrplayer.player.subtitle.engine.format;

import com.lge.vrplayer.subtitle.parser.SubtitleDocument;
import com.lge.vrplayer.subtitle.parser.SubtitleEntry;
import com.lge.vrplayer.subtitle.parser.SubtitleTimeline;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a SubRip (.srt) file: numbered cues "hh:mm:ss,mmm --> hh:mm:ss,mmm" with text lines. Each
 * cue shows its text from its start, and an empty entry clears it at its end.
 */
public class SrtParser {
    /**
     * A comma or a period may come before the 1 to 3 millisecond digits. Since the matcher uses
     * find, the range may sit anywhere in the line.
     */
    private static final Pattern TIME = Pattern.compile(
            "(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})");

    private final InputStream stream;
    private final String encoding;

    public SrtParser(InputStream stream, String encoding) {
        this.stream = stream;
        this.encoding = encoding;
    }

    public SubtitleTimeline parse() throws IOException {
        // Splits on CRLF, on LF, or on a lone CR.
        String[] lines = readAll(stream, encoding).split("\\r?\\n|\\r");
        SubtitleTimeline timeline = new SubtitleTimeline();
        for (int i = 0; i < lines.length; i++) {
            Matcher m = TIME.matcher(lines[i]);
            if (!m.find()) {
                continue;
            }
            StringBuilder text = new StringBuilder();
            // Stops at the first blank line or at the end of input. Advancing i means text lines
            // are never rescanned as times. A cue with no text lines gets an empty start entry.
            while (i + 1 < lines.length && lines[i + 1].trim().length() > 0) {
                if (text.length() > 0) {
                    text.append("<br>");
                }
                text.append(lines[++i].trim());
            }
            add(timeline, millis(m, 1), text.toString());
            add(timeline, millis(m, 5), "");
        }
        timeline.sortEntries();
        return timeline;
    }

    private static int millis(Matcher m, int g) {
        // Pads the fraction to three digits: "5" gives 500, "45" gives 450, "123" gives 123.
        String ms = (m.group(g + 3) + "00").substring(0, 3);
        // For example, 01:02:03,450 gives ((1*60+2)*60+3)*1000+450 = 3723450. The hours are not
        // bounded, so very large values overflow the int.
        return ((Integer.parseInt(m.group(g)) * 60 + Integer.parseInt(m.group(g + 1))) * 60
                + Integer.parseInt(m.group(g + 2))) * 1000 + Integer.parseInt(ms);
    }

    private static void add(SubtitleTimeline timeline, int start, String text) {
        SubtitleDocument doc = new SubtitleDocument();
        doc.setText(text);
        SubtitleEntry entry = new SubtitleEntry();
        entry.setStartTime(start);
        entry.setMode(SubtitleEntry.MODE_SHOW);
        entry.setDocument(doc);
        timeline.addEntry(entry);
    }

    /** Reads the whole stream as text in the given charset (the platform's when null). */
    static String readAll(InputStream in, String encoding) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // Reads until read returns -1. The stream is not closed here.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        // An unknown charset name throws UnsupportedEncodingException, which is an IOException.
        String text = encoding == null ? out.toString() : out.toString(encoding);
        // Drops a leading byte order mark that decoding left as U+FEFF.
        return text.startsWith("\uFEFF") ? text.substring(1) : text;
    }
}
