package com.lge.gallery.vr.app;

import android.app.Activity;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.vr.viewer.control.ControllerManager;
import com.lge.gallery.vr.viewer.control.VrCamera;
import com.lge.gallery.vr.viewer.panorama.PanoramaLoadCallback;
import com.lge.gallery.vr.viewer.panorama.PanoramaViewHelper;
import com.lge.gallery.vr.viewer.renderer.PanoramaRenderer;
import com.lge.gallery.vr.viewer.view.GestureHostView;

/**
 * The 360 photo viewer. Opened with ACTION_VIEW on a picture's URI (MediaViewHelper's VRIMAGE),
 * it loads the picture into a PanoramaRenderer on a GestureHostView: drag turns the view, pinch
 * zooms, double tap snaps the zoom, and the gyroscope follows the phone's turns.
 */
public class SphericalViewer extends Activity implements PanoramaLoadCallback {
    private static final String TAG = "SphericalViewer";

    /** The radius of the sphere that the renderer maps the picture on. */
    private static final float SPHERE_RADIUS = 1f;

    private GestureHostView view;
    private ControllerManager controllers;
    private PanoramaRenderer renderer;
    private MediaItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new GestureHostView(this);
        controllers = new ControllerManager(new VrCamera(SPHERE_RADIUS));
        controllers.createTouchController(view);
        controllers.createDefaultGyroController(view);
        renderer = new PanoramaRenderer(view, controllers);
        view.setEGLContextClientVersion(2);
        view.setRenderer(renderer);
        // The renderer and the controllers ask for each frame while the view moves.
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        setContentView(view);

        Uri uri = getIntent().getData();
        if (uri != null) {
            item = PanoramaViewHelper.loadPanorama((AppServices) getApplication(), uri, renderer,
                    PanoramaViewHelper.NO_LIMIT, this);
        }
        if (item == null) {
            Log.w(TAG, "Cannot show " + uri);
            finish();
        }
    }

    @Override
    public void onLoadFinished(boolean isVrMediaItem, boolean loadedSuccessfully) {
        Log.d(TAG, "Loaded : 360 = " + isVrMediaItem + ", shown = " + loadedSuccessfully);
        if (!loadedSuccessfully) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.onResume();
        renderer.onResume();
    }

    @Override
    protected void onPause() {
        renderer.onPause();
        view.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        renderer.release();
        super.onDestroy();
    }
}
