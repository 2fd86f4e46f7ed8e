/*
 * A callback with no arguments and no result, run through execute.
 */
package com.lge.camera.manual;

public interface VoidCallback {

    void execute();
}
