/*
 * Contract for an app component: a creation hook plus its policy collection.
 */
package com.lge.cam.module;

import com.lge.octopus.policy.IPolicy;

import java.util.Collection;

public interface ManagerApplication {
    void onCreate();

    Collection<IPolicy> getPolicies();
}
