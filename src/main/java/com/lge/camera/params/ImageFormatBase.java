/*
 * Describes the current picture or video size as a nested "fileFormat" bundle holding "type",
 * "width" and "height", and writes a size back when an incoming bundle names the expected type.
 * Used directly it handles JPEG pictures; VideoFormatSupport reuses buildFormat and checkFormat
 * for "mp4". checkFormat copies the incoming width and height into the instance fields and apply
 * then reads them, so the two calls must stay in that order, and overlapping apply calls on one
 * instance would share these fields.
 */
package com.lge.camera.params;

import android.util.Size;

public class ImageFormatBase extends ParamHandler {
    /**
     * Size last read by checkFormat, -1 before any; apply reads them right after checkFormat
     * returns true.
     */
    protected int height;
    protected int width;

    public ImageFormatBase() {
        this.width = -1;
        this.height = -1;
    }

    protected ParamBundle buildFormat(Size size, String type) {
        ParamBundle ret = new ParamBundle();
        if (size == null) {
            return null;
        }
        ret.put("type", type);
        ret.put("width", Integer.valueOf(size.getWidth()));
        ret.put("height", Integer.valueOf(size.getHeight()));
        return new ParamBundle("fileFormat", ret);
    }

    @Override
    public ParamBundle create(CameraParameters params) {
        // Returns nothing while the capture mode is "video"; a missing mode still reports the
        // picture size.
        if (params == null || "video".equals(params.getCaptureMode())) {
            return null;
        }
        return buildFormat(params.getPictureSize(), "jpeg");
    }

    @Override
    public void apply(Object param, CameraParameters params) {
        if (checkFormat(param, "jpeg")) {
            params.setPictureSize(Integer.toString(this.width), Integer.toString(this.height));
        }
    }

    protected boolean checkFormat(Object param, String targetType) {
        if (param == null || !(param instanceof ParamBundle)) {
            return false;
        }
        ParamBundle bundle = (ParamBundle) param;
        String t = (String) bundle.get("type");
        // Width and height are stored before the type check. They must be Integers; otherwise
        // the value is ignored.
        Object w = bundle.get("width");
        Object h = bundle.get("height");
        if (!(w instanceof Integer) || !(h instanceof Integer)) {
            return false;
        }
        this.width = (Integer) w;
        this.height = (Integer) h;
        if (t == null || this.width < 0 || this.height < 0) {
            return false;
        }
        if (t.equals(targetType)) {
            return true;
        }
        return false;
    }
}
