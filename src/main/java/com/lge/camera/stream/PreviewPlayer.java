/*
 * Drives one preview session. start launches the network StreamThread and a MediaPipeline and
 * registers this object as the pipeline's ReadyChecker and FirstFrameListener; stop tears both
 * down. When preparation finishes, isReady configures the tracks on the surface and sends the
 * frame shape, or MSG_FORMAT_UNAVAILABLE, through the event handler. The first decoded frame is
 * reported as MSG_FIRST_FRAME. The state moves from IDLE to STARTED, then PREPARED, and finally
 * STOPPED.
 */
package com.lge.camera.stream;

import android.media.MediaFormat;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.lge.camera.log.DebugLog;

public class PreviewPlayer implements FirstFrameListener, ReadyChecker {
    private int state;
	public static final int STATE_IDLE       = 0x00;
    public static final int STATE_PREPARED   = 0x01;
    public static final int STATE_STARTED    = 0x02;
    public static final int STATE_STOPPED    = 0x03;
	
    private StreamThread stream;
    private Surface surface;
    private int sourceIndex;
    private MediaPipeline engine;
    private EventHandler statusHandler;
    private ControlHandler eventHandler;

    public PreviewPlayer(@NonNull StreamThread stream,  int sourceIndex, @NonNull Surface surface){
        this.state = STATE_IDLE;
        this.stream = null;
        this.surface = null;
        this.sourceIndex = -1;
        this.engine = null;
        this.statusHandler = null;
        this.eventHandler = null;

        this.stream = stream;
        this.sourceIndex = sourceIndex;
        this.surface = surface;

        this.state = STATE_IDLE;
    }
    /**
     * Example: 1920x960 gives max 1920 and min 960, so FORMAT_DOUBLE_WIDTH (201); 1080x1080 gives
     * FORMAT_EQUAL_SIDES (200); 1920x1080 matches no branch and yields 0.
     */
    private int getFormatType(@NonNull MediaFormat format) {
        final int type;
        int maxWidth = Math.max(format.getInteger(MediaFormat.KEY_WIDTH),format.getInteger(MediaFormat.KEY_HEIGHT)) ;
        int minWidth = Math.min(format.getInteger(MediaFormat.KEY_WIDTH),format.getInteger(MediaFormat.KEY_HEIGHT)) ;
        DebugLog.debug("getFormatType " + maxWidth + " " + minWidth) ;
        if(maxWidth == minWidth)
            type = StreamConfig.FORMAT_EQUAL_SIDES;
        else if( maxWidth == (2*minWidth))
            type = StreamConfig.FORMAT_DOUBLE_WIDTH;
        else if( maxWidth == (2*minWidth))
            type = StreamConfig.FORMAT_DOUBLE_HEIGHT;
        else
            type = 0 ;
        return type;
    }
    @Override
    public void onFirstFrame(){
        DebugLog.debug("onFirstFrameCallback");
        // eventHandler is used without a null check, so setEventListener must be called before
        // start.
        eventHandler.sendEmptyMessage(StreamConfig.MSG_FIRST_FRAME);
        engine.setStateListener(null);
    }

    public void setStatusListener (@NonNull StatusListener listener) {
        // Call before start, because start hands this handler to the stream thread and, when it
        // creates a pipeline, to that pipeline.
        statusHandler = new EventHandler(listener);
    }

    public void setEventListener (@NonNull EventListener listener) {
        eventHandler = new ControlHandler(listener);
    }

    @Override
    public boolean isReady() {
        // Acts only while STARTED, so a call after a success (state PREPARED) or after stop
        // returns false without configuring again.
        if (engine == null || state != STATE_STARTED) {
            return false;
        }

        final MediaFormat format = engine.configureTracks(surface);
        if(format != null) {
            // The result of getFormatType, possibly 0, is sent as the message's what code.
            eventHandler.sendEmptyMessage(getFormatType(format));
            this.state = STATE_PREPARED;
        } else {
            eventHandler.sendEmptyMessage(StreamConfig.MSG_FORMAT_UNAVAILABLE);
            // An unusable format ends the whole session, and stop also drops both handlers.
            stop();
            return false;
        }
        return true;
    }
    
    public void start() {
    
        DebugLog.debug("PreviewPlayer start");
        if (stream != null) {
            stream.setStatusHandler(statusHandler);
            stream.start();
        }

        // The engine is reused only if start is called again before stop, since stop sets it to
        // null.
        if (engine == null) {
            engine = new MediaPipeline();
            engine.setEventHandler(statusHandler);
        }      
        
        // Both listeners are registered before prepare2, because preparation ends by calling
        // isReady and decoding ends up in onFirstFrame.
        engine.setListener(this);
        engine.setStateListener(this);
        engine.seekTo(sourceIndex);
        engine.prepare2();
        
        // isReady does nothing until this state is set.
        state = STATE_STARTED;
    }

    public void stop() {
        DebugLog.debug("PreviewPlayer stop");
        if (stream != null) {
            stream.stop();
            try {
                 // Waits until the receive loop has exited, so no more packets are fed once the
                 // pipeline is released.
                 stream.thread.join();
            } catch (InterruptedException ex) {
                DebugLog.debug("The stream thread has been interrupted.\n" + ex.getStackTrace());
            }
            stream = null;
        }
		
        if (engine != null) {
            engine.release();
            engine = null;
            // STATE_STOPPED is set only when an engine existed.
            this.state = STATE_STOPPED;
        }

        // The handlers are dropped, so both listeners must be set again before another start; the
        // stream is gone too, so a later start builds only a pipeline.
        surface = null;
        statusHandler = null;
        eventHandler = null;
    }

    public void pause() {
        if (engine != null) {
            engine.pause();
        }
    }

    public void resume() {
    	if (engine != null) {
    		engine.resume();
    	}
    }

    public void release() {
        if (engine != null) {
            // Only mutes; the engine is released by stop.
            engine.mute();
        }
    }

    public int getPreviewState() {
    	DebugLog.debug("getPreviewState : "+this.state);
        return this.state;
    }

}
