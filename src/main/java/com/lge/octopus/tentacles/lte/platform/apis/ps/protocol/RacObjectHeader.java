/*
 * Packs and unpacks the fixed 110-byte binary header in front of a RAC message body. compose lays
 * out four one-byte codes, then fixed-width slots for an app key, source and destination session
 * keys, a reservation time, return data and the body length. It fills these from RacServerInfo and
 * SessionInfo, and parse reads the same layout back from a received buffer. parse also stores the
 * received return data in SessionInfo, and compose copies it into later outgoing headers for the
 * codes that carry it. The four-argument constructor prepares an outgoing header; the one-argument
 * form leaves the fields unset until parse fills them.
 */
package com.lge.octopus.tentacles.lte.platform.apis.ps.protocol;

import android.content.Context;

import com.lge.octopus.tentacles.lte.platform.data.RacServerInfo;
import com.lge.octopus.tentacles.lte.platform.data.SessionInfo;
import com.lge.octopus.tentacles.lte.platform.util.ArrayUtils;
import com.lge.octopus.utils.Logging;

import java.util.Arrays;

public class RacObjectHeader implements IRacObject {

    private static final String TAG = "[Rac]ObjectHeader";
    public static final int APP_KEY_SIZE = 32;
    public static final int SESSION_KEY_SIZE = 18;
    public static final int RESERVE_TIME_SIZE = 14;
    public static final int RETURN_DATA_SIZE = 20;
    public static final int INTEGER_SIZE = 4;
    /**
     * 32 + 4 one-byte codes + 2 × 18 + 14 + 20 + 4 = 110 bytes. Offsets: codes 0–3, app key 4–35,
     * source key 36–53, destination key 54–71, reservation time 72–85, return data 86–105, body
     * length 106–109.
     */
    public static final int RAC_HEADER_SIZE = APP_KEY_SIZE + 4 + SESSION_KEY_SIZE * 2 + RESERVE_TIME_SIZE + RETURN_DATA_SIZE
            + INTEGER_SIZE;
    /**
     * Version and sub code default to 1 on outgoing headers; parse overwrites them with the
     * received values.
     */
    private byte mMsgVersion = 0x01;
    private byte mMsgCode;
    private byte mMsgSubCode = 0x01;
    private byte mMsgTypeCode;
    private byte[] mAppKey;
    private byte[] mSrcSessionKey;
    private byte[] mDestSessionKey;
    private byte[] mReservationTime;
    private byte[] mReturnData;
    /**
     * Encoded by ArrayUtils.intToByteArray and decoded by byteArrayToInt, so the byte order on the
     * wire is whatever that pair uses.
     */
    private byte[] mBodyLength;
    private SessionInfo mSessionInfo;

    public RacObjectHeader(Context context) {
        mSessionInfo = SessionInfo.getInstance(context);
    }

    public RacObjectHeader(Context context, byte msgCode, byte msgTypeCode, int bodyLength) {
        this(context);
        Logging.v(TAG, "[RacObjectHeader] mMsgCode = " + msgCode + ", mBodyLength = " + bodyLength);
        mMsgCode = msgCode;
        mMsgTypeCode = msgTypeCode;
        mBodyLength = ArrayUtils.intToByteArray(bodyLength);
    }

    /**
     * Codes 1, 2, 4, 5, 12, 90 and 98 leave the destination key slot zeroed; every other code
     * carries the destination session id.
     */
    private boolean isDestinationInfoNecessary(byte msgCode) {
        boolean value = true;
        if ((msgCode == 1) || (msgCode == 2) || (msgCode == 5) || (msgCode == 4) || (msgCode == 98)
                || (msgCode == 90) || (msgCode == 12)) {
            value = false;
        }
        Logging.v(TAG, "[isDestinationInfoNecessary] value = " + value);
        return value;
    }

    /**
     * Only codes 4, 5, 8, 9 and 13 echo the return data held in SessionInfo; the rest leave that
     * slot zeroed.
     */
    private boolean isReturnDataNecessary(byte msgCode) {
        boolean value = false;
        if ((msgCode == 5) || (msgCode == 4) || (msgCode == 8) || (msgCode == 13) || (msgCode == 9)) {
            value = true;
        }
        Logging.v(TAG, "[isReturnDataNecessary] value = " + value);
        return value;
    }

    @Override
    public byte[] compose() {
        // A new array starts zero-filled, so any value shorter than its slot, or the empty value
        // used when a field is not sent, leaves trailing zero bytes.
        byte[] returnByte = new byte[RAC_HEADER_SIZE];

        returnByte[0] = mMsgVersion;
        returnByte[1] = mMsgCode;
        returnByte[2] = mMsgSubCode;
        returnByte[3] = mMsgTypeCode;

        // After the four code bytes, each slot starts at a fixed offset: the index advances by the
        // slot size, not by the number of bytes copied.
        int currIndex = 4;
        String appKey = RacServerInfo.getInstance().getAppKey();
        mAppKey = appKey != null ? appKey.getBytes() : "".getBytes();
        System.arraycopy(mAppKey, 0, returnByte, currIndex, mAppKey.length);
        currIndex += APP_KEY_SIZE;
        Logging.v(TAG, "[compose] mAppKey = " + RacServerInfo.getInstance().getAppKey());

        // set source info
        mSrcSessionKey = mSessionInfo.getSourceInfo().getSessionId().getBytes();
        System.arraycopy(mSrcSessionKey, 0, returnByte, currIndex, mSrcSessionKey.length);
        currIndex += SESSION_KEY_SIZE;
        Logging.v(TAG, "[compose] mSrcSessionKey = " + mSessionInfo.getSourceInfo().getSessionId());

        // set dest info
        mDestSessionKey = isDestinationInfoNecessary(mMsgCode) ? mSessionInfo.getDestInfo().getSessionId().getBytes() : "".getBytes();
        System.arraycopy(mDestSessionKey, 0, returnByte, currIndex, mDestSessionKey.length);
        currIndex += SESSION_KEY_SIZE;
        Logging.v(TAG, "[compose] mDestSessionKey = " + mSessionInfo.getDestInfo().getSessionId());

        // set reservation time
        mReservationTime = "".getBytes();
        // Copying zero bytes leaves the reservation time slot all zeros; no value is ever written
        // there.
        System.arraycopy(mReservationTime, 0, returnByte, currIndex, mReservationTime.length);
        currIndex += RESERVE_TIME_SIZE;

        // set return data
        mReturnData = isReturnDataNecessary(mMsgCode) ? mSessionInfo.getReturnData() : "".getBytes();
        Logging.v(TAG, "[compose] mReturnData = " + Arrays.toString(mReturnData));
        System.arraycopy(mReturnData, 0, returnByte, currIndex, mReturnData.length);
        currIndex += RETURN_DATA_SIZE;

        // set body length
        System.arraycopy(mBodyLength, 0, returnByte, currIndex, mBodyLength.length);

        return returnByte;
    }

    /**
     * Returns the length given to the constructor or the value read by parse, decoded again on
     * each call.
     */
    public int getBodyLength() {
        return ArrayUtils.byteArrayToInt(mBodyLength);
    }

    public byte getMsgCode() {
        return mMsgCode;
    }

    public byte getMsgTypeCode() {
        return mMsgTypeCode;
    }

    @Override
    public boolean parse(byte[] bytes) {
        // Input shorter than 110 bytes is rejected before any field changes; bytes past the
        // header, such as the body, are ignored here.
        if (bytes == null || bytes.length < RAC_HEADER_SIZE) {
            Logging.v(TAG, "[parse] header too short, length = " + (bytes == null ? 0 : bytes.length));
            return false;
        }
        Logging.v(TAG, "[parse] length = " + bytes.length);

        // Fields are read in the same order and widths compose writes them, so the two methods
        // have to change together.
        int currIndex = 0;
        // version 1 byte
        mMsgVersion = bytes[currIndex];
        currIndex += 1;

        // message code 1 byte
        mMsgCode = bytes[currIndex];
        currIndex += 1;

        // message sub code 1 byte
        mMsgSubCode = bytes[currIndex];
        currIndex += 1;

        // message type code 1 byte
        mMsgTypeCode = bytes[currIndex];
        currIndex += 1;

        Logging.v(TAG, "[parse] mMsgVersion = " + mMsgVersion + ", mMsgCode = " + mMsgCode + ", mMsgSubCode = " + mMsgSubCode
                + ", mMsgTypeCode = " + mMsgTypeCode);

        // app key 32 byte
        mAppKey = new byte[APP_KEY_SIZE];
        System.arraycopy(bytes, currIndex, mAppKey, 0, mAppKey.length);
        currIndex += APP_KEY_SIZE;
        Logging.v(TAG, "[parse] mAppKey = " + new String(mAppKey, 0, mAppKey.length));

        // set -- source info
        // session id 18 byte
        mSrcSessionKey = new byte[SESSION_KEY_SIZE];
        System.arraycopy(bytes, currIndex, mSrcSessionKey, 0, mSrcSessionKey.length);
        currIndex += SESSION_KEY_SIZE;
        Logging.v(TAG, "[parse] mSrcSessionKey = " + new String(mSrcSessionKey, 0, mSrcSessionKey.length));

        // set -- destination info
        // session id 18 bytes
        mDestSessionKey = new byte[SESSION_KEY_SIZE];
        System.arraycopy(bytes, currIndex, mDestSessionKey, 0, mDestSessionKey.length);
        currIndex += SESSION_KEY_SIZE;

        Logging.v(TAG, "[parse] mDestSessionKey = " + new String(mDestSessionKey, 0, mDestSessionKey.length));

        // Reservation Time 14 byte
        mReservationTime = new byte[RESERVE_TIME_SIZE];
        System.arraycopy(bytes, currIndex, mReservationTime, 0, mReservationTime.length);
        currIndex += RESERVE_TIME_SIZE;
        Logging.v(TAG, "[parse] mReservationTime = " + new String(mReservationTime, 0, mReservationTime.length));

        // Return data 20 byte
        mReturnData = new byte[RETURN_DATA_SIZE];
        System.arraycopy(bytes, currIndex, mReturnData, 0, mReturnData.length);
        // Side effect: later headers composed for return-data codes send these 20 bytes back.
        mSessionInfo.setReturnData(mReturnData);
        currIndex += RETURN_DATA_SIZE;
        Logging.v(TAG, "[parse] mReturnData = " + Arrays.toString(mReturnData));

        // body length
        mBodyLength = new byte[INTEGER_SIZE];
        System.arraycopy(bytes, currIndex, mBodyLength, 0, mBodyLength.length);
        Logging.v(TAG, "[parse] mBodyLength = " + ArrayUtils.byteArrayToInt(mBodyLength));

        // The length check is the only way parse fails; field contents are not validated.
        return true;
    }
}
