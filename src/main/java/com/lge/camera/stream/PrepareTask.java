/*
 * Prepares the shared TsParserWrapper for playback. It creates the wrapper if needed, then waits
 * in setMediaFormat2 for the track formats. After that it either asks the engine's listener to
 * configure playback or sends MSG_PREPARE_ERROR, unless the engine was stopped in the meantime.
 */
package com.lge.camera.stream;

import androidx.annotation.NonNull;

import com.lge.camera.log.DebugLog;

class PrepareTask implements Runnable {

    final MediaPipeline engine;

    PrepareTask(@NonNull MediaPipeline engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        DebugLog.debug("PrepareTask start");
        if (engine.extractor == null) {
            engine.extractor = TsParserWrapper.getInstance();
        }

        if (engine.prepareThread != null && !engine.prepareThread.isInterrupted()) {
            boolean result = engine.extractor.setMediaFormat2();

            // setMediaFormat2 can block until its sample timeout, so stopped is checked again
            // after it returns.
            if (!engine.stopped) {
                if (result) {
                    // isReady configures the tracks; a false result is only logged here.
                    if (!engine.listener.isReady()) {
                        DebugLog.error("PrepareTask prepare error");
                    }
                }
                else if (engine.eventHandler != null) {
                    engine.eventHandler.sendEmptyMessage(StreamConfig.MSG_PREPARE_ERROR);
                }
            }
        }
        DebugLog.debug("PrepareTask end");
    }
}
