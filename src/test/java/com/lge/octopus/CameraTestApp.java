package com.lge.octopus;

import android.content.Context;

import com.lge.octopus.module.OctopusApplication;
import com.lge.octopus.policy.ConnectionPolicy;
import com.lge.octopus.policy.DevicePolicy;
import com.lge.octopus.policy.IPolicy;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** The application as the camera manager configures it: BLE, Wi-Fi and NSD modules, scans filtered by the camera's name. */
public class CameraTestApp extends OctopusApplication {
    static final String CAMERA_NAME = "LG R105";

    @Override
    public Collection<IPolicy> getPolicies() {
        ConnectionPolicy modules = new ConnectionPolicy() {
            @Override
            public List<String> getModules() {
                return Arrays.asList("ble_central", "wifi_client", "nsd_client");
            }
        };
        DevicePolicy device = new DevicePolicy() {
            @Override
            public String getFriendLogTag() {
                return "SC_";
            }

            @Override
            public String getFilterDeviceName(Context context) {
                return CAMERA_NAME;
            }

            @Override
            public String getClientVersion() {
                return "5.2.16";
            }
        };
        return Arrays.asList(modules, device);
    }
}
