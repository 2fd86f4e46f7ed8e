/*
 * Keeps subtitle track state for a MediaPlayer and turns its timed-text callbacks into view
 * commands sent to a PlayerListener sink. Track info is fetched lazily from the player and cached
 * in trackInfos. Text-type tracks (timed text, subtitle, closed caption) are counted, named and
 * located from that cache, and refreshTrack combines the first such index with a caller-given
 * offset to select or deselect a track. Plain text replaces the shown line, SSA/ASS lines with
 * equal start times are stacked, and closed-caption data goes through service selection and
 * per-service commands before its text is appended. Track queries return empty results until
 * setMediaPlayer is called, and release drops the player and the cached state.
 */
package com.lge.vrplayer.subtitle4;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.media.TimedTextEx;
import android.view.Gravity;
import android.view.View;

import com.lge.vrplayer.StringRes;
import com.lge.vrplayer.collation.PlayerListener;
import com.lge.vrplayer.collation.ViewAction;
import com.lge.vrplayer.util.Logger;

import java.util.ArrayList;

public class VideoSubtitleTrack {
    private static final String TAG = "VideoSubtitleTrack";
    /**
     * Splits caption service numbers into two ranges: services at or above this value take the
     * caption-command path in handleClosedCaption, and positive services below it take the
     * track-command path.
     */
    private static final int CC_SERVICE_LIMIT = 0x41;

    /**
     * Same value as the platform's timed-text track type; used for track filtering and as the type
     * argument of localizeLanguage.
     */
    public static final int TIMED_TEXT_TYPE = 3;

    public static final int SUBTITLE_TYPE = 4;

    public static final int CLOSED_CAPTION_TYPE = 10;

    /**
     * Package-visible so TimedTextListener can pass it to the package check.
     */
    Context context;

    private MediaPlayer mediaPlayer = null;
    private boolean enabled = false;

    /**
     * Cached result of getTrackInfo. Null means either not fetched yet or the player reported no
     * tracks; resetState and clearTrackState clear it so the next query fetches again.
     */
    private MediaPlayer.TrackInfo[] trackInfos = null;

    /**
     * Absolute index of the first text-type track in trackInfos; relative track choices are added
     * to it.
     */
    private int startTrackIndex = 0;
    /**
     * Absolute index of the selected text track, or -1 before any refresh.
     */
    private int timedTextTrackIndex = -1;

    /**
     * Relative track offset from setEnabledForTrack. A value of -1 makes refreshTrack deselect,
     * and setTimedTextEnabled resets it to 0.
     */
    private int trackIndexOffset = -1;
    /**
     * True after refreshTrack found at least one text track; handleTimedText shows nothing until
     * then.
     */
    private boolean timedTextLoaded = false;
    private PlayerListener subtitleSink = null;


    public static final String EMPTY = "";

    /**
     * Text currently shown. appendText and SSA/ASS stacking build on it, so it keeps growing until
     * something blanks it.
     */
    protected String subtitleText;

    public static final String SUBTITLE_LANG_ARRAY_KEY = "subtitle_internal_lang_array";

    private static final String MIME_CLOSED_CAPTION = "text/closedcaption";

    private static final String MIME_SSA = "text/ssa";

    private static final String MIME_ASS = "text/ass";

    /**
     * Caption service being followed, with 0 meaning none chosen yet.
     */
    private int currentService;
    /**
     * Latest service maximum reported by the stream; a reported -1 leaves it unchanged.
     */
    private int serviceNumberMax;
    /**
     * While true, selectService accepts only a service exactly CC_SERVICE_LIMIT - 1 above the
     * current one, and adjustServiceNumber may reset the service to 0.
     */
    private boolean serviceSwitchPending;

    /**
     * Start time of the previous SSA/ASS event; an equal start time means the new line belongs
     * with the one already shown.
     */
    private long lastStartTimeMs;
    /**
     * Set by TimedTextListener once the extended API throws NoSuchMethodError, after which only
     * the plain path is used.
     */
    boolean legacyApiUnsupported = false;


    /**
     * Starts with no text and cleared track state; no player is attached until setMediaPlayer.
     */
    public VideoSubtitleTrack(Context context, PlayerListener sink) {
        super();

        this.context = context;
        this.subtitleSink = sink;
        subtitleText = EMPTY;
        resetState();
    }

    /**
     * Maps two- and three-letter codes for ten languages to localized display names. Other codes
     * pass through unchanged unless type is one of the three text types, in which case an empty
     * code or "und" falls back to the generic subtitle label. For example, "deu" becomes the
     * German name, and "und" with TIMED_TEXT_TYPE becomes the subtitle label.
     */
    public static String localizeLanguage(Context context, String language, int type) {

        if ("eng".equals(language) || "en".equals(language))
            language = context
                    .getString(StringRes.sp_Subtitle_English_NORMAL);
        else if ("fre".equals(language) || "fr".equals(language))
            language = context
                    .getString(StringRes.sp_Subtitle_French_FR_NORMAL);
        else if ("ger".equals(language) || "deu".equals(language)
                || "de".equals(language))
            language = context
                    .getString(StringRes.sp_Subtitle_German_NORMAL);
        else if ("ita".equals(language) || "it".equals(language))
            language = context
                    .getString(StringRes.sp_Subtitle_Italy_NORMAL);
        else if ("jpn".equals(language) || "ja".equals(language))
            language = context
                    .getString(StringRes.Japanese);
        else if ("kor".equals(language) || "ko".equals(language))
            language = context
                    .getString(StringRes.sp_Korean_NORMAL);
        else if ("por".equals(language) || "pt".equals(language))
            language = context
                    .getString(StringRes.sp_Subtitle_Prot_Port_NORMAL);
        else if ("rus".equals(language) || "ru".equals(language))
            language = context
                    .getString(StringRes.sp_Subtitle_Russian_RU_NORMAL);
        else if ("spa".equals(language) || "es".equals(language))
            language = context
                    .getString(StringRes.sp_Subtitle_Spain_Spain_NORMAL);
        else if ("chi".equals(language) || "zho".equals(language)
                || "zh".equals(language))
            language = context
                    .getString(StringRes.sp_Subtitle_China_China_NORMAL);
        else if (type == TIMED_TEXT_TYPE || type == CLOSED_CAPTION_TYPE
                || type == SUBTITLE_TYPE) {
            if (EMPTY.equals(language)) {
                language = language.toString().replace(EMPTY,
                        context.getString(StringRes.subtitle));
            } else {
                // replace acts on every occurrence of "und", so any code containing it is
                // rewritten in place.
                language = language.toString().replace("und",
                        context.getString(StringRes.subtitle));
            }
        }
        return language;
    }

    /**
     * Plain timed-text path. The text replaces whatever is shown, but only while text is enabled
     * and a track has been loaded. A null text clears the view regardless of those flags.
     */
    void handleTimedText(TimedText timedText) {
        String timedTextSub = timedText.getText();
        Logger.debug(TAG, "timedText_subtitle : " + timedText.getText());

        if (timedTextSub != null) {

            // Turns a literal backslash followed by n into a real newline, so the two parts show
            // on separate lines.
            timedTextSub = timedTextSub.replace("\\n", "\n");
            if (enabled == true && timedTextLoaded) {
                subtitleText = timedTextSub;
                subtitleSink.onViewCommand(ViewAction.SETTEXT, timedTextSub, null);
            }
        } else {
            Logger.debug(TAG, "timedText_subtitle SET2 : " );
            subtitleSink.onViewCommand(ViewAction.SETTEXT, EMPTY, null);
        }
    }

    /**
     * Dispatches on the extended MIME type. Closed captions go to handleClosedCaption, and SSA/ASS
     * events show their first line; other MIME types are dropped.
     */
    void handleTimedTextEx(TimedTextEx text) {
        String mimeType = text.getMimeType();
        if (MIME_CLOSED_CAPTION.equals(mimeType)) {
            handleClosedCaption(text);
        }else if (MIME_ASS.equals(mimeType) || MIME_SSA.equals(mimeType)) {
            ArrayList<String> texts = text.getTextList();
            if (texts != null) {
                String subtitle = texts.get(0);
                if (subtitle != null) {
                    subtitle = subtitle.replace("\\n", "\n");
                    // Events that share a start time are shown together. If the last event started
                    // at 5000 ms with "A" and this one also starts at 5000 ms with "B", the view
                    // shows "A", a newline, then "B"; a different start time replaces the text.
                    if ((subtitleText != null) && (lastStartTimeMs == text.getStartTimeMs())) {
                        subtitle = new StringBuffer(subtitleText).append('\n').append(subtitle).toString();
                    }
                    subtitleText = subtitle;
                    subtitleSink.onViewCommand(ViewAction.SETTEXT, subtitleText, null);
                }
            }
            // Recorded even when the list is null, so the next event is compared with this one.
            lastStartTimeMs = text.getStartTimeMs();
        }
    }

    /**
     * Applies window commands for services below CC_SERVICE_LIMIT, each looked up in the extended
     * object's per-service lists at the index chosen by selectService. A delete/hide or clear
     * blanks the text. A window definition first sets the view's line count to the window's rows
     * and scrolls to the top, then blanks.
     */
    private void handleTrackCommands(TimedTextEx text, int index) {
        Object timedTextEx;

        // cs708 track command: delete / hide windows
        timedTextEx = text.getObject(204);

        Object timedTextEx2 = text.getObject(206);

        if ((timedTextEx != null && ((ArrayList<?>) timedTextEx).get(index) != null)
                || (timedTextEx2 != null && ((ArrayList<?>) timedTextEx2).get(index) != null)) {
            if ((timedTextEx != null))
                Logger.debug(TAG, "KEY_EX_COMMAND_DELETE_WINDOWS=");
            else
                Logger.debug(TAG, "KEY_EX_COMMAND_HIDE_WINDOWS=");

            // The single space is trimmed to empty by stripMarkup, so the view clears and later
            // appendText calls start from nothing. Because " " differs from the already-empty
            // stored text, SETTEXT is still sent after an earlier clear.
            setSubtitleText(" ");
        }

        // define window
        timedTextEx = text.getObject(203);

        if (timedTextEx != null) {
            TimedTextEx.DefineWindow window = (TimedTextEx.DefineWindow) ((ArrayList<?>) timedTextEx)
                    .get(index);
            if (window != null) {
                // The line count follows the defined window's row count, and scrolling to 0,0 then
                // shows its first row.
                subtitleSink.onViewCommand(ViewAction.SETLINES, Integer.valueOf(window.rowCount), null);
                subtitleSink.onViewCommand(ViewAction.SCROLLTO, Integer.valueOf(0), Integer.valueOf(0));

                Logger.debug(TAG, "KEY_EX_COMMAND_DEFINE_WINDOW count=" + window.rowCount);
            }
            setSubtitleText(" ");
        }

        // clear windows
        timedTextEx = text.getObject(202);

        if (timedTextEx != null && ((ArrayList<?>) timedTextEx).get(index) != null) {
           Logger.debug(TAG, "onTimedTextEx KEY_EX_COMMAND_CLEAR_WINDOWS");
            setSubtitleText(" ");
        }
    }

    /**
     * Ensures trackInfos is loaded, records the first text track in startTrackIndex and reports
     * whether any text track exists. findTextTrackIndex treats all three text types the same
     * whatever type is passed.
     */
    private boolean prepareTrack(int type) {
        boolean ready = false;

        if (trackInfos == null) {
            trackInfos = fetchTrackInfo();
        }

        if (trackInfos != null) {
            int timedTextCount = getTimedTextTrackCount();

            findTextTrackIndex(type);

            Logger.info(TAG, "mTimedTextCount = " + timedTextCount);

            if (timedTextCount > 0)
                ready = true;
        }
        return ready;
    }

    /**
     * Builds display names for the text-type tracks in track order. count must be at least the
     * number of such tracks, which getTrackNameList meets by passing getTimedTextTrackCount. Names
     * are localized with the caller's type, not each track's own type, and null is returned before
     * a player or track info exists.
     */
    private String[] getTrackNames(int type, int count) {

        String[] trackNames = null;
        if (mediaPlayer == null || trackInfos == null) {
            return null;
        }

        trackNames = new String[count];
        int size = trackInfos.length;
        int index = 0;

        Logger.debug(TAG, "getTrackNames");

        for (int i = 0; i < size; i++) {
            int trackType = trackInfos[i].getTrackType();
            if (trackType == TIMED_TEXT_TYPE || trackType == CLOSED_CAPTION_TYPE
                   || trackType == SUBTITLE_TYPE)
                    {

                trackNames[index] = localizeLanguage(context, trackInfos[i]
                        .getLanguage(), type);
                Logger.debug(TAG, "Track lang=" + trackInfos[i].getLanguage() + ", name=" + trackNames[index]);
                index++;
            }
        }
        return trackNames;
    }

    /**
     * Stores the index of the first track of any text type and stops there; if none matches,
     * startTrackIndex keeps its previous value. For track types [1, 2, 4, 3] the result is 2.
     */
    private void findTextTrackIndex(int type) {
        boolean index2Find = false;
        if (trackInfos != null) {
            for (int i = 0; i < trackInfos.length; i++) {
                int trackType = trackInfos[i].getTrackType();
                switch (trackType) {
                case TIMED_TEXT_TYPE:
                case SUBTITLE_TYPE:
                case CLOSED_CAPTION_TYPE:
                    if (trackType == TIMED_TEXT_TYPE
                            || trackType == CLOSED_CAPTION_TYPE
                            || trackType == SUBTITLE_TYPE)
                            {
                        startTrackIndex = i;
                        index2Find = true;
                    }
                    break;
                }
                if (index2Find)
                    break;
            }
        }
    }

    /**
     * Caption handling order: record the service maximum (a -1 maximum drops the packet), pick
     * which service index to draw, run the command set for the current service's range, then
     * append that service's text. Services at or above CC_SERVICE_LIMIT use handleCaptionCommands,
     * positive ones below use handleTrackCommands, and 0 runs no commands.
     */
    private void handleClosedCaption(TimedTextEx text) {
        ArrayList<String> textList;

        int maxNum = text.getServiceNumberMax();
        if (maxNum != -1) {
            serviceNumberMax = maxNum;
        } else {
            return;
        }

        int index2Draw = selectService(text);
        if (index2Draw == -1)
            return;

        if (currentService >= CC_SERVICE_LIMIT) {
             Logger.debug(TAG, " onTimedTextEx act608Command=");
            handleCaptionCommands(text, index2Draw);
        } else if (currentService > 0) {
             Logger.debug(TAG, " onTimedTextEx act708Command=");
            handleTrackCommands(text, index2Draw);
        }

        textList = text.getTextList();

         Logger.debug(TAG, " onTimedTextEx textSize=" + (textList == null ? 0 : textList.size()));
        // The text at index2Draw is appended rather than replacing, so earlier caption text stays
        // until a command blanks it.
        if (textList != null && textList.size() > 0) {
           Logger.debug(TAG, "onTimedTextEx getText[" + index2Draw + "]" + textList.get(index2Draw));

            appendText(textList.get(index2Draw));
        }
    }

    /**
     * Applies caption commands found at the selected service index in a fixed order: roll-up to 2,
     * 3 and 4 lines, then erase, carriage return, and a final blanking command. Each roll-up
     * present sends its own SETLINES, so with several the sink receives them in that order. A
     * packet carrying both the carriage return and the final command ends empty, because the blank
     * comes last.
     */
    private void  handleCaptionCommands(TimedTextEx text, int index) {
        // roll-up 2 lines
        Object command = text
                .getObject(107);
        if (command != null) {
            if (((ArrayList<?>) command).get(index) != null) {
               Logger.debug(TAG,"onTimedTextEx KEY_COMMAND_ROLLUP2 ");
                subtitleSink.onViewCommand(ViewAction.SETLINES, Integer.valueOf(2), null);
            }
        }

        // roll-up 3 lines
        command = text.getObject(108);
        if (command != null) {
            if (((ArrayList<?>) command).get(index) != null) {

                Logger.debug(TAG, "onTimedTextEx KEY_COMMAND_ROLLUP3");
                subtitleSink.onViewCommand(ViewAction.SETLINES, Integer.valueOf(3), null);

            }
        }

        // roll-up 4 lines
        command = text.getObject(109);
        if (command != null) {
            if (((ArrayList<?>) command).get(index) != null) {
             Logger.debug(TAG, "onTimedTextEx KEY_COMMAND_ROLLUP4");
                subtitleSink.onViewCommand(ViewAction.SETLINES, Integer.valueOf(4), null);

            }
        }

        // erase displayed memory
        command = text
                .getObject(101);
        if (command != null) {
            if (((ArrayList<?>) command).get(index) != null) {
               Logger.debug(TAG, "onTimedTextEx KEY_EX_COMMAND_ERASE_DISPLAYED_MEMORY");
                setSubtitleText(" ");
            }
        }

        command = text.getObject(110);

        if (command != null && ((ArrayList<?>) command).get(index) != null) {
            Logger.debug(TAG, "onTimedTextEx KEY_EX_COMMAND_CARRIAGE_RETURN");
            // The newline goes into the running text, so the following characters start on the
            // next row.
            appendText("\n");
        }

        command = text.getObject(103);
        if (command != null && ((ArrayList<?>) command).get(index) != null) {
            setSubtitleText(" ");
        }
    }

    /**
     * Picks the position in this packet's service list to draw, possibly changing currentService
     * first. After adjustServiceNumber clamps the current service, entries are checked in order.
     * With no service yet, the first entry equal to CC_SERVICE_LIMIT or 1 is adopted; otherwise
     * the service may move between ranges by an offset of CC_SERVICE_LIMIT - 1. Returns the first
     * index whose service equals currentService, or -1.
     */
    private int selectService(TimedTextEx text) {

        int languageCount = text.getLanguageCount();
        int[] service = text.getServiceNumber();
        int index2Draw = -1;

        Logger.debug(TAG, serviceSwitchPending  + "mCurrent =" + currentService + " mMaxServiceNum=" + serviceNumberMax);
        adjustServiceNumber();

        for (int i = 0; i < languageCount; i++) {
            Logger.debug(TAG,  "service [" + i + "]=" + service[i] + ", mCurrent =" + currentService + " mMaxServiceNum=" + serviceNumberMax);

            if (currentService == 0
                    && (service[i] == CC_SERVICE_LIMIT || service[i] == 1)) {
                currentService = service[i];
            } else if (serviceSwitchPending) {
                // service switching
                if (serviceNumberMax >= CC_SERVICE_LIMIT
                        && ((service[i] - currentService + 1) == CC_SERVICE_LIMIT)) {
                    serviceSwitchPending = false;
                    currentService = service[i];
                }
            } else if (!serviceSwitchPending) {
                // no service changes
                if (serviceNumberMax >= CC_SERVICE_LIMIT
                        && currentService < CC_SERVICE_LIMIT) {
                    // Example: with currentService 1 and a maximum at or above CC_SERVICE_LIMIT,
                    // an entry of CC_SERVICE_LIMIT gives CC_SERVICE_LIMIT - 1 + 1 ==
                    // CC_SERVICE_LIMIT. The service therefore moves to the upper range.
                    if (service[i] - currentService + 1 == CC_SERVICE_LIMIT) {
                        currentService = service[i];
                    }
                } else if (serviceNumberMax < CC_SERVICE_LIMIT &&
                        currentService >= CC_SERVICE_LIMIT) {
                    // Reverse mapping: with current service CC_SERVICE_LIMIT and a maximum below
                    // it, entry 1 matches, moving back to the lower range.
                    if (currentService - CC_SERVICE_LIMIT + 1 == service[i]) {
                        currentService = service[i];
                    }
                }
            }
            Logger.debug(TAG, "final=" + currentService);
            if (service[i] == currentService) {
                index2Draw = i;
                break;
            }
        }
        return index2Draw;
    }

    /**
     * Any language string containing "Subtitle" becomes "und", the undetermined code that
     * localizeLanguage maps to the subtitle label; null passes through.
     */
    private String normalizeLanguage(String src) {
        final String str = "Subtitle";
        String language = src;

        if (language != null) {

            if (str != null && language.indexOf(str) >= 0) {
                language = "und";
            }
        }
        return language;
    }

    /**
     * The "&nbsp;" replacement must run before "&nbsp", or a stray ";" would remain. <br> tags
     * become newlines before the general tag strip removes every other tag non-greedily. For
     * example, " <b>Hi</b><br>there&nbsp;" becomes "Hi\nthere".
     */
    private String stripMarkup(String src) {
        String dst = src;

        if (dst != null) {
            // strip markup
            dst = dst.trim().replaceAll("&nbsp;", "").replaceAll("&nbsp", "");
            dst = dst.replaceAll("</?[Bb][Rr]>", "\n");
            dst = dst.replaceAll("\\<.*?\\>", "");


        }
        return dst;
    }

    /**
     * Returns the cached array if present, otherwise asks the player and also stores the answer in
     * trackInfos. An empty array is stored as null and disables text. getTrackInfo failures are
     * logged and yield null, so the next call asks the player again.
     */
    private MediaPlayer.TrackInfo[] fetchTrackInfo() {
        Logger.debug(TAG, "getTrackInfo is called.");

        MediaPlayer.TrackInfo[] trackInfo = null;

        if (mediaPlayer == null) {
            Logger.debug(TAG, "mMediaPlayer is null.");
        } else {
            if (trackInfos != null) {
                trackInfo = trackInfos;
            } else {
                try {
                    trackInfos = mediaPlayer.getTrackInfo();
                    if (trackInfos != null) {
                        if (trackInfos.length == 0) {
                            enabled = false;
                            trackInfos = null;
                        }
                    }

                    trackInfo = trackInfos;
                } catch (IllegalStateException e) {
                    Logger.error(TAG, "It is called in an invalid state.");
                } catch (Exception e) {
                    Logger.error(TAG, "media player exception:"
                            + e.toString());
                }
            }
        }
        return trackInfo;
    }

    /**
     * Keeps currentService within the stream's reported maximum. A pending switch past the maximum
     * resets to no service. With an upper-range maximum and a lower current service, a current
     * above max - CC_SERVICE_LIMIT + 1 jumps to CC_SERVICE_LIMIT. For example, a maximum of
     * CC_SERVICE_LIMIT + 1 allows up to 2, so 3 jumps. With a lower maximum and an upper current
     * service, a current whose lower equivalent exceeds the maximum falls back to 1.
     */
    private void adjustServiceNumber() {
        if (serviceSwitchPending && currentService > serviceNumberMax) {
            currentService = 0;
            serviceSwitchPending = false;
        }

        else if (serviceNumberMax >= CC_SERVICE_LIMIT
                && currentService < CC_SERVICE_LIMIT) {
            if (currentService > serviceNumberMax - CC_SERVICE_LIMIT + 1)
                currentService = CC_SERVICE_LIMIT;
        } else if (serviceNumberMax < CC_SERVICE_LIMIT &&
                currentService >= CC_SERVICE_LIMIT) {
            if (currentService - CC_SERVICE_LIMIT + 1 > serviceNumberMax) {
                currentService = 1;
            }
        }

    }

    public int getStartTrackIndex() {
        return startTrackIndex;
    }

    /**
     * Needs a non-null player; registers the listener created with this object, so callbacks reach
     * this track.
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer){
        this.mediaPlayer = mediaPlayer;
        this.mediaPlayer.setOnTimedTextListener(timedTextListener);
    }


    /**
     * Adds to the running caption text and pushes start/vertical-center gravity plus the whole
     * text to the sink on every call. For example, "AB" followed by "C" shows "ABC".
     */
    public void appendText(String text) {

        Logger.debug(TAG, "Subtitle text [" + text + "]");
        if (subtitleText == null || subtitleText.length() == 0) {
           Logger.debug("setSubTitleText", "null string !!! ");
            subtitleText = EMPTY;
        }

        subtitleText = new StringBuffer(subtitleText).append(text).toString();
        subtitleSink.onViewCommand(ViewAction.SETGRAVITY, Integer.valueOf(Gravity.START | Gravity.CENTER_VERTICAL), null);
        subtitleSink.onViewCommand(ViewAction.SETTEXT, subtitleText, null);
    }

    /**
     * Turns text on or off using offset 0, the first text track. refreshTrack runs only if track
     * info was already fetched; otherwise the change waits for a later refresh.
     */
    public void setTimedTextEnabled(boolean enable2) {
        Logger.debug(TAG, "setTimedTextEnable enable2 = "
                + enable2);

        enabled = enable2;
        trackIndexOffset = 0;
        if(trackInfos != null){
            refreshTrack();
        }
    }

    /**
     * Only records the choice, so the player is unchanged until refreshTrack runs. An index of -1
     * with enable true makes refreshTrack deselect.
     */
    public void setEnabledForTrack(boolean enable2, int trackIndex) {

        Logger.debug(TAG, "setTimedTextEnable enable = "
                + enable2);
        Logger.debug(TAG, "setTimedTextEnable trackIndex = "
                + trackIndex);

        trackIndexOffset = trackIndex;
        enabled = enable2;
    }

    /**
     * Returns track bookkeeping to its initial values; trackIndexOffset and the subtitle text are
     * kept.
     */
    public void resetState(){
        Logger.debug(TAG, "initialized TrackInfo");
        trackInfos = null;
        timedTextLoaded = false;
        enabled = false;
        timedTextTrackIndex = -1;
        startTrackIndex = 0;
    }



    /**
     * Replaces the shown text with a markup-stripped copy, skipping the sink when the new text
     * equals what is stored. When the stored text is null and the new text is empty, it scrolls to
     * the top and sends nothing more, because the equality check then matches.
     */
    public void setSubtitleText(String text) {

        Logger.debug(TAG, "Subtitle text [" + text + "]");
        if(text == null || subtitleText == null){
            Logger.debug("setSubTitleText", "null string !!! ");
            subtitleText = EMPTY;

            if(text != null && text.equals(EMPTY)) {
                subtitleSink.onViewCommand(ViewAction.SCROLLTO, Integer.valueOf(0), Integer.valueOf(0));

            }
        }

        if(text != null && text.equals(subtitleText)){
            Logger.debug(TAG, "Subtitle same :");

        }else {
            subtitleText = stripMarkup(text);
            subtitleSink.onViewCommand(ViewAction.SETTEXT, subtitleText, null);
        }

    }

    /**
     * Returns null when there are no text tracks, an empty list if names could not be built, and
     * otherwise one localized name per text track in track order.
     */
    public ArrayList<String> getTrackNameList() {
        int count = getTimedTextTrackCount();
        ArrayList<String> names = null;
        int i;

        if (count > 0) {
            names = new ArrayList<String>();
            String[] lists = getTrackNames(TIMED_TEXT_TYPE, count);

            if (lists != null) {
                for (i = 0; i < count; i++) {
                    names.add(lists[i]);
                   Logger.info(TAG, "mTimedTextLists[" + i + "] : "
                            + lists[i]);
                }
            }
        }
        return names;
    }

    /**
     * Counts tracks of the three text types, fetching track info on first use; returns 0 without a
     * player or track info.
     */
    public int getTimedTextTrackCount() {
        int ret = 0;

        if (mediaPlayer == null) {
            return 0;
        }
        if (trackInfos == null)
            trackInfos = fetchTrackInfo();

        if (trackInfos != null) {
            int size = trackInfos.length;
            int selected = 0;

            for (int i = 0; i < size; i++) {

                int trackType = trackInfos[i].getTrackType();
                switch (trackType) {
                case TIMED_TEXT_TYPE:
                case SUBTITLE_TYPE:
                case CLOSED_CAPTION_TYPE:
                    if (trackType == TIMED_TEXT_TYPE
                            || trackType == SUBTITLE_TYPE
                            || trackType == CLOSED_CAPTION_TYPE)
                            {
                        selected += 1;
                    }
                    break;
                default:
                    break;
                }

                Logger.debug(TAG, "mTrackType[" + i + "] " + trackType
                                + ", mSelectedTrackCount=" + selected);
            }
            ret = selected;
        }
        return ret;
    }

    /**
     * Selects timedTextTrackIndex on the player only after refreshTrack marked tracks as loaded
     * and the index lies within the array; enabled becomes true only on that path. Missing track
     * info disables text. Player exceptions are logged and leave enabled as it was.
     */
    public void selectTimedTextTrack() {
        Logger.debug(TAG, "mTimedTextTrackIndex = "
                + timedTextTrackIndex);
        Logger.debug(TAG, "mTrackInfo = " + trackInfos);
        Logger.debug(TAG, "mTimedTextLoaded=" + timedTextLoaded);
        try {

            if (trackInfos == null) {
                trackInfos = fetchTrackInfo();
                if (trackInfos == null) {
                    enabled = false;
                    return;
                }
            }
            if (timedTextLoaded && timedTextTrackIndex > -1
                    && timedTextTrackIndex < trackInfos.length) {
                if(mediaPlayer != null) {
                    mediaPlayer.selectTrack(timedTextTrackIndex);
                    enabled = true;
                }
            }
        } catch (Exception exception) {
           Logger.error(TAG, "setelctTrack Exception" + exception.getLocalizedMessage());
        }
    }

    /**
     * Re-evaluates the selection from the cached flags. With text tracks present and text enabled,
     * an offset of 0 or more gives the absolute index startTrackIndex + offset, then the sink is
     * initialized and made visible. For example, start 2 and offset 1 select track 3. An offset of
     * -1 deselects. Without text tracks, the loaded flag is cleared.
     */
    public void refreshTrack() {
        if (prepareTrack(TIMED_TEXT_TYPE)) {
            timedTextLoaded = true;
            int selectedIndex = timedTextTrackIndex;
            // Reset to the first text track before the branches, so an offset or the stored index
            // can override it.
            timedTextTrackIndex = startTrackIndex;
            if (enabled == true) {

                if (trackIndexOffset >= 0) {
                    timedTextTrackIndex = startTrackIndex + trackIndexOffset;
                    Logger.debug(TAG, "setTimedTextEnable mTimedTextTrackIndex = "
                                    + timedTextTrackIndex);
                    selectTimedTextTrack();
                    subtitleSink.onViewCommand(ViewAction.INIT, null, null);
                    subtitleSink.onViewCommand(ViewAction.SETVISIVILITY, Integer.valueOf(View.VISIBLE), null);

                } else if (trackIndexOffset == -1) {
                    deselectTimedTextTrack();
                }
            } else {
                // Restoring the previous index lets deselectTimedTextTrack drop the track that was
                // actually selected rather than the first one.
                if (selectedIndex > -1) {
                    timedTextTrackIndex = selectedIndex;
                }
                deselectTimedTextTrack();
            }

        } else {
            timedTextLoaded = false;
        }
        Logger.debug(TAG, "mTimedTextTrackIndex="
                + timedTextTrackIndex + ", StartIndex="
                + startTrackIndex + ", mTimedTextLoaded = "
                + timedTextLoaded);

    }

    public int getTimedTextTrackIndex() {
        return timedTextTrackIndex;
    }

    /**
     * Forces the next track query to fetch from the player again; indices are left unchanged.
     */
    public void clearTrackState() {
        trackInfos = null;
        timedTextLoaded = false;
        enabled = false;
    }

    /**
     * Deselects only when the stored index is above 0, then stores 0, and player exceptions are
     * logged. Text is marked disabled even when there is no player.
     */
    public void deselectTimedTextTrack() {
        Logger.info(TAG,"deselectTimedTextTrack = "
                + timedTextTrackIndex);
        if (mediaPlayer != null) {
            if(timedTextTrackIndex > 0) {
                try {
                    mediaPlayer.deselectTrack(timedTextTrackIndex);
                } catch(Exception e) {
                    Logger.debug(TAG, e.getMessage());
                }
                timedTextTrackIndex = 0;
            }
        }
        enabled = false;
    }

    public boolean isTimedTextLoaded() {
        return timedTextLoaded;
    }

    /**
     * After this, track queries return empty results until setMediaPlayer is called again.
     */
    public void release(){
        resetState();
        clearTrackState();
        mediaPlayer = null;
    }

    /**
     * Created during field initialization, before the constructor body runs, and registered with
     * the player by setMediaPlayer.
     */
    private MediaPlayer.OnTimedTextListener timedTextListener = new TimedTextListener(this);

    public boolean isEnabled(){
        return enabled;
    }

    /**
     * Position of the selected track among the text tracks, so index 3 with start 2 gives 1; -1
     * when text is disabled or no track is loaded.
     */
    public int getSelectedRelativeIndex() {

        if(enabled && timedTextLoaded)
            return timedTextTrackIndex - startTrackIndex;

        return -1;
    }

}
