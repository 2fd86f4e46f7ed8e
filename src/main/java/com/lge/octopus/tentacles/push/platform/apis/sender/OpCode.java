/*
 * Encodes and decodes the JSON frames exchanged in a push session, each identified by an integer
 * opcode. compose builds an outgoing frame from this object's opcode plus the session ID and push
 * frame ID held in OpCodeInfo, and adds device credentials and network type when opening a
 * session. parse reads an incoming frame, overwrites this object's opcode, and stores the common
 * fields and any opcode-specific value in OpCodeInfo. Each parsed frame therefore updates what the
 * next composed frame carries.
 */
package com.lge.octopus.tentacles.push.platform.apis.sender;

import android.content.Context;

import com.lge.octopus.tentacles.push.platform.data.ReceiverIdInfo;
import com.lge.octopus.tentacles.push.platform.util.NetworkUtils;
import com.lge.octopus.utils.Logging;

import org.json.JSONException;
import org.json.JSONObject;

public class OpCode {
    private static final String TAG = "[Push]OpCode";
    public static final int OPCODE_INIT_SESSION         = 0;
    public static final int OPCODE_SEND_NOTI_MSG        = 50;
    public static final int OPCODE_SET_HEARTBEAT_RATE   = 51;
    public static final int OPCODE_REDIRECT_REQ         = 52;
    public static final int OPCODE_CLOSE_SESSION        = 100;
    public static final int OPCODE_IS_ALIVE             = 101;
    public static final int OPCODE_RETURN_OK            = 200;
    public static final int OPCODE_ERROR_INTERNAL_UNKNOWN           = 150;
    public static final int OPCODE_ERROR_INVALID_PUSHFRAME_FORMAT   = 151;
    public static final int OPCODE_ERROR_NO_SESSION_ALLOC           = 153;
    public static final int OPCODE_ERROR_EXPIRED_SESSION            = 154;
    public static final int OPCODE_ERROR_INVALID_DEVICE_ID          = 155;
    public static final int OPCODE_ERROR_INVALID_DEVICE_AUTH        = 156;
    public static final int OPCODE_ERROR_EXTERNAL_DEPENDENCY        = 158;
    public static final int OPCODE_ERROR_INVALID_NETWORK_TYPE       = 157;
    public static final int OPCODE_ERROR_WEBSOCKET_ERROR            = 198;
    public static final int OPCODE_ERROR_UNKNOWN_ERROR              = 199;

    /**
     * The one-argument constructor leaves this at session initialisation; parse replaces it with
     * the received opcode, which changes what getOpCode returns.
     */
    private int mOpCode = OPCODE_INIT_SESSION;
    private Context mContext = null;
    private OpCodeInfo mOpCodeInfo = null;
    private ReceiverIdInfo mReceiverIdInfo = null;

    public OpCode(Context context) {
        mContext = context;
        mOpCodeInfo = OpCodeInfo.getInstance();
        mReceiverIdInfo = ReceiverIdInfo.getInstance(mContext);
    }

    public OpCode(Context context, int opCode) {
        this(context);
        mOpCode = opCode;
    }

    public int getOpCode() {
        return mOpCode;
    }

    public String compose() {
        String str = null;
        Logging.i(TAG, "[compose]opcode = " + mOpCode);
        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("opcode", mOpCode);
            // Before any frame has been parsed, OpCodeInfo still holds its start values, so a
            // first INIT_SESSION frame carries an empty sessionId and pushframeId 0.
            jsonBody.put("sessionId", mOpCodeInfo.getSessionID());
            jsonBody.put("pushframeId", mOpCodeInfo.getPushFrameID());

            switch (mOpCode) {
                case OPCODE_INIT_SESSION:
                    jsonBody.put("deviceId", mReceiverIdInfo.getDeviceId());
                    jsonBody.put("deviceAuth", mReceiverIdInfo.getDeviceAuth());
                    jsonBody.put("networkType", NetworkUtils.getNetworkType(mContext));
                    break;
                case OPCODE_RETURN_OK:
                    // Replaces the value put above with the last received frame ID plus one; for
                    // example, a received pushframeId of 7 is acknowledged with 8.
                    jsonBody.put("pushframeId", mOpCodeInfo.getPushFrameID() + 1);
                    break;
                case OPCODE_CLOSE_SESSION:
                case OPCODE_IS_ALIVE:
                    break;
                // Only INIT_SESSION, RETURN_OK, CLOSE_SESSION and IS_ALIVE produce a frame; any
                // other opcode, including the ones parsed from the server and the error codes,
                // yields null.
                default:
                    return str;
            }
        } catch (JSONException e) {
            return str;
        }

        Logging.i(TAG, "[compose]" + jsonBody.toString());
        str = jsonBody.toString();
        return str;
    }

    public boolean parse(String str) {
        try {
            Logging.i(TAG, "[parse] : " + str);
            JSONObject jsonObject = new JSONObject(str);
            // These three keys are required in every frame; a missing one throws and parse returns
            // false, though values already stored before it stay changed.
            mOpCode = jsonObject.getInt("opcode");
            mOpCodeInfo.setOpCode(mOpCode);
            mOpCodeInfo.setSessionID(jsonObject.getString("sessionId"));
            mOpCodeInfo.setPushFrameID(jsonObject.getInt("pushframeId"));

            // Opcodes without a case here, such as the error codes, are accepted with only the
            // common fields stored.
            switch (mOpCode) {
                case OPCODE_REDIRECT_REQ:
                    Logging.i(TAG, "[parse] REDIRECT_REQ");
                    mOpCodeInfo.setAddress(jsonObject.getString("address"));
                    break;
                case OPCODE_SET_HEARTBEAT_RATE:
                    Logging.i(TAG, "[parse] ET_HEARTBEAT_RATE");
                    mOpCodeInfo.setHeartbeatRate(jsonObject.getInt("heartbeatRate"));
                    break;
                case OPCODE_SEND_NOTI_MSG:
                    Logging.i(TAG, "[parse] SEND_NOTI_MSG");
                    mOpCodeInfo.setMessage(jsonObject.getString("message"));
                    break;
                case OPCODE_RETURN_OK:
                    Logging.i(TAG, "[parse] OPCODE_RETURN_OK");
                    break;
            }
        } catch (JSONException e) {
            return false;
        }
        Logging.i(TAG, "[parse]" + mOpCodeInfo.toString());
        return true;
    }
}
