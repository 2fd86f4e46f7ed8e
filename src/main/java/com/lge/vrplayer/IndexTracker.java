/*
 * Remembers the current index and the one before it; both start at NO_INDEX, and each set shifts
 * current into previous.
 */
package com.lge.vrplayer;

class IndexTracker {
    public final static int NO_INDEX = -1;

    private int currentIndex;
    private int previousIndex;

    final MediaView3D view;

    public IndexTracker(MediaView3D view) {
        this.view = view;
        currentIndex = NO_INDEX;
        previousIndex = NO_INDEX;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Example: starting from -1, setting 3 and then 5 leaves previous at 3 and current at 5.
     */
    public void setCurrentIndex(int index) {
        previousIndex = currentIndex;
        currentIndex = index;
    }

    public int getPreviousIndex() {
        return previousIndex;
    }
}
