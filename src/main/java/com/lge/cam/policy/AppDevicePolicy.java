/*
 * Supplies the app-specific names and tags that the octopus library asks for through DevicePolicy,
 * keyed by the running app's package name. Three fixed maps hold, for the two supported packages,
 * the filter device name, the friend device name resource and the log tag. The package name is
 * read once from a Context and cached in a static field shared by all instances.
 * ConnectingActivity uses buildApName to build the AP name a connection targets.
 */
package com.lge.cam.policy;

import android.content.Context;

import com.lge.cam.R;
import com.lge.cam.fota.SystemUtil;
import com.lge.octopus.policy.DevicePolicy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AppDevicePolicy implements DevicePolicy {

    private static final String PACKAGE_SC = "com.lge.sc";
    private static final String PACKAGE_LCM = "com.lge.lcm";

    private static final Map<String, String> filterDeviceNames;

    private static final Map<String, Integer> friendDeviceNames;

    private static final Map<String, String> friendLogTags;

    static {
        Map<String, String> map = new HashMap<>();
        map.put(PACKAGE_SC, "LG R105");
        map.put(PACKAGE_LCM, "LG R200");
        filterDeviceNames = Collections.unmodifiableMap(map);
    }

    static {
        Map<String, Integer> map = new HashMap<>();
        map.put(PACKAGE_SC, R.string.sc_peer_360cam);
        map.put(PACKAGE_LCM, R.string.lc_peer_ltecam);
        friendDeviceNames = Collections.unmodifiableMap(map);
    }

    static {
        Map<String, String> map = new HashMap<>();
        map.put(PACKAGE_SC, "SC_");
        map.put(PACKAGE_LCM, "LCM_");
        friendLogTags = Collections.unmodifiableMap(map);
    }

    /**
     * Static, so the first instance with a non-null context fixes it for the whole process; until
     * then every lookup sees null.
     */
    private static String packageName;

    private final Context context;

    public AppDevicePolicy(Context context) {
        this.context = context;
    }

    private String currentPackageName() {
        if (packageName == null && context != null) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    /**
     * Uses the cached package for the lookup and the passed context only for the string; an
     * unmapped package gives a null resource id, and unboxing it throws NullPointerException.
     */
    public String getFriendDeviceName(Context context) {
        return context.getString(friendDeviceNames.get(currentPackageName()));
    }

    /**
     * Reads only args[0] and args[1], so fewer than two args throws. E.g. "Cam 2", "AB12" with
     * protocolOsc true gives "Cam2_AB12.OSC".
     */
    public String buildApName(boolean protocolOsc, String... args) {
        // Format ModelName_DeviceName, with whitespace removed from the model name part.
        String modelName = args[0];
        String deviceName = args[1];

        return (modelName + "_").replaceAll("\\s+", "") + deviceName + (protocolOsc ? ".OSC" : "");
    }

    @Override
    public String getFriendLogTag() {
        return friendLogTags.get(currentPackageName());
    }

    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getClientVersion() {
        return SystemUtil.getVersionName(context, currentPackageName());
    }

    @Override
    public String getFilterDeviceName(Context context) {
        return filterDeviceNames.get(currentPackageName());
    }
}
