/*
 * Reports the exposure program from the view_mode parameter: "manual" maps to MODE_MANUAL (1), and
 * any other present value maps to MODE_APERTURE (2); apply writes nothing.
 */
package com.lge.camera.params;

public class ExposureModeSetting extends ExposureProgramListSetting {

    @Override
    public ParamBundle create(CameraParameters parameters) {
        String viewMode = parameters.getParameter("view_mode");
        if (viewMode == null) {
            return null;
        }
        if ("manual".equals(viewMode)) {
            return new ParamBundle("exposureProgram", MODE_MANUAL);
        } else {
            return new ParamBundle("exposureProgram", MODE_APERTURE);
        }
    }

    @Override
    public void apply(Object data, CameraParameters params) {

    }

}
