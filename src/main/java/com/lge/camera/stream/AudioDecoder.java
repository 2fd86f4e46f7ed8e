/*
 * Wraps one MediaCodec audio decoder together with its two handler threads and a numeric state.
 * The pipeline constructs it with a MIME type and calls configure; only if that returns true does
 * it call start. stop tears down the threads, the shared AudioTrack and the codec, in that order.
 * The callback object moves the state to started when the output format arrives.
 */
package com.lge.camera.stream;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.view.Surface;

import com.lge.camera.log.DebugLog;

import java.io.IOException;

class AudioDecoder {

    final MediaPipeline owner;

    /**
     * Both threads are created here but started only in start(), so their loopers exist only from
     * then on.
     */
    private final HandlerThread inputThread;
    private final HandlerThread outputThread;
    private MediaCodec codec;
    InputHandler inputHandler = null;
    CodecOutputHandler outputHandler = null;
    /**
     * Its owner is copied into every holder that the callback creates for an output buffer.
     */
    final OutputBufferInfo bufferHolder;
    // Codec state: 200 idle, 201 created, 202 configured, 203 started
    int state;
    /**
     * Created in the constructor and attached to the codec in start().
     */
    MediaCodec.Callback codecCallback;

    AudioDecoder(MediaPipeline owner, String mime) {
        this.owner = owner;

        inputThread = new HandlerThread("AudioInputBufferThread");
        outputThread = new HandlerThread("AudioOutputBufferThread");
        inputHandler = null;
        outputHandler = null;

        bufferHolder = new OutputBufferInfo(this.owner);

        state = 200;

        codecCallback = new AudioCodecCallback(this);

        try {
            // If creation fails, codec stays null and state stays 200, so configure later returns
            // false.
            codec = MediaCodec.createDecoderByType(mime);
            state = 201;
        } catch (IllegalArgumentException e) {
            DebugLog.debug("The type is not a valid mime type.\n" + e.getStackTrace());
        } catch (IOException e) {
            DebugLog.debug("The codec cannot be created.\n" + e.getStackTrace());
        }
    }

    final void start() {
        DebugLog.debug("AudioDecoder start - START");

        // The threads start and the handlers are built before setCallback and codec.start, because
        // the callbacks post to these handlers and would otherwise find them null.
        inputThread.start();
        inputHandler = new InputHandler(this.owner, inputThread.getLooper());
        outputThread.start();
        outputHandler = new CodecOutputHandler(this.owner, outputThread.getLooper());

        codec.setCallback(codecCallback);

        // There is no null check here; a failed codec creation must already have been caught by
        // configure returning false.
        codec.start();
    }

    final boolean configure(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        boolean bResult = true;

        if (codec == null) {
            bResult = false;
        } else {
            codec.configure(format, surface, crypto, flags);
            state = 202;
            // Setting audioRunning here lets InputHandler queue real samples as soon as input
            // buffers arrive.
            owner.audioRunning = true;
        }

        return bResult;
    }

    final void stop() {
        DebugLog.debug("AudioDecoder stop - START");

        // quitSafely still runs messages that are already due, and the joins wait for both threads
        // to end before the track and codec they use are released.
        inputThread.quitSafely();
        outputThread.quitSafely();
        try {
            inputThread.join();
            outputThread.join();
        } catch (InterruptedException e) {
            DebugLog.debug("The current thread has been interrupted.\n" + e.getStackTrace());
        }
        if (owner.audioTrack != null) {
            owner.audioTrack.stop();
            owner.audioTrack.release();
            owner.audioTrack = null;
        }
        if (codec != null) {
            // Only a started codec is stopped before release. A codec still at 202, because its
            // output format never arrived, is released directly.
            if (state == 203) {
                codec.stop();
                codec.release();
                codec = null;
                state = 200;
            } else if (state == 201 || state == 202) {
                codec.release();
                codec = null;
                state = 200;
            }
        }
        DebugLog.debug("AudioDecoder stop - END");
    }

}
