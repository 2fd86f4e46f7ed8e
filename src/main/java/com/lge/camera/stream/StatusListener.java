/*
 * Single-method callback that receives an integer stream status code.
 */
package com.lge.camera.stream;

public interface StatusListener {
    void onStatus(int status);
}
