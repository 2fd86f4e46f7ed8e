/*
 * Logs whether subtitles are on or off each time the enable switch is clicked.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.preference.Preference;

import com.lge.vrplayer.util.MltLogger;

class SubtitleEnableClickListener implements Preference.OnPreferenceClickListener {

    final SubtitleSettingFragment fragment;

    SubtitleEnableClickListener(SubtitleSettingFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onPreferenceClick(Preference preference) {
        // The framework toggles and saves a switch before calling its click listener, so this
        // reads the new state; true is used when the key is missing.
        if (preference.getSharedPreferences().getBoolean("subtitle_enable", true)) {
            MltLogger.sendFeatureLogWithInt(this.fragment.getActivity(), "360_Video_Subtitle", 1);
        } else {
            MltLogger.sendFeatureLogWithInt(this.fragment.getActivity(), "360_Video_Subtitle", 0);
        }
        return true;
    }
}
