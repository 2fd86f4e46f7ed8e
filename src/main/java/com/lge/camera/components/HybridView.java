/*
 * Holds the viewfinder's live preview on one of three backends chosen by viewType, and forwards
 * each backend's surface created, changed and destroyed events to PreviewCallback, which is the
 * context itself when it implements that interface. setViewType records the type and acquires its
 * view; changeViewType first hides the old views, and only when the type differs. The getters
 * branch on viewType, with the GL manager answering first in "glsurface" mode. The surface and GL
 * helpers are made once and reused across switches; release tears both down, so the next acquire
 * makes new ones.
 */
package com.lge.camera.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.lge.camera.res.ViewIds;
import com.lge.camera.util.CameraLog;

/**
 * The preview holder of the viewfinder: one of three views shows the live preview, a TextureView
 * ("texture"), a SurfaceView ("surface") or a GL view for the planet preview ("glsurface", through
 * GlPreviewManager). Whichever is active reports its surface to the activity's PreviewCallback.
 */
public class HybridView implements TextureView.SurfaceTextureListener, SurfaceHolderListener, PreviewTextureCallback {
    public static final String TYPE_TEXTURE = "texture";
    public static final String TYPE_SURFACE = "surface";
    public static final String TYPE_GLSURFACE = "glsurface";

    private final Activity activity;
    private final PreviewCallback callback;
    /**
     * Null until setViewType; until then getActiveView returns null and the preview reports itself
     * GONE.
     */
    private String viewType = null;
    private TextureView textureView = null;
    private PreviewSurfaceHolderCallback surfaceCallback = null;
    private GlPreviewManager glPreviewManager = null;
    private boolean acquired = false;
    private boolean active = true;
    private int orientation = 0;
    private int previewWidth = 0;
    private int previewHeight = 0;

    public HybridView(Context context) {
        this.activity = (Activity) context;
        // Without a callback every forwarding method does nothing and onSurfaceTextureDestroyed
        // returns true.
        this.callback = context instanceof PreviewCallback ? (PreviewCallback) context : null;
    }

    public String getViewType() {
        return viewType;
    }

    public String getPreviewType() {
        return viewType;
    }

    public boolean isAcquired() {
        return acquired;
    }

    /** Makes type ("texture", "surface", "glsurface") the preview; other objects keep the type. */
    public void setViewType(Object type, boolean isFull) {
        // Any String is taken as given, and one matching none of the three falls to the texture
        // branch in acquire. setViewType does not hide the previous views; changeViewType does
        // that first.
        String t = type instanceof String ? (String) type : (viewType != null ? viewType : TYPE_TEXTURE);
        CameraLog.debug("OscCameraApp", "-hybrid- setViewType " + t + " full " + isFull);
        viewType = t;
        acquire();
    }

    public void changeViewType(String type, boolean isFull) {
        // type must not be null. An unchanged type does nothing, so the view is not acquired
        // again.
        if (!type.equals(viewType)) {
            releaseViews();
            setViewType(type, isFull);
        }
    }

    public void changePreviewType(String type, boolean isFull) {
        changeViewType(type, isFull);
    }

    private void acquire() {
        if (TYPE_SURFACE.equals(viewType)) {
            // Helpers are created on first use and kept; releaseViews only hides them.
            if (surfaceCallback == null) {
                surfaceCallback = new PreviewSurfaceHolderCallback(this, activity);
            }
            surfaceCallback.acquireSurfaceView(false);
        } else if (TYPE_GLSURFACE.equals(viewType)) {
            if (glPreviewManager == null) {
                glPreviewManager = new GlPreviewManager(this, activity);
            }
            glPreviewManager.acquireSurfaceView(false);
        } else {
            // The TextureView is looked up in the activity's layout on each acquire; if it is
            // missing, acquired is still set true and no surface is reported.
            textureView = (TextureView) activity.findViewById(ViewIds.preview_texture_view);
            if (textureView != null) {
                textureView.setVisibility(View.VISIBLE);
                textureView.setSurfaceTextureListener(this);
                // A TextureView whose surface already exists does not call
                // onSurfaceTextureAvailable for a newly set listener, so the surface is reported
                // by hand.
                if (textureView.isAvailable()) {
                    onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
                }
            }
        }
        acquired = true;
    }

    /**
     * The texture reference is dropped, so the texture getters return null until the next acquire,
     * while the surface and GL views are only hidden.
     */
    private void releaseViews() {
        if (textureView != null) {
            textureView.setSurfaceTextureListener(null);
            textureView.setVisibility(View.GONE);
            textureView = null;
        }
        if (surfaceCallback != null) {
            surfaceCallback.setSurfaceVisibility(View.GONE, false);
        }
        if (glPreviewManager != null) {
            glPreviewManager.setSurfaceVisibility(View.GONE, false);
        }
        acquired = false;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public SurfaceTexture getSurfaceTexture() {
        // In "glsurface" mode the GL manager's texture wins; otherwise this is the TextureView's
        // texture, or null when none is held.
        if (TYPE_GLSURFACE.equals(viewType) && glPreviewManager != null) {
            return glPreviewManager.getSurfaceTexture();
        }
        return textureView != null ? textureView.getSurfaceTexture() : null;
    }

    public SurfaceView getSurfaceView() {
        if (TYPE_GLSURFACE.equals(viewType) && glPreviewManager != null) {
            return glPreviewManager.getGLSurfaceView();
        }
        return surfaceCallback != null ? surfaceCallback.getSurfaceView() : null;
    }

    public SurfaceHolder getSurfaceHolder() {
        if (TYPE_GLSURFACE.equals(viewType) && glPreviewManager != null) {
            return glPreviewManager.getSurfaceHolder();
        }
        return surfaceCallback != null ? surfaceCallback.getSurfaceHolder() : null;
    }

    private View getActiveView() {
        // Both "surface" and "glsurface" go through getSurfaceView, which gives the GL view in GL
        // mode.
        if (TYPE_SURFACE.equals(viewType) || TYPE_GLSURFACE.equals(viewType)) {
            return getSurfaceView();
        }
        return textureView;
    }

    public int getPreviewVisibility() {
        View v = getActiveView();
        return v != null ? v.getVisibility() : View.GONE;
    }

    /**
     * enableCover reaches only the surface and GL helpers; the TextureView just takes the
     * visibility.
     */
    public void setPreviewVisibility(int visibility, boolean enableCover) {
        if (TYPE_SURFACE.equals(viewType) && surfaceCallback != null) {
            surfaceCallback.setSurfaceVisibility(visibility, enableCover);
        } else if (TYPE_GLSURFACE.equals(viewType) && glPreviewManager != null) {
            glPreviewManager.setSurfaceVisibility(visibility, enableCover);
        } else if (textureView != null) {
            textureView.setVisibility(visibility);
        }
    }

    public void setLayoutParams(RelativeLayout.LayoutParams params) {
        View v = getActiveView();
        if (v != null && params != null) {
            v.setLayoutParams(params);
            // The requested size is kept for getPreviewSize to use before layout.
            previewWidth = params.width;
            previewHeight = params.height;
        }
    }

    /** The preview's size on the screen. */
    public int[] getPreviewSize() {
        View v = getActiveView();
        // Once laid out the real size is used; before that it falls back to the last requested
        // params, which are {0, 0} before any call and -1 for MATCH_PARENT.
        if (v != null && v.getWidth() > 0) {
            return new int[]{v.getWidth(), v.getHeight()};
        }
        return new int[]{previewWidth, previewHeight};
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        // The orientation is stored, and only the GL preview is told of it.
        if (glPreviewManager != null) {
            glPreviewManager.setPreviewDegree(orientation);
        }
    }

    public void setDegree(int degree) {
        setOrientation(degree);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /** The planet preview turns with a drag; the other previews leave touches to the module. */
    public boolean handleTouchEvent(MotionEvent event) {
        // False in the texture and surface modes, so the caller keeps the touch.
        return TYPE_GLSURFACE.equals(viewType) && glPreviewManager != null && glPreviewManager.handleTouch(event);
    }

    public void setLogoVisible(boolean visible) {
        if (glPreviewManager != null) {
            glPreviewManager.setRendererEnabled(visible);
        }
    }

    public void setSurfaceViewTransparent(boolean transparent) {
        if (surfaceCallback != null) {
            surfaceCallback.setSurfaceAlpha(transparent);
        }
    }

    public void resetPreview() {
        if (glPreviewManager != null) {
            glPreviewManager.pause();
        }
    }

    public void release() {
        // Views are hidden before the helpers are released and nulled.
        releaseViews();
        if (surfaceCallback != null) {
            surfaceCallback.release();
            surfaceCallback = null;
        }
        if (glPreviewManager != null) {
            glPreviewManager.unbind();
            glPreviewManager = null;
        }
    }

    // ---- TextureView

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (callback != null) {
            callback.onPreviewCreated(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (callback != null) {
            callback.onPreviewChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The return tells the TextureView whether it may release the SurfaceTexture itself; the
        // callback decides, or true without one.
        return callback == null || callback.onPreviewDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (callback != null) {
            callback.onPreviewUpdated(surface);
        }
    }

    // ---- SurfaceView

    @Override
    public void onHolderCreated(SurfaceHolder holder) {
        if (callback != null) {
            // The holder is reported with size 0 by 0 at creation; the real size arrives through
            // onHolderChanged, which drops the format.
            callback.onPreviewCreated(holder, 0, 0);
        }
    }

    @Override
    public void onHolderChanged(SurfaceHolder holder, int format, int width, int height) {
        if (callback != null) {
            callback.onPreviewChanged(holder, width, height);
        }
    }

    @Override
    public void onHolderDestroyed(SurfaceHolder holder) {
        if (callback != null) {
            callback.onPreviewDestroyed(holder);
        }
    }

    // ---- GL view

    @Override
    public void onTextureCreated(SurfaceTexture texture) {
        if (callback != null) {
            // Like the surface holder, the GL texture is reported with size 0 by 0 until
            // onTextureChanged brings its size.
            callback.onPreviewCreated(texture, 0, 0);
        }
    }

    @Override
    public void onTextureChanged(SurfaceTexture texture, int format, int width, int height) {
        if (callback != null) {
            callback.onPreviewChanged(texture, width, height);
        }
    }

    @Override
    public void onTextureDestroyed(SurfaceTexture texture) {
        if (callback != null) {
            callback.onPreviewDestroyed(texture);
        }
    }
}
