package com.lge.camera.components;

import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

/**
 * The viewfinder's preview views as the activity offers them to its modules: the hybrid preview
 * (surface, texture or GL), its cover and the camera-switch animation.
 */
public interface CameraViewHost {
    HybridView getHybridView();

    String getCurrentViewType();

    Object getPreviewSurface();

    SurfaceHolder getSurfaceHolder();

    SurfaceTexture getSurfaceTexture();

    SurfaceView getSurfaceView();

    TextureView getTextureView();

    int getTextureState();

    int getTextureVisibility();

    void setTextureLayoutParams(int width, int height, int topMargin);

    void setPreviewVisibility(int visible);

    int getPreviewCoverVisibility();

    void setPreviewCoverVisibility(int visible);

    void setPreviewCoverVisibility(int visible, boolean lock);

    void setPreviewCoverBackground(Drawable drawable);

    Drawable getCurPreviewBitmapDrawable();

    void startCameraSwitchingAnimation(int type);
}
