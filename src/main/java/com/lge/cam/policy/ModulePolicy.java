/*
 * Names the library modules a connection uses: BLE central, Wi-Fi client and NSD client, in that
 * order. Built once as an unmodifiable list, so getModules returns the same read-only instance to
 * every caller.
 */
package com.lge.cam.policy;

import com.lge.octopus.policy.ConnectionPolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModulePolicy implements ConnectionPolicy {

    public static final List<String> MODULES;

    static {
        List<String> modules = new ArrayList<>();
        modules.add("ble_central");
        modules.add("wifi_client");
        modules.add("nsd_client");
        MODULES = Collections.unmodifiableList(modules);
    }

    @Override
    public List<String> getModules() {
        return MODULES;
    }
}
