/*
 * Translates the angle setting between its stored form ("angle-wide", "angle-normal",
 * "angle-narrow") and the short form used in bundles ("wide", "normal", "narrow"). create reads
 * the stored text and shortens it under "_angle", and apply lengthens a short name and writes it
 * back.
 */
package com.lge.camera.params;

public class AngleSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        ParamBundle ret = null;
        if (parameters == null) {
            return null;
        }
        String angle = parameters.getAngle();
        if (angle != null) {
            if (angle.equals("angle-wide")) {
                angle = "wide";
            } else if (angle.equals("angle-normal")) {
                angle = "normal";
            } else if (angle.equals("angle-narrow")) {
                angle = "narrow";
            } else {
                // An unknown stored angle still yields a bundle, but with a null value under
                // "_angle"; only a missing "angle" key yields no bundle at all.
                angle = null;
            }
            ret = new ParamBundle("_angle", angle);
        }
        return ret;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param != null && (param instanceof String)) {
            String angle = null;
            if ("wide".equals(param)) {
                angle = "angle-wide";
            } else if ("normal".equals(param)) {
                angle = "angle-normal";
            } else if ("narrow".equals(param)) {
                angle = "angle-narrow";
            }
            // Unrecognised strings leave the stored angle unchanged.
            if (angle != null) {
                parameters.setAngle(angle);
            }
        }
    }
}
