package com.lge.camera.device;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * Watchdog that reports a lockup when its timer expires before being stopped.
 */
public class NetworkCameraMonitor {

    private static final int MSG_CHECK_TIMEOUT = 0;
    private static final int WATCH_DOG_TIMER = 7000;
    private static final int WATCH_DOG_TIMER_FOR_RELEASE = 2000;

    Handler mHandler;
    /*package*/ LockupMonitorListener mListener = null;
    private int mTimer = WATCH_DOG_TIMER;

    /**
     * @param listener notified when a lockup is detected; without it no timer thread is created
     */
    public NetworkCameraMonitor(final LockupMonitorListener listener) {
        // With a null listener, no thread or handler is created, and every later call does
        // nothing.
        if (listener != null) {
            mListener = listener;
            HandlerThread thread = new HandlerThread("watch dog handler");
            thread.start();
            mHandler = new Handler(thread.getLooper(), getCallback());
        }
    }

    /**
     * Starts (or restarts) the watchdog timer; the listener is invoked when it expires.
     */
    public void startTimer() {
        // Removing the pending timeout first keeps only one timeout queued. Started at 0 ms and
        // again at 5000 ms, it fires at 12000 ms.
        if (mListener == null || mHandler == null) return;
        mHandler.removeMessages(MSG_CHECK_TIMEOUT);
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_TIMEOUT, mTimer);
    }

    /**
     * Stops the watchdog timer.
     */
    public void stopTimer() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_CHECK_TIMEOUT);
        }
    }

    /**
     * @return Callback for handler
     *
     */
    private Handler.Callback getCallback() {
        return new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only MSG_CHECK_TIMEOUT is ever posted, so any message here means the timer
                // expired. The listener runs on the watchdog thread.
                if (mListener != null) {
                    mListener.onDetectedLockup();
                }
                return true;
            }
        };
    }

    /**
     * release Handler for watch dog timer
     *
     */
    public void release() {
        // After release, both fields are null, so startTimer() and stopTimer() do nothing. The
        // monitor cannot be restarted.
        if (mHandler != null && mHandler.getLooper() != null) {
            mHandler.removeMessages(MSG_CHECK_TIMEOUT);
            mHandler.getLooper().quit();
        }
        mHandler = null;
        mListener = null;
    }

    /**
     * in case of release, to shorter time
     */
    public void setCameraReleaseTimer() {
        // Applies only from the next startTimer() call. A timeout already queued keeps its old
        // delay, and nothing shown sets 7000 back.
        mTimer = WATCH_DOG_TIMER_FOR_RELEASE;
    }

    /**
     * Listener for detected lockups.
     *
     */
    public interface LockupMonitorListener {
        /**
         * Called when the watchdog timer expires.
         */
        void onDetectedLockup();
    }
}
