/*
 * Forwards Wi-Fi broadcasts to a callback. A network state change yields its detailed state, and a
 * supplicant state change yields the new state and an error code. getFilter supplies the two
 * actions to register WifiReceiver for.
 */
package com.lge.octopus.tentacles.wifi.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;

public class NetworkMonitor {
    public static final String TAG = "NetworkMonitor";
    public static final String ACTION_WIFI_STATE_CHANGED = WifiManager.NETWORK_STATE_CHANGED_ACTION;
    public static final String ACTION_SUPPLICANT_STATE_CHANGED = WifiManager.SUPPLICANT_STATE_CHANGED_ACTION;
    /**
     * Shared by all callers. Each getFilter call adds both actions to this same instance and
     * returns it.
     */
    private static IntentFilter sFilter = new IntentFilter();

    public static IntentFilter getFilter() {
        sFilter.addAction(ACTION_WIFI_STATE_CHANGED);
        sFilter.addAction(ACTION_SUPPLICANT_STATE_CHANGED);
        return sFilter;
    }


    static public class WifiReceiver extends BroadcastReceiver {
        private IcbNetworkMonitor mIcbNetworkMonitor;
        public WifiReceiver(IcbNetworkMonitor icb){
            mIcbNetworkMonitor = icb;

        }
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any action other than the network state change is handled as a supplicant change.
            // The receiver should therefore be registered only with getFilter's actions.
            if(ACTION_WIFI_STATE_CHANGED.equals(action)) {
                NetworkInfo networkInfo = (NetworkInfo)intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                NetworkInfo.DetailedState state = networkInfo.getDetailedState();

                mIcbNetworkMonitor.updateWifiState(state);

            } else {
                SupplicantState supplicantState = ((SupplicantState)intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE));
                // The value -1 stands in when the broadcast carries no supplicant error extra.
                int errCode = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR,
                        -1);

                mIcbNetworkMonitor.updateSupplicantState(supplicantState,errCode);

            }
        }
    }

    /**
     * Implemented by the Wi-Fi client side to receive the values WifiReceiver extracts.
     */
    public interface IcbNetworkMonitor {
        void updateWifiState(NetworkInfo.DetailedState state);
        void updateSupplicantState(SupplicantState supplicantState ,int errCode);
    }
}
