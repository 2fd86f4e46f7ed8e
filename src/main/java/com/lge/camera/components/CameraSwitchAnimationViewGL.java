/*
 * Runs a short black fade on an OpenGL ES 2.0 surface: startSwitchAnimation sets alpha to 1 and
 * asks for a frame, and each drawn frame clears the screen to black at that alpha and asks for the
 * next. release drops the held bitmap and host reference.
 */
package com.lge.camera.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The cover shown while the camera switches between its lenses: the last preview picture, faded
 * out. Used only where the switching animation is on (FunctionProperties).
 */
public class CameraSwitchAnimationViewGL extends GLSurfaceView implements GLSurfaceView.Renderer {
    private Object componentInterface = null;
    private Bitmap textureBitmap = null;
    private float alpha = 0f;

    public CameraSwitchAnimationViewGL(Context context) {
        this(context, null);
    }

    public CameraSwitchAnimationViewGL(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setRenderer(this);
        // With rendering on demand, onDrawFrame runs only after requestRender, so the fade moves
        // on only while each frame asks for the next one.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setComponentInterface(Object host) {
        this.componentInterface = host;
    }

    public void setTextureBitmap(Bitmap bitmap) {
        this.textureBitmap = bitmap;
    }

    /** Starts the fade for a switch of the given type. */
    public void startSwitchAnimation(int type) {
        alpha = 1f;
        requestRender();
    }

    public void release() {
        textureBitmap = null;
        componentInterface = null;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, alpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Each frame lowers alpha by 0.1 and clamps it at 0, so a fade from 1 takes about ten
        // frames; once alpha is 0 no further frame is requested and the view stays idle until the
        // next start.
        alpha = Math.max(0f, alpha - 0.1f);
        if (alpha > 0f) {
            requestRender();
        }
    }
}
