/*
 * A task that DrumZoomBar.notifyValueChanged posts with a step value. When it runs, it announces
 * the value for accessibility in mode 0 and passes it to zoomListener.
 */
package com.lge.camera.components;

class DrumZoomUpdater implements Runnable {
    final DrumZoomBar zoomBar;
    final int value;

    DrumZoomUpdater(DrumZoomBar zoomBar, int value) {
        this.zoomBar = zoomBar;
        this.value = value;
    }

    @Override
    public void run() {
        if (this.zoomBar.mode == 0) {
            this.zoomBar.setContentDescription("" + this.value);
            // 16384 is AccessibilityEvent.TYPE_ANNOUNCEMENT
            this.zoomBar.sendAccessibilityEvent(16384);
        }
        // The listener is read at run time, so a listener cleared since posting is skipped.
        if (this.zoomBar.zoomListener != null) {
            this.zoomBar.zoomListener.onValueChanged(this.value);
        }
    }
}
