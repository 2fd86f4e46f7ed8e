/*
 * Builds an HTTP DELETE request that removes the link between a user number and a device on the
 * profile server. Both ids go in as query parameters and no body is sent. The two constructors
 * decide which optional headers ProfileObject will add. The response is only logged, and parse
 * always reports success.
 */
package com.lge.octopus.tentacles.lte.platform.apis.profile;

import android.content.Context;

import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject;
import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject.HttpMethod;
import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject.IProtocolCallback;
import com.lge.octopus.utils.Logging;
import com.lge.octopus.utils.ServerInfo;

public class DeleteDeviceUserInfo extends ProfileObject {
    
    private static final String TAG = "[Rac]DeleteDevUserInfo";
    
    public DeleteDeviceUserInfo(Context context, RacHttpObject.IProtocolCallback callback,
            String userNo, String deviceId) {
        super(context, callback);
        mUserNo = userNo;
        mDeviceId = deviceId;
        mDeviceAuth = null;
        mSecurity = null;
        mUserCountry = ServerInfo.getInstance().getCountry(mContext);
    }

    public DeleteDeviceUserInfo(Context context, RacHttpObject.IProtocolCallback callback,
    		String userNo, String deviceId,
    		String security, boolean test) {
    	// Sends the security header instead of a session or device auth. mUserCountry is not set
    	// here, so it stays null and no x-countryCode header is added.
    	super(context, callback);
    	mUserNo = userNo;
    	mDeviceId = deviceId;
    	mDeviceAuth = null;
    	mUserSession = null;
    	mSecurity = security;
    }
    
    @Override
    protected String compose() {
        return null;
    }

    @Override
    protected RacHttpObject.HttpMethod getMethod(String param) {
        return RacHttpObject.HttpMethod.delete;
    }

    @Override
    protected String getUrl() {
        final StringBuffer buf = new StringBuffer();
        // Example: userNo U1 and deviceId D1 give
        // .../profile/1.0/deviceusers?userNo=U1&deviceId=D1, with both values appended as is.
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
    	Logging.d(TAG, "[parse]"+response);
        return true;
    }

}
