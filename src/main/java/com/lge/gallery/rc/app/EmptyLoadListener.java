/*
 * Resume and pause listener whose two callbacks do nothing.
 */
package com.lge.gallery.rc.app;

import com.lge.gallery.pagestate.ResumePauseListener;

class EmptyLoadListener implements ResumePauseListener {

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

}
