/*
 * Manages a plain SurfaceView preview and the optional full preview cover view drawn with it.
 * acquireSurfaceView registers this object on the surface's holder. Created, changed and destroyed
 * events from that holder are then relayed to a SurfaceHolderListener. The holder from each
 * created or changed event is cached and served by getSurfaceHolder. Visibility and translation
 * updates move the surface and the cover together. release drops every reference, so later events
 * reach no listener.
 */
package com.lge.camera.components;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.util.CameraLog;
import com.lge.camera.res.ViewIds;

public class PreviewSurfaceHolderCallback implements SurfaceHolder.Callback {
    private FullPreviewCoverView coverView = null;
    private SurfaceHolderListener listener = null;
    private SurfaceHolder surfaceHolder = null;
    private SurfaceView surfaceView = null;

    public PreviewSurfaceHolderCallback(SurfaceHolderListener listener2, Activity activity) {
        this.listener = listener2;
        this.surfaceView = (SurfaceView) activity.findViewById(ViewIds.preview_surface_view);
        // Without the full preview cover feature, the cover stays null and every cover update is
        // skipped.
        if (FunctionProperties.isUseFullPreviewCover()) {
            this.coverView = (FullPreviewCoverView) activity.findViewById(ViewIds.full_preview_cover);
        }
    }

    public void release() {
        CameraLog.debug("OscCameraApp", "unbind");
        // Detaches the background drawable's callback so the drawable no longer refers to the
        // view, then removes it.
        if (!(this.surfaceView == null || this.surfaceView.getBackground() == null)) {
            this.surfaceView.getBackground().setCallback(null);
            this.surfaceView.setBackgroundDrawable(null);
        }
        // With the listener null, surface events that still arrive are only logged.
        this.listener = null;
        this.surfaceView = null;
        this.surfaceHolder = null;
        this.coverView = null;
    }

    public void setPreviewTranslationY(int y) {
        CameraLog.debug("OscCameraApp", "positionPreviewToY");
        if (this.surfaceView != null) {
            this.surfaceView.setTranslationY((float) y);
        }
        if (this.coverView != null) {
            this.coverView.setTranslationY((float) y);
        }
    }

    public void setSurfaceVisibility(int visibility, boolean enableFullpreviewCover) {
        if (this.surfaceView != null) {
            this.surfaceView.setVisibility(visibility);
            CameraLog.debug("OscCameraApp", "-hybrid- setSurfaceVisibility : " + visibility);
        }
        if (this.coverView != null) {
            // The cover shows (0) only when it is enabled and the surface is made visible (0); for
            // example, visibility 8 with the cover enabled still hides it (8).
            this.coverView.setVisibility((!enableFullpreviewCover || visibility != 0) ? 8 : 0);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.surfaceHolder = holder;
        CameraLog.debug("OscCameraApp", "-hybrid- surfaceChanged");
        if (this.listener != null) {
            this.listener.onHolderChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        CameraLog.debug("OscCameraApp", "-hybrid- surfaceCreated");
        if (this.listener != null) {
            this.listener.onHolderCreated(holder);
        }
    }

    public void acquireSurfaceView(boolean enableFullpreviewCover) {
        this.surfaceHolder = this.surfaceView.getHolder();
        // Registration is what makes the surface callbacks below reach this object; surfaceView
        // must still be set, so this runs before release().
        this.surfaceHolder.addCallback(this);
        setSurfaceVisibility(0, enableFullpreviewCover);
        CameraLog.debug("OscCameraApp", "-acq- acquireSurfaceView mHolder = " + this.surfaceHolder);
    }

    public int getSurfaceVisibility() {
        if (this.surfaceView != null) {
            return this.surfaceView.getVisibility();
        }
        return 8;
    }

    public void setSurfaceAlpha(boolean isTransparent) {
        if (isTransparent) {
            // Uses surfaceView without a check, so it must run before release().
            this.surfaceView.setAlpha(0.0f);
        } else {
            this.surfaceView.setAlpha(1.0f);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The cached holder is kept after destruction; only release clears it.
        CameraLog.debug("OscCameraApp", "-hybrid- surfaceDestroyed");
        if (this.listener != null) {
            this.listener.onHolderDestroyed(holder);
        }
    }

    public SurfaceView getSurfaceView() {
        if (this.surfaceView != null) {
            return this.surfaceView;
        }
        CameraLog.error("OscCameraApp", "SurfaceView has not been generated yet.");
        return null;
    }

    public SurfaceHolder getSurfaceHolder() {
        if (this.surfaceHolder != null) {
            return this.surfaceHolder;
        }
        CameraLog.error("OscCameraApp", "-hybrid- Surface holder has not been generated yet.");
        return null;
    }
}
