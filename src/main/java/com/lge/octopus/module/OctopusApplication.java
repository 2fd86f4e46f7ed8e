/*
 * An Application subclass that builds a fixed list of two policy objects in its constructor. In
 * onCreate it gives itself to two utility singletons. Policies reads the list through getPolicies.
 */
package com.lge.octopus.module;

import android.app.Application;

import app.policy.ConnectionModulePolicy;
import app.policy.DefaultDevicePolicy;

import com.lge.octopus.policy.IPolicy;
import com.lge.octopus.utils.CommonUtils;
import com.lge.octopus.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class OctopusApplication extends Application {
    private final Collection<IPolicy> mPolicies;

    public OctopusApplication() {
        super();
        Collection<IPolicy> policies = new ArrayList<>();
        policies.add(new ConnectionModulePolicy());
        policies.add(new DefaultDevicePolicy());
        // The list is exposed as an unmodifiable view in insertion order, so callers cannot add or
        // remove policies.
        mPolicies = Collections.unmodifiableCollection(policies);

    }

    public Collection<IPolicy> getPolicies() {
        return mPolicies;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceUtils.getInstance().create(this);
        CommonUtils.getInstance().create(this);
    }
}
