/*
 * Shows one icon button per child choice of a parent setting, marking the choice whose value
 * matches the menu's current child value as pressed and dimming disabled choices. On construction
 * the adapter registers as an observer of the SettingMenu, so any change the menu reports reposts
 * notifyDataSetChanged through the handler from the menu's mGet and the grid redraws there.
 * close() removes that registration; until then the menu keeps a reference to this adapter.
 */
package com.lge.camera.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lge.c1manager.camera.R;
import com.lge.camera.components.RotateImageButton;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.ColorUtil;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class SettingIntegrationManualAdapter extends SettingIntegrateChildAdapter implements Observer {

    /** ItemViewHolder View holder class */
    public class ItemViewHolder {
        RotateImageButton mRotateImageButton;
    }

    public SettingIntegrationManualAdapter(Context context, int resourceId,
            SettingMenu menus, ArrayList<SettingMenuItem> menuItem, int degree, int parentKey,
            String parentValue) {
        super(context, resourceId, menus, menuItem, degree, parentKey, parentValue, 0, 0);
        // From here on the menu holds this adapter as an observer, so close() is needed to drop
        // it.
        menus.addObserver(this);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = mContext.get();
        View view = convertView;

        // A view is inflated only when none is recycled; the holder stored as its tag lets
        // recycled views skip findViewById.
        if (view == null) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = li.inflate(R.layout.setting_integrate_child_manual_video_item, parent, false);
            if (view == null) {
                CamLog.w("OscCameraApp", "SettingExpandChildMenuAdapter error. view is null.");
                return null;
            }

            ItemViewHolder holder = new ItemViewHolder();
            holder.mRotateImageButton = view
                    .findViewById(R.id.setting_integrate_manual_video_item);
            view.setTag(holder);
        }

        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        SettingMenu settingMenu = mMenus.get();
        // Icons are looked up by list position, so the array is expected to line up one-to-one
        // with the items.
        int[] iconIdArray = settingMenu.getCurSettingMenuIcons(mCurParentKey);

        SettingMenuItem menuItem = (SettingMenuItem) getItem(position);

        if (iconIdArray != null) {
            holder.mRotateImageButton.setImageResource(iconIdArray[position]);
        }

        holder.mRotateImageButton.setDegree(mDegree, false);

        if (menuItem != null) {
            String itemValue = menuItem.getValue();
            String childSelectedItemValue = mMenus.get().getCurChildValue(mCurParentKey);

            // For example, an item value "2" with current child value "2" gives a pressed button
            // at image level 1; any mismatch or null value gives level 0.
            if (itemValue != null && childSelectedItemValue != null
                    && itemValue.equals(childSelectedItemValue)) {
                holder.mRotateImageButton.setPressed(true);
                holder.mRotateImageButton.setImageLevel(1);
            } else {
                holder.mRotateImageButton.setPressed(false);
                holder.mRotateImageButton.setImageLevel(0);
            }
            // Disabled items are still drawn, only tinted by the disabled color filter.
            holder.mRotateImageButton.setColorFilter(ColorUtil.getEnableColorFilter(menuItem.isEnable()));

            CharSequence[] description = settingMenu.getDescriptionList(mCurParentKey);
            // The spoken description is set only when the list covers this position; a disabled
            // item gets the localized "disabled" text appended after a space.
            if (description != null && description.length > position) {
                String des = (String) description[position];
                if (!menuItem.isEnable()) {
                    des += " " + context.getString(R.string.disabled);
                }
                holder.mRotateImageButton.setContentDescription(des);
            }
        }

        return view;
    }

    @Override
    public void update(Observable o, Object arg) {
        update();
    }

    @Override
    public void update() {
        SettingMenu settingMenu = mMenus.get();
        if (settingMenu != null) {
            if (settingMenu.mGet != null) {
                // Posting defers the refresh to the handler's thread instead of running it on the
                // notifying thread.
                settingMenu.mGet.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void close() {
        SettingMenu settingMenu = mMenus.get();
        if (settingMenu != null) {
            settingMenu.deleteObserver(this);
        }
    }
}
