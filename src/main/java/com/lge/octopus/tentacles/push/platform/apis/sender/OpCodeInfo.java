/*
 * Holds the most recent push-session state decoded from server frames: opcode, session ID, push
 * frame ID, heartbeat rate, redirect address and message. OpCode.parse writes these fields, and
 * OpCode.compose reads the session ID and frame ID back into outgoing frames. The two meet through
 * the single instance that getInstance returns. Every getter and setter logs the value it returns
 * or stores.
 */
package com.lge.octopus.tentacles.push.platform.apis.sender;

import com.lge.octopus.utils.Logging;

public class OpCodeInfo {
    private static final String TAG = "[Push]OpCodeInfo";
    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static OpCodeInfo sOpCodeInfo = null;
    /**
     * Start values remain until OpCode.parse first stores a server frame; compose sends them as
     * they are before that.
     */
    private int mOpCode = 0;
    private int mHeartbeatRate = 0;
    private String mSessionID = "";
    private int mPushFrameID = 0;
    /**
     * OpCode.parse sets this only from REDIRECT_REQ frames; other frames leave it unchanged.
     */
    private String mAddress = "";
    private String mMessage = "";

    public static OpCodeInfo getInstance() {
        if (sOpCodeInfo == null) {
            sOpCodeInfo = new OpCodeInfo();
        }
        return sOpCodeInfo;
    }

    public String getAddress() {
        Logging.d(TAG, "getAddress(): " + mAddress);
        return mAddress;
    }

    public int getHeartbeatRate() {
        Logging.d(TAG, "getHeartbeatRate(): " + mHeartbeatRate);
        return mHeartbeatRate;
    }

    public String getMessage() {
        Logging.d(TAG, "getMessage(): " + mMessage);
        return mMessage;
    }

    public int getOpCode() {
        Logging.d(TAG, "getOpCode(): " + mOpCode);
        return mOpCode;
    }

    public int getPushFrameID() {
        Logging.d(TAG,"getPushFrameID(): " + mPushFrameID);
        return mPushFrameID;
    }

    public String getSessionID() {
        Logging.d(TAG, "getSessionID(): " + mSessionID);
        return mSessionID;
    }

    public void setAddress(String address) {
        this.mAddress = address;
        Logging.d(TAG, "setAddress(): " + this.mAddress);
    }

    public void setHeartbeatRate(int heartbeatRate) {
        this.mHeartbeatRate = heartbeatRate;
        Logging.d(TAG, "setHeartbeatRate(): " + this.mHeartbeatRate);
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
        Logging.d(TAG, "setMessage(): " + this.mMessage);
    }

    public void setOpCode(int mOpCode) {
        this.mOpCode = mOpCode;
        Logging.d(TAG, "setOpCode(): " + this.mOpCode);
    }

    public void setPushFrameID(int mPushFrameID) {
        this.mPushFrameID = mPushFrameID;
        Logging.d(TAG, "setPushFrameID(): " + this.mPushFrameID);
    }

    public void setSessionID(String mSessionID) {
        this.mSessionID = mSessionID;
        Logging.d(TAG, "setSessionID(): " + this.mSessionID);
    }

    @Override
    public String toString() {
        // OpCode.parse logs this full state after each successful parse.
        return "mOpCode : " + mOpCode + ", mSessionID : " + mSessionID
                + ", mPushFrameID :" + mPushFrameID + ", mHeartbeatRate:" + mHeartbeatRate +
                ", mAddress :" + mAddress + ", mMessage :" + mMessage;
    }
}
