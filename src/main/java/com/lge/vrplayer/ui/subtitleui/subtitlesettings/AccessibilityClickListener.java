/*
 * Opens the system captioning settings when the accessibility row is clicked, after logging the
 * feature use. It tries a vendor captioning action first. If no activity handles that action, it
 * launches the standard Android captioning settings action with the same extra instead.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.preference.Preference;

import com.lge.vrplayer.util.MltLogger;

class AccessibilityClickListener implements Preference.OnPreferenceClickListener {

    final SubtitleSettingFragment fragment;

    AccessibilityClickListener(SubtitleSettingFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onPreferenceClick(Preference preference) {
        MltLogger.sendFeatureLog(this.fragment.getActivity(), "360_Video_SubtitleSetting");
        try {
            Intent i = new Intent("com.lge.accessibility.CAPTIONING_SETTINGS");
            i.putExtra("from_package", "lg_video_player");
            this.fragment.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Intent j = new Intent("android.settings.CAPTIONING_SETTINGS");
            j.putExtra("from_package", "lg_video_player");
            this.fragment.startActivity(j);
        }
        // Returning true marks the click as handled.
        return true;
    }
}
