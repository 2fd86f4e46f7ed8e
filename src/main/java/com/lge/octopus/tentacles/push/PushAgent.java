/*
 * Declares the receiving side of push: set an app key, get a receiver ID for a device's ID and
 * auth, and connect or disconnect. Results go to a Listener, whose error codes are PUSH_ERROR_BASE
 * plus an offset: 31, 32 and 39.
 */
package com.lge.octopus.tentacles.push;

public interface PushAgent {

    int PUSH_ERROR_BASE = 30;

    enum PushMsgType {
        connect,
        disconnect,
        delete,
    }

    interface Listener {
        int ERROR_EXPIRED = PUSH_ERROR_BASE + 1;
        int ERROR_NO_NETWORK = PUSH_ERROR_BASE + 2;
        int ERROR_UNKNOWN = PUSH_ERROR_BASE + 9;

        void onSuccess(String receiverId);
        void onFail(int errorMessage);
        void onReceiveMessage(PushMsgType type);
    }

    void register(String appKey);

    void getReceiverID(String deviceId, String deviceAuth);

    void connect();
    boolean isConnected();
    void disconnect();

    void initialize();
    void finish();
}
