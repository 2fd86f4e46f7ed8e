/*
 * Follows the system auto-rotate setting and pins or frees the requested orientation of the
 * hosting activity. The context must be an Activity, because every orientation call casts it.
 * lastRotationState caches the setting seen last. syncRotationState polls the setting, and
 * RotationObserver, once registered, reacts to change callbacks; both update that field and fire
 * EVENT_ORIENTATION_CHANGED. pendingOrientationReset links the observer, which sets it, to
 * restoreAutoOrientation, which consumes it.
 */
package com.lge.vrplayer.collation;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObservable;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.lge.vrplayer.util.Logger;

public class AutoRotationManager extends ContentObservable {
    private final static String TAG = "Rotate";
    /**
     * Set only by RotationObserver when auto-rotate is turned on. Both lock methods clear it, so a
     * later restoreAutoOrientation cannot undo a fresh lock.
     */
    boolean pendingOrientationReset = false;
    // 0 when auto-rotate is off, -1 otherwise
    int lastRotationState = OrientationEventListener.ORIENTATION_UNKNOWN;
    PlayerListener listener;
    private ContentResolver resolver;
    private Context context;
    /**
     * A Handler built with no arguments binds to the constructing thread's Looper, so observer
     * callbacks run on that thread.
     */
    private Handler handler = new Handler();
    final Uri rotationUri;
    /**
     * Runs before the constructor body, while rotationUri is still null; the observer reads
     * rotationUri only when a change arrives.
     */
    private ContentObserver observer = new RotationObserver(this, handler);

    public AutoRotationManager(Context context, PlayerListener player) {
        this.context = context;
        rotationUri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
        this.listener = player;

        resolver = this.context.getContentResolver();
        lastRotationState = isAutoRotateOff() ? 0
                : OrientationEventListener.ORIENTATION_UNKNOWN;
    }

    public void registerObserver() {
        // false limits notifications to this exact setting URI, not URIs below it.
        resolver.registerContentObserver(rotationUri, false, observer);
    }

    public void unregisterObserver() {
        resolver.unregisterContentObserver(observer);
    }

    /**
     * Only a stored value of 0 counts as off. A missing setting leaves ret at -1 and is treated as
     * auto-rotate on.
     */
    public boolean isAutoRotateOff() {
        int ret = -1;
        try {
            ret = Settings.System.getInt(this.context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            Logger.debug(TAG, "setting not found for rotate");
        }

        Logger.debug(TAG, "getIsAutoRoateOff =" + ret);
        return ret == 0 ? true : false;
    }

    /**
     * Landscape asks for portrait, and any other orientation asks for sensor landscape.
     */
    public void lockOppositeOrientation() {
        pendingOrientationReset = false;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public void restoreAutoOrientation() {
        // Without window focus the flag stays set, so calling this again after focus returns still
        // frees the orientation.
        if (((Activity)context).hasWindowFocus() && pendingOrientationReset) {
            pendingOrientationReset = false;
            ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    public void lockCurrentOrientation() {
        pendingOrientationReset = false;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Example: the cached value is -1 and the setting now reads 0, so the current orientation is
     * locked, the cache becomes 0 and the event fires. When the setting matches the cache, nothing
     * happens.
     */
    public void syncRotationState() {
        int curr = isAutoRotateOff() ?
                0 : OrientationEventListener.ORIENTATION_UNKNOWN;
        if (lastRotationState != curr) {
            if (curr == 0) {
                lockCurrentOrientation();
            } else {
                ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            lastRotationState = curr;
            listener.onEvent(PlayerListener.EVENT_ORIENTATION_CHANGED, null);
        }
    }
}
