/*
 * Maps the "lg-manual-mode-reset" parameter to a "_manualAELock" bundle: "0" gives "lock" and "1"
 * gives "unlock". Any other value, or a null in, gives null. apply does nothing.
 */
package com.lge.camera.params;

public class ManualAeLockParam extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters in) {
        ParamBundle bundle = null;
        if (in != null) {
            String value;
            String parameter = in.getParameter("lg-manual-mode-reset");
            if ("0".equals(parameter)) {
                value = "lock";
            } else if ("1".equals(parameter)) {
                value = "unlock";
            } else {
                // bundle is still null here, so unrecognised values produce no bundle.
                return bundle;
            }
            bundle = new ParamBundle("_manualAELock", value);
        }
        return bundle;
    }

    @Override
    public void apply(Object value, CameraParameters out) {
    }
}
