/*
 * Reads the whole stream as text through SrtParser.readAll, cuts it into one block per SYNC tag
 * that carries a numeric start, and splits each block at its P tags into entries. Every entry is
 * MODE_SHOW at the SYNC start time, and its language is the P's class in upper case. The first
 * non-empty class met is kept for getLanguage, so that value only means something after parse has
 * run. Entries are sorted once every block has been added.
 */
package com.lge.vrplayer.player.subtitle.engine.format;

import com.lge.vrplayer.subtitle.parser.SubtitleDocument;
import com.lge.vrplayer.subtitle.parser.SubtitleEntry;
import com.lge.vrplayer.subtitle.parser.SubtitleTimeline;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a SAMI (.smi/.sami) file: each SYNC block gives a start time, each P in it the text of
 * the language named by its Class. A block whose text is only spaces or &nbsp; clears the line.
 */
public class SamiParser {
    /**
     * Only digits are captured for the start, and an optional quote before them is skipped. A SYNC
     * tag with no start attribute does not match, so its text joins the previous block.
     */
    private static final Pattern SYNC = Pattern.compile("<sync[^>]*start\\s*=\\s*[\"']?(\\d+)[^>]*>",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern PARA = Pattern.compile("<p([^>]*)>", Pattern.CASE_INSENSITIVE);
    /**
     * The class name may hold letters, digits, underscores and hyphens.
     */
    private static final Pattern CLASS = Pattern.compile("class\\s*=\\s*[\"']?([\\w-]+)", Pattern.CASE_INSENSITIVE);
    /**
     * Used to cut the closing tags off the end of a block.
     */
    private static final Pattern END = Pattern.compile("</body>|</sami>", Pattern.CASE_INSENSITIVE);

    private final InputStream stream;
    private final String encoding;
    /**
     * Stays null until addBlock meets a non-empty class.
     */
    private String language;

    public SamiParser(InputStream stream, String encoding) {
        this.stream = stream;
        this.encoding = encoding;
    }

    public SubtitleTimeline parse() throws IOException {
        String text = SrtParser.readAll(stream, encoding);
        SubtitleTimeline timeline = new SubtitleTimeline();
        Matcher sync = SYNC.matcher(text);
        // A start of -1 means no SYNC has been seen yet, so the header and styles before the first
        // SYNC never become entries.
        int start = -1;
        int from = 0;
        while (true) {
            boolean more = sync.find();
            // Each pass closes the previous block, which runs from the end of its SYNC tag to the
            // next SYNC, or to the end of the text. For example, "<SYNC Start=1000><P>a<SYNC
            // Start=2000><P>b" gives "<P>a" at 1000 and "<P>b" at 2000.
            if (start >= 0) {
                String block = text.substring(from, more ? sync.start() : text.length());
                Matcher end = END.matcher(block);
                if (end.find()) {
                    block = block.substring(0, end.start());
                }
                addBlock(timeline, start, block);
            }
            if (!more) {
                break;
            }
            // A digit run too large for an int makes parseInt throw NumberFormatException, which
            // ends parse.
            start = Integer.parseInt(sync.group(1));
            from = sync.end();
        }
        // SYNC times in the file need not ascend; sorting puts the entries in time order.
        timeline.sortEntries();
        return timeline;
    }

    /**
     * Text before the first P is dropped when the block has any P. A block with no P becomes one
     * entry with an empty language.
     */
    private void addBlock(SubtitleTimeline timeline, int start, String block) {
        Matcher p = PARA.matcher(block);
        int pos = -1;
        String lang = "";
        boolean found = false;
        while (true) {
            boolean more = p.find();
            // pos >= 0 means a previous P opened a part that now ends. (!more && !found) covers a
            // block without any P, where Math.max gives 0.
            if (pos >= 0 || (!more && !found)) {
                String part = block.substring(Math.max(pos, 0), more ? p.start() : block.length());
                addEntry(timeline, start, lang, part);
            }
            if (!more) {
                return;
            }
            found = true;
            Matcher c = CLASS.matcher(p.group(1));
            // For example, class=enus gives "ENUS", and a P without a class gives "".
            lang = c.find() ? c.group(1).toUpperCase() : "";
            if (language == null && lang.length() > 0) {
                language = lang;
            }
            pos = p.end();
        }
    }

    private static void addEntry(SubtitleTimeline timeline, int start, String lang, String text) {
        // Drops closing p tags in any case and all line breaks, then trims; other tags such as
        // <br> stay in the text.
        text = text.replaceAll("(?is)</p>", "").replaceAll("[\\r\\n]+", "").trim();
        SubtitleDocument doc = new SubtitleDocument();
        doc.setLang(lang);
        doc.setText(text);
        SubtitleEntry entry = new SubtitleEntry();
        entry.setStartTime(start);
        entry.setMode(SubtitleEntry.MODE_SHOW);
        entry.setDocument(doc);
        timeline.addEntry(entry);
    }

    /** The first language class met in the file, or null when it names none. */
    public String getLanguage() {
        return language;
    }
}
