/*
 * Finds policy objects of a requested type among those held by the OctopusApplication reachable
 * from a given Context.
 */
package com.lge.octopus.policy;

import android.content.Context;

import com.lge.octopus.module.OctopusApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class Policies {

    public static <P extends IPolicy> P getAnyPolicy(Context context, Class<P> policyClass) {
        Collection<P> allPolicies = getPolicies(context, policyClass);
        if (allPolicies.isEmpty()) {
            throw new RuntimeException(policyClass.getName() + " cannot be found. " +
                    "It should be packaged together.");
        }
        // The first match follows the application's list order, so ConnectionModulePolicy comes
        // before DefaultDevicePolicy when both match.
        return allPolicies.iterator().next();
    }

    @SuppressWarnings("unchecked")
    public static <P extends IPolicy> Collection<P> getPolicies(Context context, Class<P> policyClass) {
        // A null context, or an application that is not an OctopusApplication, yields an empty
        // list, which makes getAnyPolicy throw.
        if (context != null && context.getApplicationContext() instanceof OctopusApplication) {
            OctopusApplication application = (OctopusApplication) context.getApplicationContext();
            Collection<P> collection = new ArrayList<>();
            for (IPolicy policy : application.getPolicies()) {
                // isAssignableFrom also accepts subclasses and implementers, so asking for IPolicy
                // returns every policy.
                if (policyClass.isAssignableFrom(policy.getClass())) {
                    collection.add((P) policy);
                }
            }
            return collection;

        } else {
            return Collections.emptyList();
        }
    }
}
