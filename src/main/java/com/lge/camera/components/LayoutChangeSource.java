/*
 * Lets a component register the one listener told of its layout changes.
 */
package com.lge.camera.components;

public interface LayoutChangeSource {
    void setOnLayoutChangeListener(LayoutChangeListener layoutChangeListener);
}
