/*
 * Owns an asynchronous MediaCodec video decoder and the two HandlerThreads its callbacks post to.
 * The constructor creates the codec for a MIME type, and configure attaches the format and the
 * surface. start brings up the input and output handlers and the engine's SyncCheckThread before
 * starting the codec. stop quits the threads, then stops or releases the codec according to state.
 * DecoderCallback moves state to 103 when the output format arrives.
 */
package com.lge.camera.stream;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.lge.camera.log.DebugLog;

import java.io.IOException;

class VideoDecoder {

    final MediaPipeline engine;
    private MediaCodec codec;
    private final HandlerThread inputThread;
    private final HandlerThread outputThread;
    InputHandler inputHandler;
    CodecOutputHandler outputHandler;
    /**
     * Only its owner is read, by DecoderCallback, to build a new holder for each output buffer.
     */
    final OutputBufferInfo bufferHolder;
    // 100: no codec, 101: created, 102: configured, 103: output format received
    int state;
    MediaCodec.Callback callback;

    VideoDecoder(@NonNull MediaPipeline engine, @NonNull String mime) {
        this.engine = engine;
        inputThread = new HandlerThread("VideoInputBufferThread");
        outputThread = new HandlerThread("VideoOutputBufferThread");
        inputHandler = null;
        outputHandler = null;
        bufferHolder = new OutputBufferInfo(this.engine);
        state = 100;
        callback = new DecoderCallback(this);

        try {
            // On failure codec stays null and state stays 100, so configure returns false.
            codec = MediaCodec.createDecoderByType(mime);
            state = 101;
        } catch (IllegalArgumentException ex) {
            DebugLog.debug("The type is not a valid mime type.\n" + ex.getStackTrace());
        } catch (IOException ex) {
            DebugLog.debug("The codec cannot be created.\n" + ex.getStackTrace());
        }
    }

    final void start() {
        inputThread.start();
        // The handlers must exist before codec.start, because DecoderCallback posts to them as
        // soon as the codec delivers buffers.
        inputHandler = new InputHandler(engine, inputThread.getLooper());
        outputThread.start();
        outputHandler = new CodecOutputHandler(engine, outputThread.getLooper());
        engine.syncChecker = new SyncCheckThread(engine);
        engine.syncChecker.start();

        // MediaCodec.start needs an earlier successful configure.
        codec.setCallback(callback);
        codec.start();
    }

    final boolean configure(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        // A null or invalid surface is refused without touching the codec.
        if (codec == null || surface == null || !surface.isValid()) {
            return false;
        }
        try {
            codec.configure(format, surface, crypto, flags);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error("format toString " + format.toString());
            return false;
        }
        // Only a successful configure marks video as running.
        state = 102;
        engine.videoRunning = true;
        return true;
    }

    final void stop() {
        DebugLog.debug("VideoDecoder stop - START");
        // quitSafely lets messages already due finish before each looper exits, and join waits for
        // that.
        inputThread.quitSafely();
        outputThread.quitSafely();
        try {
            inputThread.join();
            outputThread.join();
            if (engine.syncChecker != null) {
                engine.syncChecker.interrupt();
                engine.syncChecker = null;
            }
        } catch (InterruptedException ex) {
            DebugLog.debug("The current thread has been interrupted.\n" + ex.getStackTrace());
        }

        if (codec != null) {
            // Only a codec that has delivered its output format (103) is stopped before release;
            // states 101 and 102 are released directly.
            if (state == 103) {
                codec.stop();
                codec.release();
                codec = null;
                state = 100;
            } else if (state == 101 || state == 102) {
                codec.release();
                codec = null;
                state = 100;
            }
        }

        if (engine.eventHandler != null)
            engine.eventHandler = null;

        DebugLog.debug("VideoDecoder stop - END");
    }
}
