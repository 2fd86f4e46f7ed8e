/*
 * Gives named accessors over a string key-value store whose getParameter and setParameter are
 * supplied by subclasses. Each size has a current key and a default key, for full and half modes
 * and for pictures and videos. The current-size setters skip null input and log the value before
 * storing it. The default setters and setSupportedFullPictureSize pass any value through, null
 * included, and getValue is left wholly to subclasses.
 */
package com.lge.camera;

import com.lge.camera.log.DebugLog;

public abstract class CameraParameters {
	public CameraParameters() {
	}

	/**
	 * Keys are built as base, then mode, then state: picture-size + -full + -current; for an unset
	 * key this returns whatever getParameter gives for a missing entry.
	 */
	public String getFullPictureSize() {
		return this.getParameter("picture-size-full-current");
	}

	public String getFullPictureSizeDefault() {
		return this.getParameter("picture-size-full-default");
	}

	public String getFullVideoSize() {
		return this.getParameter("video-size-full-current");
	}

	public String getFullVideoSizeDefault() {
		return this.getParameter("video-size-full-default");
	}

	public String getHalfPictureSize() {
		return this.getParameter("picture-size-half-current");
	}

	public String getHalfPictureSizeDefault() {
		return this.getParameter("picture-size-half-default");
	}

	public String getHalfVideoSize() {
		return this.getParameter("video-size-half-current");
	}

	public String getHalfVideoSizeDefault() {
		return this.getParameter("video-size-half-default");
	}

	public abstract String getParameter(String key);

	public abstract String getValue();

	public void setFullPictureSize(String size) {
		// With a null size nothing is logged and setParameter is never called, so the stored
		// current size stays as it was.
		if (size != null) {
			DebugLog.log("Set full picture size : " + size);
			this.setParameter("picture-size-full-current", size);
		}
	}

	public void setFullPictureSizeDefault(String size) {
		this.setParameter("picture-size-full-default", size);
	}

	public void setFullVideoSize(String size) {
		if (size != null) {
			DebugLog.log("Set full video size : " + size);
			this.setParameter("video-size-full-current", size);
		}
	}

	public void setFullVideoSizeDefault(String size) {
		this.setParameter("video-size-full-default", size);
	}

	public void setHalfPictureSize(String size) {
		if ( size != null) {
			DebugLog.log("Set half picture size : " + size);
			this.setParameter("picture-size-half-current", size);
		}
	}

	public void setHalfPictureSizeDefault(String size) {
		this.setParameter("picture-size-half-default", size);
	}

	public void setHalfVideoSize(String size) {
		if (size != null) {
			DebugLog.log("Set half video size : " + size);
			this.setParameter("video-size-half-current", size);
		}
	}

	public void setHalfVideoSizeDefault(String size) {
		this.setParameter("video-size-half-default", size);
	}

	public abstract void setParameter(String key, String value);

	public void setSupportedFullPictureSize(String sizes) {
		// Takes the whole list as one string and writes it under the same text as
		// SUPPORTED_FULL_PICTURE_SIZE, with no null check.
		this.setParameter("supported-full-picture-size", sizes);
	}
}
