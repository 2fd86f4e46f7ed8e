package com.lge.camera.components;

/**
 * A recording start that is waiting to run: started is set once the recorder runs.
 */
public class RecorderStartInfo {
    public boolean started = false;
}
