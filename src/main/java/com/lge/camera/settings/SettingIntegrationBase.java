/*
 * Builds and drives a two-level camera settings panel: a parent ListView of setting rows and child
 * lists that open beside it. A parent click goes through mParentItemClickListener. Some keys cycle
 * or toggle a value in place and report it through mGet.childSettingMenuClicked. Others fill child
 * lists, mark the parent row selected, and post code that shows the child layout and scrolls to
 * the current value. Child-list listeners post the picked value to setSetting and mGet on the UI
 * thread. Shared state is the parent adapter's selected index, the child manager's per-key parent
 * keys, and view fields that releaseResources tears down.
 */
package com.lge.camera.settings;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lge.c1manager.camera.R;
import com.lge.camera.components.RotateImageButton;
import com.lge.camera.components.RotateImageView;
import com.lge.camera.components.RotateLayout;
import com.lge.camera.util.AnimationUtil;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.HandlerRunnable;
import com.lge.camera.util.Utils;

import java.util.ArrayList;

/**
 * Each HandlerRunnable is built with this instance as its remove handler, so cancelling a pending
 * runnable comes back through OnRemoveRunnable to mGet.
 */
public class SettingIntegrationBase extends SettingManager implements HandlerRunnable.OnRemoveHandler {
    private static final int NO_INDEX_EXIST = -1;
    protected View mSettingView = null;
    protected SettingIntegrateParentAdapter mParentAdapter = null;
    protected SettingChildListManager mChildMenuManager = new SettingChildListManager();
    protected ArrayList<SettingMenuItem> mParentMenuList = new ArrayList();
    protected ListView mParentListView = null;
    protected RelativeLayout mSettingHelpButtonView = null;
    protected View mArrowView = null;
    protected RelativeLayout mChildLayout = null;
    protected RelativeLayout mSettingLayout = null;
    protected RotateLayout mRotateSettingParent = null;
    protected RotateLayout mRotateSettingChild = null;
    /**
     * Rotation in degrees used for the child headers: with mDegree 270, (270 + 90) % 360 gives 0.
     */
    protected int mDegree = -1;
    protected boolean mSettingViewRemoving = false;
    protected int mParentMenuItem = 0;
    protected int mChildMenuItem = 0;
    protected int mItemPadding = 0;
    protected int mParentListHeight = 0;
    protected int mParentItemHeight = 0;
    protected int mStartEndPadding = 0;
    /**
     * Handles a click on a parent row. Clicks are ignored while the adapter, list or menu list is
     * null, the child manager is unavailable, or the clicked item is disabled.
     */
    protected AdapterView.OnItemClickListener mParentItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (SettingIntegrationBase.this.mParentMenuList != null && SettingIntegrationBase.this.mParentAdapter != null && SettingIntegrationBase.this.mChildMenuManager.isAvailable() && SettingIntegrationBase.this.mParentListView != null && SettingIntegrationBase.this.mParentAdapter.getItem(position).isEnable()) {
                if (SettingIntegrationBase.this.mArrowView != null) {
                    SettingIntegrationBase.this.mArrowView.setVisibility(4);
                }
                // An open child view is closed first. Clicking the row that opened it only closes
                // it, like a toggle; any other row goes on to open its own content.
                if (SettingIntegrationBase.this.isChildViewVisible()) {
                    int curIndex = SettingIntegrationBase.this.mParentAdapter.getSelectedIndex();
                    SettingIntegrationBase.this.removeChildSettingViewWithDelay(true, 0);
                    if (curIndex == position) {
                        return;
                    }
                }
                if (SettingIntegrationBase.this.checkModuleValidate()) {
                    SettingMenuItem item = SettingIntegrationBase.this.mParentAdapter.getItem(position);
                    // Selection and child lists are reset before dispatch; the branches that open
                    // a child view set the selection again.
                    SettingIntegrationBase.this.mParentAdapter.setSelectedIndex(-1);
                    SettingIntegrationBase.this.mChildMenuManager.clearMenuList();
                    String key = item.getKey();
                    String newValue = "";
                    int index;
                    CamLog.d("OscCameraApp", "mParentItemClickListener key = " + key);
                    if ("picture-size".equals(key)) {
                        SettingIntegrationBase.this.onItemClickNormalModePictureChange(key, position);
                    } else if ("key_angle".equals(key)) {
                        SettingIntegrationBase.this.onItemClickAngleChange(key, position);
                    } else if ("key_manual_video_size".equals(key) || "key_video_framerate".equals(key)) {
                        SettingIntegrationBase.this.onItemClickShowManualView(key, position);
                    } else if ("key_video_bitrate".equals(key)) {
                        // Steps the bitrate to the next entry and wraps to the first. With three
                        // entries and the current value at index 2, the index becomes 3, which is
                        // above 2, so it wraps to 0. If the preference is missing, newValue stays
                        // empty.
                        ListPreference listPref = SettingIntegrationBase.this.getSpecificSetting(true).getListPreference("key_video_bitrate");
                        if (listPref != null) {
                            index = listPref.findIndexOfValue(listPref.getValue()) + 1;
                            if (index > listPref.getEntryValues().length - 1) {
                                index = 0;
                            }
                            newValue = listPref.findValueOfIndex(index);
                        }
                        // Only this branch also calls setSetting directly; the other in-place
                        // branches just report the new value to mGet.
                        SettingIntegrationBase.this.setSetting(key, newValue, true);
                        SettingIntegrationBase.this.mGet.childSettingMenuClicked(key, newValue);
                    } else if ("key_camera_timer".equals(key)) {
                        String curValue = SettingIntegrationBase.this.getSettingValue("key_camera_timer");
                        String nextValue = "0";
                        if ("0".equals(curValue)) {
                            nextValue = "3";
                        } else if ("3".equals(curValue)) {
                            nextValue = "10";
                        } else if ("10".equals(curValue)) {
                            nextValue = "0";
                        }
                        SettingIntegrationBase.this.mGet.childSettingMenuClicked(key, nextValue);
                    } else if ("key_geotagging".equals(key)) {
                        String curValue = SettingIntegrationBase.this.getSettingValue("key_geotagging");
                        if ("on".equals(curValue)) {
                            newValue = "off";
                        } else {
                            newValue = "on";
                        }
                        SettingIntegrationBase.this.mGet.childSettingMenuClicked(key, newValue);
                    } else if ("key_audio".equals(key)) {
                        String curValue = SettingIntegrationBase.this.getSettingValue("key_audio");
                        if ("2".equals(curValue)) {
                            newValue = "5.1";
                        } else {
                            newValue = "2";
                        }
                        SettingIntegrationBase.this.mGet.childSettingMenuClicked(key, newValue);
                    } else if ("hdr-mode".equals(key)) {
                        String curValue = SettingIntegrationBase.this.getSettingValue("hdr-mode");
                        String nextValue = "2";
                        if ("2".equals(curValue)) {
                            nextValue = "0";
                        } else if ("0".equals(curValue)) {
                            nextValue = "1";
                        } else if ("1".equals(curValue)) {
                            nextValue = "2";
                        }
                        SettingIntegrationBase.this.mGet.childSettingMenuClicked(key, nextValue);
                    } else if ("key_steady_video".equals(key)) {
                        String curValue = SettingIntegrationBase.this.getSettingValue("key_steady_video");
                        if ("on".equals(curValue)) {
                            newValue = "off";
                        } else {
                            newValue = "on";
                        }
                        SettingIntegrationBase.this.mGet.childSettingMenuClicked(key, newValue);
                    } else {
                        SettingIntegrationBase.this.mGet.childSettingMenuClicked(key, newValue);
                    }
                    // Redraws the parent rows so the new values and the selection change show.
                    SettingIntegrationBase.this.mParentAdapter.update();
                }
            }
        }
    };
    /**
     * Applies a picture-size choice. A non-empty parent key on the adapter means the child list is
     * open; while it is cleared, clicks are dropped. The change is posted with zero delay, so it
     * runs after this click handler returns.
     */
    protected AdapterView.OnItemClickListener mPictureSizeClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final SettingIntegrateChildAdapter adapter = SettingIntegrationBase.this.mChildMenuManager.getAdapter("picture-size");
            if (SettingIntegrationBase.this.mParentMenuList != null && SettingIntegrationBase.this.mParentAdapter != null && SettingIntegrationBase.this.mChildMenuManager.isAvailable() && adapter != null && !"".equals(adapter.getCurParentKey()) && SettingIntegrationBase.this.checkModuleValidate()) {
                final SettingMenuItem item = adapter.getItem(position);
                if (item != null) {
                    SettingIntegrationBase.this.mGet.postOnUiThread(new HandlerRunnable(SettingIntegrationBase.this) {
                        public void handleRun() {
                            SettingIntegrationBase.this.setSetting(adapter.getCurParentKey(), item.getValue(), true);
                            SettingIntegrationBase.this.mGet.childSettingMenuClicked(adapter.getCurParentKey(), item.getValue());
                        }
                    }, 0);
                }
            }
        }
    };
    /**
     * Same flow for video size, except the parent key comes from the manager. It is read again
     * inside the posted runnable, so it takes whatever key the manager holds when that runs.
     */
    protected AdapterView.OnItemClickListener mVideoRecordSizeClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (SettingIntegrationBase.this.mParentMenuList != null && SettingIntegrationBase.this.mParentAdapter != null && SettingIntegrationBase.this.mChildMenuManager.isAvailable() && !"".equals(SettingIntegrationBase.this.mChildMenuManager.getCurParentKey("video-size")) && SettingIntegrationBase.this.checkModuleValidate()) {
                SettingIntegrateChildAdapter adapter = SettingIntegrationBase.this.mChildMenuManager.getAdapter("video-size");
                if (adapter != null) {
                    final SettingMenuItem item = adapter.getItem(position);
                    if (item != null) {
                        SettingIntegrationBase.this.mGet.postOnUiThread(new HandlerRunnable(SettingIntegrationBase.this) {
                            public void handleRun() {
                                SettingIntegrationBase.this.setSetting(SettingIntegrationBase.this.mChildMenuManager.getCurParentKey("video-size"), item.getValue(), true);
                                SettingIntegrationBase.this.mGet.childSettingMenuClicked(SettingIntegrationBase.this.mChildMenuManager.getCurParentKey("video-size"), item.getValue());
                            }
                        }, 0);
                    }
                }
            }
        }
    };
    /**
     * The adapter is refreshed first. The setting is written and reported only when the picked
     * value differs from the stored one, so picking the current angle changes nothing.
     */
    protected AdapterView.OnItemClickListener mAngleClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final SettingIntegrateChildAdapter adapter = SettingIntegrationBase.this.mChildMenuManager.getAdapter("key_angle");
            if (SettingIntegrationBase.this.mParentMenuList != null && SettingIntegrationBase.this.mParentAdapter != null && SettingIntegrationBase.this.mChildMenuManager.isAvailable() && adapter != null && !"".equals(adapter.getCurParentKey()) && SettingIntegrationBase.this.checkModuleValidate()) {
                final SettingMenuItem item = adapter.getItem(position);
                if (item != null) {
                    SettingIntegrationBase.this.mGet.postOnUiThread(new HandlerRunnable(SettingIntegrationBase.this) {
                        public void handleRun() {
                            adapter.update();
                            String curValue = SettingIntegrationBase.this.getSettingValue(adapter.getCurParentKey());
                            if (!item.getValue().equals(curValue)) {
                                SettingIntegrationBase.this.setSetting(adapter.getCurParentKey(), item.getValue(), true);
                                SettingIntegrationBase.this.mGet.childSettingMenuClicked(adapter.getCurParentKey(), item.getValue());
                            }
                        }
                    }, 0);
                }
            }
        }
    };

    /**
     * Holds the list, adapter, items, layout and rotatable header of one child menu, grouped under
     * its key.
     */
    public class SettingChildItem {
        public SettingIntegrateChildAdapter mChildAdapter = null;
        public ArrayList<SettingMenuItem> mChildMenuList = new ArrayList();
        public ListView mChildListView = null;
        public RelativeLayout mChildLayout = null;
        public int mChildRotateImageButtonId = 0;
        public RotateImageView mChildListView_Header = null;
        public String key;
    }

    public SettingIntegrationBase(SettingInterface settingInterface) {
        super(settingInterface);
    }

    /**
     * Called back for HandlerRunnable instances created with this handler; cancels the runnable
     * through mGet and does nothing while mGet is null.
     */
    public void OnRemoveRunnable(HandlerRunnable run) {
        if (this.mGet != null) {
            this.mGet.removePostRunnable(run);
        }
    }

    /**
     * Rotates parent and child rows together, with fixed offsets that depend on the configured
     * orientation. In landscape, degree 90 gives parent (90 + 180) % 360 = 270 and child (90 +
     * 270) % 360 = 0. In portrait both get (90 + 90) % 360 = 180.
     */
    public void rotateListView(int degree) {
        if (this.mParentListView != null && this.mParentAdapter != null && this.mChildMenuManager.isAvailable()) {
            int parentDegree;
            int childDegree;
            if (Utils.isConfigureLandscape(this.mGet.getAppContext().getResources())) {
                parentDegree = (degree + 180) % 360;
                childDegree = (degree + 270) % 360;
            } else {
                parentDegree = (degree + 90) % 360;
                childDegree = (degree + 90) % 360;
            }
            // Storing the degree in the adapters lets rows bound later take the same rotation.
            this.mParentAdapter.setListItemDegree(parentDegree);
            this.mChildMenuManager.setAdapterItemDegree(childDegree);
            // getChildCount covers only the rows currently attached, so only those rows are
            // rotated here; the rest depend on the adapter degree set above.
            for (int i = 0; i < this.mParentListView.getChildCount(); i++) {
                RotateImageButton view = (RotateImageButton) this.mParentListView.getChildAt(i).findViewById(R.id.setting_integrate_parent_item_image);
                if (view != null) {
                    view.setDegree(parentDegree, true);
                }
            }
            this.mChildMenuManager.rotateChildView(childDegree);
        }
    }

    /**
     * Empty hook; callers get no effect from this class.
     */
    public void removeUselessSetting() {
    }

    /**
     * Clears the parent selection at once, then hides the child view after offset milliseconds.
     * With animation, the layout is set GONE and the parent key is cleared only when the slide-out
     * ends. Until then the child listeners still accept clicks.
     */
    protected void removeChildSettingViewWithDelay(final boolean bAnimation, long offset) {
        this.mParentAdapter.setSelectedIndex(-1);
        this.mParentAdapter.update();
        this.mGet.postOnUiThread(new HandlerRunnable(this) {
            public void handleRun() {
                if (SettingIntegrationBase.this.mParentListView != null && SettingIntegrationBase.this.mParentMenuList != null && SettingIntegrationBase.this.mParentAdapter != null && SettingIntegrationBase.this.mChildMenuManager.isAvailable() && SettingIntegrationBase.this.mChildLayout != null) {
                    if (SettingIntegrationBase.this.mArrowView != null) {
                        SettingIntegrationBase.this.mArrowView.setVisibility(4);
                    }
                    if (SettingIntegrationBase.this.mSettingHelpButtonView != null) {
                        SettingIntegrationBase.this.mSettingHelpButtonView.setVisibility(4);
                    }
                    if (bAnimation) {
                        AnimationUtil.startTransAnimationForSetting(SettingIntegrationBase.this.mChildLayout, false, new Animation.AnimationListener() {
                            public void onAnimationStart(Animation animation) {
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationEnd(Animation animation) {
                                // Checked again because releaseResources may null mChildLayout
                                // while the animation runs.
                                if (SettingIntegrationBase.this.mChildLayout != null && SettingIntegrationBase.this.mChildMenuManager.isAvailable()) {
                                    SettingIntegrationBase.this.mChildLayout.setVisibility(8);
                                    SettingIntegrationBase.this.mChildMenuManager.setClearParentKey();
                                }
                            }
                        });
                    } else {
                        SettingIntegrationBase.this.mChildLayout.setVisibility(8);
                        SettingIntegrationBase.this.mChildMenuManager.setClearParentKey();
                    }
                }
            }
        }, offset);
    }

    /**
     * Closes and detaches the adapters and listener before dropping the list reference. Clearing
     * the background callback keeps the drawable from holding on to the view. Callers must not use
     * the panel again until the views and adapters are rebuilt.
     */
    protected void releaseResources() {
        if (this.mParentAdapter != null) {
            this.mParentAdapter.close();
            this.mParentAdapter = null;
        }
        this.mChildMenuManager.releaseResource();
        if (this.mParentListView != null) {
            this.mParentListView.setAdapter(null);
            this.mParentListView.setOnItemClickListener(null);
            this.mParentListView.removeAllViewsInLayout();
            if (this.mParentListView.getBackground() != null) {
                this.mParentListView.getBackground().setCallback(null);
                this.mParentListView.setBackground(null);
            }
            this.mParentListView = null;
        }
        if (this.mChildLayout != null) {
            this.mChildLayout = null;
        }
        // The menu list is emptied but kept non-null, so its null checks in the listeners still
        // pass; those listeners stop on the null adapter or list instead.
        if (this.mParentMenuList != null) {
            this.mParentMenuList.clear();
        }
    }

    /**
     * Visibility 0 is View.VISIBLE.
     */
    public boolean isChildViewVisible() {
        return this.mChildMenuManager.isAvailable() && this.mChildLayout.getVisibility() == 0;
    }

    /**
     * Slides aniView in and then scrolls the child list to the stored value. The slide runs
     * whenever bCheckCondition is false, or when bCondition is true. With bPost the work is queued
     * on mGet's handler; otherwise it runs on the calling thread at once.
     */
    protected void setMenuVisible(final View aniView, boolean bPost, final boolean bAdapterUpdate, final boolean bCheckCondition, final boolean bCondition, final String settingKey) {
        if (aniView != null) {
            Runnable run = new Runnable() {
                public void run() {
                    if (!bCheckCondition || bCondition) {
                        AnimationUtil.startTransAnimationForSetting(aniView, true, null);
                    }
                    // The scroll is posted separately, so it runs after the slide-in has been
                    // started and the list has had a chance to lay out.
                    SettingIntegrationBase.this.mGet.postOnUiThread(new HandlerRunnable(SettingIntegrationBase.this) {
                        public void handleRun() {
                            String key = settingKey;
                            // A null key falls back to the video-size child list.
                            if (key == null) {
                                key = "video-size";
                            }
                            ListView childListView = SettingIntegrationBase.this.mChildMenuManager.getChildListView(key);
                            SettingIntegrateChildAdapter adapter = SettingIntegrationBase.this.mChildMenuManager.getAdapter(key);
                            if (childListView != null && adapter != null) {
                                String curVal = SettingIntegrationBase.this.getSettingValue(key);
                                int index = -1;
                                if (curVal != null) {
                                    // Linear search for the first row whose value equals the
                                    // stored one. With no match, index stays -1 and the scroll
                                    // position is left alone.
                                    for (int i = 0; i < childListView.getCount(); i++) {
                                        SettingMenuItem menuItem = adapter.getItem(i);
                                        if (menuItem != null && curVal.equals(menuItem.getValue())) {
                                            index = i;
                                            break;
                                        }
                                    }
                                    if (index >= 0) {
                                        childListView.smoothScrollToPosition(index);
                                    }
                                }
                            }
                        }
                    }, 0);
                }
            };
            if (bPost) {
                this.mGet.getHandler().post(run);
            } else {
                run.run();
            }
        }
    }

    /**
     * Returns element 1 of the array from Utils.getLCDsize, whatever list is asked for; bIsParent
     * does not change the result.
     */
    protected int getListHeight(boolean bIsParent) {
        return Utils.getLCDsize(this.mGet.getAppContext(), true)[1];
    }

    /**
     * Places the child column just past the parent column: the setting margin plus the parent
     * width, both read from dimension resources.
     */
    protected int getChildMenuLeftMargin() {
        return getSettingMargin() + Utils.getPx(this.mGet.getAppContext(), R.dimen.setting_integrate_parent_width);
    }

    public int getSettingMargin() {
        Context ctx = this.mGet.getAppContext();
        return Utils.getPx(ctx, R.dimen.quick_button_item_width);
    }

    /**
     * Every click path checks this before changing a setting. It asks mGet with a fixed argument
     * and logs when refused.
     */
    protected boolean checkModuleValidate() {
        if (this.mGet.checkModuleValidate(111)) {
            return true;
        }
        CamLog.d("OscCameraApp", "CheckModule invalidate return.");
        return false;
    }

    /**
     * Appends the parent menu's children to menuiList without clearing it first. Callers clear the
     * lists beforehand, as the parent listener does, or entries repeat. For video-size, null
     * children are skipped; for other keys each child is added as getChild returns it.
     */
    protected void makeChildSettingMenuItemList(String key, ArrayList<SettingMenuItem> menuiList) {
        SettingMenuItem parentMenu = getCameraSettingMenu().getMenuItem(key);
        if (parentMenu != null && menuiList != null) {
            int childCount = parentMenu.getChildCount();
            SettingMenuItem item;
            if ("video-size".equals(key)) {
                for (int i = 0; i < childCount; i++) {
                    item = parentMenu.getChild(i);
                    if (item != null) {
                        menuiList.add(item);
                    }
                }
                return;
            }
            for (int j = 0; j < childCount; j++) {
                item = parentMenu.getChild(j);
                menuiList.add(item);
            }
        }
    }

    /**
     * Fills the list that the child manager keeps for this key.
     */
    protected void makeChildSettingMenuItemList(String key) {
        makeChildSettingMenuItemList(key, this.mChildMenuManager.getArrayList(key));
    }

    /**
     * Returns the first index whose entry equals curSize, or -1 when curSize is null or not found.
     */
    private int getSizeIndex(String[] sizes, String curSize) {
        if (curSize != null) {
            for (int i = 0; i < sizes.length; i++) {
                if (curSize.equals(sizes[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Either key builds both the picture and the video child lists, because they are shown side by
     * side. It returns false and prepares nothing if either menu item is missing.
     */
    private boolean makePictureAndSettingMenu(String pictureKey, int position) {
        if ("picture-size".equals(pictureKey) || "video-size".equals(pictureKey)) {
            CameraSettingMenu settingMenu = getCameraSettingMenu();
            SettingMenuItem pictureItem = settingMenu.getMenuItem("picture-size");
            SettingMenuItem videoItem = settingMenu.getMenuItem("video-size");
            if (pictureItem == null || videoItem == null) {
                return false;
            }
            makeChildSettingMenuItemList("picture-size");
            makeChildSettingMenuItemList("video-size");
            this.mChildMenuManager.setCurParentKey("picture-size", pictureItem.getKey());
            this.mChildMenuManager.setCurParentKey("video-size", videoItem.getKey());
            // INVISIBLE rather than GONE keeps the child views in layout while their sizes and
            // adapters are applied, before the posted code makes them visible.
            this.mChildLayout.setVisibility(4);
            this.mChildMenuManager.setVisibility(4);
            int listHeight = getListHeight(false);
            this.mChildMenuManager.setLayoutParams(listHeight);
            this.mParentAdapter.setSelectedIndex(position);
            this.mChildMenuManager.updateAdapter();
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. The lists, sizes and selection are prepared synchronously, then a posted
     * runnable reveals the two columns, rotates their headers, shows the row's arrow and animates
     * the layout in.
     */
    protected void onItemClickNormalModePictureChange(final String curKey, final int position) {
        if (makePictureAndSettingMenu(curKey, position)) {
            this.mGet.getHandler().post(new Runnable() {
                public void run() {
                    if (SettingIntegrationBase.this.mChildLayout != null && SettingIntegrationBase.this.mChildMenuManager.isAvailable()) {
                        RelativeLayout videoLayout = SettingIntegrationBase.this.mChildMenuManager.getChildLayout("video-size");
                        RelativeLayout picLayout = SettingIntegrationBase.this.mChildMenuManager.getChildLayout("picture-size");
                        if (videoLayout != null && picLayout != null) {
                            View layout;
                            picLayout.setVisibility(0);
                            layout = SettingIntegrationBase.this.mGet.findViewById(R.id.setting_integrate_child_second_layout);
                            if (layout != null) {
                                layout.setVisibility(0);
                            }
                            RotateImageView pictureHeader = SettingIntegrationBase.this.mChildMenuManager.getChildHeader("picture-size");
                            if (pictureHeader != null) {
                                pictureHeader.setDegree((SettingIntegrationBase.this.mDegree + 90) % 360, false);
                            }
                            layout = SettingIntegrationBase.this.mGet.findViewById(R.id.setting_integrate_child_first_layout);
                            videoLayout.setVisibility(0);
                            if (layout != null) {
                                layout.setVisibility(0);
                            }
                            RotateImageView videoHeader = SettingIntegrationBase.this.mChildMenuManager.getChildHeader("video-size");
                            if (videoHeader != null) {
                                videoHeader.setDegree((SettingIntegrationBase.this.mDegree + 90) % 360, false);
                            }
                            // getChildAt counts attached rows from the first visible one, so the
                            // adapter position is offset by the first visible position.
                            View pictureParent = SettingIntegrationBase.this.mParentListView.getChildAt(position - SettingIntegrationBase.this.mParentListView.getFirstVisiblePosition());
                            if (pictureParent != null) {
                                // mArrowView is replaced by this row's arrow, so later hides in
                                // the parent listener and removeChildSettingViewWithDelay target
                                // this row.
                                SettingIntegrationBase.this.mArrowView = pictureParent.findViewById(R.id.setting_integrate_parent_arrow);
                                SettingIntegrationBase.this.mArrowView.setVisibility(0);
                            }
                            // bPost is false because this already runs on the handler; with
                            // bCheckCondition false the slide-in always plays, then the list
                            // scrolls to the value for curKey.
                            SettingIntegrationBase.this.setMenuVisible(SettingIntegrationBase.this.mChildLayout, false, true, false, true, curKey);
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens the single-column angle list through the same prepare-then-post sequence. Unlike the
     * picture path, it also reports the click to mGet right away, passing the menu item's key as
     * the value.
     */
    protected void onItemClickAngleChange(final String curKey, int position) {
        if ("key_angle".equals(curKey)) {
            SettingMenuItem angleItem = getCameraSettingMenu().getMenuItem("key_angle");
            if (angleItem != null) {
                makeChildSettingMenuItemList(curKey);
                this.mChildMenuManager.setCurParentKey("key_angle", angleItem.getKey());
                this.mChildLayout.setVisibility(4);
                this.mChildMenuManager.setVisibility(4);
                // Child lists are sized with the same height as in the picture path.
                this.mChildMenuManager.setLayoutParams(getListHeight(false));
                this.mParentAdapter.setSelectedIndex(position);
                this.mChildMenuManager.updateAdapter();
                this.mGet.childSettingMenuClicked(curKey, angleItem.getKey());
                this.mGet.getHandler().post(new Runnable() {
                    public void run() {
                        if (SettingIntegrationBase.this.mChildLayout != null && SettingIntegrationBase.this.mChildMenuManager.isAvailable()) {
                            RelativeLayout angleLayout = SettingIntegrationBase.this.mChildMenuManager.getChildLayout("key_angle");
                            if (angleLayout != null) {
                                View layout = SettingIntegrationBase.this.mGet.findViewById(R.id.setting_integrate_child_mono_layout);
                                angleLayout.setVisibility(0);
                                if (layout != null) {
                                    layout.setVisibility(0);
                                }
                                SettingIntegrationBase.this.setMenuVisible(SettingIntegrationBase.this.mChildLayout, false, true, false, true, curKey);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Only logs. It opens no child view, although the parent listener has already cleared the
     * selection and child lists before calling it.
     */
    protected void onItemClickShowManualView(String curKey, int position) {
        CamLog.d("OscCameraApp", "mParentItemClickListener key = " + curKey);
    }
}
