package com.lge.camera;

import com.lge.camera.log.DebugLog;

/**
 * Named accessors over the string-keyed getParameter and setParameter. Every size key is built as
 * base + "-full"/"-half" + "-current"/"-default".
 */
public abstract class CameraParameters {
	public CameraParameters() {
	}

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

	public abstract String getParameter(String paramString);

	public abstract String getValue();

	/**
	 * A null value is ignored and not logged, so the stored current size is kept. The default
	 * setters do not check for null and pass it to setParameter.
	 */
	public void setFullPictureSize(String paramString) {
		if (paramString != null) {
			DebugLog.log("Set full picture size : " + paramString);
			this.setParameter("picture-size-full-current", paramString);
		}
	}

	/**
	 * No null check here, unlike setFullPictureSize.
	 */
	public void setFullPictureSizeDefault(String paramString) {
		this.setParameter("picture-size-full-default", paramString);
	}

	public void setFullVideoSize(String paramString) {
		if (paramString != null) {
			DebugLog.log("Set full video size : " + paramString);
			this.setParameter("video-size-full-current", paramString);
		}
	}

	public void setFullVideoSizeDefault(String paramString) {
		this.setParameter("video-size-full-default", paramString);
	}

	public void setHalfPictureSize(String paramString) {
		if ( paramString != null) {
			DebugLog.log("Set half picture size : " + paramString);
			this.setParameter("picture-size-half-current", paramString);
		}
	}

	public void setHalfPictureSizeDefault(String paramString) {
		this.setParameter("picture-size-half-default", paramString);
	}

	public void setHalfVideoSize(String paramString) {
		if (paramString != null) {
			DebugLog.log("Set half video size : " + paramString);
			this.setParameter("video-size-half-current", paramString);
		}
	}

	public void setHalfVideoSizeDefault(String paramString) {
		this.setParameter("video-size-half-default", paramString);
	}

	public abstract void setParameter(String paramString1, String paramString2);

	/**
	 * Writes the plain key "supported-full-picture-size", with no full/half or current/default
	 * suffix, and passes null through.
	 */
	public void setSupportedFullPictureSize(String paramString) {
		this.setParameter("supported-full-picture-size", paramString);
	}
}
