/*
 * Connects a SubtitleSystem to a SubtitleUpdater view for one video. init creates and starts the
 * system and registers the settings observer, and the system then calls back through
 * SubtitleSystemListener with parse results, text with a style, the roll-up line count and the
 * language. A successful parse posts a message to mHandler, which applies font and language
 * settings and shows the view. Text goes through checkValid and is laid out as pop-up, roll-up or
 * paint-on before it reaches the updater. releaseSubtitle clears the text, drops the system and
 * resets the flags, so the next init starts over.
 */
package com.lge.vrplayer.gadgets.externalsubtitle.subtitlesystem;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;

import com.lge.vrplayer.util.VLog;

import java.util.ArrayList;

public class PlaySubtitle extends CommonSubtitle implements
        SubtitleSystem.SubtitleSystemListener {

    /**
     * Line count for roll-up mode; rollUp applies it only when it is above zero.
     */
    private int mRollupCount;
    private boolean mHoldPaint;
    /**
     * Full text of the current paint-on subtitle, while mSubtitleText holds the part shown so far.
     */
    private String mSubtitlePaintText;
    private SubtitleSystem mSubtitleSystem;
    /**
     * While true, setPreferSubtitle keeps the current mLangSelect instead of loading the saved
     * one; releaseSubtitle resets it to false.
     */
    private boolean mHTML5Play;

    public PlaySubtitle(Context context, SubtitleUpdater updater) {
        super(updater);
        mContext = context;
        mPreparedMediaPlayer = false;
        // While mHoldPaint is true, paintOn skips every paint-on call and the old text stays on
        // screen. A parsed subtitle clears it; releaseSubtitle sets it back to true.
        mHoldPaint = true;
    }

    /**
     * Ignored before init and after the system is dropped.
     */
    public void setCurrentPosition(long position) {
        if (mSubtitleSystem != null) {
            mSubtitleSystem.setCurrentPostion(position);
        }
    }

    @Override
    public void showSubtitle() {
        VLog.i(TAG, "showSubTitle");
        if (mUpdater == null) {
            return;
        }
        if (mSubtitleEnable) {
            if (mSubtitleSystem != null && mSubtitleSystem.isAvailable()) {
                mUpdater.setVisibility(View.VISIBLE);
            } else {
                mUpdater.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true when the text must be redrawn. A null or single-space subtitle, or no previous
     * text, first resets mSubtitleText to empty. For example, after "Hello", another "Hello" in
     * style 1 gives false, and in style 3 gives true. A null subtitle always gives true, so the
     * view is cleared. With no updater it always returns false.
     */
    private boolean checkValid(String subtitle, int style) {
        boolean needUpdate = false;
        if (mUpdater != null) {
            if (subtitle == null || mSubtitleText == null || " ".equals(subtitle)) {
                VLog.d("setSubTitleText", "null string !!! ");
                mSubtitleText = EMPTY_STRING;
            }

            // style 3 (paint-on) is redrawn even for the same text
            if (subtitle != null && subtitle.equals(mSubtitleText)
                    && style != 3) {
                VLog.d("setSubTitleText", "Subtitle same :" + mSubtitleText);
            } else {
                needUpdate = true;
            }
        }
        return needUpdate;
    }

    @Override
    public void setSubtitleText(String subtitle, int style) {
        VLog.d(TAG, "Subtitle text [" + subtitle + "] style=" + style);

        // checkValid is false when mUpdater is null, so the updater calls below need no null
        // check.
        if (checkValid(subtitle, style)) {
            // style: 1 = pop-up, 2 = roll-up, 3 = paint-on
            if (style == 2) {
                rollUp(subtitle);
            } else {
                if (style == 3) {
                    // While paint-on is held, nothing is drawn and the listener is not told.
                    if (!paintOn(subtitle)) {
                        return;
                    }
                } else if (style == 1) {
                    mSubtitleText = subtitle;
                    mUpdater.scrollTo(0, 0);
                    mUpdater.setGravity(Gravity.CENTER_HORIZONTAL
                            | Gravity.CENTER_VERTICAL);
                }
                // Pop-up and paint-on lift line limits, while roll-up keeps the fixed count set in
                // rollUp. Any other style redraws the current mSubtitleText unchanged.
                mUpdater.setMaxLines(Integer.MAX_VALUE);
                mUpdater.setMinLines(0);
            }
            VLog.d("setSubtitleText", "setText  = "+mSubtitleText);
            mUpdater.setText(mSubtitleText);
            if (mUpdateSubtitleListener != null) {
                mUpdateSubtitleListener.updateSubtitle();
            }
        }
    }

    /**
     * Appends the new line unless the text already contains it. For example, "A" then "B" gives
     * "A\nB", and a repeated "A" leaves it unchanged. An empty string is found at index 0, so it
     * is never appended. mSubtitleText is non-null here because checkValid resets null to empty.
     */
    private void rollUp(String subtitle) {
        if (mRollupCount > 0) {
            mUpdater.setGravity(Gravity.CENTER_HORIZONTAL
                    | Gravity.CENTER_VERTICAL);
            mUpdater.setLines(mRollupCount);
        }

        VLog.d(TAG, "Subtitle text ===" + mSubtitleText + " , text=" + subtitle);
        if (subtitle != null && mSubtitleText.indexOf(subtitle) == -1) {
            StringBuffer strBuffer = new StringBuffer(mSubtitleText);
            strBuffer.append("\n").append(subtitle);
            mSubtitleText = strBuffer.toString();
        }
    }

    // Reveals the paint-on text one word further on each call
    private boolean paintOn(String subtitle) {
        boolean skipLoad = false;
        if (!mHoldPaint) {
            // A new text restarts the reveal at its first word.
            if (subtitle != null && (mSubtitlePaintText == null || !mSubtitlePaintText.equals(subtitle))) {
                mSubtitlePaintText = subtitle;
                int indexOfSpace = subtitle.indexOf(" ");
                VLog.d(TAG, "Subtitle text index= " + indexOfSpace);
                if (indexOfSpace != -1) {
                    mSubtitleText = subtitle.substring(0,indexOfSpace);
                } else {
                    mSubtitleText = mSubtitlePaintText;
                }
            }

            if (mSubtitlePaintText.length() > mSubtitleText.length()) {
                int index = mSubtitlePaintText.indexOf(" ",
                        mSubtitleText.length() + 1);
                if (index > 0) {
                    mSubtitleText = mSubtitlePaintText.substring(0, index);
                } else {
                    mSubtitleText = mSubtitlePaintText;
                }
            }
            if (mUpdater != null) {
                mUpdater.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
            // Returning true tells setSubtitleText to draw; while held it returns false.
            skipLoad = true;
        }
        return skipLoad;
    }

    /**
     * Returns true only when the system is available and subtitles are enabled. If it is available
     * but disabled, this hides the view and disables the system, which stays non-null.
     */
    private boolean checkFontSetting() {
        boolean ret = false;
        if (mSubtitleSystem != null && mSubtitleSystem.isAvailable()) {
            if (!mSubtitleEnable) {
                hideSubtitle();
                if (mSubtitleSystem != null) {
                    mSubtitleSystem.disableSubtitle();
                }
            } else {
            	ret = true;
            }
        }
        return ret;
    }

    public void subtitleFontSetting() {
        if (checkFontSetting()) {
            if (mSubtitleEnable) {
                setFont();
                ArrayList<String> strSubtitleLang = mSubtitleSystem
                        .getSubtitleLangArray();
                int count = 0;
                if (strSubtitleLang != null) {
                    count = mSubtitleSystem.getSubtitleLangCount();
                    if (count == 1) {
                        mSubtitleSystem.setLang(strSubtitleLang.get(0));
                    } else if (count > 0) {
                        if (mLangSelect != null
                                && mLangSelect.equals("sub_viewall")) {
                            mSubtitleSystem.setLang("ALL");
                        } else if (mLangSelect != null
                                && strSubtitleLang.indexOf(mLangSelect) >= 0) {
                            mSubtitleSystem.setLang(mLangSelect);
                        } else {
                            mSubtitleSystem.setLang(strSubtitleLang.get(0));
                        }
                    }
                    if (!strSubtitleLang.isEmpty()) {
                        VLog.d(TAG,
                                "strSubtitleLang.get(0):"
                                        + strSubtitleLang.get(0));
                    }
                }
                VLog.d(TAG, "mLangSelect:" + mLangSelect);
                // The view is shown only if the system reports it is enabled.
                if (mSubtitleSystem.isEnable()) {
                    setSubtitleShow(mSubtitleEnable);
                }

                if (mUpdater != null) {
                    mUpdater.init();
                }
            }
        }
    }

    /**
     * Loads the enable flag (default true), the saved language when not in HTML5 play, and the
     * font family. subtitleFontSetting later applies these values. The "ENCC" default is never
     * returned, because the key is checked with contains first.
     */
    public void setPreferSubtitle() {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        SharedPreferences selectSubtitleOption = mContext.getSharedPreferences(
                "Lang_Index", Context.MODE_PRIVATE);
        mSubtitleEnable = pref.getBoolean("subtitle_enable",
                true);
        if (!mHTML5Play && selectSubtitleOption.contains("Lang")) {
            mLangSelect = selectSubtitleOption.getString("Lang",
                    "ENCC");
        }
        getSubtitleFontType();
    }

    public void disableSubtitleSystem() {
        if (mSubtitleSystem != null) {
            // Exceptions are logged and swallowed, so the reference below is always dropped.
            try {
                mSubtitleSystem.disableSubtitle();
            } catch (Exception e) {
                VLog.e(TAG, "disableSubtitle" + " Exception : " + e);
            }
        }
        mSubtitleSystem = null;
    }

    public void releaseSubtitle() {
        VLog.d(TAG, "releaseSubtitle()");
        // Clears the text as a pop-up while the updater is still set, before the system is
        // dropped.
        setSubtitleText(EMPTY_STRING, 1);
        disableSubtitleSystem();
        unregisterObserverForSubtitle();
        mPreparedMediaPlayer = false;
        mHTML5Play = false;
        // Holds paint-on again until the next successful parse.
        mHoldPaint = true;
        mSubtitleExist = false;
        hideSubtitle();
        VLog.i(TAG, "subTitleRelease end");
    }

    /**
     * Builds the system only while none exists, so after releaseSubtitle or disableSubtitleSystem
     * it can start over. videoUri is only checked for null. An explicit subtitle path selects the
     * constructor that takes it.
     */
    public void init(Uri videoUri, String videoPath, String subtitlePath,
            float syncTime, long duration, boolean isExtEnable) {
        VLog.d(TAG, "init");
        if(videoUri == null){
            VLog.d(TAG, "videoUri is null");
            return;
        }

        if (mSubtitleSystem == null) {
            mSubtitleExist = false;
            if (subtitlePath != null) {
                mSubtitleSystem = new SubtitleSystem(mContext, this, videoPath,
                        subtitlePath, syncTime, duration);
            } else {
                mSubtitleSystem = new SubtitleSystem(mContext, this, videoPath,
                        syncTime, duration);
            }

            mSubtitleSystem.start(isExtEnable);
            // Does nothing if the observer is already registered.
            registaerContentObserver();
        }
    }

    public SubtitleSystem getSubtitleSystem() {
        return mSubtitleSystem;
    }

    @Override
    public void setRollupCount(int count) {
        mRollupCount = count;
    }

    public ArrayList<String> getLanguageList() {
        if (mSubtitleSystem != null) {
            return mSubtitleSystem.getSubtitleLangArray();
        }
        return null;
    }

    public boolean getSubtitleEnabled() {
        // Re-reads the preference and caches it, so later checks see the current value.
        mSubtitleEnable = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getBoolean("subtitle_enable", true);
        return mSubtitleEnable;
    }

    public String getSubtitlePath() {
        String path = null;
        if (mSubtitleSystem != null) {
            path = mSubtitleSystem.getCurrentSubtitlePath();
        }
        return path;
    }

    public boolean hasSubtitle() {
        if ((mSubtitleSystem != null)
                && (mSubtitleSystem.getCurrentSubtitlePath() != null)) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 when there is no system.
     */
    public float getSubtitleCurrentSyncTime() {
        if (mSubtitleSystem != null) {
            return mSubtitleSystem.getSubtitleSyncTime();
        }
        return 0;
    }

    @Override
    public void parsingDone(boolean success, boolean extSubtitle) {

        if (success) {
            mSubtitleExist = true;
            mHoldPaint = false;
            mHandler.sendEmptyMessage(0);
            if (mSubtitleEnable) {
                if (mSubtitleSystem != null && mUpdater != null) {
                    if (extSubtitle) {
                        mSubtitleSystem.enableSubtitle();
                        mUpdater.timerStart();
                    }
                    mUpdater.checkInternalSubtitle(true);
                }
            }
        } else {
            mSubtitleExist = false;
            disableSubtitleSystem();
            mHandler.sendEmptyMessage(0);
            if (mUpdater != null) {
                mUpdater.checkInternalSubtitle(false);
            }
        }
    }

    @Override
    public void setLangSelect(String language) {
        mLangSelect = language;
    }

    /**
     * Built when the object is created, so it binds to the constructing thread's Looper, and
     * messages from parsingDone are handled there.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Skips all work after a failed parse or before any parse.
            if (!mSubtitleExist)
                return;

            subtitleFontSetting();

            if (mSubtitleEnable && (mSubtitleSystem != null)
                    && (mSubtitleSystem.isEnable()))
                setSubtitleShow(true);
        }
    };
}
