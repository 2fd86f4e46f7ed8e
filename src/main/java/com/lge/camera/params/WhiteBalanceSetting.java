/*
 * Moves white balance between the parameters' string value and an Integer bundle entry named
 * _lgWhiteBalance.
 */
package com.lge.camera.params;

public class WhiteBalanceSetting extends ParamHandler {

    @Override
    public ParamBundle create(CameraParameters parameters) {

        if (parameters == null) {
            return null;
        }

        String wb = parameters.getWhitebalance();
        if (wb == null) {
            return null;
        }
        // "5000" becomes 5000; a non-integer string throws NumberFormatException.
        return new ParamBundle("_lgWhiteBalance", Integer.parseInt(wb));
    }

    @Override
    public void apply(Object data, CameraParameters params) {

        if (data == null || !(data instanceof Integer)) {
            return;
        }

        // The value is written back as its decimal string, so 5000 becomes "5000".
        params.setWhitebalance(Integer.toString((int) (Integer) data));
    }

}
