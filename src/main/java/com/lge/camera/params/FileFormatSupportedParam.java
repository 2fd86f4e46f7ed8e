/*
 * Turns a list of format bundles into comma-separated supported-size strings on CameraParameters,
 * split into picture and video and, within each, into full and half lists by the entry's
 * "_sphereMode". apply walks the list and builds a "WxH" name for each entry. addFormatEntry
 * appends that name to the matching builder and, when the entry is flagged, records it as the
 * default or current size through applyDefault or applyCurrent. create returns null, so this
 * handler only writes parameters and never reads them.
 */
package com.lge.camera.params;

import java.util.ArrayList;

public class FileFormatSupportedParam extends ParamHandler {
    private void addFormatEntry(StringBuilder fullSizes, StringBuilder halfSizes, ParamBundle format, String name, CameraParameters out, boolean isImage) {
        // Any value other than "full", including a missing key, sends the entry to the half list.
        Boolean isFullSizes = "full".equals(format.get("_sphereMode"));
        if (isFullSizes) {
            // A comma goes only between entries, so two entries give "3840x1920,1920x960" with no
            // leading or trailing comma.
            if (fullSizes.length() > 0) {
                fullSizes.append(",");
            }
            fullSizes.append(name);
        } else {
            if (halfSizes.length() > 0) {
                halfSizes.append(",");
            }
            halfSizes.append(name);
        }
        // ParamBundle.get also searches nested bundles, so the flag may come from deeper in the
        // entry; a non-Boolean value here fails the cast.
        if (format.get("_default") != null && ((Boolean) format.get("_default")).booleanValue()) {
            applyDefault(isImage, isFullSizes.booleanValue(), out, name);
        }
        // Default and current are checked separately, so one entry can set both.
        if (format.get("_current") != null && ((Boolean) format.get("_current")).booleanValue()) {
            applyCurrent(isImage, isFullSizes.booleanValue(), out, name);
        }
    }

    @Override
    public ParamBundle create(CameraParameters in) {
        return null;
    }

    @Override
    public void apply(Object value, CameraParameters out) {
        // A null or non-list value leaves out untouched.
        if (value != null && (value instanceof ArrayList)) {
            int i;
            ParamBundle format;
            String type;
            String name;
            StringBuilder fullSizes = new StringBuilder();
            StringBuilder halfSizes = new StringBuilder();
            StringBuilder fullVideoSizes = new StringBuilder();
            StringBuilder halfVideoSizes = new StringBuilder();
            int length = ((ArrayList) value).size();
            for (i = 0; i < length; i++) {
                // Each element is expected to be a ParamBundle holding Integer "width" and
                // "height".
                format = (ParamBundle) ((ArrayList) value).get(i);
                type = (String) format.get("type");
                int width = ((Integer) format.get("width")).intValue();
                int height = ((Integer) format.get("height")).intValue();
                // For example, width 3840 and height 1920 give "3840x1920".
                name = Integer.toString(width) + "x" + Integer.toString(height);
                // Types other than "jpeg" and "mp4" are skipped, but their width and height are
                // still read first.
                if ("jpeg".equals(type)) {
                    addFormatEntry(fullSizes, halfSizes, format, name, out, true);
                } else if ("mp4".equals(type)) {
                    addFormatEntry(fullVideoSizes, halfVideoSizes, format, name, out, false);
                }
            }
            // All four setters run even when a builder is empty, so a category with no entries is
            // written as an empty string.
            out.setSupportedFullPictureSize(fullSizes.toString());
            out.setSupportedHalfPictureSize(halfSizes.toString());
            out.setSupportedFullVideoSize(fullVideoSizes.toString());
            out.setSupportedHalfVideoSize(halfVideoSizes.toString());
        }
    }

    /**
     * Chooses one of four default setters from the full/half and picture/video flags.
     */
    void applyDefault(boolean isImage, boolean isFullSize, CameraParameters out, String size) {
        if (isFullSize) {
            if (isImage) {
                out.setFullPictureSizeDefault(size);
            } else {
                out.setFullVideoSizeDefault(size);
            }
        } else if (isImage) {
            out.setHalfPictureSizeDefault(size);
        } else {
            out.setHalfVideoSizeDefault(size);
        }
    }

    /**
     * Mirrors applyDefault but sets the selected size instead of the default.
     */
    void applyCurrent(boolean isImage, boolean isFullSize, CameraParameters out, String size) {
        if (isFullSize) {
            if (isImage) {
                out.setFullPictureSize(size);
            } else {
                out.setFullVideoSize(size);
            }
        } else if (isImage) {
            out.setHalfPictureSize(size);
        } else {
            out.setHalfVideoSize(size);
        }
    }
}
