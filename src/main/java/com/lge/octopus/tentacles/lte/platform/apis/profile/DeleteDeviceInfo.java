/*
 * Builds an HTTP DELETE request that removes one device record from the profile server. The URL
 * ends with the device id and no body is composed. The device auth and the stored country feed the
 * headers that ProfileObject adds. The response is only logged, and parse always reports success.
 */
package com.lge.octopus.tentacles.lte.platform.apis.profile;

import android.content.Context;

import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject;
import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject.HttpMethod;
import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject.IProtocolCallback;
import com.lge.octopus.utils.Logging;
import com.lge.octopus.utils.ServerInfo;

public class DeleteDeviceInfo extends ProfileObject {

    private static final String TAG = "[Rac]DeleteDeviceInfo";

    public DeleteDeviceInfo(Context context, RacHttpObject.IProtocolCallback callback,
            String deviceId, String deviceAuth) {
        super(context, callback);
        mDeviceId = deviceId;
        mDeviceAuth = deviceAuth;
        // A non-empty country here is what makes ProfileObject send the x-countryCode header.
        mUserCountry = ServerInfo.getInstance().getCountry(mContext);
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
        buf.append("https://")
           .append(ServerInfo.getInstance().getProfileServer(mContext))
           .append("/profile/1.0/device/")
           .append(mDeviceId);
        return buf.toString();
    }

    @Override
    protected boolean parse(String response) {
    	Logging.d(TAG, "[parse]" + response);
        return true;
    }

}
