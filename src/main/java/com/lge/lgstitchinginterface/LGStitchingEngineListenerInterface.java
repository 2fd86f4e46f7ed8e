package com.lge.lgstitchinginterface;

/**
 * Events of a stitching job, as the engine reports them to its caller.
 */
public interface LGStitchingEngineListenerInterface {
    void onStateChange(int oldState, int newState);

    void onEncodingProgress(int percent);

    void onEncodingPause();

    void onEncodingResume();

    void onEncodingStop();

    void onEncodingStopCancel();

    void onEncodingDone(boolean isError, int result);
}
