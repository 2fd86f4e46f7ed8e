/*
 * Single-method callback that receives an integer event code.
 */
package com.lge.camera.stream;

public interface EventListener {
    void onEvent(int status);
}
