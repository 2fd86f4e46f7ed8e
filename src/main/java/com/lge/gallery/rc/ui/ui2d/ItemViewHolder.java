/*
 * Holds the views of one grid cell. Clicks are forwarded, with the cell's adapter position, to an
 * OnItemClickListener, and long clicks open the context menu.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lge.gallery.resources.Ids;

public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private OnItemClickListener itemClickListener;

    public ItemViewHolder(View itemView) {
        super(itemView);
        imageView = (SquareImageView) itemView.findViewById(Ids.imageview);
        gradientView = (ImageView) itemView.findViewById(Ids.gradientBG);
        selectCheckBox = (CheckBox) itemView.findViewById(Ids.select_checkbox);
        durationText = (TextView) itemView.findViewById(Ids.duration);

        // Both kinds of click are received by the whole cell view, not only by the image.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION while the item is being
            // removed or a layout is pending.
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The context menu opens only while the select checkbox is hidden. Returning true consumes
        // the long press either way.
        if (selectCheckBox.getVisibility() != View.VISIBLE) {
            v.showContextMenu();
        }
        return true;
    }

    public SquareImageView imageView;
    public ImageView gradientView;
    public CheckBox selectCheckBox;
    public TextView durationText;
}
