/*
 * Runs the track selection that onLoaded posts, on the controller's thread. Any message triggers
 * it, but only while the controller is playing.
 */
package com.lge.vrplayer.subtitle2;

import android.os.Handler;
import android.os.Message;

class SubtitleHandler extends Handler {
    final SubtitleController owner;

    SubtitleHandler(SubtitleController controller) {
        owner = controller;
    }

    @Override
    public void handleMessage(Message message) {
        if (owner.playing) {
            owner.selectLanguage();
            if ((owner.enabled) && (owner.manager != null) && (owner.manager.isEnabled()))
                owner.setVisible(true);
        }
    }
}
