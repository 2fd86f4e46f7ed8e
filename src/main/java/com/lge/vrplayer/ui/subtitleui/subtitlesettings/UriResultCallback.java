/*
 * Forwards a subtitle Uri picked in the search dialog to the fragment's activity, which must
 * implement SubtitleUriReceiver or the cast fails.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.app.Activity;
import android.net.Uri;

class UriResultCallback implements UriCallback {

    final SubtitleSettingFragment fragment;

    UriResultCallback(SubtitleSettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onUriSelected(Uri uri) {
        Activity activity = this.fragment.getActivity();
        ((SubtitleUriReceiver) activity).onExternalSubtitleUri(uri);
    }
}
