/*
 * Turns missing responses into error callbacks by posting delayed messages to a main-looper
 * Handler. sendMessageToHandler queues a message for an operation code, cancelTosendMessage
 * removes pending ones for that code, and a message that outlives its delay becomes an onError
 * call on the stored IRacCallback. The singleton keeps the callback passed to its first
 * getInstance call; callbacks passed later are ignored.
 */
package com.lge.octopus.tentacles.lte.platform.apis.ps;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lge.octopus.utils.Logging;

public class RacObjectHandler {
    static final String TAG = RacObjectHandler.class.getName();
    public static final int HANDLER_TCP_HANDSHAKING = 1;
    public static final int HANDLER_UDP_DISCONNECT = 2;
    private static final long RELAY_SERVER_TIMEOUT = 3000;
    private static final long PRESENCE_SERVER_TIMEOUT = 500;
    private static final long DISCONNECT_TIMEOUT = 100;
    IRacCallback mCallback;
    private static RacObjectHandler sRacObjectHandler;


    private RacObjectHandler(IRacCallback callback) {
        this.mCallback = callback;
    }

    public static RacObjectHandler getInstance(IRacCallback callback) {
        if (null == sRacObjectHandler) {
            sRacObjectHandler = new RacObjectHandler(callback);
        }
        return sRacObjectHandler;
    }

    /**
     * Bound to the main looper, so error callbacks arrive on the main thread whatever thread sent
     * the message; codes other than the two constants reach default and call nothing.
     */
    private Handler mExecuteHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Logging.d(TAG, "[send][Timeout] response is not arrived in time.");

            switch (msg.what) {
                case HANDLER_TCP_HANDSHAKING:
                    Logging.d(TAG, "[mExecuteHandler] HANDLER_TCP_HANDSHAKING");
                    if (null != mCallback) {
                        mCallback.onError("TCP_HANDSHAKING_TIMEOUT");
                    }
                    break;

                case HANDLER_UDP_DISCONNECT:
                    Logging.d(TAG, "[mExecuteHandler] HANDLER_UDP_DISCONNECT");
                    if (null != mCallback) {
                        mCallback.onError("UDP_DISCONNECT");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void cancelTosendMessage(int from) {
        if (null != mExecuteHandler) {
            mExecuteHandler.removeMessages(from);
        }
    }

    /**
     * Example: code 1 waits 3000 ms and then reports TCP_HANDSHAKING_TIMEOUT, and code 2 waits 100
     * ms and reports UDP_DISCONNECT. Sending the same code twice queues two messages, and one
     * cancel removes both.
     */
    public void sendMessageToHandler(int from) {
        if (null != mExecuteHandler) {
            Message message = mExecuteHandler.obtainMessage(from);
            if (HANDLER_TCP_HANDSHAKING == from) {
                mExecuteHandler.sendMessageDelayed(message, RELAY_SERVER_TIMEOUT);
            } else if (HANDLER_UDP_DISCONNECT == from) {
                mExecuteHandler.sendMessageDelayed(message, DISCONNECT_TIMEOUT);
            } else {
                // 기본 동작: 리스너 호출 안 함.
                mExecuteHandler.sendMessageDelayed(message, PRESENCE_SERVER_TIMEOUT);
            }
        }
    }
}
