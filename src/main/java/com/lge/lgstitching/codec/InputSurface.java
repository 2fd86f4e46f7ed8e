/*
 * Wraps a Surface in an EGL window surface so that OpenGL ES 2 rendering can be sent to it with
 * presentation timestamps. After construction, Init sets up the display, config, context and
 * window surface; then makeCurrent, drawing, setPresentationTime and swapBuffers follow, and
 * release tears everything down. Every int method returns 0 on success and 1280 on failure instead
 * of throwing.
 */
package com.lge.lgstitching.codec;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

import com.lge.stitch.StitchUtil;

public class InputSurface {
	/**
	 * Each InputSurface instance has its own EGLSurface and EGLDisplay.
	 */
	private EGLDisplay mEGLDisplay = EGL14.EGL_NO_DISPLAY;
	private EGLSurface mEGLSurface = EGL14.EGL_NO_SURFACE;

	/**
	 * Public, so callers can read the context; a context passed to the constructor is used as it
	 * is, and setup creates one only when none was given.
	 */
	public EGLContext mEGLContext = EGL14.EGL_NO_CONTEXT;
	/**
	 * The Android recordable config attribute, requested so the window surface can feed a consumer
	 * such as a video encoder.
	 */
	private static final int EGL_RECORDABLE_ANDROID = 0x3142;

	private Surface mSurface;

	/**
	 * Creates a CodecInputSurface from a Surface.
	 */
	public InputSurface(Surface surface, EGLContext context) {
		if (surface == null) {
			throw new NullPointerException();
		}

		mEGLContext = context;
		StitchUtil.log("codecinput",
				"CodecInputSurface constructor mEGLContext="
						+ Long.toHexString(mEGLContext.getNativeHandle()));

		mSurface = surface;
	}

	public InputSurface(Surface surface) {
		if (surface == null) {
			throw new NullPointerException();
		}

		mSurface = surface;
	}

	public int Init() {
		return egl_Setup();
	}

	/**
	 * Returns 0 when no EGL error is pending; otherwise it prints a stack trace and turns the
	 * error into 1280 by throwing and catching internally, so callers never see an exception.
	 * eglGetError also clears the pending error.
	 */
	private int checkEglErrorForInput(String msg) {
		int error;
		if ((error = EGL14.eglGetError()) != EGL14.EGL_SUCCESS) {
			try {
				new Exception("debug_stack").printStackTrace();
				throw new RuntimeException(msg + ": EGL error: 0x"
						+ Integer.toHexString(error));
			} catch (Exception e) {
				return 1280;
			}
		}
		return 0;
	}

	/**
	 * Stops at the first failing step with 1280; the single config chosen here is needed by both
	 * the context and the window surface, so the order of steps matters.
	 */
	private int egl_Setup() {

		mEGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
		if (mEGLDisplay == EGL14.EGL_NO_DISPLAY) {
			try {
				throw new RuntimeException("EGL14.eglGetDisplay fail...");
			} catch (Exception e) {
				return 1280;
			}
		}

		int versions[] = new int[2];
		if (!EGL14.eglInitialize(mEGLDisplay, versions, 0, versions, 1)) {
			mEGLDisplay = null;
			try {
				throw new RuntimeException("EGL14.eglInitialize fail...");
			} catch (Exception e) {
				return 1280;
			}
		}

		int err = 0;

		int[] attribList = { //
		EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT, //
				EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, //
				EGL14.EGL_RED_SIZE, 8, //
				EGL14.EGL_GREEN_SIZE, 8, //
				EGL14.EGL_BLUE_SIZE, 8, //
				EGL14.EGL_ALPHA_SIZE, 8, //
				EGL14.EGL_DEPTH_SIZE, 16, //
				EGL14.EGL_STENCIL_SIZE, 8, //
				EGL_RECORDABLE_ANDROID, 1, // this flag need add for recordable
				EGL14.EGL_NONE };
		EGLConfig[] configs = new EGLConfig[1];
		int[] numConfigs = new int[1];
		// A failed choice isn't returned here; the error check that follows catches it through
		// eglGetError.
		if (!EGL14.eglChooseConfig(mEGLDisplay, attribList, 0, configs, 0,
				configs.length, numConfigs, 0)) {
			try {
				throw new RuntimeException(
						"eglChooseConfig [RGBA888 + recordable] ES2 EGL_config_fail...");
			} catch (Exception e) {

			}
		}
		err = checkEglErrorForInput("eglCreateContext RGB888+recordable ES2");
		if (err != 0) {
			return 1280;
		}

		int contextAttrs[] = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,//
				EGL14.EGL_NONE };

		// A context from the constructor is used directly, not as a share context.
		if (mEGLContext == EGL14.EGL_NO_CONTEXT) {
			mEGLContext = EGL14.eglCreateContext(mEGLDisplay, configs[0],
					EGL14.EGL_NO_CONTEXT, contextAttrs, 0);

			// the result is not used to abort the setup
			checkEglErrorForInput("eglCreateContext");
		}

		// Create a window surface, Setup GLES's output targets to be the
		// mSurface.
		int[] surfaceAttribs = { EGL14.EGL_NONE };

		mEGLSurface = EGL14.eglCreateWindowSurface(mEGLDisplay, configs[0],
				mSurface, surfaceAttribs, 0);
		err = checkEglErrorForInput("eglCreateWindowSurface");
		if (err != 0) {
			return 1280;
		}

		return 0;
	}

	/**
	 * Binds the context and window surface to the calling thread; this must succeed before drawing
	 * and swapBuffers.
	 */
	public int makeCurrent() {
		if (!EGL14.eglMakeCurrent(mEGLDisplay, mEGLSurface, mEGLSurface,
				mEGLContext)) {
			return checkEglErrorForInput("makeCurrent");
		}
		return 0;
	}

	/**
	 * Discard the resources held by this class. Also releases the Surface
	 * that was passed to our constructor.
	 */
	public void release() {
		if (mEGLDisplay != EGL14.EGL_NO_DISPLAY) {
			// Unbinding first means the surface is no longer current when it is destroyed.
			EGL14.eglMakeCurrent(mEGLDisplay, EGL14.EGL_NO_SURFACE,
					EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);

			if (mEGLSurface != null) {
				EGL14.eglDestroySurface(mEGLDisplay, mEGLSurface);
			}
			EGL14.eglReleaseThread();
			EGL14.eglTerminate(mEGLDisplay);
		}
		// Also releases the Surface given to the constructor, so the caller must not use it
		// afterwards.
		mSurface.release();

		mEGLDisplay = EGL14.EGL_NO_DISPLAY;
		// the context itself is not destroyed here

		mSurface = null;

		mEGLContext = EGL14.EGL_NO_CONTEXT;
		mEGLSurface = EGL14.EGL_NO_SURFACE;
	}

	/**
	 * Sets the presentation time stamp in nanoseconds.
	 */
	public int setPresentationTime(long nsecs) {

		// With no display or no surface, the call is skipped and 0 is returned.
		if ((EGL14.EGL_NO_DISPLAY != mEGLDisplay)
				&& (EGL14.EGL_NO_SURFACE != mEGLSurface)) {
			EGLExt.eglPresentationTimeANDROID(mEGLDisplay, mEGLSurface, nsecs);
			int err = checkEglErrorForInput("eglPresentationTimeANDROID");
			if (err != 0) {
				return 1280;
			}
		}
		return 0;
	}

	/**
	 * Calls eglSwapBuffers. Use this to "publish" the current frame.
	 */
	public int swapBuffers() {
		// The boolean from eglSwapBuffers is ignored; a failure shows up only through eglGetError.
		EGL14.eglSwapBuffers(mEGLDisplay, mEGLSurface);
		return checkEglErrorForInput("eglSwapBuffers");
	}
}
