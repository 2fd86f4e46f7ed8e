/*
 * Implemented by the host activity to receive a chosen external subtitle's Uri.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.net.Uri;

public interface SubtitleUriReceiver {
    void onExternalSubtitleUri(Uri uri);
}
