package com.lge.octopus;

/**
 * Base of the listeners that callers register with the ConnectionManager.
 */
public interface IListener {
    /**
     * Identifies the caller; registering a listener whose id is null throws.
     */
    String asCallerId();
}
