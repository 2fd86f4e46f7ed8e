/*
 * Drives a live preview. start() sets the stream server running and asks a MediaDecoder to
 * prepare, and the decoder's onPrepared callback then creates the player on the surface. The state
 * moves from idle to preparing in start, to playing once the player exists, and to stop on
 * teardown. Listeners must be set before start(), because their handlers reach the server and a
 * new decoder only there. stop() joins the stream thread and drops the server, surface and
 * handlers, so the object is not set up to stream again.
 */
package com.lge.osc.previewplayer;

import android.view.Surface;

import com.lge.osc.util.OscCamLog;

public class PreviewPlayer implements MediaDecoder.OnPreviewPreparedListener , MediaDecoder.MediaDecoderCallback{
	private StreamServer       mStreamServer    = null;
	private Surface            mSurface         = null;

	private int                mParsingMode     = -1;	

	/* media player framework */
	private MediaDecoder 	   mMediaDecoder    = null;

	private int 			   mPreviewState 	= PREVIEW_STATE_IDLE;


	private ErrorMessageHandler 	mErrorMessageHandler = null;
	private InfoMessageHandler		mInfoMessageHandler  = null;

	// state
	public static final int                PREVIEW_STATE_IDLE     	      = 0;
	public static final int                PREVIEW_STATE_PLAYING    	  = 1 ;
	public static final int 			   PREVIEW_STATE_PREPARING 		  = 2;	
	public static final int 			   PREVIEW_STATE_STOP  			  = 3;

	 /**
	  * The server must not have been started yet, because start() calls startStream on it.
	  */
	 public PreviewPlayer(StreamServer streamServer, int parsingMode,  Surface surface) {
		mStreamServer = streamServer;
		mParsingMode  = parsingMode;
		mSurface      = surface;
		mPreviewState = PREVIEW_STATE_IDLE;
	}
	 
	 public void start() {
	     OscCamLog.d("PreviewPlayer start");
		
	     if(mStreamServer != null){
	    	 mStreamServer.setErrorMessageHandler(mErrorMessageHandler);
	    	 mStreamServer.startStream();
	     }
	     
	     // The decoder is kept across calls to start, and it gets the error handler only when it
	     // is created.
	     if ( mMediaDecoder == null ) {
	    	 mMediaDecoder = new MediaDecoder();
	    	 mMediaDecoder.setErrorMessageHandler(mErrorMessageHandler);
	    }
    
         mMediaDecoder.setOnPrepareLisetner(this);
    	 mMediaDecoder.setMediaDecoderCallback(this);
	     mMediaDecoder.setParsingMode(mParsingMode);
     	 mMediaDecoder.prepare();

   		 mPreviewState = PREVIEW_STATE_PREPARING;
    }

    public void stop() {
    	OscCamLog.d("PreviewPlayer stop");
		if(mStreamServer != null){
	     	mStreamServer.stopStream();
	     	try {
	     		// Waits for run() to leave its loop. stopStream has already closed the socket, so
	     		// a blocked receive ends at once instead of waiting out its timeout.
	     		mStreamServer.mStreamThread.join();
			} catch (InterruptedException e) {
				OscCamLog.d("The stream thread has been interrupted.\n"+e.getStackTrace());
			}
	     	mStreamServer = null;
        }
		     
     	 if ( mMediaDecoder != null ) {
   			mMediaDecoder.destroyPlayer();
   			mMediaDecoder = null;
   			mPreviewState = PREVIEW_STATE_STOP;
     	}

	 	 mSurface = null;
	 	 mErrorMessageHandler = null;
		 mInfoMessageHandler = null;
    }
    
	 public void pause() {
		 if (mMediaDecoder != null) {
         	mMediaDecoder.pause();
         }
     }

 	 public void resume() {
 		 if (mMediaDecoder != null) {
         	mMediaDecoder.resume();
         }
     }

 	 public void mute() {
 		 if (mMediaDecoder != null) {
         	mMediaDecoder.mute();
         }
     }
 	 
 	 
 	public void setOnPreviewPlayerErrorListener(PreviewPlayerErrorListener listener) {
 		mErrorMessageHandler = new ErrorMessageHandler(listener);
 	}
 	
 	public void setOnPreviewPlayerInfoListener(PreviewPlayerInfoListener listener){
 		mInfoMessageHandler = new InfoMessageHandler(listener);
 	}

 	
 	public int getPreviewState(){
 		OscCamLog.d("getPreviewState : " + mPreviewState);
 		return mPreviewState;
 	}
 	
 	
 	//////////////////////////////////////
 	// OnPreviewPreparedListener
 	//////////////////////////////////////
  	@Override
	public void onPrepared() {
  		// Callbacks that arrive in any other state, such as after stop, are ignored. If the player
  		// cannot be created on the surface, the whole preview is torn down.
  		if(mMediaDecoder != null&&mPreviewState == PREVIEW_STATE_PREPARING) {
			if (mMediaDecoder.createPlayer(mSurface)) {
				mPreviewState = PREVIEW_STATE_PLAYING;

			} else {
				stop();
			}
  		}
	}
  	

  	//////////////////////////////////////
  	// MediaDecoderCallback
  	//////////////////////////////////////
	@Override
	public void onFirstFrameCallback() {
		OscCamLog.d("onFirstFrameCallback");
		mInfoMessageHandler.sendEmptyMessage(PreviewConstants.INFO_FIRST_FRAME);
		// Clearing the callback means the first-frame info goes out only once for each decoder.
		mMediaDecoder.setMediaDecoderCallback(null);
	}
}
