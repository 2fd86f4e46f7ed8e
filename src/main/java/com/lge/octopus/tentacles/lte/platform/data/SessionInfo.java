/*
 * Process-wide singleton holding the current session's in-memory state: device and user
 * identifiers, a server IP and port, UDP and TCP relay endpoints and ids, source and destination
 * PeerInfo, a recommend type and a return-data byte array. Four values — server IP, server port,
 * secret key and session key — can also be written to a private SharedPreferences file by the
 * backup methods and read back by the restore methods. The two stores are independent: setPsIp
 * does not persist anything, and restorePsIp does not update the field that getPsIp returns.
 */
package com.lge.octopus.tentacles.lte.platform.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.lge.octopus.utils.Logging;

public class SessionInfo {
    private static final String TAG = "[Rac]SessionInfo";
    /**
     * Name of the private preferences file; the four keys below are the only entries this class
     * writes to it.
     */
    private static final String SESSION_INFO = "session_info";
    private static final String PREF_SECRET_KEY = "secret_key";
    private static final String PREF_SESSION_KEY = "session_key";
    private static final String PREF_PS_IP = "ps_ip";
    private static final String PREF_PS_PORT = "ps_port";

    private String mDeviceAuth;
    private String mDeviceId;
    private int mErrorCode;

    private String mUserSession;
    private String mUserNo;

    private int mPsPort;
    private String mPsIp;

    /**
     * Starts as "NONE", the enum constant's name. Later values are plain strings and are not
     * checked against RECOMMEND_TYPE.
     */
    private String mRecommendType = RECOMMEND_TYPE.NONE.toString();
    private String mRemoteDeviceId;

    /**
     * Both start as empty PeerInfo objects, so their getters return a usable object unless a
     * setter replaces it.
     */
    private PeerInfo mSourceInfo = new PeerInfo();
    private PeerInfo mDestInfo = new PeerInfo();

    private int mUdpRsPort;
    private String mUdpRsIp;
    private int mUdpRelayId;

    private int mTcpRsPort;
    private String mTcpRsIp;
    private int mTcpRelayId;

    private static SessionInfo sSessionInfo = null;
    private SharedPreferences mShared;
    private SharedPreferences.Editor mEdit;
    /**
     * Defaults to twenty zero bytes. Both getReturnData and setReturnData read elements 0 and 1
     * for logging, so any array stored here must hold at least two bytes or those calls throw.
     */
    private byte[] mReturnData = new byte[20];

    /**
     * Only the Context passed on the first call is used; later arguments are ignored.
     */
    public static SessionInfo getInstance(Context context) {
        if (sSessionInfo == null) {
            sSessionInfo = new SessionInfo(context);
        }

        return sSessionInfo;
    }

    private SessionInfo(Context context){
        // A freshly built instance always has mShared null here, so the file is always opened. The
        // single Editor is kept and reused by every backup method.
        if (mShared == null) {
            mShared = context.getSharedPreferences(SESSION_INFO, Context.MODE_PRIVATE);
            mEdit = mShared.edit();
        }
    }

    public void backupPsIp(String aPsIp) {
        Logging.d(TAG,"[backupPsIp]" + aPsIp);
        // commit() writes synchronously and returns a success flag, which the backup methods
        // ignore.
        mEdit.putString(PREF_PS_IP, aPsIp).commit();
    }

    public void backupPsPort(int aPsPort) {
        Logging.d(TAG,"[backupPsPort]"+aPsPort);
        mEdit.putInt(PREF_PS_PORT, aPsPort).commit();
    }

    public void backupSecretKey(String aSecretKey) {
        Logging.d(TAG,"[backupSecretKey]");
        // As with the session key, only the tag is logged and the secret value is left out.
        mEdit.putString(PREF_SECRET_KEY, aSecretKey).commit();
    }

    public void backupSessionKey(String aSessionKey) {
        Logging.d(TAG,"[backupSessionKey]");
        mEdit.putString(PREF_SESSION_KEY, aSessionKey).commit();
    }

    public PeerInfo getDestInfo() {
        return mDestInfo;
    }

    public String getDeviceAuth() {
        Logging.d(TAG, "[getDeviceAuth] ");
        return mDeviceAuth;
    }

    public String getDeviceId() {
        Logging.d(TAG, "[getDeviceId] " + mDeviceId);
        return mDeviceId;
    }

    public int getErrorCode() {
        Logging.d(TAG, "[getErrorCode]" + mErrorCode);
        return mErrorCode;
    }

    public String getPsIp() {
        Logging.d(TAG,"[getPsIp]" + mPsIp);
        return mPsIp;
    }

    public int getPsPort() {
        Logging.d(TAG,"[getPsPort]" + mPsPort);
        return mPsPort;
    }

    public String getRecommendType() {
        Logging.d(TAG,"[getRecommendType]" + mRecommendType);
        return mRecommendType;
    }

    public String getRemoteDeviceId() {
        Logging.d(TAG, "[getRemoteDeviceId] " + mRemoteDeviceId);
        return mRemoteDeviceId;
    }

    /**
     * Returns the stored array itself, so a caller that changes it changes the session's copy too.
     */
    public byte[] getReturnData() {
        Logging.d(TAG, "[getReturnData]" + (int) mReturnData[0] + ", " + (int) mReturnData[1]);
        return mReturnData;
    }

    public PeerInfo getSourceInfo() {
        return mSourceInfo;
    }

    public int getTcpRelayId() {
        Logging.d(TAG, "[getTcpRelayId]" + mTcpRelayId);
        return mTcpRelayId;
    }

    public String getTcpRsIp() {
        Logging.d(TAG, "[getTcpRsIp]" + mTcpRsIp);
        return mTcpRsIp;
    }

    public int getTcpRsPort() {
        Logging.d(TAG, "[getTcpRsPort]" + mTcpRsPort);
        return mTcpRsPort;
    }

    public int getUdpRelayId() {
        Logging.d(TAG, "[getUdpRelayId]" + mUdpRelayId);
        return mUdpRelayId;
    }

    public String getUdpRsIp() {
        Logging.d(TAG, "[getUdpRsIp]" + mUdpRsIp);
        return mUdpRsIp;
    }

    public int getUdpRsPort() {
        Logging.d(TAG, "[getUdpRsPort]" + mUdpRsPort);
        return mUdpRsPort;
    }

    public String getUserNo() {
        Logging.d(TAG, "[getUserNo] " + mUserNo);
        return mUserNo;
    }

    public String getUserSession() {
        Logging.d(TAG, "[getUserSession] ");
        return mUserSession;
    }

    /**
     * Returns "" when no IP was ever backed up. restorePsPort returns 0 in the same case.
     */
    public String restorePsIp() {
        String ret = mShared.getString(PREF_PS_IP, "");
        Logging.d(TAG, "[restorePsIp] " + ret);
        return ret;
    }

    public int restorePsPort(){
        int ret = mShared.getInt(PREF_PS_PORT, 0);
        Logging.d(TAG,"[restorePsPort] " + ret);
        return ret;
    }

    /**
     * Reads from the preferences file only, and does not touch any PeerInfo secret key.
     */
    public String restoreSecretKey(){
        String ret = mShared.getString(PREF_SECRET_KEY, "");
        Logging.d(TAG,"[restoreSecretKey] ");
        return ret;
    }

    public String restoreSessionKey(){
        String ret = mShared.getString(PREF_SESSION_KEY, "");
        Logging.d(TAG,"[restoreSessionKey] ");
        return ret;
    }

    /**
     * Keeps the given reference, so later changes to that PeerInfo show up here; null is accepted
     * and getDestInfo would then return null.
     */
    public void setDestInfo(PeerInfo aDestInfo) {
        mDestInfo = aDestInfo;
    }

    public void setDeviceAuth(String aDeviceAuth) {
        mDeviceAuth = aDeviceAuth;
        Logging.d(TAG, "[setDeviceAuth] ");
    }

    public void setDeviceId(String aDeviceId) {
        mDeviceId = aDeviceId;
        Logging.d(TAG, "[setDeviceId] " + mDeviceId);
    }

    public void setErrorCode(int aErrorCode) {
        mErrorCode = aErrorCode;
        Logging.d(TAG, "[setErrorCode]" + mErrorCode);
    }

    public void setPsIp(String aPsIp) {
        mPsIp = aPsIp;
        Logging.d(TAG,"[setPsIp]" + aPsIp);
    }

    public void setPsPort(int aPsPort) {
        mPsPort = aPsPort;
        Logging.d(TAG,"[setPsPort]" + aPsPort);
    }

    public void setRecommendType(String aRecommendType) {
        mRecommendType = aRecommendType;
        Logging.d(TAG, "[setRecommendType]" + mRecommendType);
    }

    public void setRemoteDeviceId(String aRemoteDeviceId) {
        mRemoteDeviceId = aRemoteDeviceId;
        Logging.d(TAG, "[setRemoteDeviceId] " + mRemoteDeviceId);
    }

    /**
     * Throws before storing if the array is null or shorter than two bytes, because elements 0 and
     * 1 are read for the log. The array is kept by reference, not copied.
     */
    public void setReturnData(byte[] aReturnData) {
        Logging.d(TAG,"[setReturnData]" + (int) aReturnData[0]
                + ", "+ (int) aReturnData[1]);
        mReturnData = aReturnData;
    }

    public void setSourceInfo(PeerInfo aSourceInfo) {
        mSourceInfo = aSourceInfo;
    }

    public void setTcpRelayId(int aTcpRelayId) {
        mTcpRelayId = aTcpRelayId;
        Logging.d(TAG, "[setTcpRelayId]" + mTcpRelayId);
    }

    public void setTcpRsIp(String aTcpRsIp) {
        mTcpRsIp = aTcpRsIp;
        Logging.d(TAG, "[setTcpRsIp]" + mTcpRsIp);
    }

    public void setTcpRsPort(int aTcpRsPort) {
        mTcpRsPort = aTcpRsPort;
        Logging.d(TAG, "[setTcpRsPort]" + mTcpRsPort);
    }

    public void setUdpRelayId(int aUdpRelayId) {
        mUdpRelayId = aUdpRelayId;
        Logging.d(TAG, "[setUdpRelayId]" + mUdpRelayId);
    }

    public void setUdpRsIp(String aUdpRsIp) {
        mUdpRsIp = aUdpRsIp;
        Logging.d(TAG, "[setUdpRsIp]" + mUdpRsIp);
    }

    public void setUdpRsPort(int aUdpRsPort) {
        mUdpRsPort = aUdpRsPort;
        Logging.d(TAG, "[setUdpRsPort]" + mUdpRsPort);
    }

    public void setUserNo(String aUserNo) {
        mUserNo = aUserNo;
        Logging.d(TAG, "[setUserNo] " + mUserNo);
    }

    public void setUserSession(String aUserSession) {
        mUserSession = aUserSession;
        Logging.d(TAG, "[setUserSession] ");
    }

    public static enum NAT_TYPE {
        FC, RT, PR, SM, NN
    }

    /**
     * getRecommendType and setRecommendType carry these constants as their name strings, such as
     * "DIRECT".
     */
    public static enum RECOMMEND_TYPE {
        NONE, DIRECT, RELAY
    }

}
