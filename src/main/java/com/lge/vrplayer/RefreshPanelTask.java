/*
 * Posted by PlayStateListener to the UI thread; it shows subtitles only while isTalkbackOn reports
 * true for the owner's context.
 */
package com.lge.vrplayer;

import com.lge.vrplayer.util.TalkbackUtil;

class RefreshPanelTask implements Runnable {
    final PlayStateListener owner;

    RefreshPanelTask(PlayStateListener view) {
        this.owner = view;
    }

    @Override
    public void run() {
        if (TalkbackUtil.isTalkbackOn(owner.owner.context))
            owner.owner.controlsView.showSubtitleIfNeeded();
    }

}
