package com.lge.gallery.app;

/**
 * Declares a paired call to take resources and later release them.
 */
public interface Lockable {

    void lockResources();

    void unlockResources();

}
