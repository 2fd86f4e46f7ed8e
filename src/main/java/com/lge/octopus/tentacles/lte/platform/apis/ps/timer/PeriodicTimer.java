/*
 * Runs named repeating checks on one shared pool of five scheduler threads, keeping each command's
 * future in a concurrent map keyed by the command string. setTimer schedules a TimeCounter at a
 * fixed rate. Each run counts down and calls the callback's start while checks remain, and stop
 * once they are used up. releaseTimer cancels and forgets one command, and releaseAll cancels
 * every one. The task is never cancelled from inside, so after the first stop each later run calls
 * stop again until the command is released.
 */
package com.lge.octopus.tentacles.lte.platform.apis.ps.timer;

import android.os.Build;

import com.lge.octopus.utils.Logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PeriodicTimer {

    public static final String CMD_HEART_BEAT           = "HEART_BEAT";
    public static final String CMD_RAC_IS_CONNECTED  = "RAC_IS_CONNECTED";
    public static final String CMD_RELAY_REQ_PING       = "RELAY_REQ_PING";


    static final String TAG = PeriodicTimer.class.getSimpleName();

    /**
     * One pool serves every command, so at most five callbacks can run at the same moment across
     * all timers.
     */
    private final ScheduledThreadPoolExecutor mExecutor = new ScheduledThreadPoolExecutor(5);

    //<cmd, scheduled_future> : if receive ack, remove scheduled_future
    private Map<String, ScheduledFuture<?>> mRunningCommand = new ConcurrentHashMap<>();

    /**
     * Holder-class idiom: the instance is built when get() first loads this class, and JVM class
     * initialization makes that happen once.
     */
    private static class SingleTon {
        static final PeriodicTimer sInstance = new PeriodicTimer();
    }

    public static PeriodicTimer get() {
        return SingleTon.sInstance;
    }

    PeriodicTimer() {
    }

    /**
     * Does nothing when no command is registered. cancel(true) interrupts a callback that is
     * already running. Clearing the queue also drops any scheduled tasks still waiting.
     */
    public void releaseAll() {
        if (!mRunningCommand.isEmpty()) {
            for (ScheduledFuture<?> scheduledFuture: mRunningCommand.values()) {
                scheduledFuture.cancel(true);
            }

            mRunningCommand.clear();
            mExecutor.getQueue().clear();
        }

    }

    /**
     * An unknown command is a no-op. Removing the entry is what lets a later setTimer with the
     * same command schedule a new task.
     */
    public void releaseTimer(String cmd) {
        Logging.i(TAG, "************************************************** releaseTimer : " + cmd);

        ScheduledFuture<?> scheduledFuture = mRunningCommand.get(cmd);
        if (null != scheduledFuture) {
            scheduledFuture.cancel(true);
            mRunningCommand.remove(cmd);
        }
    }

    public void setTimer(String cmd, int num, int period, boolean rightNow, TimerCallback callback) {
        // With this policy, cancelled futures leave the work queue at once instead of waiting for
        // their due time; it exists only from API 21. It is applied on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mExecutor.setRemoveOnCancelPolicy(true);
        }

        // A command that is already registered is not rescheduled and keeps its first settings;
        // the call only logs an error.
        ScheduledFuture<?> future = mRunningCommand.get(cmd);
        if (future == null) {
            int firstDelayTime = 0;

            //if rightNow is set, the first run is delayed by one period
            if (rightNow) {
                firstDelayTime = period;
            }

            // The count is num + 1 because TimeCounter decrements before it tests. With num = 3
            // the runs see 3, 2 and 1 and call start, then the fourth run sees 0 and calls stop.
            future = mExecutor.scheduleAtFixedRate(new TimeCounter(this, cmd, num + 1, callback),
                    firstDelayTime,//First delay time : if it have checked already, It will be triggered after periodic time.
                    period, //periodic time, millisecond unit
                    TimeUnit.MILLISECONDS);

            mRunningCommand.put(cmd, future);
        }
        else {
            Logging.e(TAG, "It is under working...");
        }
    }

    public interface TimerCallback {
        void start();
        void stop();
    }

    /**
     * Inner class holding one command's countdown. Its counter is atomic, but the scheduler runs a
     * periodic task in one execution at a time.
     */
    class TimeCounter implements Runnable {

        final PeriodicTimer timer;
        String command;
        AtomicInteger counter;
        TimerCallback callback;

        TimeCounter(PeriodicTimer timer, String command, int checkNum, TimerCallback callback) {
            this.timer = timer;
            this.command = command;
            this.counter = new AtomicInteger(checkNum);
            this.callback = callback;
        }

        @Override
        public void run() {
            // Each run lowers the counter by one for good. Once it reaches 0 it keeps going
            // negative on later runs, which all take the stop branch.
            int num = counter.decrementAndGet();

            if (num > 0) {
                Logging.i(TAG, "************************************************** " + command + " >>> check :: " + num);

                callback.start();
            }
            else {
                //all checks used up without the timer being released
                Logging.e(TAG, "************************************************** " + command + " >>> failure");
                callback.stop();
            }
        }
    }
}
