/*
 * Encodes OpenGL-rendered frames to H.264 ("video/avc") and writes them, along with audio samples
 * from the caller, into an MPEG-4 file. prepareEncoder must run first. It configures a
 * surface-input MediaCodec, wraps the codec's input Surface in an InputSurface that shares the
 * given EGL context, starts the codec and creates the muxer. Each frame then goes through
 * prepareFrame, the caller's drawing, and endFrame, which stamps a time, swaps buffers and drains
 * output through writeFrame. The first output-format change adds the tracks and starts the muxer.
 * closeEncoder drains to end of stream, and closeMuxer then finishes the file.
 */
package com.lge.lgstitching.codec;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodec.BufferInfo;
import android.media.MediaCodec.CodecException;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGLContext;
import android.view.Surface;

import com.lge.lgstitching.ConvertingCallback;
import com.lge.stitch.StitchUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class SurfaceVideoEncoder {
    private static final String TAG = "SurfaceVideoEncoder";

    /**
     * Muxer track IDs for the callback's audio formats, in the order they were added. The list is
     * cleared only when a new muxer is created.
     */
    private ArrayList<Integer> mAudioTracks = new ArrayList<Integer>();
    private MediaCodec mEncoder = null;
    private MediaMuxer mMuxer = null;

    private Surface mSurface = null;
    private BufferInfo mBufferInfo = null;

    private InputSurface inputSurface = null;

    /**
     * Set once the muxer has started with its tracks. Encoded samples may only be written while it
     * is true, and closeMuxer uses it to choose stop-then-release over release alone.
     */
    private boolean mIsMuxing = false;

    /**
     * True from a successful prepareEncoder until closeEncoder. The frame methods do nothing while
     * it is false.
     */
    boolean prepared = false;

    /**
     * Video track ID in the muxer. A value of -1 after a fresh muxer means writeFrame still has to
     * add the tracks.
     */
    private int mTrackIndex = 0;
    /**
     * System.nanoTime() taken at preparation, so the no-argument endFrame stamps frames relative
     * to encoder start.
     */
    private long lastTimeCode = 0;
    private String mSavePath = null;

    private ConvertingCallback mCb = null;
    public SurfaceVideoEncoder(ConvertingCallback cb){
        StitchUtil.log(TAG, "SurfaceVideoEncoder in");
        mCb = cb;
    }

    /**
     * Signals end of input so the codec flushes, drains the rest into the muxer with
     * writeFrame(true), then stops and releases the codec and both surfaces. Exceptions at each
     * step are swallowed so the later releases still run. The muxer stays open.
     */
    public void closeEncoder() {
        StitchUtil.log(TAG, "closeEncoder in");
        if (prepared) {
            if (null != mEncoder) {
                try {
                    mEncoder.signalEndOfInputStream();
                } catch (Exception e) {
                }
            }

            try {
                writeFrame(true);
            } catch (Exception e) {
            }

            if (null != mEncoder) {
                try {
                    mEncoder.stop();
                    mEncoder.release();
                } catch (Exception e) {
                }
                mEncoder = null;
            }

            if (null != mSurface) {
                mSurface.release();
                mSurface = null;
            }

            if (null != inputSurface) {
                inputSurface.release();
                inputSurface = null;
            }

            prepared = false;
        }
    }

    /**
     * Only a started muxer is stopped, because MediaMuxer.stop is valid only after start; an
     * unstarted muxer is just released.
     */
    public void closeMuxer() {
        StitchUtil.log(TAG, "closeMuxer in");
        // 259 is the engine's cancelled state; the muxer is left untouched then
        if (null != mMuxer && 259 != mCb.getEngineState()) {
            if (mIsMuxing) {
                try {
                    mMuxer.stop();
                    mMuxer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mMuxer.release();
            }
            mMuxer = null;
        }
    }

    /**
     * Stamps the frame with nanoseconds elapsed since prepareEncoder, submits it with swapBuffers
     * and drains ready output. Returns the swapBuffers result, 768 if draining threw, or 0 when
     * not prepared.
     */
    public int endFrame() {
        int result = 0;
        if (prepared) {
            inputSurface.setPresentationTime(System.nanoTime() - lastTimeCode);
            result = inputSurface.swapBuffers();
            try {
                writeFrame(false);
            } catch (Exception e) {
                result = 768;
            }

        }
        return result;
    }

    /**
     * Works like endFrame() but takes the caller's pts, multiplied by 1000 into the unit the other
     * overload uses (nanoTime differences). For example, pts 33333 becomes 33,333,000.
     */
    public int endFrame(long pts) {
        int result = 0;
        if (prepared) {
            inputSurface.setPresentationTime(pts * 1000);
            result = inputSurface.swapBuffers();
            try {
                writeFrame(false);
            } catch (Exception e) {
                result = 768;
            }
        }
        return result;
    }

    /**
     * Maps a position in the audio format list to its muxer track ID. Any out-of-range index,
     * including one asked for before the tracks exist, gives -1.
     */
    public int getAudioTrackID(int index){
        int trackID = -1;
        if(index < 0 || index >= mAudioTracks.size()){
            trackID = -1;
        } else {
            trackID = mAudioTracks.get(index);
        }
        return trackID;
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Undoes a partly finished prepareEncoder. stop can throw when the codec never started, so it
     * is caught before release. The muxer and prepared are left as they are.
     */
    private void releaseOnPrepareFailure() {
        if (null != mEncoder) {
            try {
                mEncoder.stop();
            } catch (Exception e) {
            }
            mEncoder.release();
            mEncoder = null;
        }
        if (null != mSurface) {
            mSurface.release();
            mSurface = null;
        }
        if (null != inputSurface) {
            inputSurface.release();
            inputSurface = null;
        }
    }

    /**
     * Each failure reports an error code to the callback and then throws. From the input-surface
     * step on, what was built is released first. An existing muxer is reused and keeps its track
     * index and audio tracks.
     */
    public void prepareEncoder(int width, int height, int bitrate, int frameRate, EGLContext shared_context, String savePath) throws Exception{
        mSavePath = savePath;
        mBufferInfo = new MediaCodec.BufferInfo();


        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);

        // COLOR_FormatSurface makes the codec take input from a Surface instead of byte buffers,
        // which createInputSurface needs.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // Requests a key frame every second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        StitchUtil.log(TAG,"width = "+width+",height = "+height+",bitrate = "+bitrate+",frameRate = "+frameRate);
        try {
            mEncoder = MediaCodec.createEncoderByType("video/avc");
        } catch (Exception e) {
            mCb.onConvertingError(1024);
            e.printStackTrace();
            throw new Exception(e.toString());
        }

        try {
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (CodecException e) {
            mCb.onConvertingError(1024);
            e.printStackTrace();
            throw new Exception(e.toString());
        }
        try {
            // createInputSurface has to come after configure and before start.
            mSurface = mEncoder.createInputSurface();
        } catch (Exception e) {
            mCb.onConvertingError(1024);
            throw new Exception(e.toString());
        }

        // The EGL window on the codec's Surface shares shared_context, so textures from the
        // caller's context can be drawn into it.
        inputSurface = new InputSurface(mSurface, shared_context);
        if (inputSurface.Init() != 0) {
            releaseOnPrepareFailure();
            mCb.onConvertingError(1280);
            throw new Exception("Encoder InputSurface Error");
        }

        try {
            mEncoder.start();
        } catch (Exception e) {
            releaseOnPrepareFailure();
            mCb.onConvertingError(1024);
            throw new Exception(e.toString());
        }

        try {
            if (mMuxer == null) {
                mMuxer = new MediaMuxer(mSavePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                // Tells writeFrame that the video and audio tracks still need adding.
                mTrackIndex = -1;
                mAudioTracks.clear();
            }
        } catch (IOException ioe) {
            releaseOnPrepareFailure();
            mCb.onConvertingError(768);
            throw new RuntimeException("MediaMuxer creation failed", ioe);
        }
        // Muxing restarts as false. The next output-format change sets it again but adds tracks
        // only for a fresh muxer.
        mIsMuxing = false;


        lastTimeCode = System.nanoTime();

        prepared = true;
    }

    public int prepareFrame() {
        // Makes the encoder's EGL surface current so the next drawing goes to the encoder. Returns
        // makeCurrent's result, or 0 when not prepared.
        return prepared ? inputSurface.makeCurrent() : 0;
    }

    /**
     * Writes an already encoded audio sample straight to the given track ID, taken from
     * getAudioTrackID. The muxer must already have been started by writeFrame.
     */
    public void writeAudio(ByteBuffer encodedData, BufferInfo info,int trackID) {
        StitchUtil.log(TAG, "writeAudio in trackID = "+trackID);
        mMuxer.writeSampleData(trackID, encodedData, info);
    }

    /**
     * Drains encoded output into the muxer, polling for up to 10 ms each time. With endOfStream
     * false it returns as soon as nothing is ready; with true it keeps polling until a buffer
     * carries the end-of-stream flag. Failures while adding tracks or writing samples report 768
     * to the callback and return without throwing.
     */
    public void writeFrame(boolean endOfStream) {
        final int TIMEOUT_USEC = 10000;

        ByteBuffer[] encoderOutputBuffers = mEncoder.getOutputBuffers();
        while (true) {
            int encoderStatus = mEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    break;
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // Buffer indices refer to the newest array, so it is fetched again when the codec
                // reports a change.
                encoderOutputBuffers = mEncoder.getOutputBuffers();
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {

                if (mIsMuxing) {
                    throw new RuntimeException("Format has been changed twice.");
                }
                StitchUtil.log(TAG,"writeFrame mTrackIndex = "+mTrackIndex);
                // Tracks are added only to a fresh muxer; a reused muxer keeps its earlier tracks.
                if (-1 == mTrackIndex) {
                    try {
                        mTrackIndex = mMuxer.addTrack(mEncoder.getOutputFormat());

                        // MediaMuxer accepts tracks only before start, so every audio track is
                        // added here, in list order, right after the video track.
                        if(null != mCb.getAudioFormats() ) {
                            int mAudioTrack;
                            int size = mCb.getAudioFormats().size();
                            ArrayList<MediaFormat> formatList = new ArrayList<MediaFormat>();
                            for (int i = 0; i < size; i++) {
                                try {
                                    mAudioTrack = mMuxer.addTrack(mCb.getAudioFormats().get(i));
                                    mAudioTracks.add(mAudioTrack);
                                    StitchUtil.log(TAG,"init mAudioTrack = "+mAudioTrack+",index = "+i);
                                } catch (Exception e) {
                                    StitchUtil.log(TAG,"init exception = "+i);
                                    // If the first audio track fails, muxing is abandoned with an
                                    // error. A later failure drops only that format: with two
                                    // formats where the second fails, formatList holds the second
                                    // and it is removed from the callback's list.
                                    if(0 == mAudioTracks.size()){
                                        mCb.onConvertingError(768);
                                        return;
                                    } else {
                                        StitchUtil.log(TAG,"Device support only one audio track");
                                        formatList.add(mCb.getAudioFormats().get(i));
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Removal waits until after the loop so the indices used by
                            // getAudioFormats().get(i) stay valid while iterating.
                            if(formatList.size() > 0){
                                for(int i = 0; i < formatList.size(); i++){
                                    mCb.removeAudioFormat(formatList.get(i));
                                }
                            }
                        }

                        mMuxer.start();
                    }catch (Exception e) {
                        mCb.onConvertingError(768);
                        return;
                    }
                }
                mIsMuxing = true;
            } else if (encoderStatus < 0) {
                throw new RuntimeException("Unexpected encoder status");
            } else {
                ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                if (encodedData == null) {
                    throw new RuntimeException("Buffer returns null");
                }
                // Codec-config data already travels in the track format given to addTrack, so
                // zeroing its size keeps it out of the samples.
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    mBufferInfo.size = 0;
                }

                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                    StitchUtil.log(TAG, "BUFFER_FLAG_KEY_FRAME encoder mBufferInfo.presentationTimeUs"+mBufferInfo.presentationTimeUs);
                }

                if (mBufferInfo.size != 0) {
                    if (!mIsMuxing) {
                        throw new RuntimeException("Mux has not started");
                    } else {
                        // Position and limit bound the buffer to exactly this sample's bytes for
                        // writeSampleData.
                        encodedData.position(mBufferInfo.offset);
                        encodedData.limit(mBufferInfo.offset + mBufferInfo.size);
                        StitchUtil.log(TAG, "writeFrame Timestamp = "+mBufferInfo.presentationTimeUs);
                        try {
                            mMuxer.writeSampleData(mTrackIndex, encodedData, mBufferInfo);
                        }catch (Exception e){
                            // The buffer goes back to the codec before returning, so it is not
                            // left held.
                            mEncoder.releaseOutputBuffer(encoderStatus, false);
                            mCb.onConvertingError(768);
                            return;
                        }
                    }

                }

                // Each dequeued buffer must be released back to the codec, whether it was written
                // or not.
                mEncoder.releaseOutputBuffer(encoderStatus, false);

                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
    }

}
