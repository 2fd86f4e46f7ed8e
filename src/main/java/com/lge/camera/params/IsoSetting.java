/*
 * Moves ISO between the lg-iso string parameter and an Integer bundle entry named _lgISO.
 */
package com.lge.camera.params;

public class IsoSetting extends ParamHandler {

    @Override
    public ParamBundle create(CameraParameters parameters) {

        if (parameters == null) {
            return null;
        }

        String iso = parameters.getParameter("lg-iso");
        if (iso == null) {
            return null;
        }
        // "400" becomes 400; a non-integer string throws NumberFormatException.
        return new ParamBundle("_lgISO", Integer.parseInt(iso));
    }

    @Override
    public void apply(Object data, CameraParameters params) {

        if (data == null || !(data instanceof Integer)) {
            return;
        }

        // The Integer 400 is written back as "400".
        params.setParameter("lg-iso", Integer.toString((int) (Integer) data));
    }

}
