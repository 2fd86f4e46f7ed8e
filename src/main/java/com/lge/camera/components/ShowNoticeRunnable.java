/*
 * Wraps a call to showNotice on the held NoticeView so it can run as a Runnable.
 */
package com.lge.camera.components;

class ShowNoticeRunnable implements Runnable {
    final NoticeView host;

    ShowNoticeRunnable(NoticeView noticeView) {
        this.host = noticeView;
    }

    @Override
    public void run() {
        this.host.showNotice();
    }
}
