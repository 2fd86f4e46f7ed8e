/*
 * Binds a media set to a RecyclerView grid and keeps a thumbnail cache window around the visible
 * rows. The constructor fetches the path, wrapped as /filter/delete/{path}, as a FilterDeleteSet
 * and builds a PageState loader and a ContentSource cache over it. attach creates the
 * GridLayoutManager and ThumbnailAdapter, so the methods that use them depend on it having run.
 * Item-count changes recompute the cache window; resume and pause forward to the loader and cache,
 * and stop destroys the cache.
 */
package com.lge.gallery.rc.app;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.FilterDeleteSet;
import com.lge.gallery.loader.ItemCountListener;
import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.loader.SelectAllListener;
import com.lge.gallery.pagestate.PageState;
import com.lge.gallery.pagestate.ResumePauseListener;
import com.lge.gallery.rc.ui.album.ContentSource;
import com.lge.gallery.rc.ui.album.SelectionController;
import com.lge.gallery.rc.ui.ui2d.OnThumbClickListener;
import com.lge.gallery.rc.ui.ui2d.ThumbnailAdapter;

public class ListContentView implements ItemCountListener {
    private Activity activity;
    /**
     * Largest allowed active range; the ContentSource also gets 192 + 8 = 200 as its second size.
     */
    private static final int CACHE_SIZE = 192;
    private GridLayoutManager layoutManager;
    private String tag = "ListContentView";
    private int columns;
    private RecyclerView recyclerView;
    private ThumbnailAdapter adapter;
    /**
     * No-op callback given to both the loader and the cache.
     */
    private final ResumePauseListener cacheListener = new NoOpCallback ();
    private ContentSource cacheManager;
    private PageState loader;
    private FilterDeleteSet dataSource;

    public ListContentView(Activity activity, String path, int columns) {
        super();
        this.activity = activity;
        this.columns = columns;
        // Log tag becomes "ListContentView:" plus the unwrapped path.
        this.tag = this.tag + ":" + path;
        Log.d (tag, "path = " + path + ", col = " + columns);
        AppServices application = (AppServices)this.activity.getApplication();
        path = "/filter/delete/{" + path + "}";
        // The cast throws ClassCastException if the data manager returns another set type.
        dataSource = (FilterDeleteSet) application.getDataManager().getMediaSet(path);
        loader = new PageState (cacheListener, dataSource, false);
        int matrixSize = CACHE_SIZE + 8;
        cacheManager = new ContentSource (activity, loader, CACHE_SIZE, matrixSize, cacheListener,
                                       application.getThreadPool(), false);
    }

    // Extends the visible range by whole rows on both sides, capped at the cache size.
    final void updateVisibleRange (int total) {
        int firstIndex = this.layoutManager.findFirstVisibleItemPosition();
        int lastIndex = this.layoutManager.findLastVisibleItemPosition();
        int numRow = lastIndex - firstIndex;
        // Margin is always whole rows, at least one. Example: 5 columns, first 40, last 54: numRow
        // 14, margin (14/5 + 1) * 5 = 15, end = min(69, total).
        int margin = (numRow / this.columns + 1) * this.columns;
        int start = GalleryUtils.clamp(firstIndex - margin, 0, Math.min(firstIndex - margin, total));
        int end = Math.min(lastIndex + margin, total);
        // Example: start 0 and end 250 gives 250 > 192, so end is trimmed to 192.
        if (end - start > CACHE_SIZE) {
            Log.w(this.tag, "visible range is over cache size:" + CACHE_SIZE + ", trim visible end:" + end + "->" + (start + CACHE_SIZE));
            end = start + CACHE_SIZE;
        }

        this.cacheManager.setActiveRange(start, end);
    }

    public void pause() {
        this.cacheManager.pause();
        this.loader.pause();
    }

    @Override
    public void onItemCountChanged(int total) {
        this.updateVisibleRange(total);
    }

    public void attach(RecyclerView recyclerView, SelectionController selectionController) {
        // layoutManager and adapter are null until this runs; setItemClickListener and
        // updateVisibleRange need them.
        this.layoutManager = new GridLayoutManager(this.activity, this.columns);
        this.recyclerView = recyclerView;
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new ThumbnailAdapter(this.activity, this.cacheManager, selectionController);
        this.recyclerView.setAdapter(this.adapter);
        // The adapter receives the cache's callbacks.
        this.cacheManager.setListener(this.adapter);
        this.recyclerView.addOnScrollListener(new AdapterItemsListener (this));
        // Registers this view with the adapter; onItemCountChanged then recomputes the cache
        // window.
        this.adapter.setListener(this);
    }

    public void setSelectAllListener(SelectAllListener listener) {
        this.loader.setSelectAllListener(listener);
    }


    public void setItemClickListener(OnThumbClickListener listener) {
        this.adapter.setItemClickListener(listener);
    }

    public void resume() {
        this.loader.resume();
        this.cacheManager.resume();
    }

    public void setColumns(int col) {
        // Stored even before attach so the next GridLayoutManager and the row margin use it.
        this.columns = col;
        if (this.layoutManager != null)
            this.layoutManager.setSpanCount(col);
    }

    public void stop() {
        // Only the cache is destroyed here.
        this.cacheManager.destroy();
    }

    public void scrollToPosition(int index) {
        if (this.recyclerView != null)
            this.recyclerView.scrollToPosition(index);
    }

    public PageState getLoader() {
        return this.loader;
    }

    public ThumbnailAdapter getAdapter() {
        return this.adapter;
    }

    public FilterDeleteSet getDataSource() {
        return this.dataSource;
    }

    public void sendAccessibilityEvent() {
        // Event type 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED.
        if (this.recyclerView != null)
            this.recyclerView.sendAccessibilityEvent(8);

    }
}
