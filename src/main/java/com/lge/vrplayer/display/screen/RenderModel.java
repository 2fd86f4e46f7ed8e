/*
 * Base class for the video render models: it holds the GL texture id, scale, shader program,
 * vertex and texture-coordinate buffers and Context, and declares what every model must supply.
 * VideoGlRenderer keeps one sphere and one screen instance and forwards resizing, per-frame
 * transforms, Bundle state, sensor moves and touch, scroll, fling and pinch input to whichever one
 * is current.
 */
package com.lge.vrplayer.display.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.lge.vrplayer.graphics.shader.ShaderProgram;

import java.nio.FloatBuffer;

public abstract class RenderModel {
    /**
     * Buffer strides: 2 floats per texture coordinate and 3 per vertex position, so a mesh of N
     * vertices needs 2N and 3N floats.
     */
    protected static final int TEXCOORDS_PER_VERTEX = 2;
    protected static final int COORDS_PER_VERTEX = 3;
    protected int textureId;
    protected float scaleX = 1.0f;
    protected float scaleY = 1.0f;

    protected ShaderProgram controller;
    protected FloatBuffer vertexBuffer;
    protected FloatBuffer texCoordBuffer;

    protected Context context;

    /**
     * Package-private, so subclasses must live in this package, as the factory's products do.
     */
    RenderModel(Context context) {
        this.context = context;
    }

    public abstract int getIconRes();

    public abstract void resize(int w, int h);

    public abstract int getTextureId();

    public abstract ModelType getType();

    public abstract boolean onTouchEvent(MotionEvent motionEvent);

    public abstract boolean isReady();

    public abstract void requestReset();

    public abstract void restoreState(Bundle state);

    public abstract void applyState(Bundle state);

    /**
     * Receives the 16-float matrix VideoGlRenderer reads from the model's SurfaceTexture on each
     * updateFrame.
     */
    public abstract void updateTransform(float[] mtx);

    public abstract void toggleMode();

    public abstract void setScreenSize(int screenWidth, int screenHeight);

    public abstract void onDestroy();

    public abstract void resetView();

    public abstract void rotate(float degree);

    public abstract boolean isBusy();

    public abstract boolean onScroll(MotionEvent e1, MotionEvent e2,
            float distanceX,
            float distanceY);

    public abstract void zoom(float scale);

    public abstract void moveHorizontal(float degree);

    public abstract void onScale(ScaleGestureDetector detector);

    public abstract void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    public abstract void moveVertical(float degree);

    protected abstract void initialize();

    protected abstract void releaseResources();

    public abstract void onScaleBegin(ScaleGestureDetector detector);

    public abstract void onScaleEnd(ScaleGestureDetector detector);

    /**
     * True for NaN or either infinity, so subclasses can reject a computed value: 1f/0f gives
     * Infinity and 0f/0f gives NaN, and both return true.
     */
    protected boolean isInvalidValue(float value) {
        return Float.isNaN(value)
                || Float.isInfinite(value);
    }
}
