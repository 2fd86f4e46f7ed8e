/*
 * Callbacks through which RecordingCommand and RecordingRetryThread report outcomes; the first
 * boolean is true on success. onRetry receives the command url when a poll is due for a known
 * recording id.
 */
package com.lge.c.camera;

public interface RecordingListener {

    public void onPaused(boolean isDone);

    public void onStartResult(boolean capturedFileExist, int remainingTime, int duration,
            int maxDuration, String errorCode);

    public void onStopResult(boolean capturedFileExist, int remainingTime, int duration,
            String errorCode);

    public void onCaptureDone(boolean capturedFileExist, String fileUri, byte[] thumbnail,
            String cameraState);

    public void onRetry(String url);

    public void onStatusResult(boolean capturedFileExist, boolean isPaused, int remainingTime,
            int duration, int maxDuration);

    public void onCommandFailed();

}
