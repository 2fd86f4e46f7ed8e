/*
 * Returning false from doBackKey lets BackKeyFinishTask finish the activity.
 */
package com.lge.camera.manual;

public interface BackKeyListener {
    boolean doBackKey();
}
