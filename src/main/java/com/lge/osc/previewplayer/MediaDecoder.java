/*
 * Plays a transport-stream preview by pulling samples from the shared TSParserWrapper and feeding
 * them to a MediaCodec video decoder and audio decoder in asynchronous callback mode. prepare()
 * runs the parser's format setup on a worker thread and reports the result through the prepared
 * listener or the error handler. createPlayer() then builds and starts a decoder for each video or
 * audio track. Each decoder forwards codec callbacks as messages to its own input and output
 * HandlerThreads: input handlers copy parser samples into codec buffers, the video output handler
 * paces frames against the last audio time written, and the audio output handler writes PCM to an
 * AudioTrack. A watchdog thread reads the shared counters every three seconds and briefly raises a
 * reset flag that suspends audio input and audio-driven video pacing.
 */
package com.lge.osc.previewplayer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.lge.osc.util.OscCamLog;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class MediaDecoder {

    /**
     * Created, or replaced, only when the audio codec reports its output format, and stopped and
     * released in AudioDecoder.stop(). The video output handler uses its presence to choose
     * between audio-synced and timestamp-only rendering.
     */
    private AudioTrack mAudioTrack = null;
    private AudioDecoder mAudioDecoder = null;
    private VideoDecoder mVideoDecoder = null;
    /**
     * Fetched in the constructor, and fetched again by PrepareTask if destroyPlayer() has cleared
     * it.
     */
    private TSParserWrapper mTSParserWrapper = null;
    /**
     * Set by prepare(). destroyPlayer() interrupts it and then clears it, and PrepareTask checks
     * for both before parsing.
     */
    private Thread mPrepareThread = null;

    private OnPreviewPreparedListener mOnPreparedListener = null;
    private ErrorMessageHandler mErrorMessageHandler = null;
    private MediaDecoderCallback mMediaDecoderCallback = null;
    /**
     * Created in VideoDecoder.start() and interrupted in VideoDecoder.stop(), so it runs only
     * while a video decoder has been started.
     */
    private ConditionCheckThread mConditionCheckThread = null;
    /**
     * Presentation time in microseconds of the last PCM block written to the AudioTrack. It stays
     * -1 until the first write.
     */
    private long mSyncTime = -1;

    /**
     * Incremented by the handler threads, then averaged and zeroed by ConditionCheckThread every
     * three seconds; resume() also zeroes the displayed-video and audio counts.
     */
    private int mDisplayedVideo = 0;
    private int mReceivedRawAudio = 0;
    private int mReceivedRawVideo = 0;
    /**
     * While these are false, input handlers still read a sample from the parser but queue an empty
     * buffer, so the stream is consumed and discarded without being decoded.
     */
    private boolean mIsVideoOn = false;
    private boolean mIsAudioOn = false;
    /**
     * Raised by ConditionCheckThread for 20 or 100 ms. While it is set, audio input is queued
     * empty and video frames are rendered by their own timestamps instead of against mSyncTime.
     */
    private boolean mIsResetOn = false;
    /**
     * Set by destroyPlayer() and cleared by prepare(); PrepareTask checks it so that no prepared
     * or error callback fires once teardown has begun.
     */
    private boolean mIsDestroying = false;

    /**
     * Serializes createPlayer() against destroyPlayer(); the other methods and the handler threads
     * do not take it.
     */
    protected final Object mSyncObject = new Object();

    /**
     * EXECUTING is entered only from onOutputFormatChanged, and stop() uses the state to choose
     * between stop-then-release and release alone.
     */
    private static final int VIDEO_DECODER_STATE_RELEASED = 100;
    private static final int VIDEO_DECODER_STATE_UNINITIALIZED = 101;
    private static final int VIDEO_DECODER_STATE_CONFIGURED = 102;
    private static final int VIDEO_DECODER_STATE_EXECUTING = 103;

    private static final int AUDIO_DECODER_STATE_RELEASED = 200;
    private static final int AUDIO_DECODER_STATE_UNINITIALIZED = 201;
    private static final int AUDIO_DECODER_STATE_CONFIGURED = 202;
    private static final int AUDIO_DECODER_STATE_EXECUTING = 203;

    /**
     * Message.what codes. Input messages carry the codec in obj, output messages carry an
     * Envelope, and both carry the buffer index in arg1.
     */
    private static final int VIDEO_INPUT_BUFFER_AVAILABLE = 1;
    private static final int VIDEO_OUTPUT_BUFFER_AVAILABLE = 2;
    private static final int AUDIO_INPUT_BUFFER_AVAILABLE = 3;
    private static final int AUDIO_OUTPUT_BUFFER_AVAILABLE = 4;

    /**
     * Called on the prepare worker thread, not the caller's thread, once the parser's format setup
     * succeeds.
     */
    protected interface OnPreviewPreparedListener {
        void onPrepared();
    }

    /**
     * Invoked on the video output thread for every decoded video buffer handed to the output
     * handler.
     */
    protected interface MediaDecoderCallback {
        void onFirstFrameCallback();
    }

    /**
     * Bundles the codec and the BufferInfo for an output message, because a Message carries only
     * one object besides its two int arguments.
     */
    class Envelope {
        public MediaCodec codec;
        public MediaCodec.BufferInfo info;
    }

    public MediaDecoder() {
        mTSParserWrapper = TSParserWrapper.getInstance();
    }

    /**
     * Walks every track the parser reports and, based on the mime prefix, creates a decoder. It
     * starts that decoder only if configuration succeeded, and a video decoder is configured only
     * when the surface is non-null and valid. A track whose format has no mime makes the method
     * return false at once, as does a null parser. Tracks with other mime types are skipped.
     */
    public boolean createPlayer(Surface surface) {
        synchronized (mSyncObject) {
            if (mTSParserWrapper != null) {
                for(int trackCnt = 0; trackCnt < mTSParserWrapper.getTrackCount(); trackCnt++) {
                    MediaFormat format = mTSParserWrapper.getTrackFormat(trackCnt);
                    String mime = format.getString(MediaFormat.KEY_MIME);

                    OscCamLog.d("Track info (" + trackCnt + ")");
                    OscCamLog.d("Mime-type: " + mime);

                    if (mime != null) {
                        if (mime.startsWith("video/")) {
                            mVideoDecoder = new VideoDecoder(mime);
                            if (mVideoDecoder.init(format, surface, null, 0))
                                mVideoDecoder.start();
                        } else if (mime.startsWith("audio/")) {
                            mAudioDecoder = new AudioDecoder(mime);
                            if (mAudioDecoder.init(format, null, null, 0))
                                mAudioDecoder.start();
                        }
                    } else {
                        OscCamLog.d("The mime type is null.");
                        return false;
                    }
                }
            } else {
                return false;
            }

            return true;
        }
    }

    /**
     * Tears down in this order: flag the prepare task, stop both decoders (each joins its handler
     * threads before releasing its codec), interrupt a running prepare thread, then stop and
     * release the parser. The parser reference is dropped so that a later prepare fetches it
     * again.
     */
    public void destroyPlayer() {
        synchronized (mSyncObject) {
            // Set first so that a prepare task finishing during teardown skips its callbacks.
            mIsDestroying = true;
            if(mVideoDecoder != null)
                mVideoDecoder.stop();

            if(mAudioDecoder != null)
                mAudioDecoder.stop();

            if(mPrepareThread != null && mPrepareThread.isAlive()) {
                OscCamLog.d("mPrepareThread.isAlive()");
                mPrepareThread.interrupt();
                mPrepareThread = null;
                OscCamLog.d("mPrepareThread.interrupt()");
            }

            if (mTSParserWrapper != null) {
                mTSParserWrapper.stop();
                mTSParserWrapper.release();
                mTSParserWrapper = null;
            }
        }
    }

    /**
     * Only clears the flags. The codecs keep running, and the input handlers keep consuming parser
     * samples but queue them empty.
     */
    public void pause() {
        OscCamLog.d("Media pause...");
        if (mVideoDecoder != null) {
            mIsVideoOn = false;
        }

        if (mAudioDecoder != null) {
            mIsAudioOn = false;
        }
    }

    /**
     * Zeroing the counters here gives the watchdog a fresh count for its next window. Flags are
     * set only for decoders that exist, so resume() cannot enable a track that createPlayer()
     * never built.
     */
    public void resume() {
        OscCamLog.d("Media resume...");
        if (mVideoDecoder != null) {
            mIsVideoOn = true;
            mDisplayedVideo = 0;
        }

        if (mAudioDecoder != null) {
            mIsAudioOn = true;
            mReceivedRawAudio = 0;
        }
    }

    /**
     * Has the same effect as the audio half of pause(): audio samples are read and dropped until
     * resume().
     */
    public void mute() {
        OscCamLog.d("Audio mute...");

        if (mAudioDecoder != null)
            mIsAudioOn = false;
    }

    /**
     * Passes the mode straight to the parser, so it depends on the parser reference that
     * destroyPlayer() clears.
     */
    public void setParsingMode(int mode) {
        mTSParserWrapper.setParsingMode(mode);
    }

    /**
     * Returns at once. The result arrives later through the prepared listener, or as
     * DECODER_PREPARE_FAIL_ERROR on the error handler.
     */
    public void prepare(){
        OscCamLog.d("prepare()");
        mIsDestroying = false;
        PrepareTask task = new PrepareTask();
        mPrepareThread = new Thread(task);
        mPrepareThread.start();
    }

    /**
     * Worker body for prepare(). It reacquires the parser if needed, asks it to set up its media
     * format, and then reports the outcome unless destroyPlayer() has started in the meantime.
     */
    class PrepareTask implements Runnable {
        @Override
        public void run() {
            OscCamLog.d("PrepareTask start");
            boolean result;

            if (mTSParserWrapper == null)
                mTSParserWrapper = TSParserWrapper.getInstance();

            // destroyPlayer() interrupts mPrepareThread and then nulls it, so either check means
            // teardown got here first.
            if (mPrepareThread == null || mPrepareThread.isInterrupted()) {
                OscCamLog.d("PrepareTask end");
                return;
            }

            result = mTSParserWrapper.setMediaFormat();

            // The flag is read after the parser call returns, so a teardown that began during that
            // call suppresses both callbacks.
            if (!mIsDestroying) {
                if (result) {
                    mOnPreparedListener.onPrepared();
                } else {
                    // Failure is reported only if a handler is set; the handler is null after
                    // VideoDecoder.stop() until setErrorMessageHandler() is called again.
                    if (mErrorMessageHandler != null)
                        mErrorMessageHandler.sendEmptyMessage(PreviewConstants.DECODER_PREPARE_FAIL_ERROR);
                }
            }
            OscCamLog.d("PrepareTask end");
        }
    }

    public void setOnPrepareLisetner(OnPreviewPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setErrorMessageHandler(ErrorMessageHandler handler) {
        mErrorMessageHandler = handler;
    }

    public void setMediaDecoderCallback(MediaDecoderCallback callback) {
        mMediaDecoderCallback = callback;
    }

    /**
     * Runs on a decoder's input HandlerThread and fills each input buffer the codec offers with
     * the next parser sample for that track. Every offered buffer is queued back, even when
     * playback is off, because the client owns an input buffer until it queues it.
     */
    class MediaCodecInputHandler extends Handler {

        private MediaCodec mCodec = null;
        private ByteBuffer mBuffer = null;
        private int mBufferId = 0;

        public MediaCodecInputHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // These fields are overwritten by each message; messages on this looper are handled
            // one at a time.
            mCodec = (MediaCodec) msg.obj;
            mBufferId = msg.arg1;
            mBuffer = mCodec.getInputBuffer(mBufferId);
            int sampleSize;

            switch (msg.what) {
                case VIDEO_INPUT_BUFFER_AVAILABLE:
                    // The read happens before the on/off check, so samples that arrive while
                    // paused are taken from the stream rather than held back.
                    sampleSize = mTSParserWrapper.readSampleData(mTSParserWrapper.getVideoIndex(), mBuffer, 0);

                    mReceivedRawVideo++;

                    if (mIsVideoOn) {
                        // A negative size is passed on as BUFFER_FLAG_END_OF_STREAM. A size of
                        // zero queues an empty buffer. A positive size queues the bytes with the
                        // parser's sample time for the video track.
                        if (sampleSize < 0) {
                            OscCamLog.d("videoSampleSize: " + sampleSize);
                            mCodec.queueInputBuffer(mBufferId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        } else if (sampleSize == 0) {
                            OscCamLog.d("videoSampleSize: " + sampleSize);
                            mCodec.queueInputBuffer(mBufferId, 0, 0, 0, 0);
                        } else {
                            mCodec.queueInputBuffer(mBufferId, 0, sampleSize, mTSParserWrapper.getSampleTime(mTSParserWrapper.getVideoIndex()), 0);
                        }
                    } else {
                        mCodec.queueInputBuffer(mBufferId, 0, 0, 0, 0);
                    }

                    break;
                case AUDIO_INPUT_BUFFER_AVAILABLE:
                    sampleSize = mTSParserWrapper.readSampleData(mTSParserWrapper.getAudioIndex(), mBuffer, 0);

                    mReceivedRawAudio++;

                    if (mIsAudioOn) {
                        // During a watchdog reset, the sample just read is dropped by queuing an
                        // empty buffer, so audio input stops for the reset window while video
                        // input continues.
                        if (!mIsResetOn) {
                            if (sampleSize < 0) {
                                OscCamLog.d("audioSampleSize: " + sampleSize);
                                mCodec.queueInputBuffer(mBufferId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            } else if (sampleSize == 0) {
                                OscCamLog.d("audioSampleSize: " + sampleSize);
                                mCodec.queueInputBuffer(mBufferId, 0, 0, 0, 0);
                            } else {
                                mCodec.queueInputBuffer(mBufferId, 0, sampleSize, mTSParserWrapper.getSampleTime(mTSParserWrapper.getAudioIndex()), 0);
                            }
                        } else {
                            mCodec.queueInputBuffer(mBufferId, 0, 0, 0, 0);
                        }
                    } else {
                        mCodec.queueInputBuffer(mBufferId, 0, 0, 0, 0);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs on a decoder's output HandlerThread. It renders or drops video frames, copies audio PCM
     * into the AudioTrack, and returns every output buffer to the codec.
     */
    class MediaCodecOutputHandler extends Handler {

        private MediaCodec mCodec = null;
        private MediaCodec.BufferInfo mInfo = null;
        private ByteBuffer mBuffer = null;
        private int mBufferId = 0;

        public MediaCodecOutputHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mCodec = ((Envelope) msg.obj).codec;
            mInfo = ((Envelope) msg.obj).info;
            mBufferId = msg.arg1;

            switch (msg.what) {
                case VIDEO_OUTPUT_BUFFER_AVAILABLE:
                    if (mMediaDecoderCallback != null)
                        mMediaDecoderCallback.onFirstFrameCallback();

                    // With an AudioTrack present, audio on and no reset, frames are paced against
                    // mSyncTime. Otherwise each frame is scheduled by its own presentation time,
                    // multiplied by 1000 to give the nanosecond timestamp that releaseOutputBuffer
                    // takes.
                    if (mAudioTrack != null && mIsAudioOn && !mIsResetOn) {
                        // Positive when the frame lags the last audio written. With mSyncTime
                        // 1,000,000, a frame at 950,000 gives 50,000 and is rendered. A frame at
                        // 850,000 gives 150,000, which is over 100,000, and is dropped as late. A
                        // frame at 1,200,000 gives -200,000, which is below -150,000, and is
                        // dropped as early.
                        long playbackDelay = (mSyncTime - mInfo.presentationTimeUs);

                        // While mSyncTime is still negative, before any audio has been written,
                        // frames also land in the late-drop branch.
                        if (mSyncTime >= 0 && playbackDelay <= 100000) {
                            if (mSyncTime >= 0 && playbackDelay >= -150000) {
                                // The render timestamp is the audio time converted to nanoseconds,
                                // not the frame's own presentation time.
                                mCodec.releaseOutputBuffer(mBufferId, mSyncTime * 1000);
                                mDisplayedVideo++;
                            } else {
                                OscCamLog.d("Too early video frame dropped");
                                mCodec.releaseOutputBuffer(mBufferId, false);
                            }
                        } else {
                            OscCamLog.d("Too late video frame dropped");
                            mCodec.releaseOutputBuffer(mBufferId, false);
                        }
                    } else {
                        mCodec.releaseOutputBuffer(mBufferId, mInfo.presentationTimeUs * 1000);
                        mDisplayedVideo++;
                    }
                    break;
                case AUDIO_OUTPUT_BUFFER_AVAILABLE:
                    byte[] pcm = new byte[mInfo.size];

                    // get() copies pcm.length bytes from the buffer's current position; clear()
                    // then resets the position and limit before the buffer is returned.
                    mBuffer = mCodec.getOutputBuffer(mBufferId);
                    mBuffer.get(pcm);
                    ((Buffer) mBuffer).clear();

                    // mSyncTime advances only when PCM is actually written, so video pacing
                    // follows the audio that reached the track. In stream mode, write() blocks
                    // until the data is queued, which paces this thread to the audio sink.
                    if (pcm.length > 0 && mAudioTrack != null) {
                        mSyncTime = mInfo.presentationTimeUs;
                        mAudioTrack.write(pcm, 0, pcm.length);
                    } else {
                        if (pcm.length <= 0)
                            OscCamLog.d("PCM data is null, length(" + pcm.length + ")");
                        else if (mAudioTrack == null)
                            OscCamLog.d("AudioTrack is null");
                    }

                    // Audio buffers are never rendered to a surface, so they are released with
                    // render set to false.
                    mCodec.releaseOutputBuffer(mBufferId, false);
                    break;
            }
        }
    }

    /**
     * Owns the video MediaCodec and the two HandlerThreads that receive its callbacks. It is
     * started by createPlayer() and stopped by destroyPlayer().
     */
    class VideoDecoder  {

        private final HandlerThread mInputBufferThread = new HandlerThread("VideoInputBufferThread");
        private final HandlerThread mOutputBufferThread = new HandlerThread("VideoOutputBufferThread");
        private MediaCodecInputHandler mInputHandler = null;
        private MediaCodecOutputHandler mOutputHandler = null;
        private final Envelope mEnvelope = new Envelope();

        private MediaCodec mDecoder = null;
        /**
         * Records how far the codec got, so that stop() can call the right teardown; it stays
         * RELEASED if creation failed.
         */
        private int mDecoderState = VIDEO_DECODER_STATE_RELEASED;

        /**
         * The callbacks only post messages, so filling and draining buffers happens on the
         * dedicated input and output threads.
         */
        MediaCodec.Callback mMediaCodecCallback = new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(MediaCodec mediaCodec, int bufferId) {
                Message msg = Message.obtain(mInputHandler, VIDEO_INPUT_BUFFER_AVAILABLE, bufferId, 0, mediaCodec);
                mInputHandler.sendMessage(msg);
            }

            @Override
            public void onOutputBufferAvailable(MediaCodec mediaCodec, int bufferId, MediaCodec.BufferInfo bufferInfo) {
                // A fresh Envelope is made per buffer because earlier messages may still be queued
                // when the next buffer arrives.
                Envelope envelope = new Envelope();
                envelope.codec = mediaCodec;
                envelope.info = bufferInfo;

                Message msg = Message.obtain(mOutputHandler, VIDEO_OUTPUT_BUFFER_AVAILABLE, bufferId, 0, envelope);
                mOutputHandler.sendMessage(msg);
            }

            @Override
            public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
                OscCamLog.d("MediaCodec ErrorCallback: " + e.getMessage());
            }

            @Override
            public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
                // The first format change marks the codec as running for stop(); a codec that
                // never reaches this point is only released.
                mDecoderState = VIDEO_DECODER_STATE_EXECUTING;
                OscCamLog.d("Video output format: " + mediaFormat);
            }
        };

        /**
         * On failure mDecoder stays null and the state stays RELEASED, so init() then returns
         * false.
         */
        VideoDecoder(String type) {
            try {
                mDecoder = MediaCodec.createDecoderByType(type);
                mDecoderState = VIDEO_DECODER_STATE_UNINITIALIZED;
            } catch (IllegalArgumentException e) {
                OscCamLog.d("The type is not a valid mime type.\n" + e.getStackTrace());
            } catch (IOException e) {
                OscCamLog.d("The codec cannot be created.\n" + e.getStackTrace());
            }
        }

        /**
         * Needs both a codec and a valid surface. On success, video is switched on so that input
         * samples are queued.
         */
        private boolean init(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
            if ((mDecoder != null) && (surface != null) && (surface.isValid())) {
                mDecoder.configure(format, surface, crypto, flags);
                mDecoderState = VIDEO_DECODER_STATE_CONFIGURED;
                mIsVideoOn = true;

                return true;
            } else {
                return false;
            }
        }

        /**
         * Handler threads and handlers must exist before setCallback and start, because the
         * callbacks post to these handlers as soon as the codec offers buffers. getLooper() waits
         * until each thread's looper is ready.
         */
        private void start() {
            mInputBufferThread.start();
            mInputHandler = new MediaCodecInputHandler(mInputBufferThread.getLooper());
            mOutputBufferThread.start();
            mOutputHandler = new MediaCodecOutputHandler(mOutputBufferThread.getLooper());

            mConditionCheckThread = new ConditionCheckThread();
            mConditionCheckThread.start();

            mDecoder.setCallback(mMediaCodecCallback);
            mDecoder.start();
        }

        private void stop() {
            OscCamLog.d("VideoDecoder stop - START");
            // quitSafely lets messages that are already due finish, and the joins wait for both
            // threads to end, so neither handler touches the codec after it is released below.
            mInputBufferThread.quitSafely();
            mOutputBufferThread.quitSafely();

            try {
                mInputBufferThread.join();
                mOutputBufferThread.join();

                if(mConditionCheckThread != null) {
                    mConditionCheckThread.interrupt();
                    mConditionCheckThread = null;
                }
            } catch (InterruptedException e) {
                OscCamLog.d("The current thread has been interrupted.\n" + e.getStackTrace());
            }

            if (mDecoder != null) {
                // A codec in EXECUTING gets stop() before release(); a configured or merely
                // created codec is only released.
                switch (mDecoderState) {
                    case VIDEO_DECODER_STATE_EXECUTING:
                        mDecoder.stop();
                        mDecoder.release();
                        mDecoder = null;
                        mDecoderState = VIDEO_DECODER_STATE_RELEASED;
                        break;
                    case VIDEO_DECODER_STATE_UNINITIALIZED:
                    case VIDEO_DECODER_STATE_CONFIGURED:
                        mDecoder.release();
                        mDecoder = null;
                        mDecoderState = VIDEO_DECODER_STATE_RELEASED;
                        break;
                }
            }

            // The handler is an outer-class field, so clearing it here affects error reporting for
            // the whole player.
            if (mErrorMessageHandler != null)
                mErrorMessageHandler = null;
            OscCamLog.d("VideoDecoder stop - END");
        }
    }

    /**
     * Audio counterpart of VideoDecoder with the same handler-thread plumbing. It also owns the
     * shared AudioTrack, which it builds when the codec reports its output format.
     */
    class AudioDecoder {

        private final HandlerThread mInputBufferThread = new HandlerThread("AudioInputBufferThread");
        private final HandlerThread mOutputBufferThread = new HandlerThread("AudioOutputBufferThread");
        private MediaCodecInputHandler mInputHandler = null;
        private MediaCodecOutputHandler mOutputHandler = null;
        private final Envelope mEnvelope = new Envelope();

        private MediaCodec mDecoder = null;
        private int mDecoderState = AUDIO_DECODER_STATE_RELEASED;

        MediaCodec.Callback mMediaCodecCallback = new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(MediaCodec mediaCodec, int bufferId) {
                Message msg = Message.obtain(mInputHandler, AUDIO_INPUT_BUFFER_AVAILABLE, bufferId, 0, mediaCodec);
                mInputHandler.sendMessage(msg);
            }

            @Override
            public void onOutputBufferAvailable(MediaCodec mediaCodec, int bufferId, MediaCodec.BufferInfo bufferInfo) {
                Envelope envelope = new Envelope();
                envelope.codec = mediaCodec;
                envelope.info = bufferInfo;

                Message msg = Message.obtain(mOutputHandler, AUDIO_OUTPUT_BUFFER_AVAILABLE, bufferId, 0, envelope);
                mOutputHandler.sendMessage(msg);
            }

            @Override
            public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
                OscCamLog.d("MediaCodec ErrorCallback: " + e.getMessage());
            }

            @Override
            public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
                // The AudioTrack is built from the format the codec reports for its output.
                mDecoderState = AUDIO_DECODER_STATE_EXECUTING;

                int minBufferSize = 0;
                int sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                int channelCount = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                int channelConfig = 0;
                int audioFormat =  AudioFormat.ENCODING_PCM_16BIT; // 16bit PCM

                // Only 1, 2 and 6 channels are mapped; any other count throws
                // IllegalArgumentException out of the callback, and no AudioTrack is built. For
                // example, 48000 Hz with two channels gives CHANNEL_OUT_STEREO with 16-bit PCM.
                switch (channelCount) {
                    case 1:
                        channelConfig = AudioFormat.CHANNEL_OUT_MONO;
                        break;
                    case 2:
                        channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
                        break;
                    case 6:
                        channelConfig = AudioFormat.CHANNEL_OUT_5POINT1;
                        break;
                    default:
                        throw new IllegalArgumentException();
                }

                minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
                // On a repeated format change, the old track is released and then replaced.
                if (mAudioTrack != null) {
                    mAudioTrack.release();
                }
                // Uses stream mode with the minimum buffer size, and play() starts it at once so
                // that writes from the output handler are heard as they arrive.
                mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat, minBufferSize, AudioTrack.MODE_STREAM);
                mAudioTrack.play();
                OscCamLog.d("Audio output format: sampleRate(" + sampleRate + "), channelCount(" + channelCount + "), audioFormat(" + audioFormat + "), minBufferSize(" + minBufferSize + ")");
            }
        };

        AudioDecoder(String type) {
            try {
                mDecoder = MediaCodec.createDecoderByType(type);
                mDecoderState = AUDIO_DECODER_STATE_UNINITIALIZED;
            } catch (IllegalArgumentException e) {
                OscCamLog.d("The type is not a valid mime type.\n" + e.getStackTrace());
            } catch (IOException e) {
                OscCamLog.d("The codec cannot be created.\n" + e.getStackTrace());
            }
        }

        /**
         * Unlike the video init, no surface is checked; audio is switched on once configuration
         * runs.
         */
        private boolean init(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
            if (mDecoder != null) {
                mDecoder.configure(format, surface, crypto, flags);
                mDecoderState = AUDIO_DECODER_STATE_CONFIGURED;
                mIsAudioOn = true;

                return true;
            } else {
                return false;
            }
        }

        /**
         * Follows the same ordering rule as VideoDecoder.start(), but no watchdog is started here.
         */
        private void start() {
            OscCamLog.d("AudioDecoder start - START");
            mInputBufferThread.start();
            mInputHandler = new MediaCodecInputHandler(mInputBufferThread.getLooper());
            mOutputBufferThread.start();
            mOutputHandler = new MediaCodecOutputHandler(mOutputBufferThread.getLooper());

            mDecoder.setCallback(mMediaCodecCallback);
            mDecoder.start();
        }

        private void stop() {
            OscCamLog.d("AudioDecoder stop - START");
            mInputBufferThread.quitSafely();
            mOutputBufferThread.quitSafely();

            try {
                mInputBufferThread.join();
                mOutputBufferThread.join();
            } catch (InterruptedException e) {
                OscCamLog.d("The current thread has been interrupted.\n" + e.getStackTrace());
            }

            // Stopped and released only after the output thread has joined, so the output handler
            // no longer writes to it. mSyncTime keeps its last value.
            if (mAudioTrack != null) {
                mAudioTrack.stop();
                mAudioTrack.release();
                mAudioTrack = null;
            }

            if (mDecoder != null) {
                switch (mDecoderState) {
                    case AUDIO_DECODER_STATE_EXECUTING:
                        mDecoder.stop();
                        mDecoder.release();
                        mDecoder = null;
                        mDecoderState = AUDIO_DECODER_STATE_RELEASED;
                        break;
                    case AUDIO_DECODER_STATE_UNINITIALIZED:
                    case AUDIO_DECODER_STATE_CONFIGURED:
                        mDecoder.release();
                        mDecoder = null;
                        mDecoderState = AUDIO_DECODER_STATE_RELEASED;
                        break;
                }
            }
            OscCamLog.d("AudioDecoder stop - END");
        }
    }

    /**
     * Watchdog that runs every three seconds. It turns the shared counters into per-second
     * averages and, while audio is on, briefly raises mIsResetOn when throughput drops or when the
     * video rates have matched five times.
     */
    class ConditionCheckThread extends Thread {

        private int mAvgDisplayedVideo = 0;
        private int mAvgReceivedRawVideo = 0;
        private int mAvgReceivedRawAudio = 0;
        private int mRegularSync = 0;
        /**
         * Length of a reset window in milliseconds: 100 normally, 20 when the reset is triggered
         * by mRegularSync reaching 5. It is restored after each reset.
         */
        private int mSleepOnTime = 100;

        @Override
        public void run() {
            super.run();
            try {
                Thread.currentThread().setName("ConditionCheckThread");
                // Ends when VideoDecoder.stop() interrupts it, either at this check or through the
                // InterruptedException thrown by sleep.
                while (!Thread.currentThread().isInterrupted()) {
                    Thread.sleep(3000);

                    // Averages refresh only when both video counters are non-zero; otherwise the
                    // previous averages are kept. For example, 90 frames shown and 93 received in
                    // one window give 30 and 31 per second.
                    if (mDisplayedVideo != 0 && mReceivedRawVideo != 0) {
                        mAvgDisplayedVideo = mDisplayedVideo / 3;
                        mDisplayedVideo = 0;
                        mAvgReceivedRawVideo = mReceivedRawVideo / 3;
                        mReceivedRawVideo = 0;
                    }

                    if (mIsAudioOn) {
                        // Counts windows in which the shown and received video rates match. It is
                        // cleared only when a reset fires, so the five windows need not be
                        // consecutive.
                        if (mAvgDisplayedVideo == mAvgReceivedRawVideo)
                            mRegularSync++;

                        if (mReceivedRawAudio != 0) {
                            mAvgReceivedRawAudio = mReceivedRawAudio / 3;
                            mReceivedRawAudio = 0;
                        }

                        // A video rate below 25 frames per second, an audio rate below 35 samples
                        // per second, or a fifth matching window starts a reset. With the rates 30
                        // and 31 above and 40 audio samples per second, none of these holds and no
                        // reset happens.
                        if ((mAvgDisplayedVideo < 25) || (mAvgReceivedRawVideo < 25) || (mAvgReceivedRawAudio < 35) || (mRegularSync == 5)) {
                            mIsResetOn = true;
                            OscCamLog.d("Synchronization condition reset start(" + mSyncTime + ", "+ mRegularSync + ")");

                            // 100 / 5 gives a 20 ms window for the sync-triggered case.
                            if(mRegularSync == 5)
                                mSleepOnTime /= mRegularSync;

                            // The reset lasts only for this sleep; afterwards the flag, the match
                            // count and the window length go back to their normal values.
                            Thread.sleep(mSleepOnTime);
                            mIsResetOn = false;
                            mRegularSync = 0;
                            mSleepOnTime = 100;
                            OscCamLog.d("Synchronization condition reset end(" + mSyncTime + ")");
                        }
                    }
                }
            } catch(InterruptedException e) {
                OscCamLog.d("ConditionCheckThread has been interrupted.\n" + e.getStackTrace());
            }
        }
    }
}
