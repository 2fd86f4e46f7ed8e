/*
 * Lazily created singleton around a native transport stream parser. The stream servers feed it,
 * and readers pull samples and formats from it. Feeding pushes raw TS bytes in, setMediaFormat
 * starts the parser and waits for the tracks the parsing mode asks for, and readSampleData then
 * pulls samples by track index. Video is track 0 and audio is track 1, and their formats are held
 * in two fixed MediaFormat objects. release() frees the native object and clears the static
 * instance, so the next getInstance builds a fresh parser.
 */
package com.lge.osc.previewplayer;

import android.media.MediaFormat;

import com.lge.osc.util.OscCamLog;
import com.lge.tsparser.Parser;

import java.nio.ByteBuffer;
import java.util.Map;

public class TSParserWrapper {
	/**
	 * Ten seconds, in microseconds, that setMediaFormat waits for the requested tracks.
	 */
	private static final long TIMEOUT_US = 10000000;
	private static final int VIDEO_INDEX = 0;
	private static final int AUDIO_INDEX = 1;

	static private TSParserWrapper sTSParserWrapper = null;
	private Parser mTsParser = null;
	private long mNativeObject = 0;
	private int  mMediaMode    = PreviewConstants.PARSING_ONLY_VIDEO;
	private final MediaFormat mAudioFormat;
	private final MediaFormat mVideoFormat;

	private TSParserWrapper() {
		OscCamLog.d("TSParserWrapper");
		mTsParser = new Parser();
		mNativeObject = Parser.nativeSetup();

		mAudioFormat = new MediaFormat();
		mVideoFormat = new MediaFormat();
	}

	/**
	 * Creation is not synchronized, so the first call should come from a single thread.
	 */
	public static TSParserWrapper getInstance() {
		if(sTSParserWrapper == null)  {
		   sTSParserWrapper = new TSParserWrapper();
		}
		return sTSParserWrapper;
	}

	public int getParsingMode() {
		return mMediaMode;
	}

	public void setParsingMode(int parsingMode) {
		mMediaMode = parsingMode;
	}

	public boolean setMediaFormat() {
		OscCamLog.d("setMediaFormat()");
		boolean hasSource = true;

		// Fails at once after release(), when the native object is 0.
		if(sTSParserWrapper == null
		|| mTsParser == null
		|| mNativeObject == 0) {
			return false;
		}

		start();

		boolean hasVideoSource = true;
		boolean hasAudioSource = true;

        // Example: PARSING_ONLY_VIDEO asks the native side for video only, PARSING_ONLY_AUDIO asks
        // for audio only, and PARSING_VIDEO_AND_AUDIO asks for both.
        if (getParsingMode() == PreviewConstants.PARSING_ONLY_VIDEO) {
            hasAudioSource = false;
        } else if (getParsingMode() == PreviewConstants.PARSING_ONLY_AUDIO) {
            hasVideoSource = false;
        }

        if (mTsParser == null
	    || !mTsParser.nativeHasSource(mNativeObject,
								  hasAudioSource,
					              hasVideoSource,
	                              TIMEOUT_US)) {
            hasSource = false;
	    } else {
			// A track that the mode leaves out still gets a placeholder MIME type, so its format
			// is not empty. A track for which the native side returns no map keeps its earlier
			// values.
			if (getParsingMode() == PreviewConstants.PARSING_ONLY_AUDIO) {
				mVideoFormat.setString(MediaFormat.KEY_MIME, "application/octet-stream"); // dummy value
			} else {
				setVideoFormat(mVideoFormat, mTsParser.nativeGetTrackFormat(mNativeObject, VIDEO_INDEX));
			}
			
			if (getParsingMode() == PreviewConstants.PARSING_ONLY_VIDEO) {
				mAudioFormat.setString(MediaFormat.KEY_MIME, "application/octet-stream"); // dummy value
			} else {
				setAudioFormat(mAudioFormat, mTsParser.nativeGetTrackFormat(mNativeObject, AUDIO_INDEX));
			}
		}

		return hasSource;
	}


	private void setAudioFormat(final MediaFormat format, final Map<String, Object> formatMap) {
		if (formatMap != null) {
			format.setString("mime", (String) formatMap.get("mime"));
			format.setInteger("sample-rate", (Integer)formatMap.get("sample-rate"));
			format.setInteger("channel-count", (Integer)formatMap.get("channel-count"));
			format.setInteger("is-adts", (Integer)formatMap.get("is-adts"));
			format.setByteBuffer("csd-0", (ByteBuffer)formatMap.get("csd-0"));
		}
	}

	private void setVideoFormat(final MediaFormat format, final Map<String, Object> formatMap){
		if(formatMap != null) {
			format.setString("mime", (String)formatMap.get("mime"));
			format.setInteger("width", (Integer)formatMap.get("width"));
			format.setInteger("height", (Integer)formatMap.get("height"));
			format.setByteBuffer("csd-0", (ByteBuffer)formatMap.get("csd-0"));
			format.setByteBuffer("csd-1", (ByteBuffer)formatMap.get("csd-1"));
		}
	}

	public synchronized void release() {
		if(sTSParserWrapper != null) {
			Parser.nativeRelease(mNativeObject);
			OscCamLog.d("tsparser release()");
			mNativeObject = 0;
			mTsParser = null;
			sTSParserWrapper = null;
		}
	}

	public synchronized void start() {
		if(mTsParser != null) {
			Parser.nativeStart(mNativeObject);
		}
	}

	public synchronized void stop() {
		if(mTsParser != null) {
			Parser.nativeStop(mNativeObject);
		}
	}

	/**
	 * Retries while the native call returns -5, sleeping 1 ms between tries. If the parser is
	 * released in the meantime, the loop ends with 0. An interrupt is logged and the loop keeps
	 * going. A result of -4, the code that signalEOS passes in, becomes 0, and other negative
	 * results are returned unchanged.
	 */
	public int readSampleData(final int index, final ByteBuffer byteBuf, final int offset) {
	    int res = -5;

	    while (res == -5) {
	    	if(mTsParser != null) {
	    		res = mTsParser.nativeReadSampleData(mNativeObject, index, byteBuf, offset);
	    		if (res == -5) {
	    			try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
	            }
            } else {
	    		res = 0;
            }
	    }

	    if (res < 0) {
	        OscCamLog.d("TSParserWrapper::readSampleData" + res);
	        if (res == -4) {
	            res = 0;
            }
	    }
		return res;
	}

	public long getSampleTime(final int index) {
		long sampletime = 0;
		if(mTsParser != null) {
			sampletime = mTsParser.nativeGetSampleTime(mNativeObject, index);
		}
		return sampletime;
	}

	public int getSampleFlags(final int index) {
		int sampleflag = 0;
		if(mTsParser != null) {
			sampleflag = mTsParser.nativeGetSampleFlags(mNativeObject, index);
		}
		return sampleflag;
	}

	public int feedTSData(final ByteBuffer byteBuf, final int offset, final int length) {
		int res = 0;

		if(mTsParser != null) {
			res= mTsParser.nativeFeedTsData(mNativeObject, byteBuf, 0, length);
		}

		return res;
	}

	public int signalEOS() {
		int res = 0;
		if(mTsParser != null) {
		   res = mTsParser.nativeSignalEOS(mNativeObject, -4);
		}

		return res;
	}

	/**
	 * There are always two tracks, matching the fixed video and audio indexes, whatever the
	 * parsing mode.
	 */
	public final int getTrackCount() {
		return 2;
	}

	public MediaFormat getTrackFormat(final int index) {
		if (index == AUDIO_INDEX) {
			return mAudioFormat;
		} else if (index == VIDEO_INDEX) {
			return mVideoFormat;
		}
		// Any other index gets a new empty format rather than null.
		return new MediaFormat();
	}

	public int getAudioIndex() {
		return AUDIO_INDEX;
    }

	public int getVideoIndex() {
		return VIDEO_INDEX;
	}
}
