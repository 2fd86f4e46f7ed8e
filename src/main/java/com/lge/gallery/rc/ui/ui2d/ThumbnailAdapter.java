package com.lge.gallery.rc.ui.ui2d;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lge.gallery.data.core.DetailsConstants;
import com.lge.gallery.data.core.MediaItem;

import java.util.ArrayList;
import com.lge.gallery.loader.ItemCountListener;
import com.lge.gallery.loader.LoaderListener;
import com.lge.gallery.pagestate.DeviceUtils;
import com.lge.gallery.resources.LayoutRes;
import com.lge.gallery.rc.ui.album.ContentSource;
import com.lge.gallery.rc.ui.album.ItemEntry;
import com.lge.gallery.rc.ui.album.SelectionController;

/**
 * Adapter for thumbnails.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LoaderListener, 
        OnItemClickListener {
    private static final String TAG = ThumbnailAdapter.class.getSimpleName();

    /**
     * These codes must match the cases in ThumbnailHandler: 0 refresh, 1 content ready, 2 content
     * removed.
     */
    static final int MSG_REFRESH = 0;
    static final int MSG_CONTENT_READY = 1;
    static final int MSG_CONTENT_REMOVED = 2;

    private Context context;
    private Handler handler;
    private Thread uiThread;
    private ItemCountListener listener;
    private OnThumbClickListener itemClickListener;
    private final ContentSource dataSource;
    private SelectionController selectionManager;
    /**
     * Package-private so ThumbnailHandler can decrement it on removal; onProgress sets it to the
     * reported size.
     */
    int itemCount;
    private boolean loading = false;
    DeviceUtils helper;

    /**
     * Constructor which needs a DataSource.
     * @param context
     * @param dataSource for the Adapter
     * @param selectionManager select manager.
     */
    public ThumbnailAdapter(Context context, ContentSource dataSource,
            SelectionController selectionManager) {
        this.context = context;
        helper = new DeviceUtils(context);
        // The constructing thread counts as the UI thread. onProgress applies a size directly only on that
        // thread and posts it to the main looper from any other.
        uiThread = Thread.currentThread();
        handler = new ThumbnailHandler(this, context.getMainLooper());
        this.selectionManager = selectionManager;
        this.dataSource = dataSource;
    }
    
    final void notifyListenerSize(int size) {
        // Read once into a local, so a concurrent setListener(null) cannot land between the check
        // and the call.
        ItemCountListener listener = this.listener;
        if (listener != null) {
            listener.onItemCountChanged(size);
        }
    }
    
    private String describe(MediaItem media) {
        // Null media gives an empty description.
        String describe = "";
        
        if (media == null) {
            return describe;
        }
        
        describe = DeviceUtils.getContentDescription(context,
                media.getMediaType(), media.getDateInMs(), 1, "");
        
        return describe;
    }
    
    private void shrinkImage(SquareImageView imageview) {
        if (!imageview.isShrinking()) {
            imageview.shrink();
        }
    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount = " + itemCount);
        return itemCount;
    }
    
    /**
     * Create thumb holder.
     * @param parent viewgroup
     * @param viewType type
     * @return ItemViewHolder
     */
    public ItemViewHolder createThumbHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are not applied;
        // SquareImageView sets the height from the width.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.thumb_item, null);

        ItemViewHolder holder = new ItemViewHolder(view);
        holder.setItemClickListener(this);

        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        resetHolder((ItemViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThumbHolder(parent, viewType);
    }
    
    @Override
    public void onItemClick(View view, int position) {
        OnThumbClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            ItemEntry entry = dataSource.getSlot(position);
            if (entry != null) {
                itemClickListener.onThumbClick(entry.item, view, position);
            }
        }
    }

    /**
     * Set item count listener.
     * @param listener to listen item count change
     */
    public void setListener(ItemCountListener listener) {
        this.listener = listener;
    }
    
    /**
     * Set on thumb item click listener.
     * @param listener to listen click item
     */
    public void setItemClickListener(OnThumbClickListener listener) {
        itemClickListener = listener;
    }
    
    /**
     * Clean up holder info
     * @param holder to be reset.
     */
    public void resetHolder(ItemViewHolder holder) {
        // Clears what bindHolder sets, so a recycled holder shows no stale bitmap, icons or
        // checkbox.
        holder.imageView.setImageBitmap(null);
        holder.imageView.setMediaType(1);
        holder.imageView.setIs360(false);
        holder.imageView.setIsDownloaded(false);
        holder.selectCheckBox.setVisibility(View.INVISIBLE);
        super.onViewRecycled(holder);
    }
    
    /**
     * Bind media data to holder.
     * @param holder to be bound media
     * @param position position info
     */
    public void bindHolder(ItemViewHolder holder, int position) {
        // A missing entry, or one without a bitmap, clears the holder's image and description.
        ItemEntry entry = dataSource.getSlot(position);
        if (entry == null || entry.bitmap == null) {
            holder.imageView.setImageBitmap(null);
            holder.imageView.setContentDescription(null);
            return;
        }
        
        holder.imageView.setImageBitmap(entry.bitmap);
        holder.imageView.setMediaType(entry.mediaType);
        holder.imageView.setIs360(entry.item.is360());
        holder.imageView.setContentDescription(describe(entry.item));
        holder.imageView.setIsDownloaded(entry.item.isDownloaded());

        // Cleared first, since a recycled view may still be shrunk from its previous item.
        holder.imageView.setSelection(false);

        // gradient
        if (entry.mediaType == 4) {
            holder.gradientView.setVisibility(View.VISIBLE);
        } else {
            holder.gradientView.setVisibility(View.GONE);
        }
        
        // duration
        holder.durationText.setText((String) entry.item.getDetails().getDetail(DetailsConstants.INDEX_DURATION));

        holder.selectCheckBox.setOnCheckedChangeListener(null);
        holder.selectCheckBox.setVisibility(View.INVISIBLE);
        holder.selectCheckBox.setChecked(false);
        MediaItem item = entry.item;

        if (selectionManager.isSelectionActive()) {
            holder.selectCheckBox.setVisibility(View.VISIBLE);
            boolean selected = selectionManager.isSelected(item);
            if (selected) {
                holder.selectCheckBox.setChecked(true);
                holder.imageView.setSelection(true);
                // Already selected items are drawn shrunk at once, without the animation.
                shrinkImage(holder.imageView);
            } else {
                holder.selectCheckBox.setChecked(false);
                holder.imageView.setSelection(false);
            }
        }

        // The new listener is attached last, so the setChecked calls above are not reported for
        // this item.
        holder.selectCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this, item));
    }

    @Override
    public void onProgress(int size) {
        Log.d(TAG, "size changed = " + size);

        updateLoading();

        // A size reported off the UI thread is posted and applied there, so the list never reads
        // a count that it has not been told of.
        if (Thread.currentThread() != uiThread) {
            handler.sendMessage(handler.obtainMessage(MSG_REFRESH, size, 0));
            return;
        }
        // Only a real size change updates the count, notifies listeners, refreshes the selection
        // and redraws the list; a repeated size only updates the loading flag.
        if (itemCount != size) {
            itemCount = size;
            notifyListenerSize(size);
            if (selectionManager.isSelectionActive()) {
                selectionManager.refreshSelection();
            }

            if (Thread.currentThread() == uiThread) {
                notifyDataSetChanged();
            } else {
                handler.sendMessage(handler
                        .obtainMessage(MSG_REFRESH));
            }

        }
    }
    
    @Override
    public void onError(int index) {
        Log.d(TAG, "onContentReady :" + index);
        // Posts MSG_CONTENT_READY with the index in arg1; the handler redraws the whole list for
        // it.
        handler.sendMessage(handler
                .obtainMessage(MSG_CONTENT_READY, index, 0));
    }
    
    /**
     * Check if loading done
     * 
     * @return boolean indicate loading status
     */
    public boolean isLoading() {
        return loading;
    }
    
    @Override
    public void onFinished() {
        Log.d(TAG, "Content invalidated");
    }
    
    /**
     * Item has been removed in content source
     * @param index item index
     */
    public void onContentRemoved(int index) {
        Log.d(TAG, "onContentRemoved :" + index);
        // Removal is posted; the handler decrements itemCount, not this method.
        handler.sendMessage(handler
                .obtainMessage(MSG_CONTENT_REMOVED, index, 0));
    }
    
    /**
     * Get media item with specific index 
     * @param index media item index
     * @return media item
     */
    public MediaItem getItem(int index) {
        // Returns null when the source has no entry at that index.
        ItemEntry entry = dataSource.getSlot(index);
        if (entry != null) {
            return entry.item;
        }
        return null;
    }
    
    /**
     * Update loading status
     */
    public void updateLoading() {
        // A copy taken on each progress call; isLoading returns this copy, which can lag behind
        // the source.
        loading = dataSource.isLoading();
    }

    /** Unselects every item and redraws the list. */
    /**
     * Clears a held selection and redraws; the controller's clear calls back here (through the
     * fragment's onSelectionCleared) with nothing left to clear.
     */
    public void clearSelection() {
        if (getSelectedCount() > 0) {
            selectionManager.clearSelection();
        }
        notifyDataSetChanged();
    }

    /** 0 outside selection mode. */
    public int getSelectedCount() {
        ArrayList<MediaItem> selected = selectionManager.getSelectedItems();
        return selected == null ? 0 : selected.size();
    }

    /** Selects the item at the position (an item already selected stays selected). */
    public void selectItem(Integer position) {
        MediaItem item = getItem(position);
        if (item != null && !selectionManager.isSelected(item)) {
            selectionManager.toggleSelection(item, position);
            notifyItemChanged(position);
        }
    }
}
