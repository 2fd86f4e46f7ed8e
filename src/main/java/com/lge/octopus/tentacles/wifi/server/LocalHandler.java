/*
 * Forwards each message delivered on this Handler's looper to a target that is held only through a
 * weak reference, so the handler never keeps that target alive; once the target is collected,
 * messages are dropped.
 */
package com.lge.octopus.tentacles.wifi.server;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class LocalHandler extends Handler {

    public static final int WIFI_SOFT_AP_ON_CHECK = 0;

    public static final int WIFI_SOFT_AP_TIMEOUT = 3000;

    private final WeakReference<IHandleMessage> mHandler;


    public LocalHandler(IHandleMessage handler) {
        super();
        mHandler = new WeakReference<IHandleMessage>(handler);
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The referent is cast to WifiServer, so the object passed to the constructor must be one.
        WifiServer server = (WifiServer) mHandler.get();
        if (server != null) {
            server.handleMessage(msg);
        }
    }

    public interface IHandleMessage {
        public void handleMessage(Message msg);
    }

}
