/*
 * Draws a panorama on a GL surface, either from one bitmap textured onto a sphere mesh or from a
 * set of tiles held in a TileManager, and only one source is active at a time. setBitmap and
 * setTileProvider pick the source, and TileListener.onReady fills the tiles and marks them ready.
 * Each onDrawFrame runs prepareFrame to upload pending textures and advance the camera, then
 * builds the view and projection matrices, and drawScene adds the yaw/pitch rotation and draws the
 * bitmap before the tiles. onSurfaceCreated must run before any frame, since it creates both
 * shader programs and the sphere mesh. onPause frees GL textures and disables the controllers, and
 * onResume enables them and restarts the fade.
 */
package com.lge.gallery.vr.viewer.renderer;

import static android.opengl.GLES20.*;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.util.Log;

import com.lge.gallery.vr.viewer.control.CameraConfig;
import com.lge.gallery.vr.viewer.control.Controller;
import com.lge.gallery.vr.viewer.control.ControllerSource;
import com.lge.gallery.vr.viewer.control.VrCamera;
import com.lge.gallery.vr.viewer.geometry.SphereMesh;
import com.lge.gallery.vr.viewer.gl.GlHelper;
import com.lge.gallery.vr.viewer.panorama.VrImage;
import com.lge.gallery.vr.viewer.shader.ColorProgram;
import com.lge.gallery.vr.viewer.shader.ShaderProgram;
import com.lge.gallery.vr.viewer.shader.TexturedProgram;
import com.lge.gallery.vr.viewer.shader.Uniforms;
import com.lge.gallery.vr.viewer.shader.VertexShaderBase;
import com.lge.gallery.vr.viewer.tile.GlContext;
import com.lge.gallery.vr.viewer.tile.TileManager;
import com.lge.gallery.vr.viewer.tile.TiledTexture;
import com.lge.gallery.vr.viewer.view.GestureHostView;

import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Takes care of drawing a panorama. Supports both bitmap and tiled rendering.
 *
 */
public class PanoramaRenderer implements GLSurfaceView.Renderer, RendererControl {

    private static final String TAG = "PanoramaRenderer";

    private static final boolean debugFps = false;
    private static final boolean debugTiming = false;

    /**
     * Used to request a new frame; TileListener also calls it directly.
     */
    public GestureHostView view;

    /**
     * Controllers taken from the controller source; they are enabled and disabled while holding
     * the list's own lock.
     */
    private final List<Controller> listeners;

    /** Negated, the z position of the eye in the look-at matrix. */
    private static final float zOffset = -0.01f;

    /** The frustum is drawn within the boundaries of this box. */
    protected static final float nearPlane = 0.1f, farPlane = 100.0f;

    /**
     * Each matrix is a 4x4 float[16] in android.opengl.Matrix layout; mvpMatrix ends up as
     * projection × view × rotation.
     */
    protected float[] lookAtMatrix;
    protected float[] viewMatrix;
    private float[] rotationMatrix;
    protected float[] projectionMatrix;
    private float[] mvpMatrix;
    /**
     * Camera whose config supplies the yaw, pitch, Z offset and the angle in degrees that sets the
     * field of view.
     */
    private VrCamera orientation;
    /**
     * Single-image source; setTileProvider with a non-null provider clears it, and setBitmap
     * clears tileProvider.
     */
    private Bitmap bitmap;

    /**
     * Zero until onSurfaceChanged has run.
     */
    private int surfaceWidth, surfaceHeight;

    /**
     * Sphere the bitmap is drawn on; it is null until onSurfaceCreated.
     */
    private SphereMesh quadRenderer;
    private ShaderProgram colorProgram;
    private ShaderProgram textureProgram;
    /**
     * GL texture name for the bitmap; 0 means nothing is uploaded.
     */
    private int[] textureIds = new int[1];

    private TileListener listener = new TileListener(this);
    /**
     * These three fields are package-private so TileListener can set them when tiles arrive;
     * tilesReady stays false from setTileProvider until onReady.
     */
    VrImage tileProvider;
    boolean tilesReady;
    boolean textureDirty;
    TileManager tiles = new TileManager();
    private GlContext glContext;
    /**
     * Volatile so a write from onPause or onResume is seen by the render thread inside its draw
     * loops.
     */
    protected volatile boolean paused;
    private long lastFrameTime;

    private static final int defaultFps = 62;
    /**
     * Integer division gives 16 ms.
     */
    private static final int defaultFrameMs = 1000 / defaultFps;

    private final boolean throttled;
    /**
     * Example: fps 30 gives (int) 33.33 = 33 ms; fps 62 or more is not throttled and keeps 16 ms.
     */
    private final int frameIntervalMs;

    private static final float maxAlpha = 1.0f;
    private static final int fadeDurationMs = 500;
    private final boolean autoFade;
    private long fadeStartTime;
    /**
     * Opacity passed to the fragment shader; updateFade ramps it from 0 to maxAlpha.
     */
    private float globalAlpha = 0;
    private int frameCount;
    private long fpsStartTime;

    public PanoramaRenderer(GestureHostView view, ControllerSource ctrlSource) {
        this(view, ctrlSource, defaultFps, false);
    }

    public PanoramaRenderer(GestureHostView view, ControllerSource ctrlSource,
            boolean autoFade) {
        this(view, ctrlSource, defaultFps, autoFade);
    }

    /**
     * Only CPU-side objects are made here; the shader programs are compiled later, in
     * onSurfaceCreated, once a GL context exists.
     */
    public PanoramaRenderer(GestureHostView view, ControllerSource ctrlSource,
            int fps, boolean autoFade) {

        this.view = view;
        lookAtMatrix = new float[16];
        viewMatrix = new float[16];
        rotationMatrix = new float[16];
        projectionMatrix = new float[16];
        mvpMatrix = new float[16];
        colorProgram = new ColorProgram();
        textureProgram = new TexturedProgram();
        orientation = ctrlSource.getCamera();
        listeners = ctrlSource.getControllers();
        throttled = fps < defaultFps;
        frameIntervalMs = throttled ? (int) (1000.0 / fps) : defaultFrameMs;
        this.autoFade = autoFade;
    }

    /**
     * Sleeps for whatever remains of the frame interval since the last frame. Example:
     * lastFrameTime 1000, interval 33, now 1020 gives a 13 ms sleep. The first call never sleeps,
     * because lastFrameTime is still 0.
     */
    private void limitFrameRate() {
        long now = SystemClock.uptimeMillis();
        if (lastFrameTime != 0) {
            long waitTimeMs = lastFrameTime + frameIntervalMs - now;
            if (waitTimeMs > 0) {
                SystemClock.sleep(waitTimeMs);
            }
        }
        // Read after the sleep, so the next interval counts from the end of this throttle.
        lastFrameTime = SystemClock.uptimeMillis();
    }

    /**
     * Draws only after TileListener has marked the tiles ready; it is also the only place where
     * the fade advances.
     */
    private void drawTiles() {
        if (tileProvider != null && tilesReady) {
            updateFade();

            colorProgram.useProgram();

            VertexShaderBase vs = colorProgram.getVertexShader();
            Uniforms fs = colorProgram.getFragmentShader();

            glUniformMatrix4fv(vs.getMvpLocation(), 1, false, mvpMatrix, 0);

            // Alpha blending lets the faded globalAlpha show whatever was drawn underneath.
            glEnable(GL_BLEND);
            glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
            glUniform1f(fs.getGlobalAlphaLocation(), globalAlpha);

            int tileCount = tiles.getTileCount();
            // Stops part-way through the tiles if the renderer is paused mid-frame.
            for (int i = 0; i < tileCount && !paused; i++) {
                TiledTexture tile = tiles.getTile(i);
                tile.draw(glContext, vs.getPositionIndex(), vs.getTexCoordIndex(),
                        tile.getTextureId(), fs.getTextureLocation(), fs.getIsInitLocation());
            }
        }
    }

    /**
     * When no texture is uploaded yet, it sets a white colour and passes -1 instead of the
     * texture-coordinate index.
     */
    private void drawTexture() {
        if (bitmap != null) {
            textureProgram.useProgram();
            VertexShaderBase vs = textureProgram.getVertexShader();
            Uniforms fs = textureProgram.getFragmentShader();
            boolean isInit = textureIds[0] > 0;

            if (isInit) {
                glActiveTexture(GL_TEXTURE0);
                glBindTexture(GL_TEXTURE_2D, textureIds[0]);

                glUniform1i(fs.getTextureLocation(), 0);
                glUniform1i(fs.getIsInitLocation(), 1);
                glUniform1f(fs.getGlobalAlphaLocation(), globalAlpha);
            } else {
                glUniform4f(fs.getColorLocation(), 1f, 1f, 1f, 1f);
            }

            glUniformMatrix4fv(vs.getMvpLocation(), 1, false, mvpMatrix, 0);

            quadRenderer.draw(vs.getPositionIndex(), -1, -1,
                    isInit ? vs.getTexCoordIndex() : -1, textureIds[0]);
        }
    }

    /**
     * Counts frames and logs the rate about once a second. Example: 62 frames over 1.0e9 ns logs
     * 62. The counter is reset before the increment, so each new window starts at 1.
     */
    private void logFps() {
        long now = System.nanoTime();
        if (fpsStartTime == 0) {
            fpsStartTime = now;
        } else if (now - fpsStartTime > 1000000000L) {
            double fps = frameCount * 1E09 / (now - fpsStartTime);
            Log.d(TAG, "fps: " + fps);
            fpsStartTime = now;
            frameCount = 0;
        }
        frameCount++;
    }

    /**
     * Without autoFade, alpha is fixed at maxAlpha. With it, the first call stamps the start time
     * and returns 0; after that, alpha grows linearly to 1 over 500 ms (250 ms gives 0.5) and is
     * clamped at maxAlpha.
     */
    protected void updateFade() {
        if (!autoFade) {
            globalAlpha = maxAlpha;
            return;
        }

        if (fadeStartTime == 0) {
            fadeStartTime = SystemClock.uptimeMillis();
            globalAlpha = 0;
        } else if (globalAlpha < maxAlpha) {
            globalAlpha = (SystemClock.uptimeMillis() - fadeStartTime)
                    / (float) fadeDurationMs * maxAlpha;
        }

        if (globalAlpha > maxAlpha) {
            globalAlpha = maxAlpha;
        }
    }

    /**
     * Switches to bitmap mode; clearing textureDirty makes the next prepareFrame upload it, and
     * the pitch is reset to 270 degrees.
     */
    @Override
    public void setBitmap(Bitmap bitmap) {
        tileProvider = null;
        this.bitmap = bitmap;
        textureDirty = false;
        orientation.getConfig().setPitch(270.0f);
        view.requestRender();
    }

    /**
     * A new provider stays hidden until its onReady callback sets tilesReady; a null provider
     * leaves any bitmap in place.
     */
    @Override
    public void setTileProvider(VrImage tileProvider) {
        this.tileProvider = tileProvider;
        tilesReady = false;
        if (tileProvider != null) {
            bitmap = null;
            tileProvider.requestTileProvider(listener);
        }
    }

    /**
     * The rotation matrix translates by the camera's Z offset, then rotates by yaw about X and by
     * pitch about Y; this is combined with the view and projection matrices into mvpMatrix.
     */
    protected void drawScene() {
        CameraConfig cfg = orientation.getConfig();

        Matrix.setIdentityM(rotationMatrix, 0);
        Matrix.translateM(rotationMatrix, 0, 0, 0, cfg.getOffsetZ());

        Matrix.rotateM(rotationMatrix, 0, cfg.getYaw(), 1f, 0f, 0f);
        Matrix.rotateM(rotationMatrix, 0, cfg.getPitch(), 0f, 1f, 0f);

        Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, rotationMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);

        // The bitmap is drawn first, so tiles blend over it.
        drawTexture();
        drawTiles();
    }

    /**
     * textureDirty means "already uploaded". Each bitmap or tile set is uploaded once, until
     * setBitmap, deleteTexture, onSurfaceCreated or onReady clears the flag. Returns whether the camera is
     * still changing.
     */
    protected boolean prepareFrame() {
        // deleteTexture frees any older texture first and clears the flag, which is set again just
        // below.
        if (!paused && bitmap != null && !textureDirty) {
            deleteTexture();
            textureDirty = true;
            textureIds[0] = GlHelper.loadTexture(bitmap);
            Log.d(TAG, "New texture uploaded. : " + textureIds[0]);
        }

        // Tiles are uploaded only if the bitmap branch has not already set the flag this frame.
        if (!paused && tilesReady && !textureDirty) {
            Log.d(TAG, "Reload images");
            textureDirty = true;
            tiles.loadTextures(glContext);
        }

        glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

        // Set the camera position (View matrix)
        Matrix.setLookAtM(lookAtMatrix, 0, 0, 0, -zOffset, 0f, 0f, 0f, 0f,
                1.0f, 0.0f);

        return orientation.update(SystemClock.uptimeMillis());
    }

    /**
     * Fade timing restarts, so content fades in again after a resume.
     */
    @Override
    public void onResume() {
        fadeStartTime = 0;
        synchronized (listeners) {
            for (Controller listener : listeners) {
                listener.enable();
            }
        }
        paused = false;
        Log.d(TAG, "Renderer resumed.");
    }

    /**
     * paused is set first so that any draw loop still running stops early. deleteTexture also
     * clears textureDirty, so the bitmap is uploaded again after resume.
     */
    @Override
    public void onPause() {
        Log.d(TAG, "Renderer paused.");
        paused = true;
        deleteTexture();
        synchronized (listeners) {
            for (Controller listener : listeners) {
                listener.disable();
            }
        }
        tiles.releaseTextures();
    }

    /**
     * After recycling, bitmap is null, so drawTexture and prepareFrame skip the bitmap path.
     */
    @Override
    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * The flag is cleared even when no texture exists, so the next prepareFrame uploads whatever
     * source is set.
     */
    protected void deleteTexture() {
        textureDirty = false;
        if (textureIds[0] > 0) {
            glDeleteTextures(1, textureIds, 0);
            textureIds[0] = 0;
        }
    }

    /**
     * Order per frame: upload textures and advance the camera, build the view and projection,
     * draw, request another frame while the camera is still moving, then throttle.
     */
    @Override
    public void onDrawFrame(GL10 gl1) {
        boolean wasDirty = prepareFrame();
        CameraConfig cfg = orientation.getConfig();

        // Set the view matrix. This matrix can be said to represent the camera
        // position.
        // NOTE: In OpenGL 1, a ModelView matrix is used, which is a combination
        // of a
        // model and
        // view matrix. In OpenGL 2, we can keep track of these matrices
        // separately
        // if we
        // choose.
        Matrix.setIdentityM(viewMatrix, 0);
        // Identity × lookAt, so viewMatrix equals lookAtMatrix.
        Matrix.multiplyMM(viewMatrix, 0, viewMatrix, 0, lookAtMatrix, 0);

        // Create a new perspective projection matrix. The shorter side of the
        // surface gets the narrower extent, as per aspect ratio.
        float near = nearPlane;
        float far = farPlane;
        // Tangent of half the camera angle. Example: an angle of 90 gives tan 45° = 1, so top =
        // 0.1.
        float radians = (float) Math
                .tan(cfg.getDistance() * (0.5 * Math.PI / 180.0));
        float top = near * radians;
        // The longer side of the surface gets the full extent. Portrait 1080x1920: the vertical
        // half-height is 0.1 and the horizontal half-width is 0.1 × 0.5625. In landscape the two
        // are swapped, so the camera angle is the field of view across the longer side.
        if (surfaceWidth < surfaceHeight) {
            float ratio = (float) surfaceWidth / surfaceHeight;
            float right = top * ratio;
            Matrix.frustumM(projectionMatrix, 0, -right, right, -top, top, near,
                    far);
        } else {
            float ratio = (float) surfaceHeight / surfaceWidth;
            float bottom = top;
            top *= ratio;
            Matrix.frustumM(projectionMatrix, 0, -bottom, bottom, -top, top, near,
                    far);
        }

        drawScene();

        // Keeps frames coming while prepareFrame reported that the camera is still changing.
        if (!paused && wasDirty) {
            view.requestRender();
        }

        if (throttled) {
            limitFrameRate();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        Log.d(TAG, "onSurfaceChanged : " + width + "x" + height);
        surfaceWidth = width;
        surfaceHeight = height;
        // Set the OpenGL viewport to fill the entire surface.
        glViewport(0, 0, width, height);
    }

    /**
     * A new GL context means earlier GL objects are gone, so the programs are rebuilt and
     * textureDirty is cleared to force a re-upload; createProgram throws a RuntimeException if
     * compiling or linking fails.
     */
    @Override
    public void onSurfaceCreated(GL10 gl1, EGLConfig config) {
        Log.d(TAG, "onSurfaceCreated");
        glContext = new GlContext(gl1);

        glClearColor(0, 0, 0, 1);

        int colorPid = colorProgram.createProgram();
        glUseProgram(colorPid);

        int texturePid = textureProgram.createProgram();
        glUseProgram(texturePid);

        textureDirty = false;

        quadRenderer = new SphereMesh(72, 72, 1f, 1f, false, false, true);
    }
}
