/*
 * Builds, lays out, rotates and removes the integrated settings panel: a parent list of setting
 * keys plus child lists for picture size, video size and angle. setTouchEnabled inflates the view,
 * picks keys through updateValidKeys, computes spacing and child groups, sets rotation and posts
 * ShowSettingEndTask to reveal it. show() sets isLocked and slides the panel out, and hide() then
 * detaches it and releases the lock. The posted tasks back off while isLocked is set. A parent tap
 * rebuilds that key's child items and posts ParentItemExpandRunnable to open them.
 */
package com.lge.camera.settings;

import com.lge.camera.app.CameraHost;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lge.camera.components.RotateImageView;
import com.lge.camera.components.RotateLayout;
import com.lge.camera.res.Dimens;
import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;
import com.lge.camera.util.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

public class SettingIntegrateMenu extends IntegrateSettingMenu implements UiTaskHost, SettingMenuListener {
    protected static final int PARENT_ITEM_LIMIT = 5;
    /** Keys of the menu in the normal view modes (primary) and in the manual view mode. */
    protected ArrayList<String> primaryKeys = new ArrayList<>();
    /**
     * Refilled by fillManualMenuKeys on every initKeyLists call; its order becomes the order of
     * the parent rows in manual mode.
     */
    protected ArrayList<String> manualKeys = new ArrayList<>();
    /**
     * Pixel margin and row padding set by the spacing methods and handed to the picture and video
     * size headers and adapters. itemPadding is written by both updateParentItemSpacing and
     * updatePictureSizeSpacing, so the later call wins.
     */
    private int itemMarginTop = 0;
    private int itemPadding = 0;
    /**
     * Reposted every 300 ms by setTouchEnabled while the menu is locked, so the display retries
     * until the removal that holds the lock has finished.
     */
    public UiTask displayTask = new DisplaySettingViewTask(this, this);
    /**
     * Posting this task starts the animated removal through show().
     */
    public UiTask removeTask = new RemoveSettingViewTask(this, this);
    /**
     * Default listener that bindChildAdapter puts on child lists; the manual video listener below
     * is used only for key_manual_video_size.
     */
    protected AdapterView.OnItemClickListener childItemClickListener = new VideoFramerateItemClickListener(this);
    protected AdapterView.OnItemClickListener manualVideoItemClickListener = new ManualVideoItemClickListener(this);

    public SettingIntegrateMenu(SettingHost activity) {
        super(activity);
    }

    /**
     * Derives the gap between parent rows from screen height (marginValue), parent row height
     * (offsetValue), top margin (columnCount) and row count (itemHeight). With more than five
     * rows, e.g. 1080, 60, 150 and 6 rows, the padding is ((1080-60-750-75)/5)/2 = 19. Otherwise
     * the height left after two margins and all rows is split into halves, after being rounded up
     * to a whole multiple of the divisor: 4 rows with a 61 px margin leave 358, which rounds to
     * 360 and gives 60 px.
     */
    private void updateParentItemSpacing() {
        int i = 2;
        marginValue = LayoutUtil.getScreenSize(this.host.getAppContext(), true)[1];
        offsetValue = LayoutUtil.getPixelFromDimens(this.host.getAppContext(), Dimens.setting_integrate_parent_height);
        columnCount = LayoutUtil.getPixelFromDimens(this.host.getAppContext(), Dimens.setting_integrate_parent_item_margintop);
        this.itemHeight = this.itemList.size();
        if (this.itemHeight > 5) {
            this.itemPadding = ((((this.marginValue - this.columnCount) - (this.offsetValue * 5)) - (this.offsetValue / 2)) / 5) / 2;
        } else {
            // Lists with three or two rows use their own top margins from the dimens instead of
            // the parent item margin.
            if (this.itemHeight == 3) {
                this.columnCount = LayoutUtil.getPixelFromDimens(this.host.getAppContext(), Dimens.setting_integrate_child_item_3_margintop);
            }
            if (this.itemHeight == 2) {
                this.columnCount = LayoutUtil.getPixelFromDimens(this.host.getAppContext(), Dimens.setting_integrate_child_item_2_margintop);
            }
            int availableHeight = (this.marginValue - (this.columnCount * 2)) - (this.offsetValue * this.itemHeight);
            // The divisor counts a half gap on each side of every gap between rows, 2*(rows-1); a
            // single row keeps the default of 2.
            if (this.itemHeight != 1) {
                i = (this.itemHeight - 1) * 2;
            }
            int modValue = availableHeight % i;
            if (modValue > 0) {
                availableHeight = (availableHeight - modValue) + i;
            }
            this.itemPadding = availableHeight / i;
        }
        CameraLog.log("OscCameraApp", "mParentMenuItem : " + this.itemHeight + ", mStartEndPadding : " + this.columnCount + ", mItemPadding : " + this.itemPadding);
    }

    /**
     * Uses the larger of the picture and video child counts so that both child lists share one
     * padding. The spare height is the screen minus n+1 row heights minus two top margins, split
     * into 2n halves; e.g. a 1080 px screen, 150 px rows, 4 items and a 60 px margin give
     * (1080-750-120)/8 = 26. With no items, the padding from updateParentItemSpacing is kept.
     */
    private void updatePictureSizeSpacing() {
        int pictureChildCount = countMenuItems("picture-size");
        int videoChildCount = countMenuItems("video-size");
        if (pictureChildCount <= videoChildCount) {
            pictureChildCount = videoChildCount;
        }
        int availableHeight = LayoutUtil.getScreenSize(this.host.getAppContext(), true)[1];
        int parentItemHeight = LayoutUtil.getPixelFromDimens(this.host.getAppContext(), Dimens.setting_integrate_parent_height);
        this.itemMarginTop = LayoutUtil.getPixelFromDimens(this.host.getAppContext(), Dimens.setting_integrate_parent_item_margintop);
        int spareHeight = (availableHeight - (parentItemHeight * (pictureChildCount + 1))) - (this.itemMarginTop * 2);
        if (pictureChildCount > 0) {
            this.itemPadding = spareHeight / (pictureChildCount * 2);
        }
    }

    /**
     * Sets itemWidth, which is passed to every child adapter, to the larger child count, but only
     * when both picture and video sizes have children; otherwise the previous value stays.
     */
    private void updateChildItemCount() {
        int pictureChildCount = countMenuItems("picture-size");
        int videoChildCount = countMenuItems("video-size");
        CameraLog.log("OscCameraApp", "childPictureItem : " + pictureChildCount + ", childVideoItem : " + videoChildCount);
        if (pictureChildCount != 0 && videoChildCount != 0) {
            this.itemWidth = Math.max(pictureChildCount, videoChildCount);
        }
    }

    /**
     * Clears and refills the manual-mode key list from the camera's capabilities, so repeated
     * calls never add duplicates. HDR and angle are added only when more than one mode is
     * supported, and HDR and steady video appear only in this list, not in the primary one.
     */
    private void fillManualMenuKeys() {
        if (this.manualKeys != null) {
            if (this.manualKeys.size() > 0) {
                this.manualKeys.clear();
            }
            List<String> hdrModes = this.host.getCameraCapabilities().getSupportedHdrModes();
            if (hdrModes != null && hdrModes.size() > 1) {
                this.manualKeys.add("hdr-mode");
            }
            this.manualKeys.add("picture-size");
            this.manualKeys.add("key_camera_timer");
            List<String> angleModes = this.host.getCameraCapabilities().getSupportedAngles();
            if (angleModes != null && angleModes.size() > 1) {
                this.manualKeys.add("key_angle");
            }
            if (!this.host.getCameraCapabilities().isGeotagDisabled()) {
                this.manualKeys.add("key_geotagging");
            }
            if (this.host.getCameraCapabilities().isAudioSupported()) {
                this.manualKeys.add("key_audio");
            }
            if (this.host.getCameraCapabilities().isLogoSupported()) {
                this.manualKeys.add("key-logo");
            }
            if (this.host.getCameraCapabilities().isSteadyVideoSupported()) {
                this.manualKeys.add("key_steady_video");
            }
        }
    }

    /**
     * Builds a child group for key on the mono child list view and layout. The padding splits what
     * remains after childItem rows and two childItemWidth margins into 2*(childItem-1) halves;
     * e.g. a 1080 px screen, 150 px rows, 3 items and 60 px give (1080-450-120)/4 = 127. With one
     * item or none, the padding is 0, which also avoids a division by zero. The layout starts gone
     * (8), and the group is registered in settingMenuData so it can be found later by key.
     */
    private void addChildMenu(String key, AdapterView.OnItemClickListener listener) {
        SettingMenuState groupHolder = new SettingMenuState(this);
        int childItem = countMenuItems(key);
        int availableHeight = LayoutUtil.getScreenSize(this.host.getAppContext(), true)[1];
        int parentItemHeight = LayoutUtil.getPixelFromDimens(this.host.getAppContext(), Dimens.setting_integrate_parent_height);
        int childItemWidth = LayoutUtil.getPixelFromDimens(this.host.getAppContext(), Dimens.setting_integrate_child_item_width);
        int itemPadding = (availableHeight - (parentItemHeight * childItem)) - (childItemWidth * 2);
        if (childItem > 1) {
            itemPadding /= (childItem - 1) * 2;
        } else {
            itemPadding = 0;
        }
        fillItemList(key, groupHolder.items);
        groupHolder.preference = new SettingChildAdapter(this.host.getAppContext(), LayoutIds.setting_integrate_child_item, getCurrentPrefs(), groupHolder.items, this.host.getSharedPreferenceCameraId(), this.itemWidth, key, childItemWidth, itemPadding);
        groupHolder.listView = (ListView) this.parentView.findViewById(ViewIds.setting_integrate_child_mono_listview);
        groupHolder.listView.setAdapter(groupHolder.preference);
        groupHolder.listView.setOnItemClickListener(listener);
        groupHolder.listView.setDivider(null);
        groupHolder.listView.setFocusable(false);
        groupHolder.layout = (RelativeLayout) this.parentView.findViewById(ViewIds.setting_integrate_child_mono_layout);
        groupHolder.layout.setVisibility(8);
        groupHolder.selectedIndex = ViewIds.setting_integrate_child_item_image;
        groupHolder.key = key;
        this.settingMenuData.addGroup(groupHolder);
    }

    /**
     * Pads the header of the first child layout when isParent is true and the second header
     * otherwise; a header the host cannot find is skipped.
     */
    private void setChildHeaderPadding(boolean isParent, int topPadding, int bottomPadding) {
        if (isParent) {
            View header = this.host.findViewById(ViewIds.setting_integrate_child_header);
            if (header != null) {
                header.setPaddingRelative(0, topPadding, 0, bottomPadding);
                return;
            }
            return;
        }
        View secondHeader = this.host.findViewById(ViewIds.setting_integrate_child_second_header);
        if (secondHeader != null) {
            secondHeader.setPaddingRelative(0, topPadding, 0, bottomPadding);
        }
    }

    /**
     * Builds a child group in one of two fixed slots: picture-size uses slot 0, video-size slot 1,
     * and any other key falls back to slot 0. The header and adapter take itemMarginTop and
     * itemPadding, so updatePictureSizeSpacing must run first. The layout swallows every touch
     * through TouchBlockListener, starts gone, and the group is registered in settingMenuData.
     */
    private void addChildMenuLayout(String key, AdapterView.OnItemClickListener listener) {
        int[] listViewArray = new int[]{ViewIds.setting_integrate_child_listview, ViewIds.setting_integrate_child_listview_second};
        int[] layoutArray = new int[]{ViewIds.setting_integrate_child_first_layout, ViewIds.setting_integrate_child_second_layout};
        int[] headerArray = new int[]{ViewIds.setting_integrate_child_listview_header, ViewIds.setting_integrate_child_listview_second_header};
        SettingMenuState groupHolder = new SettingMenuState(this);
        int index = "picture-size".equals(key) ? 0 : "video-size".equals(key) ? 1 : 0;
        setChildHeaderPadding("picture-size".equals(key), this.itemMarginTop, this.itemPadding);
        fillItemList(key, groupHolder.items);
        groupHolder.preference = new SettingChildAdapter(this.host.getAppContext(), LayoutIds.setting_integrate_child_item, getCurrentPrefs(), groupHolder.items, this.host.getSharedPreferenceCameraId(), this.itemWidth, key, this.itemMarginTop, this.itemPadding);
        groupHolder.listView = (ListView) this.parentView.findViewById(listViewArray[index]);
        groupHolder.listView.setAdapter(groupHolder.preference);
        groupHolder.listView.setOnItemClickListener(listener);
        groupHolder.listView.setDivider(null);
        groupHolder.listView.setFocusable(false);
        groupHolder.layout = (RelativeLayout) this.parentView.findViewById(layoutArray[index]);
        groupHolder.layout.setOnTouchListener(new TouchBlockListener(this));
        groupHolder.layout.setVisibility(8);
        groupHolder.selectedIndex = ViewIds.setting_integrate_child_item_image;
        groupHolder.rotateImage = (RotateImageView) this.parentView.findViewById(headerArray[index]);
        groupHolder.rotateImage.setFocusable(false);
        groupHolder.key = key;
        this.settingMenuData.addGroup(groupHolder);
    }

    /**
     * Rebinds the adapter stored for key to its list view and sets the listener, replacing the one
     * the group was built with. key_manual_video_size gets the manual video listener and every
     * other key gets the default child listener; nothing changes if the list view, adapter or
     * listener is null.
     */
    private void bindChildAdapter(String key) {
        AdapterView.OnItemClickListener listener;
        ListView listView = this.settingMenuData.findListView(key);
        SettingChildAdapter adapter = this.settingMenuData.findController(key);
        if ("key_manual_video_size".equals(key)) {
            listener = this.manualVideoItemClickListener;
        } else {
            listener = this.childItemClickListener;
        }
        if (!(listView == null || adapter == null || listener == null)) {
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(listener);
        }
    }

    /**
     * Cancels a pending posted task through the host; when there is no host, nothing happens.
     */
    @Override
    public void OnRemoveRunnable(UiTask runnable) {
        if (this.host != null) {
            this.host.removePostRunnable(runnable);
        }
    }

    /**
     * Counts the children of key's item in the current prefs, or returns 0 when the key is
     * missing. For video-size, null children are skipped; for any other key the loop counts every
     * slot, so the result equals getChildCount().
     */
    protected int countMenuItems(String key) {
        int childCount = 0;
        SettingMenuItem menuItem = getCurrentPrefs().getItemByKey(key);
        if (menuItem != null) {
            int i;
            int totalCount = menuItem.getChildCount();
            if ("video-size".equals(key)) {
                for (i = 0; i < totalCount; i++) {
                    if (menuItem.getChild(i) != null) {
                        childCount++;
                    }
                }
            } else {
                i = 0;
                while (i < totalCount) {
                    i++;
                    childCount++;
                }
            }
        }
        return childCount;
    }

    /**
     * Public entry point that rebuilds both key lists from the current capabilities.
     */
    public void reloadKeyLists() {
        initKeyLists();
    }

    /**
     * Applies a new orientation only while a panel view exists (isShowing is false), no removal
     * holds the lock, and the degree actually differs from the stored one.
     */
    @Override
    public void onSelected(int degree) {
        if (!isShowing() && !this.isLocked && this.currentRotation != degree) {
            CameraLog.log("OscCameraApp", "onOrientationChanged : mDegree = " + this.currentRotation + ", degree = " + degree);
            this.currentRotation = degree;
            rotateItems(degree);
        }
    }

    /**
     * Replays the host's current orientation through onSelected, so the same guards apply; it is
     * skipped when no view has been inflated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (this.parentView != null) {
            int degree = this.host.getOrientationDegree();
            CameraLog.log("OscCameraApp", "degree = " + degree);
            onSelected(degree);
        }
    }

    /**
     * Positions the container and rotates the panels for the current configuration. Landscape
     * aligns the container to the parent start (rule 20, ALIGN_PARENT_START), with the first panel
     * at 270 and the second at 90 degrees. Portrait aligns it to the parent top (rule 10), with
     * the outer layout at 270 and both panels at 0. The parent adapter offset is always
     * (degree+90) mod 360; child groups get degree+270 in landscape and degree+90 in portrait, so
     * degree 180 in landscape gives 90. The rotate layouts and the parent adapter must already be
     * set.
     */
    public void setLayoutDegree(View v, int degree) {
        CameraLog.log("OscCameraApp", "setLayoutDegree = " + degree);
        if (v != null) {
            RotateLayout rotateLayout = (RotateLayout) v.findViewById(ViewIds.setting_integrate_rotate);
            this.containerLayout = (RelativeLayout) v.findViewById(ViewIds.setting_integrate_inner_view);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.containerLayout.getLayoutParams();
            LayoutUtil.clearLayoutRules(lp);
            if (LayoutUtil.isConfigureLandscape(this.host.getAppContext().getResources())) {
                lp.addRule(20, 1);
                rotateLayout.setAngle(0);
                this.firstRotateLayout.setAngle(270);
                this.secondRotateLayout.setAngle(90);
                this.parentItemAdapter.setOffset((degree + 90) % 360);
                this.settingMenuData.applyFlag((degree + 270) % 360, false);
                this.settingMenuData.applyMode((degree + 270) % 360);
            } else {
                lp.addRule(10, 1);
                rotateLayout.setAngle(270);
                this.firstRotateLayout.setAngle(0);
                this.secondRotateLayout.setAngle(0);
                this.parentItemAdapter.setOffset((degree + 90) % 360);
                this.settingMenuData.applyFlag((degree + 90) % 360, false);
                this.settingMenuData.applyMode((degree + 90) % 360);
            }
            // The second panel starts one child menu width in from the start edge.
            RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) this.secondRotateLayout.getLayoutParams();
            secondLayoutParams.setMarginStart(getChildMenuWidth());
            this.secondRotateLayout.setLayoutParams(secondLayoutParams);
        }
    }

    /**
     * Rebuilds originalMenuItem's children from the preference entries. The old children are first
     * copied aside and cleared. Each entry with a non-null label and value then becomes a child
     * whose id is its index, whose value label is the entry value, and whose enabled state is the
     * preference's. If the copy holds a child for that value, that child's enabled state wins, so
     * a per-value disabled flag survives the rebuild.
     */
    public void applyMenuValues(SettingMenuItem originalMenuItem, ListPreference2 listPreference) {
        if (originalMenuItem != null) {
            SettingMenuItem supportedCopy = new SettingMenuItem(originalMenuItem.getId(), originalMenuItem.getKey());
            for (int i = 0; i < originalMenuItem.getChildCount(); i++) {
                supportedCopy.addChild(originalMenuItem.getChild(i));
            }
            originalMenuItem.clearChildren();
            if (listPreference != null) {
                CharSequence[] entries = listPreference.getEntries();
                CharSequence[] entryValues = listPreference.getEntryValues();
                for (int entryIndex = 0; entryIndex < entries.length; entryIndex++) {
                    if (!(entries[entryIndex] == null || entryValues[entryIndex] == null)) {
                        SettingMenuItem menuItem = new SettingMenuItem(entryIndex, entries[entryIndex].toString());
                        menuItem.setValueLabel(entryValues[entryIndex].toString());
                        menuItem.setEnabled(listPreference.isEnabled());
                        int index = supportedCopy.indexOfValueKey(menuItem.getValueLabel());
                        if (index != -1) {
                            menuItem.setEnabled(supportedCopy.getChild(index).isEnabled());
                        }
                        originalMenuItem.addChild(menuItem);
                    }
                }
                supportedCopy.clearChildren();
            }
        }
    }

    /**
     * Handles a parent tap when the key exists in the full prefs. It rebinds the key's child
     * adapter, rebuilds its items, selects the stored value and hides the child layout and all
     * groups (4, invisible). It then sizes them to the screen height, marks the row and resets the
     * controllers. Showing them is left to ParentItemExpandRunnable, which is posted on the host
     * handler so it runs after this call returns.
     */
    @Override
    protected void onParentItemSelected(String key, int position) {
        CameraLog.log("OscCameraApp", "mParentItemClickListener key = " + key);
        SettingMenuItem settingMenuItem = this.fullPrefs.getItemByKey(key);
        if (settingMenuItem != null) {
            bindChildAdapter(key);
            makeManualVideoMenuItems(key, this.settingMenuData.findItemList(key));
            this.settingMenuData.setValue(key, settingMenuItem.getValueKey());
            this.childLayout.setVisibility(4);
            this.settingMenuData.setVisibilityAll(4);
            int height = getScreenHeight(false);
            this.settingMenuData.setHeight(height);
            this.parentItemAdapter.setSelectedPosition(position);
            this.settingMenuData.resetControllers();
            this.host.getHandler().post(new ParentItemExpandRunnable(this, position, key));
        }
    }

    /**
     * Applies a chosen child value and posts ChildSettingClickTask to report it, but only while
     * the module is valid.
     */
    @Override
    public void onValueChanged(String key, String value) {
        CameraLog.log("OscCameraApp", "doCommandSubMenuClicked key = " + key);
        if (isModuleValid()) {
            applyValue(key, value, true);
            this.host.postOnUiThread(new ChildSettingClickTask(this, this, key, value), 0);
        }
    }

    /**
     * Refills itemList in place from the current prefs. The key's item is rebuilt from the current
     * group's preference through applyMenuValues, and its children are then copied in order. It is
     * called for every parent key; a null list or a missing item leaves everything unchanged.
     */
    protected void makeManualVideoMenuItems(String key, ArrayList<SettingMenuItem> itemList) {
        SettingMenuItem settingMenuItem = getCurrentPrefs().getItemByKey(key);
        if (itemList != null && settingMenuItem != null) {
            settingMenuItem.getChildCount();
            itemList.clear();
            ListPreference2 childPreference = getCurrentGroup().findPreference(key);
            applyMenuValues(settingMenuItem, childPreference);
            int count = settingMenuItem.getChildCount();
            CameraLog.log("OscCameraApp", "makeManualVideoSettingMenuItemList " + count);
            for (int i = 0; i < count; i++) {
                itemList.add(settingMenuItem.getChild(i));
            }
        }
    }

    /**
     * Displays the panel. While a removal holds isLocked, it only reposts displayTask 300 ms
     * later, dropping any pending copy first so that just one retry is queued. Otherwise it
     * inflates the view once and adds it to setting_layout, rebuilds the keys and the parent
     * adapter, and runs the sizing steps in a needed order. itemWidth must be set before
     * initChildViews creates the child adapters, and initChildViews must run before
     * setLayoutDegree uses its rotate layouts. The parent list stays invisible (4) until
     * ShowSettingEndTask reveals it.
     */
    @Override
    public void setTouchEnabled(boolean reverse) {
        if (this.isLocked) {
            this.host.removePostRunnable(this.displayTask);
            this.host.postOnUiThread(this.displayTask, 300);
            CameraLog.log("OscCameraApp", "settingView : displaySettingView - return, send command");
            return;
        }
        if (this.parentView == null) {
            this.parentView = this.host.getActivity().getLayoutInflater().inflate(LayoutIds.setting_integrate_view, null);
            this.host.inflateStub(ViewIds.stub_setting_view);
            ViewGroup view = (ViewGroup) this.host.getActivity().findViewById(ViewIds.setting_layout);
            if (view != null) {
                view.addView(this.parentView);
            }
        }
        this.currentRotation = this.host.getOrientationDegree();
        this.parentView.setVisibility(0);
        updateValidKeys();
        this.parentItemAdapter = new ParentSettingAdapter(this.host.getAppContext(), LayoutIds.setting_integrate_parent_item_view, getCurrentPrefs(), this.itemList);
        this.parentListView = (ListView) this.parentView.findViewById(ViewIds.setting_integrate_parent_listview);
        this.parentListView.setDivider(null);
        this.parentListView.setFocusable(false);
        this.parentListView.setAdapter(this.parentItemAdapter);
        this.parentListView.setVisibility(4);
        this.parentListView.setOnItemClickListener(this.parentItemClickListener);
        updateChildItemCount();
        updateParentItemSpacing();
        initChildViews();
        RelativeLayout parent = (RelativeLayout) this.host.getActivity().findViewById(ViewIds.setting_integrate_parent);
        RelativeLayout.LayoutParams parentLayoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
        // The parent panel starts after the quick item column, and its list takes the full screen
        // height.
        int quickItemWidth = getQuickItemWidth();
        parentLayoutParams.setMarginStart(quickItemWidth);
        parent.setLayoutParams(parentLayoutParams);
        int parentHeight = getScreenHeight(true);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.parentListView.getLayoutParams();
        lp.height = parentHeight;
        this.parentListView.setLayoutParams(lp);
        setLayoutDegree(this.parentView, this.currentRotation);
        setVisible(reverse);
    }

    /**
     * Leaves D-pad (19 to 22) and volume (24, 25) keys to other handlers, and ignores every key
     * while the panel is not shown. Any other key is consumed: it first closes an open child
     * layout immediately, and only when none is open does it start the removal through show().
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 20 || keyCode == 19 || keyCode == 21 || keyCode == 22 || keyCode == 25 || keyCode == 24 || !isAnimating()) {
            return false;
        }
        if (isChildLayoutVisible()) {
            setAnimated(true);
            return true;
        }
        show();
        return true;
    }

    /**
     * Starts the removal. It returns at once when the view is missing or a removal already holds
     * isLocked. When the host is paused, it closes any child layout and tears down synchronously
     * through hide(). Otherwise it hides the secondary layout, slides the first panel out with a
     * SettingAnimationListener whose end posts the teardown, and clears the root view's animation
     * 300 ms later.
     */
    @Override
    public void show() {
        CameraLog.log("OscCameraApp", "settingView : removeSettingView - animation start");
        View settingIntegrateView = this.host.getActivity().findViewById(ViewIds.setting_integrate_view);
        if (settingIntegrateView == null || this.isLocked) {
            CameraLog.log("OscCameraApp", "settingView : removeSettingView - return");
            return;
        }
        // The lock is set before any other step so that setTouchEnabled and the posted show tasks
        // back off until hide() releases it.
        this.isLocked = true;
        settingIntegrateView.clearAnimation();
        if (this.host.isPaused()) {
            if (isChildLayoutVisible()) {
                setAnimated(false);
            }
            hide();
            return;
        }
        if (isChildLayoutVisible()) {
            setAnimated(false);
        }
        if (this.secondaryLayout != null) {
            this.secondaryLayout.setVisibility(4);
        }
        ViewAnimator.slideHorizontalFromLeft(this.firstRotateLayout, false, new SettingAnimationListener(this));
        settingIntegrateView.postDelayed(new ClearAnimationRunnable(this, settingIntegrateView), 300);
    }

    /**
     * Posts ShowSettingEndTask; reverse true reveals the list without the slide-in animation.
     */
    @Override
    public void setVisible(boolean reverse) {
        CameraLog.log("OscCameraApp", "settingView : showSettingView - animation start");
        this.host.postOnUiThread(new ShowSettingEndTask(this, this, reverse), 0);
    }

    /**
     * Tears the panel down: it closes any child layout, deselects the quick setting button,
     * releases resources and detaches the view. Clearing parentView makes isShowing return true,
     * and currentRotation is reset to -1. isLocked is released last, including on the early return
     * when no view exists, so a waiting displayTask can proceed.
     */
    @Override
    public void hide() {
        CameraLog.log("OscCameraApp", "settingView : removeSettingViewAll -start");
        if (this.parentView == null) {
            CameraLog.log("OscCameraApp", "settingView : removeSettingView -return, mSettingView is null");
            this.isLocked = false;
            return;
        }
        if (isChildLayoutVisible()) {
            setAnimated(false);
        }
        this.host.setQuickButtonSelected(ViewIds.quick_button_setting_expand, false);
        this.parentView.setVisibility(4);
        releaseResources();
        ViewGroup view = (ViewGroup) this.host.getActivity().findViewById(ViewIds.setting_layout);
        if (view != null) {
            view.removeView(this.parentView);
        }
        this.parentView = null;
        this.currentRotation = -1;
        System.gc();
        this.host.onRemoveSettingEnd();
        this.isLocked = false;
    }

    /**
     * Closes the child layout; immediate is passed straight through to hideChildLayout.
     */
    @Override
    public void setAnimated(boolean immediate) {
        hideChildLayout(immediate, 0);
    }

    /**
     * Posts ShowPictureSizeTask, which runs updateSettingWithRotation for picture-size if the
     * panel exists and is not locked.
     */
    public void showSettingViewDelayed(boolean immediate) {
        CameraLog.log("OscCameraApp", "settingView : showSettingView - animation start");
        this.host.postOnUiThread(new ShowPictureSizeTask(this, this), 0);
    }

    /**
     * True when no panel view is inflated; onSelected and isAnimating depend on this.
     */
    @Override
    public boolean isShowing() {
        return this.parentView == null;
    }

    /**
     * True only when a panel view exists and View.isShown() reports it and all its ancestors as
     * visible.
     */
    @Override
    public boolean isAnimating() {
        return isShowing() ? false : this.parentView.isShown();
    }

    /**
     * Refreshes the parent list and resets every child group, but only once groups have been
     * built.
     */
    @Override
    public void onPause() {
        if (this.parentItemAdapter != null && this.settingMenuData.hasGroups()) {
            this.parentItemAdapter.notifyChangedSafely();
            this.settingMenuData.resetAll();
        }
    }

    /**
     * If the panel is visible when the menu resumes, asks the host to remove the setting menu with
     * the argument false.
     */
    @Override
    public void onResume() {
        CameraLog.log("OscCameraApp", "onPause-start");
        if (isAnimating()) {
            this.host.removeSettingMenu(false);
        }
        CameraLog.log("OscCameraApp", "onPause-end");
    }

    /**
     * Releases both preference sets and groups, clears the parent items and child group data, then
     * releases resources; each step is skipped when its object is absent.
     */
    @Override
    public void onDestroyView() {
        CameraLog.log("OscCameraApp", "onDestroy-start");
        if (this.fullPrefs != null) {
            this.fullPrefs.release();
        }
        if (this.halfPrefs != null) {
            this.halfPrefs.release();
        }
        if (this.fullGroup != null) {
            this.fullGroup.close();
        }
        if (this.halfGroup != null) {
            this.halfGroup.close();
        }
        if (this.itemList != null) {
            this.itemList.clear();
        }
        if (this.settingMenuData.hasGroups()) {
            this.settingMenuData.release();
        }
        releaseResources();
        CameraLog.log("OscCameraApp", "onDestroy-end");
    }

    /**
     * Must run after the view is inflated, and computes spacing first because addChildMenuLayout
     * reads itemMarginTop and itemPadding. Picture and video sizes get the two fixed child slots
     * and angle gets the mono list. The child layout and the manual video child view start gone,
     * and both rotate layouts are looked up for setLayoutDegree.
     */
    protected void initChildViews() {
        updatePictureSizeSpacing();
        addChildMenuLayout("picture-size", this.pictureSizeClickListener);
        addChildMenuLayout("video-size", this.videoSizeClickListener);
        addChildMenu("key_angle", this.angleClickListener);
        this.childLayout = (RelativeLayout) this.parentView.findViewById(ViewIds.setting_integrate_child_layout);
        this.childLayout.setVisibility(8);
        this.firstRotateLayout = (RotateLayout) this.parentView.findViewById(ViewIds.setting_integrate_parent_rotate_view);
        this.parentView.findViewById(ViewIds.setting_integrate_manual_video_child_rotate_view).setVisibility(8);
        this.secondRotateLayout = (RotateLayout) this.parentView.findViewById(ViewIds.setting_integrate_child_rotate_view);
    }

    /**
     * Rebuilds both key lists on every call; updateValidKeys calls this before choosing one of
     * them.
     */
    @Override
    public void initKeyLists() {
        refreshPrimaryKeys();
        fillManualMenuKeys();
    }

    /**
     * Clears and refills the primary list: picture size and timer always come first, angle only
     * when more than one angle is supported, then geotagging, audio and logo according to the
     * capabilities.
     */
    protected void refreshPrimaryKeys() {
        if (this.primaryKeys != null) {
            if (this.primaryKeys.size() > 0) {
                this.primaryKeys.clear();
            }
            this.primaryKeys.add("picture-size");
            this.primaryKeys.add("key_camera_timer");
            List<String> angleModes = this.host.getCameraCapabilities().getSupportedAngles();
            if (angleModes != null && angleModes.size() > 1) {
                this.primaryKeys.add("key_angle");
            }
            if (!this.host.getCameraCapabilities().isGeotagDisabled()) {
                this.primaryKeys.add("key_geotagging");
            }
            if (this.host.getCameraCapabilities().isAudioSupported()) {
                this.primaryKeys.add("key_audio");
            }
            if (this.host.getCameraCapabilities().isLogoSupported()) {
                this.primaryKeys.add("key-logo");
            }
        }
    }

    /**
     * Rebuilds validKeys and itemList from the key list for the current mode. Only keys present in
     * the current prefs are kept, in list order, so both lists stay aligned index by index.
     */
    @Override
    protected void updateValidKeys() {
        initKeyLists();
        ArrayList<String> validPrimaryKeyList = new ArrayList<>();
        if (isPrimaryMode()) {
            validPrimaryKeyList = this.primaryKeys;
        } else {
            validPrimaryKeyList = this.manualKeys;
        }
        this.validKeys.clear();
        if (this.itemList.size() > 0) {
            this.itemList.clear();
        }
        for (String key : validPrimaryKeyList) {
            if (getCurrentPrefs().getItemByKey(key) != null) {
                this.validKeys.add(key);
                this.itemList.add(getCurrentPrefs().getItemByKey(key));
            }
        }
    }

    /** The normal view modes show the primary keys, the manual view mode (2) the manual ones. */
    protected boolean isPrimaryMode() {
        // A host that is not a CameraHost has no view mode and always gets the primary keys.
        return !(this.host instanceof CameraHost) || ((CameraHost) this.host).getCurrentViewMode() != 2;
    }

    /** A tap on a parent item's icon counts as a tap on the item. */
    @Override
    public void onViewClicked(View view, int position) {
        if (this.parentItemClickListener != null) {
            // The row position is also passed as the item id.
            this.parentItemClickListener.onItemClick(this.parentListView, view, position, position);
        }
    }
}

