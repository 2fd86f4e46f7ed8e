/*
 * Turns the choices of one setting into rows of icons with labels. The adapter observes a
 * SettingMenuModel and answers each change by posting a ChildNotifyTask to the model's host
 * handler; setValue, setMode and reset post one too. getView recycles or inflates a row, binds its
 * icon through bindIcon and its label through bindText, and turns the icon by selectedIndex. It
 * then pads the row by its place in the list and finally calls the bindExtra hook. menuKey, set
 * through setKey or setValue, picks which setting's values and preference the binders read.
 */
package com.lge.camera.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lge.camera.components.RotateImageButton;
import com.lge.camera.res.Dimens;
import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.ColorFilterUtils;
import com.lge.camera.util.LayoutUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class SettingChildAdapter extends ArrayAdapter implements Observer {
    protected final WeakReference<Context> contextRef;
    /**
     * The top padding of the first row and the bottom padding of the last row.
     */
    protected int edgePadding = 0;
    protected int itemMode = 0;
    protected String menuKey = "";
    /**
     * The padding on each side of a row that faces a neighbor.
     */
    protected int itemPadding = 0;
    protected int lastPadding = 0;
    /**
     * Written only by reset, which copies selectedIndex into it.
     */
    protected int pendingIndex = 0;
    protected int selectedIndex = 0;
    private String settingKey = null;
    protected final WeakReference<SettingMenuModel> settingsRef;
    /**
     * True when the key given at construction is picture-size or video-size; then the first row
     * uses itemPadding on top instead of edgePadding.
     */
    private boolean sizeMenu = false;

    public SettingChildAdapter(Context context, int resource, SettingMenuModel settings, ArrayList<SettingMenuItem> objects, int reserved, int itemMode, String settingKey, int firstPadding, int childItemMargin) {
        super(context, resource, objects);
        this.contextRef = new WeakReference(context);
        this.settingsRef = new WeakReference(settings);
        settings.addObserver(this);
        this.itemMode = itemMode;
        this.settingKey = settingKey;
        this.edgePadding = firstPadding;
        this.itemPadding = childItemMargin;
        // sizeMenu follows the constructor's settingKey and is never recomputed, while the binders
        // read menuKey, which setKey can change later.
        this.sizeMenu = "picture-size".equals(this.settingKey) || "video-size".equals(this.settingKey);
    }

    public SettingMenuItem getItemAt(int position) {
        // An empty list yields null instead of an exception; a position past the end of a
        // non-empty list still reaches super.getItem.
        return getCount() <= 0 ? null : (SettingMenuItem) super.getItem(position);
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
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(LayoutIds.setting_integrate_child_item, null);
            if (convertView != null) {
                holder = new ChildViewHolder(this);
                holder.iconButton = (RotateImageButton) convertView.findViewById(ViewIds.setting_integrate_child_item_image);
                convertView.setTag(holder);
            } else {
                CameraLog.error("OscCameraApp", "SettingExpandChildMenuAdapter error. view is null.");
                return null;
            }
        }
        holder = (ChildViewHolder) convertView.getTag();
        SettingMenuItem item = getItemAt(position);
        // An empty list or a collected context leaves the row unbound.
        if (item == null || convertView == null || context == null) {
            return convertView;
        }
        bindIcon(convertView, holder, item, position);
        bindText(holder, item, position);
        holder.iconButton.setDegree(this.selectedIndex, false);
        int textSize = LayoutUtil.getPixelFromDimens(getContext(), Dimens.setting_integrate_child_item_text_size);
        holder.iconButton.setTextSize(textSize);
        // Example with three rows outside the size menus: row 0 gets edgePadding above and
        // itemPadding below, and row 1 gets itemPadding on both sides. Row 2 gets itemPadding
        // above and edgePadding below. A single row takes the first branch and gets no edgePadding
        // below.
        if (position == 0) {
            if (this.sizeMenu) {
                convertView.setPaddingRelative(0, this.itemPadding, 0, this.itemPadding);
            } else {
                convertView.setPaddingRelative(0, this.edgePadding, 0, this.itemPadding);
            }
        } else if (position == getCount() - 1) {
            convertView.setPaddingRelative(0, this.itemPadding, 0, this.edgePadding);
        } else {
            convertView.setPaddingRelative(0, this.itemPadding, 0, this.itemPadding);
        }
        // Called last, so subclasses can override whatever the base binding set.
        bindExtra(holder, item, convertView);
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        SettingMenuItem item = getItemAt(position);
        return item != null && item.isEnabled();
    }

    /**
     * Clears the background, then reads the model's value resource array for menuKey; when the
     * array has an entry for this position, the icon shows that resource.
     */
    protected void bindIcon(View view, ChildViewHolder holder, SettingMenuItem item, int position) {
        SettingMenuModel settings = this.settingsRef.get();
        if (view != null) {
            view.setBackground(null);
            if (settings != null) {
                int[] resids = settings.getItemValues(this.menuKey);
                ListPreference2 pref = settings.getConfig().findPreference(this.menuKey);
                if (resids != null && resids.length > position) {
                    holder.iconButton.setImageResource(resids[position]);
                    // Image level 1 marks the row of the preference's current value, and only
                    // while that item is enabled; a missing preference keeps level 0.
                    if (pref == null || position != pref.findIndexOfValue(pref.getValue()) || !item.isEnabled()) {
                        holder.iconButton.setImageLevel(0);
                    } else {
                        holder.iconButton.setImageLevel(1);
                    }
                }
            }
            holder.iconButton.setColorFilter(ColorFilterUtils.getColorFilter(item.isEnabled()));
            holder.iconButton.setContentDescription(item.getKey());
        }
    }

    protected void bindText(ChildViewHolder holder, SettingMenuItem item, int position) {
        SettingMenuModel settings = this.settingsRef.get();
        // Skips all text work when the holder, its icon, the model or its config is missing.
        if (holder != null && holder.iconButton != null && settings != null && settings.getConfig() != null) {
            holder.iconButton.setTextColor(ColorFilterUtils.getColor(item.isEnabled() ? 2 : 3));
            ListPreference2 pref = settings.getConfig().findPreference(this.menuKey);
            // Picture size, video size and key_angle rows get no label from the item key here.
            if (!("picture-size".equals(this.menuKey) || "video-size".equals(this.menuKey) || "key_angle".equals(this.menuKey))) {
                holder.iconButton.setText(item.getKey());
            }
            if (item.isEnabled()) {
                // Example: if the preference's current value sits at index 2, enabled row 2 gets
                // color 6 and the other enabled rows get color 2.
                if (pref == null || position != pref.findIndexOfValue(pref.getValue())) {
                    holder.iconButton.setTextColor(ColorFilterUtils.getColor(2));
                } else {
                    holder.iconButton.setTextColor(ColorFilterUtils.getColor(6));
                }
            } else if (holder.textView != null) {
                // A disabled row colors the separate text view when one is set, otherwise the
                // icon's text.
                holder.textView.setTextColor(ColorFilterUtils.getColor(3));
            } else {
                holder.iconButton.setTextColor(ColorFilterUtils.getColor(3));
            }
        }
    }

    /**
     * Empty here; subclasses add per-row binding after the padding is set.
     */
    protected void bindExtra(ChildViewHolder holder, SettingMenuItem item, View view) {
    }

    /**
     * Only stores the key; setValue does the same and also posts a refresh.
     */
    public void setKey(String settingKey) {
        this.menuKey = settingKey;
    }

    public void notifyChangedSafely() {
        SettingMenuModel settings = this.settingsRef.get();
        if (settings != null && settings.host != null) {
            settings.host.getHandler().post(new ChildNotifyTask(this));
        }
    }

    /**
     * Stores the value without a refresh; setMode sets the same field and posts one.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public String getKey() {
        return this.menuKey;
    }

    @Override
    public void update(Observable observable, Object data) {
        notifyChangedSafely();
    }

    // ---- the list as SettingsGroupManager drives it

    /** The key of the setting whose choices the list shows ("" for none). */
    public void setValue(String value) {
        setKey(value);
        notifyChangedSafely();
    }

    public String getValue() {
        return getKey();
    }

    /** The degree that the entries' icons turn by (getView gives each row selectedIndex). */
    public void setMode(int mode) {
        this.selectedIndex = mode;
        notifyChangedSafely();
    }

    /** Back to the selection that the model holds. */
    public void reset() {
        // Only pendingIndex changes; selectedIndex and menuKey stay as they are.
        this.pendingIndex = this.selectedIndex;
        notifyChangedSafely();
    }

    /**
     * Removes this adapter from the model's observers; call it before dropping the adapter.
     */
    public void release() {
        unregisterObserver();
    }
}

