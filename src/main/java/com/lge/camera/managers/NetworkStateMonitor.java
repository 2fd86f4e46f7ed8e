/*
 * Watches Wi-Fi for the camera app and reports to one OnNetworkStateChangedListener. A broadcast
 * receiver reports Wi-Fi being switched off and network state changes. An optional background
 * thread polls signal strength once a second and raises low-signal start and end events with
 * hysteresis. The constructor registers the receiver at once, so close must be called with a
 * context to stop the poller and unregister it. Broadcasts that arrive before a listener is set
 * are dropped.
 */
package com.lge.camera.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.SharedPreferenceUtil;

public class NetworkStateMonitor extends BroadcastReceiver {
    /**
     * Default dBm bounds: the signal counts as weak at -70 or below and as recovered at -65 or
     * above, and readings in between leave the count unchanged.
     */
    private final int THRESHOLD_LOW_START = -70;
    private final int THRESHOLD_LOW_END = -65;
    private OnNetworkStateChangedListener mStateListener = null;
    private RssiChecker mRssiChecker = null;
    private WifiManager mWifiManager = null;
    private int mThresholdLowStart = THRESHOLD_LOW_START;
    private int mThresholdLowEnd = THRESHOLD_LOW_END;

    private final int STATE_NORMAL = 0;
    private final int STATE_LOW = 1;

    /**
     * Written by the checker thread and read by isLowState; it starts as normal.
     */
    private int mCurState = STATE_NORMAL;

    public NetworkStateMonitor(Context context) {
        if (FunctionProperties.isUseWifiDebugUi()) {
            // With the Wi-Fi debug UI on, the thresholds are read from preferences as positive
            // numbers and negated here, so a stored 70 becomes -70.
            mThresholdLowStart = -SharedPreferenceUtil.getWifiRssiLowStart(context);
            mThresholdLowEnd = -SharedPreferenceUtil.getWifiRssiLowEnd(context);
        }
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(this, filter);
    }

    public void startRssiChecker() {
        CamLog.d("OscCameraApp", "start rssi checker");
        // Only one checker runs; a call while one already exists is ignored.
        if (mRssiChecker == null) {
            mRssiChecker = new RssiChecker();
            mRssiChecker.start();
        }
    }

    public void stopRssiChecker() {
        CamLog.d("OscCameraApp", "stop rssi checker");
        if (mRssiChecker != null) {
            mRssiChecker.cancel();
            try {
                // The thread checks its cancel flag once per one-second sleep, so a two-second
                // wait normally lets it finish; the reference is cleared either way.
                mRssiChecker.join(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mRssiChecker = null;
        }
    }

    public void close(Context context) {
        stopRssiChecker();
        context.unregisterReceiver(this);
        mWifiManager = null;
        mStateListener = null;
    }

    public void setOnChangeNetworkStatusListener(OnNetworkStateChangedListener listener) {
        mStateListener = listener;
    }

    public boolean isLowState() {
        return mCurState == STATE_LOW;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mStateListener == null) {
            CamLog.d("OscCameraApp", "exit because listener is null");
            return;
        }
        String action = intent.getAction();
        CamLog.i("OscCameraApp", "wifi " + action);
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                    WifiManager.WIFI_STATE_UNKNOWN);
            // Only the disabled and disabling states trigger the exit callback; enabling, enabled
            // and unknown are ignored.
            if (state == WifiManager.WIFI_STATE_DISABLED
                    || state == WifiManager.WIFI_STATE_DISABLING) {
                mStateListener.checkOutCameraAppWithToast();
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            mStateListener.onStateChanged();
        }
    }

    public interface OnNetworkStateChangedListener {
        void checkOutCameraAppWithToast();

        void onStateChanged();

        void onRssiLowStart();

        void onRssiLowEnd();

        void onRssiChanged(int rssi);
    }

    private class RssiChecker extends Thread {
        /**
         * The count is clamped between COUNT_MIN and COUNT_MAX, so from normal it takes two weak
         * readings in a row to enter the low state.
         */
        private final int COUNT_MAX = 2;
        private final int COUNT_MIN = 0;
        private final int TIME_DECISION = 2000;
        private final int TIME_INTERVAL = 1000;

        private volatile boolean mCancel = false;
        private int mCount = 0;
        private int mCurRssi = 0;

        @Override
        public void run() {
            while (!mCancel) {
                try {
                    Thread.sleep(TIME_INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (mWifiManager == null) continue;
                WifiInfo info = mWifiManager.getConnectionInfo();
                if (info == null) continue;
                int rssi = info.getRssi();
                // Hysteresis: the state flips only after the count saturates at either bound
                if (rssi <= mThresholdLowStart) {
                    mCount++;
                } else if (rssi >= mThresholdLowEnd) {
                    mCount--;
                }
                // Example: from count 0, readings of -72 and -71 give 1 and then 2, so the state
                // becomes low and onRssiLowStart fires once. Further weak readings keep the count
                // at 2 with no new event. A -67 reading changes nothing, and -60 then -62 take the
                // count to 1 and 0, which fires onRssiLowEnd.
                if (mCount >= COUNT_MAX) {
                    mCount = COUNT_MAX;
                    if (mCurState != STATE_LOW) {
                        mCurState = STATE_LOW;
                        mStateListener.onRssiLowStart();
                    }
                } else if (mCount <= COUNT_MIN) {
                    mCount = COUNT_MIN;
                    if (mCurState != STATE_NORMAL) {
                        mCurState = STATE_NORMAL;
                        mStateListener.onRssiLowEnd();
                    }
                }
                // mCurRssi starts at 0, so the first nonzero reading is always reported; after
                // that, only changes are.
                if (mCurRssi != rssi) {
                    mCurRssi = rssi;
                    mStateListener.onRssiChanged(mCurRssi);
                }
            }
        }

        public void cancel() {
            CamLog.d("OscCameraApp", "cancel rssi checker");
            // The flag is volatile so that run sees it; the loop exits once its current sleep and
            // reading finish.
            mCancel = true;
        }
    }
}
