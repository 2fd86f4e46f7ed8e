/*
 * Calls hideSecondaryNotice(false) on the panel each time it runs.
 */
package com.lge.camera.manual;

class HideRunnable implements Runnable {

    final NoticeController panel;

    HideRunnable(NoticeController panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.hideSecondaryNotice(false);
    }
}
