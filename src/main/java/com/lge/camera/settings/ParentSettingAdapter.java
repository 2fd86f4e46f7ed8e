/*
 * Turns a list of SettingMenuItem into tall icon rows that fill the available screen height. The
 * adapter observes a SettingMenuModel, and each model change posts a ParentNotifyTask to the
 * model's host handler, so the list binds its rows again. getView inflates or recycles a row and
 * lets bindParentView set the icon, description, colors and selected look from the item and the
 * model. It then pads the row so all rows spread evenly over the height. Context and model are
 * held weakly, and release removes the observer registration that the constructor adds.
 */
package com.lge.camera.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lge.camera.components.RotateImageButton;
import com.lge.camera.res.Dimens;
import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.ColorFilterUtils;
import com.lge.camera.util.LayoutUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class ParentSettingAdapter extends ArrayAdapter implements Observer {
    private WeakReference<Context> contextRef;
    /**
     * -1 means no row is selected; bindParentView compares each position with it.
     */
    private int selectedPosition = -1;
    /**
     * Held weakly. Once the model has been collected, binding skips the icon and description and
     * change notifications stop.
     */
    private WeakReference<SettingMenuModel> settingsRef;
    /**
     * The second value from LayoutUtil.getScreenSize, read once in the constructor; getView
     * divides it among the rows.
     */
    private int availableHeight = 0;
	/**
	 * Field initializers run after the ArrayAdapter constructor, so getContext() already has the
	 * context here.
	 */
	private int parentHeight = LayoutUtil.getPixelFromDimens(getContext(), Dimens.setting_integrate_parent_height);
	/**
	 * The degree given to every icon's setDegree; a new value shows only once rows are bound
	 * again.
	 */
	private int itemOffset = 0;

    public ParentSettingAdapter(Context context, int resource, SettingMenuModel settings, ArrayList<SettingMenuItem> objects) {
        super(context, resource, objects);
        this.contextRef = new WeakReference(context);
        this.settingsRef = new WeakReference(settings);
        // Model changes reach update only through this registration; unregisterObserver and
        // release undo it.
        settings.addObserver(this);
        this.availableHeight = LayoutUtil.getScreenSize(context, true)[1];
    }

    public SettingMenuItem getItemAt(int position) {
        return (SettingMenuItem) super.getItem(position);
    }

    public void unregisterObserver() {
        SettingMenuModel settings = this.settingsRef.get();
        if (settings != null) {
            settings.deleteObserver(this);
        }
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = this.contextRef.get();
        ParentViewHolder holder;
        int parentLastPadding;
        // There is nothing to recycle, so a row is inflated and its holder is attached once as the
        // tag.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(LayoutIds.setting_integrate_parent_item_view, null);
            if (convertView != null) {
                holder = new ParentViewHolder(this);
                holder.iconButton = (RotateImageButton) convertView.findViewById(ViewIds.setting_integrate_parent_item_image);
                convertView.setTag(holder);
            } else {
                CameraLog.error("OscCameraApp", "SettingIntegrateParentAdapter error. view is null.");
                return null;
            }
        }
        holder = (ParentViewHolder) convertView.getTag();
        bindParentView(position, convertView, context, holder);
        int firstPadding = LayoutUtil.getPixelFromDimens(getContext(), com.lge.camera.res.Dimens.setting_integrate_parent_item_margintop);
        int parentCount = getCount();
        int parentItemPadding = 0;
		if (parentCount > 1) {
			// Spread the remaining height evenly between items, rounding the gap up
			int emptySpace = this.availableHeight - (firstPadding * 2);
			emptySpace -= this.parentHeight * parentCount;
			// Each gap holds one row's bottom padding and the next row's top padding, hence two
			// slots per gap. Example: height 1000, first padding 20, row height 100, four rows
			// gives space 1000-40-400 = 560 and divider 6. The remainder is 2, so space becomes
			// 564 and each padding is 564/6-1 = 93.
			int divider = (parentCount - 1) * 2;
			// When the space is negative, Java's % gives a remainder of zero or below, so no
			// rounding is done.
			parentLastPadding = emptySpace % divider;
			if (parentLastPadding > 0) {
				emptySpace = (emptySpace - parentLastPadding) + divider;
			}
			parentLastPadding = (emptySpace / divider) - 1;
		} else {
			// With a single row, its bottom padding takes all the height left below it: the height
			// minus two first paddings minus one row height.
			parentItemPadding = this.availableHeight - (firstPadding * 2);
			parentLastPadding = parentItemPadding - (this.parentHeight * parentCount);
        }
        // Parent rows show only the icon; any earlier text on a recycled row is cleared.
        holder.iconButton.setText("");
        // The first row gets firstPadding on top, the last row gets it at the bottom, and the
        // others get the computed padding on both sides. A single row takes the first branch.
        if (position == 0) {
            convertView.setPaddingRelative(0, firstPadding, 0, parentLastPadding);
        } else if (parentCount == position + 1 && position == parentCount - 1) {
            convertView.setPaddingRelative(0, parentLastPadding, 0, firstPadding);
        } else {
            convertView.setPaddingRelative(0, parentLastPadding, 0, parentLastPadding);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        SettingMenuItem item = getItemAt(position);
        return item != null && item.isEnabled();
    }

    /**
     * Does nothing when the item, view or context is null. Colors are first set from the enabled
     * state and then replaced when the row is selected or focused.
     */
    public void bindParentView(int position, View view, Context context, ParentViewHolder holder) {
        SettingMenuItem item = getItemAt(position);
        if (item != null && view != null && context != null) {
            if (item.isEnabled()) {
                holder.iconButton.setTextColor(ColorFilterUtils.getColor(2));
                holder.iconButton.setColorFilter(ColorFilterUtils.getNormalColorFilter());
            } else {
                holder.iconButton.setTextColor(ColorFilterUtils.getColor(3));
                holder.iconButton.setColorFilter(ColorFilterUtils.getDimColorFilter());
            }
            SettingMenuModel settings = this.settingsRef.get();
            view.setTag(holder);
            if (settings != null) {
                // -1 from the model means it has no image for this key, so the item's
                // getDefaultIndex is used as the resource id.
                int resID = settings.getItemDefaultIndex(item.getValueKey());
                if (resID == -1) {
                    holder.iconButton.setImageResource(item.getDefaultIndex());
                } else {
                    holder.iconButton.setImageResource(resID);
                }
                String itemSummary = settings.getItemHint(item.getValueKey());
                // An empty hint falls back to the item key. A disabled item then gets a space and
                // the disabled string appended.
                if (itemSummary.equals("")) {
                    itemSummary = item.getKey();
                }
                if (!item.isEnabled()) {
                    itemSummary = itemSummary + " " + context.getString(StringIds.disabled);
                }
                holder.iconButton.setContentDescription(itemSummary);
            }
            // A focused row gets the selected look even when selectedPosition points elsewhere.
            if (this.selectedPosition == position || view.isFocused()) {
                holder.iconButton.setPressed(true);
                holder.iconButton.setImageLevel(1);
				view.setBackgroundResource(DrawableIds.camera_setting_2depth_bg_selected);
                holder.iconButton.setTextColor(ColorFilterUtils.getColor(6));
                holder.iconButton.setColorFilter(ColorFilterUtils.getNormalColorFilter());
            } else {
                holder.iconButton.setPressed(false);
                holder.iconButton.setImageLevel(0);
				view.setBackgroundResource(DrawableIds.camera_setting_2depth_bg_normal);
                if (item.isEnabled()) {
                    holder.iconButton.setTextColor(ColorFilterUtils.getColor(2));
                    holder.iconButton.setColorFilter(ColorFilterUtils.getNormalColorFilter());
                } else {
                    holder.iconButton.setTextColor(ColorFilterUtils.getColor(3));
                    holder.iconButton.setColorFilter(ColorFilterUtils.getDimColorFilter());
                }
            }
            holder.iconButton.setDegree(this.itemOffset, false);
        }
    }

    public void setItemOffset(int itemOffset, boolean fromUpdate) {
        this.itemOffset = itemOffset;
    }

    public void setOffset(int offset) {
        this.itemOffset = offset;
    }

    @Override
    public void update(Observable observable, Object data) {
        notifyChangedSafely();
    }

    /**
     * Skips the refresh when the model is gone or has no host. Otherwise the list is refreshed
     * later on the host handler's thread, not inline.
     */
    public void notifyChangedSafely() {
        SettingMenuModel settings = this.settingsRef.get();
        if (settings != null && settings.host != null) {
            settings.host.getHandler().post(new ParentNotifyTask(this));
        }
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Only stores the index; rows keep their look until they are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void release() {
        unregisterObserver();
    }
}

