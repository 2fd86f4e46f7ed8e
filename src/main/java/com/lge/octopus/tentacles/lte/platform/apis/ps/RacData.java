/*
 * Holds process-wide RAC session state in one lazily created instance: connection type, command
 * and type bytes, and connecting, check-only and mobile flags. Values are written through setters
 * and read back through getters, most of which log what they return. Nothing here checks values;
 * each field simply holds the last one set.
 */
package com.lge.octopus.tentacles.lte.platform.apis.ps;

import com.lge.octopus.utils.Logging;

public class RacData {
    private static final String TAG = "[Rac]Data";
    private static RacData sRacData = null;
    private ConnectionType mConnectionType = ConnectionType.none;
    private byte mRacCommand;
    private byte mRacType;
    private boolean mOnConnecting;
    private boolean mIsConnectionCheckOnly;
    private boolean mIsMobile;

    public enum ConnectionType {
        none, direct, relay
    }

    private RacData() {
    }

    /**
     * The instance is built on the first call and the same one is returned afterwards, so all
     * callers share these fields.
     */
    public static RacData getInstance() {
        if (null == sRacData) {
            sRacData = new RacData();
        }
        return sRacData;
    }

    public ConnectionType getConnectionType() {
        Logging.d(TAG, "[getConnectionType] " + mConnectionType);
        return mConnectionType;
    }

    public byte getRacCommand() {
        Logging.d(TAG, "[getRacCommand] " + mRacCommand);
        return mRacCommand;
    }

    public byte getRacType() {
        Logging.d(TAG, "[getRacType] " + mRacType);
        return this.mRacType;
    }

    public boolean isConnectionCheckOnly() {
        Logging.d(TAG, "[isConnectionCheckOnly] " + mIsConnectionCheckOnly);
        return mIsConnectionCheckOnly;
    }

    /**
     * RelayManager reads this: when false, a peer ping request marks the relay connected and arms
     * a 70 s check, and a relay disconnect cancels that check.
     */
    public boolean isMobile() {
        return mIsMobile;
    }

    public boolean isOnConnecting() {
        Logging.d(TAG, "[isOnConnecting] " + mOnConnecting);
        return mOnConnecting;
    }

    /**
     * Clears only the connecting flag and connection type; the command bytes and the check-only
     * and mobile flags keep their values.
     */
    public void reset() {
        Logging.d(TAG, "[reset] ");
        mOnConnecting = false;
        mConnectionType = ConnectionType.none;
    }

    public void setConnectionCheckOnly(boolean mIsConnectionCheckOnly) {
        this.mIsConnectionCheckOnly = mIsConnectionCheckOnly;
        Logging.d(TAG, "[setConnectionCheckOnly] " + this.mIsConnectionCheckOnly);
    }

    public void setConnectionType(ConnectionType mConnectionType) {
        this.mConnectionType = mConnectionType;
        Logging.d(TAG, "[setConnectionType] " + this.mConnectionType);
    }

    public void setMobile(boolean mIsMobile) {
        this.mIsMobile = mIsMobile;
        Logging.d(TAG, "[setIsMobile] " + mIsMobile);
    }

    public void setOnConnecting(boolean mOnConnecting) {
        this.mOnConnecting = mOnConnecting;
        Logging.d(TAG, "[setOnConnecting] " + mOnConnecting);
    }

    public void setRacCommand(byte mRacCommand, byte mRacType) {
        this.mRacCommand = mRacCommand;
        this.mRacType = mRacType;
        Logging.d(TAG, "[setRacCommand] " + this.mRacCommand + ", " + this.mRacType);
    }
}
