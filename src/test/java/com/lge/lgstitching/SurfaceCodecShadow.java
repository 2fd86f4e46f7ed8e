/*
 * Shadows MediaCodec and EGL14 so that encoder frames are driven by eglSwapBuffers calls. Two
 * static maps are shared between the codec shadow and the static Egl shadow. INPUTS links each
 * encoder input surface to its codec, and WINDOWS links each EGL window surface to the Surface it
 * was made from. A swap feeds an encoder only if the encoder's createInputSurface ran first and
 * its Surface was then passed to eglCreateWindowSurface. Each codec counts its own frames to set
 * presentation times.
 */
package com.lge.lgstitching;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEGL14;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSurface;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Test shadow of the device's surface path, which Robolectric's MediaCodec lacks: a decoder that
 * renders a buffer to its surface signals that surface's SurfaceTexture (on the calling thread),
 * an encoder has an input surface, and each eglSwapBuffers on a window surface made from it
 * queues one frame into that encoder; signalEndOfInputStream queues the end-of-stream buffer.
 */
@Implements(MediaCodec.class)
public class SurfaceCodecShadow extends ShadowMediaCodec {

    /**
     * Static, because the Egl shadow's static methods must reach the codec behind a Surface.
     */
    private static final Map<Surface, SurfaceCodecShadow> INPUTS = new ConcurrentHashMap<>();
    private static final Map<EGLSurface, Surface> WINDOWS = new ConcurrentHashMap<>();

    /**
     * The surface given at configure time; when it is null, rendering adds nothing to the base
     * behaviour.
     */
    private Surface mOutput;
    /**
     * The number of frames queued so far; frame n is stamped at n × 33,333 µs, about one thirtieth
     * of a second apart.
     */
    private int mFrames;

    /**
     * Both configure signatures are shadowed, so the surface is captured whichever one MediaCodec
     * calls.
     */
    @Implementation
    protected void native_configure(String[] keys, Object[] values, Surface surface, MediaCrypto crypto,
            Object descramblerBinder, int flags) {
        mOutput = surface;
        super.native_configure(keys, values, surface, crypto, descramblerBinder, flags);
    }

    @Implementation
    protected void native_configure(String[] keys, Object[] values, Surface surface, MediaCrypto crypto,
            android.os.IBinder descramblerBinder, int flags) {
        mOutput = surface;
        super.native_configure(keys, values, surface, crypto, descramblerBinder, flags);
    }

    @Implementation
    protected void releaseOutputBuffer(int index, boolean render) {
        // The buffer is released by the base shadow first, and only then is the texture signalled.
        super.releaseOutputBuffer(index, render);
        if (render && mOutput != null) {
            SurfaceTexture texture = ((ShadowSurface) Shadow.extract(mOutput)).getSurfaceTexture();
            try {
                // Reads the SurfaceTexture's private handler and calls handleMessage directly, so
                // the frame-available work runs synchronously on this thread instead of being
                // posted.
                Field field = SurfaceTexture.class.getDeclaredField("mOnFrameAvailableHandler");
                field.setAccessible(true);
                Handler handler = (Handler) field.get(texture);
                // A null handler means no frame-available listener is set, so nothing runs.
                if (handler != null) {
                    handler.handleMessage(Message.obtain());
                }
            } catch (ReflectiveOperationException e) {
                // A reflection failure is turned into an unchecked exception that fails the test.
                throw new IllegalStateException(e);
            }
        }
    }

    @Implementation
    protected Surface createInputSurface() {
        Surface surface = new Surface(new SurfaceTexture(0));
        INPUTS.put(surface, this);
        return surface;
    }

    @Implementation
    protected void signalEndOfInputStream() {
        // The end-of-stream buffer is empty and stamped one slot after the last frame: after three
        // frames it is 99,999 µs.
        int index = native_dequeueInputBuffer(-1);
        native_queueInputBuffer(index, 0, 0, mFrames * 33333L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }

    private void queueFrame() {
        int index = native_dequeueInputBuffer(-1);
        // Each frame is a 4-byte int holding its own index, queued at offset 0; frame 2, for
        // example, goes out at 66,666 µs.
        ByteBuffer buffer = getBuffer(true, index);
        buffer.clear();
        buffer.putInt(mFrames);
        native_queueInputBuffer(index, 0, 4, mFrames * 33333L, 0);
        mFrames++;
    }

    /** EGL half: window surfaces remember their Surface, and a swap feeds its encoder. */
    @Implements(android.opengl.EGL14.class)
    public static class Egl extends ShadowEGL14 {
        @Implementation
        protected static EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window,
                int[] attribs, int offset) {
            // Robolectric creates the surface first; only windows that are Surfaces are recorded,
            // so swaps on any other window kind feed nothing.
            EGLSurface surface = ShadowEGL14.eglCreateWindowSurface(display, config, window, attribs, offset);
            if (window instanceof Surface) {
                WINDOWS.put(surface, (Surface) window);
            }
            return surface;
        }

        @Implementation
        protected static boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
            Surface window = WINDOWS.get(surface);
            // If either lookup misses, because the window is not a Surface or the Surface is not
            // an encoder input, only the base swap runs.
            SurfaceCodecShadow codec = window == null ? null : INPUTS.get(window);
            if (codec != null) {
                codec.queueFrame();
            }
            return ShadowEGL14.eglSwapBuffers(display, surface);
        }
    }
}
