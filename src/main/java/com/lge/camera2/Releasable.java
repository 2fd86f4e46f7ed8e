/*
 * Declares one no-argument release hook for implementers.
 */
package com.lge.camera2;

public interface Releasable {
    void release();
}
