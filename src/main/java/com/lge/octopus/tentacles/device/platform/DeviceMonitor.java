/*
 * Turns the two expiry broadcasts into a single expired() callback. getFilter supplies the filter
 * used to register a DeviceReceiver, and each receiver forwards a matching broadcast to the
 * listener held in the shared static field.
 */
package com.lge.octopus.tentacles.device.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class DeviceMonitor {
    private static final String TAG = "[Device]Receiver";
    
    public static final String ACTION_DEVICE_ID_EXPIRED = "com.lge.octopus.tentacles.device.DEVICE_ID_EXPIRED";
    public static final String ACTION_DEVICE_AUTH_EXPIRED = "com.lge.octopus.tentacles.device.DEVICE_AUTH_EXPIRED";
    
    public interface IDeviceMonitor{
        
        void expired();
    }
    
    /**
     * Shared by every DeviceReceiver, so constructing a new receiver replaces the listener that
     * all existing receivers call.
     */
    static IDeviceMonitor sDeviceMonitor;
    
    private static IntentFilter sFilter = new IntentFilter();
    
    public static IntentFilter getFilter(){
        sFilter.addAction(ACTION_DEVICE_ID_EXPIRED);
        sFilter.addAction(ACTION_DEVICE_AUTH_EXPIRED);
        return sFilter;
    }
    
    public static class DeviceReceiver extends BroadcastReceiver {   

        public DeviceReceiver(IDeviceMonitor deviceMonitor){
            sDeviceMonitor = deviceMonitor;
        }
        
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e(TAG, "[DeviceReceiver][onReceive]action = " + action );
            // Both expiry actions lead to the same expired() call, so the listener cannot tell
            // which credential ran out.
            if(ACTION_DEVICE_ID_EXPIRED.equals(action) || ACTION_DEVICE_AUTH_EXPIRED.equals(action)){
                sDeviceMonitor.expired();
            }else{
                Log.e(TAG, "[DeviceReceiver]not related action." );
            }
        }

    }
}
