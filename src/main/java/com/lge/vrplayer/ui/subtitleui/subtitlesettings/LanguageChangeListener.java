/*
 * Handles a new pick in the subtitle language list, whose stored values are list positions written
 * as strings ("0", "1", ...). It maps the position to either an internal track name or an external
 * language value. It hides the sync row for internal picks and restores it for external ones. It
 * then updates the list's value and summary by hand and passes the choice to the fragment's
 * applyLanguageSelection, which reports and saves it.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.preference.Preference;

import com.lge.vrplayer.StringRes;
import com.lge.vrplayer.util.Logger;

class LanguageChangeListener implements Preference.OnPreferenceChangeListener {

    final SubtitleSettingFragment fragment;

    LanguageChangeListener(SubtitleSettingFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onPreferenceChange(Preference preference, Object value) {
        boolean isInternal = false;
        String selectedValue = value.toString();
        // The fragment's updateLanguagePreference sets the entry values to "0".."n-1", so parsing
        // the value gives the list position.
        int position = Integer.parseInt(selectedValue);
        int internalCount;
        int j = 0;

        CharSequence[] entryValues = this.fragment.languagePreference.getEntryValues();

        if (this.fragment.internalLanguages != null) {
            internalCount = this.fragment.internalLanguages.size();
        } else {
            internalCount = 0;
        }

        // Internal languages come first in the list, external ones follow
        if (this.fragment.internalLanguages == null || this.fragment.internalLanguages.size() <= 0) {
            // With no internal tracks, the position indexes languageValues directly.
            selectedValue = this.fragment.languageValues[position];
        } else if (position >= internalCount) {
            selectedValue = this.fragment.languageValues[position - internalCount];
        } else {
            selectedValue = this.fragment.internalLanguages.get(position);
            isInternal = true;
        }

        // Internal tracks get no sync adjustment, so the sync row is hidden. The lookup by key
        // before adding keeps an external pick from adding the row twice.
        if (isInternal) {
            this.fragment.rootScreen.removePreference(this.fragment.syncPreference);
        } else if (this.fragment.rootScreen.findPreference("subtitle_sync") == null) {
            this.fragment.rootScreen.addPreference(this.fragment.syncPreference);
        }

        for (j = 0; j < entryValues.length; j++) {
            Logger.debug("SubtitleSettingFragment", "s " + entryValues[j]);
        }

        Logger.debug("SubtitleSettingFragment",value + "  sValue : " + selectedValue + " " + position);

        this.fragment.languagePreference.setValueIndex(position);
        this.fragment.languagePreference.setSummary(String.format(this.fragment.getActivity().getResources().getString(isInternal ? StringRes.sp_internal_subtitle : StringRes.sp_external_subtitle), new Object[]{this.fragment.languagePreference.getEntries()[position]}));
        this.fragment.languagePreference.setValue(selectedValue);

        Logger.debug("SubtitleSettingFragment","Lang newValue : " + this.fragment.languagePreference.getValue());
        // internalCount splits the index into internal and external parts. Example: with 2
        // internal, pick 3 is external languageValues[1].
        this.fragment.applyLanguageSelection(position, internalCount);
        // Returning false stops the framework from storing the raw new value; setValue above has
        // already stored the mapped one.
        return false;
    }
}
