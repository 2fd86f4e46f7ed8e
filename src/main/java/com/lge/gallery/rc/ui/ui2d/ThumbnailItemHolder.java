/*
 * Holds one grid cell's image view and selection check box, and forwards taps on the whole cell to
 * a TouchListener along with the cell's adapter position.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.lge.gallery.rc.R;

public class ThumbnailItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public SquareImageView imageView;
    public CheckBox checkBox;

    private TouchListener mListener;

    public ThumbnailItemHolder(View itemView) {
        super(itemView);

        imageView = (SquareImageView) itemView.findViewById(R.id.imageview);
        checkBox = (CheckBox) itemView.findViewById(R.id.select_checkbox);

        itemView.setOnClickListener(this);
    }

    public void setListener(TouchListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
            // removed or before layout, and that value is passed on unchecked.
            mListener.onClick(v, getAdapterPosition());
        }
    }

    public interface TouchListener {
        void onClick(View view, int position);
    }
}
