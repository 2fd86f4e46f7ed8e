/*
 * Converts stitched input video to an output file and exposes the public stitching controls. save
 * checks sizes, stores the output settings and starts a ConverterTask. save, encodingPause,
 * encodingResume, encodingStop and encodingCancel each write mEngineRequestState and wait on
 * mOperationMonitor until the task reports the matching mEngineState. The task calls
 * initConverting, converting, convertingAudio, PauseCodec, ResumeCodec and release, which build or
 * tear down the EGL surface, the native stitcher, the decoder and the encoder. Frames arrive
 * through a SurfaceTexture listener, and audio arrives through setAudioData.
 */
package com.lge.lgstitching;

import static com.lge.stitch.StitchUtil.log;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.util.Log;
import android.view.Surface;

import com.lge.lgstitching.codec.FrameDecoder;
import com.lge.lgstitching.codec.OutputSurface;
import com.lge.lgstitching.codec.SurfaceVideoEncoder;
import com.lge.lgstitching.jni.JNIGetVrotData;
import com.lge.lgstitching.jni.JNIVideoStitching;
import com.lge.lgstitching.jni.VrotData;
import com.lge.lgstitching.structure.ActionCamState;
import com.lge.lgstitchinginterface.LGStitchingEngineInterface;
import com.lge.lgstitchinginterface.LGStitchingEngineListenerInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class LGStitchingEngine implements ConvertingCallback, LGStitchingEngineInterface {

    private static final String TAG = "Arcsoft_LGStitchingEngine";

    /**
     * Limit in milliseconds for one wait. The waiting loops wait again after a timeout, so this
     * does not cap the total wait.
     */
    private static final int OPERATION_TIMEOUT = 300000;
    /**
     * updateTexture waits 100 ms at a time, up to 5 times, so it gives up after about 500 ms
     * without a frame.
     */
    private static final int NEWFRAME_TIMEOUT = 100;
    private static final int NEWFRAME_TIMEOUT_REPEAT = 5;

    private int debugAction;

    private Context mContext;

    private SurfaceTexture mSurfaceTexture = null;
    private Surface mSurface = null;
    FrameDecoder mDecoder = null;
    private OutputSurface mDecoderEGL = null;
    SurfaceVideoEncoder mEncoder = null;
    private LGStitchingData mData = null;
    LGStitchingEngineListenerInterface mStitchingEngineListener = null;
    /**
     * Set by the frame listener and consumed by updateTexture, both under mFrameMonitor.
     */
    protected volatile boolean mFrameAvailable = false;
    private int mTexId = 0;
    private int mStitchMode = 0;

    protected final Object mFrameMonitor = new Object();
    /**
     * Notified by the converter loop after every pass; all blocking control calls wait on it.
     */
    protected final Object mOperationMonitor = new Object();
    /**
     * Guards mError between the converter thread and the callers reading it.
     */
    protected final Object mErrorMonitor = new Object();
    /**
     * Guards the sticker flags between enableSticker and converting.
     */
    protected final Object mStickerSwitch = new Object();

    private ConverterTask mConverterTask = null;

    /**
     * Guards mData and the listener. save holds it for its whole run, so getData and setData block
     * until save returns.
     */
    protected final Object mSynLock = new Object();

    /**
     * Written only by setEngineState, which ConverterTask calls; both fields start at 256.
     */
    int mEngineState = 256;
    /**
     * Written by the public control calls and by ConverterTask.DoConverting and
     * ConverterTask.DoConverting's exception path.
     */
    int mEngineRequestState = 256;
    /**
     * Counts calls to converting; used only for logging.
     */
    private int mIndexFrame = 0;
    /**
     * Counts encoded frames and selects the entry of mVrotDataArray used for each frame.
     */
    private int mIndexDecodedVideoFrame = 0;

    private int mOutputWidth = 0;
    private int mOutputHeight = 0;
    private int mOutputBitrate = 0;
    private int mOutputFPS = 0;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private int mRenderWidth = 0;
    private int mRenderHeight = 0;

    String mSavePath = null;

    /* For audio record */
    ByteBuffer mAudioBuffer = null;
    MediaCodec.BufferInfo mAudioInfo = null;
    ArrayList<MediaFormat> mAudioFormats = null;
    boolean m_bVideoEnd = false;
    boolean m_bAudioEnd = false;
    boolean mIsPreparedAudio = false;
    /**
     * Starts at −1; each audio track preparation adds one, so it names the encoder track being
     * written.
     */
    int mAudioTrackIndex = -1;
    private int mPreferAudioTrack = -1;

    /**
     * the error code
     */
    int mError = 0;

    private CamOrientation mOrientation = new CamOrientation();
    private boolean mbUseQuaternion = true;
    /**
     * Per-frame orientation data loaded from the input in initConverting and cleared by release.
     */
    private VrotData[] mVrotDataArray = null;
    private JNIGetVrotData mGetVrotData = null;
    /**
     * Once an all-zero orientation is met, this stays true until release, so every later frame
     * renders with useQuaternion false.
     */
    private boolean mbDisableQuaternionByCondition = false;
    /**
     * Decoder time saved by PauseCodec so that ResumeCodec can seek back to it.
     */
    private long m_lCurrentTimeStamp = 0;

    private String mStickerImagePath = "";
    private float mStickerRatio = 0.0f;
    private boolean mStickerEnabled = false;
    /**
     * Compared with mStickerEnabled so that setSticker is called only when the enabled value
     * changes.
     */
    private boolean mStickerLastEnabled = false;

    /*
     * support pending Cancel while performing init().
     */
    boolean isInitProcess = false;
    /**
     * Set when encodingCancel arrives during init, to defer the cancel until conversion is seen
     * running.
     */
    private boolean pendingCancel = false;
    private int pendingCancelCount = 0;

    public LGStitchingEngine() {
    }

    public LGStitchingEngine(Context context) {
        log(TAG, "LGStitchingEngine");
        mContext = context;
    }

    /**
     * Returns −1 without input data; otherwise returns the native result of writing metadata from
     * the input path into the output.
     */
    final int addMetaData() {
        return mData == null ? -1 : JNIVideoStitching.addXMP(mData.getPath(), mSavePath);
    }

    final void clearData() {
        log(TAG, "clearData");
        if (null != mData) {
            log(TAG, "clearData in");
            log(TAG, "clearData mData != null");
            mData.release();
            mData = null;
        }
        log(TAG, "clearData out");
    }

    /**
     * The native stitcher is released first, then the texture, the surface and the decoder's EGL
     * surface. Fields are set to null so that initConverting and ResumeCodec rebuild them.
     */
    private void clearSurface() {
        log(TAG, "clearSurface");
        JNIVideoStitching.release();
        log(TAG, "clearSurface JNI release fin");
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mDecoderEGL != null) {
            mDecoderEGL.release();
            mDecoderEGL = null;
        }
        log(TAG, "clearSurface out");
    }

    /**
     * Converts bits per second over milliseconds into bytes. Example: 8,000,000 bps for 60,000 ms
     * gives 8,000,000 × 60,000 / 1000 / 8 = 60,000,000 bytes.
     */
    private double estimateOutputVideoSize(int videoBitrate, long duration) {
        double totalSize;
        totalSize = (double) videoBitrate * duration / 1000 / 8;
        log(TAG, "estimateOutputVideoSize videoBitrate = " + videoBitrate
                        + " duration = "
                        + duration
                        + " totalSize = "
                        + totalSize);
        return totalSize;
    }

    /**
     * Probes whether an AVC decoder and a surface-input AVC encoder accept this size and frame
     * rate. Failure to create or configure either returns false after releasing what was created.
     * The bitrate and I-frame interval are only used for this probe.
     */
    public static boolean isStichingSupportRes(int width, int height, int frameRate) {
        boolean isSupport = true;

        /**
         * Check for Decoder
         */
        MediaCodec codec = null;
        String codecType = "video/avc";
        try {
            codec = MediaCodec.createDecoderByType(codecType);
        } catch (Exception e) {
            e.printStackTrace();
            log(TAG, "The device dose not support hw decoder. ");
            return false;
        }

        MediaFormat mediaFormat = MediaFormat.createVideoFormat(codecType, width, height);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        try {
            codec.configure(mediaFormat, null, null, 0);
        } catch (Exception e) {
            e.printStackTrace();
            log(TAG, "The device dose not support hw decoder. ");
            codec.release();
            return false;
        }

        /**
         * Check for Encoder
         */
        MediaCodec encoder = null;
        try {
            encoder = MediaCodec.createEncoderByType(codecType);
        } catch (Exception e) {
            e.printStackTrace();
            log(TAG, "The device dose not support hw encoder. ");
            codec.release();
            return false;
        }

        mediaFormat = MediaFormat.createVideoFormat(codecType, width, height);
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 400000);
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        try {
            encoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            e.printStackTrace();
            log(TAG, "The device dose not support hw encoder. ");
            codec.release();
            encoder.release();
            return false;
        }

        if (codec != null) {
            codec.release();
        }
        if (encoder != null) {
            encoder.release();
        }

        return isSupport;
    }
    /**
     * Sets the flag and wakes updateTexture, which waits on the same monitor.
     */
    final void markFrameAvailable() {
        synchronized (mFrameMonitor) {
            mFrameAvailable = true;
            mFrameMonitor.notifyAll();
        }
    }
    private SurfaceTexture.OnFrameAvailableListener mOnFrameAvailableListener =
            new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    markFrameAvailable();
                }
            };

    /**
     * Turns a byte excess over a duration in milliseconds into the bitrate needed to remove it: 8
     * × size × 1000 / duration. Example: 10,000,000 bytes over 100,000 ms gives 800,000 bps. A
     * zero duration returns 0, which avoids division by zero.
     */
    private int reducedBitrateByLargeFile(double size, long duration) {
        double bitRate;

        if (0 == duration) {
            return 0;
        }

        bitRate = 8 * size * 1000;
        return (int) (bitRate / duration);
    }

    /**
     * Full teardown of surfaces, encoder with its muxer, and decoder with its extractor. It also
     * clears orientation data and frame counters. mData is kept; clearData releases it separately.
     */
    final void release() {
        log(TAG, "release in");
        clearSurface();
        if (mEncoder != null) {
            mEncoder.closeEncoder();
            mEncoder.closeMuxer();
            mEncoder = null;
        }
        if (mDecoder != null) {
            mDecoder.closeDecoder();
            mDecoder.closeExtractor();
            mDecoder = null;
        }
        mVrotDataArray = null;
        mbUseQuaternion = false;
        mbDisableQuaternionByCondition = false;
        mIndexFrame = 0;
        mIndexDecodedVideoFrame = 0;
        mGetVrotData = null;
        log(TAG, "release out");
    }
     /**
      * The listener must already be set, since it is called without a null check. It receives the
      * old and new state before the new state is stored.
      */
     final void setEngineState(int state) {
        log(TAG, "setEngineState state = " + state);
        mStitchingEngineListener.onStateChange(mEngineState, state);
        mEngineState = state;
    }

    /**
     * The old task is only asked to exit, not awaited, before the new task is started with
     * execute.
     */
    private void startConverter() {
        log(TAG, "startConverter stopConverter in");
        stopConverter();
        log(TAG, "startConverter stopConverter out");
        mConverterTask = new ConverterTask(LGStitchingEngine.this);
        mConverterTask.execute();
    }

    private void stopConverter() {
        if (mConverterTask != null) {
            mConverterTask.requestExit();
            mConverterTask = null;
        }
    }

    /**
     * Only the encoder's codec is closed; mEncoder and its muxer are kept, so output continues
     * into the same file on resume. The decoder is discarded after saving its presentation time.
     */
    public int PauseCodec() {
        clearSurface();
        if (null != mEncoder)
            mEncoder.closeEncoder();
        if (null != mDecoder) {
            m_lCurrentTimeStamp = mDecoder.getCurrPresentationTime();
            mDecoder.closeDecoder();
            mDecoder.closeExtractor();
            mDecoder = null;
        }

        return 0;
    }

    /**
     * Rebuilds what PauseCodec removed, in the same order as initConverting, but without reloading
     * orientation data. The new decoder seeks to the saved time. The kept encoder is prepared
     * again only if it reports not prepared. Returns 512 on decoder failure and 1024 on encoder
     * failure.
     */
    public int ResumeCodec() {
        mDecoderEGL = new OutputSurface(mVideoWidth, mVideoHeight);
        if (mDecoderEGL == null) {
            return 3;
        }

        int error = mDecoderEGL.Init();
        if (error != 0) {
            return error;
        }
        error = mDecoderEGL.makeCurrent();
        if (error != 0) {
            return error;
        }

        if (JNIVideoStitching.sIsLoadFailed) {
            JNIVideoStitching.loadLibrary(mContext);
        }
        JNIVideoStitching.init(mVideoWidth, mVideoHeight, mRenderWidth, mRenderHeight, 1, 4);

        JNIVideoStitching.loadCalibrationData(mData.getPath());
        mTexId = JNIVideoStitching.getTexture(0);

        if (mSurfaceTexture == null) {
            mSurfaceTexture = new SurfaceTexture(mTexId);
            mSurface = new Surface(mSurfaceTexture);

            mSurfaceTexture.setOnFrameAvailableListener(mOnFrameAvailableListener);
            if (mDecoder == null) {
                mDecoder = new FrameDecoder(mData.getPath(), this);
            }
            try {
                mDecoder.init(mSurface, mPreferAudioTrack);
                mDecoder.SeekTo(m_lCurrentTimeStamp);
            } catch (Exception e) {
                e.printStackTrace();
                return 512;
            }
        }
        if (mEncoder == null) {
            mEncoder = new SurfaceVideoEncoder(this);
        }
        if (!mEncoder.isPrepared()) {
            EGLContext glCtx = EGL14.eglGetCurrentContext();
            try {
                mEncoder.prepareEncoder(mOutputWidth, mOutputHeight, mOutputBitrate, mOutputFPS, glCtx,
                        mSavePath);
            } catch (Exception e) {
                e.printStackTrace();
                return 1024;
            }
        }
        return 0;
    }

    /**
     * One video step: apply any sticker change, decode, wait for the frame texture, render the
     * stitched frame with this frame's orientation, and encode it at the decoder's presentation
     * time. When decoding completes, the decoder and encoder are closed and m_bVideoEnd is set,
     * which DoConverting turns into request 262.
     */
    public int converting() throws Exception {

        int iRet = 0;
        mIndexFrame++;
        log(TAG, "converting in index = " + mIndexFrame);
        if (!m_bVideoEnd) {
            log(TAG, "converting video in ");
            if (mDecoder != null && mEncoder != null && mSurfaceTexture != null) {

                boolean bIsCompleted = mDecoder
                        .isCheckState(ActionCamState.STATE_DECODE_COMPLETED);
                if (!bIsCompleted) {
                    File file = new File(mStickerImagePath);
                    // Sticker changes apply only when the sticker file exists. Disabling sends
                    // ratio 0 rather than removing the image.
                    if (file != null && file.exists()) {

                        synchronized (mStickerSwitch) {

                            if (mStickerEnabled && mStickerLastEnabled != mStickerEnabled) {
                                if (file != null && file.exists()) {
                                    JNIVideoStitching.setSticker(mStickerImagePath, mStickerRatio);
                                }
                            } else if (mStickerEnabled == false
                                    && mStickerLastEnabled != mStickerEnabled) {
                                if (file != null && file.exists()) {
                                    JNIVideoStitching.setSticker(mStickerImagePath, 0.0f);
                                }
                            }

                            mStickerLastEnabled = mStickerEnabled;

                        }
                    }

                    mDecoder.decode();
                }

                boolean bGotTexture = false;
                if (mDecoder.isCheckState(ActionCamState.STATE_DECODED)) {
                    // The decoder state is returned to INIT before the texture is fetched, so the
                    // same decoded frame is not handled twice.
                    mDecoder.setState(ActionCamState.STATE_INIT);
                    if (!bIsCompleted) {
                        try {
                            bGotTexture = updateTexture();
                        } catch (Exception e) {
                            onConvertingError(512);
                            throw new Exception(e.toString());
                        }

                        log(TAG, "converting updateTexture bGotTexture = " + bGotTexture);
                    }

                    // Frames that arrive while the decoder is seeking are not encoded.
                    if ((bGotTexture)
                            && (!mDecoder.isCheckState(ActionCamState.STATE_DECODE_SEEK))) {
                        mEncoder.prepareFrame();
                        log(TAG, "converting in index = " + mIndexFrame);
                        if (mVrotDataArray != null) {
                            // Past the end of the orientation data, the previous orientation is
                            // reused for each remaining frame.
                            if (mIndexDecodedVideoFrame < mVrotDataArray.length) {
                                log(TAG, "mVrotDataArray index = " + mIndexDecodedVideoFrame);
                                mOrientation.x = mVrotDataArray[mIndexDecodedVideoFrame].mX;
                                mOrientation.y = mVrotDataArray[mIndexDecodedVideoFrame].mY;
                                mOrientation.z = mVrotDataArray[mIndexDecodedVideoFrame].mZ;
                                mOrientation.w = mVrotDataArray[mIndexDecodedVideoFrame].mW;
								
								if ((0.0f == mOrientation.x) && (0.0f == mOrientation.y) && (0.0f == mOrientation.z) && (0.0f == mOrientation.w))
								{
									mbDisableQuaternionByCondition = true;
								}
								
								if(!mbDisableQuaternionByCondition)
								{
									mOrientation.useQuaternion = mbUseQuaternion;
								}
								else 
								{
									mOrientation.useQuaternion = false;
								}
                            }

                        }
                        // Advances even without orientation data, so the index stays in step with
                        // encoded frames.
                        mIndexDecodedVideoFrame++;
                        JNIVideoStitching.renderStitching(0, 0, mRenderWidth, mRenderHeight,
                                mOrientation);
						
                        mDecoder.setState(ActionCamState.STATE_RENDERED);
                        mEncoder.endFrame(mDecoder.getCurrPresentationTime());


                        // The decoder's EGL surface is made current again after the encoder's
                        // endFrame. On failure the code is returned only after the frame is marked
                        // as encoded.
                        iRet = mDecoderEGL.makeCurrent();
                        mDecoder.setState(ActionCamState.STATE_ENCODED);
                        if (iRet != 0) {
                            return iRet;
                        }
                    }

                    mDecoder.checkEndOfStream();
                    if (mDecoder.isCheckState(ActionCamState.STATE_DECODE_COMPLETED)) {
                        mDecoder.closeDecoder();
                        mEncoder.closeEncoder();
                        m_bVideoEnd = true;
                    }
                }
            }
        }

        return iRet;
    }

    /*
     * In order to make the integrity of the video frames, so encode all audio data to the end.
     */
    public void convertingAudio() {
        // Writes decoded audio into the encoder's track for mAudioTrackIndex. While video is
        // running, audio is decoded only up to the decoder's chosen time; after video ends,
        // decodeAudio is used instead.
        if (mAudioFormats == null || mAudioFormats.size() == 0) {
            log(TAG, "converting no audio,Exit!");
            m_bAudioEnd = true;
            return;
        }
        log(TAG, "converting audio in");
        if (!mIsPreparedAudio) {
            mDecoder.prepareAudio();
            mIsPreparedAudio = true;
            mAudioTrackIndex += 1;
        }
        if (m_bVideoEnd) {
            mDecoder.decodeAudio();
        } else {
            mDecoder.decodeAudioToSpecialTime();
        }

        if (mAudioInfo != null && mAudioBuffer != null) {
            log(TAG, "converting audio write data");
            int iAudioID = mEncoder.getAudioTrackID(mAudioTrackIndex);
            if (-1 == iAudioID) {
                m_bAudioEnd = true;
                return;
            }
            // A buffer carrying the end-of-stream bit is not written, and audio ends at once.
            if ((mAudioInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                // avoid to write audio because this is the last frame,just close audio track
                m_bAudioEnd = true;
                return;
            } else {
                mEncoder.writeAudio(mAudioBuffer, mAudioInfo, iAudioID);
            }
        }

        if (mAudioInfo != null && MediaCodec.BUFFER_FLAG_END_OF_STREAM == mAudioInfo.flags) {
            if (mDecoder.getAudioTrackNum() != 0) {
                mIsPreparedAudio = false;
                log(TAG, "converting audio track is going on");
            } else {
                log(TAG, "converting all audio exit ");
                m_bAudioEnd = true;
            }
        }
    }


    @Override
    public void enableSticker(boolean enable) {
        // Setting the last value to the opposite forces the next converting step to send
        // setSticker, even if enable did not change.
        synchronized (mStickerSwitch) {
            mStickerEnabled = enable;
            mStickerLastEnabled = !mStickerEnabled;
        }
    }

    @Override
    public void encodingCancel() {

        // If init is running, the cancel is deferred. The loop polls every 33 ms and stops once
        // state 257 has been seen on more than 3 polls. After that, states 256, 262 and 258 return
        // at once; otherwise request 258 is set and the call waits for state 262, which DoCancel
        // sets.
        log(TAG, "encodingCancel mEngineState : " + mEngineState + ", " + isInitProcess);

        pendingCancelCount = 0;
        if (isInitProcess == true) {
            pendingCancel = true;
            isInitProcess = false;
        } else {
            pendingCancel = false;
        }
        while (pendingCancel == true) {
            try {
                Thread.sleep(33);
                if (mEngineState == 257) {
                    pendingCancelCount++;
                    if (pendingCancelCount > 3) {
                        pendingCancel = false;
                    }
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (mEngineState == 256 ||
                mEngineState == 262 ||
                mEngineState == 258) {
            return;
        }
        isInitProcess = false;
        mEngineRequestState = 258;
        log(TAG, "encodingCancel in");
        log(TAG, "encodingCancel mEngineRequestState=" + mEngineRequestState);
        while (262 != mEngineState) {
            synchronized (mOperationMonitor) {
                try {
                    mOperationMonitor.wait(OPERATION_TIMEOUT);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    log(TAG, "encodingCancel wait until go to canceled state error = "
                            + e.toString());
                }
            }
        }
        log(TAG, "encodingCancel sucss");
    }

    @Override
    public int encodingPause() {
        log(TAG, "encodingPause");
        if (mEngineState == 256
                || mEngineState == 262 || mEngineState == 258
                || mEngineState == 264 ||
                mEngineState == 263) {
            return 0;
        }

        mEngineRequestState = 259;
        while (mEngineRequestState != mEngineState || 519 == mEngineState) {
            log(TAG, "encodingPause while");
            synchronized (mOperationMonitor) {
                try {
                    mOperationMonitor.wait(OPERATION_TIMEOUT);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    log(TAG, "encodingPause wait until go to Paused state error = " + e.toString());
                }
            }
        }

        int error = 0;
        synchronized (mErrorMonitor) {
            error = mError;
        }

        if (error != 0) {
            encodingCancel();
        }
        log(TAG, "encodingPause out");
        return error;
    }

    @Override
    public int encodingResume() {
        log(TAG, "encodingResume in");
        log(TAG, "encodingResume mEngineRequestState=" + mEngineRequestState);
        log(TAG, "encodingResume mEngineRequestState=" + mEngineRequestState);
        if (mEngineState == 256
                || mEngineState == 262 || mEngineState == 258
                || mEngineState == 264 || mEngineState == 263) {
            return 0;
        }
        mEngineRequestState = 257;

        while (mEngineRequestState != mEngineState) {
            log(TAG, "encodingResume while");
            synchronized (mOperationMonitor) {
                try {
                    mOperationMonitor.wait(OPERATION_TIMEOUT);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    log(TAG, "encodingResume wait until go to converting state error = "
                            + e.toString());
                }
            }
        }

        int error = 0;
        synchronized (mErrorMonitor) {
            log(TAG, "encodingResume mErrorMonitor sync in");
            error = mError;
        }
        log(TAG, "encodingResume mErrorMonitor sync out");
        if (error != 0) {
            encodingCancel();
        }
        log(TAG, "encodingResume out");
        return error;
    }
    @Override
    public void encodingStop() {

        log(TAG, "encodingStop");
        if (mEngineState == 256
                || mEngineState == 258) {
            return;
        }

        mEngineRequestState = 262;
        log(TAG, "encodingStop in");
        log(TAG, "encodingStop mEngineRequestState=" + mEngineRequestState);
        log(TAG, "encodingStop mEngineRequestState=" + mEngineRequestState);
        while (mEngineRequestState != mEngineState) {
            log(TAG, "encodingStop while");
            synchronized (mOperationMonitor) {
                try {
                    mOperationMonitor.wait(OPERATION_TIMEOUT);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    log(TAG, "encodingStop wait until go to stopped state error = " + e.toString());

                }
            }
        }
        log(TAG, "encodingStop sucss");
    }

    /**
     * Sums bitrate × duration / 1000 / 8 per audio track in integer arithmetic. Example: 128,000
     * bps for 60,000 ms gives 960,000 bytes. Without data or audio info the result is 0.
     */
    public long estimateOutputAudioSize() {
        long audioBitrate = 0;
        long audioDuration = 0;
        long totalSize = 0;
        if (mData == null
                || mData.getAudioInfo() == null) {
            return totalSize;
        } else {
            ArrayList<LGStitchingData.AUDIO_INFO> audioInfo = mData.getAudioInfo();
            int iSize = audioInfo.size();
            for (int i = 0; i < iSize; i++) {
                LGStitchingData.AUDIO_INFO auInfo = audioInfo.get(i);

                audioBitrate = auInfo.audioBitrate;
                audioDuration = auInfo.audioDuration;

                totalSize += audioBitrate * audioDuration / 1000 / 8;
            }

            log(TAG, "estimateOutputAudioSize totalSize = " + totalSize);
            return totalSize;
        }
    }

    @Override
    public ArrayList<MediaFormat> getAudioFormats() {
        return mAudioFormats;
    }

    @Override
    public LGStitchingData getData() {
        log(TAG, "getData");
        LGStitchingData data = null;

        synchronized (mSynLock) {
            log(TAG, "getData sync in");
            data = mData;
        }

        return data;
    }

    @Override
    public int getEngineState() {
        log(TAG, "getEngineState " + mEngineState);
        return mEngineState;
    }

    public FrameDecoder getFrameDecoder() {
        return mDecoder;
    }

    public int getPercent() {
        // Returns 0 while no decoder exists, for example after pause or release.
        return mDecoder != null ? mDecoder.getPercentOfDecoded() : 0;
    }

    /**
     * Builds the whole pipeline for a new run. It creates an EGL surface at the input size,
     * reloads the native library if loading had failed, and resets and re-inits the native
     * stitcher with the render size equal to the output size. It loads calibration and orientation
     * data from the input path, then creates the SurfaceTexture on the native texture, the decoder
     * and the encoder. Returns the EGL error, 3, 512 on decoder failure, 1024 on encoder failure,
     * or 0.
     */
    public int initConverting() {
        int error = 3;

        Log.e("C1DEBUG", "initConverting()");

        mOrientation.x = 0f;
        mOrientation.y = 0f;
        mOrientation.z = 0f;
        mOrientation.w = 0f;
        // Set just before the check below, so the orientation data is loaded on every init.
        mbUseQuaternion = true;

        mVideoWidth = mData.getWidth();
        mVideoHeight = mData.getHeight();
        mRenderWidth = mOutputWidth;
        mRenderHeight = mOutputHeight;
        mDecoderEGL = new OutputSurface(mVideoWidth, mVideoHeight);

        if (mDecoderEGL == null) {
            return error;
        }

        error = mDecoderEGL.Init();
        if (error != 0) {
            return error;
        }

        error = mDecoderEGL.makeCurrent();
        if (error != 0) {
            return error;
        }

        // The end flags are reset so that a second save detects the end of video and audio again.
        m_bVideoEnd = false;
        m_bAudioEnd = false;
        mIsPreparedAudio = false;

        if (JNIVideoStitching.sIsLoadFailed) {
            Log.e("C1DEBUG", "JNIVideoStitching.sIsLoadFailed");
            JNIVideoStitching.loadLibrary(mContext);
        }
        // Releases any previous native state before init.
        JNIVideoStitching.release();

        String pathCalibration = mData.getPath();
        
        if (mbUseQuaternion == true)
        {
            Log.d("C1DEBUG", "mbUseQuaternion");
            mGetVrotData = new JNIGetVrotData();
            
            if (null == mGetVrotData) 
            {
                Log.d("C1DEBUG", "null==mGetVrotData");
                return 3;
            }
            
            mVrotDataArray = mGetVrotData.getVrotData(pathCalibration);
            if(null != mVrotDataArray) 
            { 
                if(0 != mVrotDataArray.length)
                {
                    Log.e("C1DEBUG", "mVrotDataArray[0] : " + mVrotDataArray[0].mX);
                    
                }
                
            }
        }
        
        Log.i("C1DEBUG", "JNIVideoStitching.init start");
        
        JNIVideoStitching.init(mVideoWidth, mVideoHeight, mRenderWidth, mRenderHeight, 1, 4);
        Log.i("C1DEBUG", "JNIVideoStitching.init end");
        
        JNIVideoStitching.loadCalibrationData(pathCalibration);
        mTexId = JNIVideoStitching.getTexture(0);
		Log.e("C1DEBUG", "mTexId : " + mTexId);

        // The texture and decoder are created only when no texture exists, which holds after
        // clearSurface.
        if (mSurfaceTexture == null) {
            Log.e("C1DEBUG", "mSurfaceTexture== null");
            mSurfaceTexture = new SurfaceTexture(mTexId);
            mSurface = new Surface(mSurfaceTexture);

            mSurfaceTexture.setOnFrameAvailableListener(mOnFrameAvailableListener);
            if (mDecoder == null) {
                mDecoder = new FrameDecoder(mData.getPath(), this);
            }
            try {
                mDecoder.init(mSurface, mPreferAudioTrack);
            } catch (Exception e) {
                e.printStackTrace();
                return 512;
            }
        }
        if (mEncoder == null) {
            mEncoder = new SurfaceVideoEncoder(this);
        }
        if (!mEncoder.isPrepared()) {
            // The encoder is prepared with the EGL context current at this point, the one made
            // current on mDecoderEGL.
            EGLContext glCtx = EGL14.eglGetCurrentContext();
            try {
                mEncoder.prepareEncoder(mOutputWidth, mOutputHeight, mOutputBitrate, mOutputFPS, glCtx,
                        mSavePath);
            } catch (Exception e) {
                e.printStackTrace();
                return 1024;
            }
        }
        return 0;
    }

    @Override
    public void onConvertingError(int error) {
        log(TAG, "onConvertingError Error = " + error);
        synchronized (mErrorMonitor) {
            // Only the latest code is kept; a later error overwrites an earlier one.
            mError = error;
        }
    }

    @Override
    public void removeAudioFormat(MediaFormat format) {
        if (null != mDecoder) {
            mDecoder.removeAudioFormat(format);
        }
    }

    @Override
    public void resumeDone() {

    }

    @Override
    public int save(String savePath, int width, int height, int videoBitrate, int mFPS,
            int preferAudioTrack, int stitchMode, double mFreeSize, Context context, String pathImage) {
        // Returns 2 without input data or when the sticker asset cannot be copied, and 1 when free
        // space is too small. Otherwise it starts the task and blocks until the first converting
        // step; a recorded error cancels the run and is returned. It holds mSynLock the whole
        // time.
        log(TAG, "save in");
        synchronized (mSynLock) {
            log(TAG, "save sync in");
            log(TAG, "save in freeSize = " + mFreeSize);
            int error = 0;
            if (null == mData) {
                return 2;
            }

            // The sticker image is copied from the assets into the cache directory once and reused
            // on later calls.
            File file = new File(context.getCacheDir() + "/" + pathImage);
            if (!file.exists()) {
                try {
                    InputStream is = context.getAssets().open(pathImage);
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(buffer);
                    fos.close();
                } catch (Exception e) {
                    return 2;
                }
            }

            String imagePathTmp = file.getPath();

            double dEstimateVideoSize = estimateOutputVideoSize(videoBitrate, mData.getTotalTime());
            dEstimateVideoSize = dEstimateVideoSize + estimateOutputAudioSize();
            log(TAG, "save totalSize = " + dEstimateVideoSize);
            // The free size must exceed the estimated output size by more than 50M.
            if (!(5.24288E07 + dEstimateVideoSize >= mFreeSize)) {

                // If the output file may get to about 4G, lower the output bitrate so that
                // the file stays below that size with 50M in reserve.
                double LLEndConverting = 4.294967295E09 - estimateOutputAudioSize() - 5.24288E07;
                if (dEstimateVideoSize > LLEndConverting) {
                    videoBitrate -= reducedBitrateByLargeFile(dEstimateVideoSize - 4.294967295E09
                            + estimateOutputAudioSize() + 5.24288E07, mData.getTotalTime());
                }

                mSavePath = savePath;
                mStitchMode = stitchMode;
                mOutputWidth = width;
                mOutputHeight = height;
                mOutputBitrate = videoBitrate;
                mOutputFPS = mFPS;
                mIndexFrame = 0;
                mIndexDecodedVideoFrame = 0;
                mAudioTrackIndex = -1;
                mPreferAudioTrack = preferAudioTrack;
                mStickerImagePath = imagePathTmp;
                mStickerRatio = 0.17f;
                log(TAG, "StickerInitalInput mPathStickerImage = " + mStickerImagePath + " mStickerRatio = "
                                + mStickerRatio);
                log(TAG, "setSpecialAudioTrack mSpecialAudioTrack = " + mPreferAudioTrack);
                log(TAG, "TestResolution mOutputWidth = " + mOutputWidth + ",mOutputHeight = "
                        + mOutputHeight + ",mOutputBitrate = " + mOutputBitrate);

                log(TAG, "save startConverter in");
                startConverter();
                log(TAG, "save startConverter out");
                // trigger the task to start first
                mEngineRequestState = 257;
                log(TAG, "save before trigger");
                while (mEngineRequestState != mEngineState) {
                    log(TAG, "save engine state check while");
                    synchronized (mOperationMonitor) {
                        log(TAG, "save mOperationMonitor in");
                        try {
                            log(TAG, "save mOperationMonitor try wait");
                            mOperationMonitor.wait(OPERATION_TIMEOUT);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            log(TAG, "Save wait until go to Converting state error = "
                                    + e.toString());
                        }
                    }
                    log(TAG, "save mOperationMonitor out");
                }

                synchronized (mErrorMonitor) {
                    log(TAG, "save mErrorMonitor sync in");
                    error = mError;
                }
                log(TAG, "save mErrorMonitor sync out");
                if (error != 0) {
                    log(TAG, "save stitch error cance in");
                    encodingCancel();
                }
                log(TAG, "save stitch error cance out");
                log(TAG, "save out");
                return error;
            } else {
                return 1;
            }
        }
    }

    /**
     * Waits on mFrameMonitor in 100 ms steps for the frame flag, consumes it and latches the frame
     * with updateTexImage. It returns false after the fifth timeout. Any exception is rethrown as
     * a plain Exception carrying its text.
     */
    public boolean updateTexture() throws Exception {
        synchronized (mFrameMonitor) {
            boolean bGotTexture = false;
            int lWaitCount = 0;
            try {
                while (true) {
                    if (mFrameAvailable) {
                        mFrameAvailable = false;
                        mSurfaceTexture.updateTexImage();
                        bGotTexture = true;
                        break;
                    }
                    mFrameMonitor.wait(NEWFRAME_TIMEOUT);
                    lWaitCount++;
                    // reset for new try
                    if (lWaitCount == NEWFRAME_TIMEOUT_REPEAT) {
                        mFrameAvailable = false;
                        bGotTexture = false;
                        break;
                    }
                }
            } catch (Exception e) {
                throw new Exception(e.toString());
            }
            return bGotTexture;
        }
    }
    
    @Override
    public void setAudioFormat(ArrayList<MediaFormat> formats) {
        // This list is what convertingAudio checks to decide whether any audio exists.
        mAudioFormats = formats;
    }

    @Override
    public void setAudioData(ByteBuffer audioBuffer, MediaCodec.BufferInfo info) {
        // References are stored, not copied; the audio methods read them after each decode call.
        mAudioBuffer = audioBuffer;
        mAudioInfo = info;
    }

    @Override
    public void setData(LGStitchingData data) {
        log(TAG, "setData");

        synchronized (mSynLock) {
            log(TAG, "setData sync in");
            mData = data;
        }
        log(TAG, "setData sync out");
    }

    @Override
    public void setEventHandler(LGStitchingEngineListenerInterface stitchListener) {
        synchronized (mSynLock) {
            log(TAG, "setEventHandler");
            // Must be set before save, since setEngineState calls the listener without a null
            // check.
            mStitchingEngineListener = stitchListener;
        }
        log(TAG, "setEventHandler sync end");
    }
}
