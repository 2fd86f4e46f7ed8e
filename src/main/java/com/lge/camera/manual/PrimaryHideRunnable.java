/*
 * Posted hide for the primary notice: it hides the view without animation and empties the slot.
 */
package com.lge.camera.manual;

class PrimaryHideRunnable implements Runnable {
    final NoticeController owner;

    PrimaryHideRunnable(NoticeController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.updateNotice(owner.primary, false);
        owner.primary = null;
    }
}
