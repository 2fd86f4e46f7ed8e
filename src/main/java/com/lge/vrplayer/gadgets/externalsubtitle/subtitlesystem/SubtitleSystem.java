/*
 * Finds an external subtitle file next to a video, guesses its text encoding, parses it on a
 * worker thread into SubtitleData, and then runs a polling thread that posts the current cue text
 * to a listener through a Handler. start() resolves the path and calls parse(), which returns as
 * soon as its thread starts; the listener learns the real outcome through parsingDone.
 * enableSubtitle() needs mIsAvailable set and mSubtitleData filled, so it only starts once parsing
 * has produced data. mCurrentPostion, fed by setCurrentPostion, is the clock the sync thread
 * reads, and mSyncGeneration lets a newer sync thread make an older one exit. The chosen language
 * lives in mLang and may be loaded from or saved to the "Lang_Index" shared preferences.
 */
package com.lge.vrplayer.gadgets.externalsubtitle.subtitlesystem;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;

import com.ibm.icu.text.CharsetDetector;
import com.ibm.icu.text.CharsetMatch;
import com.lge.vrplayer.gadgets.externalsubtitle.subtitlesystem.data.SubtitleData;
import com.lge.vrplayer.gadgets.externalsubtitle.subtitlesystem.parser.SmiParser;
import com.lge.vrplayer.gadgets.externalsubtitle.subtitlesystem.parser.SrtParser;
import com.lge.vrplayer.gadgets.externalsubtitle.subtitlesystem.parser.TTMLParser;
import com.lge.vrplayer.util.VLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class SubtitleSystem {
    /**
     * Callbacks the owner implements: setSubtitleText receives text and style on the Handler's
     * thread, parsingDone reports the parse result, setLangSelect the saved language, and
     * setRollupCount the TTML roll-up region count, reset to 0 before each parse.
     */
    public interface SubtitleSystemListener {
        void setSubtitleText(String str, int i);
        void parsingDone(boolean result, boolean isEnabled);
        void setLangSelect(String Lang);
        void setRollupCount(int nRollupCnt);
    }
    private static final String TAG = "SubtitleSystem";

    /**
     * Upper bound in ms on each sleep of the sync loop for non-paint-on styles, so a seek or
     * offset change is picked up within 200 ms.
     */
    private static final int HALF_SECOND = 200;
    /**
     * Fixed tick in ms used instead while the style for mLang is 3.
     */
    private static final int PAINT_ON_SECOND = 100;
    /**
     * Minimum look-ahead in ms: a next cue start closer than this to the current position is moved
     * to current + 50.
     */
    private static final int SAFE_MILLISECOND = 50;

    private Context mContext;
    private boolean mIsEnable;
    /**
     * Set true once start() has found a file and launched the parse thread, which is before
     * parsing has actually finished.
     */
    private boolean mIsAvailable;
    private String mVideoPath;
    private String subtitlePath;

    private String mLang;
    /**
     * Offset in ms added to the playback position before each index move; the constructor and
     * setSubtitleSyncTime take seconds and scale by 1000, so 1.5 becomes 1500.
     */
    private int mSubtitleSyncTime = 0;
    private SubtitleData mSubtitleData;

    private SubtitleSystemListener mSubtitleSystemListener;

    /**
     * Playback position in ms, written by setCurrentPostion and read once per pass by the sync
     * thread.
     */
    private long mCurrentPostion;
    private long mDuration;
    /**
     * Incremented by each enableSubtitle call; a sync thread keeps looping only while its captured
     * value still matches, so a thread left over from an earlier enable exits after its current
     * sleep.
     */
    private volatile int mSyncGeneration;
    /**
     * Created on the constructing thread's Looper; mSubtitleSetter is posted here so
     * setSubtitleText runs on that thread rather than on the sync thread.
     */
    private Handler mHandler = new Handler();


    public SubtitleSystem(Context _context, SubtitleSystemListener listener,
                          String videoPath, float syncTime, long duration) {

        mContext = _context;
        mSubtitleSystemListener = listener;

        mVideoPath = videoPath;
        mSubtitleSyncTime = (int) (syncTime * 1000);
        mDuration = duration;
    }

    public void setCurrentPostion(long position) {
        mCurrentPostion = position;
    }

    /**
     * Variant with a known subtitle path, so getSubtitlePath skips the search beside the video;
     * pSubtitle serves as the listener.
     */
    public SubtitleSystem(Context _context, PlaySubtitle pSubtitle,
                          String videoPath, String subTitle, float syncTime,
                          long duration) {
        this(_context, pSubtitle, videoPath, syncTime, duration);
        subtitlePath = subTitle;
    }

    /**
     * Parses only when a path is found and isEnable is true, trying the detected encoding first
     * and UTF-16 second. Because parse returns true as soon as its thread starts, a true result
     * here means parsing began, not that it succeeded. On failure the listener receives
     * parsingDone(false, false) and mIsAvailable stays false.
     */
    public void start(final boolean isEnable) {
        if (!getSubtitlePath() || !isEnable
                || (parse(guessEncoding(), isEnable) == false && parse(
                        "UTF-16", isEnable) == false)) {
            VLog.d(TAG, "SubtitleSystem(): subtitle is not available");
            mSubtitleSystemListener.parsingDone(false, false);
            mIsAvailable = false;
        } else {
            VLog.d(TAG, "SubtitleSystem(): subtitle is available");

            mIsAvailable = true;
        }
    }

    /**
     * Reads up to the first 10240 bytes and lets ICU's CharsetDetector name the encoding. EUC-KR
     * is kept when detect finds no match or an exception occurs, while a short read returns null.
     * Example: a 3000-byte file is read into a 3001-byte array whose last byte is set to 0 before
     * the whole array goes to setText.
     */
    private String guessEncoding() {

        CharsetDetector cp = new CharsetDetector();
        File f = new File(subtitlePath);
        String mEncode = "EUC-KR";
        long filesize = f.length();
        if (filesize > 10240)
            filesize = 10240;
        BufferedInputStream reader = null;
        FileInputStream fileStream = null;

        try {
            fileStream = new FileInputStream(subtitlePath);
            reader = new BufferedInputStream(fileStream, (int) filesize);
            byte[] stream = new byte[(int) filesize + 1];
            int readByte = 0;
            readByte = reader.read(stream, 0, (int) filesize);
            // A single read may return fewer bytes than asked for; any short read gives null
            // instead of a guess.
            if (readByte != filesize) {
                VLog.d(TAG, "read fail");
                mEncode = null;
            } else {
                stream[(int) filesize] = 0;

                cp.setText(stream);
                CharsetMatch chMatch = cp.detect();

                if (chMatch != null) {
                    mEncode = chMatch.getName();
                    VLog.d("devuser", "chMatch   ============================> "
                            + chMatch.getName() + "   ============ filesize :::::: " + filesize);
                }
            }
        } catch (Exception e) {
            // keep the encoding determined so far
        } finally {
            // Either stream may still be null if opening the file failed; the resulting exception
            // is caught and only logged.
            try {
                fileStream.close();
            } catch (Exception ioe) {
                VLog.e(TAG, " exception" + ioe);
            }

            try {
                reader.close();
            } catch (Exception ioe) {
                VLog.e(TAG, " exception" + ioe);
            }
        }
        return mEncode;
    }

    public void setLang(String _lang) {
        this.mLang = _lang;
    }

    public boolean isAvailable() {
        return mIsAvailable;
    }

    /**
     * Number of languages in the sync list, or 0 while no parsed data is available.
     */
    public int getSubtitleLangCount() {
        if (mIsAvailable && mSubtitleData != null)
            if (mSubtitleData.getSubtitleSyncList().size() > 0) {
                return mSubtitleData.getSubtitleSyncList().size();
            }
        return 0;
    }

    /**
     * Returns null unless parsed data with at least one language exists. Only for mLang "ALL" is
     * the array sized to all keys, yet toArray allocates a larger array when the set holds more,
     * so every language key is returned either way: with 3 languages and any other mLang, the
     * one-slot array comes back with length 3.
     */
    public ArrayList<String> getSubtitleLangArray() {

        ArrayList<String> langArray = null;

        if (mIsAvailable && mSubtitleData != null
                && mSubtitleData.getSubtitleSyncList() != null)
            if (mSubtitleData.getSubtitleSyncList().size() > 0) {

                langArray = new ArrayList<String>();
                int size = 1;
                if (mLang != null && mLang.equals("ALL"))
                    size = mSubtitleData.getSubtitleSyncList().size();

                String[] langs = new String[size];
                langs = mSubtitleData.getSubtitleSyncList().keySet()
                    .toArray(langs);

                VLog.d(TAG, "getSubtitleLangArray " + mLang);
                for (int i = 0; i < langs.length; i++) {
                    langArray.add(langs[i]);
                }

            }
        return langArray;
    }

    /**
     * When subtitlePath is unset, replaces the video's extension with each candidate in turn
     * (.smi, .SMI, .sami, .SAMI, .srt, .SRT, .xml) and keeps the first file that exists and is
     * readable. A .ttml file is used only when passed to the constructor. A video path with no dot
     * finds nothing.
     */
    private boolean getSubtitlePath() {
        if (mVideoPath == null)
            return false;

        if (subtitlePath == null) {
            int index = mVideoPath.lastIndexOf(".");
            // For a .dm name the cut moves to the dot before it, so /v/movie.mp4.dm tries
            // /v/movie.smi first.
            if (mVideoPath.endsWith(".dm"))
                index = mVideoPath.substring(0, index).lastIndexOf(".");
            String path;
            if (index != -1) {

                path = mVideoPath.substring(0, index)+ ".smi";
                File subtitleFile1 = new File(path);
                if (subtitleFile1.exists() && subtitleFile1.canRead()) {
                    subtitlePath = path;
                    return true;
                }
                path = mVideoPath.substring(0, index) + ".SMI";
                File subtitleFile2 = new File(path);
                if (subtitleFile2.exists() && subtitleFile2.canRead()) {
                    subtitlePath = path;
                    return true;
                }
                path = mVideoPath.substring(0, index) + ".sami";
                File subtitleFile3 = new File(path);
                if (subtitleFile3.exists() && subtitleFile3.canRead()) {
                    subtitlePath = path;
                    return true;
                }
                path = mVideoPath.substring(0, index) + ".SAMI";
                File subtitleFile4 = new File(path);
                if (subtitleFile4.exists() && subtitleFile4.canRead()) {
                    subtitlePath = path;
                    return true;
                }
                path = mVideoPath.substring(0, index) + ".srt";
                File subtitleFile5 = new File(path);
                if (subtitleFile5.exists() && subtitleFile5.canRead()) {
                    subtitlePath = path;
                    return true;
                }
                path = mVideoPath.substring(0, index) + ".SRT";
                File subtitleFile6 = new File(path);
                if (subtitleFile6.exists() && subtitleFile6.canRead()) {
                    subtitlePath = path;
                    return true;
                }

                path = mVideoPath.substring(0, index) + ".xml";
                File subtitleFile7 = new File(path);
                if (subtitleFile7.exists() && subtitleFile7.canRead()) {
                    subtitlePath = path;
                    return true;
                }
            }
            VLog.d(TAG, "getSubtitlePath(): subtitle is not found");
            return false;
        } else {
            VLog.d(TAG, "getSubtitlePath(): subtitle is " + subtitlePath);
            return true;
        }
    }

    /**
     * Order matters. Trim runs first, so newlines made from br tags survive. br becomes a newline
     * before the generic tag pattern can delete it. "&nbsp;" goes before "&nbsp" so no stray
     * semicolon is left. Example: " a&nbsp;<br>b<i>c</i> " gives "a\nbc".
     */
    public static String removeNotPrintableText(String _text) {
        // Null passes through unchanged.
        if (_text != null) {
            _text = _text.trim();
            _text = _text.replaceAll("&nbsp;", "");
            _text = _text.replaceAll("&nbsp", "");
            _text = _text.replaceAll("</?[Bb][Rr]>", "\n");
            // The reluctant .*? removes each tag on its own, so text between two tags is kept.
            _text = _text.replaceAll("\\<.*?\\>", "");
        }
        return _text;
    }

    // When the first parser produced no data, retry with the other text format.
    private void doFail(String encoding, boolean smi) throws Exception {
        if (null == mSubtitleData) {
            FileInputStream in = null;
            try {
                // The smi flag names the format that just produced nothing, so true retries as SRT
                // and false as SMI. Each retry opens its own FileInputStream, and a parser
                // exception propagates to parse's catch after the stream is closed.
                if (smi) {
                    in = new FileInputStream(subtitlePath);
                    SrtParser parser = new SrtParser(in, encoding);
                    mSubtitleData = parser.parse();
                } else {
                    in = new FileInputStream(subtitlePath);
                    SmiParser parser = new SmiParser(in, encoding);
                    mSubtitleData = parser.parse();
                }
            } finally {
                if (in != null)
                    in.close();
            }
        }
    }

    /**
     * Starts a worker thread that picks the parser by lower-cased extension and fills
     * mSubtitleData, then returns true right away. parsingDone(true, state) is sent only when data
     * exists, so a thread that ends with no data sends no callback. After an exception
     * bNormalState keeps the isEnable value.
     */
    private boolean parse(final String encoding, final boolean isEnable) {
        VLog.d(TAG, "parse(): encoding[" + encoding + "]");

        if (subtitlePath != null && isEnable) {
            VLog.d(TAG, subtitlePath);

            Thread thread = new Thread(new Runnable() {

                public void run() {
                    boolean bNormalState = isEnable;
                    FileInputStream in = null;
                    try {
                        in = new FileInputStream(subtitlePath);
                        // Reset before parsing; only the TTML branch sets a new roll-up count.
                        mSubtitleSystemListener.setRollupCount(0);

                        if (subtitlePath.toLowerCase().endsWith(".smi")
                                || subtitlePath.toLowerCase().endsWith(".sami")) {
                            SmiParser parser = new SmiParser(in, encoding);
                            mSubtitleData = parser.parse();
                            // mLang is reset to the file's first language when none is chosen and
                            // none is saved, or when the chosen one (other than sub_viewall) is
                            // missing from the file. existSubtitlePref runs only while mLang is
                            // null and may fill mLang from preferences.
                            if((mLang == null && existSubtitlePref() == false) ||
                                    (mLang != null && mLang.equals("sub_viewall") == false && mSubtitleData!= null && mSubtitleData.getSubtitleSyncList().containsKey(mLang) == false)) {
                                mLang = parser.getFirstLanguage();
                                saveInitialLanguage();
                            }
                            // Runs after the language step; doFail retries with the other parser
                            // only if mSubtitleData is still null.
                            doFail(encoding, true);
                        } else if (subtitlePath.toLowerCase().endsWith(".srt")) {
                            SrtParser parser = new SrtParser(in, encoding);
                            mSubtitleData = parser.parse();
                            doFail(encoding, false);
                        } else if (subtitlePath.toLowerCase().endsWith(".ttml") || subtitlePath.toLowerCase().endsWith(".xml")) {
                            TTMLParser parser = new TTMLParser();
                            mSubtitleData = parser.parse(in);
                            mSubtitleSystemListener.setRollupCount(parser.getRollupRegionCnt());
                        } else {
                            VLog.d(TAG, "parse(): " + subtitlePath
                                    + " is not a subtitle file");
                        }

                        if (mSubtitleData == null) {
                            VLog.d(TAG, "parse(): subtitle parsing error!= ");
                            bNormalState = false;
                        } else {
                            VLog.d(TAG, "parse(): subtitle parsing success!!!");
                            bNormalState = true;
                        }
                    } catch (Exception e) {
                        VLog.e(TAG,
                                "parse(): subtitle parsing failed = "
                                        + e);
                    } finally {
                        if (in != null)
                            try {
                                in.close();
                            } catch (Exception ioe) {
                                VLog.e(TAG, " exception" + ioe);
                            }
                        if (mSubtitleData != null) {
                            mSubtitleSystemListener.parsingDone(true, bNormalState);
                        }
                    }
                }
            });
            thread.start();
            return true;
        }
        mSubtitleSystemListener.parsingDone(false, false);
        return false;
    }

    public void disableSubtitle() {
        VLog.d(TAG, "disableSubtitle()");
        mIsEnable = false;
    }

    /**
     * Runs on the Handler's thread. For null or "ALL" it joins the cleaned text of each language
     * with newlines, skipping empty ones, and keeps the style of the last language visited;
     * otherwise it uses mLang alone. For example, two languages with "Hi" and "" give "Hi".
     */
    Runnable mSubtitleSetter = new Runnable() {
        public void run() {
            if (mIsEnable) {
                int style = 0;
                String subtitleStr = "";

                if (mLang == null || mLang.equals("ALL")){
                    StringBuffer sb = new StringBuffer();
                    for (String lang : mSubtitleData.getSubtitleSyncList().keySet()) {
                        String temp = mSubtitleData.getSubtitleString(lang);
                        style = mSubtitleData.getSubtitleStyle(lang);
                        temp = removeNotPrintableText(temp);
                        if (temp != null && temp.length() > 0) {
                            if (sb.length() > 0)
                                sb.append('\n');
                            sb.append(temp);
                        }
                    }
                    subtitleStr = sb.toString();
                } else {
                    subtitleStr = mSubtitleData.getSubtitleString(mLang);
                    style = mSubtitleData.getSubtitleStyle(mLang);
                    subtitleStr = removeNotPrintableText(subtitleStr);
                }
                try {
                    if(subtitleStr == null || subtitleStr.length() == 0) {
                        VLog.d(TAG, "null string...!!! ");
                        // Empty text is sent as a single space, so the listener always receives a
                        // non-empty string.
                        subtitleStr = " ";
                    }
                    VLog.d(TAG, "subtitleStr.!!! " + subtitleStr);

                    mSubtitleSystemListener.setSubtitleText(subtitleStr, style);
                } catch (Exception e) {
                    VLog.e(TAG, "run(): setSubtitle() failed = " + e);
                }

            }
        }
    };

    /**
     * Starts the sync thread only when subtitles are available, not already on, and data exists,
     * returning false otherwise.
     */
    public boolean enableSubtitle() {
        if (mIsAvailable && !mIsEnable) {
            if (mSubtitleData == null) {
                VLog.d(TAG, "mSubtitleSyncList is null");
                return false;
            }

            mIsEnable = true;
            final int generation = ++mSyncGeneration;

            VLog.d(TAG, "enableSubtitle(): subtitle thread start");
            Thread thread = new Thread(new Runnable() {
                public void run() {

                    // langs only feeds the loop below; as in getSubtitleLangArray, toArray returns
                    // every key whatever size is, so all languages are tracked.
                    int size = 1;

                    if(mLang != null && mLang.equals("ALL"))
                        size = mSubtitleData.getSubtitleSyncList().size();

                    String[] langs = new String[size];

                    langs = mSubtitleData.getSubtitleSyncList().keySet()
                            .toArray(langs);
                    for (int i = 0; i < langs.length; i++)
                        VLog.d(TAG, mLang
                                + " run(): number of subtitles = "
                                + langs[i]);

                    try {
                        // Each pass moves every language's index to position plus offset, notes
                        // whether any index changed, and keeps the earliest next cue start across
                        // languages.
                        while (mIsEnable && generation == mSyncGeneration) {
                            long current = mCurrentPostion;
                            int nextTime = Integer.MAX_VALUE;
                            boolean changed = false;
                            for (int i = 0; i < langs.length; i++) {
                                int curIndex = mSubtitleData
                                        .getIndex(langs[i]);
                                // With position 10000 and offset 1500, each index moves to the cue
                                // for 11500 ms.
                                mSubtitleData.moveIndex((int) current
                                        + mSubtitleSyncTime, langs[i],
                                        (int) mDuration);

                                if (curIndex != mSubtitleData
                                        .getIndex(langs[i])) {
                                    changed = true;
                                }
                                int nextStart = mSubtitleData
                                        .getNextStart(langs[i],
                                                (int) mDuration);
                                if (nextTime > nextStart)
                                    nextTime = nextStart;

                                VLog.d(TAG, mSubtitleSyncTime
                                        + " changed " + changed + " "
                                        + curIndex);
                            }

                            // Current 10000 with a next start of 10030 gives 10050, so the sleep
                            // below lasts at least 50 ms.
                            if (nextTime - current <= SAFE_MILLISECOND) {
                                nextTime = (int) current + SAFE_MILLISECOND;
                            }
                            // style 3 (paint-on) is redrawn on every short tick
                            if (mSubtitleData.getSubtitleStyle(mLang) == 3) {
                                mHandler.post(mSubtitleSetter);
                                SystemClock.sleep(PAINT_ON_SECOND);
                            } else {
                                // Text is posted only when an index moved. The sleep is the time
                                // to the next cue, capped at 200 ms, so a cue 1200 ms away gives a
                                // 200 ms sleep.
                                if (changed)
                                    mHandler.post(mSubtitleSetter);
                                int sleepTime = nextTime - (int)current;
                                SystemClock.sleep(sleepTime < HALF_SECOND ? sleepTime : HALF_SECOND);
                            }
                        }
                        VLog.d(TAG, "enableSubtitle(): mIsEnable == false");
                    } catch (Exception e1) {
                        VLog.e(TAG,
                                "run(): exception:" + e1);
                        mIsEnable = false;
                    }
                }
            });
            thread.start();

            return true;
        }

        return false;
    }

    public void setSubtitleSyncTime(float time) {
        mSubtitleSyncTime = (int) (time * 1000);
    }

    public boolean isEnable() {
        return mIsEnable;
    }


    /**
     * Reports whether a language is saved under "Lang" and, when mLang is null, loads it into
     * mLang as a side effect.
     */
    private boolean existSubtitlePref() {
        boolean bExist = false;
        SharedPreferences pref = mContext.getSharedPreferences("Lang_Index", Context.MODE_PRIVATE);
        if(pref.contains("Lang")) {
            if(mLang == null) {
                mLang = pref.getString("Lang", "ENCC");
            }
            bExist = true;
        }

        return bExist;
    }

    /**
     * Stores mLang and informs the listener only when the file holds more than one language; with
     * one language or no data nothing is saved.
     */
    private void saveInitialLanguage() {
        VLog.d("SubtitleSystem", "saveInitialLanguage " + mLang);
        SharedPreferences pref;

        int size = 1;
        if (mSubtitleData != null && mSubtitleData.getSubtitleSyncList() != null) {
            size = mSubtitleData.getSubtitleSyncList().size();
        }
        if (size > 1) {

            pref = mContext.getSharedPreferences("Lang_Index",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("Lang", mLang);
            editor.commit();
            mSubtitleSystemListener.setLangSelect(mLang);
        }
    }

    public String getCurrentSubtitlePath() {
        return subtitlePath;
    }

    /**
     * Returns the offset in milliseconds, not seconds, so after setSubtitleSyncTime(1.5f) this
     * returns 1500.0.
     */
    public float getSubtitleSyncTime() {
        return (float) (mSubtitleSyncTime);
    }
}
