/*
 * Runs on a decoder's input thread and fills each input buffer the codec offers. Each message
 * brings the codec in obj and the buffer index in arg1. What 1 reads the next video sample and
 * what 3 the next audio sample, both from the pipeline's shared extractor. Each buffer handled
 * under these codes is queued back with data, empty, or flagged end of stream. The choice depends
 * on the sample size and on the pipeline's running and reset flags. Every read also counts toward
 * the rates that SyncCheckThread measures.
 */
package com.lge.camera.stream;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lge.camera.log.DebugLog;

import java.nio.ByteBuffer;

class InputHandler extends Handler {

    final MediaPipeline owner;
    /**
     * Codec, buffer and index are overwritten by each message; they hold only the buffer currently
     * being filled.
     */
    private MediaCodec codec;
    private ByteBuffer inputBuffer;
    private int bufferIndex;

    public InputHandler(MediaPipeline owner, Looper looper) {
        super(looper);

        this.codec = null;
        this.inputBuffer = null;
        this.bufferIndex = 0;
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        this.codec = (MediaCodec) msg.obj;
        this.bufferIndex = msg.arg1;
        // The buffer is fetched before the switch, whatever the what code.
        this.inputBuffer = this.codec.getInputBuffer(bufferIndex);

        switch (msg.what) {
            case 1: // video input buffer
                // The sample is read before the running check, so it is consumed from the
                // extractor even when it is then dropped.
                int videoSampleSize = this.owner.extractor.readSampleData(
                        this.owner.extractor.getModeZero(),
                        this.inputBuffer, 0);

                // The read is counted whether or not the sample is used.
                ++this.owner.videoInputCount;

                if (this.owner.videoRunning) {
                    // A negative size marks end of stream. A zero size queues an empty buffer, so
                    // that buffer index is handed back to the codec.
                    if (videoSampleSize < 0) {
                        DebugLog.debug("videoSampleSize: " + videoSampleSize);
                        this.codec.queueInputBuffer(this.bufferIndex,
                                0, 0, 0,
                                MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } else if (videoSampleSize == 0) {
                        DebugLog.debug("videoSampleSize: " + videoSampleSize);
                        this.codec.queueInputBuffer(this.bufferIndex,
                                0, 0, 0,
                                0);
                    } else {
                        this.codec.queueInputBuffer(this.bufferIndex,
                                0, videoSampleSize,
                                this.owner.extractor.getSampleTime(this.owner.extractor.getModeZero()), 0);
                    }
                } else {
                    // While video is paused, the buffer goes back empty, so indexes keep cycling
                    // without passing any frames.
                    this.codec.queueInputBuffer(this.bufferIndex,
                            0, 0, 0,
                            0);
                }

                break;
            case 3: // audio input buffer
                int audioSampleSize = this.owner.extractor.readSampleData(
                        this.owner.extractor.getModeOne(),
                        this.inputBuffer, 0);

                ++this.owner.audioInputCount;

                if (this.owner.audioRunning) {
                    // During a sync reset, the audio sample just read is discarded and the buffer
                    // goes back empty.
                    if (owner.syncResetting) {
                        this.codec.queueInputBuffer(this.bufferIndex,
                                0, 0, 0,
                                0);
                        // break leaves the switch and skips the size checks below.
                        break;
                    }

                    if (audioSampleSize < 0) {
                        DebugLog.debug("audioSampleSize: " + audioSampleSize);
                        this.codec.queueInputBuffer(this.bufferIndex,
                                0, 0, 0,
                                MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } else if (audioSampleSize == 0) {
                        DebugLog.debug("audioSampleSize: " + audioSampleSize);
                        this.codec.queueInputBuffer(this.bufferIndex,
                                0, 0, 0,
                                0);
                    } else {
                        this.codec.queueInputBuffer(this.bufferIndex,
                                0, audioSampleSize,
                                this.owner.extractor.getSampleTime(this.owner.extractor.getModeOne()), 0);
                    }
                } else {
                    // Muted or paused audio: the sample is dropped and the buffer is returned
                    // empty.
                    this.codec.queueInputBuffer(this.bufferIndex,
                            0, 0, 0,
                            0);
                }
                break;
            // Any other what code fetches the buffer above but queues nothing.
            default:
                break;
        }

    }

}
