/*
 * Drives periodic progress callbacks from one Handler loop that ticks every 250 ms. Each
 * registered ProgressType fires on ticks where the elapsed count is a multiple of its own
 * interval. Adding a new type restarts both the loop and the count, so every type fires on the
 * first tick after the change. The loop keeps reposting itself until the last type is removed or
 * clear is called. The no-argument Handler binds to the constructing thread's Looper, so the
 * listener runs on that thread.
 */
package com.lge.vrplayer.media;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ProgressPropagator {
    public static final int BASE_TIME_TICK_INTERVAL = 250;
    private long mCount;

    public enum ProgressType {
        PLAYER_UI, SUBTITLE_TEXT
    };

    private final HashMap<ProgressType, Integer> mList;
    private TimeTickListener mPropagator = null;
    private Handler mHandler;

    public interface TimeTickListener {
        void onTimeTick(ArrayList<ProgressType> plist);
    };

    public ProgressPropagator(TimeTickListener iface) {
        mList = new HashMap<ProgressType, Integer>();
        mCount = 0;
        mPropagator = iface;
        mHandler = new Handler();
    }

    /**
     * A type already present is ignored, so its interval can only be changed by removing it first.
     * The interval must be non-zero, since each tick takes the count modulo it.
     */
    public void setItem(ProgressType type, int interval) {
        if (!mList.containsKey(type)) {
            mHandler.removeCallbacks(mProgressTimeRunnable);
            mList.put(type, interval);
            mCount = 0;
            mHandler.postDelayed(mProgressTimeRunnable, BASE_TIME_TICK_INTERVAL);
        }
    }

    public void removeItem(ProgressType type) {
        if (mList.containsKey(type)) {
            mList.remove(type);
            if (mList.size() == 0) {
                mHandler.removeCallbacks(mProgressTimeRunnable);
                mCount = 0;
            }
        }
    }

    public void clear() {
        mList.clear();
        mHandler.removeCallbacks(mProgressTimeRunnable);
        mCount = 0;
    }

    private Runnable mProgressTimeRunnable = new Runnable() {
        @Override
        public void run() {
            Iterator<ProgressType> keyIter = mList.keySet().iterator();

            ArrayList<ProgressType> plist = new ArrayList<ProgressType>();
            while (keyIter.hasNext()) {
                ProgressType key = keyIter.next();
                int interval = mList.get(key);

                // Wraps the count back to 0 before adding another 250 could overflow a long.
                if (Long.MAX_VALUE - mCount < BASE_TIME_TICK_INTERVAL) {
                    mCount = 0;
                }

                // With interval 1000, types fire at counts 0, 1000 and 2000, that is every fourth
                // tick. With an interval of 300, a type fires only at multiples of 1500, where the
                // 250 steps and the interval meet.
                long nam = mCount % interval;
                if (nam == 0) {
                    plist.add(key);
                }
            }

            mCount += BASE_TIME_TICK_INTERVAL;

            if (plist != null && plist.size() > 0) {
                mPropagator.onTimeTick(plist);
            }
            // Reposts even when nothing fired, so ticking continues until the map is emptied.
            mHandler.postDelayed(mProgressTimeRunnable, BASE_TIME_TICK_INTERVAL);

        }
    };

}
