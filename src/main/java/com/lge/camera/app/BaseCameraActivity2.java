/*
 * Keeps a list of every Runnable posted through postOnUiThread, so that removePostAllRunnables can
 * cancel them all when the activity is destroyed; OnRemoveRunnable drops a single UiTask from that
 * list. onCreate makes the window full screen and watches system UI visibility. setContentView
 * hooks layout and touch-mode listeners onto the camera_base view. onResume keeps posting the
 * start-up checks until startupChecksDone is set. Call-state changes arrive through
 * handleCallStateChanged and are handed to the subclass's doPhoneStateListenerAction.
 */
package com.lge.camera.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lge.camera.res.ViewIds;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

import java.util.ArrayList;

/**
 * The window side of the viewfinder activity: full screen and navigation bar, the UI-thread task
 * queue (postOnUiThread, runOnUiThread, removePostRunnable), touch mode and the phone's call state.
 */
public abstract class BaseCameraActivity2 extends Activity implements UiTaskHost {
    /** While set, the navigation bar keeps its state whatever the system reports. */
    protected boolean naviBarLocked = false;
    /** While set, a shown navigation bar is not hidden again. */
    protected boolean naviBarFixed = false;
    /**
     * This class never sets it; while it is false every onResume posts another StartupChecksTask,
     * and focus gains post ActivityFullscreenTask only once it is true.
     */
    protected boolean startupChecksDone = false;

    protected final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<Runnable> postedTasks = new ArrayList<>();
    /** Registered once the viewfinder has resumed (ResumeCheckRunnable), dropped on destroy. */
    protected PhoneStateListener phoneStateListener = new PhoneCallStateListener(this);
    private final HideNaviBarTask hideNaviBarTask = new HideNaviBarTask(this, this);

    public Activity getActivity() {
        return this;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public Handler getHandler() {
        return uiHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, which the subclass does after
        // this onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View base = findViewById(ViewIds.camera_base);
        // Both listeners are added only for a layout that has camera_base.
        if (base != null) {
            base.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutRemover(this));
            base.getViewTreeObserver().addOnTouchModeChangeListener(new TouchModeListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!startupChecksDone) {
            postOnUiThread(new StartupChecksTask(this, this));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && startupChecksDone) {
            postOnUiThread(new ActivityFullscreenTask(this, this));
        }
    }

    @Override
    protected void onDestroy() {
        // Queued tasks are cancelled first so none runs on the destroyed activity; LISTEN_NONE
        // then unregisters the call-state listener.
        removePostAllRunnables();
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    /**
     * Shows or hides the navigation bar; a shown bar hides itself again after delay ms (0 keeps it).
     */
    public void setNaviBarVisibility(boolean visible, long delay) {
        View decor = getWindow().getDecorView();
        // A pending auto-hide is cancelled first, so each call restarts the timer: showing with
        // 3000 after an earlier 5000 hides the bar 3 s after this call.
        removePostRunnable(hideNaviBarTask);
        if (visible) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (delay > 0 && !naviBarFixed) {
                postOnUiThread(hideNaviBarTask, delay);
            }
        } else {
            // IMMERSIVE_STICKY lets a swipe reveal the bars briefly, after which they hide again
            // by themselves.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void handleCallStateChanged(int state) {
        doPhoneStateListenerAction(state);
    }

    public void handleTouchModeChanged(boolean isInTouchMode) {
    }

    protected abstract void doPhoneStateListenerAction(int state);

    public void postOnUiThread(Object task) {
        postOnUiThread(task, 0L);
    }

    public void postOnUiThread(Object task, long delay) {
        // a closed viewfinder's late tasks (a camera callback after onDestroy) are not posted
        if (task instanceof Runnable && !isDestroyed()) {
            Runnable r = (Runnable) task;
            synchronized (postedTasks) {
                // The task is listed before posting so removePostAllRunnables can cancel it; a
                // task that has already run stays listed until one of the remove methods or
                // destroy drops it.
                postedTasks.add(r);
            }
            // A negative delay is clamped to 0, so the task runs at once.
            uiHandler.postDelayed(r, Math.max(0L, delay));
        }
    }

    public void runOnUiThread(Object task) {
        if (task instanceof Runnable) {
            // A Runnable goes to Activity.runOnUiThread and is not listed in postedTasks; other
            // objects are ignored.
            runOnUiThread((Runnable) task);
        }
    }

    public void removePostRunnable(Object task) {
        if (task instanceof Runnable) {
            // removeCallbacks cancels every pending post of this instance, while the list drops
            // only one entry, so a task posted twice stays listed once.
            uiHandler.removeCallbacks((Runnable) task);
            synchronized (postedTasks) {
                postedTasks.remove(task);
            }
        }
    }

    public void removePostAllRunnables() {
        synchronized (postedTasks) {
            for (Runnable r : postedTasks) {
                uiHandler.removeCallbacks(r);
            }
            postedTasks.clear();
        }
    }

    @Override
    public void OnRemoveRunnable(UiTask task) {
        synchronized (postedTasks) {
            postedTasks.remove(task);
        }
    }
}
