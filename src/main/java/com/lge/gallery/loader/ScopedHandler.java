package com.lge.gallery.loader;

import android.os.Handler;
import android.os.Message;

import com.lge.gallery.pagestate.ResumePauseListener;

/**
 * Calls the scope's resume before each message and its pause after it. The finally block makes
 * pause run even when handling the message throws.
 */
public class ScopedHandler extends Handler {
    private final ResumePauseListener scope;

    public ScopedHandler(ResumePauseListener resumePauseListener) {
        this.scope = resumePauseListener;
    }

    public void dispatchMessage(Message message) {
        this.scope.resume();
        try {
            super.dispatchMessage(message);
        } finally {
            this.scope.pause();
        }
    }
}
