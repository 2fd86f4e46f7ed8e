/*
 * Base for a cache of slots over a window [windowStart, windowEnd) holding an active range
 * [activeStart, activeEnd). Subclasses supply slot loading plus the cached object and version per
 * index; this class decides when a slot is still valid and drives whole-window loads and unloads
 * on resume, pause and destroy. The active flag is set before loadWindow and onResume run, so
 * subclass code they reach sees the window as active.
 */
package com.lge.gallery.rc.ui.album;

import android.util.Log;

import com.lge.gallery.data.core.MediaObject;

public abstract class KeepActiveRangeSlidingWindow {
    private static final String TAG = "KeepActiveRangeSlidingWindow";
    protected int activeEnd = 0;
    protected int activeStart = 0;
    protected boolean active;
    protected int windowEnd = 0;
    protected int windowStart = 0;

    protected abstract MediaObject getCachedObject(int index);

    protected abstract long getCachedVersion(int index);

    protected abstract MediaObject getObjectAt(int index);

    protected abstract void loadSlot(int index);

    protected abstract void onDestroy();

    protected abstract void onPause();

    protected abstract void onResume();

    protected abstract void unloadSlot(int index);

    /**
     * A slot is kept only if it caches the very same object (identity, not equals) at the same
     * data version and the subclass asks for no reload; a stale slot is unloaded here before the
     * caller reloads it. A null object returns false without unloading.
     */
    private boolean isSlotValid(MediaObject info, int index) {
        if (info != null) {
            MediaObject cachedObject = getCachedObject(index);
            if (cachedObject == null || info != cachedObject || info.getDataVersion() != getCachedVersion(index) || needsReload(index)) {
                unloadSlot(index);
            } else {
                return true;
            }
        }
        return false;
    }

    public final void resume() {
        this.active = true;
        loadWindow();
        onResume();
    }

    /**
     * Frees window slots before activeStart and from activeEnd + 1 onward; the active slots stay
     * loaded.
     */
    public final void pause() {
        this.active = false;
        for (int i = this.windowStart; i < this.activeStart; i++) {
            unloadSlot(i);
        }
        for (int i = this.activeEnd + 1; i < this.windowEnd; i++) {
            unloadSlot(i);
        }
        onPause();
    }

    public final void destroy() {
        this.active = false;
        unloadWindow();
        onDestroy();
    }

    public final void loadWindow() {
        for (int i = this.windowStart; i < this.windowEnd; i++) {
            refreshSlot(i);
        }
    }

    public final void unloadWindow() {
        for (int i = this.windowStart; i < this.windowEnd; i++) {
            unloadSlot(i);
        }
    }

    protected boolean needsReload(int index) {
        return false;
    }

    /**
     * getObjectAt may throw IllegalArgumentException for an index it cannot serve; that slot is
     * emptied instead of the error propagating.
     */
    protected final void refreshSlot(int slotIndex) {
        MediaObject info;
        try {
            info = getObjectAt(slotIndex);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Invalid Access.");
            unloadSlot(slotIndex);
            return;
        }
        if (!isSlotValid(info, slotIndex)) {
            loadSlot(slotIndex);
        }
    }
}
