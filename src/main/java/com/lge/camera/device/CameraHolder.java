/*
 * Process-wide singleton that owns the one open camera device and releases it lazily. open()
 * creates the device through CameraDeviceHolder on first use, or reconnects the device already
 * held. It then marks the holder opened and cancels any pending release. scheduleRelease records a
 * deadline. releaseIfExpired, called directly or from CameraHandler2's message, either posts a
 * delayed re-check or releases the device. Any release, or a release check with no device held,
 * ends in tearDown. tearDown quits the handler thread and clears the singleton, so the next
 * getInstance builds a fresh holder.
 */
package com.lge.camera.device;

import android.net.Network;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.DebugUtil;

/** This class manage the Camera resource of this application. */
public class CameraHolder {
    /**
     * Must equal the case value that CameraHandler2.handleMessage switches on.
     */
    private static final int MSG_RELEASE = 1;
    /**
     * Used by scheduleDelayedRelease; the delay is in milliseconds.
     */
    private static final int RELEASE_DELAY_MS = 10000;

    private CameraDevice2 device;
    private Handler handler;

    private static CameraHolder instance;
    /**
     * Wall-clock deadline in milliseconds. open() resets it to 0, and with 0 a release check finds
     * the release already due.
     */
    private long releaseTime;
    /**
     * Set from needReconnect when a new device is created. The next open() on the held device then
     * skips device.open once and clears the flag.
     */
    private boolean reconnectNeeded = false;
    /**
     * Package-private so that CameraHandler2 can read it while holding this object's lock.
     */
    boolean opened;

    /**
     * Each holder gets its own handler thread; tearDown quits that thread's looper.
     */
    private CameraHolder() {
        HandlerThread handlerThread = new HandlerThread("CameraHolder");
        handlerThread.start();
        handler = new CameraHandler2(this, handlerThread.getLooper());
    }

    /** Gets the singleton instance. */
    public static synchronized CameraHolder getInstance() {
        if (instance == null) {
            instance = new CameraHolder();
        }
        return instance;
    }

    /**
     * Example: releaseTime is 11000 and the check runs at 4000. The method clears opened, posts
     * MSG_RELEASE with a 7000 ms delay and returns false. When the message runs, opened is still
     * false, releaseIfExpired runs again, and this time it returns true.
     */
    private boolean isReleaseDue() {
        if (device == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now < releaseTime) {
            // Clearing opened lets CameraHandler2 act on the posted message. A later open() sets
            // it back to true.
            if (opened) {
                opened = false;
            }
            handler.sendEmptyMessageDelayed(MSG_RELEASE, releaseTime - now);
            return false;
        }
        return true;
    }

    /**
     * Opens the camera, or reconnects the camera already held.
     *
     * @return the camera device, or null when opening or reconnecting failed.
     */
    public synchronized CameraDevice2 open(Handler handler, int type, DeviceOpenListener parameter, boolean needReconnect, Network network) {
        // First open: no device is held yet, so one is created through CameraDeviceHolder.
        if (device == null) {
            CameraLog.debug("OscCameraApp", "open camera " + type);
            Log.i("OscCameraApp", "[Time Info][2] Activity End : UI Initialization " + DebugUtil.getTimeInfo(true) + " ms");
            Log.i("OscCameraApp", "[Time Info][3] Device Open Start : Driver Initialization " + DebugUtil.getTimeInfo(false));

            device = CameraDeviceHolder.getInstance().openCamera(handler, type, parameter, network);
            Log.i("OscCameraApp", "[Time Info][3] Device Open End : Driver Initialization " + DebugUtil.getTimeInfo(true) + " ms");
            Log.i("OscCameraApp", "[Time Info][4] App Param setting Start : Parameter setting " + DebugUtil.getTimeInfo(false));
            // On failure the holder stays without a device, and opened and releaseTime keep their
            // old values.
            if (device == null) {
                CameraLog.error("OscCameraApp", "fail to connect Camera:" + type + ", aborting.");
                return null;
            }
            this.reconnectNeeded = needReconnect;
        } else {
            // Reconnect path: the held device is reopened with the new handler and listener unless
            // the first open asked to skip it.
            if (!reconnectNeeded) {
                if (!device.open(handler, parameter)) {
                    CameraLog.error("OscCameraApp", "fail to reconnect Camera:" + type + ", aborting.");
                    return null;
                }
            } else {
                CameraLog.error("OscCameraApp", "skip reconnect Camera");
                reconnectNeeded = false;
            }
        }
        opened = true;
        // this.handler is the holder's own looper handler, not the handler parameter passed to the
        // device. It is null after tearDown.
        if (this.handler != null) {
            // Drops any release message posted before this open, so the newly opened device is not
            // released by it.
            this.handler.removeMessages(MSG_RELEASE);
        }
        // Clears the deadline, so a later release check treats the release as due unless
        // scheduleRelease runs first.
        releaseTime = 0;
        CameraLog.debug("OscCameraApp", "open camera done");
        return device;
    }

    /** Starts the release timer. */
    public synchronized void scheduleRelease(int delay) {
        // Only records the deadline and posts no message; the release happens when
        // releaseIfExpired is next called.
        releaseTime = System.currentTimeMillis() + delay;
    }

    /**
     * Releases the camera immediately. It also clear the pending RELEASE
     * message.
     */
    public synchronized void release(boolean stop) {
        // Does nothing when no device is held, so repeated calls are harmless.
        if (device != null) {
            opened = false;
            if (stop) {
                device.release3();
            } else {
                device.release();
            }
            device = null;
            // Also clears the singleton, so this holder is not used again after a release.
            tearDown();
        }
    }

    public synchronized void releaseIfExpired() {
        if (device == null) {
            // With no device to release, the holder only shuts down its thread and clears the
            // singleton.
            tearDown();
        } else {
            if (isReleaseDue()) {
                release(false);
            }
        }
    }

    public synchronized void forceRelease() {
        release(true);
    }

    /**
     * Not synchronized, but every call shown here comes from a synchronized method.
     */
    public void tearDown() {
        // CameraHolder.instance should be null after this because
        // its looper Thread is quit.
        CameraDeviceHolder.reset();

        if (this.handler != null) {
            // Pending messages are removed before the looper quits, so no queued release runs
            // against a discarded holder.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.getLooper().quit();
            this.handler = null;
        }
        instance = null;
    }

    /** Starts the release timer with 10 seconds. */
    public void scheduleDelayedRelease() {
        // Sets a deadline 10 seconds from now. A later releaseIfExpired reschedules itself until
        // that time passes.
        scheduleRelease(RELEASE_DELAY_MS);
    }

    public boolean isOpen() {
        return opened;
    }
}
