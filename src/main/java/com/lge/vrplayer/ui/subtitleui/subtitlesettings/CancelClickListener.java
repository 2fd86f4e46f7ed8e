/*
 * Handles the negative button of the subtitle browse dialog by cancelling the dialog, which fires
 * any cancel listener set on it.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final SubtitleSearcher searcher;

    CancelClickListener(SubtitleSearcher searcher) {
        this.searcher = searcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
