/*
 * Binds top-level settings items into rows of a parent list, each row a RotateImageButton showing
 * the item's current icon and an accessibility description, with no visible text. The index set by
 * setSelectedIndex, or a focused row, gets the selected background and a level-1 icon; other rows
 * are styled by their enabled state. getView also spaces rows vertically from the screen height so
 * they fill the list. With more than five items, a fixed five-and-a-half-row spacing is used
 * instead. The adapter observes SettingMenu and posts notifyDataSetChanged to the menus' handler
 * until close unregisters it.
 */
package com.lge.camera.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lge.c1manager.camera.R;
import com.lge.camera.components.RotateImageButton;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.ColorUtil;
import com.lge.camera.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class SettingIntegrateParentAdapter extends ArrayAdapter<SettingMenuItem> implements Observer {
	/**
	 * -1 means no row is selected.
	 */
	private int mSelectedIndex = -1;
	/**
	 * Taken once from the screen size at construction, not from the list view's actual height, and
	 * never refreshed.
	 */
	private int mParentListHeight = 0;
	private WeakReference<Context> mContext;
	private WeakReference<SettingMenu> mMenus;
	/**
	 * Field initializers run after super(...), so getContext() already returns the adapter's
	 * context here.
	 */
	private int mParentItemHeight = Utils.getPx(getContext(), R.dimen.setting_integrate_parent_height);
	private int mDegree = 0;

	public class ItemViewHolder {
		RotateImageButton mRotateImageButton;
	}

	public SettingIntegrateParentAdapter(Context context, int resourceId, SettingMenu menus, ArrayList<SettingMenuItem> objects) {
		super(context, resourceId, objects);
		this.mContext = new WeakReference(context);
		this.mMenus = new WeakReference(menus);
		menus.addObserver(this);
		this.mParentListHeight = Utils.getLCDsize(context, true)[1];
	}

	public void close() {
		SettingMenu menus = (SettingMenu) this.mMenus.get();
		if (menus != null) {
			menus.deleteObserver(this);
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = (Context) this.mContext.get();
		View itemView = convertView;
		ItemViewHolder viewHolder;
		if (itemView == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService("layout_inflater");
			itemView = vi.inflate(R.layout.setting_integrate_parent_item_view, null);
			if (itemView == null) {
				CamLog.w("OscCameraApp", "SettingIntegrateParentAdapter error. view is null.");
				return null;
			}
			viewHolder = new ItemViewHolder();
			viewHolder.mRotateImageButton = (RotateImageButton) itemView.findViewById(R.id.setting_integrate_parent_item_image);
			itemView.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder) itemView.getTag();
		}
		setItemView(position, itemView, context, viewHolder);
		int top = Utils.getPx(getContext(), R.dimen.setting_integrate_parent_item_margintop);
		int margin = 0;
		int count = getCount();
		// Example with more than five items: margin = (H - top - 5.5 * itemHeight) / 10 in integer
		// math. This leaves room for five full rows and half of a sixth, split over ten paddings.
		if (count > 5) {
			margin = ((((this.mParentListHeight - top) - (this.mParentItemHeight * 5)) - (this.mParentItemHeight / 2)) - 0) / 10;
		} else if (count > 1) {
			// Spreads the leftover height over the 2 * (count - 1) paddings between rows and
			// rounds up. Example: extra 101 and count 3 give div 4 and remainder 1, so extra
			// becomes 104 and margin 26. A negative extra has a non-positive remainder in Java, so
			// it is not rounded.
			int extra = (this.mParentListHeight - (top * 2)) - (this.mParentItemHeight * count);
			int div = (count - 1) * 2;
			int remainder = extra % div;
			if (remainder > 0) {
				extra = (extra - remainder) + div;
			}
			margin = extra / div;
		} else {
			// With one item (or none), all leftover height goes into the bottom padding.
			margin = (this.mParentListHeight - (top * 2)) - (this.mParentItemHeight * count);
		}
		// Cleared so a recycled row shows only the icon.
		viewHolder.mRotateImageButton.setText("");
		if (position == 0) {
			itemView.setPaddingRelative(0, top, 0, margin);
		} else if (count == position + 1 && position == count - 1) {
			itemView.setPaddingRelative(0, margin, 0, top);
		} else {
			itemView.setPaddingRelative(0, margin, 0, margin);
		}
		return itemView;
	}

	/**
	 * Enabled or disabled styling is applied first, then overridden by the selected or focused
	 * branch below.
	 */
	public void setItemView(int position, View view, Context context, ItemViewHolder holder) {
		SettingMenuItem item = (SettingMenuItem) getItem(position);
		if (item != null && view != null && context != null) {
			if (item.isEnable()) {
				holder.mRotateImageButton.setTextColor(ColorUtil.getItemColor(2));
				holder.mRotateImageButton.setColorFilter(ColorUtil.getNormalColorByAlpha());
			} else {
				holder.mRotateImageButton.setTextColor(ColorUtil.getItemColor(3));
				holder.mRotateImageButton.setColorFilter(ColorUtil.getDimColorByAlpha());
			}
			SettingMenu menus = (SettingMenu) this.mMenus.get();
			view.setTag(holder);
			if (menus != null) {
				// -1 means the menus have no current icon for this key, so the item's own icon is
				// used.
				int iconResId = menus.getCurMenuIcon(item.getKey());
				if (iconResId == -1) {
					holder.mRotateImageButton.setImageResource(item.getIconResId());
				} else {
					holder.mRotateImageButton.setImageResource(iconResId);
				}
				// An empty description falls back to the item name. Disabled items get the
				// disabled string appended for accessibility.
				String text = menus.getCurDescription(item.getKey());
				if (text.equals("")) {
					text = item.getName();
				}
				if (!item.isEnable()) {
					text = text + " " + context.getString(R.string.disabled);
				}
				holder.mRotateImageButton.setContentDescription(text);
			}
			if (this.mSelectedIndex == position || view.isFocused()) {
				holder.mRotateImageButton.setPressed(true);
				holder.mRotateImageButton.setImageLevel(1);
				view.setBackgroundResource(R.drawable.camera_setting_2depth_bg_selected);
				holder.mRotateImageButton.setTextColor(ColorUtil.getItemColor(6));
				holder.mRotateImageButton.setColorFilter(ColorUtil.getNormalColorByAlpha());
			} else {
				holder.mRotateImageButton.setPressed(false);
				holder.mRotateImageButton.setImageLevel(0);
				view.setBackgroundResource(R.drawable.camera_setting_2depth_bg_normal);
				if (item.isEnable()) {
					holder.mRotateImageButton.setTextColor(ColorUtil.getItemColor(2));
					holder.mRotateImageButton.setColorFilter(ColorUtil.getNormalColorByAlpha());
				} else {
					holder.mRotateImageButton.setTextColor(ColorUtil.getItemColor(3));
					holder.mRotateImageButton.setColorFilter(ColorUtil.getDimColorByAlpha());
				}
			}
			holder.mRotateImageButton.setDegree(this.mDegree, false);
		}
	}

	public int getCount() {
		return super.getCount();
	}

	public SettingMenuItem getItem(int position) {
		return (SettingMenuItem) super.getItem(position);
	}

	public long getItemId(int position) {
		return super.getItemId(position);
	}

	public boolean isEnabled(int position) {
		SettingMenuItem ci = (SettingMenuItem) getItem(position);
		return ci != null && ci.isEnable();
	}

	public void update(Observable observable, Object data) {
		update();
	}

	public void update() {
		SettingMenu menus = (SettingMenu) this.mMenus.get();
		if (menus != null && menus.mGet != null) {
			menus.mGet.getHandler().post(new Runnable() {
				public void run() {
					SettingIntegrateParentAdapter.this.notifyDataSetChanged();
				}
			});
		}
	}

	public void setListItemDegree(int degree, boolean effect) {
		this.mDegree = degree;
	}

	/**
	 * Only stored; the degree takes effect when rows are next bound.
	 */
	public void setListItemDegree(int degree) {
		this.mDegree = degree;
	}

	/**
	 * Does not redraw; call update afterwards so rows restyle.
	 */
	public void setSelectedIndex(int index) {
		this.mSelectedIndex = index;
	}

	public int getSelectedIndex() {
		return this.mSelectedIndex;
	}
}
