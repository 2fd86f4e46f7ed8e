/*
 * Routes the keep-alive and receiver-ID-expiry broadcasts, which PushTrigger schedules through
 * alarms, to an IPushMonitor listener. Constructing a PushReceiver stores its listener in the
 * static sPushMonitor. The most recently constructed receiver's listener therefore serves every
 * PushReceiver, and one must be constructed before any broadcast arrives.
 */
package com.lge.octopus.tentacles.push.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lge.octopus.tentacles.push.platform.data.ReceiverIdInfo;
import com.lge.octopus.tentacles.push.platform.util.NetworkUtils;
import com.lge.octopus.utils.Logging;

public class PushMonitor {
    private static final String TAG = "[Push]Receiver";
    static IPushMonitor sPushMonitor;
    
    public static final String ACTION_SEND_IS_ALIVE = "com.lge.octopus.tentacles.push.SEND_IS_ALIVE";
    public static final String ACTION_RECEIVERID_EXPIRED = "com.lge.octopus.tentacles.push.RECEIVER_ID_EXPIRED";
    public static final String ACTION_NETWORK_STATE_CHANGED = "android.net.conn.CONNECTIVITY_CHANGE";
    
    private static IntentFilter sFilter = new IntentFilter();
    
    /**
     * Adds the three actions to one shared filter and returns it, for registering a PushReceiver.
     */
    public static IntentFilter getFilter() {
        sFilter.addAction(ACTION_SEND_IS_ALIVE);
        sFilter.addAction(ACTION_RECEIVERID_EXPIRED);
        sFilter.addAction(ACTION_NETWORK_STATE_CHANGED);        
        
        return sFilter;
    }

    public interface IPushMonitor {
        public void ping();
        public void expired();
        public void connect();
    }

    public static class PushReceiver extends BroadcastReceiver {

        public PushReceiver(IPushMonitor listener) {
            PushMonitor.sPushMonitor = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
                    
            String action = intent.getAction();
            Logging.e(TAG, "[PushReceiver][onReceive]action = " + action);
            
            // The constant is the receiver of equals, so an intent without an action falls through
            // to the logging branch.
            if (PushMonitor.ACTION_SEND_IS_ALIVE.equals(action)) {
                PushMonitor.sPushMonitor.ping();
            } else if (PushMonitor.ACTION_RECEIVERID_EXPIRED.equals(action)) {
                // The stored receiver ID is reset before expired() runs, so the listener already
                // sees it cleared.
                ReceiverIdInfo.getInstance(context).resetReceiverID();
                PushMonitor.sPushMonitor.expired();            
            } else if (PushMonitor.ACTION_NETWORK_STATE_CHANGED.equals(action)) {
                if (NetworkUtils.isNetworkReconnected(context)) {
                }
            } else {
                Logging.e(TAG, "[PushReceiver]" + "not related action.");
            }
        }
    }
}
