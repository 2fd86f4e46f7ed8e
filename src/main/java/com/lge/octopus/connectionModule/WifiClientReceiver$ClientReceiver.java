package com.lge.octopus.connectionModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WifiClientReceiver$ClientReceiver extends BroadcastReceiver
{

    public WifiClientReceiver$ClientReceiver(WifiClientReceiver$IcbClientReceiver sIcbClientReceiver)
    {
        this.sIcbClientReceiver = sIcbClientReceiver;
    }

    public void onReceive(Context context, Intent intent)
    {
        // A missing result extra reads as 2, which both handlers report as error 3. The SSID extra
        // may be null.
        int result = intent.getIntExtra("com.lge.octopus.tentacles.wifi.EXTRA_RESULT", 2);
        String ssid = intent.getStringExtra("com.lge.octopus.tentacles.wifi.EXTRA_RESULT_SSID");
        sIcbClientReceiver.processWifiResult(result, ssid);
    }

    private final WifiClientReceiver$IcbClientReceiver sIcbClientReceiver;
}
