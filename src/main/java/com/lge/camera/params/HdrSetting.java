/*
 * Translates the HDR mode between the parameters' numeric codes and the names used in the bundle:
 * "0" is off, "1" is hdr and "2" is hdr1.
 */
package com.lge.camera.params;

public class HdrSetting extends ParamHandler {

    @Override
    public ParamBundle create(CameraParameters parameters) {

        if (parameters == null) {
            return null;
        }

        String mode = parameters.getHdrMode();
        if (mode == null) {
            return null;
        }

        // An unknown code still yields a bundle, with a null value; for example, "3" gives
        // hdr=null.
        String value = null;
        if (mode.equals("0")) {
            value = "off";
        } else if (mode.equals("1")) {
            value = "hdr";
        } else if (mode.equals("2")) {
            value = "hdr1";
        }
        return new ParamBundle("hdr", value);
    }

    @Override
    public void apply(Object data, CameraParameters params) {

        if (data == null || !(data instanceof String)) {
            return;
        }

        String value = (String) data;

        String mode = null;
        if ("off".equals(value)) {
            mode = "0";
        } else if ("hdr".equals(value)) {
            mode = "1";
        } else if ("hdr1".equals(value)) {
            mode = "2";
        } else {
            // An unknown name writes nothing, so the current mode stays as it was.
            return;
        }
        params.setHdrMode(mode);
    }

}
