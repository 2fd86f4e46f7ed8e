/*
 * Builds an HTTP PUT request that replaces the stored data for a user-device relation. It sends
 * the caller's device JSON with the device id as nickname, plus a version header alongside
 * ProfileObject's headers. The response is only logged, and parse always reports success.
 */
package com.lge.octopus.tentacles.lte.platform.apis.profile;

import android.content.Context;
import android.text.TextUtils;

import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject;
import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject.HttpMethod;
import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject.IProtocolCallback;
import com.lge.octopus.utils.Logging;
import com.lge.octopus.utils.ServerInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDeviceUserInfo extends ProfileObject {
    
    private static final String TAG = "[Rac]UpdateDeviceUser";
    
    /**
     * Base version sent as x-baseVersion; null or empty leaves the header out.
     */
    private String mVersion;
    
    public UpdateDeviceUserInfo(Context context, RacHttpObject.IProtocolCallback callback,
            String userNo, String devId, String devAuth, JSONObject devData,
            String version) {
        super(context, callback);
        mUserNo = userNo;
        mDeviceId = devId;
        mDeviceAuth = devAuth;
        mDeviceData = devData;
        mVersion = version;
        mUserCountry = ServerInfo.getInstance().getCountry(mContext);
    }
    
    @Override
    protected String compose() {
        String param = null;

        try {
            // This mutates the caller's JSONObject. On a JSON error compose returns null and no
            // body is built.
            mDeviceData.put("deviceNickname", mDeviceId);
        } catch (JSONException e) {
            return param;
        }
        
        Logging.d(TAG, "[compose]" + mDeviceData.toString());
        param = mDeviceData.toString();
        return param;
    }

    @Override
    protected Map<String, String> getHeader() {
        // Extends the parent headers rather than replacing them, so the app key, device auth and
        // country are still sent.
        Map<String, String> header = super.getHeader();
        if(!TextUtils.isEmpty(mVersion)) {
            header.put("x-baseVersion", mVersion);
        }
        return header;
    }
    
    @Override
    protected RacHttpObject.HttpMethod getMethod(String param) {
        return RacHttpObject.HttpMethod.put;
    }
    
    @Override
    protected String getUrl() {
        final StringBuffer buf = new StringBuffer();
        // Example: userNo U1 and deviceId D1 give .../deviceusers?userNo=U1&deviceId=D1, the same
        // address the register and retrieve requests use.
        buf.append("https://")
           .append(ServerInfo.getInstance().getProfileServer(mContext))
           .append("/profile/1.0/deviceusers?userNo=")
           .append(mUserNo)
           .append("&deviceId=")
           .append(mDeviceId);
        return buf.toString();
    }
    
    @Override
    protected boolean parse(String response) {
        
        Logging.d(TAG, "[parse]" + response);
        
        return true;
    }
}
