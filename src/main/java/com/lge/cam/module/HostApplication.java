package com.lge.cam.module;

import com.lge.octopus.module.OctopusApplication;
import com.lge.octopus.policy.IPolicy;

import java.util.Collection;

/**
 * The process's Application: gives the connection framework the shell's policies
 * (AppDevicePolicy, ModulePolicy) and runs the shell's start-up.
 */
public class HostApplication extends OctopusApplication {

    private final ManagerApplication manager = new DefaultManagerApplication(this, null);

    @Override
    public Collection<IPolicy> getPolicies() {
        return manager.getPolicies();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before the first activity resumes, so leaving the app is noticed.
        BackgroundDetector.initialize(this);
        manager.onCreate();
    }
}
