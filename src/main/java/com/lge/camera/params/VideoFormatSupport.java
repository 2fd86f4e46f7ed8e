/*
 * Reports and writes the video size as an "mp4" file format, reusing the bundle layout and size
 * check of ImageFormatBase.
 */
package com.lge.camera.params;

public class VideoFormatSupport extends ImageFormatBase {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        if (parameters == null) {
            return null;
        }
        String mode = parameters.getCaptureMode();
        // Builds a bundle when the mode is "video", or when no mode is set and getPictureSize
        // returns null; any other mode yields none. Example: a null mode with a picture size
        // present gives null.
        if ((mode == null || "video".equals(mode)) && (mode != null || parameters.getPictureSize() == null)) {
            return buildFormat(parameters.getVideoSize(), "mp4");
        }
        return null;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (checkFormat(param, "mp4")) {
            parameters.setVideoSize(Integer.toString(this.width), Integer.toString(this.height));
        }
    }
}
