/*
 * Callback that CodecOutputHandler invokes for a video output buffer while the listener is set.
 */
package com.lge.camera.stream;

public interface FirstFrameListener {
    void onFirstFrame();
}
