/*
 * Provides the Java front for the native JPEG stitching path: init, optional setSticker,
 * processJpeg for each pair of JPEG paths with its rotation, then uninit. Each call passes the
 * mEngine handle.
 */
package com.lge.lgstitching.jni;

import android.renderscript.Float4;

import com.lge.stitch.StitchUtil;

public class JNIJpegStitching {

	public static final int AFEP_SphericalStitch = 0x4;
	
	private static String TAG = "ArcSoft_JNIFishEye_Jpeg";
	
	public long mEngine = 0;
	
	public JNIJpegStitching(){
	}

	public int init() {
		StitchUtil.log(TAG, "init in");
		return nativeJpegInit(mEngine);
	}
	
	public int setSticker(String stickerPath, float skewAngle) {
		return nativeSetSticker(stickerPath, skewAngle, mEngine);
	}
	
	/**
	 * vrot's x, y, z and w go to native code as separate floats, so vrot must not be null.
	 */
	public int processJpeg(String jpeg1, String jpeg2, Float4 vrot, boolean isLast) {
		StitchUtil.log(TAG, "process in");
		return nativeJpegProcess(jpeg1, jpeg2, vrot.x, vrot.y, vrot.z, vrot.w, isLast, mEngine);
	}
	
	public int uninit() {
		StitchUtil.log(TAG, "uninit in");
		return nativeJpegUnInit(mEngine);
	}

	public native int nativeJpegInit(long engine);
	
	public native int nativeSetSticker(String stickerPath, float skewAnlge, long engine);
	
	public native int nativeJpegProcess(String jpeg1, String jpeg2, float qx, float qy, float qz, float qw, boolean isLast, long engine);
	
	public native int nativeJpegUnInit(long engine);

	
	static {
		try {
			// A failed load is only printed; the native methods then throw UnsatisfiedLinkError
			// when called.
			System.loadLibrary("arcsoft_actioncam_jni");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}

}
