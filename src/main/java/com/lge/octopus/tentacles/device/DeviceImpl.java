/*
 * Binds to the in-process DeviceService and forwards the caller's listener and device-info
 * requests to it. initialize() starts the bind, and the service reference exists only after
 * onServiceConnected runs. At that point the listener is handed over and, if a request is pending,
 * the device-info flow starts, so a getDeviceInfo() made before the bind completes is deferred
 * rather than lost. finish() unbinds and drops the reference.
 */
package com.lge.octopus.tentacles.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.lge.octopus.tentacles.device.platform.data.DeviceInfo;
import com.lge.octopus.tentacles.device.platform.data.DeviceServerInfo;

public class DeviceImpl implements Device {
    private static final String TAG = "[Device]" + DeviceImpl.class.getSimpleName();

    private Context mContext;
    DeviceService mDeviceService;
    Device.Listener mListener;
    /**
     * Starts true, so the first connection fetches device info even if getDeviceInfo() was never
     * called.
     */
    boolean mNeedToGetDeviceService = true;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            Log.e(TAG, "[onServiceConnected]name = " + name + ", mNeedToGetDeviceService = "
                    + mNeedToGetDeviceService);
            try {
                // The binder is cast to LocalBinder; any exception here or in the calls below is
                // only printed, leaving the request unserved.
                mDeviceService = ((DeviceService.LocalBinder) service).getService();
                mDeviceService.register(mListener);
                if (mNeedToGetDeviceService) {
                    mDeviceService.getDeviceInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            Log.e(TAG, "[onServiceDisconnected]name = " + name);
            // Clearing the reference makes later getDeviceInfo() calls defer to the next
            // connection instead of calling a dead service.
            mDeviceService = null;
        }
    };

    public DeviceImpl(final Context context, final Device.Listener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public void finish() {
        Log.e(TAG, "[finish]");
        mContext.unbindService(mServiceConnection);
        mDeviceService = null;
    }

    @Override
    public void getDeviceInfo() {
        // Runs now if bound and clears the pending flag; otherwise sets it so onServiceConnected
        // makes the call.
        if (mDeviceService != null) {
            mDeviceService.getDeviceInfo();
            mNeedToGetDeviceService = false;
        } else {
            mNeedToGetDeviceService = true;
            Log.e(TAG, "[getDeviceInfo]mDeviceService is NULL");
        }
    }

    @Override
    public void initialize() {
        Log.e(TAG, "[initialize]");
        Intent intent = new Intent(mContext, DeviceService.class);
        mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void register(final String appKey, final String deviceType) {
        // The app key and device type go into shared singletons even before binding, and the
        // listener is registered again on connect anyway.
        DeviceServerInfo.getInstance().setAppKey(appKey);
        DeviceInfo.getInstance(mContext).setDeviceType(deviceType);
        if (mDeviceService != null) {
            mDeviceService.register(mListener);
        } else {
            Log.e(TAG, "[register]mDeviceService is NULL");
        }
        Log.d(TAG, "[register]" + appKey);
    }
}
