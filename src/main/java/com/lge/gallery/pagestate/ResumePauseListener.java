/*
 * A pair of callbacks that resume and pause work.
 */
package com.lge.gallery.pagestate;

public interface ResumePauseListener {
    public void resume();

    public void pause();
}
