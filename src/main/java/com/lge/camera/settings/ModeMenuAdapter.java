/*
 * Supplies the mode grid with one rotatable icon button per item, and reaches the item list,
 * setting model and context only through weak references, so the adapter never keeps them alive.
 * getView inflates or reuses a cell and fills its title, icon and selection level from the item.
 * It spaces cells vertically by the visible item count and narrows long titles slightly. Until a
 * position is selected, icons come from the preference's icon array and follow the stored setting
 * value; after that, selectedPosition alone decides the highlighted cell. Subclasses can turn off
 * titles or rotation and change the setting key.
 */
package com.lge.camera.settings;

import android.content.Context;
import android.graphics.drawable.LevelListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lge.camera.components.RotateImageButton;
import com.lge.camera.res.Dimens;
import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.ColorFilterUtils;
import com.lge.camera.util.LayoutUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ModeMenuAdapter extends BaseAdapter {
    /**
     * Scales at or below this are not applied, so a title that needs more squeezing keeps its full
     * width.
     */
    public static final float MIN_TEXT_SCALE = 0.93f;
    private int itemWidth;
    private WeakReference<ArrayList<ModeMenuItem>> itemsRef;
    private WeakReference<SettingMenuModel> settingsRef;
    private WeakReference<Context> contextRef;
    /**
     * Icon degree that getView gives every cell it builds; the controller's rotateMenuItems keeps
     * it current.
     */
    private int rotation;
    private int screenWidth;
    /**
     * Grid position of the tapped cell, or -1 when nothing has been tapped; -1 also switches
     * getView to setting-driven icons.
     */
    private int selectedPosition;
    private int textWidth;

    public ModeMenuAdapter(Context context, SettingMenuModel model, ArrayList<ModeMenuItem> items) {
        this.screenWidth = 0;
        this.itemWidth = 0;
        this.textWidth = 0;
        this.rotation = 0;
        this.selectedPosition = -1;
        this.contextRef = new WeakReference(context);
        this.itemsRef = new WeakReference(items);
        this.settingsRef = new WeakReference(model);
        // Element 1 of the screen size is the span that the visible cells share when getView
        // computes padding.
        this.screenWidth = LayoutUtil.getScreenSize(context, true)[1];
        this.itemWidth = LayoutUtil.getPixelFromDimens(context, Dimens.setting_integrate_parent_height);
        this.textWidth = LayoutUtil.getPixelFromDimens(context, Dimens.mode_menu_list_item_text_width);
    }

    public boolean isSelected(int position) {
        return position == this.selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return this.rotation;
    }

    @Override
    public int getCount() {
        // Returns zero once the caller's list has been garbage collected, so the grid then shows
        // nothing.
        if (this.itemsRef == null) {
            return 0;
        }
        ArrayList<ModeMenuItem> items = this.itemsRef.get();
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public ModeMenuItem getItemAt(int position) {
        if (this.itemsRef == null) {
            return null;
        }
        ArrayList<ModeMenuItem> items = this.itemsRef.get();
        // An empty or collected list gives null; otherwise position must lie inside the list,
        // whose null padding cells also come back as null.
        if (items == null || items.size() <= 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int aPosition, View aConvertView, ViewGroup aParent) {
        Context context;
        ModeMenuItemHolder holder;
        int padding;
        float textScaleX;
        // Settings may be null, in which case updateItemIcon does nothing.
        SettingMenuModel settings = this.settingsRef.get();
        if (this.contextRef != null) {
            context = this.contextRef.get();
            if (context != null) {
                if (aConvertView == null) {
                    // Each new cell caches its holder in the view tag, so a recycled cell skips
                    // the findViewById lookup.
                    aConvertView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(LayoutIds.mode_menu_list_item_view, null);
                    if (aConvertView == null) {
                        CameraLog.e("OscCameraApp", "SelectMenuGridAdapter error. view is null.");
                        return null;
                    }
                    holder = new ModeMenuItemHolder(this);
                    holder.icon = (RotateImageButton) aConvertView.findViewById(ViewIds.mode_menu_item_icon);
                    aConvertView.setTag(holder);
                } else {
                    holder = (ModeMenuItemHolder) aConvertView.getTag();
                }
                if (holder.icon != null) {
                    ModeMenuItem item = getItemAt(aPosition);
                    if (item != null) {
                        holder.icon.setTextColor(ColorFilterUtils.getColor(2));
                        holder.icon.setAlpha(1.0f);
                        CharSequence text = shouldShowText() ? item.getTitle() : "";
                        holder.icon.setText(text);
                        LevelListDrawable drawable = item.getDrawable();
                        // The icon is set only after the load thread has filled in the drawable of
                        // an item with a nonzero image id; otherwise the cell keeps its previous
                        // image.
                        if (!(item.getImageResId() == 0 || drawable == null)) {
                            holder.icon.setImageResource(item.getImageResId());
                        }
                        // Level 1 of the level-list draws the selected look and level 0 the normal
                        // one.
                        if (this.selectedPosition == aPosition) {
                            holder.icon.setImageLevel(1);
                            holder.icon.setPressed(true);
                        } else {
                            holder.icon.setImageLevel(0);
                            holder.icon.setPressed(false);
                        }
                    } else {
                        // Null items are the padding cells that complete a five-row column, so
                        // they are blanked.
                        holder.icon.setText(null);
                        holder.icon.setImageDrawable(null);
                    }
                    // Before any tap, icons and levels follow the stored preference value instead
                    // of selectedPosition.
                    if (this.selectedPosition == -1) {
                        updateItemIcon(settings, item, holder);
                    }
                    if (shouldRotateIcons()) {
                        // Applies the stored rotation without animation, so recycled or newly
                        // built cells match the cells the controller rotated.
                        holder.icon.setDegree(this.rotation, false);
                    }
                    if (item != null) {
                        aConvertView.setContentDescription(item.getTitle());
                    }
                    // Example: with a span of 1080, an item width of 150 and 7 items, itemCount is
                    // capped at 5 and padding is (1080 - 750) / 10 = 33 pixels above and below
                    // each cell.
                    int itemCount = getCount() < 5 ? getCount() : 5;
                    padding = (this.screenWidth - (this.itemWidth * itemCount)) / (itemCount * 2);
                    aConvertView.setPaddingRelative(0, padding, 0, padding);
                    float tempWidth = holder.icon.getTextWidth();
                    // Scaling is skipped when either width is zero, and an exact fit returns the
                    // view with its current scale untouched.
                    if (!(Float.compare(tempWidth, 0.0f) == 0 || Float.compare(this.textWidth, 0.0f) == 0)) {
                        if (Float.compare(tempWidth, (float) this.textWidth) == 0) {
                            return aConvertView;
                        }
                        // Example: with textWidth 186, a title 195 wide gives 0.954, which is
                        // applied; a title 200 wide gives 0.93, which is not; narrower titles give
                        // 1.0 and are not scaled.
                        textScaleX = Float.compare(tempWidth, (float) this.textWidth) > 0 ? ((float) this.textWidth) / tempWidth : 1.0f;
                        if (textScaleX > MIN_TEXT_SCALE && textScaleX < 1.0f) {
                            holder.icon.setTextScaleX(textScaleX);
                        }
                    }
                }
                return aConvertView;
            }
        }
        // Without a live context, the convert view comes back unchanged, possibly null.
        return aConvertView;
    }

    protected boolean shouldShowText() {
        return true;
    }

    protected boolean shouldRotateIcons() {
        return true;
    }

    protected String getSettingKey() {
        return "key_mode";
    }

    /**
     * Finds the item's value key in the setting item to get its index into the preference's icon
     * array (extra info slot 5). A missing index, a missing array or an id that is not positive
     * leaves the icon as getView set it. Level 1 marks the item whose key equals the stored
     * preference value.
     */
    private void updateItemIcon(SettingMenuModel settings, ModeMenuItem item, ModeMenuItemHolder holder) {
        if (settings != null && item != null && holder != null) {
            ListPreference2 pref = settings.getConfig().getListPreference(getSettingKey());
            SettingMenuItem settingItem = settings.getItemByKey(getSettingKey());
            if (pref != null && settingItem != null) {
                int idx = settingItem.indexOfValueKey(item.getKey());
                if (idx >= 0) {
                    int[] iconArray = pref.getExtraInfo(5);
                    int iconResId = iconArray == null ? 0 : iconArray[idx];
                    if (iconResId > 0) {
                        holder.icon.setImageResource(iconResId);
                        if (item.getKey().equals(pref.getValue())) {
                            holder.icon.setImageLevel(1);
                        } else {
                            holder.icon.setImageLevel(0);
                        }
                    }
                }
            }
        }
    }
}
