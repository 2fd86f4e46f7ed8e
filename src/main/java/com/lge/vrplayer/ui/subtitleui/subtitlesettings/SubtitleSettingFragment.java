/*
 * Builds the subtitle settings screen from the launching intent: an enable switch that the other
 * rows depend on, a file search row, a language list, a sync-offset row and an accessibility row.
 * onCreate reads the subtitle path, falling back to the video path, then inflates the XML and
 * stores rootScreen. It then runs the setup methods in a fixed order: search and sync removal need
 * rootScreen, and the sync row reads externalSelected, which language setup sets. The language
 * list puts internal tracks first and external languages after; external picks are saved under
 * "Lang" in the "Lang_Index" preferences. Choices go back to the activity through setResult, and
 * the listener classes read and write the package-private fields.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

import com.lge.vrplayer.MiscRes;
import com.lge.vrplayer.StringRes;
import com.lge.vrplayer.util.Logger;
import com.lge.vrplayer.util.MltLogger;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class SubtitleSettingFragment extends PreferenceFragment {

    private static final int REQUEST_PICK_SUBTITLE = 1;
    private static final int RESULT_SELECTED = 1;
    private static final String TAG = "SubtitleSettingFragment";
    private static final String SEARCH_PREF_KEY = "subtitle_search";
    private static final String LANG_SELECT_PREF_KEY = "subtitle_langSelect";

    /**
     * Stored values for the external part of the language list, including a trailing view-all row;
     * rebuilt by buildLanguageEntries and indexed by position minus the internal count.
     */
    String[] languageValues;
    Preference syncPreference;
    SubtitleSearcher searcher;
    private Preference accessibilityPreference;
    private Preference searchPreference;
    LanguagePreference languagePreference;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    PreferenceScreen rootScreen;
    private String backupLanguage;
    private String subtitlePath;
    /**
     * Read from the intent (default true), forced false when there are no external languages, and
     * set true on an external pick. It also decides whether the sync row stays.
     */
    boolean externalSelected;
    /**
     * Internal track index passed in by the activity, or -1 when none; buildInternalLanguages sets
     * it, and it decides the default list position.
     */
    private int selectedLanguageIndex = -1;
    private Preference.OnPreferenceChangeListener preferenceChangeListener = new LanguageChangeListener(this);
    /**
     * Null when the intent carries no internal list; every reader treats null as empty.
     */
    ArrayList<String> internalLanguages;
    private ArrayList<String> externalLanguages;

    /**
     * Assumes the XML defines a SwitchPreference keyed subtitle_enable; otherwise the cast or the
     * call fails.
     */
    private void setupEnablePreference() {
        ((SwitchPreference) findPreference("subtitle_enable")).setOnPreferenceClickListener(new SubtitleEnableClickListener(this));
    }

    /**
     * Reports the chosen language to the activity with result code 3. Indices below internalCount
     * are internal tracks and are sent as an index. Anything at or above is external and is saved
     * to prefs as languageValues[index - internalCount]. Example: with 2 internal, index 3 stores
     * languageValues[1].
     */
    final void applyLanguageSelection(int languageIndex, int internalCount) {
        // The internal branch returns without touching externalSelected or the saved language, so
        // an earlier external choice stays in prefs.
        if (languageIndex < internalCount) {
            Intent intent = new Intent();
            intent.putExtra("index_selected_language", languageIndex);
            intent.putExtra("is_external_language_selected", false);
            getActivity().setResult(3, intent);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("is_external_language_selected", true);
        this.externalSelected = true;
        getActivity().setResult(3, intent);
        Logger.debug(TAG, "Lang_Index"+(languageIndex - internalCount));
        // prefsEditor is only created in buildLanguageState, which always runs before this
        // listener is attached.
        prefsEditor.putString("Lang", languageValues[languageIndex - internalCount]);
        prefsEditor.commit();
        if (languageIndex - internalCount == 0) {
            MltLogger.sendFeatureLogWithText(getActivity(), "360_Video_Language", "All");
        } else {
            MltLogger.sendFeatureLogWithText(getActivity(), "360_Video_Language", "Laguage");
        }
    }

    /**
     * Replaces the list's entry values with the positions "0".."n-1" and its shown entries with
     * names, so a stored value is a position, not a code. Example: 2 internal tracks and 2
     * external languages plus view-all give 5 rows with values "0" to "4". Here entries_arr holds
     * the internal/external type labels and originalEntries holds the names.
     */
    private void updateLanguagePreference(String[] entries_arr, String[] originalEntries, int defaultIdx) {
        Logger.debug(TAG, "Lang index[" + defaultIdx + "]");
        try {
            String[] entriesVal = new String[entries_arr.length];
            for (int i = 0; i < entries_arr.length; i++) {
                entriesVal[i] = String.valueOf(i);
            }
            this.languagePreference.setEntryValues(entriesVal);
            this.languagePreference.setEntries(originalEntries);
            this.languagePreference.setDefaultValue(entriesVal[defaultIdx]);
            this.languagePreference.setValue(entriesVal[defaultIdx]);

            // While an external subtitle is active, the default row's language is saved again.
            // Example: with 2 internal tracks, defaultIdx 3 saves languageValues[1].
            if (this.externalSelected) {
                int count;
                if (internalLanguages == null) {
                    count = 0;
                } else {
                    count = internalLanguages.size();
                }

                if (defaultIdx >= 0 && defaultIdx < entries_arr.length && defaultIdx >= count) {
                    this.prefsEditor.putString("Lang", this.languageValues[defaultIdx - count]);
                } else if (defaultIdx >= count && this.languageValues.length > 0) {
                    this.prefsEditor.putString("Lang", this.languageValues[defaultIdx]);
                }
                this.prefsEditor.commit();
            }
            if (defaultIdx < 0) {
                this.languagePreference.setValue(entries_arr[1]);
                this.languagePreference.setSummary(this.languagePreference.getEntries()[1]);
            } else {
                // The summary wraps the chosen name in the external or internal template,
                // depending on externalSelected.
                this.languagePreference.setSummary(String.format(getActivity().getResources().getString(this.externalSelected ? StringRes.sp_external_subtitle : StringRes.sp_internal_subtitle), originalEntries[defaultIdx]));
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.error(TAG, e.getMessage());
        }
        this.languagePreference.setOnPreferenceChangeListener(this.preferenceChangeListener);
    }

    /**
     * Turns external language codes into two parallel arrays, type labels (every row reads as
     * external) and display names, and fills languageValues with the values to store. Known codes
     * map to localized names. An empty code becomes a numbered subtitle label that is also stored
     * as its value, and any other code shows as is. Example: KRCC and ENCC give the Korean name,
     * the English name and view-all, with values KRCC, ENCC and sub_viewall. A null list gives
     * empty arrays.
     */
    private Object[] buildLanguageEntries(ArrayList<String> languages) {
        String lang;
        int language_length;
        if (languages == null) {
            language_length = 0;
        } else {
            language_length = languages.size();
        }

        Logger.debug(TAG,"language_length " + language_length);

        boolean hasViewAll;

        // With more than one external language a trailing "view all" entry is added
        if (language_length > 1) {
            hasViewAll = true;
            language_length++;
        } else {
            hasViewAll = false;
        }

        String[] entries_arr = new String[language_length];
        String[] originalEntries = new String[language_length];
        this.languageValues = new String[language_length];
        int i = 0;

        if (languages != null) {
            while (i < language_length) {
                if (!hasViewAll || i != language_length - 1) {
                    entries_arr[i] = languages.get(i);
                    lang = entries_arr[i].toUpperCase();

                    Logger.debug(TAG,"entries_value_arr[i] : " + entries_arr[i]);
                    this.languageValues[i] = entries_arr[i];

                    if ("KRCC".equals(lang)) {
                        originalEntries[i] = getString(StringRes.sp_Subtitle_Korean_NORMAL);
                    } else if ("ENCC".equals(lang) || "ENUSCC".equals(entries_arr[i]) || "EGCC".equals(entries_arr[i])) {
                        originalEntries[i] = getString(StringRes.sp_Subtitle_English_NORMAL);
                    } else if ("FRCC".equals(lang) || "FRFRCC".equals(lang)) {
                        originalEntries[i] = getString(StringRes.sp_Subtitle_French_FR_NORMAL);
                    } else if ("DECC".equals(lang) || "DECCGER".equals(lang)) {
                        originalEntries[i] = getString(StringRes.sp_Subtitle_German_NORMAL);
                    } else if (lang.equals("")) {
                        originalEntries[i] = getString(StringRes.subtitle) + " 1";
                        this.languageValues[i] = originalEntries[i];
                    } else {
                        originalEntries[i] = entries_arr[i];
                    }
                    // The raw code is already in languageValues, so the label can overwrite it
                    // here.
                    entries_arr[i] = getString(StringRes.sp_EXTERNAL_NORMAL);

                    i++;
                } else {
                    originalEntries[i] = getString(StringRes.STR_lgeVideoplayer_SUBTITLEVIEWALL_NORMAL);
                    entries_arr[i] = getString(StringRes.sp_EXTERNAL_NORMAL);
                    this.languageValues[i] = "sub_viewall";
                    // The view-all row is always last, so the loop ends here.
                    break;
                }
            }
        }
        return new Object[] { entries_arr, originalEntries};
    }

    /**
     * Shown only when a subtitle or video path is known, because the search dialog starts from
     * that file's folder; the dependency greys the row out while subtitles are off.
     */
    private void setupSearchPreference() {
        this.searchPreference = findPreference(SEARCH_PREF_KEY);
        this.searchPreference.setDependency("subtitle_enable");
        this.searchPreference.setOnPreferenceClickListener(new SearchClickListener(this));
        if (this.subtitlePath == null) {
            this.rootScreen.removePreference(this.searchPreference);
        }
    }

    private Object[] buildLanguageState(ArrayList<String> languages) {
        this.languagePreference.setDependency("subtitle_enable");
        // Mode 0 is private to the app. prefs and prefsEditor are first set here, so later saves
        // depend on this method having run.
        this.prefs = getActivity().getSharedPreferences("Lang_Index", 0);
        this.prefsEditor = this.prefs.edit();
        this.backupLanguage = this.prefs.getString("Lang", "ENCC");

        Object[] result = buildLanguageEntries(languages);
        String[] entries_arr = (String[])result[0];
        String[] originalEntries = (String[])result[1];
        int defaultIdx = 0;

        // Finds the saved language among the external values, keeping 0 if it is absent; the index
        // counts from the start of the external part.
        for(int i=0; i < this.languageValues.length; i++) {
            if (this.backupLanguage.equals(this.languageValues[i])) {
                defaultIdx = i;
                break;
            }
        }
        Logger.debug(TAG, " mBackupLangString " + backupLanguage + " " + defaultIdx);

        return new Object[] { entries_arr, originalEntries, new Integer(defaultIdx)};
    }

    /**
     * Reads both language lists from the intent and sizes the combined list as the internal count
     * plus the external count, plus one view-all row when there are two or more external
     * languages. Fewer than two rows in total removes the list. Example: 1 internal and 0 external
     * removes it; 2 internal and 2 external give 2+3=5 rows.
     */
    private void setupLanguagePreference() {
        Intent intent = getActivity().getIntent();
        this.externalSelected = intent.getBooleanExtra("external_subtitle_selected", true);
        this.externalLanguages = intent.getStringArrayListExtra("subtitle_external_lang_array");
        this.internalLanguages = intent.getStringArrayListExtra("subtitle_internal_lang_array");

        int language_length_external;

        if (this.externalLanguages == null) {
            language_length_external = 0;
        } else {
            language_length_external = this.externalLanguages.size();
        }

        int language_length_internal;

        if (this.internalLanguages == null) {
            language_length_internal = 0;
        } else {
            language_length_internal = this.internalLanguages.size();
        }

        // With no external languages nothing external can be active, so this overrides the
        // intent's default of true.
        if (language_length_external == 0) {
            this.externalSelected = false;
        } else if (language_length_external > 1) {
            language_length_external++;
        }

        boolean tooFewLanguages = language_length_external + language_length_internal < 2;

        this.languagePreference = (LanguagePreference) findPreference(LANG_SELECT_PREF_KEY);

        if (!tooFewLanguages) {
            String[] entriesList = new String[(language_length_external + language_length_internal)];
            String[] entries_arr = new String[(language_length_external + language_length_internal)];

            // buildInternalLanguages must run first, because it sets selectedLanguageIndex, which
            // is tested below.
            Object result_internal[] = buildInternalLanguages(this.internalLanguages);
            System.arraycopy((String[])result_internal[0], 0, entriesList, 0, language_length_internal);
            System.arraycopy((String[])result_internal[1], 0, entries_arr, 0, language_length_internal);

            // External rows are copied after the internal ones, matching how
            // LanguageChangeListener splits positions.
            Object result_external[] = buildLanguageState(this.externalLanguages);
            System.arraycopy((String[])result_external[0], 0, entriesList, language_length_internal, language_length_external);
            System.arraycopy((String[])result_external[1], 0, entries_arr, language_length_internal, language_length_external);

            int defaultIdx = 0;
            // Without an internal index from the intent, the saved external language is used,
            // shifted past the internal rows. Example: 2 internal tracks and a saved value at
            // external position 1 give 3.
            if (this.selectedLanguageIndex == -1) {
                defaultIdx = ((Integer) result_external[2]).intValue() + language_length_internal;
            } else {
                defaultIdx  = (Integer) result_internal[2];
            }

            for (int i = 0; i < entries_arr.length; i++) {
                Logger.debug(TAG,defaultIdx + "entries_arr " + entries_arr[i] + ". " + entriesList[i] + " " + this.externalSelected);
            }

            this.languagePreference.setEntriesAndValues(entries_arr, entriesList);

            // With only internal tracks, an index of 0 or one past them falls back to the first
            // row.
            if (language_length_external == 0 && (defaultIdx <= 0 || defaultIdx >= language_length_internal)) {
                defaultIdx = 0;
                Logger.debug(TAG, "Change selectedIdx : " + defaultIdx);
            }

            this.languagePreference.setValueIndex(defaultIdx);
            // The type-label array goes first and the names second, as updateLanguagePreference
            // expects.
            updateLanguagePreference(entriesList, entries_arr, defaultIdx);
        } else {
            this.rootScreen.removePreference(this.languagePreference);
        }
    }

    /**
     * Reads the internal index from the intent as a side effect. It then returns type labels (all
     * internal), the raw track names and that index.
     */
    private Object[] buildInternalLanguages(ArrayList<String> languages) {
        this.selectedLanguageIndex = getActivity().getIntent().getIntExtra("index_selected_language", -1);

        int language_length;
        if (languages == null) {
            language_length = 0;
        } else {
            language_length = languages.size();
        }

        String[] entries_arr = new String[language_length];
        String[] originalEntries = new String[language_length];
        if (languages != null) {
            for (int i = 0; i < language_length; i++) {
                originalEntries[i] = languages.get(i);
                entries_arr[i] = getActivity().getResources().getString(StringRes.sp_INTERNAL_NORMAL);
            }
        }

        return new Object[]{entries_arr, originalEntries, new Integer(this.selectedLanguageIndex)};
    }

    /**
     * Shows the current sync offset as the summary and attaches ResultClickListener. Example: 0
     * shows the normal label, 0.5 shows +0.5, and 2 shows +2.0, since at least one fraction digit
     * is kept; numbers follow the default locale.
     */
    private void setupSyncPreference() {
        Intent intent = getActivity().getIntent();
        float currentSyncTimeVal = intent.getFloatExtra("currentSyncTimeVal", 0.0f);
        this.syncPreference = findPreference("subtitle_sync");

        boolean subtitleExists = getActivity().getIntent().getBooleanExtra("subtitle_exists", false);
        this.syncPreference.setDependency("subtitle_enable");

        if (Float.compare(currentSyncTimeVal, 0.0f) == 0) {
            this.syncPreference.setSummary(getString(StringRes.sp_font_size_normal_NORMAL));
        } else {
            String current_language = Locale.getDefault().getLanguage();
            NumberFormat formatter = NumberFormat.getNumberInstance();
            formatter.setMinimumFractionDigits(1);
            if (Float.compare(currentSyncTimeVal, 0.0f) > 0) {
                this.syncPreference.setSummary(("+" + formatter.format(currentSyncTimeVal)));
            } else if ("ar".equals(current_language) || "fa".equals(current_language)) {
                // Right-to-left mark keeps the sign in place for Arabic and Farsi
                this.syncPreference.setSummary("\u200f" + formatter.format(currentSyncTimeVal));
            } else {
                this.syncPreference.setSummary(formatter.format(currentSyncTimeVal));
            }
        }
        this.syncPreference.setOnPreferenceClickListener(new ResultClickListener(this));
        // Relies on externalSelected from setupLanguagePreference, so it must run after it;
        // LanguageChangeListener may add the row back on an external pick.
        if (!subtitleExists || !this.externalSelected) {
            this.rootScreen.removePreference(this.syncPreference);
        }
    }

    private void setupAccessibilityPreference() {
        this.accessibilityPreference = findPreference("subtitle_accessibility");
        // The accessibility row is optional in the XML, hence the null check.
        if (this.accessibilityPreference != null){
            this.accessibilityPreference.setDependency("subtitle_enable");
            this.accessibilityPreference.setOnPreferenceClickListener(new AccessibilityClickListener(this));
        }
    }

    /**
     * Only id 1 does anything: it starts a SubtitleSearcher in the folder holding subtitlePath and
     * routes its result to the activity through UriResultCallback. The method returns null for
     * every id, and without a path the searcher field is left unchanged.
     */
    protected Dialog createDialog(int id) {
        switch (id) {
            case REQUEST_PICK_SUBTITLE:
                if (this.subtitlePath != null) {
                    File subtitle_file = new File(this.subtitlePath);
                    this.searcher = new SubtitleSearcher(getActivity(), subtitle_file.getParent());
                    this.searcher.setListener(new UriResultCallback(this));
                    this.searcher.showDialog();
                }
                break;
        }
        return null;
    }

    /**
     * Hides the activity's bottom and side bars before the default handling; the activity must be
     * a SubtitleSetting.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        ((SubtitleSetting) getActivity()).setBottomBarVisible(false);
        ((SubtitleSetting) getActivity()).setSideBarVisible(false);
        super.onActivityCreated(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            this.subtitlePath = intent.getStringExtra("current_subtitle_path");
            // Without a subtitle path the video path is used, so the search dialog can still open
            // in the video's folder.
            if (this.subtitlePath == null) {
                this.subtitlePath = intent.getStringExtra("current_video_path");
            }
        }
        Logger.debug(TAG, "onCreate called ");
        addPreferencesFromResource(MiscRes.subtitle_setting);
        this.rootScreen = (PreferenceScreen) findPreference("subtitle_setting_root");
        setupEnablePreference();
        setupSearchPreference();
        setupLanguagePreference();
        setupSyncPreference();
        setupAccessibilityPreference();
    }

    public void onDestroy() {
        Logger.info(TAG, "called");
        // Closes any open search dialog so it does not outlive the fragment, then drops the
        // searcher.
        if (this.searcher != null) {
            this.searcher.dismissDialog();
            this.searcher = null;
        }
        super.onDestroy();
    }

    /**
     * Resets the title to the subtitle label and clears the action bar logo each time the screen
     * returns.
     */
    public void onResume() {
        Logger.debug(TAG, "onResume() called ");
        ((SubtitleSetting) getActivity()).setTitle(getResources().getString(StringRes.subtitle));
        ((SubtitleSetting) getActivity()).setActionBarLogo((Drawable) null);
        super.onResume();
    }
}
