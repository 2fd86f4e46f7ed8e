/*
 * Drains MediaCodec output buffers on the decoder's output looper; each message carries an
 * OutputBufferInfo in obj and the buffer index in arg1. Video buffers (what 2) are rendered or
 * dropped by comparing them with engine.syncStartTime. Audio buffers (what 4) update that value
 * after writing their PCM bytes to the engine's AudioTrack, so audio drives the video clock. Every
 * buffer handled in these two branches is returned to the codec with releaseOutputBuffer.
 */
package com.lge.camera.stream;

import android.media.MediaCodec;
import android.media.MediaCodec.BufferInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.lge.camera.log.DebugLog;

import java.nio.ByteBuffer;

class CodecOutputHandler extends Handler {

    final MediaPipeline engine;
    /**
     * Per-message scratch fields, overwritten by each message and touched only on this handler's
     * looper thread.
     */
    private MediaCodec codec = null;
    private BufferInfo bufferInfo = null;
    private ByteBuffer outputBuffer = null;
    private int bufferIndex = 0;

    public CodecOutputHandler(@NonNull MediaPipeline engine, @NonNull Looper looper) {
        super(looper);
        this.engine = engine;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);

        codec = ((OutputBufferInfo)msg.obj).codec;
        bufferInfo = ((OutputBufferInfo)msg.obj).bufferInfo;
        bufferIndex = msg.arg1;

        switch (msg.what) {
            case 2 : { // video output buffer available

                // Runs on every video buffer while a state listener is set;
                // PreviewPlayer.onFirstFrame passes null to setStateListener after its first call.
                if (engine.stateListener != null) {
                    engine.stateListener.onFirstFrame();
                }

                // With no running audio to sync against, the frame renders at its own timestamp;
                // multiplying presentationTimeUs by 1000 turns microseconds into the nanoseconds
                // releaseOutputBuffer expects.
                if (engine.audioTrack == null || !engine.audioRunning || engine.syncResetting == true) {
                    codec.releaseOutputBuffer(bufferIndex, bufferInfo.presentationTimeUs * 1000);
                    ++engine.videoOutputCount;
                    break;
                }

                // A positive delay means the frame is behind the last audio timestamp. Example:
                // syncStartTime 1,000,000 and pts 850,000 give 150,000, over the 100,000 limit, so
                // the frame is dropped; pts 1,120,000 gives -120,000, inside the -150,000 limit,
                // so it renders.
                long delay = engine.syncStartTime - bufferInfo.presentationTimeUs;
                // While syncStartTime is negative, every frame that reaches this point is dropped.
                if (engine.syncStartTime < 0 || delay > 100 * 1000) {
                    DebugLog.debug("Too late video frame dropped");
                    codec.releaseOutputBuffer(bufferIndex, false);
                    break;
                }

                if (engine.syncStartTime >= 0 && delay < -150 * 1000) {
                    DebugLog.debug("Too early video frame dropped");
                    codec.releaseOutputBuffer(bufferIndex, false);
                    break;
                }

                // A kept frame renders at the audio clock time, not at its own timestamp.
                codec.releaseOutputBuffer(bufferIndex, engine.syncStartTime * 1000);
                ++engine.videoOutputCount;
                break;
            }
            case 4 : { // audio output buffer available
                // Copies bufferInfo.size bytes from the buffer's position; a size of 0 gives an
                // empty array, and nothing is written.
                final byte[] bytePCM = new byte[bufferInfo.size];

                outputBuffer = codec.getOutputBuffer(bufferIndex);
                outputBuffer.get(bytePCM);
                outputBuffer.clear();

                if (bytePCM.length > 0 && engine.audioTrack != null) {
                    // Each written audio buffer moves the sync clock to its own timestamp, which
                    // the video branch compares against.
                    engine.syncStartTime = bufferInfo.presentationTimeUs;
                    engine.audioTrack.write(bytePCM, 0, bytePCM.length);
                } else if (bytePCM.length <= 0) {
                    DebugLog.debug("PCM data is null, length(" + bytePCM.length + ")");
                } else if (engine.audioTrack == null) {
                    DebugLog.debug("AudioTrack is null");
                }
                codec.releaseOutputBuffer(bufferIndex, false);
                break;
            }
            default:
                break;
        }
    }
}
