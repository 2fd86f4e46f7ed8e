/*
 * Binds SettingMenuItem values into rows of one child settings list, each row a RotateImageButton
 * showing an icon and optional text. The adapter registers as an observer of the SettingMenu when
 * constructed, and each notification posts notifyDataSetChanged to the menus' handler until close
 * unregisters it. The key set by setCurParentKey chooses which setting's icons and ListPreference
 * the rows read. The row at the preference's current value index is drawn at image level 1 with
 * color type 6. The context and menus are held weakly; once the menus are gone, icon and text
 * binding is skipped.
 */
package com.lge.camera.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lge.c1manager.camera.R;
import com.lge.camera.components.RotateImageButton;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.ColorUtil;
import com.lge.camera.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class SettingIntegrateChildAdapter extends ArrayAdapter<SettingMenuItem> implements Observer {
	/**
	 * Empty means no parent chosen; lookups are then made with "".
	 */
	protected String mCurParentKey = "";
	protected int mDegree = 0;
	protected final WeakReference<Context> mContext;
	protected int mItemPadding = 0;
	protected final WeakReference<SettingMenu> mMenus;
	protected int mStartEndPadding = 0;
	protected int mChildMenuItem = 0;
	protected int mHeaderSize = 0;
	protected int mSizeSettingStartMargin = 0;
	private String mSettingType = null;
	/**
	 * True only for the "picture-size" and "video-size" setting types, and only changes the first
	 * row's top padding.
	 */
	private boolean mIsSizeSetting = false;

	public class ItemViewHolder {
		TextView mItemTitle;
		RotateImageButton mRotateImagebutton;
	}

	/**
	 * startMargin pads the outer edges of the list (top of the first row, bottom of the last);
	 * subMenuItemPadding pads between rows. Registering with menus here keeps this adapter
	 * reachable from menus until close is called.
	 */
	public SettingIntegrateChildAdapter(Context context, int resourceId, SettingMenu menus, ArrayList<SettingMenuItem> objects, int childHeaderSize, int childMenuItem, String settingType, int startMargin, int subMenuItemPadding) {
		super(context, resourceId, objects);
		this.mContext = new WeakReference(context);
		this.mMenus = new WeakReference(menus);
		menus.addObserver(this);
		this.mChildMenuItem = childMenuItem;
		this.mSettingType = settingType;
		this.mStartEndPadding = startMargin;
		this.mItemPadding = subMenuItemPadding;
		this.mIsSizeSetting = "picture-size".equals(this.mSettingType) || "video-size".equals(this.mSettingType);
	}

	public void close() {
		SettingMenu menus = (SettingMenu) this.mMenus.get();
		if (menus != null) {
			menus.deleteObserver(this);
		}
	}

	/**
	 * A recycled convertView brings its ItemViewHolder in its tag. Only a freshly inflated row
	 * builds a new holder.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = (Context) this.mContext.get();
		View itemView = convertView;
		ItemViewHolder viewHolder;
		if (itemView == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService("layout_inflater");
			itemView = vi.inflate(R.layout.setting_integrate_child_item, null);
			if (itemView == null) {
				CamLog.w("OscCameraApp", "SettingExpandChildMenuAdapter error. view is null.");
				return null;
			}
			viewHolder = new ItemViewHolder();
			viewHolder.mRotateImagebutton = (RotateImageButton) itemView.findViewById(R.id.setting_integrate_child_item_image);
			itemView.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder) itemView.getTag();
		}
		SettingMenuItem menuItem = (SettingMenuItem) getItem(position);
		if (!(menuItem == null || itemView == null || context == null)) {
			setItemImageView(itemView, viewHolder, menuItem, position);
			setItemTextView(viewHolder, menuItem, position);
			viewHolder.mRotateImagebutton.setDegree(this.mDegree, false);
			viewHolder.mRotateImagebutton.setTextSize(Utils.getPx(getContext(), R.dimen.setting_integrate_child_item_text_size));
			// Example with 4 items: row 0 gets top mStartEndPadding (mItemPadding for size
			// settings), row 3 gets bottom mStartEndPadding, and rows 1 and 2 get mItemPadding on
			// both sides. With a single item, the position 0 branch wins, so no bottom edge
			// padding is applied.
			if (position == 0) {
				if (this.mIsSizeSetting) {
					itemView.setPaddingRelative(0, this.mItemPadding, 0, this.mItemPadding);
				} else {
					itemView.setPaddingRelative(0, this.mStartEndPadding, 0, this.mItemPadding);
				}
			} else if (position == getCount() - 1) {
				itemView.setPaddingRelative(0, this.mItemPadding, 0, this.mStartEndPadding);
			} else {
				itemView.setPaddingRelative(0, this.mItemPadding, 0, this.mItemPadding);
			}
			// Hook for subclasses; it does nothing here.
			hideHiddenItem(viewHolder, menuItem, itemView);
		}
		return itemView;
	}

	public int getCount() {
		return super.getCount();
	}

	/**
	 * Returns null for an empty list instead of calling super. Positions past the end of a
	 * non-empty list are passed straight to ArrayAdapter.
	 */
	public SettingMenuItem getItem(int position) {
		if (getCount() <= 0) {
			return null;
		}
		return (SettingMenuItem) super.getItem(position);
	}

	public long getItemId(int position) {
		return super.getItemId(position);
	}

	/**
	 * Disabled items, and positions with no item, are reported as not clickable.
	 */
	public boolean isEnabled(int position) {
		SettingMenuItem ci = (SettingMenuItem) getItem(position);
		return ci != null && ci.isEnable();
	}

	public void update(Observable observable, Object data) {
		update();
	}

	/**
	 * Posting defers notifyDataSetChanged to the handler's thread, so observer callbacks arriving
	 * on any thread redraw there. Nothing happens if the menus or mGet are gone.
	 */
	public void update() {
		SettingMenu menus = (SettingMenu) this.mMenus.get();
		if (menus != null && menus.mGet != null) {
			menus.mGet.getHandler().post(new Runnable() {
				public void run() {
					SettingIntegrateChildAdapter.this.notifyDataSetChanged();
				}
			});
		}
	}

	public void setCurParentKey(String value) {
		this.mCurParentKey = value;
	}

	public String getCurParentKey() {
		return this.mCurParentKey;
	}

	public void setListItemDegree(int degree) {
		this.mDegree = degree;
	}

	/**
	 * Icons come from an array indexed by row position, so ids[i] must match item i. If the array
	 * is too short, the row keeps whatever image it already had. Level 1 marks the enabled row at
	 * the preference's value index; for example, a value at index 2 highlights only row 2.
	 */
	protected void setItemImageView(View convertView, ItemViewHolder viewHolder, SettingMenuItem menuItem, int position) {
		SettingMenu menus = (SettingMenu) this.mMenus.get();
		if (convertView != null) {
			// Clears any background left on a recycled row.
			convertView.setBackground(null);
			if (menus != null) {
				int[] ids = menus.getCurSettingMenuIcons(this.mCurParentKey);
				ListPreference pref = menus.getSetting().getListPreference(this.mCurParentKey);
				if (!(ids == null || ids.length <= position)) {
					viewHolder.mRotateImagebutton.setImageResource(ids[position]);
					if (pref == null || position != pref.findIndexOfValue(pref.getValue()) || !menuItem.isEnable()) {
						viewHolder.mRotateImagebutton.setImageLevel(0);
					} else {
						viewHolder.mRotateImagebutton.setImageLevel(1);
					}
				}
			}
			viewHolder.mRotateImagebutton.setColorFilter(ColorUtil.getEnableColorFilter(menuItem.isEnable()));
			viewHolder.mRotateImagebutton.setContentDescription(menuItem.getName());
		}
	}

	protected void setItemTextView(ItemViewHolder viewHolder, SettingMenuItem menuItem, int position) {
		SettingMenu menus = (SettingMenu) this.mMenus.get();
		if (viewHolder != null && viewHolder.mRotateImagebutton != null && menus != null && menus.getSetting() != null) {
			// Base color is type 2 when enabled and 3 when disabled; the checks below refine it.
			int colorType = 3;
			if (menuItem.isEnable()) {
				colorType = 2;
			}
			viewHolder.mRotateImagebutton.setTextColor(ColorUtil.getItemColor(colorType));
			ListPreference pref = menus.getSetting().getListPreference(this.mCurParentKey);
			String name = menuItem.getName();
			// Size and angle settings show only the icon, with no text label.
			if (!("picture-size".equals(this.mCurParentKey) || "video-size".equals(this.mCurParentKey) || "key_angle".equals(this.mCurParentKey))) {
				viewHolder.mRotateImagebutton.setText(name);
			}
			if (!menuItem.isEnable()) {
				// getView in this class never assigns mItemTitle, so rows it builds take the else
				// branch.
				if (viewHolder.mItemTitle != null) {
					viewHolder.mItemTitle.setTextColor(ColorUtil.getItemColor(3));
				} else {
					viewHolder.mRotateImagebutton.setTextColor(ColorUtil.getItemColor(3));
				}
			} else if (pref == null || position != pref.findIndexOfValue(pref.getValue())) {
				viewHolder.mRotateImagebutton.setTextColor(ColorUtil.getItemColor(2));
			} else {
				viewHolder.mRotateImagebutton.setTextColor(ColorUtil.getItemColor(6));
			}
		}
	}

	protected void hideHiddenItem(ItemViewHolder viewHolder, SettingMenuItem menuItem, View view) {
	}
}
