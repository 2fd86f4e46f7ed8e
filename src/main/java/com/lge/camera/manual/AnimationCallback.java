package com.lge.camera.manual;

/**
 * Reports a boolean active change and an integer index change.
 */
public interface AnimationCallback {
    void onActiveChanged(boolean z);

    void onIndexChanged(int i);
}
