package com.lge.gallery.util;

/**
 * Collects field updates from a new database row or camera entry: each update returns the new
 * value and notes whether it differs from the old one.
 */
public class ChangeTracker {
    private boolean mChanged;

    public int update(int original, int update) {
        if (original != update) {
            mChanged = true;
        }
        return update;
    }

    public long update(long original, long update) {
        if (original != update) {
            mChanged = true;
        }
        return update;
    }

    public double update(double original, double update) {
        if (original != update) {
            mChanged = true;
        }
        return update;
    }

    public <T> T update(T original, T update) {
        if (original == null ? update != null : !original.equals(update)) {
            mChanged = true;
        }
        return update;
    }

    public boolean hasChanged() {
        return mChanged;
    }

    public boolean isChanged() {
        return mChanged;
    }
}
