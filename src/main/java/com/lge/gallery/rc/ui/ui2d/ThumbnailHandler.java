/*
 * Applies adapter updates on the main looper. A posted size goes back into onProgress, which
 * applies it when the main thread is the thread that built the adapter. A content-ready message
 * redraws the whole list. A removal notifies the list of the removed position, lowers the
 * adapter's count and reports the new count.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler for data source update.
 */
class ThumbnailHandler extends Handler {

    final ThumbnailAdapter adapter;

    ThumbnailHandler(ThumbnailAdapter adapter, Looper looper) {
        super(looper);
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case ThumbnailAdapter.MSG_REFRESH: { // refresh
                adapter.onProgress(message.arg1);
                break;
            }
            case ThumbnailAdapter.MSG_CONTENT_READY: { // content ready
                adapter.notifyDataSetChanged();
                break;
            }
            case ThumbnailAdapter.MSG_CONTENT_REMOVED: { // content removed
                adapter.notifyItemRemoved(message.arg1);
                // The count never drops below zero, even when a removal arrives with no items
                // left.
                if (adapter.itemCount > 0) {
                    adapter.itemCount--;
                }
                adapter.notifyListenerSize(adapter.itemCount);
                break;
            }
            default:
                // do nothing.
        }
    }
}
