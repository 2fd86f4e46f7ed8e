/*
 * Single-method callback that receives a trigger event with no arguments.
 */
package com.lge.camera.manual;

public interface SceneModeCallback {
    void onTrigger();
}
