package com.lge.gallery.ui;

/** Told when the user presses the undo bar (its GL button or its native button). */
public interface UndoListener {
    void onUndo(UndoToastBar bar);
}
