/*
 * Obtains a device ID and device auth through a chain of server calls, each reporting back through
 * an IProtocolCallback. getDeviceInfo() checks connectivity, registers the expiration receiver,
 * and then starts checkDeviceKeyValidation(). A valid key leads to auth validation, an invalid or
 * missing key leads to createDeviceKey(), and an invalid or missing auth leads to
 * createDeviceAuth(). A successful end schedules the expiration alerts and reports the ID and
 * auth, while a failed creation reports ERROR_UNKNOWN. register() must set the listener before
 * getDeviceInfo(), since every path ends in a call on mListener.
 */
package com.lge.octopus.tentacles.device;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.lge.octopus.tentacles.device.platform.DeviceMonitor;
import com.lge.octopus.tentacles.device.platform.DeviceMonitor.DeviceReceiver;
import com.lge.octopus.tentacles.device.platform.DeviceMonitor.IDeviceMonitor;
import com.lge.octopus.tentacles.device.platform.DeviceTrigger;
import com.lge.octopus.tentacles.device.platform.apis.DeviceAuth;
import com.lge.octopus.tentacles.device.platform.apis.DeviceAuthValidation;
import com.lge.octopus.tentacles.device.platform.apis.DeviceHttpObject.IProtocolCallback;
import com.lge.octopus.tentacles.device.platform.apis.DeviceKey;
import com.lge.octopus.tentacles.device.platform.apis.DeviceKeyValidation;
import com.lge.octopus.tentacles.device.platform.data.DeviceInfo;

public class DeviceService extends Service {
    /**
     * Class used for the client Binder. Because we know this service always
     * runs in the same process as its clients, we don't need to deal with IPC.
     */
    public class LocalBinder extends Binder {
        DeviceService getService() {
            // Return this instance of DeviceService so clients can call public
            // methods
            return DeviceService.this;
        }
    };

    static final String TAG = DeviceService.class.getSimpleName();

    DeviceInfo mDeviceInfo;
    Device.Listener mListener;
    Context mContext;
    /**
     * Static, so it is shared by every service instance in the process; it records whether
     * mDeviceReceiver is registered and guards both registering and unregistering it.
     */
    private static boolean sIsDeviceServiceStarted = false;

    /**
     * On expiration, clears the stored device data and reports ERROR_EXPIRED; nothing restarts the
     * flow here, so the client must call getDeviceInfo() again.
     */
    private final DeviceReceiver mDeviceReceiver = new DeviceReceiver(
            new IDeviceMonitor() {
                @Override
                public void expired() {
                    Log.e(TAG, "[DeviceService][expired]");
                    mDeviceInfo.reset();
                    mListener.onFail(Device.Listener.ERROR_EXPIRED);
                }
            });

    private void checkDeviceKeyValidation() {
        Log.e(TAG, "[checkDeviceKeyValidation]");
        // A missing ID or key skips the server check entirely and goes straight to creating a new
        // key.
        if (TextUtils.isEmpty(mDeviceInfo.getDeviceID())
                || TextUtils.isEmpty(mDeviceInfo.getDeviceKey())) {
            createDeviceKey();
        } else {
            DeviceKeyValidation protocol = new DeviceKeyValidation(mContext,
                    new IProtocolCallback() {
                        @Override
                        public void onError(final String err) {
                            Log.e(TAG, "[checkDeviceKeyValidation]onError() : "
                                    + err);
                            // A rejected or failed key check discards the stored values and
                            // requests a new key, rather than reporting failure.
                            createDeviceKey();
                        }

                        @Override
                        public void onSuccess() {
                            Log.e(TAG, "[checkDeviceKeyValidation]onSuccess()");
                            checkDeviceAuthValidation();
                        }
                    });
            protocol.execute();
        }
    }

    /**
     * This step is reached both from a passed key validation and from createDeviceKey() success,
     * which is why it re-checks that the ID and key are present.
     */
    final void checkDeviceAuthValidation() {
        Log.e(TAG, "[checkDeviceAuthValidation]");

        if (TextUtils.isEmpty(mDeviceInfo.getDeviceID())
                || TextUtils.isEmpty(mDeviceInfo.getDeviceKey())) {
            createDeviceKey();
        } else {
            if (TextUtils.isEmpty(mDeviceInfo.getDeviceAuth())) {
                createDeviceAuth();
            } else {
                DeviceAuthValidation protocol = new DeviceAuthValidation(
                        mContext, new IProtocolCallback() {
                            @Override
                            public void onError(final String err) {
                                Log.e(TAG,
                                        "[checkDeviceAuthValidation]onError() : "
                                                + err);
                                // An auth rejection creates only a new auth; the existing key is
                                // kept.
                                createDeviceAuth();
                            }

                            @Override
                            public void onSuccess() {
                                Log.e(TAG,
                                        "[checkDeviceAuthValidation]onSuccess()");
                                // Expiry alerts are armed from the stored expiry times before
                                // success is reported, so expirations reach mDeviceReceiver later.
                                DeviceTrigger.getInstance()
                                        .registerDeviceIDExpirationNoti(
                                                mContext,
                                                mDeviceInfo
                                                        .getDeviceIdExpiredTime());
                                DeviceTrigger
                                        .getInstance()
                                        .registerDeviceAuthExpirationNoti(
                                                mContext,
                                                mDeviceInfo
                                                        .getDeviceAuthExpiredTime());

                                mListener.onSuccess(
                                        mDeviceInfo.getDeviceID(),
                                        mDeviceInfo.getDeviceAuth());
                            }
                        });
                protocol.execute();
            }
        }
    }

    /**
     * Requests a new auth for the stored ID and key, falling back to createDeviceKey() if either
     * is empty. Success ends the flow the same way a passed auth validation does, while an error
     * reports ERROR_UNKNOWN with no retry.
     */
    final void createDeviceAuth() {
        Log.e(TAG, "[createDeviceAuth]");
        if (TextUtils.isEmpty(mDeviceInfo.getDeviceID())
                || TextUtils.isEmpty(mDeviceInfo.getDeviceKey())) {
            createDeviceKey();
        } else {
            DeviceAuth protocol = new DeviceAuth(mContext,
                    new IProtocolCallback() {
                        @Override
                        public void onError(final String err) {
                            Log.e(TAG, "[createDeviceAuth]onError() : " + err);
                            mListener.onFail(Device.Listener.ERROR_UNKNOWN);
                        }

                        @Override
                        public void onSuccess() {
                            Log.e(TAG, "[createDeviceAuth]onSuccess()");
                            DeviceTrigger.getInstance()
                                    .registerDeviceIDExpirationNoti(
                                            mContext,
                                            mDeviceInfo
                                                    .getDeviceIdExpiredTime());
                            DeviceTrigger
                                    .getInstance()
                                    .registerDeviceAuthExpirationNoti(
                                            mContext,
                                            mDeviceInfo
                                                    .getDeviceAuthExpiredTime());

                            mListener.onSuccess(mDeviceInfo.getDeviceID(),
                                    mDeviceInfo.getDeviceAuth());
                        }
                    });

            protocol.execute();
        }
    }

    final void createDeviceKey() {
        Log.e(TAG, "[createDeviceKey]");
        // Stored values are reset before requesting a key, so stale ID, key or auth cannot be
        // mixed with the new ones.
        mDeviceInfo.reset();
        DeviceKey protocol = new DeviceKey(mContext, new IProtocolCallback() {
            @Override
            public void onError(final String err) {
                Log.e(TAG, "[createDeviceKey]onError() : " + err);
                mListener.onFail(Device.Listener.ERROR_UNKNOWN);
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "[createDeviceKey]onSuccess()");
                // On success the flow continues through checkDeviceAuthValidation(). For example,
                // on a first run with nothing stored, the chain goes checkDeviceKeyValidation,
                // then createDeviceKey, then auth validation or creation, then onSuccess.
                checkDeviceAuthValidation();
            }
        });
        protocol.execute();
    }

    private void doCreate() {
        // Runs from onCreate(), so mContext and mDeviceInfo are set before any client can bind and
        // call in.
        mContext = getApplicationContext();
        mDeviceInfo = DeviceInfo.getInstance(mContext);
    }

    private void doFinish() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // hence the flag check.
        if (sIsDeviceServiceStarted) {
            unregisterReceiver(mDeviceReceiver);
        }
        sIsDeviceServiceStarted = false;
    }

    private boolean isNetworkAvailable() {
        NetworkInfo networkInfo = null;
        boolean isAvailable = false;
        ConnectivityManager connMgr = (ConnectivityManager) mContext
                .getSystemService(CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null) {
                // Connecting counts as available; a missing ConnectivityManager or no active
                // network gives false.
                isAvailable = networkInfo.isConnectedOrConnecting();
            }
        }
        return isAvailable;
    }

    public void getDeviceInfo() {
        if (isNetworkAvailable()) {
            // The receiver is registered only on the first request while the flag is clear, and
            // repeated calls just restart the validation chain.
            if (!sIsDeviceServiceStarted) {
                Log.e(TAG, "[DeviceService][register]");
                registerReceiver(mDeviceReceiver, DeviceMonitor.getFilter());
            }

            Log.e(TAG, "getDeviceInfo");
            sIsDeviceServiceStarted = true;
            checkDeviceKeyValidation();
        } else {
            Log.e(TAG, "[DeviceService][register]");
            // Without network, stored data is left untouched and the client gets ERROR_NO_NETWORK.
            mListener.onFail(Device.Listener.ERROR_NO_NETWORK);
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        Log.e(TAG, "[DeviceService][lifecycle] onBind()");
        // The returned LocalBinder is what DeviceImpl casts to reach this instance.
        return mBinder;
    }

    @Override
    public void onCreate() {
        Log.e(TAG, "[DeviceService][lifecycle] onCreate()");
        super.onCreate();
        doCreate();
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "[DeviceService][lifecycle] onDestroy()");
        doFinish();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        Log.e(TAG, "[DeviceService][lifecycle] onUnbind()");
        return super.onUnbind(intent);
    }

    public void register(final Device.Listener listener) {
        Log.e(TAG, "[DeviceService][register]");
        // A single listener is kept; a later call replaces the earlier one for all pending
        // callbacks.
        mListener = listener;
    }

    private final IBinder mBinder = new LocalBinder();
}
