package com.lge.gallery.rc.ui.ui2d;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

/**
 * A RecyclerView which is able to provide context menu
 */
public class ContextMenuRecyclerView extends RecyclerView {
    /**
     * Replaced on each long press that yields a position; getContextMenuInfo returns it, and it
     * stays null until the first such press.
     */
    private ItemContextMenuInfo menuInfo;

    public ContextMenuRecyclerView(Context context) {
        super(context);
    }

    public ContextMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContextMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Get the extra menu information about the last item for which a context
     * menu was requested.
     *
     * @return Extra information about the item, or null if no context menu
     * has been requested for an item yet.
     */
    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return menuInfo;
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        boolean b = false;
        // A negative value from d() shows no menu and returns false, leaving any earlier menu info
        // unchanged.
        final int longPressPosition = getChildAdapterPosition(originalView);
        if (longPressPosition >= 0) {
            menuInfo = new ItemContextMenuInfo(longPressPosition);
            b = super.showContextMenuForChild(originalView);
        }
        return b;
    }
}
