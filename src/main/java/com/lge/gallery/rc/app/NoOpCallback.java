/*
 * ResumePauseListener whose resume and pause callbacks do nothing, for callers that need a
 * listener but no reaction.
 */
package com.lge.gallery.rc.app;

import com.lge.gallery.pagestate.ResumePauseListener;

class NoOpCallback implements ResumePauseListener {
    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }
}
