package com.lge.camera;

/**
 * Commands sent to a camera. Implementations decide what each int and boolean argument means.
 * setParameter takes an int key, while CameraParameters uses string keys.
 */
public abstract interface CameraControl {
	public abstract void startPreview();

	public abstract void setGpsData(double paramDouble, boolean paramBoolean, String paramString1, boolean paramBoolean2, String paramString2, String paramString3);

	public abstract void setZoom(int paramInt);

	public abstract void setParameter(int paramInt, String paramString);

	public abstract void saveFile(String paramString1, byte[] paramArrayOfByte, boolean paramBoolean1, boolean paramBoolean2, String paramString2);

	public abstract void setMute(boolean paramBoolean);

	public abstract void setFlashMode(boolean paramBoolean, int paramInt);

	public abstract void setExposure(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3);

	public abstract void setFocusArea(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4);

	public abstract void setThumbnail(boolean paramBoolean, String paramString, byte[] paramArrayOfByte);

	public abstract void setThumbnailWithName(boolean paramBoolean, String paramString1, byte[] paramArrayOfByte, String paramString2);

	public abstract void setRecordingOptions(boolean paramBoolean1, boolean paramBoolean2, int paramInt1, int paramInt2, int paramInt3);

	public abstract void stopPreview();

	public abstract void setPreviewSize(int paramInt);

	public abstract void setAutoFocus(boolean paramBoolean);

	public abstract void setAutoExposureLock(boolean paramBoolean);

	public abstract void setAutoWhiteBalanceLock(boolean paramBoolean);

	public abstract void setSteadyVideo(boolean paramBoolean);
}
