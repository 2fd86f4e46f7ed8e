/*
 * Builds, shows, rotates and tears down the mode selection grid. displayMenu fills the shared
 * items list from the mode preference and pads and reorders it so the GridView shows five-row
 * columns. It then starts a background thread to load icons, inflates and attaches the menu view,
 * and waits for that thread before making the view visible. Taps go through
 * ModeMenuItemClickListener to selectItem, which hides the menu and posts a task that stores the
 * new mode. Hiding interrupts and joins the loader, removes the view and empties the list, so the
 * list holds items only while the menu exists or while getCurrentModeName briefly reloads it.
 */
package com.lge.camera.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.lge.camera.components.RotateImageButton;
import com.lge.camera.components.RotateLayout;
import com.lge.camera.res.Dimens;
import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;
import com.lge.camera.util.ViewAnimator;

import java.util.ArrayList;

public class ModeMenuController implements UiTaskHost {
    protected ModeMenuAdapter adapter;
    /**
     * Number of grid columns: items.size() / 5 after padding, but never below 1.
     */
    protected int columnCount;
    protected GridView gridView;
    /**
     * Shared with the adapter (through a weak reference) and with ImageLoadThread; after loadItems
     * it is in grid order and may contain null padding cells.
     */
    protected ArrayList<ModeMenuItem> items;
    /**
     * Package-visible so that ImageLoadThread can poll its interrupted state; null when no loader
     * is running.
     */
    Thread loadThread;
    protected ModeMenuHost host;
    private AdapterView.OnItemClickListener itemClickListener;
    protected View menuView;

    public ModeMenuController(ModeMenuHost host) {
        this.menuView = null;
        this.gridView = null;
        this.adapter = null;
        this.items = new ArrayList();
        this.host = null;
        this.loadThread = null;
        this.columnCount = 1;
        this.itemClickListener = new ModeMenuItemClickListener(this);
        this.host = host;
    }

    public void rotateMenu(int degree) {
        // Does nothing until displayMenu has created the view, the adapter and the grid.
        if (isReady()) {
            rotateMenuItems(degree, true);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (this.menuView != null) {
            // Lays the view out again, then reapplies the current orientation to the cells.
            this.menuView.requestLayout();
            rotateMenu(this.host.getOrientationDegree());
        }
    }

    protected void selectItem(ModeMenuItem item) {
        this.host.removeUIBeforeModeChange();
        this.host.setPreviewCoverVisibility(0);
        // Hides at once without animation, which also clears items; the posted task keeps its own
        // reference to item, so the later setting change still has it.
        hideMenuView(false, true);
        this.host.postOnUiThread(new SelectModeRunnable(this, this, item), 0);
    }

    /**
     * Leaves no menu view, no running loader and an empty list. The loader is joined before
     * clearItems, so it cannot set drawables after they have been cleared.
     */
    protected void hideMenu(boolean shouldUpdateBackKey, String modeName) {
        if (this.menuView != null) {
            this.host.setQuickButtonSelected(getQuickButtonId(), getSelectedIndex(), false);
            // 8 is View.GONE.
            this.menuView.setVisibility(8);
            ViewGroup parent = (ViewGroup) this.host.getActivity().findViewById(ViewIds.mode_layout);
            if (!(parent == null || this.menuView == null)) {
                parent.removeView(this.menuView);
            }
            this.menuView = null;
        }
        stopLoadThread(true);
        clearItems();
        System.gc();
        // modeName is passed to the host unchanged.
        if (shouldUpdateBackKey) {
            this.host.onHideModeMenuEnd(modeName);
        }
    }

    /**
     * The back cover's touch listener is detached first, so touches on it stop being handled
     * during the hide. A paused host or animate=false hides at once; otherwise the end of the
     * slide-out animation posts HideMenuRunnable, which calls hideMenu later.
     */
    public void hideMenuView(boolean animate, boolean shouldUpdateBackKey) {
        if (this.menuView != null) {
            View backCover = this.menuView.findViewById(ViewIds.backcover);
            if (backCover != null) {
                backCover.setOnTouchListener(null);
            }
            if (this.host.isPaused() || !animate) {
                hideMenu(shouldUpdateBackKey, getPreferenceKey());
            } else {
                animateMenuView(this.gridView, false, shouldUpdateBackKey, getPreferenceKey());
            }
        }
    }

    // Maps a list index to its grid position so that items fill each five-row column first.
    protected int mapIndex(int index) {
        if (this.columnCount >= 2) {
            int i = index / 5;
            // Equal to (index % 5) * columnCount + index / 5, that is row index % 5 and column
            // index / 5 in the row-major GridView. Example with 2 columns: index 1 goes to 2,
            // index 5 to 1 and index 7 to 5.
            index = (((index % 5) * (this.columnCount - 1)) + index) + (-4 * i);
        }
        return index;
    }

    protected String getPreferenceKey() {
        return "key_mode";
    }

    protected int getQuickButtonId() {
        return ViewIds.quick_button_mode;
    }

    protected boolean isRotatable() {
        return true;
    }

    protected int getLayoutId() {
        return LayoutIds.mode_menu;
    }

    protected int getItemWidthId() {
        return Dimens.mode_menu_list_item_width;
    }

    protected void displayMenu() {
        if (this.items != null) {
            // The list is rebuilt from the preference on every showing, so no items from an
            // earlier showing remain.
            this.items.clear();
            loadItems();
            // An empty list leaves any existing view untouched and skips the rest.
            if (this.items.size() == 0) {
                CameraLog.e("OscCameraApp", "Item List is empty.");
                return;
            }
            // Icons load in the background while the view is inflated and configured below.
            startLoadThread();
            // An existing view is reused; a new one is added to the mode_layout container after
            // the stub has been inflated.
            if (this.menuView == null) {
                this.menuView = this.host.getActivity().getLayoutInflater().inflate(getLayoutId(), null);
                this.host.inflateStub(ViewIds.stub_mode_view);
                ViewGroup parent = (ViewGroup) this.host.getActivity().findViewById(ViewIds.mode_layout);
                if (parent != null) {
                    parent.addView(this.menuView);
                }
            }
            this.adapter = createAdapter();
            // The grid is one item width per column wide.
            int totalWidth = LayoutUtil.getPixelFromDimens(this.host.getAppContext(), getItemWidthId()) * this.columnCount;
            this.gridView = (GridView) this.menuView.findViewById(ViewIds.mode_menu_list_view);
            this.gridView.setLayoutParams(new RelativeLayout.LayoutParams(totalWidth, LayoutUtil.getPixelFromDimens(this.host.getAppContext(), Dimens.setting_integrate_parent_list_height)));
            this.gridView.setNumColumns(this.columnCount);
            this.gridView.setColumnWidth(LayoutUtil.getPixelFromDimens(this.host.getAppContext(), getItemWidthId()));
            this.gridView.setAdapter(this.adapter);
            this.gridView.setFocusable(false);
            this.gridView.setSelected(false);
            this.gridView.setOnItemClickListener(this.itemClickListener);
            rotateMenuItems(this.host.getOrientationDegree(), false);
            // Waits for the loader without interrupting it, so every drawable is set before the
            // view becomes visible.
            stopLoadThread(false);
            this.menuView.setVisibility(0);
            CameraLog.d("OscCameraApp", "displayShotModeMenuView - end");
        }
    }

    public void show() {
        displayMenu();
        // Slides the menu in; the listener marks the quick button selected when the animation
        // starts.
        animateMenuView(this.gridView, true, true, getPreferenceKey());
    }

    public boolean isShowing() {
        return this.menuView != null && this.menuView.isShown();
    }

    public void onPause() {
        CameraLog.d("OscCameraApp", "onPause-start");
        if (isShowing()) {
            this.host.hideModeMenu(true);
        }
        CameraLog.d("OscCameraApp", "onPause-end");
    }

    /**
     * Only drops the view references; it neither stops the loader nor clears items.
     */
    public void onDestroy() {
        CameraLog.d("OscCameraApp", "onDestroy");
        this.menuView = null;
        this.gridView = null;
        this.adapter = null;
    }

    public String getCurrentModeName() {
        String modeName = "";
        if (this.items == null) {
            return modeName;
        }
        synchronized (this) {
            // When the menu is not built, items are loaded only to read the title and are cleared
            // again, so the list stays empty outside a showing.
            if (this.items.size() == 0) {
                loadItems();
                modeName = getCurrentItemName();
                clearItems();
            } else {
                modeName = getCurrentItemName();
            }
        }
        return modeName;
    }

    protected String getCurrentItemName() {
        int index = getSelectedIndex();
        if (this.items != null && index >= 0 && index < this.items.size()) {
            // The index is a mapped grid position; one outside the list, like a null padding
            // cell, falls back to the normal mode title.
            ModeMenuItem item = this.items.get(index);
            if (item != null) {
                return item.getTitle();
            }
        }
        return this.host.getAppContext().getString(StringIds.mode_menu_camera_normal);
    }

    protected int getSelectedIndex() {
        // Runs the host's setting index through mapIndex, so it can be compared with the adapter's
        // grid positions and used to index the reordered list.
        return mapIndex(this.host.getSettingIndex(getPreferenceKey()));
    }

    /**
     * Highlights the given grid position and redraws the grid; from then on getView stops using
     * preference-driven icons.
     */
    final void setSelectedIndex(int index) {
        if (this.adapter != null) {
            this.adapter.setSelectedPosition(index);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets the mode setting to the preference default, then on the UI thread slides the menu out
     * without updating the back key and refreshes the indicator.
     */
    protected void applyModeSelection() {
        String preferenceKey = getPreferenceKey();
        ListPreference2 pref = this.host.getListPreference(preferenceKey);
        if (pref != null) {
            String modeName = pref.getDefaultValue();
            this.host.setSetting(preferenceKey, modeName, true);
            this.host.runOnUiThread(new UpdateIndicatorRunnable(this, this, modeName));
        }
    }

    /**
     * Appends to items instead of replacing them, so callers clear the list first; entries for
     * which createMenuItem returns null are skipped.
     */
    protected void loadItems() {
        if (this.items != null) {
            ListPreference2 pref = this.host.getListPreference(getPreferenceKey());
            int i;
            if (pref != null) {
                CharSequence[] entries = pref.getEntries();
                for (int entryIndex = 0; entryIndex < entries.length; entryIndex++) {
                    ModeMenuItemInfo item = createMenuItem(this.host.getAppContext(), pref, entryIndex);
                    if (item != null) {
                        String value = item.value;
                        String title = this.host.getAppContext().getString(item.titleResId);
                        int imgResId = item.imageResId;
                        this.items.add(new ModeMenuItem(getPreferenceKey(), String.valueOf(entries[entryIndex]), value, title, imgResId));
                    }
                }
                // Pad with empty cells so that every column has five rows.
                int addNullCnt = 5 - (this.items.size() % 5);
                // Example: 7 items give addNullCnt 3 and grow to 10, so columnCount is 2; 5 or 10
                // items need no padding; lists of fewer than 5 are never padded and use one
                // column.
                if (this.items.size() >= 5 && addNullCnt != 5) {
                    for (i = 0; i < addNullCnt; i++) {
                        this.items.add(null);
                    }
                }
            }
            this.columnCount = this.items.size() / 5;
            // No items, or a missing preference, still gives one column.
            if (this.columnCount == 0) {
                this.columnCount = 1;
            }
            sortItemsForGrid(this.columnCount);
        }
    }

    /**
     * Title and image ids come from the preference's extra info slots 4 and 5 at the same entry
     * index, or 0 when a slot is absent; each slot array must cover every entry.
     */
    private ModeMenuItemInfo createMenuItem(Context context, ListPreference2 pref, int index) {
        if (context == null || pref == null) {
            return null;
        }
        int imageResId;
        int titleResId;
        String value = String.valueOf(pref.getEntryValues()[index]);
        int[] titleArray = pref.getExtraInfo(4);
        if (titleArray == null) {
            titleResId = 0;
        } else {
            titleResId = titleArray[index];
        }
        int[] iconArray = pref.getExtraInfo(5);
        if (iconArray == null) {
            imageResId = 0;
        } else {
            imageResId = iconArray[index];
        }
        return new ModeMenuItemInfo(this, value, titleResId, imageResId);
    }

    /**
     * Puts each item i at grid position mapIndex(i) in a copy; removing and adding at the same
     * index replaces that slot. After padding, items.size() is columnCount * 5, so mapIndex is a
     * permutation and every slot is written exactly once.
     */
    private void sortItemsForGrid(int columnCount) {
        if (columnCount >= 2) {
            ArrayList<ModeMenuItem> list = new ArrayList();
            list.addAll(this.items);
            for (int i = 0; i < this.items.size(); i++) {
                int toIndex = mapIndex(i);
                list.remove(toIndex);
                list.add(toIndex, this.items.get(i));
            }
            this.items.clear();
            this.items.addAll(list);
            list.clear();
        }
    }

    protected ModeMenuAdapter createAdapter() {
        return new ModeMenuAdapter(this.host.getAppContext(), this.host.getSettingManager().getSettingMenuModel(), this.items);
    }

    /**
     * The layout angle is fixed at 270, and icons get the orientation plus 90 degrees, so 270
     * becomes 0 and 0 becomes 90. Only cells attached to the grid are rotated here; the adapter
     * stores the value so that cells built later use it too.
     */
    private void rotateMenuItems(int aOrientation, boolean animation) {
        if (this.menuView != null && this.adapter != null && this.gridView != null) {
            RotateLayout backcover = (RotateLayout) this.menuView.findViewById(ViewIds.mode_menu_rotate_layout);
            backcover.setAngle(270);
            int rotation = (aOrientation + 90) % 360;
            for (int itemRotateIndex = 0; itemRotateIndex < this.gridView.getChildCount(); itemRotateIndex++) {
                RotateImageButton rotateImageButton = (RotateImageButton) this.gridView.getChildAt(itemRotateIndex).findViewById(ViewIds.mode_menu_item_icon);
                if (rotateImageButton != null && isRotatable()) {
                    rotateImageButton.setDegree(rotation, animation);
                }
            }
            if (isRotatable()) {
                this.adapter.setRotation(rotation);
            }
        }
    }

    private void animateMenuView(View hideView, boolean isShow, boolean shouldUpdateBackKey, String modeName) {
        CameraLog.d("OscCameraApp", "shotModeMenuAnimation-start : show = " + isShow);
        // After a slide-in, the listener makes the view visible; after a slide-out, it posts the
        // actual hide.
        ViewAnimator.slideHorizontalFromLeft(hideView, isShow, new ModeMenuAnimationListener(this, isShow, hideView, shouldUpdateBackKey, modeName));
    }

    private boolean isReady() {
        return (this.menuView == null || this.adapter == null || this.gridView == null) ? false : true;
    }

    private void startLoadThread() {
        this.loadThread = new ImageLoadThread(this);
        this.loadThread.start();
    }

    /**
     * With immediately=true the loader is interrupted and stops at its next item; with false it
     * finishes every drawable. Either way the caller blocks until the thread ends, and the field
     * is cleared only after the join because the loader reads it.
     */
    private void stopLoadThread(boolean immediately) {
        if (this.loadThread != null && this.loadThread.isAlive()) {
            if (immediately) {
                this.loadThread.interrupt();
            }
            try {
                this.loadThread.join();
            } catch (InterruptedException e) {
                CameraLog.d("OscCameraApp", "Image cache thread join. ", e);
            }
            this.loadThread = null;
        }
    }

    /**
     * Drops each item's drawable before emptying the list, so items still referenced elsewhere,
     * such as by a posted SelectModeRunnable, no longer hold an image.
     */
    private void clearItems() {
        if (this.items != null) {
            for (ModeMenuItem item : this.items) {
                if (!(item == null || item.drawable == null)) {
                    item.drawable = null;
                }
            }
            this.items.clear();
        }
    }

    @Override
    public void OnRemoveRunnable(UiTask uiTask) {
        if (this.host != null) {
            this.host.removePostRunnable(uiTask);
        }
    }

    private void fadeBackCover() {
        if (this.menuView != null) {
            RelativeLayout backCover = (RelativeLayout) this.menuView.findViewById(ViewIds.backcover);
            ViewAnimator.fadeView(backCover, true, 300, null);
        }
    }
}
