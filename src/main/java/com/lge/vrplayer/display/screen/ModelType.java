/*
 * Names the two render models that ModelFactory builds and VideoGlRenderer switches between.
 */
package com.lge.vrplayer.display.screen;

public enum ModelType {
    SPHERE, SCREEN
}
