/*
 * Opens the subtitle file search dialog when the search row is clicked, logging the feature first.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.preference.Preference;

import com.lge.vrplayer.util.Logger;
import com.lge.vrplayer.util.MltLogger;

class SearchClickListener implements Preference.OnPreferenceClickListener {

    final SubtitleSettingFragment fragment;

    SearchClickListener(SubtitleSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Logger.info("SubtitleSettingFragment", "onPreferenceClick()");
        MltLogger.sendFeatureLog(this.fragment.getActivity(), "360_Video_Search_Subtitle");
        // createDialog(1) replaces the fragment's searcher only when a subtitle path is known;
        // otherwise searcher keeps its earlier value, hence the null check.
        this.fragment.createDialog(1);
        if (this.fragment.searcher != null) {
            this.fragment.searcher.buildDialog();
            this.fragment.searcher.showDialog();
        }
        return true;
    }
}
