/*
 * Runs on the UI thread for hideSecondaryNotice; it checks for null because the slot may already
 * be empty by then.
 */
package com.lge.camera.manual;

class SecondaryHideRunnable implements Runnable {
    final NoticeController owner;

    SecondaryHideRunnable(NoticeController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.secondary != null) {
            owner.secondary.hideAnimated();
            owner.secondary = null;
        }
    }
}
