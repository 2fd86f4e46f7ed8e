/*
 * Declares callbacks for an active-state change and an index change.
 */
package com.lge.camera.manual;

public interface AnimationCallback {
    void onActiveChanged(boolean visible);

    void onIndexChanged(int index);
}
