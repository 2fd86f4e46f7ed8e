/*
 * Declares the sending side of push: register an app ID, send a notification of a message type to
 * a target receiver ID, and get the message string for a PushMsgType. Results go to a Listener,
 * whose error codes start from 40: 41, 42, 43, 49 and 50. Its PushMsgType is its own type,
 * separate from PushAgent's.
 */
package com.lge.octopus.tentacles.push;

public interface PushRequester {
    int PUSH_REQUESTER_ERROR_BASE = 40;
    enum PushStatus{
        succeeded,
        waiting,
        sending,
        busy,
    }
    enum PushMsgType{
        connect,
        disconnect,
        delete,
    }
    interface Listener {
        int ERROR_INVALID_ID = PUSH_REQUESTER_ERROR_BASE + 1;
        int ERROR_NO_NETWORK = PUSH_REQUESTER_ERROR_BASE + 2;
        int ERROR_MSG_UN_REACHED = PUSH_REQUESTER_ERROR_BASE + 3;
        int ERROR_SERVER_BUSY   = PUSH_REQUESTER_ERROR_BASE + 10;
        int ERROR_UNKNOWN = PUSH_REQUESTER_ERROR_BASE + 9;

        void onSuccess(PushMsgType statusCode);
        void onFail(int errorMessage);
    }

    void register(String appId);

    void sendNotification(String targetReceiverID, String messageType);

    String getPushMessage(PushMsgType msgType);

}
