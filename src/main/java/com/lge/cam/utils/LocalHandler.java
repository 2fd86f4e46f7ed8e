/*
 * A Handler that passes each message on to an IHandleMessage listener held only through a weak
 * reference, so queued messages do not keep that listener alive. Once the listener is collected,
 * later messages are dropped without effect.
 */
package com.lge.cam.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class LocalHandler extends Handler {
    private final WeakReference<IHandleMessage> mHandler;

    public static final int SCANNER_BLE_START_SCAN = 100;
    public static final int MAIN_WIFI_GET_STATE = 200;
    public static final int MAIN_ENABLE_ONPRESSBACK = 201;
    public static final int CONNECTION_DISABLE_WIFI_CONNECTION = 300;
    public static final int CONNECTION_REMOVE_WIFI_CONNECTION_MSG = 301;

    public interface IHandleMessage {

        void handleMessage(Message msg);
    }

    public LocalHandler(IHandleMessage handler) {
        // The no-argument Handler constructor binds to the looper of the thread that creates this
        // object.
        mHandler = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        localHandleMessage(msg);
    }

    private void localHandleMessage(Message msg) {
        // Returns null after the listener has been garbage collected.
        IHandleMessage handler = mHandler.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }
}
