/*
 * Runs a repeating 500 ms timer that reports three onSuccess ticks and then one onFail, after
 * which it stops itself. start() clears any earlier timer and task, resets the tick counter and
 * schedules a fresh task, while cancel() clears both without calling back. mRetryCount is written
 * by start() and by the task on the timer thread.
 */
package com.lge.octopus.tentacles.lte.platform.apis.ps;

import com.lge.octopus.utils.Logging;

import java.util.Timer;
import java.util.TimerTask;

public class HolePunchingTimer {
    private final static String TAG = "[Rac]HolePunchingTimer";
    private final static long TIMEOUT = 500;
    /**
     * Ticks before failure: with a 500 ms period, onSuccess fires at 500, 1000 and 1500 ms with
     * the count at 0, 1 and 2; at 2000 ms the count is 3, so onFail fires.
     */
    private final static int MAX_RETRY_NUM = 3;
    
    private Timer mTimer;
    private TimerTask mTimerTask;
    private final IHolePunchingCallback mCallback;
    int mRetryCount = 0;

    interface IHolePunchingCallback {
        public void onSuccess();

        public void onFail();
    }

    /**
     * A fresh task is built for every start(); it runs on the Timer's own thread,
     * so both callbacks arrive there.
     */
    public HolePunchingTimer(final IHolePunchingCallback callback) {
        this.mCallback = callback;
    }

    private TimerTask createTimerTask(final IHolePunchingCallback callback) {
        return new TimerTask() {
            @Override
            public void run() {
                Logging.d(TAG, "[HolePunchingTimer]" + mRetryCount);
                if (mRetryCount < MAX_RETRY_NUM) {
                    callback.onSuccess();
                    mRetryCount++;
                } else {
                    // Cancelling the Timer before onFail means no further tick follows the
                    // failure.
                    stopTimer();
                    callback.onFail();
                }
            }
        };
    }

    /**
     * The null check lets this run repeatedly, and nulling the field marks that no timer is
     * active.
     */
    final void stopTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
            Logging.w(TAG, "[stopTimer]");
        }
    }

    private void stopTimerTask() {
        if (null != mTimerTask) {
            mTimerTask.cancel();
            mTimerTask = null;
            Logging.w(TAG, "[stopTimerTask]");
        }
    }

    public void cancel() {
        stopTimerTask();
        stopTimer();
        Logging.w(TAG, "[cancel]");
    }

    public void start() {
        stopTimerTask();
        stopTimer();
        mRetryCount = 0;
        this.mTimerTask = createTimerTask(mCallback);
        this.mTimer = new Timer();
        try {
            // A TimerTask can be scheduled only once, so each start() builds a fresh one;
            // a scheduling failure is logged and the timer is released.
            mTimer.schedule(mTimerTask, TIMEOUT, TIMEOUT);
        } catch (IllegalStateException e) {
            Logging.w(TAG, "[HolePunchingTimer]Timer is canceled");
            e.printStackTrace();
            stopTimer();
        }
    }
}
