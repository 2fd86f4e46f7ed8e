/*
 * Finds, decodes and tracks one subtitle file for a video, and feeds its current text to a
 * SubtitleCallback. load first settles on a file: either the path given to the constructor, or a
 * sibling of the video with a known extension. It then guesses the file's charset and starts a
 * parse thread, and the callback hears onLoaded with the outcome. enable is valid only once loaded
 * and parsed into track; it starts the update thread, and SubtitleUpdater reads the current text
 * per language and calls onSubtitleChanged while enabled is true. The selected language, its saved
 * copy in shared preferences, the delay and the position are kept here.
 */
package com.lge.vrplayer.subtitle2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.lge.vrplayer.subtitle.parser.SubtitleTimeline;
import com.lge.vrplayer.player.subtitle.engine.format.SamiParser;
import com.lge.vrplayer.player.subtitle.engine.format.SrtParser;
import com.lge.vrplayer.util.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SubtitleManager {
    private static final String TAG = "SubtitleSystem";
    private static final int POLL_INTERVAL = 100;
    /**
     * Read directly by SubtitleUpdater, which delivers nothing while this is false.
     */
    boolean enabled;
    long position;
    String language;
    long startTime;
    String subtitlePath;
    private String videoPath;
    private Context context;
    private boolean loaded;
    private static final int CHUNK_SIZE = 200;
    private static final int RETRY_DELAY = 50;
    /**
     * Subtitle delay in milliseconds: seconds times 1000, truncated, so 1.5 s gives 1500 and -0.25
     * s gives -250.
     */
    int delayMillis;
    /**
     * Null until a parse succeeds; its getEntries map is keyed by language.
     */
    SubtitleTimeline track;
    Runnable updater;
    Handler handler;
    SubtitleCallback callback;

    /**
     * Same as the other constructor but with an explicit subtitle file path, which makes
     * findSubtitleFile skip its search.
     */
    public SubtitleManager(Context context, SubtitleController handler, String videoPath, String path, float delaySeconds, long startTime) {
        this(context, handler, videoPath, delaySeconds, startTime);
        subtitlePath = path;
    }

    public SubtitleManager(Context context, SubtitleCallback callback, String videoPath, float delaySeconds, long startTime) {
        delayMillis = 0;
        updater = new SubtitleUpdater(this);
        // Bound to the constructing thread's Looper, so that thread needs one.
        handler = new Handler();
        this.context = context;
        this.callback = callback;
        this.videoPath = videoPath;
        delayMillis = (int) (1000.0F * delaySeconds);
        this.startTime = startTime;
    }

    /**
     * Parses subtitlePath only once: a non-null track returns at once. replaceExisting chooses
     * SamiParser when true and SrtParser when false. The stream is closed in finally, and any
     * exception from the parser still propagates after the close.
     */
    final void parseFile(String encoding, boolean replaceExisting) throws IOException {
        if (track == null) {
            FileInputStream istr = null;
            try {
                if (replaceExisting) {
                    istr = new FileInputStream(subtitlePath);
                    track = new SamiParser(istr, encoding).parse();
                } else {
                    istr = new FileInputStream(subtitlePath);
                    track = new SrtParser(istr, encoding).parse();
                }
            } finally {
                if (istr != null)
                    istr.close();
            }
        }
    }

    /**
     * "&nbsp;" goes before the bare "&nbsp" so no ";" remains, and <br> becomes a newline before
     * the other tags are dropped. Example: " a<br>b&nbsp;" gives "a\nb". Null is returned as null.
     */
    public static String stripMarkup(String text) {
        // trim runs before the replacements, so spaces exposed at the ends after tags are removed
        // stay: "<i> x</i>" becomes " x".
        return text != null ? text.trim().replaceAll("&nbsp;", "").replaceAll("&nbsp", "").replaceAll("</?[Bb][Rr]>", "\n").replaceAll("\\<.*?\\>", "") : text;
    }

    /**
     * Returns true only when a thread was started, which needs a subtitlePath and replaceExisting
     * true; otherwise the failure is reported through onLoaded(false, false) at once.
     */
    private boolean startParseThread(String enc, boolean replaceExisting) {
        boolean parsed = false;
        Logger.debug(TAG, "parse(): encoding[" + enc + "]");
        if (subtitlePath != null && replaceExisting) {
            Logger.debug(TAG, subtitlePath);
            // Set before the thread starts: its onLoaded may enable the track at once, and
            // enable() needs loaded.
            loaded = true;
            new Thread(new SubtitleParseTask(this, replaceExisting, enc)).start();
            parsed = true;
        } else {
            callback.onLoaded(false, false);
        }
        return parsed;
    }

    // Guesses the charset from at most the first 10 KB of the subtitle file; falls back to EUC-KR.
    private String detectEncoding() {
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        String encoding = null;
        try {
            com.ibm.icu.text.CharsetDetector detector = new com.ibm.icu.text.CharsetDetector();
            // Reads at most 10240 bytes: a 3000-byte file is read whole, while a 50000-byte file
            // is read only up to its first 10240 bytes.
            long fileSize = (new File(subtitlePath)).length();
            if (fileSize > 10240L) {
                fileSize = 10240L;
            }
            fis = new FileInputStream(subtitlePath);
            // An empty file gives a buffer size of 0, which BufferedInputStream rejects; the catch
            // below then answers EUC-KR.
            bis = new BufferedInputStream(fis, (int) fileSize);
            // One spare byte holds a trailing zero, and the whole array, zero included, goes to
            // the detector.
            byte[] readBuffer = new byte[(int) fileSize + 1];
            // A short read returns null, and load passes that null on to startParseThread as the
            // encoding.
            if (bis.read(readBuffer, 0, (int) fileSize) != fileSize) {
                Logger.debug("SubtitleSystem", "read fail");
                fis.close();
                bis.close();
                return null;
            }

            readBuffer[(int) fileSize] = 0;
            detector.setText(readBuffer);
            com.ibm.icu.text.CharsetMatch chMatch = detector.detect();
            // No match falls back to EUC-KR, as does any exception, such as a missing file.
            if (chMatch == null) {
                encoding = "EUC-KR";
            } else {
                encoding = chMatch.getName();
                try {
                    Logger.debug("devuser", "chMatch   ============================> " + chMatch.getName() + "   ============ filesize :::::: " + fileSize);
                } catch (Exception e) {
                    // a failed log line does not change the detected charset
                }
            }
        } catch (Exception e) {
            encoding = "EUC-KR";
        } finally {
            // fis or bis may still be null if opening failed; the NullPointerException from close
            // is caught and logged.
            try {
                fis.close();
            } catch (Exception e) {
                Logger.error("SubtitleSystem", " exception" + e);
            }

            try {
                bis.close();
            } catch (Exception e) {
                Logger.error("SubtitleSystem", " exception" + e);
            }
        }
        return encoding;
    }

    // Looks for a readable subtitle file next to the video with a known extension.
    private boolean findSubtitleFile() {
        boolean exist = false;
        // Without a videoPath this returns false, even when a subtitle path was given.
        if (videoPath != null) {
            if (subtitlePath == null) {
                // A ".dm" name drops two extensions: "/v/a.mp4.dm" gives the base "/v/a", as does
                // "/v/a.mp4". A name with no dot, or a ".dm" name with only one dot, leaves dot at
                // -1, so nothing is searched.
                int dot = videoPath.lastIndexOf(".");
                if (videoPath.endsWith(".dm"))
                    dot = videoPath.substring(0, dot).lastIndexOf(".");
                if (dot != -1) {
                    // Candidates are tried in this order, and the first that exists and is
                    // readable wins: .smi, .SMI, .sami, .SAMI, .srt, .SRT, .xml.
                    String smi = (videoPath.substring(0, dot)) + ".smi";
                    File fileSubtitle = new File(smi);
                    if ((fileSubtitle.exists()) && fileSubtitle.canRead()) {
                        subtitlePath = smi;
                        return true;
                    } else {
                        smi = (videoPath.substring(0, dot)) + ".SMI";
                        fileSubtitle = new File(smi);
                        if ((fileSubtitle.exists()) && fileSubtitle.canRead()) {
                            subtitlePath = smi;
                            return true;
                        } else {
                            smi = (videoPath.substring(0, dot)) + ".sami";
                            fileSubtitle = new File(smi);
                            if ((fileSubtitle.exists()) && fileSubtitle.canRead()) {
                                subtitlePath = smi;
                                return true;
                            } else {
                                smi = (videoPath.substring(0, dot)) + ".SAMI";
                                fileSubtitle = new File(smi);
                                if ((fileSubtitle.exists()) && fileSubtitle.canRead()) {
                                    subtitlePath = smi;
                                    return true;
                                } else {
                                    smi = (videoPath.substring(0, dot)) + ".srt";
                                    fileSubtitle = new File(smi);
                                    if ((fileSubtitle.exists()) && fileSubtitle.canRead()) {
                                        subtitlePath = smi;
                                        return true;
                                    } else {
                                        smi = (videoPath.substring(0, dot)) + ".SRT";
                                        fileSubtitle = new File(smi);
                                        if ((fileSubtitle.exists()) && fileSubtitle.canRead()) {
                                            subtitlePath = smi;
                                            return true;
                                        } else {
                                            smi = (videoPath.substring(0, dot)) + ".xml";
                                            fileSubtitle = new File(smi);
                                            if ((fileSubtitle.exists()) && fileSubtitle.canRead()) {
                                                subtitlePath = smi;
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                Logger.debug(TAG, "getSubtitlePath(): subtitle is not found");
            } else {
                // A path given to the constructor is accepted without checking that the file
                // exists.
                Logger.debug(TAG, "getSubtitlePath(): subtitle is " + subtitlePath);
                exist = true;
            }
        }
        return exist;
    }



    /**
     * Copies the saved language into language only when none is set yet, and returns whether a
     * saved one exists, whatever language already held.
     */
    final boolean hasSavedLanguage() {
        boolean hasLang = false;
        SharedPreferences pref = context.getSharedPreferences("Lang_Index", Context.MODE_PRIVATE);

        if (pref.contains("Lang")) {
            if (language == null)
                language = pref.getString("Lang", "ENCC");

            hasLang = true;
        }
        return hasLang;
    }

    /**
     * Saves only when the track has more than one language; with none or one, nothing is stored
     * and the callback is not told. commit writes synchronously before the callback, which stores
     * the id in the controller.
     */
    final void saveLanguage() {
        Logger.debug(TAG, "saveInitialLanguage " + language);
        int size = 1;
        if ((track != null) && (track.getEntries() != null)) {
            size = track.getEntries().size();
        }
        if (size > 1) {
            SharedPreferences pref = context.getSharedPreferences("Lang_Index", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("Lang", language);
            editor.commit();
            callback.onLanguageChanged(language);
        }
    }



    public void setDelaySeconds(float delaySeconds) {
        delayMillis = (int) (1000.0F * delaySeconds);
    }

    public void setPositionMillis(long position) {
        this.position = position;
    }

    /**
     * The value "ALL", like null, makes SubtitleUpdater show every track at once.
     */
    public void setLanguage(String id) {
        language = id;
    }

    /**
     * Succeeds only with replaceExisting true and a subtitle file found. The detected charset,
     * which may be null after a short read, is tried first, and "UTF-16" only if that start fails.
     * On failure, onLoaded(false, false) is sent and loaded is cleared.
     */
    public void load(boolean replaceExisting) {
        if (findSubtitleFile() && replaceExisting && (startParseThread(detectEncoding(), replaceExisting) || startParseThread("UTF-16", replaceExisting))) {
            Logger.debug(TAG, "SubtitleSystem(): subtitle is available");
            loaded = true;
        } else {
            Logger.debug(TAG, "SubtitleSystem(): subtitle is not available");
            callback.onLoaded(false, false);
            loaded = false;
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * 0 until loaded and parsed; otherwise the number of track keys.
     */
    public int getLanguageCount() {
        return (loaded) && (track != null) && (track.getEntries().size() > 0) ? track.getEntries().size() : 0;
    }





    /**
     * Null until loaded and parsed with at least one key. toArray allocates a new array when the
     * given one is too small, so the list holds every key whether size is 1 or the full count.
     */
    public ArrayList<String> getLanguages() {
        ArrayList<String> languageList = null;
        if (loaded && (track != null) && (track.getEntries() != null) && (track.getEntries().size() > 0)) {
            languageList = new ArrayList<>();
            String[] keyArray = null;
            int size = 1;
            if ((language != null) && (language.equals("ALL"))) {
                size = track.getEntries().size();
            }
            keyArray = new String[size];
            String[] languageKeys = track.getEntries().keySet().toArray(keyArray);
            Logger.debug(TAG, "getSubtitleLangArray " + language);
            for (int i = 0; i < languageKeys.length; i++) {
                languageList.add(languageKeys[i]);
            }
        }
        return languageList;
    }

    /**
     * Only clears the flag; SubtitleUpdater then stops delivering text, and a later enable starts
     * a new update thread.
     */
    public void disable() {
        Logger.debug(TAG, "disableSubtitle()");
        enabled = false;
    }

    /**
     * Fails when not loaded, when already enabled, or when the parse has not yet filled track; a
     * false return leaves enabled unchanged.
     */
    public boolean enable() {
        boolean success = false;
        if ((loaded) && (!enabled)) {
            if (track == null) {
                Logger.debug(TAG, "mSubtitleSyncList is null");
            } else {
                enabled = true;
                Logger.debug(TAG, "enableSubtitle(): subtitle thread start");
                new Thread(new SubtitleUpdateTask(this)).start();
                success = true;
            }
        }
        return success;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getPath() {
        return subtitlePath;
    }

    /**
     * Returns milliseconds as a float: after setDelaySeconds(1.5) it gives 1500.0.
     */
    public float getDelay() {
        return delayMillis;
    }

}
