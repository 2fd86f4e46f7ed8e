/*
 * Supplies one rotatable icon button per mode entry to a list that spans the screen height, with
 * padding worked out once in the constructor from the screen height, item height, margin and the
 * entry count at that moment. getView reuses rows through a view holder, fills in the title and
 * icon, and marks the selected position with image level 1 and the pressed state. While no
 * position is selected, the setting menu's stored value for the key picks the highlighted icon
 * instead. The context, setting menu and list are held weakly: once the list is collected,
 * getCount gives 0 and getItem gives null, and once the context is gone getView hands back the
 * passed view untouched.
 */
package com.lge.camera.settings;

import android.content.Context;
import android.graphics.drawable.LevelListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lge.c1manager.camera.R;
import com.lge.camera.components.RotateImageButton;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.ColorUtil;
import com.lge.camera.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ModeMenuListAdapter extends BaseAdapter {
    private WeakReference<Context> mContext = null;
    private WeakReference<SettingMenu> mSettingMenus;
    private WeakReference<ArrayList<ModeItem>> mMenus;
    /**
     * Pixel sizes fixed in the constructor; padding is not recomputed if the list later grows or
     * shrinks.
     */
    private int mModeListHeight = 0;
    private int mModeItemHeight = 0;
    private int mItemPadding = 0;
    private int mStartEndMargin = 0;
    /**
     * Applied to every button in getView when getIsRotatable is true, so a new value shows only
     * when rows are next bound.
     */
    private int mDegree = 0;
    /**
     * -1 means nothing selected; only in that state does setInitItemView choose the highlight from
     * the stored setting.
     */
    private int mSelectedItemPos = -1;

    public class ModeMenuViewHolder {
        RotateImageButton mRotateImageButton;
    }

    public ModeMenuListAdapter(Context context, SettingMenu settings, ArrayList<ModeItem> menus) {
        this.mContext = new WeakReference(context);
        this.mMenus = new WeakReference(menus);
        this.mSettingMenus = new WeakReference(settings);
        int[] lcdSize = Utils.getLCDsize(context, true);
        // Index 1 of the returned size is used as the height the list must fill.
        this.mModeListHeight = lcdSize[1];
        this.mModeItemHeight = Utils.getPx(context, R.dimen.setting_integrate_parent_height);
        this.mStartEndMargin = Utils.getPx(context, R.dimen.setting_integrate_parent_item_margintop);
        // Spread the height left over by items and outer margins evenly between the items
        this.mItemPadding = (this.mModeListHeight - (getCount() * this.mModeItemHeight)) - (this.mStartEndMargin * 2);
        // With two or more items, each gets half a gap as top and bottom padding, so two
        // neighbours share one full gap. For a 1920 px list, 6 items of 200 px and a 60 px margin:
        // (1920 - 1200 - 120) / 10 = 60 px per side, and a 120 px gap between items. A single
        // item has no gap and keeps the whole leftover below it.
        if (getCount() > 1) {
            this.mItemPadding /= (getCount() - 1) * 2;
        }
    }

    /**
     * Key used by setInitItemView to find both the list preference and the menu item; protected
     * hooks like this and the two below let a subclass change it.
     */
    protected String getSettingKey() {
        return "key_mode";
    }

    protected boolean getIsShowTitles() {
        return true;
    }

    protected boolean getIsRotatable() {
        return true;
    }

    public View getView(int position, View view, ViewGroup parent) {
        SettingMenu settingMenu = (SettingMenu) this.mSettingMenus.get();
        if (this.mContext != null) {
            Context context = (Context) this.mContext.get();
            if (context != null) {
                View convertView = view;
                ModeMenuViewHolder modeMenuViewHolder;
                if (convertView == null) {
                    convertView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.mode_menu_list_item_view, null);
                    if (convertView != null) {
                        modeMenuViewHolder = new ModeMenuViewHolder();
                        modeMenuViewHolder.mRotateImageButton = (RotateImageButton) convertView.findViewById(R.id.mode_menu_item_icon);
                        convertView.setTag(modeMenuViewHolder);
                    } else {
                        CamLog.w("OscCameraApp", "SelectMenuGridAdapter error. view is null.");
                        return null;
                    }
                }
                // Read back for fresh and recycled rows alike, so both paths bind the same holder.
                modeMenuViewHolder = (ModeMenuViewHolder) convertView.getTag();
                // Without an icon button the row is returned unbound and without the computed
                // padding.
                if (modeMenuViewHolder.mRotateImageButton == null) {
                    return convertView;
                }
                LevelListDrawable d;
                ModeItem ci = getItem(position);
                if (ci != null) {
                    modeMenuViewHolder.mRotateImageButton.setTextColor(ColorUtil.getItemColor(2));
                    modeMenuViewHolder.mRotateImageButton.setAlpha(1.0f);
                    modeMenuViewHolder.mRotateImageButton.setText(getIsShowTitles() ? ci.getTitle() : "");
                    d = ci.getImageDrawable();
                    // The resource is set only when there is both a non-zero id and a drawable;
                    // otherwise a recycled row keeps its previous image.
                    if (!(ci.getImageResourceId() == 0 || d == null)) {
                        modeMenuViewHolder.mRotateImageButton.setImageResource(ci.getImageResourceId());
                    }
                    if (this.mSelectedItemPos == position) {
                        modeMenuViewHolder.mRotateImageButton.setImageLevel(1);
                        modeMenuViewHolder.mRotateImageButton.setPressed(true);
                    } else {
                        modeMenuViewHolder.mRotateImageButton.setImageLevel(0);
                        modeMenuViewHolder.mRotateImageButton.setPressed(false);
                    }
                } else {
                    modeMenuViewHolder.mRotateImageButton.setText(null);
                    modeMenuViewHolder.mRotateImageButton.setImageDrawable(null);
                }
                // Runs after the binding above and can replace the image and level it set.
                if (this.mSelectedItemPos == -1) {
                    setInitItemView(settingMenu, ci, modeMenuViewHolder);
                }
                if (getIsRotatable()) {
                    modeMenuViewHolder.mRotateImageButton.setDegree(this.mDegree, false);
                }
                if (ci != null) {
                    convertView.setContentDescription(ci.getTitle());
                }
                // The first row takes the outer margin above and half a gap below, the last row
                // the reverse, and middle rows half a gap on each side; with a single item the
                // first-row branch applies.
                if (position == 0) {
                    convertView.setPaddingRelative(0, this.mStartEndMargin, 0, this.mItemPadding);
                } else {
                    if (position == getCount() - 1) {
                        convertView.setPaddingRelative(0, this.mItemPadding, 0, this.mStartEndMargin);
                    } else {
                        convertView.setPaddingRelative(0, this.mItemPadding, 0, this.mItemPadding);
                    }
                }
                return convertView;
            }
        }
        return view;
    }

    private void setInitItemView(SettingMenu settingMenu, ModeItem item, ModeMenuViewHolder holder) {
        if (settingMenu != null && item != null && holder != null) {
            ListPreference preference = settingMenu.getSetting().getListPreference(getSettingKey());
            SettingMenuItem menuItem = settingMenu.getMenuItem(getSettingKey());
            if (preference != null && menuItem != null) {
                int drawResId;
                // Position of this item's value among the menu item's children; a negative index
                // leaves the row as bound in getView.
                int index = menuItem.getChildIndex(item.getValue());
                if (index >= 0) {
                    // Extra info 5 is read as an array of drawable ids indexed like the children;
                    // when it is missing the id is 0, so the icon stays but the level is still
                    // set.
                    int[] drawIds = preference.getIntExtraInfo(5);
                    if (drawIds == null) {
                        drawResId = 0;
                    } else {
                        drawResId = drawIds[index];
                    }
                    if (drawResId >= 0) {
                        if (drawResId > 0) {
                            holder.mRotateImageButton.setImageResource(drawResId);
                        }
                        // Level 1 marks the entry whose value matches the stored preference, for
                        // example the mode currently saved under the key.
                        if (item.getValue().equals(preference.getValue())) {
                            holder.mRotateImageButton.setImageLevel(1);
                        } else {
                            holder.mRotateImageButton.setImageLevel(0);
                        }
                    }
                }
            }
        }
    }

    public int getListItemDegree() {
        return this.mDegree;
    }

    /**
     * Only stores the angle; rows pick it up when next bound.
     */
    public void setListItemDegree(int degree) {
        this.mDegree = degree;
    }

    /**
     * Any value other than -1 turns off the stored-setting highlight in getView.
     */
    public void setSelectedItem(int position) {
        this.mSelectedItemPos = position;
    }

    public boolean isSelectedItem(int pos) {
        return pos == this.mSelectedItemPos;
    }

    public int getCount() {
        int i = 0;
        if (this.mMenus == null) {
            return 0;
        }
        ArrayList<ModeItem> menus = (ArrayList) this.mMenus.get();
        if (menus != null) {
            i = menus.size();
        }
        return i;
    }

    /**
     * Null when the list is collected or empty; a position past the end still reaches
     * ArrayList.get and throws IndexOutOfBoundsException.
     */
    public ModeItem getItem(int position) {
        if (this.mMenus == null) {
            return null;
        }
        ArrayList<ModeItem> menus = (ArrayList) this.mMenus.get();
        if (menus == null || menus.size() <= 0) {
            return null;
        }
        return (ModeItem) menus.get(position);
    }

    /**
     * The position serves as the id, so ids are not stable if the list changes order.
     */
    public long getItemId(int position) {
        return (long) position;
    }
}
