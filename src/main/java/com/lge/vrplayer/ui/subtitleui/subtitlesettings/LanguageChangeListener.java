package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.preference.Preference;

import com.lge.vrplayer.StringRes;
import com.lge.vrplayer.util.Logger;

/**
 * Handles a language pick, where value is the position string set by updateLanguagePreference.
 * Returns false so the framework does not store the raw position; value and summary are set here
 * instead.
 */
class LanguageChangeListener implements Preference.OnPreferenceChangeListener {

    final SubtitleSettingFragment fragment;

    LanguageChangeListener(SubtitleSettingFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onPreferenceChange(Preference preference, Object value) {
        boolean setIndex = false;
        String str = value.toString();
        int i = Integer.parseInt(str);
        int length;
        int j = 0;

        CharSequence[] s = this.fragment.languagePreference.getEntryValues();

        if (this.fragment.internalLanguages != null) {
            length = this.fragment.internalLanguages.size();
        } else {
            length = 0;
        }

        // Internal languages come first in the list, external ones follow
        if (this.fragment.internalLanguages == null || this.fragment.internalLanguages.size() <= 0) {
            str = this.fragment.languageValues[i];
        } else if (i >= length) {
            str = this.fragment.languageValues[i - length];
        } else {
            str = this.fragment.internalLanguages.get(i);
            setIndex = true;
        }

        // Sync applies only to external subtitles: it is removed for an internal pick and re-added
        // otherwise.
        if (setIndex) {
            this.fragment.rootScreen.removePreference(this.fragment.syncPreference);
        } else if (this.fragment.rootScreen.findPreference("subtitle_sync") == null) {
            this.fragment.rootScreen.addPreference(this.fragment.syncPreference);
        }

        for (j = 0; j < s.length; j++) {
            Logger.debug("SubtitleSettingFragment", "s " + s[j]);
        }

        Logger.debug("SubtitleSettingFragment",value + "  sValue : " + str + " " + i);

        // The index from the position string addresses entries and values in the same merged
        // order.
        this.fragment.languagePreference.setValueIndex(i);
        this.fragment.languagePreference.setSummary(String.format(this.fragment.getActivity().getResources().getString(setIndex ? StringRes.sp_internal_subtitle : StringRes.sp_external_subtitle), new Object[]{this.fragment.languagePreference.getEntries()[i]}));
        this.fragment.languagePreference.setValue(str);

        Logger.debug("SubtitleSettingFragment","Lang newValue : " + this.fragment.languagePreference.getValue());
        // length splits the index into internal and external parts. Example: with 2 internal, pick
        // 3 is external languageValues[1].
        this.fragment.applyLanguageSelection(i, length);
        return false;
    }
}
