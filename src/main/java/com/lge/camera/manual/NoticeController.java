/*
 * Keeps two text notice slots, primary and secondary, shows them through NoticeView and hides them
 * later with runnables posted on its Handler. Primary notices flow from postNotice to
 * DelayedShowRunnable on the UI thread, then to toggleActive and showPrimary, and end with a
 * posted hide. The active flag is cleared by toggleActive and restored by EnableRunnable, and it
 * decides whether a new notice replaces the old one and schedules its own hide.
 */
package com.lge.camera.manual;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import com.lge.camera.components.NoticeView;
import com.lge.camera.util.CameraLog;

public class NoticeController extends BaseManualControl {
    /**
     * Used by showShortNotice and as the delay for the scheduled secondary hide.
     */
    private static final long TOAST_DISPLAY_MS = 2000;
    private static final long NOTICE_DISPLAY_MS = 5000;

    /**
     * Null means empty. dismissAll hides the views but keeps these set, so hasPrimary can stay
     * true while nothing shows.
     */
    NoticeView primary = null;
    NoticeView secondary = null;
    /**
     * Last angle the notices were built for; onConfigurationChanged rebuilds only when it differs.
     */
    private int orientation = 0;
    final Handler handler = new Handler();
    boolean active = true;

    private final Runnable enableRunnable = new EnableRunnable(this);
    final Runnable hidePrimaryRunnable = new PrimaryHideRunnable(this);
    private final Runnable hideSecondaryRunnable = new HideRunnable(this);

    public NoticeController(PreviewModuleView previewView) {
        super(previewView);
    }

    /**
     * Restarts the primary hide and the re-enable at the same delay. If postDelayed fails, as when
     * the looper is exiting, each step runs at once instead: an animated hide, or active restored
     * to true.
     */
    private void rescheduleHide(long delay) {
        handler.removeCallbacks(hidePrimaryRunnable);
        if (!handler.postDelayed(hidePrimaryRunnable, delay)) {
            updateNotice(primary, true);
        }
        handler.removeCallbacks(enableRunnable);
        if (!handler.postDelayed(enableRunnable, delay)) {
            active = true;
        }
    }

    /**
     * The old primary is hidden first only while active. If create returns null, nothing is shown,
     * and the orientation update and the announcement are skipped.
     */
    private synchronized void showPrimary(String text, boolean animate, int orientation) {
        if (hasPrimary() && active) {
            handler.removeCallbacks(hidePrimaryRunnable);
            hidePrimary();
        }

        primary = NoticeView.create(controller.getActivity(), text, orientation);
        if (primary != null) {
            if (animate) {
                primary.showAnimated();
            } else {
                primary.show();
            }
            this.orientation = orientation;
            announceForAccessibility();
        }
    }

    /**
     * Returns true when the caller should skip showing. Active and enable: nothing changes. Active
     * and not enable: it goes inactive, hides the primary without animation and restarts both
     * timers. Inactive and enable: it cancels the re-enable and becomes active. Inactive and not
     * enable: it restarts the timers and returns true.
     */
    synchronized boolean toggleActive(boolean enable, long delay) {
        boolean requestRegistered;
        if (active) {
            if (enable) {
                requestRegistered = false;
            } else {
                active = false;
                handler.removeCallbacks(hidePrimaryRunnable);
                updateNotice(primary, false);
                rescheduleHide(delay);
                requestRegistered = false;
            }
        } else {
            if (enable) {
                handler.removeCallbacks(enableRunnable);
                active = true;
                requestRegistered = false;
            } else {
                rescheduleHide(delay);
                requestRegistered = true;
            }
        }
        return requestRegistered;
    }

    final void showPrimaryNotice(String text) {
        showPrimaryNotice(text, false);
    }

    private void showPrimaryNotice(String text, boolean animate) {
        showPrimary(text, animate, getOrientationDegree());
    }

    /**
     * Announces the primary's text only when accessibility and touch exploration are both enabled.
     */
    private void announceForAccessibility() {
        AccessibilityManager manager = (AccessibilityManager) controller.getAppContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (!manager.isEnabled() || !manager.isTouchExplorationEnabled()) {
            return;
        }

        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.getText().add(primary.getText());
        manager.sendAccessibilityEvent(event);
    }

    /**
     * Rebuilds only the filled slots at the new angle; the cached angle updates even when both
     * slots are empty.
     */
    public void updateOrientation(int degrees) {
        if (primary != null) {
            primary = NoticeView.create(controller.getActivity(), degrees);
        }
        if (secondary != null) {
            secondary = NoticeView.create(controller.getActivity(), degrees, 1);
        }
        orientation = degrees;
    }

    @Override
    public void onOrientationChanged(int degrees, boolean fromManualControls) {
        dismissAll();
        updateOrientation(degrees);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int degrees = getOrientationDegree();
        if (orientation != degrees) {
            dismissAll();
            updateOrientation(degrees);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Accepts null; it hides the view but never clears a slot, which callers do themselves.
     */
    public synchronized void updateNotice(NoticeView view, boolean animate) {
        if (view != null) {
            if (animate) {
                view.hideAnimated();
            } else {
                view.hide();
            }
        }
    }

    public void showNotice(String message) {
        showShortNotice(message, true);
    }

    public void showNoticeFor(String message, long duration) {
        postNotice(message, duration, true);
    }

    /**
     * delayMs is how long the notice stays up and how long re-enabling waits, not a wait before
     * showing; showImmediately reaches toggleActive as its enable flag.
     */
    public void postNotice(String message, long delayMs, boolean showImmediately) {
        controller.getActivity().runOnUiThread(
                new DelayedShowRunnable(this, showImmediately, delayMs, message));
    }

    public void showShortNotice(String message, boolean showImmediately) {
        postNotice(message, TOAST_DISPLAY_MS, showImmediately);
    }

    /**
     * A present secondary is dropped at once without animation. With showImmediately the new view
     * is shown animated on the UI thread, otherwise plainly right here; if the hide cannot be
     * posted, it starts immediately.
     */
    public synchronized void showSecondaryNotice(String message, boolean showImmediately, boolean scheduleHide) {
        if (hasSecondary()) {
            handler.removeCallbacks(hideSecondaryRunnable);
            hideSecondaryNotice(false);
        }

        int degrees = getOrientationDegree();
        secondary = NoticeView.create(controller.getActivity(), message, degrees, 1);
        if (secondary != null) {
            if (showImmediately) {
                controller.getActivity().runOnUiThread(new SecondaryShowRunnable(this));
            } else {
                secondary.show();
            }
            orientation = degrees;
        }
        if (scheduleHide && !handler.postDelayed(hideSecondaryRunnable, TOAST_DISPLAY_MS)) {
            hideSecondaryNotice(true);
        }
    }

    /**
     * Animated hides clear the slot later, on the UI thread, in SecondaryHideRunnable.
     */
    public synchronized void hideSecondaryNotice(boolean animate) {
        if (secondary != null) {
            if (animate) {
                controller.getActivity().runOnUiThread(new SecondaryHideRunnable(this));
            } else {
                secondary.hide();
                secondary = null;
            }
        }
    }

    public void showLongNotice(String message) {
        showLongNotice(message, true);
    }

    public void showLongNotice(String message, boolean showImmediately) {
        postNotice(message, NOTICE_DISPLAY_MS, showImmediately);
    }

    @Override
    public void onPause() {
        CameraLog.debug("OscCameraApp", "onPause");
        if (primary != null) {
            handler.removeCallbacks(hidePrimaryRunnable);
            primary.hide();
            primary = null;
        }
        if (secondary != null) {
            handler.removeCallbacks(hideSecondaryRunnable);
            secondary.hide();
            secondary = null;
        }
    }

    public void hidePrimary() {
        updateNotice(primary, false);
        primary = null;
    }

    public synchronized void removeAll() {
        updateNotice(primary, true);
        updateNotice(secondary, true);
        primary = null;
        secondary = null;
    }

    /**
     * Keeps the references; onOrientationChanged depends on this, since updateOrientation rebuilds
     * only filled slots.
     */
    public void dismissAll() {
        if (primary != null) {
            primary.hide();
        }
        if (secondary != null) {
            secondary.hide();
        }
    }

    public boolean hasPrimary() {
        return primary != null;
    }

    public boolean hasSecondary() {
        return secondary != null;
    }

    // ---- the notices as the modules ask for them

    public void showToast(String message) {
        showNotice(message);
    }

    public void show(String message) {
        showNotice(message);
    }

    public void hide() {
        hidePrimary();
    }

    public void hideAll() {
        dismissAll();
    }

    public boolean isShowing() {
        // True while the primary slot is set, even after hideAll.
        return hasPrimary();
    }
}

