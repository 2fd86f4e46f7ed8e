/*
 * Builds a request that registers a device under a user number on the profile server. It sends the
 * caller's device JSON with the device id added as its nickname. The HTTP method is whatever
 * RacHttpObject chooses for this body. The response is only logged, so parse always reports
 * success.
 */
package com.lge.octopus.tentacles.lte.platform.apis.profile;

import android.content.Context;

import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject;
import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject.IProtocolCallback;
import com.lge.octopus.utils.Logging;
import com.lge.octopus.utils.ServerInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterDeviceUserInfo extends ProfileObject {
    
    private static final String TAG = "[Rac]RegisterDevUser";
    
    public RegisterDeviceUserInfo(Context context, RacHttpObject.IProtocolCallback callback,
            String userNo, String devId, String devAuth, JSONObject devData) {
        super(context, callback);
        mUserNo = userNo;
        mDeviceId = devId;
        mDeviceAuth = devAuth;
        mDeviceData = devData;
        mUserCountry = ServerInfo.getInstance().getCountry(mContext);
    }
    
    @Override
    protected String compose() {
        String param = null;

        try {
            // This writes into the caller's own JSONObject, so the nickname key stays on it after
            // the request. A second compose overwrites the same key.
            mDeviceData.put("deviceNickname", mDeviceId);
        } catch (JSONException e) {
            return param;
        }
        
        Logging.d(TAG, "[compose]" + mDeviceData.toString());
        param = mDeviceData.toString();
        return param;
    }

    @Override
    protected String getUrl() {
        final StringBuffer buf = new StringBuffer();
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
