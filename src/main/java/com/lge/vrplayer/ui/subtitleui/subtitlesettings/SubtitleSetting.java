/*
 * Subtitle settings screen that hosts SubtitleSettingFragment and returns a chosen external
 * subtitle to its caller. On creation it reads a starting subtitle or video path and a locked-file
 * flag from the intent, picks a layout, and registers a receiver for a message-received broadcast,
 * which onDestroy unregisters. When a URI arrives through onExternalSubtitleUri, it ticks the
 * enable box, sets an ACTION_VIEW result carrying that URI and finishes.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.view.MenuItem;
import android.widget.Toast;

import com.lge.vrplayer.CompatPreferenceActivity;
import com.lge.vrplayer.util.Logger;

public class SubtitleSetting extends CompatPreferenceActivity implements
        SubtitleUriReceiver {

    public static final String EXTRA_SUBTITLE_PATH = "current_subtitle_path";
    public static final String EXTRA_VIDEO_PATH = "current_video_path";
    public static final String EXTRA_SYNC_TIME = "currentSyncTimeVal";

    public static final String EXTRA_SUBTITLE_EXISTS = "subtitle_exists";
    public static final String EXTRA_EXTERNAL_LANG_SELECTED = "is_external_language_selected";

    public static final String KEY_SELECTED_LANGUAGE_INDEX = "index_selected_language";
    /**
     * Holds the same string as KEY_SELECTED_LANGUAGE_INDEX, so both names refer to one key.
     */
    public static final String KEY_SELECTED_LANGUAGE_INDEX_ALT = "index_selected_language";
    public static final String KEY_EXTERNAL_LANG_ARRAY = "subtitle_external_lang_array";
    public static final String KEY_INTERNAL_LANG_ARRAY = "subtitle_internal_lang_array";
    public static final String KEY_EXTERNAL_SUBTITLE_SELECTED = "external_subtitle_selected";

    // Language constants
    public static final String LANG_KRCC = "KRCC";
    public static final String LANG_ENCC = "ENCC";
    public static final String LANG_ENUSCC = "ENUSCC";
    public static final String LANG_EGCC = "EGCC";
    public static final String LANG_FRCC = "FRCC";
    public static final String LANG_FRFRCC = "FRFRCC";
    public static final String LANG_DECC = "DECC";
    public static final String LANG_DECCGER = "DECCGer";

    public static final int OPTION_ONE = 1;
    public static final int OPTION_THREE = 3;
    private static final String LOG_TAG = "SubtitleSetting";
    private static final String SMS_RECEIVED_ACTION = "com.lge.message.MSG_RECEIVED_ACTION";
    private static final String SETTING_SUBTITLE_STATE = "SettingSubtitle";
    private static final String SUBTITLE_ACCESSIBILITY_STATE = "SubtitleAccibility";

    /**
     * Saved-state key naming which screen was showing, set in onSaveInstanceState.
     */
    private static final String CURRENT_SETTING_KEY = "CurrentSetting";

    Toast toast = null;
    private Uri subtitlePath;

    /**
     * Registered in onCreate, then unregistered and set to null in onDestroy.
     */
    private BroadcastReceiver smsReceiver = new MessageReceiver(this);

    /**
     * Copied from the starting intent into the result intent.
     */
    protected boolean lockedFile;

    private void registerSmsReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SMS_RECEIVED_ACTION);

        // The receiver is null only after onDestroy.
        if (smsReceiver != null) {
            Logger.debug(LOG_TAG, "SUCCESS! SMS Receiver");
            this.registerReceiver(smsReceiver, intentFilter);
        } else {
            Logger.debug(LOG_TAG, "Check! SMS Receiver");
        }
    }

    public void markSubtitleEnabled(Uri data) {
        // "subtitle_enable" equals KEY_SUBTITLE_ENABLE. When that preference is not found nothing
        // is ticked, but the URI is still stored.
        CheckBoxPreference subtitleEnable = (CheckBoxPreference) findPreference("subtitle_enable");
        if (subtitleEnable != null) {
            subtitleEnable.setChecked(true);
        }
        this.subtitlePath = data;
    }

    @Override
    public void onExternalSubtitleUri(Uri data) {

        // data must not be null: this log line dereferences it before the null check below.
        Logger.info(LOG_TAG, "setSutitlePath " + data.getPath());

        CheckBoxPreference cb = (CheckBoxPreference) findPreference(SubtitlePreferenceKeys.KEY_SUBTITLE_ENABLE);
        if (cb != null)
            cb.setChecked(true);
        subtitlePath = data;

        if (subtitlePath != null) {
            // The caller receives the subtitle URI as the intent data, plus locked_file=true when
            // the starting intent set it.
            Intent intent = new Intent(Intent.ACTION_VIEW, subtitlePath);
            if (lockedFile) {
                intent.putExtra("locked_file", true);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.info(LOG_TAG, "onCreate called ");

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {

            if (intent.hasExtra(EXTRA_SUBTITLE_PATH)) {
                String location = intent.getStringExtra(EXTRA_SUBTITLE_PATH);

                // The video path is consulted only when the subtitle-path extra is present but
                // null; if that extra is absent, neither path is read.
                if (location == null && intent.hasExtra(EXTRA_VIDEO_PATH)) {
                    location = intent.getStringExtra(EXTRA_VIDEO_PATH);
                }

                if (location != null) {
                    markSubtitleEnabled(Uri.parse(location));
                }
            }

            if (intent.hasExtra("locked_file")) {
                lockedFile = intent.getBooleanExtra(
                        "locked_file", false);
            }
        } // end of intent

        if (hasDelegate()) {
            // getIdentifier returns 0 when the layout is missing. In that case no content view or
            // fragment is set up, and the fragment is also skipped when the container id is
            // missing.
            int actRes = getResources().getIdentifier(
                    "subtitle_setting_activity", "layout", getPackageName());

            if (actRes != 0) { // Real layout exist.
                setContentView(actRes);
                setToolbarFromId("tool_bar", false);

                int fragCont = getResources().getIdentifier("fragContainer",
                        "id", getPackageName());

                if (fragCont != 0) {
                    getFragmentManager()
                            .beginTransaction()
                            .replace(fragCont, new SubtitleSettingFragment())
                            .commit();
                }
            }
        } else {
            // Without a delegate, the fragment fills the content root directly.
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SubtitleSettingFragment())
                    .commit();
        }
        registerSmsReceiver();
    }

    @Override
    protected void onDestroy() {
        Logger.info(LOG_TAG, "onDestroy called");
        // The null check and the reset below keep unregisterReceiver from running twice.
        super.onDestroy();

        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }

        Logger.info(LOG_TAG, "onDestroy end");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up pops the fragment only when exactly one back-stack entry exists; with none it
            // does nothing, and the activity stays open.
            if (getFragmentManager().getBackStackEntryCount() == 1) {
                getFragmentManager().popBackStack();
            }
        } else {
            super.onOptionsItemSelected(item);
        }
        // Returns true for every item, including items passed to the superclass.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // No back-stack entries marks the main subtitle screen; any entry marks the accessibility
        // screen.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            outState.putString(CURRENT_SETTING_KEY, SETTING_SUBTITLE_STATE);
        } else {
            outState.putString(CURRENT_SETTING_KEY,
                    SUBTITLE_ACCESSIBILITY_STATE);
        }
    }


    /** Bottom bar of the maker's PreferenceActivity; a stock PreferenceActivity has none. */
    public void setBottomBarVisible(boolean visible) {
    }

    /** Side bar of the maker's PreferenceActivity; a stock PreferenceActivity has none. */
    public void setSideBarVisible(boolean visible) {
    }
}
