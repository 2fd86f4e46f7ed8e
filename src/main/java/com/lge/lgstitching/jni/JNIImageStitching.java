/*
 * Provides a Java front for a native stitching engine that works on raw image buffers. init stores
 * the frame geometry and circle parameters, then initialises the engine with an output folder.
 * setImageCount, setSticker and process or processLR then feed the engine, and uninit ends it.
 * Each native call receives the mEngine handle field.
 */
package com.lge.lgstitching.jni;

import android.renderscript.Float4;

import com.lge.stitch.StitchUtil;

public class JNIImageStitching {
	public static int TYPE_VIDEO = 1;
	public static int TYPE_PICTURE = 2;
	
	/**
	 * These are single-bit values, so they combine with OR; for example, 0x1 | 0x2 | 0x4 gives
	 * 0x7.
	 */
	public static final int AFEP_RectLinearRemap_LEFT_IMAGE = 0x1;
	public static final int AFEP_RectLinearRemap_RIGHT_IMAGE = 0x2;
	public static final int AFEP_SphericalStitch = 0x4;
	public static final int AFEP_Crop_BOTH_IMAGE = 0x20;
	
	private static String TAG = "ArcSoft_JNIFishEye";
	
	public long mEngine = 0;
	
	/**
	 * Geometry is stored by init and setImageInfo, but the native calls shown receive only the
	 * output folder, images, sticker data and engine handle.
	 */
	private int mWidth = 0;
	private int mHeight = 0;
	private int mPitch = 0;
	private int mScanLine = 0;
	private int mDiameter = 0;
	private int mxLeft = 0;
	private int myLeft = 0;
	private int mxRight = 0;
	private int myRight = 0;
	private int mMode = 0;
	private String mOutputFolder = "";
	
	public JNIImageStitching(){
	}

	public int init(int width, int height, int pitch, int scanline,
			int diameter, int xLeft, int yLeft, int xRight, int yRight,
			int mode, String saveFolder) {
		StitchUtil.log(TAG, "init in");
		mWidth = width;
		mHeight = height;
		mPitch = pitch;
		mScanLine = scanline;
		mDiameter = diameter;
		mxLeft = xLeft;
		myLeft = yLeft;
		mxRight = xRight;
		myRight = yRight;
		mMode = mode;
		mOutputFolder = saveFolder;

		return nativeInit(mEngine, mOutputFolder);
	}
	
	public int setImageCount(long totalCount){
		StitchUtil.log(TAG,"setImageCount in");
		return nativeSetImageTotalCount(totalCount,mEngine);
	}

	/**
	 * Updates only the stored geometry; nothing is passed to native code.
	 */
	public void setImageInfo(int width, int height, int pitch, int scanline) {
		StitchUtil.log(TAG, "setImageInfo in width = " + width + "height = " + height + "pitch = " + pitch + "scanline = " + scanline);
		mWidth = width;
		mHeight = height;
		mPitch = pitch;
		mScanLine = scanline;
	}

	public int setSticker(String stickerPath, float skewAngle) {
		return nativeSetSticker(stickerPath, skewAngle,mEngine);
	}

	public int process(byte[] yuv) {
		StitchUtil.log(TAG, "process in");
		return nativeProcess(yuv, mEngine);
	}
	
	/**
	 * Sends the four vrot components to native code as separate floats, so vrot must not be null.
	 * islast marks the final pair.
	 */
	public int processLR(byte[] left, byte[] right, Float4 vrot, boolean islast) {
		StitchUtil.log(TAG, "process in");
		return nativeProcessLR(left, right, vrot.x, vrot.y, vrot.z, vrot.w,  islast, mEngine);
	}
	
	public int uninit() {
		StitchUtil.log(TAG, "uninit in");
		return nativeUnInit(mEngine);
	}

	public native int nativeInit(long engin, String outputFolder);
	
	public native int nativeSetImageTotalCount(long totalCount,long engin);

	public native int nativeSetSticker(String stickerPath, float skewAngle, long engin);

	public native int nativeProcess(byte[] yuv, long engine);
	
	public native int nativeProcessLR(byte[] left, byte[] right, float qx, float qy, float qz, float qw, boolean isLast, long engine);

	public native int nativeUnInit(long engine);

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
