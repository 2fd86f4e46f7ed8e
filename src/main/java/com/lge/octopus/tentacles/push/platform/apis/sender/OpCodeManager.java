/*
 * Runs a push session over a websocket. connect builds an https URL from the push sender server
 * and passes the connection mWebsocketCallback; once connected, the callback sends an init-session
 * op code and then tells the caller it succeeded. Each incoming text is parsed into an op code and
 * dispatched by executeOpCode, which passes notification messages on, replies with a return-OK,
 * starts or stops network polling through PushTrigger, redirects to another host, or reports
 * errors to the IOpCodeCallback. keepAlive either pings the live connection or reconnects.
 */
package com.lge.octopus.tentacles.push.platform.apis.sender;

import android.content.Context;
import android.net.Uri;

import com.lge.octopus.tentacles.push.platform.PushTrigger;
import com.lge.octopus.utils.Logging;
import com.lge.octopus.utils.ServerInfo;

public class OpCodeManager {

    private static final String TAG = "[Push]OpCodeManager";

    private OpCodeInfo mOpCodeInfo = OpCodeInfo.getInstance();
    private OpCodeConnection mWebSocketConnection = OpCodeConnection.getInstance();

    /**
     * Every callback path calls this without a null check, so the constructor must be given a
     * non-null callback.
     */
    IOpCodeCallback mCallback = null;

    public OpCodeManager(Context mContext, IOpCodeCallback mCallback) {
        this.mContext = mContext;
        this.mCallback = mCallback;
    }

    Context mContext;

    /**
     * This one callback is passed to every connect, including redirects, so a redirected session
     * is handled exactly like the first one.
     */
    private OpCodeConnection.IConnectionCallback mWebsocketCallback =
            new OpCodeConnection.IConnectionCallback() {

                @Override
                public void onSuccess() {
                    Logging.e(TAG, "push websocket connected try to OPCODE_INIT_SESSION");
                    // The init-session op code is sent before the caller's onSuccess runs, so the
                    // server gets the session request first.
                    sendOpCode(OpCode.OPCODE_INIT_SESSION);
                    mCallback.onSuccess();
                }

                @Override
                public void onReceiveMessage(String msg) {
                    receiveOpCode(msg);
                }

                @Override
                public void onError(String error) {
                    mCallback.onError(OpCode.OPCODE_ERROR_WEBSOCKET_ERROR);
                    // A websocket error also stops polling, so no heartbeat keeps firing on a
                    // broken connection.
                    PushTrigger.getInstance().stopScheduleNetworkPolling(mContext);
                }
            };

    private void executeOpCode(int opcode) {
        Logging.e(TAG, "[executeOpCode]code = " + opcode);
        switch (opcode) {
            case OpCode.OPCODE_SEND_NOTI_MSG:
                // The message is read from mOpCodeInfo, not from the parsed OpCode object, and
                // return-OK is sent only after the caller has received it.
                mCallback.onReceiveMessage(mOpCodeInfo.getMessage());
                sendOpCode(OpCode.OPCODE_RETURN_OK);
                break;
            case OpCode.OPCODE_SET_HEARTBEAT_RATE:
                // The heartbeat rate is passed straight to startScheduleNetworkPolling; in this
                // class, polling is started only here.
                int currentHeartbeat = mOpCodeInfo.getHeartbeatRate();
                if (currentHeartbeat == 0) {
                    mCallback.onError(OpCode.OPCODE_ERROR_UNKNOWN_ERROR);
                }
                sendOpCode(OpCode.OPCODE_RETURN_OK);
                PushTrigger.getInstance().startScheduleNetworkPolling(mContext, currentHeartbeat);
                break;
            // The redirect closes the session on the current connection and reconnects to the new
            // address. Polling then stops until the new server sends another heartbeat-rate op
            // code.
            case OpCode.OPCODE_REDIRECT_REQ:
                redirect(mOpCodeInfo.getAddress());
                PushTrigger.getInstance().stopScheduleNetworkPolling(mContext);
                break;
            case OpCode.OPCODE_ERROR_INTERNAL_UNKNOWN:
            case OpCode.OPCODE_ERROR_INVALID_PUSHFRAME_FORMAT:
            case OpCode.OPCODE_ERROR_NO_SESSION_ALLOC:
            case OpCode.OPCODE_ERROR_EXPIRED_SESSION:
            case OpCode.OPCODE_ERROR_INVALID_DEVICE_ID:
            case OpCode.OPCODE_ERROR_INVALID_DEVICE_AUTH:
            case OpCode.OPCODE_ERROR_INVALID_NETWORK_TYPE:
            case OpCode.OPCODE_ERROR_EXTERNAL_DEPENDENCY:
                mCallback.onError(opcode);
                PushTrigger.getInstance().stopScheduleNetworkPolling(mContext);
                break;
            case OpCode.OPCODE_RETURN_OK:
                // do nothing
                // normal response
                break;
            // Any code not listed above is reported as an unknown error.
            default:
                mCallback.onError(OpCode.OPCODE_ERROR_UNKNOWN_ERROR);
                PushTrigger.getInstance().stopScheduleNetworkPolling(mContext);
                break;
        }
    }

    /**
     * A new OpCode is created for each incoming message.
     */
    final void receiveOpCode(String msg) {
        OpCode opCode = new OpCode(mContext);
        opCode.parse(msg);
        executeOpCode(opCode.getOpCode());
    }

    private void redirect(String address) {
        sendOpCode(OpCode.OPCODE_CLOSE_SESSION);
        // The address is wrapped with the https scheme and the /websocket path, the same form
        // connect uses.
        Uri uri = Uri.parse("https://" + address + "/websocket");
        mWebSocketConnection.connect(mContext, uri, mWebsocketCallback);
    }

    /**
     * The connection state is not checked here. keepAlive is the caller that checks it first.
     */
    final void sendOpCode(int opcode) {
        OpCode opCode = new OpCode(mContext, opcode);
        String msg = opCode.compose();
        mWebSocketConnection.send(msg);
    }

    public void connect() {
        if (mWebSocketConnection != null) {
            Uri url = Uri.parse("https://"
                    + ServerInfo.getInstance().getPushSenderServer(mContext)
                    + "/websocket");
            mWebSocketConnection.connect(mContext, url, mWebsocketCallback);
            Logging.i(TAG, "[connect]url = " + url);
        }
    }

    public void disconnect() {
        if (mWebSocketConnection != null) {
            mWebSocketConnection.disconnect();
            Logging.i(TAG, "[disconnect]");
        }
    }

    public boolean isConnected() {
        if (mWebSocketConnection != null) {
            Logging.i(TAG, "[isConnected]");
            return mWebSocketConnection.isConnected();
        }
        return false;
    }

    public void keepAlive() {
        Logging.i(TAG, "[keepAlive]");
        if (mWebSocketConnection.isConnected()) {
            sendOpCode(OpCode.OPCODE_IS_ALIVE);
        } else {
            connect();
        }
    }
}
