/*
 * Decodes the first video track of a media file with MediaCodec onto a Surface, then hands the raw
 * compressed samples of up to two audio tracks to a ConvertingCallback. init opens the file,
 * selects and configures the video track, and collects the audio formats with the preferred track
 * first. decode and SeekTo each feed input samples and take decoded frames, rendering them and
 * recording their presentation times. After the video ends, prepareAudio moves the shared
 * MediaExtractor to each audio track in turn, and the decodeAudio methods pass samples to the
 * callback through one reused buffer. getPercentOfDecoded combines video progress and audio
 * progress into a single percentage.
 */
package com.lge.lgstitching.codec;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.lge.lgstitching.ConvertingCallback;
import com.lge.lgstitching.structure.ActionCamState;
import com.lge.lgstitchinginterface.LGStitchingEngineListenerInterface;
import com.lge.stitch.StitchUtil;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class FrameDecoder {

	private static final String TAG = "ArcSoft_FrameDecoder";

	/**
	 * Written into KEY_COLOR_FORMAT of every format init inspects, but only the video track's
	 * format reaches the decoder.
	 */
	public final static int COLOR_Format24bitRGB888 = 0x0000000b;

	private Surface mSurface = null;
	private MediaExtractor mExtractor = null;
	private MediaCodec mDecoder = null;

	private ConvertingCallback mCb = null;
	private LGStitchingEngineListenerInterface mLGStitchingListener = null;
	private String mFileName = null;

	/**
	 * Filled by each dequeueOutputBuffer in decode and SeekTo; its flags are what
	 * checkDecoderVideoFlagEOS reads to detect end of video.
	 */
	private MediaCodec.BufferInfo mInfo = null;
	private ByteBuffer[] mInputBuffers = null;
	/**
	 * One reusable buffer for audio samples, sized in init and cleared before each read; the
	 * callback gets the same object every time, so its contents change on the next audio call.
	 */
	private ByteBuffer mAudioBuffer = null;

	private int mVideoWidth = 0;
	private int mVideoHeight = 0;

	/**
	 * Duration of the video track in microseconds; zero makes getPercentOfDecoded return 0.
	 */
	private long mTrackDuration = 0;
	private long mCurrPresentationTime = 0;
	/**
	 * Presentation time of the frame before the latest one; decodeAudioAsLastFrame and
	 * decodeAudioToSpecialTime use it as the audio cut-off.
	 */
	private long mLastPresentationTime = 0;

	private boolean mResumeSeekDone = false;

	private int mState = ActionCamState.STATE_INIT;

	private ArrayList<MediaFormat> mAudioFormats = new ArrayList<MediaFormat>();
	private ArrayList<Integer> mAudioTracks = new ArrayList<Integer>();
	/**
	 * Audio tracks still to be started: set to the collected count in init, then lowered by
	 * prepareAudio and removeAudioFormat; prepareAudio and getPercentOfDecoded derive the current
	 * track's position from it.
	 */
	private int mAudioTrackNum = 0;
	private MediaCodec.BufferInfo mAudioinfo = new MediaCodec.BufferInfo();
	private static final int MAX_AUDIO_TRACK_ALLOWED = 2;
	/**
	 * Extractor track index currently selected: the video track after init, then the audio track
	 * chosen by prepareAudio.
	 */
	private int mCurrentTrack = -1;

	public FrameDecoder(String filename, ConvertingCallback cb) {
		mFileName = filename;
		mCb = cb;
	}

	/**
	 * Must run before any decode call; it reports an error code to the callback and throws when
	 * the file can't be opened or the decoder can't be created, configured or started, and it
	 * throws when there is no video track.
	 */
	public void init(Surface surface, int preferTrack) throws Exception {

		mSurface = surface;

		mExtractor = new MediaExtractor();

		try {
			mExtractor.setDataSource(mFileName);
		} catch (IOException e1) {
			mCb.onConvertingError(256);
			e1.printStackTrace();
			throw new Exception(e1.toString());
		}

		// EXTRACTER find the video track from source
		for (int i = 0; i < mExtractor.getTrackCount(); i++) {
			MediaFormat format = mExtractor.getTrackFormat(i);
			// Overwritten for each visited track, but the loop breaks at the first video track, so
			// the value kept is that track's duration.
			mTrackDuration = format.getLong(MediaFormat.KEY_DURATION);
			String mime = format.getString(MediaFormat.KEY_MIME);
			StitchUtil.log(TAG, "{decoder} mime = " + mime + ",count"
					+ mExtractor.getTrackCount());

			// set decode mode for mediacodec
			format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
					COLOR_Format24bitRGB888);
			StitchUtil.log(TAG, "{decoder} SET DECODE FORMAT = "
					+ "COLOR_Format24bitRGB888");

			if (!mime.startsWith("video/")) {
				continue;
			} else {
				// Only the first video track is selected; audio tracks stay unselected until
				// prepareAudio.
				mExtractor.selectTrack(i);
				mCurrentTrack = i;
				StitchUtil.log(TAG, "init mVideoTrack = " + i);

				try {
					mDecoder = MediaCodec.createDecoderByType(mime);
				} catch (Exception e) {
					mCb.onConvertingError(512);
					e.printStackTrace();
					throw new Exception(e.toString());
				}

				mVideoWidth = format.getInteger(MediaFormat.KEY_WIDTH);
				mVideoHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
				StitchUtil.log(TAG, "{decoder}  "
						+ String.format("video_resolution[%dX%d]", mVideoWidth,
								mVideoHeight));

				try {
					// Passing the Surface makes frames render there when output buffers are
					// released with render set to true.
					mDecoder.configure(format, mSurface, null, 0);
				} catch (MediaCodec.CodecException e) {
					mCb.onConvertingError(512);
					e.printStackTrace();
					throw new Exception(e.toString());
				}
				break;
			}
		}
		if (mDecoder == null) {
			throw new Exception("no video track exits");
		}

		StitchUtil
				.log(TAG,
						"init preferIndex = " + preferTrack + "init state = %d"
								+ mCb.getEngineState());

		// record how many audio tracks exist in the current file
		mAudioTrackNum = 0;
		StitchUtil.log(TAG, "init mAudioTrackNum set back to zero ");
		mAudioFormats.clear();
		mAudioTracks.clear();

		// first add the preferred audio track
		for (int i = 0; i < mExtractor.getTrackCount(); i++) {
			MediaFormat format = mExtractor.getTrackFormat(i);
			String mime = format.getString(MediaFormat.KEY_MIME);
			if (!mime.startsWith("audio/")) {
				continue;
			} else {
				// A preferTrack that isn't an audio track index adds nothing here, and the next
				// loop then takes up to two audio tracks in file order.
				if (i == preferTrack) {
					mAudioTracks.add(i);
					format = mExtractor.getTrackFormat(i);

					// customize the audio format if needed
					customizedAudioFormat(format);

					mAudioFormats.add(format);
					mAudioTrackNum++;
					StitchUtil.log(TAG, "init prefer AudioTrack = " + i
							+ ",mAudioMime = " + mime + ",mAudioTrackNum = "
							+ mAudioTrackNum);
					break;
				}
			}
		}

		// second add the other audio tracks, up to the allowed number
		for (int i = 0; i < mExtractor.getTrackCount(); i++) {
			MediaFormat format = mExtractor.getTrackFormat(i);
			String mime = format.getString(MediaFormat.KEY_MIME);

			StitchUtil.log(TAG, "init {decoder} mime = " + mime + ",count"
					+ mExtractor.getTrackCount());

			if (!mime.startsWith("audio/")) {
				continue;
			} else {

				// Example: audio tracks at indices 1, 2 and 3 with preferTrack 3 give the list [3,
				// 1]; track 2 is skipped because the limit of two is reached.
				if ((i != preferTrack)
						&& (mAudioTrackNum < MAX_AUDIO_TRACK_ALLOWED)) {

					mAudioTracks.add(i);
					format = mExtractor.getTrackFormat(i);

					// customize the audio format if needed
					customizedAudioFormat(format);

					mAudioFormats.add(format);
					mAudioTrackNum++;

					StitchUtil.log(TAG, "init normal AudioTrack = " + i
							+ ",mAudioMime = " + mime + ",mAudioTrackNum = "
							+ mAudioTrackNum);
				}
			}

		}

		// The callback gets the formats in the same order in which prepareAudio will select their
		// tracks.
		mCb.setAudioFormat(mAudioFormats);

		if (mDecoder != null) {
			try {
				mDecoder.start();
			} catch (Exception e) {
				mCb.onConvertingError(512);
				throw new Exception(e.toString());
			}
			mInputBuffers = mDecoder.getInputBuffers();
			if (mAudioBuffer == null) {
				// Allocated only once, so a later init keeps the buffer and size from the first
				// call.
				mAudioBuffer = ByteBuffer.allocate(mInputBuffers[0]
						.capacity());
			}
			mInfo = new MediaCodec.BufferInfo();
		}
	}

	/**
	 * Only on hardware whose name contains "hi", rewrites an audio/ffmpeg mime to AAC in place and
	 * returns true; otherwise leaves the format as it is and returns false.
	 */
	private boolean customizedAudioFormat(MediaFormat format) {
		String chips = Build.HARDWARE;
		StitchUtil.log(TAG, "customizedAudioFormat chips = " + chips);
		// check if it is a customized platform
		if (chips.contains("hi")) {
			String mimeType = format.getString(MediaFormat.KEY_MIME);
			StitchUtil.log(TAG, "customizedAudioFormat mimeType = " + mimeType);
			if (mimeType.contains("audio/ffmpeg")) {
				// change the format to AAC
				format.setString(MediaFormat.KEY_MIME,
						MediaFormat.MIMETYPE_AUDIO_AAC);
				return true;
			}
		}
		return false;
	}

	// check whether an audio track exists
	private boolean isAudioTrackExist() {
		return (mAudioTracks.size() > 0);
	}

	/**
	 * Uses the flags from the last output dequeue, so it reports end of video only after the
	 * decoder has emitted its end-of-stream buffer.
	 */
	public boolean checkDecoderVideoFlagEOS() {
		if ((mInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
			return true;
		return false;
	}

	public void checkEndOfStream() {
		if (checkDecoderVideoFlagEOS()) {
			setState(ActionCamState.STATE_DECODE_COMPLETED);
		}
	}

	// 0 means succeed
	public int SeekTo(long lSeekPostion) throws Exception {

		// if audio track selected
		StitchUtil.log(TAG, " lSeekPostion  = " + lSeekPostion);
		// Once prepareAudio has moved the extractor to an audio track, seeking is refused with -1.
		if (mExtractor.getTrackFormat(mCurrentTrack).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
			return -1;
		}

		long mLastDecodeTimeUs = mCurrPresentationTime;

		// jump to the new position
		mExtractor.seekTo(lSeekPostion, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
		// Flushing drops queued input and pending output so frames from before the seek don't come
		// out after it.
		mDecoder.flush();
		// Clearing the flags removes any earlier end-of-stream flag, which would otherwise stop
		// the loop below before any frame is decoded.
		mInfo.set(0, 0, 0L, 0);
		mResumeSeekDone = true;

		StitchUtil.log(
				TAG,
				" PREVIOUS_SYNC time = " + mExtractor.getSampleTime()
						+ ", mLastDecodeTimeUs = " + mLastDecodeTimeUs);

		// decode until the timestamp reaches the expected position
		boolean bInputEOS = false;
		boolean bFrameOut = false;
		// Example: a target of 5,000,000 us with a sync frame at 4,000,000 decodes and renders
		// frames from 4,000,000 upward and stops at the first frame whose time is at least
		// 5,000,000, or at end of stream.
		do {

			// INPUT
			int inIndex = bInputEOS ? -1 : mDecoder.dequeueInputBuffer(10000L);
			// After end of stream has been queued, no more input is requested and the loop only
			// drains output.
			if (inIndex >= 0) {
				ByteBuffer buffer = mInputBuffers[inIndex];
				int sampleSize = mExtractor.readSampleData(buffer, 0);

				if (sampleSize < 0) {
					// end of stream
					try {
						mDecoder.queueInputBuffer(inIndex, 0, 0, 0,
								MediaCodec.BUFFER_FLAG_END_OF_STREAM);
						bInputEOS = true;
					} catch (Exception e) {
						mCb.onConvertingError(512);
						throw new Exception(e.toString());
					}
				} else {
					try {
						mDecoder.queueInputBuffer(inIndex, 0, sampleSize,
								mExtractor.getSampleTime(), 0);
					} catch (Exception e) {
						mCb.onConvertingError(512);
						throw new Exception(e.toString());
					}
					mExtractor.advance();
				}
			}

			// OUTPUT
			int outIndex = mDecoder
					.dequeueOutputBuffer(mInfo, 10000L);
			if ((mInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
				StitchUtil.log(TAG,
						"BUFFER_FLAG_KEY_FRAME decoder mInfo.presentationTimeUs"
								+ mInfo.presentationTimeUs);
			}
			switch (outIndex) {
			case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
			case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
			case MediaCodec.INFO_TRY_AGAIN_LATER:
				break;
			// Any non-negative index is a real frame; the three info codes above carry no frame
			// and leave the timestamps unchanged.
			default:
				bFrameOut = true;
				 mLastPresentationTime = mCurrPresentationTime;//backup the
				// latest timestamp
				mCurrPresentationTime = mInfo.presentationTimeUs;
				StitchUtil.log(TAG, "decode mCurrPresentationTime = "
						+ mCurrPresentationTime);
				// The frame is released and rendered to the Surface only when the state isn't
				// DECODE_COMPLETED.
				if (!isCheckState(ActionCamState.STATE_DECODE_COMPLETED)) {
					mDecoder.releaseOutputBuffer(outIndex, true);
				}
				setState(ActionCamState.STATE_DECODED);
				break;
			}
		} while ((!bFrameOut || mCurrPresentationTime < lSeekPostion)
				&& !checkDecoderVideoFlagEOS());

		return 0;
	}
	
	/**
	 * Does a single step: it queues at most one sample and takes at most one output, each waiting
	 * up to 10 ms. Callers repeat it and use checkEndOfStream to learn when the video is done.
	 */
	public void decode() throws Exception {

		{
			// INPUT
			int inIndex = mDecoder.dequeueInputBuffer(10000L);
			if (inIndex >= 0) {
				ByteBuffer buffer = mInputBuffers[inIndex];

				int sampleSize = mExtractor.readSampleData(buffer, 0);

				// A negative size means the selected track has no more samples.
				if (sampleSize < 0) {
					// end of stream
					try {
						mDecoder.queueInputBuffer(inIndex, 0, 0, 0,
								MediaCodec.BUFFER_FLAG_END_OF_STREAM);
					} catch (Exception e) {
						mCb.onConvertingError(512);
						throw new Exception(e.toString());
					}
				} else {
					try {
						mDecoder.queueInputBuffer(inIndex, 0, sampleSize,
								mExtractor.getSampleTime(), 0);
					} catch (Exception e) {
						mCb.onConvertingError(512);
						throw new Exception(e.toString());
					}
					mExtractor.advance();
				}
			}

			// OUTPUT
			int outIndex = mDecoder
					.dequeueOutputBuffer(mInfo, 10000L);
			if ((mInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
				StitchUtil.log(TAG,
						"BUFFER_FLAG_KEY_FRAME decoder mInfo.presentationTimeUs"
								+ mInfo.presentationTimeUs);
			}
			switch (outIndex) {
			case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
			case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
			case MediaCodec.INFO_TRY_AGAIN_LATER:
				break;
			default:
				 mLastPresentationTime = mCurrPresentationTime;//backup the
				// latest timestamp
				mCurrPresentationTime = mInfo.presentationTimeUs;
				StitchUtil.log(TAG, "decode mCurrPresentationTime = "
						+ mCurrPresentationTime);
				if (!isCheckState(ActionCamState.STATE_DECODE_COMPLETED)) {
					mDecoder.releaseOutputBuffer(outIndex, true);
				}
				setState(ActionCamState.STATE_DECODED);
				break;
			}
		}
	}

	/**
	 * Passes the next compressed sample of the selected track to the callback without decoding it;
	 * at the end of the track the info has zero size and the end-of-stream flag. prepareAudio must
	 * run first so that an audio track is selected.
	 */
	public void decodeAudio() {
		StitchUtil.log(TAG, "decodeAudio mAudioBuffer in");
		((Buffer) mAudioBuffer).clear();
		int sampleSize = mExtractor.readSampleData(mAudioBuffer, 0);
		long sampleTime = mExtractor.getSampleTime();
		int sampleFlag = mExtractor.getSampleFlags();
		if (sampleSize < 0) {
			sampleFlag = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
			// end of stream
			mAudioinfo.set(0, 0, 0L,
					MediaCodec.BUFFER_FLAG_END_OF_STREAM);
		} else {
			mAudioinfo.set(0, sampleSize,
					sampleTime, sampleFlag);
			mExtractor.advance();
		}

		StitchUtil.log(TAG, "decodeAudio sampleSize = " + sampleSize
				+ ",sampleTime = " + sampleTime + ",sampleFlag = " + sampleFlag);

		mCb.setAudioData(mAudioBuffer, mAudioinfo);
	}

	/**
	 * Sends the current sample as the final one: the extractor isn't advanced, the flag is always
	 * end of stream, and the timestamp becomes mLastPresentationTime unless the extractor reported
	 * -1.
	 */
	public void decodeAudioAsLastFrame() {
		StitchUtil.log(TAG, "decodeAudioAsLastFrame mAudioBuffer in");
		((Buffer) mAudioBuffer).clear();
		int sampleSize = mExtractor.readSampleData(mAudioBuffer, 0);
		long sampleTime = mExtractor.getSampleTime();
		StitchUtil.log(TAG,
				"decodeAudioAsLastFrame original sampleSize = " + sampleSize
						+ ",sampleTime = " + sampleTime + ",sampleFlag = "
						+ mExtractor.getSampleFlags()
						+ "mLastPresentationTime = "
						+ mLastPresentationTime);

		if (-1 != sampleTime) {
			sampleTime = mLastPresentationTime;
		}
		
		int sampleFlag = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
		StitchUtil.log(TAG,
				"decodeAudioAsLastFrame changed sampleSize = " + sampleSize
						+ ",sampleTime = " + sampleTime + ",sampleFlag = "
						+ sampleFlag);
		// end of stream
		mAudioinfo.set(0, sampleSize, sampleTime,
				MediaCodec.BUFFER_FLAG_END_OF_STREAM);

		mCb.setAudioData(mAudioBuffer, mAudioinfo);
	}
	
	/**
	 * Like decodeAudio, but ends the track early. Example: with mLastPresentationTime at
	 * 9,966,000, a sample at 9,980,000 is sent as an empty end-of-stream buffer, so the audio
	 * stops at the previous video frame's time.
	 */
	public void decodeAudioToSpecialTime() {
		StitchUtil.log(TAG, "decodeAudioToSpecialTime mAudioBuffer in");
		((Buffer) mAudioBuffer).clear();
		int sampleSize = mExtractor.readSampleData(mAudioBuffer, 0);
		long sampleTime = mExtractor.getSampleTime();
		int sampleFlag = mExtractor.getSampleFlags();

		if (sampleSize < 0 || sampleTime >= mLastPresentationTime) {
			sampleFlag = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
			// end of stream
			mAudioinfo.set(0, 0, 0L,
					MediaCodec.BUFFER_FLAG_END_OF_STREAM);
		} else {
			mAudioinfo.set(0, sampleSize,
					sampleTime, sampleFlag);
			mExtractor.advance();
		}

		StitchUtil.log(TAG,
				"decodeAudioToSpecialTime sampleSize = " + sampleSize
						+ ",sampleTime = " + sampleTime + ",sampleFlag = "
						+ sampleFlag);

		mCb.setAudioData(mAudioBuffer, mAudioinfo);
	}

	/**
	 * While video runs, progress covers 0 to 85 when audio tracks exist and 0 to 100 otherwise;
	 * after video ends, audio progress covers 85 to 100.
	 */
	public int getPercentOfDecoded() {
		double percent = 0.0f;
		int old_percent = 0;

		if (mTrackDuration == 0) {
			return 0;
		}

		boolean bVideoEOS = checkDecoderVideoFlagEOS();
		// Holds whether any audio track was collected, not whether the audio has ended.
		boolean bAudioEOS = isAudioTrackExist();

		if ((bVideoEOS == true) && (bAudioEOS == false)) {
			return 100;
		}

		// based on VideoTrack Timestamp Decode Percent
		if (bVideoEOS == false) {

			if (bAudioEOS == true) {/*if video hasn't decoded completely, and audio track exists*/
				// Example: a duration of 10,000,000 us and a current time of 4,000,000 with audio
				// give 34.
				percent = ((double) 85 * mCurrPresentationTime) / mTrackDuration;
			} else{ /*if audioTrack not exist*/
				percent = ((double) 100 * mCurrPresentationTime) / mTrackDuration;
			}
			
			if(percent > 100)
				percent = 100;

		} else /* when video track EOS, use the audio track progress */{
			if(bAudioEOS == true){
				long audioTrackTime = 0;
				long audioTotalTime = 0;
				int tmpCount = mAudioFormats.size();
				if(1 == tmpCount){
					audioTotalTime = mAudioFormats.get(0).getLong(MediaFormat.KEY_DURATION);
					audioTrackTime = mAudioinfo.presentationTimeUs;
				} else if (2 == tmpCount){
					long duration1 = mAudioFormats.get(0).getLong(MediaFormat.KEY_DURATION);
					long duration2 = mAudioFormats.get(1).getLong(MediaFormat.KEY_DURATION);
					
					// After prepareAudio on the first of two tracks mAudioTrackNum is 1, which
					// gives 1; after the second call it is 0, which gives 2, and the first track's
					// duration is added.
					tmpCount -= mAudioTrackNum; //how many AudioTracks has been decoded?
					if(2 == tmpCount)
						audioTrackTime = duration1 + mAudioinfo.presentationTimeUs;
					else
						audioTrackTime = mAudioinfo.presentationTimeUs;
					
					audioTotalTime = duration1 + duration2;
				}
				// Long arithmetic truncates before 85 is added. Example: durations 10,000,000 and
				// 20,000,000 with the second track at 5,000,000 give 15,000,000 * 15 / 30,000,000
				// = 7, so the result is 92.
				percent = audioTrackTime * 15/audioTotalTime + 85;
			}
		}
		
		StitchUtil.log(TAG, "getPercentOfDecoded percent = " + percent + ",VideoTrack = " + mTrackDuration + ",VideoTimstamp = " + mCurrPresentationTime);
		old_percent = (int) percent;

		return old_percent;
	}

	public long getCurrPresentationTime() {
		return mCurrPresentationTime;
	}

	public int getAudioTrackNum() {
		return mAudioTrackNum;
	}

	public boolean isCheckState(int state) {
		return (mState == state ? true : false);
	}

	public void setState(int state) {
		mState = state;
	}

	public void closeExtractor() {
		if (mExtractor != null) {
			mExtractor.release();
			mExtractor = null;
		}
	}

	/**
	 * stop is tried first and its failure ignored so that release still runs; the state becomes
	 * DECODE_COMPLETED even when no decoder exists.
	 */
	public void closeDecoder() {
		if (mDecoder != null) {
			try {
				mDecoder.stop();
			} catch (Exception e) {
				// ignored, e.g. when start() was never called
			}
			mDecoder.release();
			mDecoder = null;
		}
		setState(ActionCamState.STATE_DECODE_COMPLETED);
	}

	/**
	 * Moves the extractor from the current track to the next collected audio track and rewinds it
	 * to the start; call it after the video ends and before decodeAudio.
	 */
	public void prepareAudio() {
		// prepare the next audio track to decode
		mExtractor.unselectTrack(mCurrentTrack);

		// Index into the collected list: with two tracks, the first call gives 2 - 2 = 0 and the
		// second 2 - 1 = 1; once the count reaches zero the index is out of range and the previous
		// track is selected again.
		int audioTrack = mAudioTracks.size() - mAudioTrackNum;
		if (audioTrack < mAudioTracks.size()) {
			mCurrentTrack = mAudioTracks.get(audioTrack);
		}
		mExtractor.selectTrack(mCurrentTrack);
		mExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);//rewind the media extractor

		// one audio track fewer left to decode
		mAudioTrackNum--;
		StitchUtil.log(TAG, "prepareAudio mCurrentAudioTrack = "
				+ mCurrentTrack + ",audio track index = " + audioTrack
				+ ",mAudioTrackNum = " + mAudioTrackNum);
	}

	/**
	 * Removes the matching format from the list that was given to the callback and lowers the
	 * remaining count; the list of track indices is left as it is.
	 */
	public void removeAudioFormat(MediaFormat format) {
		if (isAudioTrackExist() == true) {
			mAudioFormats.remove(format);
			mAudioTrackNum--;
		}
		StitchUtil.log(TAG, "removeAudioFormat Out ");
	}
}
