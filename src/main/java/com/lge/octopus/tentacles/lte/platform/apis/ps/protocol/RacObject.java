/*
 * Builds and reads the packets of the RAC protocol in four stages. To compose: RacObjectBody
 * supplies a JSON body, a 110-byte RacObjectHeader is placed in front, the result is AES-encrypted
 * with the session's stored secret key (hole-punching messages stay plain), and a 23-byte outer
 * frame adds a flag byte, the session id and a length. Parsing runs the same stages in reverse,
 * checks lengths and code ranges at each stage, and leaves the message code, type and body length
 * in this object's fields. TCP and UDP initialization messages are composed as the bare body
 * alone. The static map gives a display name for each message code.
 */
package com.lge.octopus.tentacles.lte.platform.apis.ps.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.lge.octopus.tentacles.lte.platform.data.SessionInfo;
import com.lge.octopus.tentacles.lte.platform.util.ArrayUtils;
import com.lge.octopus.tentacles.lte.platform.util.CryptoUtils;
import com.lge.octopus.utils.Logging;

import java.util.HashMap;

public class RacObject {

    private static final String TAG = "[Rac]Object";

    public static final byte RAC_PS_INITIALIZATION = 0x01;
    public static final byte RAC_HEART_BEAT = 0x02;
    public static final byte RAC_SIMPLE_MESSAGE = 0x03;
    public static final byte RAC_CHECK_CONNECT = 0x04;
    public static final byte RAC_CROSS_CONNECT = 0x05;
    public static final byte RAC_PEER_TO_PEER = 0x06;
    public static final byte RAC_TRY_HOLE_PUNCHING = 0x07;
    public static final byte RAC_HOLE_PUNCHING = 0x08;
    public static final byte RAC_TCP_RELAY = 0x09;
    public static final byte RAC_TCP_CONNECT = 0x0a;
    public static final byte RAC_TCP_INITIALIZATION = 0x0b;
    public static final byte RAC_IS_CONNECTED = 0x0c;
    public static final byte RAC_UDP_RELAY = 0x0d;
    public static final byte RAC_UDP_CONNECT = 0x0e;
    public static final byte RAC_UDP_INITIALIZATION = 0x0f;
    public static final byte RAC_CLIENT_CLOSE = 0x5a;
    public static final byte RAC_CLIENT_INITIALIZATION = 0x62;
    public static final byte RAC_ERROR_MESSAGE = 0x63;

    /**
     * Filled once in the static block; get returns null for any code without an entry.
     */
    public static HashMap<Byte, String> sRACCmdString = new HashMap<>();

    static {
        sRACCmdString.put(RAC_PS_INITIALIZATION, "RAC_PS_INITIALIZATION");
        sRACCmdString.put(RAC_HEART_BEAT, "RAC_HEART_BEAT");
        sRACCmdString.put(RAC_SIMPLE_MESSAGE, "RAC_SIMPLE_MESSAGE");
        sRACCmdString.put(RAC_CHECK_CONNECT, "RAC_CHECK_CONNECT");
        sRACCmdString.put(RAC_CROSS_CONNECT, "RAC_CROSS_CONNECT");
        sRACCmdString.put(RAC_PEER_TO_PEER, "RAC_PEER_TO_PEER");
        sRACCmdString.put(RAC_TRY_HOLE_PUNCHING, "RAC_TRY_HOLE_PUNCHING");
        sRACCmdString.put(RAC_HOLE_PUNCHING, "RAC_HOLE_PUNCHING");
        sRACCmdString.put(RAC_TCP_RELAY, "RAC_TCP_RELAY");
        sRACCmdString.put(RAC_TCP_CONNECT, "RAC_TCP_CONNECT");
        sRACCmdString.put(RAC_TCP_INITIALIZATION, "RAC_TCP_INITIALIZATION");
        sRACCmdString.put(RAC_IS_CONNECTED, "RAC_IS_CONNECTED");
        sRACCmdString.put(RAC_UDP_RELAY, "RAC_UDP_RELAY");
        sRACCmdString.put(RAC_UDP_CONNECT, "RAC_UDP_CONNECT");
        sRACCmdString.put(RAC_UDP_INITIALIZATION, "RAC_UDP_INITIALIZATION");
        sRACCmdString.put(RAC_CLIENT_CLOSE, "RAC_CLIENT_CLOSE");
        sRACCmdString.put(RAC_CLIENT_INITIALIZATION, "RAC_CLIENT_INITIALIZATION");
        sRACCmdString.put(RAC_ERROR_MESSAGE, "RAC_ERROR_MESSAGE");
    }

    /**
     * Message type codes, which checkValidation accepts as the range 1 to 4.
     */
    public static final byte REQ = 0x01;
    public static final byte RES = 0x02;
    public static final byte NOTI = 0x03;
    public static final byte CMD = 0x04;

    /**
     * Values of the flag byte at packet offset 0: 127 marks a plain packet and -1 (0xFF) an
     * encrypted one; when parsing, any byte other than 127 counts as encrypted.
     */
    private static final byte NORMAL = 127;
    private static final byte ENCRYPTED = -1;
    /**
     * Overwritten by the first byte of each parsed packet; parseEncryptedMessage reads it to
     * decide whether to decrypt.
     */
    private byte mEncrypt = -1;

    /**
     * Room for a 1024-byte body plus the 110-byte header; encrypted payloads may be up to twice
     * that, 2268 bytes.
     */
    private static final int MAX_NORMAL_PACKET_LEN = 1024 + 110;
    private static final int MAX_ENCRYPTED_PACKET_LEN = 2 * MAX_NORMAL_PACKET_LEN;

    private SessionInfo mSessionInfo;
    private byte mMsgCode;
    private byte mMsgTypeCode;
    private int mBodyLength;
    private Context mContext;

    public RacObject(Context context) {
        mContext = context;
        mSessionInfo = SessionInfo.getInstance(mContext);
        init();
    }

    /**
     * mMsgCode and mMsgTypeCode must be set through the setters first, because the body, the
     * header and the encryption choice all depend on them.
     */
    public byte[] compose() {
        byte[] data = composeMessageBody();
        // except below cases, there is message header part.
        if (mMsgCode != RAC_TCP_INITIALIZATION && mMsgCode != RAC_UDP_INITIALIZATION) {
            data = compose(data);
        }
        return data;
    }

    /**
     * Returns null when encryption yields null or throws, and in that case no outer frame is
     * built.
     */
    public byte[] compose(byte[] msgBody) {
        byte[] data = composeMessage(msgBody);
        data = composeEncryptedMessage(data);
        if (data != null) {
            data = composeRacPacket(data);
        }
        return data;
    }

    private byte[] composeMessage(byte[] msgBody) {
        Logging.w(TAG, "2 [composeMessage]length = " + (msgBody == null ? 0 : msgBody.length));
        byte[] msg = null;
        int offset = 0;
        int msgLength = 0;
        // An empty body gives the header alone; otherwise, e.g. a 40-byte body, the result is the
        // 110 header bytes followed by the body, 150 bytes in all.
        if (msgBody == null || msgBody.length <= 0) {
            msg = composeMessageHeader(0);
        } else {
            int bodyLen = msgBody.length;
            Logging.w(TAG, "2 [composeMessage]bodyLength=" + bodyLen);

            // the message header takes the first 110 bytes
            byte[] header = composeMessageHeader(bodyLen);
            msgLength = 110 + bodyLen;
            msg = new byte[msgLength];

            System.arraycopy(header, 0, msg, offset, 110);
            offset += 110;
            System.arraycopy(msgBody, 0, msg, offset, bodyLen);
        }

        return msg;
    }

    private byte[] composeMessageHeader(int bodyLength) {
        return new RacObjectHeader(mContext, mMsgCode, mMsgTypeCode, bodyLength).compose();
    }

    private byte[] composeMessageBody() {
        Logging.w(TAG, "1 [composeMessageBody]");
        String json = new RacObjectBody(mContext, mMsgCode).compose();
        // A null or empty JSON string becomes an empty array, which composeMessage turns into a
        // header-only message.
        return TextUtils.isEmpty(json) ? "".getBytes() : json.getBytes();
    }

    private byte[] composeEncryptedMessage(byte[] msg) {
        Logging.w(TAG, "3 [composeEncryptedMessage]length = " + msg.length);
        byte[] encrypted = null;
        // Only hole-punching messages skip encryption; if encryption throws, null is returned.
        if (RAC_HOLE_PUNCHING == mMsgCode) {
            encrypted = msg;
        } else {
            try {
                encrypted = CryptoUtils.encodedAES(msg, mSessionInfo.restoreSecretKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encrypted;
    }

    private byte[] composeRacPacket(byte[] msg) {
        // flag (1 byte), session id (from offset 1), length (from offset 19), message (from offset 23)
        int offset = 23;
        int racPacketLength = offset + msg.length;

        Logging.w(TAG, "4 [composeRacPacket]racPacketLength=" + racPacketLength);
        byte[] packet = new byte[racPacketLength];
        packet[0] = (RAC_HOLE_PUNCHING == mMsgCode) ? NORMAL : ENCRYPTED;
        byte[] sessionId = mSessionInfo.getSourceInfo().getSessionId().getBytes();
        System.arraycopy(sessionId, 0, packet, 1, sessionId.length);
        byte[] lengthByte = ArrayUtils.intToByteArray(msg.length);
        System.arraycopy(lengthByte, 0, packet, 19, lengthByte.length);
        System.arraycopy(msg, 0, packet, offset, msg.length);
        return packet;
    }

    /**
     * Each stage returns null or false on malformed input, so the result is true only when every
     * stage passes and the body parser accepts the JSON.
     */
    public boolean parse(byte[] racMsg) {
        boolean success = false;
        byte[] decoded = parseRacPacket(racMsg);
        if (decoded != null) {
            decoded = parseEncryptedMessage(decoded);
            if (decoded != null && parseMessageHeader(decoded)) {
                success = parseMessageBody(decoded);
            }
        }
        return success;
    }

    private byte[] parseRacPacket(byte[] racMsg) {
        Logging.w(TAG, "1 [parseRacPacket] length = " + racMsg.length);
        byte[] decoded = null;
        int offset = 0;
        if (racMsg.length == 0) {
            return decoded;
        }
        mEncrypt = racMsg[offset++];
        // Plain packets carry their length at offset 19, as composed ones do; for any other flag,
        // the length is read directly after the flag byte, at offset 1.
        if (isNormalMessage()) {
            Logging.w(TAG, "1 [parseRacPacket] Normal message");
            offset = 19;
        } else {
            Logging.w(TAG, "1 [parseRacPacket] Encrypt message");
        }

        // A packet too short to hold the 4-byte length yields null.
        if (racMsg.length - offset < 4) {
            return decoded;
        }
        byte[] len = new byte[4];
        System.arraycopy(racMsg, offset, len, 0, 4);
        offset += 4;
        int length = ArrayUtils.byteArrayToInt(len);
        Logging.w(TAG, "1 [parseRacPacket] messageLength = " + length);
        // The length must be between 0 and 2268 and fit in the remaining bytes; e.g. a 100-byte
        // plain packet has 77 bytes after offset 23, so lengths up to 77 pass, and any trailing
        // bytes are ignored.
        if (length >= 0 && length <= MAX_ENCRYPTED_PACKET_LEN && length <= racMsg.length - offset) {
            decoded = new byte[length];
            System.arraycopy(racMsg, offset, decoded, 0, length);
        }
        return decoded;
    }

    private boolean isNormalMessage() {
        return (RacObject.NORMAL == mEncrypt);
    }

    private byte[] parseEncryptedMessage(byte[] decoded) {
        Logging.w(TAG, "2 [parseEncryptedMessage] length = " + decoded.length);
        byte[] datagram = null;
        if (isNormalMessage()) {
            datagram = decoded;
        } else {
            try {
                datagram = CryptoUtils.decodedAES(decoded, mSessionInfo.restoreSecretKey());

                // A decrypted message longer than 1134 bytes is dropped; an exception during
                // decryption also leaves null.
                if (datagram != null && datagram.length > MAX_NORMAL_PACKET_LEN) {
                    datagram = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return datagram;
    }

    private boolean parseMessageHeader(byte[] msg) {
        boolean success = false;

        // A message shorter than the full 110-byte header is rejected before RacObjectHeader sees
        // it.
        if (msg.length < 110) {
            Logging.e(TAG, "3 [parseMessageHeader] ERROR : invalid message");
            return success;
        }

        byte[] header = new byte[110];
        System.arraycopy(msg, 0, header, 0, 110);
        RacObjectHeader h = new RacObjectHeader(mContext);
        h.parse(header);

        mMsgCode = h.getMsgCode();
        mMsgTypeCode = h.getMsgTypeCode();
        mBodyLength = h.getBodyLength();

        // The body length must also fit in the bytes after the header; e.g. a 150-byte message
        // allows a body of at most 40 bytes.
        if (checkValidation(mMsgCode, mMsgTypeCode, mBodyLength) && mBodyLength <= msg.length - 110) {
            Logging.w(TAG, "3 [parseMessageHeader] mMsgCode = " + mMsgCode + ", mBodyLength = " + mBodyLength);
            success = true;
        } else {
            Logging.e(TAG, "3 [parseMessageHeader] ERROR : invalid message");
        }
        return success;
    }

    private boolean parseMessageBody(byte[] msg) {
        byte[] messageBody = new byte[mBodyLength];

        System.arraycopy(msg, 110, messageBody, 0, mBodyLength);
        // Decodes with the platform default charset; RacObjectBody then parses the JSON according
        // to mMsgCode.
        String bodyStr = new String(messageBody, 0, messageBody.length);
        Logging.w(TAG, "4 [parseMessageBody] mMsgCode = " + mMsgCode + ", body = " + bodyStr
                + ", length = " + messageBody.length);
        return new RacObjectBody(mContext, mMsgCode).parse(bodyStr);
    }

    private void init() {
        if (RAC_HOLE_PUNCHING == mMsgCode) {
            mEncrypt = NORMAL;
        }
    }

    private boolean checkValidation(byte msgCode, byte msgTypeCode, int bodyLength) {
        boolean valid = true;
        // Accepts any code from 1 to 0x63 (99), including values between 0x0f and 0x5a that have
        // no named constant; the type must be 1 to 4 and the body length 0 to 2268.
        if (msgCode < RAC_PS_INITIALIZATION || msgCode > RAC_ERROR_MESSAGE) {
            valid = false;
        } else if (msgTypeCode < REQ || msgTypeCode > CMD) {
            valid = false;
        } else if (bodyLength < 0 || bodyLength > MAX_ENCRYPTED_PACKET_LEN) {
            valid = false;
        }
        return valid;
    }

    public byte getMsgCode() {
        return mMsgCode;
    }

    public byte getMsgTypeCode() {
        return mMsgTypeCode;
    }

    public void setMsgCode(byte msgCode) {
        mMsgCode = msgCode;
    }

    public void setMsgTypeCode(byte msgTypeCode) {
        mMsgTypeCode = msgTypeCode;
    }
}
