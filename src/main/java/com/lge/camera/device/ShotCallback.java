/*
 * Receives results of recording requests for start, stop, state, resume and pause, carrying
 * success flags, time values and error codes, and on stop a URI string and thumbnail bytes.
 */
package com.lge.camera.device;

public interface ShotCallback {
    void onStartResult(boolean success, int maxTime, int time, int originalMaxTime, int errorCode);

    void onStopResult(boolean success, String uriString, byte[] thumbnailData, String state);

    void onStateResult(boolean isRecording, boolean isPause, int maxTime, int time, int errorCode);

    void onResumeResult(boolean success, int maxTime, int time, int errorCode);

    void onPauseResult(boolean success);
}
