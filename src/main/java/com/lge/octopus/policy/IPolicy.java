package com.lge.octopus.policy;

/**
 * Marker of the policies that an OctopusApplication hands to Policies.
 */
public interface IPolicy {
}
