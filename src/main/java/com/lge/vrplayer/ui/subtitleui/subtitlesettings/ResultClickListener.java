/*
 * Ends the subtitle settings activity with result code 1 when its row is clicked. It hands back
 * whether an external subtitle is selected and, for a locked file, a locked_file flag. The
 * fragment attaches this listener to the sync row.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.content.Intent;
import android.preference.Preference;

import com.lge.vrplayer.util.Logger;
import com.lge.vrplayer.util.MltLogger;

class ResultClickListener implements Preference.OnPreferenceClickListener {

    final SubtitleSettingFragment fragment;

    ResultClickListener(SubtitleSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Logger.info("SubtitleSettingFragment", "onPreferenceClick()");
        Intent intent = new Intent();
        MltLogger.sendFeatureLog(this.fragment.getActivity(), "360_Video_Search_Subtitle");
        intent.putExtra("external_subtitle_selected", this.fragment.externalSelected);
        SubtitleSetting activity = (SubtitleSetting) this.fragment.getActivity();
        // Without a lock, the extra is left out entirely rather than sent as false.
        if (activity != null && activity.lockedFile) {
            intent.putExtra("locked_file", true);
        }
        this.fragment.getActivity().setResult(1, intent);
        this.fragment.getActivity().finish();
        return true;
    }
}
