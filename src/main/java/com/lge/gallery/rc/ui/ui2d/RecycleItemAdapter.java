/*
 * Feeds a RecyclerView's thumbnail grid from an AlbumSlidingWindow, binding each loaded entry's
 * bitmap, media flags, TalkBack description and selection checkbox. The sliding window reports
 * size changes, loaded content and removals through listener callbacks that may arrive on other
 * threads, and these are posted to a Handler on the main looper so that adapter notifications are
 * issued from there. The item count is kept locally in mSize and reported to an optional
 * ModelSizeListener whenever it changes. Taps on a holder are resolved to the window entry at that
 * position and forwarded to a RecyclerItemTouchListener.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.lge.gallery.app.TalkBackHelper;
import com.lge.gallery.common.ModelSizeListener;
import com.lge.gallery.common.SlidingWindowListener;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.rc.R;
import com.lge.gallery.rc.ui.common.AlbumSlidingWindow;
import com.lge.gallery.rc.ui.common.SelectionManager;

public class RecycleItemAdapter extends RecyclerView.Adapter<ThumbnailItemHolder>
        implements SlidingWindowListener, ThumbnailItemHolder.TouchListener {

    private static final String TAG = RecycleItemAdapter.class.getSimpleName();

    /**
     * Handler message codes: arg1 carries the new size for MSG_UPDATE_ALL and the adapter position
     * for MSG_UPDATE and MSG_REMOVE.
     */
    private static final int MSG_UPDATE_ALL = 0;
    private static final int MSG_UPDATE = 1;
    private static final int MSG_REMOVE = 2;

    private final AlbumSlidingWindow mSlidingWindow;
    private RecyclerItemTouchListener mTouchListener;
    private SelectionManager mSelectionManager;
    /**
     * Item count returned by getItemCount; it is changed by onSizeChanged and by each handled
     * removal.
     */
    private int mSize;
    private Context mContext;
    private Handler mUIHandler;
    private Thread mUiThread;
    private TalkBackHelper mTalkBackHelper;

    private ModelSizeListener mModelSizeListener;

    public RecycleItemAdapter(Context context, AlbumSlidingWindow slidingWindow,
            SelectionManager selectionManager) {
        mContext = context;
        mTalkBackHelper = new TalkBackHelper(context);
        // The thread that built the adapter; onSizeChanged compares against it to decide whether
        // to apply a change directly or post it.
        mUiThread = Thread.currentThread();
        mUIHandler = new Handler(context.getMainLooper()) {

            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                case MSG_UPDATE_ALL:
                    // Re-enters onSizeChanged from the main looper, so the thread check there lets
                    // the change through when this is the constructing thread.
                    onSizeChanged(message.arg1);
                    break;
                case MSG_UPDATE:
                    notifyItemChanged(message.arg1);
                    break;
                case MSG_REMOVE:
                    notifyItemRemoved(message.arg1);
                    // The guard keeps the count from going negative if a removal arrives when it
                    // is already zero; the listener is still told the current size.
                    if (mSize > 0) {
                        mSize--;
                    }
                    notifySizedChanged(mSize);
                    break;
                }
            }
        };
        mSelectionManager = selectionManager;
        mSlidingWindow = slidingWindow;
    }

    public void setModelSizeListener(ModelSizeListener listener) {
        mModelSizeListener = listener;
    }

    private void notifySizedChanged(int size) {
        ModelSizeListener listener = mModelSizeListener;
        if (null != listener) {
            listener.onSizeChanged(size);
        }
    }

    public ThumbnailItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ThumbnailItemHolder holder = new ThumbnailItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.thumb_item, null));
        holder.setListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ThumbnailItemHolder holder, int position) {
        AlbumSlidingWindow.AlbumEntry item = mSlidingWindow.get(position);
        // An entry or bitmap that is not loaded clears the holder's image and description.
        // onContentReady later triggers a rebind through notifyItemChanged.
        if (item == null || item.bitmap == null) {
            holder.imageView.setImageBitmap(null);
            holder.imageView.setContentDescription(null);
            return;
        }
        holder.imageView.setImageBitmap(item.bitmap);
        holder.imageView.setMediaType(item.mediaType);
        holder.imageView.setIs360(item.item.is360());
        holder.imageView.setContentDescription(getContentDescription(item.item));
        holder.imageView.setIsDownloaded(item.item.isDownloaded());
        // The previous listener is detached before the checked state is reset or restored, so that
        // rebinding a recycled holder does not send TalkBack requests.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.imageView.setSelection(false);
        holder.checkBox.setVisibility(View.INVISIBLE);
        holder.checkBox.setChecked(false);
        if (mSelectionManager.isSelectionMode()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            if (mSelectionManager.isSelectedPosition(position)) {
                holder.checkBox.setChecked(true);
                holder.imageView.setSelection(true);
                // Selected thumbnails are put into hold-scale on bind, and the call is skipped if
                // the view already holds it.
                setHoldScaleForBind(holder.imageView);
            } else {
                holder.checkBox.setChecked(false);
                holder.imageView.setSelection(false);
            }
        }

        final MediaItem mediaItem = item.item;
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking maps to action 2 and unchecking to action 3 for the TalkBack request on
                // this item.
                int action = isChecked ? 2 : 3;
                mTalkBackHelper.requestTalkBack(mediaItem, action);
            }
        });
    }

    /**
     * A null item gives an empty description instead of a TalkBack message.
     */
    private String getContentDescription(MediaItem mediaItem) {
        if (mediaItem == null) {
            return "";
        }
        return TalkBackHelper.getRequestMessage(mContext, mediaItem.getName(),
                mediaItem.getMediaType(), 1, "");
    }

    @Override
    public void onViewRecycled(ThumbnailItemHolder holder) {
        // Clears the bitmap and flags so a reused holder shows no stale thumbnail before its next
        // bind.
        holder.imageView.setImageBitmap(null);
        holder.imageView.setMediaType(1);
        holder.imageView.setIs360(false);
        holder.imageView.setIsDownloaded(false);
        holder.checkBox.setVisibility(View.INVISIBLE);
        super.onViewRecycled(holder);
    }

    private void setHoldScaleForBind(SquareImageView imageView) {
        if (!imageView.isHoldScale()) {
            imageView.setHoldScale();
        }
    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount = " + mSize);
        return mSize;
    }

    @Override
    public void onSizeChanged(int size) {
        Log.d(TAG, "size changed = " + size);
        // Calls from other threads are reposted with the size in arg1 and return, so mSize is only
        // written on the constructing thread.
        if (Thread.currentThread() != mUiThread) {
            mUIHandler.sendMessage(mUIHandler.obtainMessage(MSG_UPDATE_ALL, size, 0));
            return;
        }
        // An unchanged size does nothing. Example: mSize 10 and size 12 sets mSize to 12, reports
        // 12 to the listener, marks the selection dirty if selecting, and rebinds everything.
        if (mSize != size) {
            mSize = size;
            notifySizedChanged(size);
            if (mSelectionManager.isSelectionMode()) {
                mSelectionManager.notifyDirty();
            }
            if (Thread.currentThread() == mUiThread) {
                notifyDataSetChanged();
            } else {
                mUIHandler.sendMessage(mUIHandler.obtainMessage(MSG_UPDATE_ALL));
            }
        }
    }

    @Override
    public void onContentReady(int index) {
        Log.d(TAG, "onContentReady :" + index);
        // Always posted, even from the UI thread; the handler calls notifyItemChanged, which
        // rebinds that position now that its bitmap is loaded.
        mUIHandler.sendMessage(mUIHandler.obtainMessage(MSG_UPDATE, index, 0));
    }

    @Override
    public void onContentInvalidated() {
        // Only logs; no adapter notification follows an invalidation.
        Log.d(TAG, "Content invalidated");
    }

    public void onContentRemoved(int index) {
        Log.d(TAG, "onContentRemoved :" + index);
        // The handler notifies the removal, then decrements mSize and reports it.
        mUIHandler.sendMessage(mUIHandler.obtainMessage(MSG_REMOVE, index, 0));
    }

    public void setTouchListener(RecyclerItemTouchListener listener) {
        mTouchListener = listener;
    }

    @Override
    public void onClick(View view, int pos) {
        if (null != mTouchListener) {
            // The position is looked up in the sliding window; a tap on an entry that is not
            // loaded is ignored.
            AlbumSlidingWindow.AlbumEntry item = mSlidingWindow.get(pos);
            if (item != null) {
                mTouchListener.onSingleTapUp(item.item, view, pos);
            }
        }
    }
}
