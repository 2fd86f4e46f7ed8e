/*
 * Media defaults: state and info codes, MIME types and file extensions, plus helpers that return
 * fixed values whatever their arguments.
 */
package com.lge.camera.constants;

public final class VideoDefaults {
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int INFO_804 = 804;
    public static final int INFO_805 = 805;
    public static final int STATE_2 = 2;
    public static final String MEDIA_EJECT = "eject";
    public static final int INFO_1003 = 1003;
    public static final int CODE_NONE = 0;
    public static final String MIME_VIDEO_MP4 = "video/mp4";
    public static final String MIME_IMAGE_JPEG = "image/jpeg";
    public static final String EXT_3GP = ".3gp";
    public static final String EXT_MP4 = ".mp4";

    public static int getDefaultBitrate() {
        return 0;
    }

    /**
     * Always returns 30,000,000; width and height are not read.
     */
    public static int getBitrateForResolution(int width, int height) {
        return 30000000;
    }

    public static int getFrameRateForSize(int sizeIndex, int[] fpsList, boolean isHighSpeed) {
        return 0;
    }

    /**
     * Returns the same range string whether recording or not.
     */
    public static String getFpsRangeForMode(boolean isRecording) {
        return "10000,30000";
    }

    /**
     * Returns the same text as MIME_VIDEO_MP4 for any extension; the argument is never read, so
     * null is accepted.
     */
    public static String getMimeTypeForExtension(String extension) {
        return "video/mp4";
    }

    public static long getMaxFileSizeBytes() {
        // The cast to long happens before the multiply; in int arithmetic Integer.MAX_VALUE * 2 +
        // 1 wraps to -1. The result equals CameraConstants.MAX_UINT32.
        return (long) Integer.MAX_VALUE * 2 + 1; // 4294967295L = 0xffffffff
    }
}
