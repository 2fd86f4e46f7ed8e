/*
 * Parses the subtitle file at the manager's path and reports the outcome through the manager's
 * callback. The parser is chosen by file extension, ignoring case. SAMI and SRT results then go
 * through the manager's parseFile, while TTML reports the parser's position instead. For SAMI, the
 * file's own language can replace the chosen one, which is then saved. onLoaded fires from the
 * finally block whenever a track exists, even after an exception.
 */
package com.lge.vrplayer.subtitle2;

import com.lge.vrplayer.player.subtitle.engine.format.SamiParser;
import com.lge.vrplayer.player.subtitle.engine.format.SrtParser;
import com.lge.vrplayer.player.subtitle.engine.format.TtmlParser;
import com.lge.vrplayer.util.Logger;

import java.io.FileInputStream;

class SubtitleParseTask implements Runnable {
    private static final String TAG = "SubtitleSystem";

    final String    encoding;
    /**
     * Passed as the second onLoaded argument when parsing stops on an exception.
     */
    final boolean   replaceExisting;
    final SubtitleManager subtitleSystem;

    SubtitleParseTask(SubtitleManager st, boolean replace, String encoding) {
        this.subtitleSystem = st;
        this.replaceExisting = replace;
        this.encoding = encoding;
    }

    public void run() {
        FileInputStream is = null;
        boolean parseSuccess = false;
        // Set once parsing ran through without an exception
        boolean parseCompleted = false;

        try {
            is = new FileInputStream(subtitleSystem.subtitlePath);
            // Resets the reported position to 0 before any parsing starts.
            subtitleSystem.callback.onPositionChanged(0);

            if (subtitleSystem.subtitlePath.toLowerCase().endsWith(
                    ".smi") || subtitleSystem.subtitlePath.toLowerCase().endsWith(".sami")) {
                SamiParser parser = new SamiParser(is, encoding);

                subtitleSystem.track = parser.parse();

                boolean replace = false;
                if ((subtitleSystem.language == null) && (!subtitleSystem.hasSavedLanguage())) {
                    // No language chosen yet. Get an appropriate language from the file.
                    replace = true;
                } else if (subtitleSystem.language != null
                        && !subtitleSystem.language.equals("sub_viewall")
                        && subtitleSystem.track != null
                        && !subtitleSystem.track.getEntries().containsKey(subtitleSystem.language)) {
                    // The language is not in the list. Change the language.
                    replace = true;
                }

                if (replace) {
                    subtitleSystem.language = parser.getLanguage();
                    subtitleSystem.saveLanguage();
                }

                // The boolean is true only on this SAMI path and false for SRT.
                subtitleSystem.parseFile(encoding, true);
            } else if (subtitleSystem.subtitlePath.toLowerCase().endsWith(".srt")) {
                SrtParser parser = new SrtParser(is, encoding);

                subtitleSystem.track = parser.parse();
                subtitleSystem.parseFile(encoding, false);
            } else if (subtitleSystem.subtitlePath.toLowerCase().endsWith(".ttml") || subtitleSystem.subtitlePath.toLowerCase().endsWith(".xml")) {
                TtmlParser ttmlParser = new TtmlParser();
                subtitleSystem.track = ttmlParser.parse(is);
                // TTML skips parseFile; its parser supplies the position to report.
                subtitleSystem.callback.onPositionChanged(ttmlParser.getPosition());
            } else {
                // An unknown extension leaves track unchanged, so a track already held still
                // counts as success.
                Logger.debug(TAG, "parse(): " + subtitleSystem.subtitlePath + " is not a subtitle file");
            }

            if (subtitleSystem.track == null) {
                Logger.debug(TAG, "parse(): subtitle parsing error!= ");
            } else {
                Logger.debug(TAG, "parse(): subtitle parsing success!!!");
                parseSuccess = true;
            }
            // Only reached when nothing above threw, even if the track is null.
            parseCompleted = true;
        } catch (Exception e) {
            Logger.error(TAG, "parse(): subtitle parsing failed = " + e);
        } finally {
            // Close failures are logged and do not stop the callback below.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    Logger.error(TAG, " exception" + e);
                }
            }

            if (subtitleSystem.track != null) {
                // After a completed parse, the second argument says whether a track came back;
                // after an exception, it is replaceExisting. For example, if parseFile throws
                // after track is set, onLoaded(true, replaceExisting) still fires.
                subtitleSystem.callback.onLoaded(true, parseCompleted ? parseSuccess : replaceExisting);
            }
        }
    }
}
