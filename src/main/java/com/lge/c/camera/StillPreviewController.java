/*
 * Shows a preview as a series of still frames instead of a UDP stream. A done reply to
 * _startStillPreview stores the server IP and port, which PreviewReceiver can read through the
 * getters, and starts the receiver that start created. drawFrame decodes each compressed frame,
 * scales it to the view, rotates it 90 degrees and posts it to this class's own surface.
 * onFrameSize and the first decoded frame supply the sizes for the scale. stop cancels the
 * receiver, clears the surface and forgets the server.
 */
package com.lge.c.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.view.Surface;

import com.lge.camera2.CommandRequest;
import com.lge.camera.log.DebugLog;
import com.lge.camera.params.ParamBundle;

public class StillPreviewController extends PreviewController {

    /**
     * Separate from PreviewController's surface, because setSurface is overridden to set only this
     * one.
     */
    private Surface surface = null;

    /**
     * Created by start, started by a done start reply and cancelled by stop. The restarter also
     * replaces it.
     */
    PreviewReceiver streamThread = null;

    private String serverIp = null;
    private int serverPort = 0;

    private final int maxFrameBytes = 204800;

    /**
     * Stays at 2 until the frame and view sizes are both known.
     */
    private float scaleX = 2;
    private float scaleY = 2;

    private int frameWidth = 0, frameHeight = 0;
    private int viewWidth = 0, viewHeight = 0;

    public PreviewRestarter restarter = new StillPreviewRestarter(this);

    public StillPreviewController() {
        /**
         * Description : Create instance
         *
         */
    }

    void drawFrame(byte[] frame) {
        // A missing surface or frame, or an undecodable frame, skips drawing.
        if (surface == null || frame == null) {
            DebugLog.debug("mSurface or data is null!");
            return;
        }
        Bitmap b = decodeFrame(frame);
        if (b == null) {
            DebugLog.debug("frame decode failed!");
            return;
        }
        try {
            Canvas canvas = surface.lockCanvas(null);
            canvas.drawBitmap(b, 0, 0, null);
            surface.unlockCanvasAndPost(canvas);
        } catch (Exception e) {
            DebugLog.debug("IllegalStateException : " + e);
        }
        b.recycle();
    }

    private Bitmap decodeFrame(byte[] frame) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inMutable = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bm = BitmapFactory.decodeByteArray(frame, 0, frame.length, options);
        if (bm == null) {
            return null;
        }

        // The frame size is read from each decoded bitmap until both frameWidth and viewHeight are
        // non-zero.
        if (frameWidth == 0 || viewHeight == 0) {
            frameWidth = bm.getWidth();
            frameHeight = bm.getHeight();
            updateScale();
        }

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        // The frame is scaled first and then turned 90 degrees, which is why updateScale pairs the
        // frame width with the view height.
        matrix.postRotate(90);

        Bitmap b = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        // The decoded original is recycled, and only the scaled and rotated copy is returned.
        bm.recycle();
        return b;
    }

    private void handleStillPreviewStart(CommandRequest request) {
        if ("done".equals(this.state)) {
            Object ip = request.getValue("_serverIp");
            Object port = request.getValue("_port");
            // Both the server IP and the port are needed. The port must be an Integer or the cast
            // throws.
            if (ip == null || port == null) {
                DebugLog.error("Server info error!!!");
                listener.onPreviewResult(false, null);
                return;
            }
            serverIp = (String) ip;
            serverPort = (Integer) port;
            DebugLog.debug("mPreviewServerIp :" + serverIp + " ,mPreviewServerPort : " + serverPort);
            if (streamThread != null) {
                // Each receiver thread can be started only once, so start or the restarter must
                // supply a new one before another done reply.
                streamThread.start();
            }
            listener.onPreviewResult(true, null);
        } else if ("error".equals(this.state)) {
            // Unlike PreviewController, no message is passed on for the error state.
            listener.onPreviewResult(false, null);
        }
    }

    /**
     * Reports whether the stop succeeded, as PreviewController does.
     */
    private void handleStillPreviewStop() {
        if ("done".equals(this.state)) {
            listener.onPreviewReady(true);
        } else if ("error".equals(this.state)) {
            listener.onPreviewReady(false);
        }
    }

    /**
     * Preview server ip address
     */
    final String getServerIp() {
        return serverIp;
    }

    /**
     * Preview server port
     */
    final int getServerPort() {
        return serverPort;
    }

    /**
     * Scale from the frame to the surface size, taking the 90 degree rotation into account.
     */
    private void updateScale() {
        // If any size is still 0, the previous scale is kept.
        if (frameWidth == 0 || frameHeight == 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }

        // For example, a 640x480 frame and a 1080x1440 view give scaleX 1440/640 = 2.25 and scaleY
        // 1080/480 = 2.25. The frame is scaled to 1440x1080 and then rotated to fill 1080x1440.
        scaleX = ((float) viewHeight / frameWidth);
        scaleY = ((float) viewWidth / frameHeight);
    }

    @Override
    public void onFrameSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        updateScale();
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void process(CommandRequest request) {
        // Unlike PreviewController, the enabled flag is not checked, so replies are handled even
        // after stop.
        if (request == null) {
            this.value = "none";
            return;
        }
        String name = request.getName();
        DebugLog.debug("checkResult : " + name);
        if (name == null) {
            this.value = "none";
            return;
        }

        ParamBundle options = request.getOptions();
        if (options == null) {
            this.value = "none";
            return;
        }

        String state = (String) options.get("state");
        if (state == null) {
            this.value = "none";
            return;
        }
        this.state = state;

        if ("camera._startStillPreview".equals(name)) {
            handleStillPreviewStart(request);
        } else if ("camera._stopStillPreview".equals(name)) {
            handleStillPreviewStop();
        }
        this.value = "none";
    }

    @Override
    public void start() {
        // Only creates the receiver, which handleStillPreviewStart starts once the server is
        // known.
        streamThread = new PreviewReceiver(this);
    }

    @Override
    public void stop() {
        // Uses the same monitor as the synchronized methods inherited from PreviewController.
        synchronized (this) {
            if (streamThread != null) {
                streamThread.cancel();
                streamThread.interrupt();
                streamThread = null;
            }
        }
        // The surface is dropped after clearing, so drawFrame does nothing until setSurface is
        // called again.
        clearSurface();
        serverIp = null;
        serverPort = 0;
    }

    @Override
    protected void init() {
        supportedCommands.clear();
        supportedCommands.add("camera._startStillPreview");
        supportedCommands.add("camera._stopStillPreview");
    }

    private void clearSurface() {
        if (this.surface != null) {
            try {
                Canvas canvas = surface.lockCanvas(null);
                // CLEAR mode with a transparent colour wipes the last frame from the surface.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                surface.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                DebugLog.debug("IllegalStateException : " + e);
            }
            surface = null;
        }
    }
}
