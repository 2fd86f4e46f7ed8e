/*
 * Policy contract for a log tag, a device-name filter and client version.
 */
package com.lge.octopus.policy;

import android.content.Context;

public interface DevicePolicy extends IPolicy {
    String getFriendLogTag();

    String getFilterDeviceName(Context context);

    String getClientVersion();
}
