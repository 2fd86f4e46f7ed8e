/*
 * Scans for one target SSID and reports found or not found through a WifiScanCallback. scan()
 * registers ScanResultReceiver, powers Wi-Fi on and checks cached results before scanning; each
 * results broadcast then calls findSsidOnScanResult and either updateResult or rescan. mRetryCount
 * is shared by rescan and startScan, and updateResult unregisters the receiver before calling
 * back. A single shared instance is created lazily by get or init from the first Context passed.
 */
package com.lge.octopus.tentacles.wifi.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.lge.octopus.tentacles.wifi.reflection.WifiLGControl;
import com.lge.octopus.tentacles.wifi.utils.Util;
import com.lge.octopus.utils.Logging;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class WifiScanner {

    private static final String TAG = WifiScanner.class.getSimpleName();
    /**
     * With the scan started in scan(), this allows two rescans and three scans in all: rescan
     * counts 1 and 2 scan again, and count 3 reports false.
     */
    private static final int MAX_RETRY_SCAN_COUNT = 2;
    private static WifiScanner sINSTANCE;
    private Context mContext;
    private WifiManager mWifiManager;
    private WifiLGControl mWifiControl;
    private AtomicInteger mRetryWifiEnableCount = new AtomicInteger(0);
    private AtomicInteger mRetryCount = new AtomicInteger(0);
    private String mSSID;
    private WifiClient.WifiScanCallback mScanCallback;

    IntentFilter mFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
    BroadcastReceiver mScanReceiver = new ScanResultReceiver(this);

    public WifiScanner(final Context context) {
        mContext = context;
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        mWifiControl = WifiLGControl.getControl(mWifiManager);
    }

    /**
     * Once the instance exists, the Context passed to get or init is ignored.
     */
    public static WifiScanner get(Context context) {
        if (sINSTANCE == null) {
            init(context);
        }
        return sINSTANCE;
    }

    public static WifiScanner init(Context context) {
        if (sINSTANCE == null) {
            sINSTANCE = new WifiScanner(context);
        }
        return sINSTANCE;
    }

    /**
     * Before start scan we should register ScanReceiver at @mContext
     */
    private void registerReceiver() {
        mContext.registerReceiver(mScanReceiver, mFilter);
    }

    /**
     * Compares each result's SSID with mSSID ignoring case; a missing manager or an empty or null
     * list counts as not found.
     */
    final boolean findSsidOnScanResult() {
        if (mWifiManager == null) {
            return false;
        }

        List<ScanResult> scanResults = mWifiManager.getScanResults();
        if (scanResults == null || scanResults.isEmpty()) {
            return false;
        }

        for (ScanResult result : scanResults) {
            if (result.SSID.equalsIgnoreCase(mSSID)) {
                Logging.i(TAG, "Success to find ToConnectSSID : " + mSSID);
                return true;
            }
        }
        return false;
    }

    final void rescan() {
        int retryCount = mRetryCount.incrementAndGet();
        if (retryCount <= MAX_RETRY_SCAN_COUNT) {

            Logging.e(TAG, "SCAN result is empty!!! try again() : "
                    + retryCount + "/" + MAX_RETRY_SCAN_COUNT);

            startScan();
        } else {
            updateResult(false);
        }
    }

    private void startScan() {
        if (WifiLGControl.isSupported()) {
            mWifiControl.scan();
        } else {
            // without location service the scan may return no results, so use up a retry
            if (!Util.COMMON.isLocationServiceOn()) {
                // Example without location: the first scan makes the count 1, the first rescan
                // makes it 2 and scans again, raising it to 3, so the next rescan reports false
                // after only two scans.
                mRetryCount.incrementAndGet();
            }
            mWifiManager.startScan();
        }
    }

    /**
     * Same bounded wait as the service: up to 11 state checks with 500 ms sleeps, then it returns
     * whether or not Wi-Fi is enabled.
     */
    private void turnOnWifi() {
        mRetryWifiEnableCount.set(0);

        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }

        while (mWifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            if (mRetryWifiEnableCount.getAndIncrement() == 10) {
                return;
            }
            try {
                TimeUnit.MILLISECONDS.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void unregisterReceiver() {
        try {
            mContext.unregisterReceiver(mScanReceiver);
        } catch (IllegalArgumentException e) {
            Logging.e(TAG, "Receiver not registered");
        }
    }

    /**
     * Unregistering first means no further results broadcast reaches rescan once the caller has
     * its answer.
     */
    final void updateResult(boolean result) {
        unregisterReceiver();
        mScanCallback.onScanResult(result);
    }


    /**
     * A new scan resets the retries and replaces the target and callback; if cached results
     * already contain the SSID it reports true without scanning.
     */
    public void scan(String SSID, WifiClient.WifiScanCallback cb) {
        mRetryCount.set(0);
        mSSID = SSID;
        mScanCallback = cb;

        registerReceiver();
        turnOnWifi();

        if (findSsidOnScanResult()) {
            updateResult(true);
        } else {
            startScan();
        }
    }

}
