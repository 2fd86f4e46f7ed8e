/*
 * Runs on the UI thread for postNotice: it asks toggleActive whether to skip, and otherwise shows
 * the text as the primary notice.
 */
package com.lge.camera.manual;

class DelayedShowRunnable implements Runnable {
    final NoticeController owner;
    final boolean active;
    final long delay;
    final String text;

    DelayedShowRunnable(NoticeController owner, boolean active, long delay, String text) {
        this.owner = owner;
        this.active = active;
        this.delay = delay;
        this.text = text;
    }

    @Override
    public void run() {
        if (owner.toggleActive(active, delay)) {
            return;
        }
        owner.showPrimaryNotice(text);
        // Only an active controller schedules the hide; if posting fails, the notice is hidden
        // animated and cleared at once.
        if (owner.active && !owner.handler.postDelayed(owner.hidePrimaryRunnable, delay)) {
            owner.updateNotice(owner.primary, true);
            owner.primary = null;
        }
    }
}
