/*
 * Implements DevicePolicy with fixed answers: null for the filter device name and the client
 * version, and "JJ_" as the friend log tag.
 */
package app.policy;

import android.content.Context;

import com.lge.octopus.policy.DevicePolicy;

public class DefaultDevicePolicy implements DevicePolicy {
    @Override
    public String getFilterDeviceName(Context context) {
        return null;
    }

    @Override
    public String getFriendLogTag() {
        return "JJ_";
    }

    @Override
    public String getClientVersion() {
        return null;
    }
}
