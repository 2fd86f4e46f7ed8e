package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.net.Uri;

/**
 * Handed to SubtitleSearcher through setListener; called with the chosen subtitle file's Uri.
 */
interface UriCallback {
    void onUriSelected(Uri uri);
}
