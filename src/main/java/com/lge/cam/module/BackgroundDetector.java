/*
 * Tracks whether the app has a resumed activity through Application lifecycle callbacks and tells
 * listeners on each switch between foreground and background. A pause posts a
 * BackgroundCheckRunnable BACKGROUND_DELAY_MS later, and a resume removes it, so moving from one
 * activity to the next (pause, then resume) reports nothing. The single instance is created on
 * first use and registered with the Application once. The foreground, paused and listeners fields
 * are package-visible because the runnable reads and writes them.
 */
package com.lge.cam.module;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.lge.cam.fota.AppLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackgroundDetector implements Application.ActivityLifecycleCallbacks {

    static final String TAG = BackgroundDetector.class.getName();
    private static BackgroundDetector instance;
    private static final long BACKGROUND_DELAY_MS = 500;

    /**
     * Starting as not foreground makes the first resume report onForeground.
     */
    boolean foreground = false;
    boolean paused = true;

    /**
     * Copy-on-write lets listeners be added or removed while a notification loop iterates.
     */
    List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    /**
     * The no-argument Handler binds to the looper of the thread that creates the detector, so the
     * delayed check runs on that thread.
     */
    private Handler handler = new Handler();

    private Runnable pendingCheck;

    /**
     * Later calls return the existing instance and ignore their argument, so the callbacks are
     * registered at most once.
     */
    public static BackgroundDetector initialize(Application application) {
        if (instance == null) {
            instance = new BackgroundDetector();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * Throws IllegalStateException only when no instance exists yet and the context's application
     * context is not an Application.
     */
    public static BackgroundDetector getInstance(Context ctx) {
        if (instance == null) {
            Context appContext = ctx.getApplicationContext();
            if (appContext instanceof Application) {
                initialize((Application) appContext);
            } else {
                throw new IllegalStateException("BackgroundDetector is not inited.");
            }
        }
        return instance;
    }

    public static BackgroundDetector getInstance(Application application) {
        if (instance == null) {
            initialize(application);
        }
        return instance;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Ignored.
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Ignored.
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Ignored.
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Ignored.
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Ignored.
    }

    /**
     * Each pause restarts the 500 ms wait: pauses at 0 ms and 300 ms leave a single check, which
     * runs at 800 ms.
     */
    @Override
    public void onActivityPaused(Activity ignored) {
        paused = true;

        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }

        handler.postDelayed(pendingCheck = new BackgroundCheckRunnable(this), BACKGROUND_DELAY_MS);
    }

    @Override
    public void onActivityResumed(Activity ignored) {
        paused = false;
        // Captured before foreground is set, so listeners hear onForeground only on a switch from
        // background, not on every resume.
        boolean wasBackground = !foreground;
        foreground = true;

        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }

        if (wasBackground) {
            for (Listener listener : listeners) {
                try {
                    listener.onForeground();
                } catch (Exception exc) {
                    AppLogger.error(TAG, "Listener threw exception!");
                }
            }
        }
    }

    /**
     * A listener added twice is called twice, and removeListener drops one occurrence.
     */
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public interface Listener {
        void onForeground();

        void onBackground();
    }
}
