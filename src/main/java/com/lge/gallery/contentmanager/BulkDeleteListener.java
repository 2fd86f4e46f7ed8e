package com.lge.gallery.contentmanager;

/**
 * Listener handed to a bulk delete of a multi-part item (a burst).
 */
public interface BulkDeleteListener {
}
