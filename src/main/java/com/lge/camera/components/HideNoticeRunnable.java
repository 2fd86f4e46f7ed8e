/*
 * Wraps a call to hideNotice on the held NoticeView so it can run as a Runnable.
 */
package com.lge.camera.components;

class HideNoticeRunnable implements Runnable {
    final NoticeView host;

    HideNoticeRunnable(NoticeView noticeView) {
        this.host = noticeView;
    }

    @Override
    public void run() {
        this.host.hideNotice();
    }
}
