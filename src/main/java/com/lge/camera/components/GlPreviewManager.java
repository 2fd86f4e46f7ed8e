/*
 * Runs the camera preview on an OpenGL ES 2 GLSurfaceView. It acts as the view's renderer and
 * passes each GL callback to a VideoGlRenderer, whose SurfaceTexture is reported to a
 * PreviewTextureCallback on creation and resize. Rotation events from an ARRotateManager are
 * queued onto the GL thread as runnables that adjust the renderer, while setEnabled posts
 * reset-button updates to the UI thread. acquireSurfaceView or setSurfaceVisibility shows the
 * surface and resumes its GL thread. Touch events reach a gesture detector only after release()
 * has built it, and unbind() drops the view references.
 */
package com.lge.camera.components;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.listener.ShotStateListener;
import com.lge.camera.listener.VideoGlRenderer;
import com.lge.camera.rotation.ARRotateManager;
import com.lge.camera.rotation.RotationListener;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraPrefs;
import com.lge.camera.res.ViewIds;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlPreviewManager implements GLSurfaceView.Renderer, ShotStateListener, RotationListener {
    private PreviewTextureCallback callback = null;
    /**
     * Package-visible so ResetButtonUpdater can look up the reset button.
     */
    Activity activity = null;
    private GestureDetector gestureDetector;
    private SurfaceHolder surfaceHolder = null;
    private FullPreviewCoverView coverView = null;
    private GLSurfaceView glSurfaceView = null;
    /**
     * Package-visible for the queued runnables, which use it on the GL thread; assigned once in
     * the constructor.
     */
    VideoGlRenderer renderer = null;
    private ARRotateManager eventManager = null;

    public GlPreviewManager(PreviewTextureCallback callback2, Activity activity2) {
        this.callback = callback2;
        this.activity = activity2;
        this.eventManager = new ARRotateManager(activity2.getApplicationContext());
        this.eventManager.setListener(this);
        this.glSurfaceView = (GLSurfaceView) activity2.findViewById(ViewIds.preview_glsurface_view);
        this.renderer = new VideoGlRenderer(activity2.getApplicationContext(), this);
        // The cover is only looked up when the full preview cover feature is on; otherwise it
        // stays null and every cover update is skipped.
        if (FunctionProperties.isUseFullPreviewCover()) {
            this.coverView = (FullPreviewCoverView) activity2.findViewById(ViewIds.full_preview_cover);
        }
        setupGlSurface();
    }

    private void setupGlSurface() {
        // GLSurfaceView requires the client version to be set before setRenderer, and setRenderer
        // may be called only once.
        this.glSurfaceView.setEGLContextClientVersion(2);
        // Keeps the EGL context across onPause, so the GL resources can survive when
        // setSurfaceVisibility pauses and later resumes the view.
        this.glSurfaceView.setPreserveEGLContextOnPause(true);
        this.glSurfaceView.setRenderer(this);
    }

    public void pause() {
        if (this.renderer != null) {
            this.renderer.resetPreview();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (this.renderer != null) {
            this.renderer.drawFrame();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The renderer is assigned in the constructor before setRenderer starts the GL thread, so
        // it is set by the time this runs.
        this.renderer.setPreviewSize(width, height);
        if (this.callback != null) {
            // The format is always passed as 0; the texture comes from the renderer.
            this.callback.onTextureChanged(this.renderer.getSurfaceTexture(), 0, width, height);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        CameraLog.debug("OscCameraApp", "onSurfaceCreated");
        // The renderer is set up first, and only then is its texture fetched and reported.
        this.renderer.onSurfaceCreated(config);
        if (this.callback != null) {
            this.callback.onTextureCreated(this.renderer.getSurfaceTexture());
        }
    }

    @Override
    public void onXAngleChanged(float alpha) {
        if (this.glSurfaceView != null) {
            // queueEvent runs the runnable on the GL thread, so the renderer is only changed on
            // the thread that draws with it.
            this.glSurfaceView.queueEvent(new PreviewAlphaRunnable(this, alpha));
        }
    }

    @Override
    public void onYAngleChanged(float alpha) {
        if (this.glSurfaceView != null) {
            // Queued the same way, adjusting the renderer's Y idle degree.
            this.glSurfaceView.queueEvent(new PreviewTranslationRunnable(this, alpha));
        }
    }

    public void positionPreviewToY(int y) {
        CameraLog.debug("OscCameraApp", "positionPreviewToY");
        if (this.glSurfaceView != null) {
            this.glSurfaceView.setTranslationY((float) y);
        }
        if (this.coverView != null) {
            this.coverView.setTranslationY((float) y);
        }
    }

    public void setSurfaceVisibility(int visibility, boolean enableSticker) {
        if (this.glSurfaceView != null) {
            this.glSurfaceView.setVisibility(visibility);
            CameraLog.debug("OscCameraApp", "-hybrid- setSurfaceVisibility : " + visibility);
            // 0 is View.VISIBLE and resumes the GL thread; any other value pauses it.
            if (visibility == 0) {
                this.glSurfaceView.onResume();
            } else {
                this.glSurfaceView.onPause();
            }
        }
        if (this.coverView != null) {
            // 8 is View.GONE, so the cover is hidden for every visibility value.
            this.coverView.setVisibility(8);
        }
    }

    public void forwardTouchEvent(MotionEvent event) {
        if (this.gestureDetector != null) {
            // Only ACTION_DOWN (0), ACTION_MOVE (2) and ACTION_UP (1) reach the detector; cancel
            // and other actions are dropped. Before release() the detector is null and every event
            // is ignored.
            switch (event.getAction()) {
                case 0:
                case 2:
                    this.gestureDetector.onTouchEvent(event);
                    return;
                case 1:
                    this.gestureDetector.onTouchEvent(event);
                    return;
                default:
                    return;
            }
        }
    }

    public void acquireSurfaceView(boolean enableFullpreviewCover) {
        this.surfaceHolder = this.glSurfaceView.getHolder();
        setSurfaceVisibility(0, enableFullpreviewCover);
        // Sticker display is turned on only when the stored logo preference equals 1.
        setRendererEnabled(CameraPrefs.getLgLogo(this.activity) == 1);
        CameraLog.debug("OscCameraApp", "-acq- acquireSurfaceView mHolder = " + this.surfaceHolder);
    }

    public void setPreviewDegree(int degree) {
        if (this.renderer != null) {
            this.renderer.setOrientation(degree);
        }
    }

    public void setRendererEnabled(boolean marginExposure) {
        if (this.renderer != null) {
            this.renderer.setStickerVisible(marginExposure);
        }
    }

    public boolean isPreviewReady() {
        if (this.renderer != null) {
            // With no renderer, the preview counts as ready.
            return this.renderer.isActive();
        }
        return true;
    }

    public boolean handleTouch(MotionEvent event) {
        if (this.renderer != null) {
            return this.renderer.onTouchEvent(event);
        }
        return false;
    }

    public void unbind() {
        CameraLog.debug("OscCameraApp", "unbind");
        // Detaches the background drawable's callback so it no longer refers to the view, then
        // removes the drawable.
        if (!(this.glSurfaceView == null || this.glSurfaceView.getBackground() == null)) {
            this.glSurfaceView.getBackground().setCallback(null);
            this.glSurfaceView.setBackgroundDrawable(null);
        }
        // The renderer and activity are kept. acquireSurfaceView and setSurfaceAlpha use
        // glSurfaceView without a check, so they must run before this.
        this.callback = null;
        this.glSurfaceView = null;
        this.surfaceHolder = null;
        this.coverView = null;
    }

    public void setSurfaceAlpha(boolean isTransparent) {
        if (isTransparent) {
            // Alpha 0 hides the surface while leaving its visibility and GL thread as they are.
            this.glSurfaceView.setAlpha(0.0f);
        } else {
            this.glSurfaceView.setAlpha(1.0f);
        }
    }

    public int getSurfaceVisibility() {
        if (this.glSurfaceView != null) {
            return this.glSurfaceView.getVisibility();
        }
        // Reports GONE (8) once the view is unbound.
        return 8;
    }

    @Override
    public void setEnabled(boolean marginExposure) {
        CameraLog.debug("OscCameraApp", "onGLRendererChanged " + marginExposure);
        // Posted so the reset button is changed on the UI thread, whichever thread calls this.
        this.activity.runOnUiThread(new ResetButtonUpdater(this, marginExposure));
    }

    public GLSurfaceView getGLSurfaceView() {
        if (this.glSurfaceView != null) {
            return this.glSurfaceView;
        }
        CameraLog.error("OscCameraApp", "GLSurfaceView has not been generated yet.");
        return null;
    }

    public SurfaceHolder getSurfaceHolder() {
        if (this.surfaceHolder != null) {
            return this.surfaceHolder;
        }
        CameraLog.error("OscCameraApp", "-hybrid- Surface holder has not been generated yet.");
        return null;
    }

    public SurfaceTexture getSurfaceTexture() {
        if (this.renderer != null) {
            return this.renderer.getSurfaceTexture();
        }
        return null;
    }

    // Creates the gesture detector that receives forwarded touch events.
    @Override
    public void release() {
        this.gestureDetector = new GestureDetector(this.activity.getApplicationContext(), new TapGestureListener(this));
    }
}
