/*
 * Watches connectivity-change broadcasts and tells a callback to disconnect once no network is
 * connected or connecting. A caller registers a RacReceiver with the filter from getFilter. Each
 * RacReceiver constructor overwrites one static callback field, so every receiver calls whichever
 * callback was passed most recently.
 */
package com.lge.octopus.tentacles.lte.platform.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lge.octopus.tentacles.lte.platform.util.NetworkUtils;
import com.lge.octopus.utils.Logging;

public class NetworkMonitor {

    private static final String TAG = "[Rac]NetworkMonitor";

    private static final String ACTION_NETWORK_STATE_CHANGED = "android.net.conn.CONNECTIVITY_CHANGE";

    private static IntentFilter sFilter = new IntentFilter();

    /**
     * Adds the action to the single shared static filter on every call and returns that same
     * instance, not a fresh filter.
     */
    public static IntentFilter getFilter() {
        sFilter.addAction(ACTION_NETWORK_STATE_CHANGED);
        return sFilter;
    }

    public interface IRacMonitor {
        void disconnect();
    }

    /**
     * Shared by all RacReceiver instances and set only by the constructor, so onReceive relies on
     * a receiver having been built first.
     */
    static IRacMonitor sRacMonitor;

    public static class RacReceiver extends BroadcastReceiver {
        public RacReceiver(IRacMonitor iProxy) {
            sRacMonitor = iProxy;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logging.e(TAG, "[RacReceiver][onReceive]action = " + action);
            if (ACTION_NETWORK_STATE_CHANGED.equals(action)) {
                // Disconnects only when isNetworkAvailable reports neither connected nor
                // connecting; a network that is still coming up does not trigger it.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    sRacMonitor.disconnect();
                }
            } else {
                Logging.e(TAG, "[RacReceiver]not related action.");
            }
        }
    }
}
