/*
 * Runs adapter work on the handler's thread, chosen by message code. Code 1 pauses the adapter's
 * listener, 2 resumes it, 3 runs the Runnable carried in obj and 4 cancels stale requests. Codes 1
 * and 2 are skipped when no listener is set. Any other code throws AssertionError.
 */
package com.lge.gallery.pagestate;

import android.os.Message;

import com.lge.gallery.loader.ScopedHandler;

class OwnerHandler extends ScopedHandler {
    final PhotoDataAdapter owner;
    OwnerHandler(PhotoDataAdapter owner, ResumePauseListener listener) {
        super(listener);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                if (owner.mListener != null) owner.mListener.pause();
                break;
            }
            case 2: {
                if (owner.mListener != null) owner.mListener.resume();
                break;
            }
            case 3: {
                ((Runnable) message.obj).run();
                break;
            }
            case 4: {
                owner.cancelStaleRequests();
                break;
            }
            default: throw new AssertionError();
        }
    }
}
