/*
 * Forwards each audio focus change to the owner's context, cast to ExternalEventCallback; a
 * context that does not implement it makes the cast throw.
 */
package com.lge.vrplayer.collation;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final ExternalEventManager owner;

    AudioFocusListener(ExternalEventManager host) {
        owner = host;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        ((ExternalEventCallback)owner.context).onAudioFocusChange(focusChange);
    }
}
