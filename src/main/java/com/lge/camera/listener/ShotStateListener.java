/*
 * Declares two callbacks: one releasing the implementer, one enabling or disabling it.
 */
package com.lge.camera.listener;

public interface ShotStateListener {
    void release();
    void setEnabled(boolean state);
}
