/*
 * Drives one subtitle session for a video. load creates a SubtitleManager and registers for
 * caption setting changes; the manager reports back through the SubtitleCallback methods, and the
 * results are drawn on the SubtitleRenderer. A successful onLoaded posts a message to
 * SubtitleHandler, which later runs selectLanguage on the thread that built this controller to
 * pick a track and show it. Text arrives in onSubtitleChanged with a mode number that decides
 * whether it replaces, appends to or scrolls through subtitleText. disable drops the manager;
 * release also clears the text, the observer and the flags so load can start again.
 */
package com.lge.vrplayer.subtitle2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;

import com.lge.vrplayer.util.Logger;

import java.util.ArrayList;

public class SubtitleController extends BaseSubtitle implements SubtitleCallback {
    /**
     * Gates scrolling mode 3; it is set true on construction and again by release.
     */
    private boolean ready;
    private boolean hasSavedLanguage;
    private String fullText;
    /**
     * Last value from onPositionChanged; appendText passes it to setEdgeSize when it is above
     * zero.
     */
    private int offset;
    SubtitleManager manager;
    /**
     * Created on the constructing thread, so the messages onLoaded posts are handled on that
     * thread.
     */
    private final Handler handler = new SubtitleHandler(this);


    public SubtitleController(Context context, SubtitleRenderer renderer) {
        super(renderer);
        this.context = context;
        visible = false;
        ready = true;
    }

    /**
     * Returns false when there is no renderer. A null or single-space text, or no stored text yet,
     * first resets subtitleText to empty. Otherwise the text is redrawn unless it equals the
     * stored one, and mode 3 always redraws so scrolling can advance. Example: "Hi" in mode 1
     * twice gives true, then false. The updater's blank marker " " never equals the reset empty
     * string, so it redraws every time.
     */
    private boolean shouldUpdate(String subText, int type) {
        boolean update = false;
        if (view != null) {
            if ((subText == null) || (subtitleText == null) || " ".equals(subText)) {
                Logger.debug("setSubTitleText", "null string !!! ");
                subtitleText = EMPTY;
            }
            if ((subText != null) && subText.equals(subtitleText) && (type != 3)) {
                Logger.debug("setSubTitleText", "Subtitle same :" + subtitleText);
            } else {
                update = true;
            }
        }
        return update;
    }

    /**
     * Runs after shouldUpdate, which ensures subtitleText is not null. A line is added only when
     * subText is not already a substring of the current text: "A" then "B" gives "A\nB", and a
     * repeated "B" leaves it unchanged.
     */
    private void appendText(String subText) {
        // A positive offset passes Gravity.CENTER to setBackgroundColor and the offset to
        // setEdgeSize.
        if (offset > 0) {
            view.setBackgroundColor(Gravity.CENTER);
            view.setEdgeSize(offset);
        }
        Logger.debug(TAG, "Subtitle text ===" + subtitleText + " , text=" + subText);
        if ((subText != null) && (subtitleText.indexOf(subText) == -1)) {
            StringBuffer buf = new StringBuffer(subtitleText);
            buf.append('\n').append(subText);
            subtitleText = buf.toString();
        }
    }

    // Reveals the full text one word further on each call.
    private boolean setScrollingText(String subText) {
        boolean update = false;
        // While ready is false this returns false, and onSubtitleChanged then drops the mode-3
        // text.
        if (ready) {
            // A new text resets fullText and starts from its first word, and the step below still
            // runs in the same call. Example: "one two three" shows "one two" on the first call
            // and the whole text on the second, then stays there.
            if (subText != null && (fullText == null || !fullText.equals(subText))) {
                fullText = subText;
                int idx = subText.indexOf(" ");
                Logger.debug(TAG, "Subtitle text index= " + idx);
                if (idx != -1)
                    subtitleText = subText.substring(0, idx);
                else
                    subtitleText = fullText;
            }
            // Extends to the next space, searching from one past the shown length; with no further
            // space the full text is shown.
            if (fullText.length() > subtitleText.length()) {
                int idx = fullText.indexOf(" ", subtitleText.length() + 1);
                if (idx > 0)
                    subtitleText = fullText.substring(0, idx);
                else
                    subtitleText = fullText;
            }
            // Scrolling text passes Gravity.START | Gravity.CENTER_VERTICAL to setBackgroundColor.
            if (view != null)
                view.setBackgroundColor(Gravity.START | Gravity.CENTER_VERTICAL);

            update = true;
        }
        return update;
    }

    /**
     * True only when the manager has loaded and subtitles are enabled. A loaded manager with
     * subtitles turned off is hidden and its updates stopped, as a side effect of the check.
     */
    private boolean isTrackPlayable() {
        boolean playable = false;
        if (manager != null && manager.isLoaded()) {
            if (!enabled) {
                hide();
                if (manager != null) {
                    manager.disable();
                }
            } else {
                playable = true;
            }
        }
        return playable;
    }

    @Override
    public void show() {
        Logger.info(TAG, "showSubTitle");
        if (view != null && enabled) {
            if (manager != null && manager.isLoaded())
                view.setTextColor(View.VISIBLE);
            else
                view.setTextColor(View.GONE);
        }
    }

    @Override
    public void onPositionChanged(int position) {
        offset = position;
    }

    /**
     * The manager only stores this time in milliseconds; without a manager the value is dropped.
     */
    public void setPosition(long position) {
        if (manager != null)
            manager.setPositionMillis(position);
    }

    /**
     * Only the first call per session builds a manager; later calls are ignored until disable or
     * release clears it. data is passed as the video path used to search for a subtitle file, and
     * a non-null captionUrl is used directly as the subtitle file path. A failed load reaches
     * onLoaded(false, ...), which nulls manager, so load can be retried.
     */
    public void load(Uri videoUri, String data, String captionUrl,
                     float delaySeconds, long startTime, boolean treatAsSami) {
        Logger.debug(TAG, "init");
        if (videoUri == null) {
            Logger.debug(TAG, "videoUri is null");
        } else if (manager == null) {
            playing = false;
            if (captionUrl != null)
                manager = new SubtitleManager(context, this, data, captionUrl, delaySeconds, startTime);
            else
                manager = new SubtitleManager(context, this, data, delaySeconds, startTime);
            // treatAsSami must be true for the manager to load anything; false leads straight to
            // onLoaded(false, false).
            manager.load(treatAsSami);
            registerObserver();
        }
    }

    @Override
    public void onSubtitleChanged(String subText, int type) {
        // Mode 2 appends, mode 3 scrolls, and mode 1 replaces the text, passing 0,0 to setPosition
        // and Gravity.CENTER to setBackgroundColor. Every mode except 2 then sets the outline
        // colour and zero text alpha before the text is drawn and the listener is told.
        Logger.debug(TAG, "Subtitle text [" + subText + "] style=" + type);
        if (shouldUpdate(subText, type)) {
            if (type == 2)
                appendText(subText);
            else {
                // A false return from setScrollingText drops the text without drawing it or
                // notifying the listener.
                if (type == 3) {
                    if (!setScrollingText(subText))
                        return;
                } else if (type == 1) {
                    subtitleText = subText;
                    view.setPosition(0, 0);
                    view.setBackgroundColor(Gravity.CENTER);
                }
                view.setOutlineColor(0x7fffffff);
                view.setTextAlpha(0);
            }

            Logger.debug("setSubtitleText", "setText  = " + subtitleText);
            view.setText(subtitleText);
            if (subtitleListener != null) {
                subtitleListener.onTextChanged();
            }
        }
    }

    @Override
    public void onLoaded(boolean success, boolean autoEnable) {
        // On success, playing is set before the message is posted, because SubtitleHandler does
        // nothing unless playing is true. With autoEnable, the manager starts its update thread
        // here. On failure, disable drops the manager, and the posted message is ignored because
        // playing is already false.
        if (success) {
            playing = true;
            handler.sendEmptyMessage(0);
            if (enabled && manager != null && view != null) {
                if (autoEnable) {
                    manager.enable();
                    view.release();
                }
                view.setVisible(true);
            }
        } else {
            playing = false;
            disable();
            handler.sendEmptyMessage(0);
            if (view != null) {
                view.setVisible(false);
            }
        }
    }

    @Override
    public void onLanguageChanged(String subId) {
        // Stores the id saved by the manager, so the next selectLanguage prefers it.
        language = subId;
    }

    /**
     * Runs only when isTrackPlayable allows it. A single track is taken as is. With several,
     * "sub_viewall" selects "ALL", a remembered language still in the list is kept, and otherwise
     * the first key is used. Example: keys [A, B] with language "B" select B; with language null
     * they select A.
     */
    public void selectLanguage() {
        if (isTrackPlayable() && enabled) {
            updateTypeface();
            ArrayList<String> languages = manager.getLanguages();
            if (languages != null) {
                if (manager.getLanguageCount() == 1)
                    manager.setLanguage(languages.get(0));
                else if (manager.getLanguageCount() > 0) {
                    if (language != null && language.equals("sub_viewall"))
                        manager.setLanguage("ALL");
                    else if ((language != null) && (languages.indexOf(language) >= 0))
                        manager.setLanguage(language);
                    else
                        manager.setLanguage(languages.get(0));
                }
                Logger.debug("CommonSubtitle", "strSubtitleLang.get(0):" + languages.get(0));
            }
            Logger.debug("CommonSubtitle", "mLangSelect:" + language);
            // setVisible(true) here goes through the overridden show.
            if (manager.isEnabled())
                setVisible(enabled);
            if (view != null)
                view.show();
        }
    }



    /**
     * Reads the enable switch and, unless hasSavedLanguage is set, the saved language. Call it
     * before selectLanguage so the saved choice is used. It also reloads the typeface name, which
     * needs context.
     */
    public void loadPreferences() {
        SharedPreferences prefer = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences pref = context.getSharedPreferences("Lang_Index", Context.MODE_PRIVATE);
        enabled = prefer.getBoolean("subtitle_enable", true);
        if ((!hasSavedLanguage) && (pref.contains("Lang")))
            language = pref.getString("Lang", "ENCC");
        loadTypeface();
    }

    /**
     * manager is nulled even if its disable throws, so the getters below then fall back to null,
     * false or 0.
     */
    public void disable() {
        if (manager != null)
            try {
                manager.disable();
            } catch (Exception e) {
                Logger.error("CommonSubtitle", "disableSubtitle Exception : " + e);
            }
        manager = null;
    }

    /**
     * Clears the displayed text first through mode 1. It then stops updates, drops the settings
     * observer and resets the session flags so load can build a new manager.
     */
    public void release() {
        Logger.debug("CommonSubtitle", "releaseSubtitle()");
        onSubtitleChanged(EMPTY, 1);
        disable();
        unregisterObserver();
        visible = false;
        hasSavedLanguage = false;
        ready = true;
        playing = false;
        hide();
        Logger.info("CommonSubtitle", "subTitleRelease end");
    }



    public SubtitleManager getManager() {
        return manager;
    }

    public ArrayList<String> getLanguages() {
        return manager == null ? null : manager.getLanguages();
    }

    /**
     * Re-reads the same preference as loadPreferences, without touching the language.
     */
    public boolean refreshEnabled() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        enabled = prefs.getBoolean("subtitle_enable", true);
        return enabled;
    }

    public String getPath() {
        return manager != null ? manager.getPath() : null;
    }

    /**
     * False when there is no manager.
     */
    public boolean hasPath() {
        return manager == null ? false : manager.getPath() != null;
    }

    /**
     * The manager returns its delay in milliseconds, so a load with 1.5 seconds reports 1500.0
     * here; the result is 0 without a manager.
     */
    public float getDelay() {
        if (manager != null)
            return manager.getDelay();
        return 0.0f;
    }}
