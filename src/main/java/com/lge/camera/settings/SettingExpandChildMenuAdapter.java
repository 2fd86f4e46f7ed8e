/*
 * A list adapter that draws each child value of one setting as a rotatable image button, and
 * redraws itself whenever its settings model changes. The constructor registers the adapter as an
 * observer of the model. Every model notification arrives in update, which goes through
 * notifyChangedSafely to post an AdapterRefreshTask on the host's handler, so notifyDataSetChanged
 * runs on that handler's thread rather than the notifier's. getView shows as pressed the button
 * whose value label matches the model's current title for the menu key. unregisterObserver
 * detaches the adapter from the model again.
 */
package com.lge.camera.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lge.camera.components.RotateImageButton;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.ColorFilterUtils;
import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class SettingExpandChildMenuAdapter extends SettingChildAdapter implements Observer {
    public SettingExpandChildMenuAdapter(Context context, int menuKey, SettingMenuModel settings,
                                         ArrayList<SettingMenuItem> displayItem, int selectedIndex,
                                         int iconSize, String iconSuffix) {
        super(context, menuKey, settings, displayItem,
                selectedIndex, iconSize, iconSuffix, 0, 0);
        settings.addObserver(this);
    }

    @Override
    public void unregisterObserver() {
        // settingsRef may no longer yield the model, and in that case there is nothing to detach
        // from.
        SettingMenuModel model = settingsRef.get();
        if (model != null) {
            model.deleteObserver(this);
        }
    }

    @Override
    public void notifyChangedSafely() {
        SettingMenuModel model = settingsRef.get();
        // Without a model or a host there is no handler to post to, so the refresh is dropped
        // rather than run on the caller's thread.
        if (model == null || model.host == null) {
            return;
        }
        // Refresh on the host's UI thread
        model.host.getHandler().post(new AdapterRefreshTask(this));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = contextRef.get();
        // A view is inflated only when no recycled view is offered. A recycled view already
        // carries its ViewHolder as its tag, so the lookup below works in both cases.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(LayoutIds.setting_integrate_child_manual_video_item, parent, false);
            if (convertView == null) {
                CameraLog.e("OscCameraApp", "SettingExpandChildMenuAdapter error. view is null.");
                return convertView;
            }
            ViewHolder holder = new ViewHolder(this);
            holder.button = (RotateImageButton) convertView.findViewById(ViewIds.setting_integrate_manual_video_item);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        SettingMenuModel model = settingsRef.get();
        int[] values = model.getItemValues(menuKey);
        SettingMenuItem item = getItemAt(position);

        if (values != null) {
            // Each position takes the icon resource at the same index of the preference's item
            // icon ids.
            holder.button.setImageResource(values[position]);
        }

        holder.button.setDegree(selectedIndex, false);

        if (item != null) {
            String itemValue = item.getValueLabel();
            String selectedTitle = settingsRef.get().getItemTitle(menuKey);

            // The item matching the current setting value is shown pressed
            if (itemValue != null && selectedTitle != null && itemValue.equals(selectedTitle)) {
                holder.button.setPressed(true);
                holder.button.setImageLevel(1);
            } else {
                holder.button.setPressed(false);
                holder.button.setImageLevel(0);
            }

            // A disabled item stays in the list, but it is drawn through a different color filter.
            holder.button.setColorFilter(ColorFilterUtils.getColorFilter(item.isEnabled()));

            CharSequence[] entries = model.getItemEntries(menuKey);
            // The accessibility text comes from the preference entry at this position. For a
            // disabled item, a space and the localized disabled word are appended. Positions past
            // the end of the entries keep their previous description.
            if (entries != null && entries.length > position) {
                String entry = (String) entries[position];
                if (!item.isEnabled()) {
                    entry = entry + " " + context.getString(StringIds.disabled);
                }
                holder.button.setContentDescription(entry);
            }
        }
        return convertView;
    }

    @Override
    public void update(Observable o, Object arg) {
        notifyChangedSafely();
    }
}
