/*
 * Mutable holder for one peer's connection data: client, private and public addresses and ports,
 * NAT type, secret key and session id and status. Every setter logs what it stored, except
 * setSecretKey, which logs only its tag. Of the getters, only the NAT type, session id and session
 * status ones log their value, and getSecretKey logs just its tag.
 */
package com.lge.octopus.tentacles.lte.platform.data;

import com.lge.octopus.utils.Logging;

public class PeerInfo {
    private static final String TAG = "[Rac]PeerInfo";

    /**
     * Every field starts at the Java default, 0 for ports and null for strings, until its setter
     * is called. Nothing here checks ranges or nulls.
     */
    private int mClientPort;
    private String mNatType;
    private String mPrivateIp;
    private int mPrivatePort;
    private String mPublicIp;
    private int mPublicPort;
    private String mSecretKey;
    private String mSessionId;
    private String mSessionStatus;

    /**
     * Returns without logging, as the IP and port getters below do.
     */
    public int getClientPort() {
        return mClientPort;
    }

    public String getNatType() {
        Logging.d(TAG, "[getNatType]" + mNatType);
        return mNatType;
    }

    public String getPrivateIp() {
        return mPrivateIp;
    }

    public int getPrivatePort() {
        return mPrivatePort;
    }

    public String getPublicIp() {
        return mPublicIp;
    }

    public int getPublicPort() {
        return mPublicPort;
    }

    /**
     * The key value itself is never written to the log, here or in setSecretKey.
     */
    public String getSecretKey() {
        Logging.d(TAG, "[getSecretKey]");
        return mSecretKey;
    }

    public String getSessionId() {
        Logging.d(TAG, "[getSessionId]" + mSessionId);
        return mSessionId;
    }

    public String getSessionStatus() {
        Logging.d(TAG, "[getSessionStatus]" + mSessionStatus);
        return mSessionStatus;
    }

    public void setClientPort(int aClientPort) {
        mClientPort = aClientPort;
        Logging.d(TAG, "[setClientPort]" + mClientPort);
    }

    public void setNatType(String aNatType) {
        mNatType = aNatType;
        Logging.d(TAG, "[setNatType]" + mNatType);
    }

    public void setPrivateIp(String aPrivateIp) {
        mPrivateIp = aPrivateIp;
        Logging.d(TAG, "[setPrivateIp]" + aPrivateIp);
    }

    public void setPrivatePort(int aPrivatePort) {
        mPrivatePort = aPrivatePort;
        Logging.d(TAG, "[setPrivatePort]" + mPrivatePort);
    }

    public void setPublicIp(String aPublicIp) {
        mPublicIp = aPublicIp;
        Logging.d(TAG, "[setPublicIp]" + mPublicIp);
    }

    public void setPublicPort(int aPublicPort) {
        mPublicPort = aPublicPort;
        Logging.d(TAG, "[setPublicPort]" + mPublicPort);
    }

    public void setSecretKey(String aSecretKey) {
        mSecretKey = aSecretKey;
        Logging.d(TAG, "[setSecretKey]");
    }

    public void setSessionId(String aSessionId) {
        mSessionId = aSessionId;
        Logging.d(TAG, "[setSessionId]" + mSessionId);
    }

    public void setSessionStatus(String aSessionStatus) {
        mSessionStatus = aSessionStatus;
        Logging.d(TAG, "[setSessionStatus]" + mSessionStatus);
    }
}
