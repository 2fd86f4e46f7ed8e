package com.lge.gallery.ui;

import com.lge.gallery.data.core.MediaDetails;

/** The items whose details the details dialog shows, one position at a time. */
public interface ItemProvider {
    /** Moves to the item at pos; returns the position used. */
    int setPosition(int pos);

    /** The details of the current item, or null. */
    MediaDetails getItem();

    int getCount();

    int getPosition();
}
