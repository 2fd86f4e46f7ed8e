/*
 * Watches one OSC capture device from a background thread and reports connection, state and
 * storage changes to a single DeviceStateListener, whose callbacks run on that thread. resume()
 * starts the thread and registers a Wi-Fi and connectivity receiver; pause() stops both, and
 * mIsActive makes the two alternate. Each loop pass calls checkForUpdates with the last known
 * fingerprint, and device info and storage are re-read only when that call reports a change or
 * fails. While disconnected the thread sleeps up to ten seconds, and network broadcasts cut the
 * sleep short through wakeUp().
 */
package com.lge.gallery.data.osc.connection.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.lge.gallery.data.osc.connection.OscConnector;
import com.lge.gallery.data.osc.connection.OscClient;
import com.lge.gallery.data.osc.connection.OscApiException;
import com.lge.gallery.data.osc.connection.OscRequestException;
import com.lge.gallery.data.osc.connection.ConnectionHolder;
import com.lge.gallery.data.osc.connection.entry.CheckForUpdateResponseBody;
import com.lge.gallery.data.osc.connection.entry.InfoResponseBody;
import com.lge.gallery.data.osc.connection.entry.OptionNames;
import com.lge.gallery.data.osc.connection.entry.Options;
import com.lge.gallery.data.osc.connection.listener.DeviceStateListener;

// Runs a thread checking whether a capture device is active and connectable or not.
public class DeviceStateLoader {
    private static final String TAG = "DeviceStateLoader";

    private Context mContext;
    OscClient mOscController;
    private StateLoader mStateLoader;
    private WifiStateReceiver mWifiStateReceiver;
    /**
     * Keeps the receiver registered once per resume and unregistered only after one; StateLoader
     * has its own flag with the same name.
     */
    private boolean mIsActive;
    private DeviceStateListener mDeviceStateListener;

    // current device state
    private String mDeviceName;
    private String mDeviceId;
    private String mStateId;
    private String mSupportedStorage[];

    /**
     * Name, id and fingerprint start empty and the storage list starts null, so the first
     * non-empty values the device reports always differ and are reported.
     */
    public DeviceStateLoader(Context context) {
        mContext = context;
        mOscController = OscClient.getInstance(context);
        mWifiStateReceiver = new WifiStateReceiver(context);
        mDeviceName = "";
        mDeviceId = "";
        mStateId = "";
        mSupportedStorage = null;
    }

    /**
     * A second resume() without a pause() in between is ignored, so the thread and the receiver
     * are never doubled.
     */
    public void resume() {
        if (!mIsActive) {

            mIsActive = true;
            mStateLoader = new StateLoader();
            mStateLoader.start();

            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(mWifiStateReceiver, filter);
        }
    }

    public void pause() {
        if (mIsActive) {
            if (mStateLoader != null) {
                // terminate() only signals the thread; it may still be finishing its current
                // request when pause() returns.
                mStateLoader.terminate();
                mStateLoader = null;
            }
            mIsActive = false;

            mContext.unregisterReceiver(mWifiStateReceiver);
        }
    }

    public void setDeviceStateListener(DeviceStateListener listner) {
        mDeviceStateListener = listner;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getStateId() {
        return mStateId;
    }

    /**
     * False while paused and before the loader's first result, when its connection state is still
     * unknown.
     */
    public boolean isDeviceConnected() {
        return mStateLoader != null ? mStateLoader.isConnected() : false;
    }

    /**
     * Each notifier reads the listener once into a local, so a concurrent
     * setDeviceStateListener(null) cannot clear it between the check and the call.
     */
    private void notifyDeviceConnected() {
        final DeviceStateListener listener = mDeviceStateListener;
        if (listener != null) {
            listener.onDeviceConnected(mDeviceName, mDeviceId);
            Log.d(TAG, "notifyDeviceConnected, name:" + mDeviceName + ", id:" + mDeviceId);
        }
    }

    private void notifyDeviceDisconnected() {
        final DeviceStateListener listener = mDeviceStateListener;
        if (listener != null) {
            listener.onDeviceDisconnected();
            Log.d(TAG, "notifyDeviceDisconnected");
        }
    }

    private void notifyDeviceStateChanged() {
        final DeviceStateListener listener = mDeviceStateListener;
        if (listener != null) {
            listener.onDeviceStateChanged(mStateId);
            Log.d(TAG, "notifyDeviceStateChanged, id:" + mStateId);
        }
    }

    private void notifyDeviceStorageChanged() {
        final DeviceStateListener listener = mDeviceStateListener;
        if (listener != null) {
            listener.onDeviceStorageChanged(mSupportedStorage);
            Log.d(TAG, "notifyDeviceStorageChanged, supported storage:" + mSupportedStorage);
        }
    }

    private void startStateLoaderIfNeeded() {
        if (mStateLoader == null || !mStateLoader.isActive()) {
            mStateLoader = new StateLoader();
            mStateLoader.start();
        }
    }

    private class StateLoader extends Thread {
        /**
         * In seconds: passed as the checkForUpdates timeout and used for the disconnected sleep as
         * 10 * 1000 ms.
         */
        private static final int WAIT_TIMEOUT = 10;
        private volatile boolean mIsActive = true;
        /**
         * Overwritten by the first poll result before it is read.
         */
        private volatile boolean mDirty = true;
        /**
         * False until the first loop pass ends; lets a failed info read on that pass report a
         * disconnection even though a failed poll has already set mIsConnected to false.
         */
        private boolean mHasBeenLoaded = false;
        /**
         * Null means no result yet, so isConnected() reports false until the first pass decides.
         */
        private Boolean mIsConnected = null;
        /**
         * The same holder goes to every checkForUpdates call, and terminate() disconnects it.
         */
        private ConnectionHolder mConnectionHolder = new ConnectionHolder();

        /**
         * Returns true when the fingerprint changed or the poll failed, which makes run() re-read
         * info and storage. A changed fingerprint returns before mIsConnected is set and leaves
         * that to updateDeviceInfo; a null body, or an unchanged or null fingerprint, counts as
         * connected and up to date.
         */
        private boolean checkForUpdates() {
            boolean needUpdate = true;
            try {
                Log.d(TAG, "checkForUpdates, wait for " + WAIT_TIMEOUT + "sec");
                CheckForUpdateResponseBody imageInfo = mOscController.checkForUpdates(
                        mStateId, WAIT_TIMEOUT, mConnectionHolder);
                if (imageInfo != null) {
                    String stateId = imageInfo.getStateFingerprint();
                    Log.i(TAG, "osc, stateId:" + stateId);
                    if (stateId != null && !stateId.equals(mStateId)) {
                        mStateId = stateId;
                        notifyDeviceStateChanged();
                        return needUpdate;
                    }
                }
                mIsConnected = true;
                needUpdate = false;
            } catch (OscApiException ex) {
                onCheckForUpdateException(ex);
            } catch (OscRequestException ex) {
                onCheckForUpdateException(ex);
            }

            return needUpdate;
        }

        private void onCheckForUpdateException(Exception ex) {
            Log.w(TAG, "failed to get for update", ex);
            notifyDeviceDisconnected();
            mIsConnected = false;
            // Clearing the fingerprint makes any fingerprint seen after reconnecting count as a
            // change.
            mStateId = "";
        }


        /**
         * Reports a connection when the name or the id differs from the known ones, or when the
         * device was not known to be connected. A null body still marks the device connected.
         */
        private void updateDeviceInfo() {
            try {
                InfoResponseBody info = mOscController.getInfo();

                if (info != null) {
                    String deviceName = info.getModel();
                    String deviceId = info.getSerialNumber();

                    Log.i(TAG, "osc, deviceName:" + deviceName + ", deviceId:" + deviceId);
                    if (deviceName != null && deviceId != null
                            && (!deviceName.equals(mDeviceName) || !deviceId.equals(mDeviceId))) {
                        mDeviceName = deviceName;
                        mDeviceId = deviceId;
                        notifyDeviceConnected();
                    } else if (mIsConnected == null || !mIsConnected){
                        notifyDeviceConnected();
                    }
                }
                mIsConnected = true;
            } catch (OscApiException ex) {
                onCheckDeviceInfoException(ex);
            } catch (OscRequestException ex) {
                onCheckDeviceInfoException(ex);
            }
        }

        private void onCheckDeviceInfoException(Exception ex) {
            Log.w(TAG, "failed to get osc info", ex);
            // Stays silent only when a disconnection is already known after the first pass; on the
            // first pass a failed poll sets mIsConnected to false, yet this still reports.
            if (mIsConnected == null || mIsConnected || !mHasBeenLoaded){
                notifyDeviceDisconnected();
            }
            mIsConnected = false;
            mStateId = "";
        }

        private void checkStorageState() {
            try {
                Options options
                        = mOscController.getOptions2(
                                new OptionNames().supportedStorage());
                if (options != null) {
                    String[] supportedStorage = options.getSupportedStorage();
                    if(supportedStorage != null) {
                        for (String storage : supportedStorage)
                            Log.i(TAG, "osc, supportedStorage:" + storage);

                        // Only a first list, or a change in the number of storages, is reported; a
                        // list of the same length with other names keeps the old array, and a
                        // failed request keeps it too.
                        if(mSupportedStorage == null
                                || supportedStorage.length != mSupportedStorage.length) {
                            mSupportedStorage = supportedStorage;
                            notifyDeviceStorageChanged();
                        }
                    }
                }
            } catch (OscApiException ex) {
                Log.w(TAG, "failed to get osc options ", ex);
            } catch (OscRequestException ex) {
                Log.w(TAG, "failed to get osc options ", ex);
            }
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND);

            while (mIsActive) {
                // A quiet poll skips the info and storage requests, so a steady device costs one
                // request per pass.
                mDirty = checkForUpdates();

                // mIsActive is checked again because terminate() may have run during the poll.
                if (mDirty && mIsActive) {
                    updateDeviceInfo();
                    checkStorageState();
                }

                mHasBeenLoaded = true;

                // Connected passes go straight into the next poll with no pause; only a known
                // disconnection sleeps, and the sleep ends early on wakeUp() or an interrupt.
                if(mIsConnected != null && !mIsConnected && mIsActive) {
                    synchronized (this) {
                        try {
                            Log.i(TAG, "wait for " + WAIT_TIMEOUT + "sec");
                            wait(WAIT_TIMEOUT * 1000);
                        } catch (InterruptedException ex) {
                            Log.w(TAG, "unexpected interrupt: " + this);
                        }
                    }
                }
            }

            Log.d(TAG, "terminate thread with interrupted:" + this.isInterrupted());
        }

        public void terminate() {
            Log.d(TAG, "interrupt thread to terminate StateLoader");
            mIsActive = false;
            // The flag is cleared first so that the woken thread leaves the loop; the interrupt
            // ends a wait in progress or makes the next wait throw at once.
            this.interrupt();
            mConnectionHolder.disconnect();
        }

        /**
         * Locks the thread object, the same monitor run() waits on, as notifyAll requires.
         */
        public synchronized void wakeUp() {
            notifyAll();
        }

        public boolean isActive() {
            return mIsActive;
        }

        public boolean isConnected() {
            return mIsConnected == null ? false : mIsConnected.booleanValue();
        }
    }


    /**
     * Registered by resume() without a handler, so it runs on the main thread; each branch only
     * wakes a sleeping loader and never changes device state itself.
     */
    private class WifiStateReceiver extends BroadcastReceiver {

        private ConnectivityManager mConnManager = null;

        public WifiStateReceiver(Context context) {
            mConnManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // -1 when the extra is missing, which matches neither waking state.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                Log.d(TAG, "onReceive, wifi state:" + wifiState);
                if (wifiState == WifiManager.WIFI_STATE_ENABLED ||
                        wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    if (mStateLoader != null) {
                        mStateLoader.wakeUp();
                    }
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                // The state is read from ConnectivityManager rather than from the intent; only the
                // connected and disconnected states wake the loader.
                NetworkInfo networkInfo
                        = mConnManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo != null && networkInfo.isAvailable()) {
                    NetworkInfo.State state = networkInfo.getState();
                    Log.d(TAG, "onReceive, network state:" + state);
                    if (state == NetworkInfo.State.CONNECTED ||
                            state == NetworkInfo.State.DISCONNECTED) {
                        if (mStateLoader != null) {
                            mStateLoader.wakeUp();
                        }
                    }
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // For this action only a connected Wi-Fi network wakes the loader.
                NetworkInfo wifiConnecting = mConnManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                Log.d(TAG, "onReceive, wifi connected :" + wifiConnecting);
                if (wifiConnecting != null
                        && wifiConnecting.isConnected()) {
                    if (mStateLoader != null) {
                        mStateLoader.wakeUp();
                    }
                }
            }
        }
    }
}
