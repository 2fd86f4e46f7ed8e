/*
 * Default module behaviour. It keeps the host and an optional PanelListener, and gives each
 * lifecycle, lock, zoom and drum callback an empty body or a fixed answer, so subclasses override
 * only what they need. Its one piece of real logic forwards a posted UiTask's removal to the host.
 */
package com.lge.camera.manual;

import android.content.res.Configuration;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;
import com.lge.camera.params.CameraParameters;

public class ModuleBase implements UiTaskHost {
    /**
     * Returned by isActive. Nothing in this class sets it, so subclasses manage it.
     */
    protected boolean active = false;
    protected CameraModuleHost host;
    /**
     * Public and may stay null; ManualPanel2.cancelTimers checks it before calling onShow.
     */
    public PanelListener listener = null;

    public ModuleBase(CameraModuleHost host) {
        this.host = host;
    }

    public void saveSettings() {
    }

    public boolean isActive() {
        return active;
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public boolean isTouchLocked() {
        return false;
    }

    public void onShown() {
    }

    public void onHidden() {
    }

    public boolean hasPendingWork() {
        return false;
    }

    public boolean isGestureBlocked() {
        return false;
    }

    public void onConfigChanged(Configuration newConfig) {
    }

    public void setListener(PanelListener listener) {
        this.listener = listener;
    }

    public void onSettingChanged(String key, String value) {
    }

    public void onKeyStateChanged(boolean state, int keyCode) {
    }

    public void onPreviewZoom(float zoomLevel, float previewZoom, float maxZoom, float minZoom, float exactZoom, int progress) {
    }

    public void setInteractionEnabled(boolean enabled) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void updateControlViews(int mask, boolean visible, boolean editAvailable, boolean animate) {
    }

    public void collapseControlViews(int mask, boolean hide, boolean editAvailable, boolean animate) {
    }

    public void setControlViewsVisible(boolean visible, int mask) {
    }

    public boolean isControlActive(int mask) {
        return false;
    }

    public void setPanelState(boolean visible, boolean animated) {
    }

    public void setFocusState(int minX, boolean visible) {
    }

    public void onDrumStateChanged(int type, boolean pressed, boolean slideUp, boolean slideDown) {
    }

    public void onModeChanged(int lastModuleIndex) {
    }

    public void updateModeState(int lastAppMode, boolean isAppInCaptureState) {
    }

    public void updateDrumState(int drumState, boolean isDrumStateOn, boolean measuredModeType, boolean reset) {
    }

    public String getSummary() {
        return null;
    }

    public boolean isOverlayShown() {
        return false;
    }

    public void setOrientation(int orientation) {
    }

    public void release() {
    }

    /**
     * Reports every flag as off by default. Until this is overridden, ManualPanel2 refreshes no
     * drums and adds no extra EV mark.
     */
    public boolean isFlagOn(int flag) {
        return false;
    }

    public void applyParameters(CameraParameters params) {
    }

    /**
     * Supports no option by default, so tryManualMode skips refreshDrums.
     */
    public boolean isOptionSupported(int option) {
        return false;
    }

    public void setFocusLocked(boolean locked) {
    }

    public void setShutterLocked(boolean locked) {
    }

    public void setIsoLocked(boolean locked) {
    }

    public void setWbLocked(boolean locked) {
    }

    public void setEvLocked(boolean locked) {
    }

    public void setMenuLocked(boolean locked) {
    }

    public void setCaptureLocked(boolean locked) {
    }

    public void onZoomLevel(int progress) {
    }

    public void onFocusAreaChanged(int position) {
    }

    public void onResumeOverlay() {
    }

    public boolean isEnabledByDefault() {
        return true;
    }

    public void onPanelClosed() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    @Override
    public void OnRemoveRunnable(UiTask runnable) {
        if (host != null) {
            host.removePostRunnable(runnable);
        }

    }
}
