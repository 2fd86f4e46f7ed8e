package com.lge.lgstitching;

/**
 * The camera's rotation for one frame as a quaternion (x, y, z, w), handed to the native renderer.
 */
public class CamOrientation {
    public float x;
    public float y;
    public float z;
    public float w;
    public boolean useQuaternion;
}
