/*
 * Serves as the shared base for the profile requests. It holds the ids, credentials, device data
 * and country that each subclass's constructor fills in. getHeader turns them into HTTP headers on
 * top of those from RacHttpObject. Subclasses supply the URL, body, method and response parsing.
 * IProfileCallback adds the result callbacks that the retrieve requests report through.
 */
package com.lge.octopus.tentacles.lte.platform.apis.profile;

import android.content.Context;
import android.text.TextUtils;

import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject;
import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject.IProtocolCallback;
import com.lge.octopus.tentacles.lte.platform.data.RacServerInfo;
import com.lge.octopus.utils.ServerInfo;

import java.util.Map;

import org.json.JSONObject;

public abstract class ProfileObject extends RacHttpObject {

    protected String mUserNo;
    protected String mDeviceId;
    protected String mDeviceAuth;
    protected JSONObject mDeviceData;
    protected String mUserSession;
    protected String mUserCountry;
    protected String mSecurity;

    public ProfileObject(Context context, RacHttpObject.IProtocolCallback callback) {
        super(context, callback);
    }
    
    @Override
    protected Map<String, String> getHeader() {
        // The app key header is always added. Each header below is added only when its field is
        // non-empty, so null or "" leaves it out.
        Map<String, String> header = super.getHeader();
        header.put("x-lge-appKey", RacServerInfo.getInstance().getCentralAppKey());
        
        if(!TextUtils.isEmpty(mDeviceAuth)) {
            header.put("x-deviceAuth", mDeviceAuth);
        }
        if(!TextUtils.isEmpty(mUserSession)) {
            header.put("x-userSession", mUserSession);
        }
        if(!TextUtils.isEmpty(mSecurity)) {
            header.put("x-security", mSecurity);
        }
        if(!TextUtils.isEmpty(mUserCountry)) {
            // Only the presence of mUserCountry is checked here; the value that is sent is read
            // again from ServerInfo.
            header.put("x-countryCode", ServerInfo.getInstance().getCountry(mContext));
        }
        return header;
    }

    public interface IProfileCallback extends RacHttpObject.IProtocolCallback {
        public void onRegistered(boolean registered, String baseVersion);
    
        @SuppressWarnings("rawtypes")
        public void onRetrieve(Map list);
    }
}
