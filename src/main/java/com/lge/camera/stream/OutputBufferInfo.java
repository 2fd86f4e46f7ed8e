package com.lge.camera.stream;

import android.media.MediaCodec;

/**
 * Holder passed to the output handler with the codec and buffer info of one output callback.
 */
class OutputBufferInfo {

    public MediaCodec codec;
    public MediaCodec.BufferInfo bufferInfo;

    final MediaPipeline owner;

    OutputBufferInfo(MediaPipeline owner) {
        super();
        this.owner = owner;
    }

}
