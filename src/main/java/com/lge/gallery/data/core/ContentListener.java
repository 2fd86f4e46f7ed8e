package com.lge.gallery.data.core;

/**
 * Single no-argument callback by which implementers are told of a content change.
 */
public interface ContentListener {
    public void onContentDirty();
}
