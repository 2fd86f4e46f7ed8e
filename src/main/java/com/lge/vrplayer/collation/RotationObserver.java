/*
 * ContentObserver that AutoRotationManager registers for the accelerometer-rotation setting. On
 * each matching change it writes straight into the manager's fields, whatever the cached state.
 * Turning auto-rotate on marks a pending reset and tries to free the orientation, while turning it
 * off locks the current orientation. Both cases update lastRotationState and fire
 * EVENT_ORIENTATION_CHANGED.
 */
package com.lge.vrplayer.collation;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.lge.vrplayer.util.Logger;

class RotationObserver extends ContentObserver {
    final AutoRotationManager manager;

    RotationObserver(AutoRotationManager owner, Handler handler) {
        super(handler);
        manager = owner;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // A null uri or any other URI skips the handling but still reaches the superclass call.
        if (manager.rotationUri.equals(uri)) {
            Logger.debug("Rotate", "onChange for accelerometer_rotation");
            if (!manager.isAutoRotateOff()) {
                manager.pendingOrientationReset = true;
                // Frees the orientation only if the window has focus; otherwise the flag set just
                // above waits for a later restore call.
                manager.restoreAutoOrientation();
                manager.lastRotationState = -1;
            } else {
                manager.lockCurrentOrientation();
                manager.lastRotationState = 0;
            }
            manager.listener.onEvent(PlayerListener.EVENT_ORIENTATION_CHANGED, null);
        }
        super.onChange(selfChange, uri);
    }
}
