/*
 * Completion callback for sounds, with a plain form and a form that carries the sound id.
 */
package com.lge.camera.manual;

public interface SoundCallback {
    void onComplete();

    void onCompleteId(int soundId);
}
