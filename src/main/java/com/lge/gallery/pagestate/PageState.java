/*
 * Keeps a window of a media set's items in step with the set for a paging list. setRange moves the
 * window and wakes a LoaderThread that resume starts and pause stops. Each pass the thread reloads
 * the source, reads the count and the window's items, and posts them to the main thread. There
 * apply stores them and tells the SlidingWindowListeners, while setLoading, posted before and
 * after each pass, tells the SelectAllListener.
 */
package com.lge.gallery.pagestate;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaSet;
import com.lge.gallery.loader.ItemProvider;
import com.lge.gallery.loader.SelectAllListener;
import com.lge.gallery.loader.SlidingWindowListener;

import java.util.ArrayList;

/**
 * Loads the items of a set for the window that the list shows. A background thread reloads the
 * set when it changes (its data version), reads the count and the items of the window, and hands
 * them to the main thread, where the window listeners and the select-all listener hear of them.
 */
public class PageState implements ItemProvider {
    private final ResumePauseListener listener;
    private final MediaSet source;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<SlidingWindowListener> listeners = new ArrayList<SlidingWindowListener>();
    private SelectAllListener selectAllListener;

    /**
     * items[i] and versions[i] hold the item at index start + i and its data version; a null slot
     * with INVALID_DATA_VERSION is not loaded yet.
     */
    private MediaItem[] items = new MediaItem[0];
    private long[] versions = new long[0];
    private int start;
    private int end;
    private int size;
    private long sourceVersion = MediaItem.INVALID_DATA_VERSION;
    private boolean loading;
    /**
     * Set once the first load finishes, so only that load reports onRetryRequested and later ones
     * report onRefreshRequested.
     */
    private boolean firstLoadDone;
    private LoaderThread thread;

    public PageState(ResumePauseListener listener, MediaSet source, boolean unused) {
        this.listener = listener;
        this.source = source;
    }

    public void setSelectAllListener(SelectAllListener listener) {
        this.selectAllListener = listener;
    }

    @Override
    public void addListener(SlidingWindowListener l) {
        listeners.add(l);
    }

    @Override
    public MediaItem getItem(int index) {
        // Null outside [start, end) and for any slot whose load has not been applied yet.
        if (index < start || index >= end || index - start >= items.length) {
            return null;
        }
        return items[index - start];
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /** Moves the window; the items in it are loaded again. */
    @Override
    public void setRange(int start, int end) {
        if (start == this.start && end == this.end) {
            return;
        }
        // Slots shared with the old window keep their item and version, so apply fires no change
        // for them; e.g. moving 10..20 to 15..25 copies old slots 5..9 into new slots 0..4 and
        // leaves 20..24 null.
        MediaItem[] newItems = new MediaItem[Math.max(0, end - start)];
        long[] newVersions = new long[newItems.length];
        for (int i = start; i < end; i++) {
            MediaItem old = getItem(i);
            newItems[i - start] = old;
            // this.start still holds the old start here, so the old slot is found at i -
            // this.start.
            newVersions[i - start] = old == null ? MediaItem.INVALID_DATA_VERSION : versions[i - this.start];
        }
        this.start = start;
        this.end = end;
        this.items = newItems;
        this.versions = newVersions;
        // While paused there is no thread; the next resume's first pass reads the new window
        // anyway.
        wakeUp();
    }

    public void resume() {
        if (thread == null) {
            thread = new LoaderThread();
            thread.start();
        }
        listener.resume();
    }

    public void pause() {
        if (thread != null) {
            // terminate only ends the loop, so a pass that is already reading still posts its
            // results.
            thread.terminate();
            thread = null;
        }
        listener.pause();
    }

    private void wakeUp() {
        LoaderThread t = thread;
        if (t != null) {
            t.wakeUp();
        }
    }

    private void setLoading(final boolean loading) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PageState.this.loading = loading;
                SelectAllListener l = selectAllListener;
                if (l == null) {
                    return;
                }
                // Main-thread posts run in order, so onPageRequested comes before that pass's
                // apply and the retry or refresh call comes after it.
                if (loading) {
                    l.onPageRequested();
                } else if (!firstLoadDone) {
                    firstLoadDone = true;
                    l.onRetryRequested();
                } else {
                    l.onRefreshRequested();
                }
            }
        });
    }

    /** Applies what the loader read (on the main thread). */
    private void apply(final long version, final int count, final int winStart, final int winEnd,
            final ArrayList<MediaItem> loaded) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                sourceVersion = version;
                if (size != count) {
                    size = count;
                    for (SlidingWindowListener l : listeners) {
                        l.onSizeChanged(count);
                    }
                }
                // The window moved while the loader read, so these items are dropped; the wake
                // from setRange brings another pass for the new window.
                if (winStart != start || winEnd != end) {
                    return;
                }
                for (int i = 0; i < items.length; i++) {
                    // Slots past the loaded list become null, e.g. when the window reaches past
                    // the count.
                    MediaItem item = i < loaded.size() ? loaded.get(i) : null;
                    long v = item == null ? MediaItem.INVALID_DATA_VERSION : item.getDataVersion();
                    // A slot counts as changed when the item object or its data version differs,
                    // and it is reported by its absolute index.
                    if (items[i] != item || versions[i] != v) {
                        items[i] = item;
                        versions[i] = v;
                        for (SlidingWindowListener l : listeners) {
                            l.onItemChanged(start + i);
                        }
                    }
                }
            }
        });
    }

    private class LoaderThread extends Thread implements com.lge.gallery.data.core.ContentListener {
        private volatile boolean active = true;
        /**
         * Starts dirty, so the first pass runs without waiting for a wake.
         */
        private boolean dirty = true;

        LoaderThread() {
            super("PageState");
        }

        @Override
        public void onContentDirty() {
            wakeUp();
        }

        synchronized void wakeUp() {
            dirty = true;
            notifyAll();
        }

        synchronized void terminate() {
            active = false;
            notifyAll();
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            source.addContentListener(this);
            try {
                while (active) {
                    synchronized (this) {
                        while (active && !dirty) {
                            try {
                                wait();
                            } catch (InterruptedException e) {
                                // go on
                            }
                        }
                        // Cleared before the read, so a wake during the read marks the thread
                        // dirty again and causes one more pass.
                        dirty = false;
                    }
                    if (!active) {
                        break;
                    }
                    setLoading(true);
                    long version = source.reload();
                    int count = source.getMediaItemCount();
                    // start and end are read once; e.g. with count 5 and window 3..8, e is 5 and
                    // two items are read, leaving three null slots.
                    int s = start;
                    int e = Math.min(end, count);
                    ArrayList<MediaItem> loaded = e > s ? source.getMediaItem(s, e - s)
                            : new ArrayList<MediaItem>();
                    // end, not e, is passed so that apply can compare it with the window as it
                    // stands.
                    apply(version, count, s, end, loaded);
                    setLoading(false);
                }
            } finally {
                source.removeContentListener(this);
            }
        }
    }
}
