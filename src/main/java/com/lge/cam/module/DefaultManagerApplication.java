/*
 * Builds a fixed, read-only policy collection with AppDevicePolicy and ModulePolicy ahead of the
 * injected ones. On onCreate it sets the logger tag from the device policy, then initializes
 * OctopusManager and CameraPrefs.
 */
package com.lge.cam.module;

import android.content.Context;

import com.lge.cam.fota.AppLogger;
import com.lge.cam.fota.CameraPrefs;
import com.lge.cam.policy.AppDevicePolicy;
import com.lge.cam.policy.ModulePolicy;
import com.lge.octopus.OctopusManager;
import com.lge.octopus.policy.IPolicy;
import com.lge.octopus.policy.Policies;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class DefaultManagerApplication implements ManagerApplication {
    private final Context context;
    private Collection<IPolicy> policies;

    public DefaultManagerApplication(Context context, Collection<IPolicy> injectedPolicies) {
        this.context = context;
        Collection<IPolicy> defaultPolicies = new ArrayList<>();
        defaultPolicies.add(new AppDevicePolicy(context));
        defaultPolicies.add(new ModulePolicy());
        // injectedPolicies must not be null, since addAll throws NullPointerException on a null
        // collection; an empty one leaves just the two defaults.
        defaultPolicies.addAll(injectedPolicies);
        this.policies = Collections.unmodifiableCollection(defaultPolicies);
    }

    @Override
    public void onCreate() {
        AppDevicePolicy devicePolicy = Policies.getAnyPolicy(context, AppDevicePolicy.class);
        AppLogger.setTag(devicePolicy.getFriendLogTag());
        // OctopusManager receives the application context, while CameraPrefs gets the context
        // passed to the constructor.
        OctopusManager.init(context.getApplicationContext());

        CameraPrefs.getInstance().init(context);
    }

    @Override
    public Collection<IPolicy> getPolicies() {
        return policies;
    }
}
