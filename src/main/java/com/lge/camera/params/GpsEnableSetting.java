/*
 * Moves the GPS on/off status between the parameters and a Boolean bundle entry named gps; a null
 * status yields no bundle.
 */
package com.lge.camera.params;

public class GpsEnableSetting extends ParamHandler {

    @Override
    public ParamBundle create(CameraParameters parameters) {
        Boolean mode = parameters.getGpsStatus();
        if (mode == null) {
            return null;
        }

        return new ParamBundle("gps", mode);
    }

    @Override
    public void apply(Object data, CameraParameters params) {
        if (data != null && data instanceof Boolean) {
            params.setGpsStatus((Boolean) data);
        }
    }

}
