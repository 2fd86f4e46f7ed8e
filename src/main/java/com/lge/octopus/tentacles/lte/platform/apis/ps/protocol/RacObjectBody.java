/*
 * Builds and reads the text body of a RAC message, choosing the format from the message code given
 * at construction. compose writes either a JSON object with the source private address
 * (initialization and heartbeat codes) or a space-separated INIT line carrying a TCP or UDP relay
 * id. parse reads a JSON reply and writes relay addresses, destination peer details or an error
 * code into the SessionInfo object. The relay ids that compose puts in an INIT line are read from
 * SessionInfo, the same fields that parse fills from TCP and UDP connect replies.
 */
package com.lge.octopus.tentacles.lte.platform.apis.ps.protocol;

import android.content.Context;

import com.lge.octopus.tentacles.lte.platform.data.SessionInfo;
import com.lge.octopus.utils.Logging;

import org.json.JSONException;
import org.json.JSONObject;

public class RacObjectBody {

    private static final String TAG = "[Rac]ObjectBody";

    private SessionInfo mSessionInfo;
    /**
     * Fixed for the instance's lifetime; it picks both the format compose produces and which JSON
     * keys parse expects.
     */
    private byte mMsgCode;

    public RacObjectBody(Context context, byte msgCode) {
        mMsgCode = msgCode;
        mSessionInfo = SessionInfo.getInstance(context);
    }

    /**
     * A missing or non-integer errorCode throws JSONException, which is caught after printing a
     * stack trace, so the session error code keeps its previous value.
     */
    private boolean parseErrorMsg(String byteBody) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(byteBody);
            mSessionInfo.setErrorCode(jsonObject.getInt("errorCode"));
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * All three keys are required; if relayId is missing after rsIp and rsPort were read, those
     * two are already stored when the exception is caught, so a failed parse can leave the TCP
     * relay fields partly updated.
     */
    private boolean parseTCPConnect(String byteBody) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(byteBody);
            mSessionInfo.setTcpRsIp(jsonObject.getString("rsIp"));
            mSessionInfo.setTcpRsPort(jsonObject.getInt("rsPort"));
            mSessionInfo.setTcpRelayId(jsonObject.getInt("relayId"));
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * Same layout and partial-update behaviour as the TCP reply, but written to the UDP relay
     * fields.
     */
    private boolean parseUDPConnect(String byteBody) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(byteBody);
            mSessionInfo.setUdpRsIp(jsonObject.getString("rsIp"));
            mSessionInfo.setUdpRsPort(jsonObject.getInt("rsPort"));
            mSessionInfo.setUdpRelayId(jsonObject.getInt("relayId"));
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * Fills the destination peer record; its session key is what the header later copies into the
     * destination session key slot.
     */
    private boolean parseTryHolePunching(String byteBody) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(byteBody);
            mSessionInfo.getDestInfo().setPublicIp(jsonObject.getString("destinationIp"));
            mSessionInfo.getDestInfo().setPublicPort(jsonObject.getInt("destinationPort"));
            mSessionInfo.getDestInfo().setSessionId(jsonObject.getString("destinationSessionKey"));
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * Heartbeat reuses the initialization body; any other code falls through to an empty string,
     * which is still logged and returned.
     */
    public String compose() {
        String racBody = "";
        switch (mMsgCode) {
        case RacObject.RAC_PS_INITIALIZATION:
        case RacObject.RAC_HEART_BEAT:
            racBody = composePSInit();
            break;
        case RacObject.RAC_TCP_INITIALIZATION:
            racBody = composeRSInit(mSessionInfo.getTcpRelayId());
            break;
        case RacObject.RAC_UDP_INITIALIZATION:
            racBody = composeRSInit(mSessionInfo.getUdpRelayId());
            break;
        default:
            break;
        }
        Logging.i(TAG, "[compose]racBody = " + racBody);

        return racBody;
    }

    /**
     * Inverts the helpers' result: true means the body parsed, or that the code has no body
     * handler (default branch); false means a required JSON field was missing or malformed.
     */
    public boolean parse(String byteBody) {
        Logging.i(TAG, "[parse]data = " + byteBody + ", mMsgCode = " + mMsgCode);

        // the parse helpers return true when the body could not be parsed
        boolean ret = true;
        switch (mMsgCode) {
        case RacObject.RAC_TRY_HOLE_PUNCHING:
            if (parseTryHolePunching(byteBody)) {
                ret = false;
            }
            break;
        case RacObject.RAC_TCP_CONNECT:
            if (parseTCPConnect(byteBody)) {
                ret = false;
            }
            break;
        case RacObject.RAC_UDP_CONNECT:
            if (parseUDPConnect(byteBody)) {
                ret = false;
            }
            break;
        case RacObject.RAC_ERROR_MESSAGE:
            if (parseErrorMsg(byteBody)) {
                ret = false;
            }
            break;
        default:
            break;
        }
        return ret;
    }

    /**
     * If a put throws, jsonBody has not been assigned yet, so null is returned instead of a
     * partial body.
     */
    private String composePSInit() {
        JSONObject jsonObject = new JSONObject();
        String jsonBody = null;
        try {
            jsonObject.put("privateIp", mSessionInfo.getSourceInfo().getPrivateIp());
            jsonObject.put("privatePort", mSessionInfo.getSourceInfo().getPrivatePort());
            jsonBody = jsonObject.toString();
        } catch (JSONException e) {
            return jsonBody;
        }
        return jsonBody;
    }

    /**
     * For relay id 7 and source session id S the result is "INIT 7 S RELAY", with single spaces
     * between the four fields.
     */
    private String composeRSInit(int relayId) {
        Logging.i(TAG, "[composeRsInit]" + relayId);
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("INIT").append(" ").append(relayId).append(" ").append(mSessionInfo.getSourceInfo()
                .getSessionId()).append(" ").append("RELAY");
        return strBuffer.toString();
    }
}
