/*
 * Asks the profile server whether a user number and a device id are related, sending the device
 * auth, and reports the answer through IProfileCallback.onRegistered. parse reads the count. When
 * the count is not "0", it passes the version of the first RelationList entry along as the base
 * version.
 */
package com.lge.octopus.tentacles.lte.platform.apis.profile;

import android.content.Context;

import com.lge.octopus.utils.Logging;
import com.lge.octopus.utils.ServerInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RetrieveDeviceUserInfo extends ProfileObject {
    
    private static final String TAG = "[Rac]RetrieveDevUser";
    
    protected ProfileObject.IProfileCallback mProfileCallback;
    
    public RetrieveDeviceUserInfo(Context context, ProfileObject.IProfileCallback callback,
            String userNo, String deviceId, String deviceAuth) {
        super(context, callback);
        mProfileCallback = callback;
        mUserNo = userNo;
        mDeviceId = deviceId;
        mDeviceAuth = deviceAuth;
        mUserCountry = ServerInfo.getInstance().getCountry(mContext);
    }
    
    @Override
    protected String compose() {
        return null;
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
        
        boolean ret = true;
        
        Logging.d(TAG, "[parse]" + response);
        
        try {
            JSONObject data = new JSONObject(response);
            
            String count = data.getString("count");
            // Only the exact string "0" means not registered. Any other count takes the relation
            // path, where an absent or empty RelationList throws and ends as a parse error.
            if("0".equals(count)) {
                mProfileCallback.onRegistered(false, "0");
            } else {
                JSONArray relationList = data.getJSONArray("RelationList");
                
                String baseVersion = relationList.getJSONObject(0).getString("RelationDataVersion");
                mProfileCallback.onRegistered(true, baseVersion);
            }
        } catch (JSONException e) {
        	// On error ret becomes false and onRegistered is never called.
        	ret = false;
            Logging.e(TAG, "[parse error]");
        }
        
        return ret;
    }

}
