/*
 * Drives a two-level settings menu: a parent list of settings and a child panel whose per-setting
 * lists and controllers live in a SettingsGroupManager. Click listeners created with the menu
 * react to taps, and layout work is split into runnables posted to the host handler and UiTasks
 * posted through postOnUiThread, with this class as their UiTaskHost. Opening a size or angle
 * panel first refills and resets the child lists and hides everything, then posts a runnable that
 * shows the right layouts, slides the panel in and scrolls to the selected row. releaseResources
 * drops the adapter and views, after which the listeners' guards ignore taps.
 */
package com.lge.camera.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lge.camera.components.RotateImageButton;
import com.lge.camera.components.RotateLayout;
import com.lge.camera.res.Dimens;
import com.lge.camera.res.ViewIds;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

import java.util.ArrayList;

public class IntegrateSettingMenu extends SettingMenuManager implements UiTaskHost {
    /**
     * Selected position meaning that no parent row is selected; hideChildLayout resets the adapter
     * to it.
     */
    private static final int DEFAULT_INDEX = -1;
    protected View parentView = null;
    protected ParentSettingAdapter parentItemAdapter = null;
    protected SettingsGroupManager settingMenuData = new SettingsGroupManager();
    protected ArrayList<SettingMenuItem> itemList = new ArrayList();
    protected ListView parentListView = null;
    protected RelativeLayout secondaryLayout = null;
    protected View arrowView = null;
    protected RelativeLayout childLayout = null;
    protected RelativeLayout containerLayout = null;
    protected RotateLayout firstRotateLayout = null;
    protected RotateLayout secondRotateLayout = null;
    /**
     * Rotation in degrees that ShowSizeLayoutRunnable reads to turn the child header images; it
     * starts at -1.
     */
    protected int currentRotation = -1;
    protected boolean isLocked = false;
    protected int itemHeight = 0;
    protected int itemWidth = 0;
    protected int paddingValue = 0;
    protected int marginValue = 0;
    protected int offsetValue = 0;
    protected int columnCount = 0;
    /**
     * The listeners hold this menu and read its fields on every tap, so they see whatever adapter
     * and views are current at that moment.
     */
    protected AdapterView.OnItemClickListener parentItemClickListener = new ParentItemClickListener(this);
    protected AdapterView.OnItemClickListener pictureSizeClickListener = new PictureSizeItemClickListener(this);
    protected AdapterView.OnItemClickListener videoSizeClickListener = new VideoSizeItemClickListener(this);
    protected AdapterView.OnItemClickListener angleClickListener = new AngleItemClickListener(this);

    public IntegrateSettingMenu(SettingHost context) {
        super(context);
    }

    /**
     * Linear search returning the first index whose entry equals value, or -1 for a null value or
     * no match; for example, {"a","b"} with "b" gives 1.
     */
    private int indexOf(String[] values, String value) {
        if (value != null) {
            for (int i = 0; i < values.length; i++) {
                if (value.equals(values[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Removes the given task from the host's posted runnables; nothing happens when there is no
     * host.
     */
    @Override
    public void OnRemoveRunnable(UiTask runnable) {
        if (this.host != null) {
            this.host.removePostRunnable(runnable);
        }
    }

    /**
     * With isPostedCall true, the ShowChildLayoutRunnable is queued on the host handler; with
     * false, it runs at once on the calling thread. earlyanimation and changelayout become its
     * animate and forceShow flags, and a null view does nothing.
     */
    protected void showChildLayout(View view, boolean isPostedCall, boolean isChangeSetting, boolean earlyanimation, boolean changelayout, String key) {
        if (view != null) {
            Runnable task = new ShowChildLayoutRunnable(this, earlyanimation, changelayout, view, key);
            if (isPostedCall) {
                this.host.getHandler().post(task);
            } else {
                task.run();
            }
        }
    }

    /**
     * fillItemList appends without clearing, so the list the group manager returns keeps old items
     * unless it was emptied; ParentItemClickListener calls clearLists before reaching here.
     */
    protected void updateSetting(String key) {
        fillItemList(key, this.settingMenuData.findItems(key));
    }

    /**
     * Only a size key whose picture and video preferences both exist gets the
     * ShowSizeLayoutRunnable. It is posted, so it runs on a later handler turn after
     * applySizeSettings has returned.
     */
    protected void updateSettingWithRotation(String key, int index) {
        if (applySizeSettings(key, index)) {
            this.host.getHandler().post(new ShowSizeLayoutRunnable(this, key, index));
        }
    }

    /**
     * Both size lists are refilled whichever size key was tapped, because ShowSizeLayoutRunnable
     * shows picture and video sizes together. It returns false, leaving the views untouched, for
     * any other key or when either preference is missing.
     */
    private boolean applySizeSettings(String key, int index) {
        boolean success = false;
        if (!("picture-size".equals(key) || "video-size".equals(key))) {
            return false;
        }
        ListSettingMenu prefs = getCurrentPrefs();

        SettingMenuItem picturePref = prefs.getItemByKey("picture-size");
        SettingMenuItem videoPref = prefs.getItemByKey("video-size");
        if (!(picturePref == null || videoPref == null)) {

            updateSetting("picture-size");
            updateSetting("video-size");

            // Each group value stores its preference's value key; VideoSizeItemClickListener and
            // VideoSizeSelectTask later read the video one back.
            this.settingMenuData.setValue("picture-size", picturePref.getValueKey());
            this.settingMenuData.setValue("video-size", videoPref.getValueKey());

            // Everything is hidden and the controllers are reset here, so ShowSizeLayoutRunnable
            // makes only the size layouts visible again.
            this.childLayout.setVisibility(View.INVISIBLE);
            this.settingMenuData.setVisibilityAll(View.INVISIBLE);
            this.settingMenuData.setHeight(getScreenHeight(false));
            // The tapped row stays selected, so ParentItemClickListener can tell that a second tap
            // on the same row should only close the panel.
            this.parentItemAdapter.setSelectedPosition(index);
            this.settingMenuData.resetControllers();

            success = true;
        }
        return success;
    }


    /**
     * Appends the preference's children to tempList in order. Null children are skipped only for
     * video-size; every other key copies nulls too. Nothing happens when the key has no item or
     * tempList is null.
     */
    protected void fillItemList(String key, ArrayList<SettingMenuItem> tempList) {
        SettingMenuItem item = getCurrentPrefs().getItemByKey(key);
        if (item != null && tempList != null) {
            int cameraCount = item.getChildCount();
            int i;


            if ("video-size".equals(key)) {
                for (i = 0; i < cameraCount; i++) {
                    SettingMenuItem child = item.getChild(i);
                    if (child != null) {
                        tempList.add(child);
                    }
                }
            } else {
                for (i = 0; i < cameraCount; i++) {
                    tempList.add(item.getChild(i));
                }
            }
        }
    }

    /**
     * Logs the key and does nothing else; taps on the manual video size and frame-rate rows end
     * here.
     */
    protected void onParentItemSelected(String key, int position) {
        CameraLog.print("OscCameraApp", "mParentItemClickListener key = " + key);
    }

    /**
     * The parent selection is cleared and redrawn before the hide is posted, so the highlight goes
     * at once even when delay postpones the panel. hideAtOnce becomes HideChildLayoutTask's show
     * flag, where true slides the panel out and false hides it immediately.
     */
    protected void hideChildLayout(boolean hideAtOnce, long delay) {
        this.parentItemAdapter.setSelectedPosition(DEFAULT_INDEX);
        this.parentItemAdapter.notifyChangedSafely();
        this.host.postOnUiThread(new HideChildLayoutTask(this, this, hideAtOnce), delay);
    }

    /**
     * True only when groups exist and childLayout is VISIBLE; both INVISIBLE and GONE count as
     * hidden.
     */
    public boolean isChildLayoutVisible() {
        boolean isVisible = false;
        if (this.settingMenuData.hasGroups() && this.childLayout.getVisibility() == View.VISIBLE) {
            isVisible = true;
        }
        return isVisible;
    }

    /**
     * Parent list width plus one quick button width, both converted to pixels from dimension
     * resources.
     */
    protected int getChildMenuWidth() {
        return LayoutUtil.getDimensionPixel(this.host.getAppContext(), Dimens.setting_integrate_parent_width) + getQuickItemWidth();
    }

    public int getQuickItemWidth() {
        return LayoutUtil.getDimensionPixel(this.host.getAppContext(), Dimens.quick_button_item_width);
    }

    /**
     * Asks the host to validate module 111 and logs when that fails. The parent listener and the
     * child-row listeners shown here check this before acting.
     */
    protected boolean isModuleValid() {
        if (this.host.checkModuleValidate(111)) {
            return true;
        }
        CameraLog.print("OscCameraApp", "CheckModule invalidate return.");
        return false;
    }

    /**
     * Nothing happens until the list, adapter and groups exist. In landscape, parent icons are
     * offset by 180 and child panels by 270; in portrait, both are offset by 90, all mod 360. For
     * example, rotation 90 in landscape gives parent 270 and child 0, and rotation 270 in portrait
     * gives 0 for both.
     */
    public void rotateItems(int rotation) {
        if (this.parentListView != null && this.parentItemAdapter != null && this.settingMenuData.hasGroups()) {
            int parentRotation;
            int childRotation;
            int cameraCount;
            RotateImageButton icon;
            if (LayoutUtil.isLandscape(this.host.getAppContext().getResources())) {
                parentRotation = (rotation + 180) % 360;
                childRotation = (rotation + 270) % 360;
            } else {
                parentRotation = (rotation + 90) % 360;
                childRotation = (rotation + 90) % 360;
            }
            this.parentItemAdapter.setOffset(parentRotation);
            this.settingMenuData.applyMode(childRotation);

            // getChildCount counts only rows attached to the list, so rows scrolled out of view
            // are not touched by this loop.
            for (cameraCount = 0; cameraCount < this.parentListView.getChildCount(); cameraCount++) {
                icon = (RotateImageButton) this.parentListView.getChildAt(cameraCount).findViewById(ViewIds.setting_integrate_parent_item_image);
                if (icon != null) {
                    icon.setDegree(parentRotation, true);
                }
            }

            this.settingMenuData.applyRotation(childRotation);

        }
    }

    /**
     * Follows the same pattern as the size path for key_angle, but it also reports the current
     * value key to the host right away. When the item exists, it always posts
     * ShowAngleLayoutRunnable; other keys or a missing item do nothing.
     */
    protected void applyAngleSetting(String key, int index) {
        if ("key_angle".equals(key)) {
            SettingMenuItem item = getCurrentPrefs().getItemByKey("key_angle");
            if (item != null) {
                updateSetting(key);
                this.settingMenuData.setValue("key_angle", item.getValueKey());

                this.childLayout.setVisibility(View.INVISIBLE);
                this.settingMenuData.setVisibilityAll(View.INVISIBLE);

                this.settingMenuData.setHeight(getScreenHeight(false));

                this.parentItemAdapter.setSelectedPosition(index);
                this.settingMenuData.resetControllers();
                this.host.childSettingMenuClicked(key, item.getValueKey());
                this.host.getHandler().post(new ShowAngleLayoutRunnable(this, key));
            }
        }
    }

    /**
     * Returns the second element of LayoutUtil.getScreenSize, which the size and angle paths pass
     * to the group manager as its height.
     */
    protected int getScreenHeight(boolean isVersus) {

        return LayoutUtil.getScreenSize(this.host.getAppContext(), true)[1];
    }

    public void onHide() {
    }

    /**
     * After this, the click listeners' guards fail on the null parentItemAdapter. itemList is only
     * cleared, not nulled, so its own null checks still pass.
     */
    protected void releaseResources() {
        if (this.parentItemAdapter != null) {
            this.parentItemAdapter.release();
            this.parentItemAdapter = null;
        }
        // The child groups go too: the next display adds its own, which findItems would not reach.
        this.settingMenuData.release();
        if (this.parentListView != null) {
            // Detaching the adapter and the click listener stops the list from calling back into
            // this menu.
            this.parentListView.setAdapter(null);
            this.parentListView.setOnItemClickListener(null);
            this.parentListView.removeAllViewsInLayout();
            // Clearing the drawable's callback drops its link back to the list before the
            // background is removed.
            if (this.parentListView.getBackground() != null) {
                this.parentListView.getBackground().setCallback(null);
                this.parentListView.setBackground(null);
            }
            this.parentListView = null;
        }
        if (this.childLayout != null) {
            this.childLayout = null;
        }
        if (this.itemList != null) {
            this.itemList.clear();
        }
    }
}
