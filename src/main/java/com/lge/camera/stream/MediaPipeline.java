/*
 * Plays a demuxed stream by pairing the shared TsParserWrapper extractor with a video and an audio
 * MediaCodec decoder. configureTracks builds and starts one decoder per track, prepare2 runs
 * preparation on a separate thread, and release tears everything down. The package-private fields
 * are shared state: InputHandler updates the input counters and reads the running flags, while
 * SyncCheckThread reads and zeroes the counters and toggles syncResetting. configureTracks and
 * release hold the same lock, so a release cannot run in the middle of configuring.
 */
package com.lge.camera.stream;

import android.media.AudioTrack;
import android.media.MediaFormat;
import android.view.Surface;

import com.lge.camera.log.DebugLog;

public class MediaPipeline {
    /*
     * Decoder buffer messages
     */
    private static final int MSG_VIDEO_INPUT = 1;
    /**
     * These are the what codes for decoder buffer messages; AudioCodecCallback and InputHandler
     * use the same numbers as literals.
     */
    private static final int MSG_VIDEO_OUTPUT = 2;
    private static final int MSG_AUDIO_INPUT = 3;
    private static final int MSG_AUDIO_OUTPUT = 4;

    private static final int MSG_PREPARE = 100;
    private static final int MSG_START = 101;
    private static final int MSG_STOP = 102;
    private static final int MSG_RELEASE = 103;

    /*
     * Media codec state
     */
    private static final int STATE_IDLE = 200;
    /**
     * These match the state values that AudioDecoder keeps.
     */
    private static final int STATE_CREATED = 201;
    private static final int STATE_CONFIGURED = 202;
    private static final int STATE_STARTED = 203;

    /**
     * Created, and replaced, by AudioCodecCallback on each output format change; released and
     * nulled by AudioDecoder.stop.
     */
    AudioTrack audioTrack = null;

    private AudioDecoder audioDecoder = null;
    private VideoDecoder videoDecoder = null;

    TsParserWrapper extractor = null;
    Thread prepareThread = null;
    ReadyChecker listener = null;
    EventHandler eventHandler = null;
    FirstFrameListener stateListener = null;
    SyncCheckThread syncChecker = null;
    long syncStartTime = -1;
    /**
     * SyncCheckThread divides these counts by its 3 s window to get per-second rates and then
     * zeroes them; InputHandler increments the input counts.
     */
    int videoOutputCount = 0;
    int audioInputCount = 0;
    int videoInputCount = 0;
    /**
     * When a flag is false, InputHandler returns that track's input buffers empty instead of
     * queuing samples.
     */
    boolean videoRunning = false;
    boolean audioRunning = false;
    /**
     * Set by SyncCheckThread while it waits out a reset; meanwhile InputHandler drops audio
     * samples.
     */
    boolean syncResetting = false;
    boolean stopped = false;

    protected final Object lock = new Object();

    public MediaPipeline() {
        extractor = TsParserWrapper.getInstance();
    }

    public MediaFormat configureTracks(Surface surface) {
        synchronized (lock) {
            MediaFormat inputFormat = null;
            if (extractor != null) {

                // Track indexes run from 0 to getModeBoth() - 1.
                for (int i = 0; i < extractor.getModeBoth(); i++) {
                    MediaFormat format = extractor.getFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);

                    DebugLog.debug("Track info (" + i + ")");
                    DebugLog.debug("Mime-type: " + mime);

                    if (mime == null) {
                        DebugLog.debug("The mime type is null.");
                        // Returning here leaves any decoder already built for an earlier track in
                        // place, for release to stop.
                        return null;
                    }

                    if (mime.startsWith("video/")) {
                        videoDecoder = new VideoDecoder(this, mime);
                        if (videoDecoder.configure(format, surface, null, 0)) {
                            videoDecoder.start();
                        } else {
                            // A failed video configure aborts with null; a failed audio configure
                            // is skipped, and playback continues without sound.
                            return null;
                        }
                        inputFormat = format;
                    } else if (mime.startsWith("audio/")) {
                        audioDecoder = new AudioDecoder(this, mime);
                        if (audioDecoder.configure(format, null, null, 0)) {
                            audioDecoder.start();
                        }
                    }
                }
            }

            // Null when no video track was found; otherwise the video format, the last one if
            // there were several.
            return inputFormat;
        }
    }

    public void release() {
        synchronized (lock) {
            stopped = true;

            if (videoDecoder != null) {
                // The decoders stop first, which joins their threads, before the extractor they
                // read from is released.
                videoDecoder.stop();
            }
            if (audioDecoder != null) {
                audioDecoder.stop();
            }
            if (prepareThread != null && prepareThread.isAlive()) {
                DebugLog.debug("mPrepareThread.isAlive()");
                // The prepare thread is interrupted but not joined.
                prepareThread.interrupt();
                prepareThread = null;

                DebugLog.debug("mPrepareThread.interrupt()");
            }
            if (extractor != null) {
                extractor.stop();
                extractor.release2();
                extractor = null;
            }
        }
    }

    public void seekTo(int mode) {
        // Uses extractor without a null check, so it must be called before release.
        extractor.setSelectedTracks(mode);
    }

    public void setEventHandler(EventHandler handler) {
        eventHandler = handler;
    }

    public void setStateListener(FirstFrameListener listener) {
        stateListener = listener;
    }

    public void setListener(ReadyChecker l) {
        this.listener = l;
    }

    public void pause() {
        DebugLog.debug("Media pause...");
        if (videoDecoder != null) {
            // Only the flags change; the decoders keep cycling empty buffers while paused.
            videoRunning = false;
        }
        if (audioDecoder != null) {
            audioRunning = false;
        }
    }

    public void resume() {
        DebugLog.debug("Media resume...");
        if (videoDecoder != null) {
            videoRunning = true;
            // videoOutputCount and audioInputCount restart so the next sync window is not skewed
            // by the pause; videoInputCount is not reset.
            videoOutputCount = 0;
        }
        if (audioDecoder != null) {
            audioRunning = true;
            audioInputCount = 0;
        }
    }

    public void mute() {
        DebugLog.debug("Audio mute...");
        if (audioDecoder != null) {
            // Video keeps running; resume turns audio back on.
            audioRunning = false;
        }
    }

    public void prepare2() {
        DebugLog.debug("prepare()");

        PrepareTask task = new PrepareTask(this);
        // The thread is kept so that release can interrupt it.
        prepareThread = new Thread(task);
        prepareThread.start();
    }

}
