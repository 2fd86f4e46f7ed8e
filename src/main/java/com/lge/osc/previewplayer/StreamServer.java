/*
 * Base for sources that pull stream data on their own thread and push it into the shared TS
 * parser; subclasses supply run(), startStream() and stopStream().
 */
package com.lge.osc.previewplayer;

public abstract class StreamServer implements Runnable {
	/**
	 * 1880 bytes is exactly ten 188-byte TS packets.
	 */
	protected static final int BUFFER_SIZE = 1880;
	protected TSParserWrapper       mTSParserWrapper             = null;
	protected ErrorMessageHandler	mErrorMessageHandler	     = null;
	public    Thread                mStreamThread                = null;

	protected StreamServer(){
		mTSParserWrapper = TSParserWrapper.getInstance();
		mStreamThread = new Thread(this);
	}

	public void setErrorMessageHandler(ErrorMessageHandler handler){
		mErrorMessageHandler = handler;
	}

	public abstract void startStream();
	public abstract void stopStream();
}
