package com.lge.camera.params;

public class ExposureCompensationSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        ParamBundle ret = null;
        if (parameters == null) {
            return null;
        }
        String exposureCompensationString = parameters.getExposureCompensation();
        if (exposureCompensationString != null) {
            // The stored text must parse as a float, or NumberFormatException propagates.
            ret = new ParamBundle("exposureCompensation", Float.valueOf(Float.parseFloat(exposureCompensationString)));
        }
        return ret;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param != null && (param instanceof Float)) {
            // A Float param is stored as its toString text, e.g. 1.5f becomes "1.5".
            parameters.setParameter("lg-ev-ctrl", param.toString());
        }
    }
}
