/*
 * Declares the callback types through which device results and status reports are handed back. It
 * also declares CameraProxy, which widens the base proxy with recording control, state, storage
 * and thumbnail queries, and setters for the recording, state, parameter, thumbnail and
 * preview-info callbacks. Every CameraProxy method added in this file returns void, so results
 * here arrive only as callback arguments. The histogram callback, like the base callbacks, also
 * receives the proxy it came from.
 */
package com.lge.camera.device;

import com.lge.osc.ManualMetaDataManager;
import com.lge.osc.options.OscParameters;

/**
 * Declares no methods of its own beyond its nested types; cameraOpen in CameraManagerBase returns
 * the CameraProxy declared here.
 */
public interface CameraManager extends CameraManagerBase {

    /**
     * device control 결과에 따라 콜백이 호출된다.
     */
    public interface RecordingCommandCallback {

        public void onStartResult(boolean isSucceeded, int recordingTime, int availableSpace, int totalSpace, int specifiedRecordingTime);

        public void onPauseResult(boolean isSucceeded);

        public void onResumeResult(boolean isSucceeded, int recordingTime, int availableSpace, int totalSpace);

        /**
         * Unlike the other results, a stop carries a string, a byte array and an error message
         * together, so output and error text arrive in one call.
         */
        public void onStopResult(boolean isSucceeded, String recordingData, byte[] results, String errorMessage);

        public void onState(boolean isStorageFull, boolean isRecordingPaused, int recordingTime, int availableSpace, int totalSpace);

    }

    /**
     * 상태 변경에 따라 콜백이 호출된다.
     */
    public interface StateUpdateCallback {

        /**
         * Bundles aperture, recording readiness, preview mode, overheat flag and an error title
         * and description into one call, so a receiver gets a full snapshot rather than
         * single-field changes.
         */
        public void onUpdateState(double fNumber, boolean canRecord, String previewMode, boolean isBatteryOverheated, String errorTitle, String errorDesc);
    }

    /**
     * 기존 파라미터에 없거나 바뀐 값이 있을때 호출된다.
     */
    public interface ParametersUpdateCallback {

        public void onUpdateParameters();

        /**
         * device로 파라미터가 전달된후 결과를 확인하기 위해 호출된다.<p>
         *
         * @param isSucceeded 변경된 파라미터의 적용 여부
         */
        public void onSetOptionResult(boolean isSucceeded);
    }

    public interface ThumbnailUpdateCallback {

        public void onUpdateThumbnail(String previewMode, byte[] thumbnailData, boolean onTimerShot, boolean isFinished,
                                        String errorMessage);
    }

    /**
     * device에서 Preview Info 수신시 호출된다.
     */
    public interface PreviewInfoCallback {

        public void onInfo(int what);
    }

    /**
     * device에서 수신되는 Histogram 데이터를 전달하는데 사용한다.
     */
    public interface CameraHistogramDataCallback {

        /**
         * Passes the sending proxy along with the data, so one callback object can serve several
         * proxies.
         */
        public void onCameraData(int[] histogramData, CameraProxy proxy);
    }

    /**
     * 필요한 메소드가 추가된 인터페이스
     */
    public interface CameraProxy extends CameraProxyBase {

        public void updateTimer(int specifiedRecordingTime, int approximateTimeForTakingPicture);

        public void notifyDeviceState();

        public void notifyRemainStorage();

        public void notifyStorageInfo();

        public void startRecording();

        public void stopRecording();

        public void pauseRecording();

        public void resumeRecording();

        public void restoreParameters(OscParameters param);

        public void setParametersUpdateCallback(ParametersUpdateCallback cb);

        public void setStateUpdateCallback(StateUpdateCallback cb);

        public void setRecordingCommandCallback(RecordingCommandCallback cb);

        public void setThumbnailUpdateCallback(ThumbnailUpdateCallback cb);

        public void setPreviewInfoCallback(PreviewInfoCallback cb);

        public void abort();

        public void setManualCameraMetadataCb(ManualMetaDataManager.CameraMetaDataCallback cmCb);

        /**
         * Returns nothing; within this interface the matching data can only come back through
         * onState of RecordingCommandCallback.
         */
        public void getRecordingState();

        /**
         * Returns nothing; within this interface thumbnail bytes can only come back through
         * onUpdateThumbnail.
         */
        public void getThumbnail();

        public void setPreviewDisplaySize(int width, int height);
    }
}
