package com.lge.camera.manual;

import android.os.Handler;
import android.os.Looper;

import com.lge.camera.app.CameraHost;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraStateFlag;

import java.util.Timer;

/**
 * The self-timer: counts down once a second (CountdownTask), shows the seconds left, and at zero
 * has the module take the shot of its type (0 picture, else recording). TimerHandler takes the
 * init (0), start (1, count in arg1) and stop (2) messages.
 */
public class CountdownTimer extends BaseManualControl {
    /** Told of each second of the countdown. */
    public interface TickListener {
        void onTick(int total, int remaining);
    }

    int remaining = 0;
    int initialCount = 0;
    Timer scheduler = null;
    TickListener listener;
    private int shotType = 0;
    private final TimerHandler handler = new TimerHandler(this);
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public CountdownTimer(PreviewModuleView moduleView) {
        super(moduleView);
        this.listener = new TickListener() {
            @Override
            public void onTick(int total, final int left) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (controller != null && controller.getActivity() != null && !controller.getActivity().isFinishing()) {
                            android.widget.Toast.makeText(controller.getAppContext(), String.valueOf(left),
                                    android.widget.Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        };
    }

    public void init() {
        stop();
        remaining = 0;
        initialCount = 0;
    }

    /** Counts down from count seconds; 0 shoots at once. */
    public synchronized void start(int count) {
        stopScheduler();
        initialCount = count;
        remaining = count;
        CameraStateFlag.setTimerActive(true);
        if (count <= 0) {
            dispatch(1, 0);
            return;
        }
        scheduler = new Timer("countdown");
        scheduler.schedule(new CountdownTask(this), 0L, 1000L);
    }

    public synchronized void stop() {
        stopScheduler();
        CameraStateFlag.setTimerActive(false);
    }

    private void stopScheduler() {
        if (scheduler != null) {
            scheduler.cancel();
            scheduler.purge();
            scheduler = null;
        }
    }

    public boolean isRunning() {
        return scheduler != null;
    }

    public boolean isTimerRunning() {
        return isRunning();
    }

    /**
     * Starts the countdown of a timed shot of the given type (0 picture, else recording); 0 seconds
     * (the module's default timer shot) counts the seconds of the self-timer setting.
     */
    public void startTimer(int seconds, int type) {
        shotType = type;
        if (seconds <= 0 && controller != null && controller.getActivity() instanceof CameraHost) {
            String setting = ((CameraHost) controller.getActivity()).getCurSettingValue("key_camera_timer");
            seconds = setting != null && setting.matches("\\d+") ? Integer.parseInt(setting) : 0;
        }
        handler.obtainMessage(1, seconds, 0).sendToTarget();
    }

    public void stopTimer() {
        handler.obtainMessage(2, 0, 0).sendToTarget();
    }

    /** Called each second with the count left; at 0 the module takes the shot on the UI thread. */
    void dispatch(int what, int count) {
        CameraLog.debug("OscCameraApp", "timer dispatch " + what + " : " + count);
        if (what == 1 && count <= 0) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (controller != null && CameraStateFlag.isTimerActive()) {
                        controller.takePictureForSelfTimer(shotType);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        stop();
    }

    @Override
    public void onDestroy() {
        stop();
    }
}
