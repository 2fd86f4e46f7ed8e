package com.lge.gallery.vr.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.resources.Strings;
import com.lge.gallery.vr.viewer.control.ControllerManager;
import com.lge.gallery.vr.viewer.control.VrCamera;
import com.lge.gallery.vr.viewer.panorama.PanoramaLoadCallback;
import com.lge.gallery.vr.viewer.panorama.PanoramaViewHelper;
import com.lge.gallery.vr.viewer.renderer.PanoramaRenderer;
import com.lge.gallery.vr.viewer.view.GestureHostView;

/**
 * The 360 photo viewer: shows the picture that the intent's data names on the inside of a
 * sphere; a drag turns the view, a pinch zooms, and the gyroscope follows the phone.
 */
public class SphericalViewer extends Activity implements PanoramaLoadCallback {
    private static final String TAG = "SphericalViewer";
    /** Radius of the sphere the picture is drawn on. */
    private static final float SPHERE_RADIUS = 1f;

    private GestureHostView view;
    private PanoramaRenderer renderer;
    private ControllerManager controllers;
    private MediaItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new GestureHostView(this);
        view.setEGLContextClientVersion(2);
        controllers = new ControllerManager(new VrCamera(SPHERE_RADIUS));
        controllers.createTouchController(view);
        controllers.createDefaultGyroController(view);
        renderer = new PanoramaRenderer(view, controllers, true);
        view.setRenderer(renderer);
        setContentView(view);

        Uri uri = getIntent().getData();
        item = uri == null ? null : PanoramaViewHelper.loadPanorama((AppServices) getApplication(),
                uri, renderer, PanoramaViewHelper.NO_LIMIT, this);
        if (item == null) {
            Log.w(TAG, "cannot show " + uri);
            Toast.makeText(this, Strings.no_such_item, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onLoadFinished(boolean isVrMediaItem, boolean loadedSuccessfully) {
        Log.d(TAG, "loaded: 360 = " + isVrMediaItem + ", ok = " + loadedSuccessfully);
        view.requestRender();
    }

    /** The camera that the drags, pinches and the gyroscope move. */
    public VrCamera getCamera() {
        return controllers.getCamera();
    }

    public GestureHostView getView() {
        return view;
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
