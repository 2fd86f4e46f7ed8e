/*
 * Handler whose create yields nothing and whose apply passes a Boolean through to setGpsSupported
 * on the parameters.
 */
package com.lge.camera.params;

public class AutoExposureLockSetting extends ParamHandler {

    @Override
    public ParamBundle create(CameraParameters parameters) {
        return null;
    }

    @Override
    public void apply(Object data, CameraParameters params) {
        if (data != null && data instanceof Boolean) {
            params.setGpsSupported((Boolean) data);
        }
    }

}
