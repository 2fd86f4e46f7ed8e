/*
 * Converts the "exposure-compensation" parameter between its stored text and a Float in the bundle
 * "exposureCompensation"; apply accepts any Number and writes it back as float text.
 */
package com.lge.camera.params;

public class ExposureCompensationSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        ParamBundle ret = null;
        if (parameters == null) {
            return null;
        }
        String exposureCompensationString = parameters.getExposureCompensation();
        // Text that is not a float, such as "abc", makes Float.parseFloat throw
        // NumberFormatException out of create; integer text such as "2" gives 2.0f.
        if (exposureCompensationString != null) {
            ret = new ParamBundle("exposureCompensation", Float.valueOf(Float.parseFloat(exposureCompensationString)));
        }
        return ret;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param != null && (param instanceof Number)) {
            // Any number is stored as float text under "exposure-compensation", e.g. -0.3 becomes
            // "-0.3" and -2 becomes "-2.0".
            parameters.setExposureCompensation(Float.toString(((Number) param).floatValue()));
        }
    }
}
