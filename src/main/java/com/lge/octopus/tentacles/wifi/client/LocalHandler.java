/*
 * Passes each message on to the WifiClientService it wraps, holding it weakly so queued messages
 * don't keep the service alive. The constants below are the Message.what codes for Wi-Fi client
 * events.
 */
package com.lge.octopus.tentacles.wifi.client;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class LocalHandler extends Handler {
    /**
     * The codes are distinct multiples of ten. WIFI_CONNECTED shares the value 10 with the BLE
     * handler's LE_CONNECT_TIMEOUT, so each code has meaning only to its own handler's target.
     */
    public static final int WIFI_CONNECTED = 10;
    public static final int WIFI_CONNECT_FAIL = 20;
    public static final int WIFI_CONNECTED_CHECK = 30;
    public static final int WIFI_CONNECT_NEW_AP = 40;
    public static final int WIFI_RECONNECT = 50;
    public static final int WIFI_CONNECT_TIMEOUT = 60;

    private final WeakReference<IHandleMessage> mHandler;

    public LocalHandler(IHandleMessage object) {
        mHandler = new WeakReference<>(object);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Once the service has been collected, the message is dropped without any effect.
        WifiClientService wifiClientService = (WifiClientService) mHandler.get();
        if (wifiClientService != null) {
            wifiClientService.handleMessage(msg);
        }
    }

    public interface IHandleMessage {
        void handleMessage(Message msg);
    }
}
