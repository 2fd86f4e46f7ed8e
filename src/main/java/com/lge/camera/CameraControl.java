/*
 * Callback contract through which camera results reach a listener. Open, preview start and stop,
 * picture, recording start, pause, resume and stop, commands and option setting each have a result
 * method, alongside methods for state, thumbnails, errors, shutter and preview info.
 */
package com.lge.camera;

/**
 * Results and events a camera reports back. Implementations decide what each int and boolean
 * argument means. onErrorWithState also carries the camera state as a string.
 */
public abstract interface CameraControl {
	public abstract void onUpdateParameter();

	/**
	 * This is the only callback with a double argument: battery arrives as a double, and the other
	 * five values are flags and strings.
	 */
	public abstract void onStateUpdate(double battery, boolean charging, String name, boolean extraFlag, String text, String extra);

	public abstract void onError(int error);

	public abstract void onErrorWithState(int error, String cameraState);

	public abstract void onUpdateThumbnail(String url, byte[] thumbnail, boolean isVideo, boolean isLast, String thumbnailUrl);

	public abstract void onOpenResult(boolean success);

	public abstract void onStartPreviewResult(boolean success, int error);

	public abstract void onRecordingResumeState(boolean success, int saveState, int errorTime, int videoState);

	public abstract void onRecordingStartState(boolean success, int state, int elapsedTime, int allowedTime, int videoState);

	public abstract void onTakePictureResult(boolean success, String jpeg, byte[] thumbnail);

	/**
	 * Here errorState is a String, unlike the int codes passed to onError and
	 * onStartPreviewResult.
	 */
	public abstract void onRecordingStopResult(boolean success, String url, byte[] thumbnail, String errorState);

	public abstract void onRecordingState(boolean isRecording, boolean isPaused, int runningTime, int duration, int rawOrigin);

	public abstract void onShutter();

	public abstract void onPreviewInfo(int info);

	public abstract void onRecordingPauseResult(boolean isPaused);

	public abstract void onCommandResult(boolean success);

	public abstract void onStopPreviewResult(boolean success);

	public abstract void onSetOptionResult(boolean success);
}
