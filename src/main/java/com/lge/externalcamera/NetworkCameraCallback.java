package com.lge.externalcamera;

/**
 * Receives the outcomes of NetworkCamera commands, most carrying a success flag, e.g. onOpenResult
 * after open and onTakePictureResult after takePicture. onSetOptionResult covers both resolution
 * and zoom changes, and onCommandResult any other command. Recording callbacks report elapsed time
 * split into hour, min and sec rather than as one count, and onRecordingStartState adds the
 * remaining space. Errors arrive through either onErrorCallback overload, with or without a
 * message, so an implementation has to handle both.
 */
public interface NetworkCameraCallback {

    /**
     * This callback is invoked when error occurs.
     *
     * @param error indicates an error type.
     */
    void onErrorCallback(int error);

    /**
     * This callback is invoked when error occurs.
     */
    void onErrorCallback(int error, String errorMessage);

    /**
     * Indicates the result of open command.
     *
     * @param result Success /Failure.
     */
    void onOpenResult(boolean result);

    /**
     * Indicates the result of start preview command.
     *
     * @param result Success /Failure.
     */
    void onStartPreviewResult(boolean result, int previewType);

    /**
     * Indicates the result of stop preview command.
     *
     * @param result Success /Failure.
     */
    void onStopPreviewResult(boolean result);

    /**
     * Indicates the result of take picture command.
     *
     * @param result Success /Failure.
     */
    void onTakePictureResult(boolean result, String filePath, byte[] data);


    /**
     * Reports the current state of the device.
     */
    void onUpdateState(double batteryStatus, boolean isExternalCameraConnected
            , String captureMode ,boolean isCharging, String storageType, String recordingPreviewMode);

    /**
     * Indicates the result of set_resolution and set_zoom command.
     *
     * @param result Success /Failure .
     */
    void onSetOptionResult(boolean result);


    /**
     * Indicates the status of pause recording command.
     *
     * @param result Success /Failure .
     */
    void onRecordingPauseResult(boolean result);

    /**
     * Indicates the status of resume recording command.
     *
     * @param result Success /Failure .
     */
    void onRecordingResumeState(boolean result, int hour, int min, int sec);


    /**
     * Indicates the status of start recording command.
     *
     * @param result Success /Failure .
     */
    void onRecordingStartState(boolean result, int hour, int min, int sec, int remainSpace);


    /**
     * Indicates the status of stop recording command.
     *
     * @param result Success /Failure .
     */

    void onRecordingStopResult(boolean result,String filePath,byte[] data,String sphereMode);

    /**
     * Indicates the result of other command.
     *
     * @param result Success /Failure.
     */
    void onCommandResult(boolean result);


    /**
     * This callback is invoked when take picture is done and new thumbnail is prepared.
     * @param filePath file path of thumbnail
     */
    void updateThumbnail(String filePath, byte[] thumbnail, boolean isChanged, boolean isImage, String id);


    /**
     * This callback is invoked when parameters need to be updated
     */
    void onUpdateParameters();


    /**
     * This callback is invoked when shutter is clicked
     */
    void onShutterCallback();


     /**
      * This callback is invoked preview keyframe information arrives
      */
      void onPreviewInfo(int info);


      /**
       * Reports the current recording state and elapsed recording time.
       */
      void onRecordingState(boolean isRecording, boolean isRecordingPaused, int hour, int min, int sec);

}
