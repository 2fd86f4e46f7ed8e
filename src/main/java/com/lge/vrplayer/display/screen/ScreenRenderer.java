/*
 * Draws a video frame texture as a flat quad seen through a perspective camera, sizes it to the
 * surface by orientation and fit mode, and moves it with pinch zoom and drag pan. resize and
 * setScreenSize pass surface and video sizes to updateFit, which turns them into quad scale
 * factors and fitted pixel sizes. Gesture callbacks change scale and pan within bounds set by
 * those fitted sizes, and they queue per-frame steps for the clamp and reset animations.
 * updateTransform runs once per frame: it advances those steps, builds the model-view-projection
 * matrix and draws six vertices.
 */
package com.lge.vrplayer.display.screen;

import android.content.Context;
import android.content.res.Configuration;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.lge.vrplayer.DrawableIds;
import com.lge.vrplayer.ShaderRes;
import com.lge.vrplayer.graphics.util.GlUtil;
import com.lge.vrplayer.graphics.shader.ShaderProgram;
import com.lge.vrplayer.util.Logger;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class ScreenRenderer extends RenderModel {

    /**
     * GL texture name written by releaseResources and returned by getTextureId; 0 means no texture
     * was generated.
     */
    private int textureId2[] = new int[1];
    /**
     * Vertical field of view in degrees, used when the surface is at least as tall as it is wide.
     */
    private static final float PORTRAIT_FOV = 60.0f;
    /**
     * The camera sits this far along +z and looks at the quad at z = 0, so the quad lies just past
     * NEAR_PLANE (3.0) and well inside FAR_PLANE (25.0).
     */
    private static final float CAMERA_DISTANCE = 3.08f;

    private final float[] projectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    private final float[] viewProjectionMatrix = new float[16];
    /**
     * Rebuilt from identity on every frame; mvpMatrix is viewProjectionMatrix times this matrix.
     */
    private final float[] modelMatrix = new float[16];
    private final float[] mvpMatrix = new float[16];

    private static final float NEAR_PLANE = 3.0f;
    private static final float FAR_PLANE = 25.0f;

    /**
     * Number of frames a reset takes, because startResetAnimation divides each distance from the
     * default by this count.
     */
    private static final int ANIMATION_STEPS = 5;
    /**
     * Number of frames the clamp after a pinch takes, because clampScale divides the overshoot
     * past MIN_SCALE or MAX_SCALE by this count.
     */
    private static final int ZOOM_STEPS = 10;
    private static final float EPSILON = 0.0000001f;

    /**
     * Scale range restored, with animation, once a pinch ends.
     */
    public static final float MAX_SCALE = 6.0f;
    public static final float MIN_SCALE = 0.6f;
    /**
     * Scale range enforced at once during a pinch, so scale can sit between 0.3 and 0.6, or
     * between 6 and 10, until onScaleEnd animates it back.
     */
    public static final float MIN_SCALE_DELTA = 0.3f;
    public static final float MAX_SCALE_DELTA = 10.0f;
    public static final float DEFAULT_SCALE = 1.0f;

    /**
     * Texture target for every bind and parameter call on textureId2.
     */
    private static final int TEXTURE_TARGET = 0x8D65;

    private static final String TAG = "Screen";

    /**
     * Vertical field of view in degrees, set by resize from the orientation.
     */
    private float fov;

    private int viewportX;
    private int viewportY;
    private int viewportWidth;
    private int viewportHeight;

    /**
     * Picks the updateFit branch: 2, 0, or any other value.
     */
    private int fitMode;

    private int screenWidth;
    private int screenHeight;

    private int orientation;

    /**
     * Video height divided by width, for example 1080 / 1920 = 0.5625; it is 1.0 when either size
     * is zero.
     */
    private float textureAspect = 1.0f;
    /**
     * Surface width over height and its inverse, both set by updateViewport.
     */
    private float screenAspect = 1.0f;
    private float inverseScreenAspect = 1.0f;

    /**
     * Set whenever projectionMatrix changes, so the next updateTransform recomputes
     * viewProjectionMatrix once and not on every frame.
     */
    private boolean projectionDirty = false;

    /**
     * Pan offsets in quad units; onScroll adds the drag distance divided by the surface size, so a
     * drag across the full surface width adds 1.0.
     */
    private float panX = 0.0f, panY = 0.0f;
    private float scale = 1.0f;
    /**
     * Per-frame amounts by which the reset animation moves scale toward 1 and pan toward 0; a
     * value of zero means that animation is idle.
     */
    private float scaleStep = 0.0f;
    private float panXStep = 0.0f;
    private float panYStep = 0.0f;
    /**
     * Per-frame amount that moves scale back into MIN_SCALE..MAX_SCALE after a pinch; a value of
     * zero means the clamp is idle.
     */
    private float scaleDelta = 0.0f;

    float focusX = 0.0f, focusY = 0.0f;
    float savedPanX = 0.0f;
    boolean zooming = false;

    /**
     * These start at 1 so updateFit never divides by zero before setScreenSize runs.
     */
    private int videoWidth = 1;
    private int videoHeight = 1;

    /**
     * Pixel size of the fitted quad, set by updateFit; onScroll and onScale multiply it by scale
     * and compare it with the surface size to bound panning.
     */
    private int fittedWidth = 0;
    private int fittedHeight = 0;

    /**
     * Quad scale factors from updateFit, applied first to the model matrix; 1.0 keeps the quad's
     * -1..1 extent on that axis.
     */
    private float widthScale = 1.0f;
    private float heightScale = 1.0f;

    /**
     * GLES calls start here, so construction needs a current GL context; the buffers and texture
     * are created before the attribute and uniform lookups.
     */
    ScreenRenderer(Context context) {
        super(context);

        String vertex = GlUtil.readRawResource(this.context, ShaderRes.vertex_shader_screen);
        String fragment = GlUtil.readRawResource(this.context, ShaderRes.fragment_shader);

        controller = new ShaderProgram(vertex, fragment);

        // A zero program id is logged, and construction carries on anyway.
        if(controller.programId == 0) {
            Logger.debug(TAG, "shader id is 0");
        }

        // initialize fills the vertex and texture-coordinate buffers; releaseResources, as written
        // below, generates and configures the texture.
        initialize();
        releaseResources();

        // Each handle field stores the location named here: texCoordHandle holds vPosition,
        // mvpMatrixHandle holds inputTextureCoordinate, positionHandle holds uSTMatrix and
        // colorHandle holds uMVPMatrix. updateTransform uses them to match these lookups.
        controller.texCoordHandle = GLES20.glGetAttribLocation(controller.programId, "vPosition");
        controller.mvpMatrixHandle = GLES20.glGetAttribLocation(controller.programId, "inputTextureCoordinate");
        controller.positionHandle = GLES20.glGetUniformLocation(controller.programId, "uSTMatrix");
        controller.colorHandle = GLES20.glGetUniformLocation(controller.programId, "uMVPMatrix");

        // The camera sits on +z, looks at the origin and has +y up; it never moves, so only
        // projection changes need the view-projection product redone.
        Matrix.setLookAtM(viewMatrix, 0,
                0.0f, 0.0f, CAMERA_DISTANCE,
                0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f);

        GlUtil.checkGlError("glGetAttribLocation");
    }


    /**
     * The viewport always covers the whole surface from its origin; a height of zero would make
     * screenAspect infinite.
     */
    private void updateViewport() {
        int width = screenWidth;
        int height = screenHeight;

        viewportX = 0;
        viewportY = 0;

        viewportWidth = width;
        viewportHeight = height;

        // For example, a 1920x1080 surface gives screenAspect 1.7778 and inverseScreenAspect
        // 0.5625.
        screenAspect = (float) viewportWidth / (float) viewportHeight;
        inverseScreenAspect = 1.0f / screenAspect;

        updatePerspective();
    }

    private void updatePerspective() {
        // Only marks the product stale; the next updateTransform does the multiply.
        Matrix.perspectiveM(projectionMatrix, 0, fov, screenAspect, NEAR_PLANE, FAR_PLANE);
        projectionDirty = true;
    }

    /**
     * Queues an animation back into range. For example, scale 8 gives scaleDelta (6 - 8) / 10 =
     * -0.2, which reaches 6 in ten frames. A scale already in range sets the delta to zero, which
     * stops any clamp still running.
     */
    private void clampScale(){
        int scaleComparison = Float.compare(scale, MIN_SCALE);
        if(scaleComparison < 0){
            scaleDelta = (MIN_SCALE - scale) / ZOOM_STEPS;
            return;
        }

        scaleComparison = Float.compare(scale, MAX_SCALE);
        if(scaleComparison > 0){
            scaleDelta = (MAX_SCALE - scale) / ZOOM_STEPS;
            return;
        }

        scaleDelta = 0;
    }


    /**
     * Each step is a fifth of the remaining distance, stored as a magnitude; updateTransform picks
     * the direction. For example, scale 2.0 gives scaleStep 0.2, which steps through 1.8, 1.6, 1.4
     * and 1.2, then snaps to exactly 1.0 once the distance left is smaller than the step.
     * Distances at or below 5e-07 count as already reset. Returns whether any value still needs to
     * move.
     */
    private boolean startResetAnimation(){
        boolean isAnimating = false;

        float scaleDifference = Math.abs(DEFAULT_SCALE - scale);
        if(Float.compare(scaleDifference, 5e-07f) > 0){
            isAnimating = true;
            scaleStep = scaleDifference / ANIMATION_STEPS;
        }

        float panXDifference = Math.abs(0.0f - panX);
        if(Float.compare(panXDifference, 5e-07f) > 0){
            isAnimating = true;
            panXStep = panXDifference / ANIMATION_STEPS;
        }

        float panYDifference = Math.abs(0.0f - panY);
        if(Float.compare(panYDifference, 5e-07f) > 0){
            isAnimating = true;
            panYStep = panYDifference / ANIMATION_STEPS;
        }

        return isAnimating;
    }

    /**
     * Sets widthScale, heightScale and the fitted pixel size from orientation, fitMode, the
     * surface aspect and the video size; all six branches write all four fields.
     */
    private void updateFit() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Mode 2 shapes the quad like the surface whatever the video aspect; fittedHeight is
            // the width times the inverse aspect, rounded down.
            if (fitMode == 2) {
                widthScale = 1.0f;
                heightScale = inverseScreenAspect;
                fittedWidth = screenWidth;
                fittedHeight = (int) (fittedWidth * inverseScreenAspect);
            } else if (fitMode == 0) {
                // For example, 1440x1080 video on a 1920x1080 surface gives videoAspect 1.333,
                // which is below 1.778, so heightScale is 0.5625, widthScale is 0.75 and the
                // fitted size is 1440x1080.
                float videoAspect = videoWidth / (videoHeight * 1.0f);
                // Video taller than it is wide always fits the surface height.
                if (videoHeight > videoWidth) {
                    heightScale = 1 / screenAspect;
                    widthScale = heightScale * videoAspect;
                    fittedHeight = screenHeight;
                    fittedWidth = (int) (screenWidth * widthScale);
                } else {
                    if (videoAspect < screenAspect) {
                        heightScale = 1 / screenAspect;
                        widthScale = heightScale * videoAspect;
                        fittedHeight = screenHeight;
                        fittedWidth = (int) (screenWidth * widthScale);
                    } else {
                        // Video at least as wide as the surface in aspect fits the width; for
                        // example, 1920x800 gives heightScale 0.4167 and a fitted size of
                        // 1920x800.
                        widthScale = 1.0f;
                        heightScale = textureAspect;
                        fittedWidth = screenWidth;
                        fittedHeight = (int) (screenWidth * heightScale);
                    }
                }

            } else {
                // Other modes show the video at its own pixel size when the limiting side fits on
                // the surface, and fit it otherwise. For example, 640x360 on 1920x1080 gives a
                // local ratio of 0.333, widthScale 0.333, heightScale 0.1875 and a fitted size of
                // 640x360.
                float texAspect = videoHeight / (videoWidth * 1.0f);
                if (texAspect >= 1.0f) {
                    // This local screenAspect (video height over surface height) shadows the
                    // field, which is read as this.screenAspect.
                    float screenAspect = videoHeight / (screenHeight * 1.0f);
                    if (screenAspect >= 1.0f) {
                        heightScale = 1 / this.screenAspect;
                        widthScale = heightScale / textureAspect;
                        fittedHeight = screenHeight;
                        fittedWidth = (int) (screenWidth * widthScale);
                    } else {
                        heightScale = screenAspect;
                        widthScale = heightScale / textureAspect;
                        fittedHeight = videoHeight;
                        fittedWidth = (int) (fittedHeight / textureAspect);
                    }
                } else {
                    float screenAspect = videoWidth / (screenWidth * 1.0f);
                    if (screenAspect >= 1.0f) {
                        widthScale = 1.0f;
                        heightScale = textureAspect;
                        fittedWidth = screenWidth;
                        fittedHeight = (int) (screenWidth * this.textureAspect);
                    } else {
                        widthScale = screenAspect;
                        heightScale = widthScale * textureAspect;
                        fittedWidth = (int) (screenAspect * screenWidth);
                        fittedHeight = (int) (fittedWidth * textureAspect);
                    }
                }
            }
        } else {
            // In portrait, mode 0 always fits the width; for example, 1920x1080 video on a
            // 1080x1920 surface gives heightScale 0.5625 and a fitted size of 1080x607. The other
            // mode fits the width only when the video is wider than the surface.
            if (fitMode == 2) {
                widthScale = 1.0f;
                heightScale = inverseScreenAspect;
                fittedWidth = screenWidth;
                fittedHeight = (int) (fittedWidth * inverseScreenAspect);
            } else if (fitMode == 0) {
                widthScale = 1.0f;
                heightScale = textureAspect;
                fittedWidth = screenWidth;
                fittedHeight = (int) (fittedWidth * textureAspect);
            } else {
                if (videoWidth > screenWidth) {
                    widthScale = 1.0f;
                    heightScale = textureAspect;
                    fittedWidth = screenWidth;
                    fittedHeight = (int) (fittedWidth * textureAspect);
                } else {
                    widthScale = videoWidth / (screenWidth * 1.0f);
                    heightScale = widthScale * textureAspect;
                    fittedWidth = videoWidth;
                    fittedHeight = (int) (fittedWidth * textureAspect);
                }

            }
        }
    }

    @Override
    protected void  initialize() {

        // Two counter-clockwise triangles cover the -1..1 square at z = 0, and texture t = 1 maps
        // to the top edge.
        ArrayList<Vector3> PVertex = new ArrayList<Vector3>();
        ArrayList<Vector2> PTexture = new ArrayList<Vector2>();

        PVertex.add(new Vector3(-1.0f, 1.0f, 0.0f));
        PVertex.add(new Vector3(-1.0f, -1.0f, 0.0f));
        PVertex.add(new Vector3(1.0f, 1.0f, 0.0f));
        PVertex.add(new Vector3(1.0f, 1.0f, 0.0f));
        PVertex.add(new Vector3(-1.0f, -1.0f, 0.0f));
        PVertex.add(new Vector3(1.0f, -1.0f, 0.0f));

        PTexture.add(new Vector2(0.0f, 1.0f));
        PTexture.add(new Vector2(0.0f, 0.0f));
        PTexture.add(new Vector2(1.0f, 1.0f));
        PTexture.add(new Vector2(1.0f, 1.0f));
        PTexture.add(new Vector2(0.0f, 0.0f));
        PTexture.add(new Vector2(1.0f, 0.0f));

        // textureId holds the vertex count of 6, which updateTransform passes to glDrawArrays as
        // the number of vertices to draw.
        textureId = PVertex.size();
        int vertexCount = PVertex.size();

        // GL reads client arrays in native byte order, at four bytes per float component reported
        // by size().
        ByteBuffer vertexBytes = ByteBuffer.allocateDirect(vertexCount * PVertex.get(0).size() * 4);
        vertexBytes.order(ByteOrder.nativeOrder());

        int texCoordCount = PTexture.size();

        ByteBuffer texCoordBytes = ByteBuffer.allocateDirect(texCoordCount * PTexture.get(0).size() * 4);
        texCoordBytes.order(ByteOrder.nativeOrder());
        vertexBuffer = vertexBytes.asFloatBuffer();
        texCoordBuffer = texCoordBytes.asFloatBuffer();

        // Both lists must have the same length, because the loop indexes them together; each put
        // moves the buffer position, so both buffers are rewound afterwards for GL to read from
        // the start.
        for (int i = 0; i < PVertex.size(); i++) {

            vertexBuffer.put(PVertex.get(i).toArray());

            texCoordBuffer.put(PTexture.get(i).toArray());

        }
        ((Buffer) vertexBuffer).position(0);
        ((Buffer) texCoordBuffer).position(0);
    }


    /**
     * Acts only on a change, and resets pan to 0 and scale to 1 at once, with no animation.
     */
    public void setFitMode(int fitMode) {
        if (fitMode != this.fitMode) {
            this.fitMode = fitMode;
            panX = 0f;
            panY = 0f;
            scale = 1.0f;
            updateFit();
        }
    }


    /**
     * Width strictly greater than height counts as landscape, so a square surface is portrait.
     * Size and orientation are stored before updateViewport and updateFit because both of them
     * read these fields.
     */
    @Override
    public void resize(int width, int height) {
        Logger.debug(TAG, "w : " + width + ", h : " + height);
        int tempOrientation;
        if (width > height) {
            Logger.debug(TAG, "set orientation landscape");
            tempOrientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            Logger.debug(TAG, "set orientation portrait");
            tempOrientation = Configuration.ORIENTATION_PORTRAIT;
        }
        screenWidth = width;
        screenHeight = height;
        orientation = tempOrientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fov = 20.689655f;
        } else {
            fov = PORTRAIT_FOV;
        }
        updateViewport();
        updateFit();
    }

    @Override
    protected void releaseResources() {
        GLES20.glGenTextures(1, textureId2, 0);
        if (textureId2[0] == 0) {
            Logger.debug(TAG, "texture generate fail");
            return;
        }
        Log.d(TAG, "texture generate success");
        GLES20.glBindTexture(TEXTURE_TARGET, textureId2[0]);
        GlUtil.checkGlError("glBindTexture");
        GLES20.glTexParameterf(TEXTURE_TARGET, GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_NEAREST);
        GLES20.glTexParameterf(TEXTURE_TARGET, GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR);
    }


    @Override
    public void setScreenSize(int width, int height) {
        videoHeight = height;
        videoWidth = width;
        fittedWidth = videoWidth;
        fittedHeight = videoHeight;
        if (width == 0 || height == 0) {
            textureAspect = 1.0f;
        } else {
            textureAspect = videoHeight/(videoWidth*1.0f);
        }
        updateFit();
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        final float scaledFittedWidth = fittedWidth * scale;
        final float scaledFittedHeight = fittedHeight * scale;
        final float normalizedWidthRatio = screenWidth / (float) (fittedWidth);
        final float normalizedHeightRatio = screenHeight / (float) (fittedHeight);

        float proposedPanX = panX + (distanceX / screenWidth);
        float proposedPanY = panY + (distanceY / screenHeight);

        if(screenWidth < scaledFittedWidth) {
            // Panning in X is only permitted based on the current scale and size of the Image
            float maxXPan = normalizedWidthRatio * (((scaledFittedWidth - screenWidth) / (float)screenWidth) / scale);

            if(maxXPan < Math.abs(proposedPanX)){
                // Pins to the bound and keeps the sign of the proposed pan.
                panX = maxXPan * (proposedPanX > 0.0f ? 1.0f : -1.0f);
            }else{
                panX = proposedPanX;
            }
        }

        if(screenHeight < scaledFittedHeight) {
            // Panning in Y is only permitted if zoomed.
            float maxYPan = normalizedHeightRatio * (((scaledFittedHeight - screenHeight) / (float)screenHeight) / scale);

            if(maxYPan < Math.abs(proposedPanY)){
                panY = maxYPan * (proposedPanY > 0.0f ? 1.0f : -1.0f);
            }else{
                panY = proposedPanY;
            }

        }
        return true;
    }

    @Override
    public void requestReset() {
    }

    @Override
    public void onScale(ScaleGestureDetector detector) {
        if(scaleY <= 0){
            scaleX = 1.0f;
            scaleY = detector.getCurrentSpan();
            savedPanX = panX;
        }else{
            float currentSpan = detector.getCurrentSpan();
            // This ratio is incremental, so a span moving from 300 to 330 gives 1.1.
            float proposedScale = currentSpan / scaleY;

            if(isInvalidValue(proposedScale)) {
                Logger.error(TAG, "skip scale set set because not valid number");
                scaleX = 1.0f;
                scaleY = currentSpan;
            } else {
                // delta is the scale that would result. For example, scale 0.5 with ratio 0.5
                // gives 0.25, which is below 0.3, so the ratio becomes 0.6 and scale lands on 0.3.
                float delta = proposedScale * scale;
                if(delta < MIN_SCALE_DELTA){
                    proposedScale = MIN_SCALE_DELTA / scale;
                }else if(delta > MAX_SCALE_DELTA){
                    proposedScale = MAX_SCALE_DELTA / scale;
                }

                // Scale is multiplied only when the ratio differs from scaleX, the ratio applied
                // at the previous event.
                if(scaleX != proposedScale){
                    scale *= proposedScale;
                }

                scaleY = currentSpan;
                scaleX = proposedScale;
            }
        }

        // The pan is re-bounded with the same formula as onScroll, because a smaller scale shrinks
        // the limit; an axis where the quad no longer exceeds the surface is recentred to 0.
        float scaledFittedWidth = fittedWidth * scale;
        if(screenWidth < scaledFittedWidth){
            // Panning in X is only permitted based on the current scale and size of the Image
            float maxXPan = (screenWidth / (float)fittedWidth) * (((scaledFittedWidth - screenWidth) / screenWidth) / scale);

            if(maxXPan < Math.abs(panX)){
                panX = maxXPan * (panX > 0.0f ? 1.0f : -1.0f);
            }

        }else{
            panX = 0.0f;
        }

        float scaledFittedHeight = fittedHeight * scale;
        if(screenHeight < scaledFittedHeight){
            // Panning in Y is only permitted if zoomed.
            float maxYPan = (screenHeight / (float)fittedHeight) * (((scaledFittedHeight - screenHeight) / screenHeight) / scale);

            if(maxYPan < Math.abs(panY)){
                panY = maxYPan * (panY > 0.0f ? 1.0f : -1.0f);
            }

        }else{
            panY =0.0f;
        }
    }

    @Override
    public void onScaleBegin(ScaleGestureDetector detector) {
        // Seeds the previous span so the first onScale compares against the span at the start of
        // the gesture.
        scaleX = 1.0f;
        scaleY = detector.getCurrentSpan();
        focusX = ((detector.getFocusX() / screenWidth) - 0.5f) * 2.0f;
        focusY = detector.getFocusY() / screenHeight;
        savedPanX = panX;
        Logger.error("ZOOMTAG", "onScaleBegin");
        zooming = true;
    }


    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Only queues the clamp; updateTransform moves scale over the following frames.
        clampScale();
    }

    @Override
    public void onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {

    }


    @Override
    public void zoom(float value) {
    }

    @Override
    public int getTextureId() {
        // This is 0 if releaseResources could not generate a texture.
        return textureId2[0];
    }

    @Override
    public void rotate(float angle) {
    }

    @Override
    public void moveVertical(float scrollAmount) {
    }

    @Override
    public void moveHorizontal(float scrollAmount) {
    }

    @Override
    public void applyState(Bundle state) {
    }

    @Override
    public void restoreState(Bundle state) {
    }

    @Override
    public int getIconRes() {
        return DrawableIds.ic_vp_action_dualview;
    }

    @Override
    public ModelType getType() {
        return ModelType.SCREEN;
    }

    @Override
    public void toggleMode() {
    }

    @Override
    public void updateTransform(float[] transform) {
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUseProgram(controller.programId);

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        GLES20.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);

        // positionHandle holds the uSTMatrix location, so the caller's transform goes there.
        GLES20.glUniformMatrix4fv(controller.positionHandle, 1, false, transform, 0);

        if (projectionDirty) {
            Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
            projectionDirty = false;
        }
        Matrix.setIdentityM(modelMatrix, 0);

        // Matrix.scaleM and translateM post-multiply, so the model is fit scale times zoom scale
        // times pan translation; pan therefore works in unscaled quad units, and at scale 2 with
        // widthScale 1 a pan of 0.5 moves the quad by 1.0.
        Matrix.scaleM(modelMatrix, 0, widthScale, heightScale, 1.0f);

        if(scaleStep != 0.0f){
            // Once the distance left is smaller than the step, scale snaps to 1.0 and the reset
            // step clears.
            if(Float.compare(Math.abs(DEFAULT_SCALE - scale), scaleStep) < 0){
                scaleStep = 0;
                scale = DEFAULT_SCALE;
            }else if(scale < DEFAULT_SCALE){
                scale += scaleStep;
            }else{
                scale -= scaleStep;
            }
        }

        if(scaleDelta != 0.0f){
            float proposedScale = scale + scaleDelta;
            // The clamp snaps to the limit on the frame it would cross it. For example, scale 0.3
            // with delta 0.03 reaches 0.6 in about ten frames.
            if(Float.compare(scale, MIN_SCALE) < 0 && Float.compare(proposedScale, MIN_SCALE) >= 0){
                proposedScale = MIN_SCALE;
                scaleDelta = 0;
            }else if(Float.compare(scale, MAX_SCALE) > 0 && Float.compare(proposedScale, MAX_SCALE) <= 0){
                proposedScale = MAX_SCALE;
                scaleDelta = 0;
            }
            scale = proposedScale;
        }

        // Pan resets the same way as scale, moving toward 0 from either side and snapping once
        // under one step.
        if(panXStep != 0.0f){
            if(Float.compare(Math.abs(0.0f - panX), panXStep) < 0){
                panXStep = 0;
                panX = 0.0f;
            }else if(panX < 0.0f){
                panX += panXStep;
            }else{
                panX -= panXStep;
            }
        }

        if(panYStep != 0.0f){
            if(Float.compare(Math.abs(0.0f - panY), panYStep) < 0){
                panYStep = 0;
                panY = 0.0f;
            }else if(panY < 0.0f){
                panY += panYStep;
            }else{
                panY -= panYStep;
            }
        }

        Matrix.scaleM(modelMatrix, 0, scale, scale, 1.0f);

        // With GestureDetector's distance sign, negating x and keeping y makes the quad follow the
        // finger on both axes.
        Matrix.translateM(modelMatrix, 0, -panX, panY, 0.0f);

        Matrix.multiplyMM(mvpMatrix, 0, viewProjectionMatrix, 0, modelMatrix, 0);

        GLES20.glUniformMatrix4fv(controller.colorHandle, 1, false, mvpMatrix, 0);

        ((Buffer) vertexBuffer).position(0);
        // The 3-float positions go to texCoordHandle (vPosition), and the 2-float coordinates to
        // mvpMatrixHandle (inputTextureCoordinate).
        GLES20.glVertexAttribPointer(controller.texCoordHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(controller.texCoordHandle);

        ((Buffer) texCoordBuffer).position(0);
        GLES20.glVertexAttribPointer(controller.mvpMatrixHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(controller.mvpMatrixHandle);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, textureId);

        // glFinish blocks until GL has completed all submitted commands.
        GLES20.glFinish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event starts a reset when the view is off its default; the return value tells
        // whether a reset was started.
        return startResetAnimation();
    }

    /**
     * Returns true when the view is already at the default scale or nothing
     * needs resetting; otherwise starts the reset animation and returns false.
     */
    @Override
    public boolean isReady() {
        Logger.debug(TAG, "isReady mFOVManager.getScaledValue() = " + scale);
        // When scale is exactly 1.0, the short-circuit returns true without checking pan, so an
        // offset pan is left as it is.
        return scale == DEFAULT_SCALE || !startResetAnimation();
    }

    @Override
    public boolean isBusy() {
        // True exactly when scale equals DEFAULT_SCALE.
        return Float.compare(scale, DEFAULT_SCALE) == 0;
    }

    @Override
    public void resetView() {
    }

    @Override
    public void onDestroy() {
        // Deletes the program and texture; clear only resets buffer position and limit, and the
        // direct memory goes when the buffers are garbage collected.
        GLES20.glDeleteProgram(controller.programId);
        GLES20.glDeleteTextures(1, textureId2, 0);
        ((Buffer) vertexBuffer).clear();
        ((Buffer) texCoordBuffer).clear();
    }

    public int getVideoHeight(){
        return this.videoHeight;
    }


    public int getVideoWidth(){
        return this.videoWidth;
    }

}
