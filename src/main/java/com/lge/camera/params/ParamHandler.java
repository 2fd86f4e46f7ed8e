/*
 * Base for parameter handlers: create builds a bundle from CameraParameters, and apply writes a
 * value into them. read returns in.get(key), or null when any argument is null.
 */
package com.lge.camera.params;

public abstract class ParamHandler {
    public static final int RESULT_FAILURE = -1;
    public static final int RESULT_OK = 0;
    public static final int RESULT_UNSUPPORTED = -2;

    public abstract void apply(Object obj, CameraParameters cameraParameters);

    public abstract ParamBundle create(CameraParameters cameraParameters);

    public Object read(ParamBundle in, String key, CameraParameters out) {
        Object value = null;
        if (!(in == null || key == null || out == null)) {
            value = in.get(key);
        }
        return value;
    }
}
