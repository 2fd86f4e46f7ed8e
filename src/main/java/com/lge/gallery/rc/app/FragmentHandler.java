/*
 * Turns the fragment's queued messages into UI updates: showing the progress view after a delay,
 * hiding it, and refreshing the empty view. Messages that arrive when the activity is null,
 * finishing or destroyed are logged and dropped.
 */
package com.lge.gallery.rc.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lge.gallery.rc.ui.ui2d.ThumbnailAdapter;

class FragmentHandler extends Handler {
    final AbstractListFragment fragment;

    FragmentHandler(final AbstractListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        Activity activity = this.fragment.getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ThumbnailAdapter adapter;
            switch (message.what) {
                case AbstractListFragment.REQUEST_SCROLL:
                    if (this.fragment.progressView != null) {
                        // At most one delayed MSG_SHOW is pending at a time, so repeated scroll
                        // requests do not stack; nothing is scheduled without a progress view.
                        if (!this.fragment.handler.hasMessages(AbstractListFragment.MSG_SHOW)) {
                            this.fragment.handler.sendEmptyMessageDelayed(AbstractListFragment.MSG_SHOW, AbstractListFragment.DELAY_MS);
                        }
                        return;
                    }
                    return;
                case AbstractListFragment.REQUEST_REFRESH:
                case AbstractListFragment.MSG_HIDE:
                    // MSG_HIDE also allows the empty text; both cases then update the adapter's
                    // loading state, hide progress and refresh the empty view.
                    if (AbstractListFragment.MSG_HIDE == message.what) {
                        this.fragment.showEmptyText = true;
                    }
                    adapter = this.fragment.adapter.getAdapter();
                    if (adapter != null) {
                        adapter.updateLoading();
                    }
                    this.fragment.hideProgressView();
                    this.fragment.updateEmptyView();
                    return;
                // Message 3 only refreshes the empty view; the camera tab queues it after device
                // changes.
                case 3:
                    this.fragment.updateEmptyView();
                    return;
                case AbstractListFragment.MSG_SHOW:
                    this.fragment.showProgressView();
                    return;
                default:
                    return;
            }
        } else {
            Log.d("AbstractListFragment", "activity is now finishing or destoryed, so ignore message:" + message.what);
            return;
        }
    }
}
