/*
 * Asked by PrepareTask, after the track formats are parsed, whether playback could be set up.
 */
package com.lge.camera.stream;

public interface ReadyChecker {
    boolean isReady();
}
