/*
 * Provides static native bindings for texture-based video stitching, along with calibration,
 * sticker and XMP calls. The static initializer loads the native library and records a failure in
 * sIsLoadFailed, and loadLibrary can retry through ReLinker.
 */
package com.lge.lgstitching.jni;

import android.content.Context;
import android.util.Log;

import com.getkeepsafe.relinker.ReLinker;
import com.lge.lgstitching.CamOrientation;

public class JNIVideoStitching {

    public static final int TEXTURE_TARGET_EXTERNAL_OES = 0x1;
    public static final int ALG_PANORAMA = 0x4;

    public static boolean sIsLoadFailed = false;

    /**
     * Does nothing for a null context, leaving sIsLoadFailed as it was. Otherwise the flag is
     * cleared only once ReLinker.loadLibrary returns without throwing.
     */
    static public void loadLibrary(Context context) {
        if (context != null) {
            Log.d("JNIVideoStitching", "Retry loadLibrary");
            ReLinker.loadLibrary(context, "arcsoft_actioncam_jni");
            sIsLoadFailed = false;
        }
    }

    public static native boolean init(int srcWidth, int srcHeight, int dstWidth, int dstHeight,
            int targetType, int align);

    public static native int renderStitching(int textureID, int width, int height, int alg,
            CamOrientation camOrientation);

    public static native int getTexture(int index);

    public static native void release();

    public static native int setSticker(String stickerPath, float fWidth);

    public static native int addXMP(String videoPath,String xmpData);

    private static ReLinker.Logger logcatLogger = new ReLinker.Logger() {
        @Override
        public void log(final String msg) {
            Log.d("ReLinker", msg);
        }
    };
    static {
        try {
            // On failure the flag is set so callers can retry through loadLibrary with a Context.
            System.loadLibrary("arcsoft_actioncam_jni");
        } catch (UnsatisfiedLinkError e) {
            sIsLoadFailed = true;
            e.printStackTrace();
        }
    }

    public static native int loadCalibrationData(String calibData);

}
