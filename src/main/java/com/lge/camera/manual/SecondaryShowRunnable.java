/*
 * Shows the secondary notice animated on the UI thread, and does nothing if the slot was emptied
 * first.
 */
package com.lge.camera.manual;

class SecondaryShowRunnable implements Runnable {
    final NoticeController owner;

    SecondaryShowRunnable(NoticeController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.secondary != null) {
            owner.secondary.showAnimated();
        }
    }
}
