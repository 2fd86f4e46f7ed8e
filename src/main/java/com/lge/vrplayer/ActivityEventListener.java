/*
 * Adapts the UI message callback to MediaView3D: bundle events are forwarded to
 * handleMessageEvent, and object events are ignored.
 */
package com.lge.vrplayer;

import android.os.Bundle;

import com.lge.vrplayer.ui.MessageListener;

class ActivityEventListener implements MessageListener {
    final MediaView3D owner;

    ActivityEventListener(MediaView3D owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int what, Bundle bundle) {
        owner.handleMessageEvent(what, bundle);
    }

    @Override
    public void onEventObject(int what, Object obj) {

    }
}
