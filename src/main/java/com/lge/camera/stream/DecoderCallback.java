/*
 * Bridges MediaCodec's asynchronous callbacks to the decoder's two handler threads. Input buffer
 * indexes go to inputHandler as what 1 with the codec as obj. Output buffers go to outputHandler
 * as what 2 with an OutputBufferInfo. Both messages carry the buffer index in arg1.
 */
package com.lge.camera.stream;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Message;

import androidx.annotation.NonNull;

import com.lge.camera.log.DebugLog;

class DecoderCallback extends MediaCodec.Callback {

    final VideoDecoder decoder;

    DecoderCallback(@NonNull VideoDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
        // Errors are only logged; the codec, the state and the handlers are left as they are.
        DebugLog.debug("MediaCodec ErrorCallback: " + e.getMessage());
    }

    @Override
    public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
        Message msg = Message.obtain(decoder.inputHandler, 1, index, 0, codec);
        decoder.inputHandler.sendMessage(msg);
    }

    @Override
    public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
        // A new holder per output buffer, so a later callback cannot overwrite one not yet
        // handled.
        OutputBufferInfo holder = new OutputBufferInfo(decoder.bufferHolder.owner);
        holder.codec = codec;
        holder.bufferInfo = info;

        Message msg = Message.obtain(decoder.outputHandler, 2, index, 0, holder);
        decoder.outputHandler.sendMessage(msg);
    }

    @Override
    public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
        // State 103 tells VideoDecoder.stop to call codec.stop before release.
        decoder.state = 103;
        DebugLog.debug("Video output format: " + format);
    }
}
