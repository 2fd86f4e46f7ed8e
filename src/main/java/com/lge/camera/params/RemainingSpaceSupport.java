/*
 * Writes a Long or Integer under "remainingSpace" as decimal text, which
 * CameraParameters.getRemainingSpace reads back through getLong; other types are ignored and
 * create reports nothing.
 */
package com.lge.camera.params;

public class RemainingSpaceSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        return null;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param != null) {
            if (param instanceof Long) {
                parameters.setParameter("remainingSpace", Long.toString(((Long) param).longValue()));
            } else if (param instanceof Integer) {
                parameters.setParameter("remainingSpace", Integer.toString(((Integer) param).intValue()));
            }
        }
    }
}
