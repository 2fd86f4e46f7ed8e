/*
 * Tracks a MediaPlayer's internal subtitle tracks and turns the timed text it delivers into
 * subtitle events for a GadgetInterface. Track info is read from the player once and cached in
 * mTrackInfo. Track types 3, 4 and 10 all count as subtitle tracks, and the chosen track is
 * addressed as the position of the first such track plus a relative index. Callers attach a player
 * with setMediaPlayer, pick a track with setTimedTextEnable, then call prepareTimedTextArray to
 * select it. The timed-text listener routes plain text, ASS/SSA text and closed captions; for
 * closed captions it first picks a caption service and acts on that service's window commands,
 * then shows the text.
 */
package com.lge.vrplayer.media.internalsubtitle;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.media.TimedTextEx;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.lge.vrplayer.R;
import com.lge.vrplayer.gadgets.GadgetInterface;
import com.lge.vrplayer.gadgets.GadgetInterface.SubtitleGadgetEventType;
import com.lge.vrplayer.util.VLog;
import com.lge.vrplayer.util.VideoPlayer3DSettings;

import java.util.ArrayList;

/**
 * Handles selection and display of the media player's internal subtitle tracks.
 *
 */

public class VideoSubtitleTrack
{

    private static final String TAG = "VideoSubtitleTrack";

    private static final String MIME_TYPE_TEXT_SSA = "text/ssa";

    private static final String MIME_TYPE_TEXT_ASS = "text/ass";

    private static final String MIME_TYPE_CLOSEDCAPTIOIN = "text/closedcaption";

    /**
     * Track type values compared with TrackInfo.getTrackType(); types 3, 4 and 10 are each treated
     * as a subtitle track wherever tracks are counted, named or located.
     */
    public static final int MEDIA_TRACK_TYPE_TIMEDTEXT = 3;

    public static final int MEDIA_TRACK_TYPE_SUBTITLE = 4;

    public static final int MEDIA_TRACK_TYPE_TIMEDTEXT_EX = 10;

    /**
     * Caption service numbers at or above this value are handled as CEA-608 services, and positive
     * numbers below it as CEA-708 services; see setClosedCaption and calCurrentService.
     */
    private static final int CEA_608_SERVICE = 65;

    public static final String EMPTY_STRING = "";

    // All Subtitle InternalTrack index
    private int mSelectedIndex = -1;
    /**
     * Whether subtitles should be shown; plain timed text is forwarded only while both this and
     * mTimedTextLoaded are true.
     */
    private boolean mUseTimedText = false;
    /**
     * Set by prepareTimedTextArray when the cached track info holds at least one subtitle track.
     */
    private boolean mTimedTextLoaded;

    /**
     * Absolute index into mTrackInfo of the chosen subtitle track; it is -1 until one is chosen,
     * and deselectTimedTextTrack resets it to 0.
     */
    private int mTimedTextTrackIndex;
    /**
     * Index in mTrackInfo of the first subtitle track, so a relative choice n maps to this value
     * plus n.
     */
    private int mTimedTextTrackStartIndex;

    private MediaPlayer mMediaPlayer;
    /**
     * Cached result of MediaPlayer.getTrackInfo(); null means it has not been read yet or could
     * not be read, and the getters reload it lazily.
     */
    private MediaPlayer.TrackInfo[] mTrackInfo;

    /**
     * Text currently on display; ASS/SSA events with equal start times and closed-caption output
     * are appended to it.
     */
    protected String mSubtitleText;
    public static final String EXTRA_SUBTITLE_INTERNAL_LANG_ARRAY = "subtitle_internal_lang_array";

    private GadgetInterface mGadgetInterface = null; // interface Gadget

    private Context mContext;

    /**
     * Latched to true once TimedTextEx throws NoSuchMethodError; after that every event takes the
     * plain timedText path, and no shown code clears it.
     */
    private boolean mIsTimedTextNotSupportOnLGDevice = false;

    public VideoSubtitleTrack(Context context, GadgetInterface gi)
    {

        mContext = context;
        mGadgetInterface = gi;
        mSubtitleText = EMPTY_STRING;
        // Starts with no cached track info and no chosen track, so a player must be attached
        // before any track lookup can return data.
        initTrackInfo();
    }

    public void setMediaPlayer(MediaPlayer mp)
    {
        mMediaPlayer = mp;
        // Registers the listener that receives all timed text for this object; mp must not be null
        // here.
        mMediaPlayer.setOnTimedTextListener(mTimedTextListener);
    }

    public void setTimedTextEnable(boolean enable, int trackIndex)
    {
        VLog.d(TAG, "setTimedTextEnable enable = " + enable);
        VLog.d(TAG, "setTimedTextEnable trackIndex = " + trackIndex);
        // trackIndex is relative to the first subtitle track, not an index into the player's track
        // list; a value of -1 makes prepareTimedTextArray deselect the track.
        mSelectedIndex = trackIndex;
        mUseTimedText = enable;
    }

    public void setTimedTextEnable(boolean enable)
    {
        VLog.d(TAG, "setTimedTextEnable enable2 = " + enable);
        mUseTimedText = enable;
        // Index 0 picks the first subtitle track. The array is prepared at once only when track
        // info is already cached; otherwise a later prepareTimedTextArray call does it.
        mSelectedIndex = 0;

        if (mTrackInfo != null) {
            prepareTimedTextArray();
        }
    }

    public int getTimedTextTrackStartIndex()
    {
        return mTimedTextTrackStartIndex;
    }

    /**
     * Returns the cached track array if there is one, and otherwise asks the player. An empty
     * array counts as no tracks: subtitles are disabled and the cache stays null, so the next call
     * asks the player again. On any exception the cache stays null and null is returned.
     */
    private MediaPlayer.TrackInfo[] getTrackInfo()
    {
        MediaPlayer.TrackInfo[] result = null;
        VLog.d(TAG, "getTrackInfo is called.");
        if (null == mMediaPlayer) {
            VLog.d(TAG, "mMediaPlayer is null.");
        } else if (mTrackInfo != null) {
            // check mTrackInfo
            result = mTrackInfo;
        } else {
            try {
                mTrackInfo = mMediaPlayer.getTrackInfo();
                if (mTrackInfo != null) {
                    if (0 == mTrackInfo.length) {
                        mUseTimedText = false;
                        mTrackInfo = null;
                    }
                }
                result = mTrackInfo;
            } catch (IllegalStateException e) {
                VLog.e(TAG, "It is called in an invalid state.");
            } catch (Exception e) {
                VLog.e(TAG, "media player exception:" + e.toString());
            }
        }
        return result;
    }

    /**
     * Resets track state for a new source; mSelectedIndex and mSubtitleText are left as they are.
     */
    public void initTrackInfo()
    {
        VLog.d(TAG, "initialized TrackInfo");
        mTrackInfo = null;
        mTimedTextLoaded = false;
        mUseTimedText = false;
        mTimedTextTrackIndex = -1;
        mTimedTextTrackStartIndex = 0;
    }

    /**
     * Loads track info if needed, stores the first subtitle track's position in
     * mTimedTextTrackStartIndex, and reports whether any subtitle track exists.
     */
    private boolean createTimedTextArrayList(int type)
    {
        if (mTrackInfo == null) {
            mTrackInfo = getTrackInfo();
        }

        if (mTrackInfo != null) {
            int mTimedTextCount = getTracksCount();
            setStartIndex(type);
            VLog.i(TAG, "mTimedTextCount = " + mTimedTextCount);
            // Internal TimedText is exist
            if (mTimedTextCount > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null, not an empty list, when there are no subtitle tracks. Otherwise each subtitle
     * track adds one display name, in track order, built by convertISOToLangName.
     */
    public ArrayList<String> getLanguageList()
    {
        ArrayList<String> strSubtitleLang = null;

        int count = getTracksCount();
        if (count > 0) {
            String[] mTimedTextLists = null;

            strSubtitleLang = new ArrayList<String>();
            // Every name is built with the timed-text type, so an unknown code falls through to
            // the branch that replaces und with the subtitle label.
            mTimedTextLists = getTrackNames(MEDIA_TRACK_TYPE_TIMEDTEXT,
                    count);
            if (mTimedTextLists != null) {
                for (int i = 0; i < count; i++) {
                    strSubtitleLang.add(mTimedTextLists[i]);
                    VLog.i(TAG, "mTimedTextLists[" + i + "] : "
                            + mTimedTextLists[i]);
                }
            }
        }

        return strSubtitleLang;
    }

    /**
     * Counts the tracks of types 3, 4 and 10 in the cached info, loading it first if needed.
     * Returns 0 when no player is attached or the info can't be read; for tracks [video, audio,
     * text, text] the result is 2.
     */
    public int getTracksCount()
    {
        int mTrackType;
        int mSelectedTrackCount = 0;

        if (mMediaPlayer == null) {
            return 0;
        }

        if (null == mTrackInfo) {
            mTrackInfo = getTrackInfo();
        }

        if (mTrackInfo != null) {
            for (int i = 0; i < mTrackInfo.length; i++) {
                mTrackType = mTrackInfo[i].getTrackType();
                switch (mTrackType) {
                case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT:
                case MEDIA_TRACK_TYPE_SUBTITLE:
                case MEDIA_TRACK_TYPE_TIMEDTEXT_EX:
                    mSelectedTrackCount++;
                    break;
                default:
                    break;
                }
                VLog.d(TAG, "mTrackType[" + i + "] " + mTrackType
                        + ", mSelectedTrackCount=" + mSelectedTrackCount);
            }
        }

        return mSelectedTrackCount;
    }

    /**
     * Builds an array of mCount display names, filled from the subtitle tracks in order. mCount
     * must be at least the number of such tracks. Returns null when there is no player or no track
     * info.
     */
    private String[] getTrackNames(int trackType, int mCount) {
        String[] trackNameLists = null;
        int index = 0;

        if (mMediaPlayer != null && mTrackInfo != null) {
            trackNameLists = new String[mCount];
            int mTrackCount = mTrackInfo.length;
            int tracktype;
            VLog.d(TAG, "getTrackNames");
            for (int i = 0; i < mTrackCount; i++) {
                tracktype = mTrackInfo[i].getTrackType();
                if (tracktype == MEDIA_TRACK_TYPE_TIMEDTEXT
                        || tracktype == MEDIA_TRACK_TYPE_TIMEDTEXT_EX
                        || tracktype == MEDIA_TRACK_TYPE_SUBTITLE) {
                    trackNameLists[index] = convertISOToLangName(mContext,
                            mTrackInfo[i].getLanguage(), trackType);
                    VLog.d(TAG, "Track lang=" + mTrackInfo[i].getLanguage()
                            + ", name=" + trackNameLists[index]);
                    index++;
                }
            }
        }
        return trackNameLists;
    }

    private String changeLanguageCodeForXSub(String mLangMP) {
        if (mLangMP != null) {
            if (mLangMP.indexOf("Subtitle") >= 0) {
                mLangMP = "und";
            }
        }
        return mLangMP;
    }

    /**
     * Stores the index of the first track of type 3, 4 or 10 and stops there; if no track matches,
     * the previous start index is kept.
     */
    private void setStartIndex(int type) {
        int trackType;
        if (mTrackInfo != null) {
            for (int i = 0; i < mTrackInfo.length; i++) {
                trackType = mTrackInfo[i].getTrackType();
                switch (trackType) {
                case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT:
                case MEDIA_TRACK_TYPE_SUBTITLE:
                case MEDIA_TRACK_TYPE_TIMEDTEXT_EX:
                    if (trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT
                            || trackType == MEDIA_TRACK_TYPE_TIMEDTEXT_EX
                            || trackType == MEDIA_TRACK_TYPE_SUBTITLE) {
                        mTimedTextTrackStartIndex = i;
                        return;
                    }
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * Selects mTimedTextTrackIndex on the player only when the array has been prepared and the
     * index lies inside the track list. If no track info can be read, subtitles are switched off.
     * Exceptions from the player are logged and swallowed.
     */
    public void selectCurrentTracks()
    {
        VLog.d(TAG, "mTimedTextTrackIndex = " + mTimedTextTrackIndex);
        VLog.d(TAG, "mTrackInfo = " + mTrackInfo);
        VLog.d(TAG, "mTimedTextLoaded=" + mTimedTextLoaded);
        try {
            if (null == mTrackInfo) {
                mTrackInfo = getTrackInfo();
                if (mTrackInfo == null) {
                    mUseTimedText = false;
                    return;
                }
            }

            if (mTimedTextLoaded == true && mTimedTextTrackIndex > -1
                    && mTimedTextTrackIndex < mTrackInfo.length) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.selectTrack(mTimedTextTrackIndex);
                    mUseTimedText = true;
                }
            }

        } catch (Exception e) {
            VLog.e(TAG, "setelctTrack Exception" + e.getLocalizedMessage());
        }

    }

    /**
     * Turns the chosen relative index into an absolute one and applies it. With start index 2 and
     * mSelectedIndex 1, the player selects track 3 and the gadget is initialised and made visible.
     * With mSelectedIndex -1, or with subtitles off, the current track is deselected. If no
     * subtitle track exists, only mTimedTextLoaded is cleared.
     */
    public void prepareTimedTextArray()
    {
        if (createTimedTextArrayList(MEDIA_TRACK_TYPE_TIMEDTEXT)) {
            mTimedTextLoaded = true;
            // Falls back to the first subtitle track when none has been chosen yet.
            if (mTimedTextTrackIndex < 0) {
                mTimedTextTrackIndex = mTimedTextTrackStartIndex;
            }

            if (mUseTimedText) {
                if (mSelectedIndex >= 0) {
                    mTimedTextTrackIndex = mTimedTextTrackStartIndex
                            + mSelectedIndex;
                    VLog.d(TAG, "setTimedTextEnable mTimedTextTrackIndex = "
                            + mTimedTextTrackIndex);
                    // selectCurrentTracks needs mTimedTextLoaded to be set first, which is why the
                    // flag is set above before this call.
                    selectCurrentTracks();
                    mGadgetInterface.onGadgetSubtitleEvent(
                            SubtitleGadgetEventType.INIT, null, null);
                    mGadgetInterface.onGadgetSubtitleEvent(
                            SubtitleGadgetEventType.SETVISIVILITY, View.VISIBLE,
                            null);
                } else if (mSelectedIndex == -1) {
                    deselectTimedTextTrack();
                }
            } else {
                deselectTimedTextTrack();
            }
        } else {
            mTimedTextLoaded = false;
        }
        VLog.d(TAG, "mTimedTextTrackIndex=" + mTimedTextTrackIndex
                + ", StartIndex=" + mTimedTextTrackStartIndex
                + ", mTimedTextLoaded = " + mTimedTextLoaded);
    }

    /**
     * Absolute index into the track list, unlike getIndexOfTimedText, which returns a relative
     * one.
     */
    public int getTimedTextTrackIndex()
    {
        return mTimedTextTrackIndex;
    }

    /**
     * Drops the cached track info and turns subtitles off; the chosen track indices are kept.
     */
    public void releaseTrack()
    {
        mTrackInfo = null;
        mTimedTextLoaded = false;
        mUseTimedText = false;
    }

    /**
     * Deselects on the player only when the index is above 0, then resets the index to 0;
     * subtitles are marked off in every case.
     */
    public void deselectTimedTextTrack()
    {
        VLog.i(TAG, "deselectTimedTextTrack = " + mTimedTextTrackIndex);
        if (mMediaPlayer != null && mTimedTextTrackIndex > 0) {
            try {
                mMediaPlayer.deselectTrack(mTimedTextTrackIndex);
            } catch (Exception e) {
                VLog.d(TAG, e.getMessage());
            }
            mTimedTextTrackIndex = 0;
        }
        mUseTimedText = false;
    }

    /**
     * Maps two- and three-letter codes for ten languages to localized names. For a subtitle track
     * type, any other code has each und replaced by the subtitle label, so und gives the label and
     * und-x gives the label followed by -x. For other track types an unknown code is returned
     * unchanged.
     */
    public static String convertISOToLangName(Context context,
            String language_code, int trackType) {
        String lang_name = language_code;
        if ("eng".equals(language_code) || "en".equals(language_code)) {
            lang_name = context.getString(R.string.sp_Subtitle_English_NORMAL);
        } else if ("fre".equals(language_code) || "fr".equals(language_code)) {
            lang_name = context
                    .getString(R.string.sp_Subtitle_French_FR_NORMAL);
        } else if ("ger".equals(language_code) || "deu".equals(language_code)
                || "de".equals(language_code)) {
            lang_name = context
                    .getString(R.string.sp_Subtitle_German_NORMAL);
        } else if ("ita".equals(language_code) || "it".equals(language_code)) {
            lang_name = context
                    .getString(R.string.sp_Subtitle_Italy_NORMAL);
        } else if ("jpn".equals(language_code) || "ja".equals(language_code)) {
            lang_name = context.getString(R.string.Japanese);
        } else if ("kor".equals(language_code) || "ko".equals(language_code)) {
            lang_name = context.getString(R.string.sp_Korean_NORMAL);
        } else if ("por".equals(language_code) || "pt".equals(language_code)) {
            lang_name = context
                    .getString(R.string.sp_Subtitle_Prot_Port_NORMAL);
        } else if ("rus".equals(language_code) || "ru".equals(language_code)) {
            lang_name = context
                    .getString(R.string.sp_Subtitle_Russian_RU_NORMAL);
        } else if ("spa".equals(language_code) || "es".equals(language_code)) {
            lang_name = context
                    .getString(R.string.sp_Subtitle_Spain_Spain_NORMAL);
        } else if ("chi".equals(language_code) || "zho".equals(language_code)
                || "zh".equals(language_code)) {
            lang_name = context
                    .getString(R.string.sp_Subtitle_China_China_NORMAL);
        } else if (trackType == MEDIA_TRACK_TYPE_TIMEDTEXT
                || trackType == MEDIA_TRACK_TYPE_TIMEDTEXT_EX
                || trackType == MEDIA_TRACK_TYPE_SUBTITLE) {
            // Replacing the empty target in an empty string yields the replacement itself, so an
            // empty code becomes the subtitle label.
            if ("".equals(language_code)) {
                lang_name = language_code.toString().replace("",
                        context.getString(R.string.subtitle));
            } else {
                lang_name = language_code.toString().replace("und",
                        context.getString(R.string.subtitle));
            }
        }
        return lang_name;
    }

    public boolean isTimedTextLoaded()
    {
        return mTimedTextLoaded;
    }

    /**
     * Receives text from the player. On stand-alone devices it first tries the TimedTextEx
     * wrapper: an event with a MIME type goes to timedTextEx, and one without goes to the plain
     * path. If the wrapper throws NoSuchMethodError, the flag is latched and plain handling is
     * used from then on. A null event is only logged.
     */
    private MediaPlayer.OnTimedTextListener mTimedTextListener = new MediaPlayer.OnTimedTextListener() {

        @Override
        public void onTimedText(MediaPlayer mp, TimedText text) {

            if (text != null) {

                if (VideoPlayer3DSettings.isStandAlone(mContext)
                        && !mIsTimedTextNotSupportOnLGDevice) {
                    try {

                        TimedTextEx textEx = TimedTextEx.getInstance(text);
                        String mimeType = textEx.getMimeType();

                        VLog.d(TAG, "mimeType " + mimeType);

                        if (TextUtils.isEmpty(mimeType)) {
                            timedText(text);
                        } else {
                            timedTextEx(textEx);
                        }
                    } catch (NoSuchMethodError e) {
                        mIsTimedTextNotSupportOnLGDevice = true;
                        timedText(text);
                    }
                } else {
                    timedText(text);
                }
            } else {
                VLog.d(TAG, "timedText_subtitle null");
            }
        }
    };

    /**
     * Closed captions go to setClosedCaption. ASS/SSA events show the first text entry, with
     * literal backslash-n pairs turned into line breaks. Other MIME types are ignored. Unlike
     * timedText, this path does not check mUseTimedText or mTimedTextLoaded.
     */
    private void timedTextEx(TimedTextEx text) {

        String mimeType = text.getMimeType();
        String timedText_subtitle;
        if (MIME_TYPE_CLOSEDCAPTIOIN.equals(mimeType)) {
            setClosedCaption(text);

        } else if (MIME_TYPE_TEXT_ASS.equals(mimeType)
                || MIME_TYPE_TEXT_SSA.equals(mimeType)) {
            ArrayList<String> textList = text.getTextList();
            if (textList != null) {
                timedText_subtitle = textList.get(0);
                if (timedText_subtitle != null) {
                    timedText_subtitle = timedText_subtitle.replace("\\n",
                            "\n");
                    // ASS/SSA text that has the same start time as the previous event is added
                    // as a new line under the current text; otherwise it replaces it.
                    // mStartTimeMs is recorded for every ASS/SSA event so the next one can
                    // compare.
                    if (mSubtitleText != null && mStartTimeMs==text.getStartTimeMs()) {
                        timedText_subtitle = new StringBuffer(mSubtitleText).append(
                                '\n').append(timedText_subtitle).toString();
                    }
                    mSubtitleText = timedText_subtitle;
                    mGadgetInterface.onGadgetSubtitleEvent(
                            SubtitleGadgetEventType.SETTEXT,
                            timedText_subtitle, null);
                }
            }
            // Recorded even when the event carried no text list, so a following event with the
            // same start time still appends to the shown text.
            mStartTimeMs = text.getStartTimeMs();
        }
    }

    /**
     * Reads the highest service number, finds the position of the current service in this event,
     * and runs CEA-608 commands for a service at or above 65 or CEA-708 commands for a positive
     * one. It then appends that service's text. Nothing happens when the maximum is -1 or the
     * current service is absent.
     */
    private void setClosedCaption(TimedTextEx text) {

        int index = 0;
        ArrayList<String> textArray;
        int serviceNum;

        serviceNum = text.getServiceNumberMax();

        if (serviceNum == -1) {
            return;
        }

        mMaxServiceNum = serviceNum;

        index = calCurrentService(text);

        if (index == -1) {
            return;
        }

        if(mCurrentServiceNum >= CEA_608_SERVICE)
        {
            VLog.d(TAG, " onTimedTextEx act608Command=");
            act608Command(text, index);
        }
        else if (mCurrentServiceNum > 0)
        {
            VLog.d(TAG, " onTimedTextEx act708Command=");
            act708Command(text, index);
        }

        textArray = text.getTextList();
        VLog.d(TAG, " onTimedTextEx textSize=" + (textArray != null ? textArray.size() : 0));
        // The text entry is taken at the same position as the service number chosen by
        // calCurrentService.
        if (textArray != null && textArray.size() > 0) {
            VLog.d(TAG, "onTimedTextEx getText[" + index + "]"
                    + textArray.get(index));

            appendSubtitleText(textArray.get(index));
        }
    }

    /**
     * A null text clears the display even when subtitles are off. Non-null text is shown only when
     * subtitles are both on and loaded, with each literal backslash-n pair turned into one line
     * break.
     */
    private void timedText(TimedText text) {
        String timedText_subtitle = text.getText();
        VLog.d(TAG, "timedText_subtitle : " + text.getText());
        if (timedText_subtitle != null) {
            timedText_subtitle = timedText_subtitle.replace("\\n", "\n");
            // make sure that Timed Text is loaded and ongoing
            if (mUseTimedText && mTimedTextLoaded) {
                mSubtitleText = timedText_subtitle;
                mGadgetInterface.onGadgetSubtitleEvent(
                        SubtitleGadgetEventType.SETTEXT, timedText_subtitle, null);
            }
        } else {
            VLog.d(TAG, "timedText_subtitle SET2 : ");
            mGadgetInterface.onGadgetSubtitleEvent(
                    SubtitleGadgetEventType.SETTEXT, EMPTY_STRING, null);
        }
    }

    /**
     * Returns to the constructed state, apart from mSelectedIndex and the shown text;
     * setMediaPlayer must be called again before further use.
     */
    public void clear() {

        initTrackInfo();
        releaseTrack();
        mMediaPlayer = null;
    }

    public boolean getUseTimedText() {
        return mUseTimedText;
    }

    /**
     * Returns the relative index, for example 1 when the track index is 3 and the start index is
     * 2, or -1 when subtitles are off or not loaded.
     */
    public int getIndexOfTimedText() {
        if (mUseTimedText == true && mTimedTextLoaded == true) {
            return mTimedTextTrackIndex - mTimedTextTrackStartIndex;
        } else {
            return -1;
        }
    }


    /**
     * Caption service currently followed: 0 means none, values at or above 65 are CEA-608
     * services, and positive values below 65 are CEA-708 services.
     */
    private int mCurrentServiceNum;
    /**
     * When true, calCurrentService switches to the 608 service paired with the current one, and
     * checkResetService drops an out-of-range service to 0.
     */
    private boolean mServiceChanged;
    /**
     * Highest service number reported by the latest closed-caption event.
     */
    private int mMaxServiceNum;
    /**
     * Start time of the last ASS/SSA event, used to merge events that begin at the same time.
     */
    private long mStartTimeMs;
    /**
     * Keeps mCurrentServiceNum valid for mMaxServiceNum before a lookup. With a pending change and
     * a number above the maximum, it resets to 0, so the next event picks service 1 or 65.
     * Otherwise, with maximum 66 and current 3, 3 exceeds 66-65+1 = 2, so it jumps to 65; with
     * maximum 2 and current 67, 67-65+1 = 3 exceeds 2, so it falls back to 1.
     */
    private void checkResetService()
    {
        if(mServiceChanged && mCurrentServiceNum > mMaxServiceNum)
        {
            mCurrentServiceNum = 0;
            mServiceChanged = false;
        }
        else
        {
            if(mMaxServiceNum >= CEA_608_SERVICE && mCurrentServiceNum < CEA_608_SERVICE)
            {
                if(mCurrentServiceNum > ((mMaxServiceNum - CEA_608_SERVICE)+1))
                {
                    mCurrentServiceNum = CEA_608_SERVICE;
                }
            }
            else if(mMaxServiceNum < CEA_608_SERVICE && mCurrentServiceNum >= CEA_608_SERVICE)
            {
                if(((mCurrentServiceNum - CEA_608_SERVICE)+1) > mMaxServiceNum)
                {
                    mCurrentServiceNum = 1;
                }
            }

        }
    }

    /**
     * Returns the position in this event's service list of the service to show, or -1. With no
     * service chosen, it takes the first entry that is 1 or 65. When the stream offers CEA-608
     * (maximum at least 65) but a 708 service is current, it moves to the paired number, current
     * plus 64, e.g. 2 to 66. When only 708 exists but a 608 service is current, it moves back,
     * e.g. 66 to 2. It returns at the first entry equal to the current service at that point.
     */
    private int calCurrentService(TimedTextEx text)
    {
        int langCnt = text.getLanguageCount();
        int[] services = text.getServiceNumber();

        VLog.d(TAG, mServiceChanged +"mCurrent ="+ mCurrentServiceNum+" mMaxServiceNum="+ mMaxServiceNum);

        // Runs before the scan so that the current service is first corrected against the new
        // maximum.
        checkResetService();

        for( int i = 0; i < langCnt; i++)
        {
            VLog.d(TAG, "service [" + i + "]=" + services[i]
                  + ", mCurrent ="+ mCurrentServiceNum+" mMaxServiceNum="+ mMaxServiceNum);
            if(mCurrentServiceNum == 0 && (services[i] == CEA_608_SERVICE || services[i] ==  1))
            {
                mCurrentServiceNum = services[i];
            }
            else if(mServiceChanged == true)
            {

                if(mMaxServiceNum >= CEA_608_SERVICE)
                {
                    if(services[i] - mCurrentServiceNum + 1 == CEA_608_SERVICE)
                    {
                        mServiceChanged = false;
                        mCurrentServiceNum = services[i];
                    }
                }
            }
            else if(mServiceChanged == false)
            {
                if(mMaxServiceNum >= CEA_608_SERVICE && mCurrentServiceNum < CEA_608_SERVICE)
                {
                    if(services[i] - mCurrentServiceNum + 1 == CEA_608_SERVICE)
                    {
                        mCurrentServiceNum = services[i];
                    }
                }
                else if(mMaxServiceNum < CEA_608_SERVICE && mCurrentServiceNum >= CEA_608_SERVICE)
                {
                    if(mCurrentServiceNum - CEA_608_SERVICE + 1 == services[i])
                    {
                        mCurrentServiceNum = services[i];
                    }
                }
            }
            VLog.d(TAG, "final=" + mCurrentServiceNum);
            if(services[i] == mCurrentServiceNum)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Applies CEA-708 window commands for the chosen service position. Each entry is a list
     * indexed by service position, and a non-null element marks the command. The delete- and
     * hide-windows entries clear the text. A define-window entry sets the line count from its row
     * count, scrolls to the top and clears. A clear-windows entry also clears.
     */
    private void act708Command(TimedTextEx text, int index)
    {
        Object defineWindows;
        Object deleteWindows;
        Object hideWindows;
        Object clearWindows;
        // check DeleteWindows command
        deleteWindows =  text.getObject(204);
        // check HideWindows command
        hideWindows =  text.getObject(206);
        if((deleteWindows != null && ((ArrayList<Boolean>)deleteWindows).get(index) != null)
           || (hideWindows != null && ((ArrayList<Boolean>)hideWindows).get(index) != null))
        {
            if(deleteWindows != null)
            {
                VLog.d(TAG, "KEY_EX_COMMAND_DELETE_WINDOWS=");
            }
            else
            {
                VLog.d(TAG, "KEY_EX_COMMAND_HIDE_WINDOWS=");
            }
            // setSubtitleText trims a single space to an empty string, so this blanks the display.
            setSubtitleText(" ");
        }

        //check define windows LINE number
        defineWindows = text.getObject(203);

        if(defineWindows != null)
        {
            TimedTextEx.DefineWindow window = ((ArrayList<TimedTextEx.DefineWindow>)defineWindows).get(index);
            if(window != null)
            {
                mGadgetInterface.onGadgetSubtitleEvent(SubtitleGadgetEventType.SETLINES,
                        window.rowCount, null);
                mGadgetInterface.onGadgetSubtitleEvent(SubtitleGadgetEventType.SCROLLTO,
                                                       0,
                                                       0);
                VLog.d(TAG, "KEY_EX_COMMAND_DEFINE_WINDOW count=" + window.rowCount);
            }
            setSubtitleText(" ");
        }

        //check clearWindows command
        clearWindows = text.getObject(202);
        if(clearWindows != null && ((ArrayList<Boolean>)clearWindows).get(index) != null)
        {
            VLog.d(TAG, "onTimedTextEx KEY_EX_COMMAND_CLEAR_WINDOWS");
            setSubtitleText(" ");
        }
    }

    /**
     * Applies CEA-608 commands for the chosen service in a fixed order within one event. The
     * roll-up entries set two, three or four lines, the erase entry and one further entry clear
     * the text, and carriage return appends a line break.
     */
    private void act608Command(TimedTextEx text, int index)
    {
        Object rollupWindows;
        // check rollup command
        rollupWindows =  text.getObject(107);
        if(rollupWindows != null && ((ArrayList<Boolean>)rollupWindows).get(index) != null)
        {
            VLog.d(TAG, "onTimedTextEx KEY_COMMAND_ROLLUP2 ");
            mGadgetInterface.onGadgetSubtitleEvent(SubtitleGadgetEventType.SETLINES,
                    2, null);
        }
        rollupWindows =  text.getObject(108);
        if(rollupWindows != null && ((ArrayList<Boolean>)rollupWindows).get(index) != null)
        {
            VLog.d(TAG, "onTimedTextEx KEY_COMMAND_ROLLUP3");
            mGadgetInterface.onGadgetSubtitleEvent(SubtitleGadgetEventType.SETLINES,
                    3, null);
        }
        rollupWindows =  text.getObject(109);
        if(rollupWindows != null && ((ArrayList<Boolean>)rollupWindows).get(index) != null)
        {
            VLog.d(TAG, "onTimedTextEx KEY_COMMAND_ROLLUP4");
            mGadgetInterface.onGadgetSubtitleEvent(SubtitleGadgetEventType.SETLINES,
                    4, null);
        }
        rollupWindows =  text.getObject(101);
        if(rollupWindows != null && ((ArrayList<Boolean>)rollupWindows).get(index) != null)
        {
            VLog.d(TAG, "onTimedTextEx KEY_EX_COMMAND_ERASE_DISPLAYED_MEMORY");
            setSubtitleText(" ");
        }

        rollupWindows =  text.getObject(110);
        if(rollupWindows != null && ((ArrayList<Boolean>)rollupWindows).get(index) != null)
        {
            VLog.d(TAG, "onTimedTextEx KEY_EX_COMMAND_CARRIAGE_RETURN");
           appendSubtitleText("\n");
        }

        rollupWindows =  text.getObject(103);
        if(rollupWindows != null && ((ArrayList<Boolean>)rollupWindows).get(index) != null)
        {
            setSubtitleText(" ");
        }
    }

    /**
     * Adds text to what is shown, treating null as empty, then resends start-aligned, vertically
     * centred gravity and the whole accumulated text each time. With AB shown, appending a line
     * break shows AB followed by a new line. Unlike setSubtitleText, tags are not stripped.
     */
    public void appendSubtitleText(String text)
    {


        VLog.d(TAG, "Subtitle text ["+text+"]");
        if (mSubtitleText == null || mSubtitleText.length()==0)
        {
            VLog.d("setSubTitleText", "null string !!! ");
            mSubtitleText = "";
        }

        StringBuffer sb = new StringBuffer(mSubtitleText);

        sb.append(text);
        mSubtitleText = sb.toString();
        mGadgetInterface.onGadgetSubtitleEvent(
                     SubtitleGadgetEventType.SETGRAVITY,
                     Gravity.START | Gravity.CENTER_VERTICAL,
                     null);
        mGadgetInterface.onGadgetSubtitleEvent(
                SubtitleGadgetEventType.SETTEXT, mSubtitleText, null);

    }

    /**
     * Replaces the shown text after stripping tags and trimming spaces, but skips the event when
     * the raw text equals what is shown. With a null current text it first resets to empty, and an
     * empty new text also scrolls to the top; that empty text then matches, so no SETTEXT is sent.
     */
    public void setSubtitleText(String text) {
        VLog.d(TAG, "Subtitle text ["+text+"]");

        if(text == null || mSubtitleText == null )
        {
            VLog.d("setSubTitleText", "null string !!! ");
            mSubtitleText = "";
            if(text != null && text.equals("")) {
                mGadgetInterface.onGadgetSubtitleEvent(
                SubtitleGadgetEventType.SCROLLTO, 0, 0);
            }
        }

        // The comparison uses the raw text, so a single space never matches the stripped empty
        // result and is sent again each time.
        if (text != null && text.equals(mSubtitleText)) {
            VLog.d(TAG, "Subtitle same :");
            return;
        }
        else {
            mSubtitleText = removeNotPrintableText(text);
            mGadgetInterface.onGadgetSubtitleEvent(
                SubtitleGadgetEventType.SETTEXT, mSubtitleText, null);
        }
    }

    /**
     * Trims, drops "&nbsp;" before "&nbsp" so no semicolon is left behind, and turns <br> and
     * </br> into line breaks before stripping all other tags. Otherwise the breaks would be lost.
     * For example, "A<br>B <i>C</i>" gives "A\nB C".
     */
    private String removeNotPrintableText(String _text) {
        String out_text = _text;
        if(_text != null) {
            String removed_All_Nonprintable = _text.trim().replaceAll("&nbsp;", "").replaceAll("&nbsp", "");
            // The letters are matched in either case, so <BR> and </Br> also become line breaks.
            String removed_br = removed_All_Nonprintable.replaceAll("</?[Bb][Rr]>", "\n");
            out_text = removed_br.replaceAll("\\<.*?\\>", "");
        }

        return out_text;
    }
}
