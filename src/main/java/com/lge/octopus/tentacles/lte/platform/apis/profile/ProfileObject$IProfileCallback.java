package com.lge.octopus.tentacles.lte.platform.apis.profile;

import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject$IProtocolCallback;

import java.util.Map;

public interface ProfileObject$IProfileCallback extends RacHttpObject$IProtocolCallback {
    /**
     * baseVersion is "0" when the device is not registered.
     */
    public void onRegistered(boolean registered, String baseVersion);
    
    /**
     * Keys are device ids and values are JSONObjects.
     */
    @SuppressWarnings("rawtypes")
	public void onRetrieve(Map list);
}
