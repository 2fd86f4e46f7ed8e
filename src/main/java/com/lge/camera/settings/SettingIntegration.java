/*
 * Builds, shows, rotates and tears down a two-level settings panel: a parent list of setting keys
 * and, for a chosen key, a child list of its values. displaySettingView inflates the panel once,
 * rebuilds the key order from camera capabilities, sizes the parent and child lists from the
 * screen height, applies rotation and then posts showSettingView to reveal it. Removal runs
 * through removeSettingView, which animates out unless the app is paused, and ends in
 * removeSettingViewAll, which detaches the view and releases resources. The flag
 * mSettingViewRemoving is shared by these paths: display retries later while it is set, and show,
 * orientation and repeated remove calls return early. Child list clicks write the chosen value
 * through setSetting and then post a notification to the host.
 */
package com.lge.camera.settings;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lge.c1manager.camera.R;
import com.lge.camera.components.RotateImageView;
import com.lge.camera.components.RotateLayout;
import com.lge.camera.util.AnimationUtil;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.HandlerRunnable;
import com.lge.camera.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SettingIntegration extends SettingIntegrationBase implements SettingExpandables, HandlerRunnable.OnRemoveHandler {
    /**
     * Above this many parent items the spacing is computed so the list shows this many full rows
     * plus half of the next one.
     */
    protected static final int PARENT_ITEM_COUNT = 5;
    /**
     * Top padding for the picture and video size child headers, read from a dimension in
     * initSizeSettingLayoutPadding and handed to both size child adapters.
     */
    private int mSizeSettingStartEndMargin = 0;
    /**
     * Vertical gap between items, written by initSizeSettingLayoutPadding for the size child lists
     * and overwritten by setSettingParentAdapterLayout for the parent list, so the last caller
     * wins.
     */
    private int mItemPadding = 0;

    public SettingIntegration(SettingInterface setting) {
        super(setting);
    }

    /**
     * Kept as a field so displaySettingView can cancel a pending retry before posting a new one,
     * which leaves at most one queued.
     */
    public HandlerRunnable mDisplaySettingMenu = new HandlerRunnable(this) {
        @Override
        public void handleRun() {
            displaySettingView(false);
        }
    };

    /**
     * Posted by code outside this class to close the panel on the UI thread.
     */
    public HandlerRunnable mRemoveSettingMenu = new HandlerRunnable(this) {
        @Override
        public void handleRun() {
            removeSettingView();
        }
    };

    @Override
    public void initSettingExpandables() {
        initSettingOrder();
    }

    @Override
    public void displaySettingView(boolean direct) {
        // While a removal is in progress, the display request is deferred by 300 ms instead of
        // building on a view that is about to be detached; any earlier deferred request is
        // cancelled first.
        if (mSettingViewRemoving) {
            mGet.removePostRunnable(mDisplaySettingMenu);
            mGet.postOnUiThread(mDisplaySettingMenu, 300);
            CamLog.d("OscCameraApp", "settingView : displaySettingView - return, send command");
            return;
        }

        // The panel is inflated and attached only once; later calls reuse the same view until
        // removeSettingViewAll sets it back to null.
        if (mSettingView == null) {
            mSettingView = mGet.getActivity().getLayoutInflater().inflate(R.layout.setting_integrate_view, null);
            mGet.inflateStub(R.id.stub_setting_view);
            ViewGroup vg = (ViewGroup) mGet.getActivity().findViewById(R.id.setting_layout);
            if (vg != null) {
                vg.addView(mSettingView);
            }
        }

        mDegree = mGet.getOrientationDegree();
        mSettingView.setVisibility(View.VISIBLE);


        // Must run before the adapter is created, because it refills mParentMenuList, the list the
        // adapter shows.
        makeSettingItemOrder();
        mParentAdapter = new SettingIntegrateParentAdapter(mGet.getAppContext(), R.layout.setting_integrate_parent_item_view,
                getCameraSettingMenu(), mParentMenuList);
        mParentListView = (ListView) mSettingView.findViewById(R.id.setting_integrate_parent_listview);
        mParentListView.setDivider(null);
        mParentListView.setFocusable(false);
        mParentListView.setAdapter(mParentAdapter);
        // Kept invisible here; the posted task in showSettingView makes it visible once the panel
        // is ready.
        mParentListView.setVisibility(View.INVISIBLE);
        mParentListView.setOnItemClickListener(mParentItemClickListener);

        // Runs before initChildLayout because the child adapters built there receive
        // mChildMenuItem.
        maxChildItem();
        setSettingParentAdapterLayout();

        // Also assigns mRotateSettingParent and mRotateSettingChild, which setLayoutDegree below
        // and showSettingView depend on, so this order must be kept.
        initChildLayout();

        RelativeLayout parentSettingLayout = (RelativeLayout)mGet.getActivity().findViewById(R.id.setting_integrate_parent);
        RelativeLayout.LayoutParams parentSettingParam = (RelativeLayout.LayoutParams) parentSettingLayout.getLayoutParams();
        parentSettingParam.setMarginStart(getSettingMargin());
        parentSettingLayout.setLayoutParams(parentSettingParam);

        //set parent layout size
        final int listHeight = getListHeight(true);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mParentListView.getLayoutParams();
        lp.height = listHeight;
        mParentListView.setLayoutParams(lp);

        setLayoutDegree(mSettingView, mDegree);

        showSettingView(direct);
    }

    /**
     * Computes mItemPadding for the parent list from the screen height. With more than
     * PARENT_ITEM_COUNT items, e.g. height 1080, item 120, edge 40 and 6 items, the gap is (1080 -
     * 40 - 600 - 60) / 10 = 38, so half of a sixth row shows. Otherwise the free space is split
     * into (n - 1) * 2 equal parts, or 2 parts for a single item.
     */
    private void setSettingParentAdapterLayout() {
        int[] mLCDsize = Utils.getLCDsize(mGet.getAppContext(),true);
        mParentListHeight = mLCDsize[1];
        mParentItemHeight = Utils.getPx(mGet.getAppContext(), R.dimen.setting_integrate_parent_height);
        mStartEndPadding = Utils.getPx(mGet.getAppContext(), R.dimen.setting_integrate_parent_item_margintop);

        mParentMenuItem = mParentMenuList.size();

        if(mParentMenuItem > PARENT_ITEM_COUNT) {
            mItemPadding = (mParentListHeight -
                            mStartEndPadding -
                            mParentItemHeight*PARENT_ITEM_COUNT - mParentItemHeight/2) / (PARENT_ITEM_COUNT*2);
            //To display half in last item, fix (mParentItemHeight/2)
        } else {
            // Short lists of three or two items use their own edge padding dimensions in place of
            // the default.
            if (mParentMenuItem == 3) {
                mStartEndPadding = Utils.getPx(mGet.getAppContext(), R.dimen.setting_integrate_child_item_3_margintop);
            }
            if (mParentMenuItem == 2) {
                mStartEndPadding = Utils.getPx(mGet.getAppContext(), R.dimen.setting_integrate_child_item_2_margintop);
            }
            // Free height after both edge paddings and all items; for 4 items, height 1080, edge
            // 40 and item 120 this is 1000 - 480 = 520.
            int padding = (mParentListHeight - mStartEndPadding*2) - (mParentItemHeight*mParentMenuItem);

            // Java's % keeps the sign of the dividend, so a negative padding yields a remainder of
            // zero or less and is not adjusted below.
            int numberOfPaddingRemainder = padding % ((mParentMenuItem==1) ? 2 : (mParentMenuItem -1) * 2);

            // Rounds the padding up to the next multiple of the divisor so every gap gets the same
            // whole pixel count: 520 with divisor 6 leaves remainder 4, becomes 522 and gives 87
            // per gap.
            if (numberOfPaddingRemainder > 0) {
                //for keeping equal spaces b/w parent child items
                padding = padding - numberOfPaddingRemainder + ((mParentMenuItem==1) ? 2 : (mParentMenuItem -1) * 2);
            }

            mItemPadding = padding / ((mParentMenuItem==1) ? 2 : (mParentMenuItem -1) * 2);
        }
        CamLog.d("OscCameraApp", "mParentMenuItem : " + mParentMenuItem + ", mStartEndPadding : " + mStartEndPadding + ", mItemPadding : " + mItemPadding);

    }

    /**
     * Puts the computed margin on the top and the item gap on the bottom of one header: the first
     * header for the picture size list, the second header for any other key.
     */
    private void setSettingChildAdapterLayout(boolean isPictureSize, int SizeSettingStartEndMargin, int ItemPadding){
        if(isPictureSize){
            View childHeader = mGet.findViewById(R.id.setting_integrate_child_header);
            if(childHeader != null) {
                childHeader.setPaddingRelative(0,
                        SizeSettingStartEndMargin,
                        0,
                        ItemPadding);
            }
        } else {
            View childSecondHeader = mGet.findViewById(R.id.setting_integrate_child_second_header);
            if(childSecondHeader != null) {
                childSecondHeader.setPaddingRelative(0,
                        SizeSettingStartEndMargin,
                        0,
                        ItemPadding);
            }
        }

    }

    /**
     * Sets the size padding first, because addChildItem reads mSizeSettingStartEndMargin and
     * mItemPadding, then registers the picture size, video size and angle child lists with
     * mChildMenuManager.
     */
    protected void initChildLayout() {
        initSizeSettingLayoutPadding();

        addChildItem("picture-size", mPictureSizeClickListener);
        addChildItem("video-size", mVideoRecordSizeClickListener);
        addAngleItem("key_angle", mAngleClickListener);

        mChildLayout = (RelativeLayout) mSettingView.findViewById(R.id.setting_integrate_child_layout);
        mChildLayout.setVisibility(View.GONE);

        mRotateSettingParent = (RotateLayout) mSettingView.findViewById(R.id.setting_integrate_parent_rotate_view);
        mSettingView.findViewById(R.id.setting_integrate_manual_video_child_rotate_view).setVisibility(View.GONE);
        mRotateSettingChild = (RotateLayout) mSettingView.findViewById(R.id.setting_integrate_child_rotate_view);
    }

    /**
     * Builds the angle child list in its own mono list view. Its spacing splits the free height
     * into (n - 1) * 2 gaps; with one item or none the gap stays 0, which also avoids dividing by
     * zero.
     */
    private void addAngleItem(String key, AdapterView.OnItemClickListener listener) {
        SettingChildItem mSettingChildView = new SettingChildItem();

        int childItem = countChildItem(key);
        int[] mLCDsize = Utils.getLCDsize(mGet.getAppContext(),true);
        int ParentListHeight = mLCDsize[1];
        int ParentItemHeight = Utils.getPx(mGet.getAppContext(), R.dimen.setting_integrate_parent_height);
        // The value read here from the setting_integrate_child_item_width dimension is subtracted
        // twice from the height and also passed to the adapter as its margin argument.
        int ChildItemMarginTop = Utils.getPx(mGet.getAppContext(), R.dimen.setting_integrate_child_item_width);
        int padding = ParentListHeight - (ParentItemHeight*childItem) - (ChildItemMarginTop * 2);

        int startEndPadding = 0;
        if(childItem > 1) {
            startEndPadding = padding / ((childItem - 1) * 2);
        }

        makeChildSettingMenuItemList(key, mSettingChildView.mChildMenuList);

        mSettingChildView.mChildAdapter = new SettingIntegrateChildAdapter(mGet.getAppContext(),
                R.layout.setting_integrate_child_item, getCameraSettingMenu(), mSettingChildView.mChildMenuList,
                mGet.getSharedPreferenceCameraId(), mChildMenuItem, key, ChildItemMarginTop, startEndPadding);
        mSettingChildView.mChildListView = (ListView) mSettingView.findViewById(R.id.setting_integrate_child_mono_listview);
        mSettingChildView.mChildListView.setAdapter(mSettingChildView.mChildAdapter);
        mSettingChildView.mChildListView.setOnItemClickListener(listener);
        mSettingChildView.mChildListView.setDivider(null);
        mSettingChildView.mChildListView.setFocusable(false);
        mSettingChildView.mChildLayout = (RelativeLayout) mSettingView.findViewById(R.id.setting_integrate_child_mono_layout);
        mSettingChildView.mChildLayout.setVisibility(View.GONE);

        mSettingChildView.mChildRotateImageButtonId = R.id.setting_integrate_child_item_image;
        mSettingChildView.key = key;

        mChildMenuManager.addItem(mSettingChildView);
    }

    /**
     * Both size lists share one spacing based on the longer list plus one row for the header. For
     * 3 items, height 1080, item 120 and margin 40: (1080 - 480 - 80) / 6 = 86 with integer
     * division.
     */
    private void initSizeSettingLayoutPadding() {
        int pictureCnt = countChildItem("picture-size");
        int videoCnt = countChildItem("video-size");

        int childItem = pictureCnt >= videoCnt ? pictureCnt : videoCnt;
        int[] mLCDsize = Utils.getLCDsize(mGet.getAppContext(),true);
        int ParentListHeight = mLCDsize[1];
        int ParentItemHeight = Utils.getPx(mGet.getAppContext(), R.dimen.setting_integrate_parent_height);
        mSizeSettingStartEndMargin = Utils.getPx(mGet.getAppContext(), R.dimen.setting_integrate_parent_item_margintop);
        int padding = ParentListHeight - (ParentItemHeight*(childItem + 1)) - (mSizeSettingStartEndMargin * 2); // childItem +1 == size header

        // With no picture or video size items the earlier mItemPadding value is left unchanged.
        if(childItem > 0) {
            mItemPadding = padding / (childItem * 2);
        }
    }

    /**
     * Builds one size child list. Index 0 picks the first list view, layout and header, index 1
     * the second; only "video-size" maps to 1 and any other key falls back to 0.
     */
    private void addChildItem(String key, AdapterView.OnItemClickListener listener) {
        int setInd;
        int[] childListView = new int[] {
                R.id.setting_integrate_child_listview,
                R.id.setting_integrate_child_listview_second
        };

        int[] childLayout = new int[] {
                R.id.setting_integrate_child_first_layout,
                R.id.setting_integrate_child_second_layout
        };

        int[] listViewHeader = new int[] {
                R.id.setting_integrate_child_listview_header,
                R.id.setting_integrate_child_listview_second_header
        };

        SettingChildItem mSettingChildView = new SettingChildItem();

        if("picture-size".equals(key)) {
            setInd = 0;
        } else if("video-size".equals(key)) {
            setInd = 1;
        } else {
            setInd = 0;
        }

        // The header padding is applied before the adapter is created, with the values set by
        // initSizeSettingLayoutPadding.
        setSettingChildAdapterLayout("picture-size".equals(key), mSizeSettingStartEndMargin, mItemPadding);

        makeChildSettingMenuItemList(key, mSettingChildView.mChildMenuList);

        mSettingChildView.mChildAdapter = new SettingIntegrateChildAdapter(mGet.getAppContext(),
                R.layout.setting_integrate_child_item, getCameraSettingMenu(), mSettingChildView.mChildMenuList,
                mGet.getSharedPreferenceCameraId(), mChildMenuItem, key, mSizeSettingStartEndMargin, mItemPadding);
        mSettingChildView.mChildListView = (ListView) mSettingView.findViewById(childListView[setInd]);
        mSettingChildView.mChildListView.setAdapter(mSettingChildView.mChildAdapter);
        mSettingChildView.mChildListView.setOnItemClickListener(listener);
        mSettingChildView.mChildListView.setDivider(null);
        mSettingChildView.mChildListView.setFocusable(false);

        mSettingChildView.mChildLayout = (RelativeLayout) mSettingView.findViewById(childLayout[setInd]);
        // Returning true consumes every touch on the child layout so it does not fall through to
        // views underneath while the list is open.
        mSettingChildView.mChildLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return true;
            }
        });
        mSettingChildView.mChildLayout.setVisibility(View.GONE);

        mSettingChildView.mChildRotateImageButtonId = R.id.setting_integrate_child_item_image;
        mSettingChildView.mChildListView_Header = (RotateImageView) mSettingView.findViewById(listViewHeader[setInd]);
        mSettingChildView.mChildListView_Header.setFocusable(false);

        mSettingChildView.key = key;

        mChildMenuManager.addItem(mSettingChildView);
    }

    /**
     * Stores the larger of the picture and video size counts for the child adapters; if either
     * count is 0, mChildMenuItem keeps its previous value.
     */
    private void maxChildItem() {
        int childPictureItem = countChildItem("picture-size");
        int childVideoItem = countChildItem("video-size");
        CamLog.d("OscCameraApp", "childPictureItem : " + childPictureItem + ", childVideoItem : " + childVideoItem);

        if (childPictureItem == 0 || childVideoItem == 0) {
            return;
        } else {
            mChildMenuItem = Math.max(childPictureItem, childVideoItem);
        }
    }

    /**
     * Returns 0 when the key has no menu item. For "video-size" only non-null children are
     * counted; for any other key the result equals getChildCount().
     */
    protected int countChildItem(String key) {
        int childCnt = 0;
        SettingMenuItem childMenu = getCameraSettingMenu().getMenuItem(key);
        if(childMenu == null) {
            return childCnt;
        }

        childCnt = childMenu.getChildCount();

        if("video-size".equals(key)) {
            int settingChildCnt = 0;
            for(int i = 0 ; i < childCnt ; i++) {
                SettingMenuItem setItem = childMenu.getChild(i);
                if (setItem != null) {
                    settingChildCnt++;
                }
            }
            return settingChildCnt;
        } else {
            int settingChildCnt = 0;
            for(int i = 0 ; i < childCnt ; i++) {
                settingChildCnt++;
            }
            return settingChildCnt;
        }
    }

    /**
     * Starts closing the panel. A missing view or a removal already in progress returns at once,
     * which prevents a second animation or double teardown.
     */
    @Override
    public void removeSettingView() {
        CamLog.d("OscCameraApp", "settingView : removeSettingView - animation start");
        final View view = mGet.getActivity().findViewById(R.id.setting_integrate_view);
        if(view == null || mSettingViewRemoving) {
            CamLog.d("OscCameraApp", "settingView : removeSettingView - return");
            return;
        }
        // Set before any work so display, show and orientation calls that come in during the
        // animation are deferred or ignored.
        mSettingViewRemoving = true;
        view.clearAnimation();
        // When paused the child list and panel are removed immediately with no animation.
        if(mGet.isPaused()){// if app in background, remove without animation
            if (isChildViewVisible()) {
                removeChildSettingView(false);
            }
            removeSettingViewAll();
        } else {
            if (isChildViewVisible()) {
                removeChildSettingView(false);
            }
            if (mSettingHelpButtonView != null) {
                mSettingHelpButtonView.setVisibility(View.INVISIBLE);
            }

            // Slides the parent out; only when the animation ends is the full teardown posted, so
            // the view stays attached while it animates.
            AnimationUtil.startTransAnimationForSetting(mRotateSettingParent, false, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mGet.onRemoveSettingEnd();
                    mGet.postOnUiThread(new HandlerRunnable(SettingIntegration.this) {
                        @Override
                        public void handleRun() {
                            removeSettingViewAll();
                        }
                    }, 0);
                }
            });

            // Clears the animation 300 ms later whether or not the end callback has run yet.
            Runnable runnerForClearAnimation = new Runnable() {
                @Override
                public void run() {
                    view.clearAnimation();
                }
            };

            view.postDelayed(runnerForClearAnimation, 300L);
        }
    }

    @Override
    public void removeSettingViewAll() {
        CamLog.d("OscCameraApp", "settingView : removeSettingViewAll -start");
        if(mSettingView == null) {
            CamLog.d("OscCameraApp", "settingView : removeSettingView -return, mSettingView is null");
            mSettingViewRemoving = false;
            return;
        }

        if (isChildViewVisible()) {
            removeChildSettingView(false);
        }

        // Clears the selected state of the settings quick button that showSettingView turned on.
        mGet.setQuickButtonSelected(R.id.quick_button_setting_expand, false);

        mSettingView.setVisibility(View.INVISIBLE);

        releaseResources();

        ViewGroup vg = (ViewGroup) mGet.getActivity().findViewById(R.id.setting_layout);
        if (vg != null) {
            vg.removeView(mSettingView);
        }
        mSettingView = null;

        // -1 differs from any orientation degree, so the next orientation check after a rebuild
        // always applies rotation.
        mDegree = -1;
        System.gc();
        mGet.onRemoveSettingEnd();
        mSettingViewRemoving = false;
    }

    @Override
    public void showSettingView(boolean direct) {
        CamLog.d("OscCameraApp", "settingView : showSettingView - animation start");
        mGet.postOnUiThread(new HandlerRunnable(this) {
            @Override
            public void handleRun() {
                if(mSettingView == null || mSettingViewRemoving) {
                    CamLog.d("OscCameraApp", "settingView : showSettingView - return");
                    return;
                }
                mGet.setQuickButtonSelected(R.id.quick_button_setting_expand, true);
                mParentListView.setVisibility(View.VISIBLE);

                // A direct show skips the slide-in animation but still marks the quick button and
                // notifies the host.
                if(!direct) {
                    AnimationUtil.startTransAnimationForSetting(mRotateSettingParent, true, null);
                }
                mGet.onShowSettingEnd();
            }
        },0);
    }

    /**
     * Same guards as showSettingView, but opens the picture size child list at position 0 instead
     * of revealing the parent list.
     */
    public void showVideoSettingView(boolean direct) {
        CamLog.d("OscCameraApp", "settingView : showSettingView - animation start");
        mGet.postOnUiThread(new HandlerRunnable(this) {
            @Override
            public void handleRun() {
                if(mSettingView == null || mSettingViewRemoving) {
                    CamLog.d("OscCameraApp", "settingView : showSettingView - return");
                    return;
                }
                onItemClickNormalModePictureChange("picture-size", 0);
                mGet.onShowSettingEnd();
            }
        },0);
    }

    @Override
    public void childMenuClicked(final String key, final String value) {
        CamLog.d("OscCameraApp", "doCommandSubMenuClicked key = " + key);

        if(!checkModuleValidate()) return;

        setSetting(key, value, true );

        mGet.postOnUiThread(new HandlerRunnable(this) {
            @Override
            public void handleRun() {
                mGet.childSettingMenuClicked(key, value);
            }
        }, 0);
    }

    @Override
    public void setLayoutDegree(View settingMenuLayout, int degree) {
        CamLog.d("OscCameraApp", "setLayoutDegree = " + degree + "");

        if (settingMenuLayout == null) {
            return;
        }

        RotateLayout rl = (RotateLayout) settingMenuLayout.findViewById(R.id.setting_integrate_rotate);

        //Parent setting layout positioning
        mSettingLayout = (RelativeLayout) settingMenuLayout.findViewById(R.id.setting_integrate_inner_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSettingLayout.getLayoutParams();
        // Clears rules left from the previous orientation before adding the one for the current
        // configuration.
        Utils.resetLayoutParameter(params);
        if (Utils.isConfigureLandscape(mGet.getAppContext().getResources())) {
            params.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);

            rl.rotateLayout(0);
            mRotateSettingParent.rotateLayout(270);
            mRotateSettingChild.rotateLayout(90);
            mParentAdapter.setListItemDegree((degree+90)%360);
            mChildMenuManager.setHeaderDegree((degree+270)%360, false);
            mChildMenuManager.setAdapterItemDegree((degree+270) % 360);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

            rl.rotateLayout(270);
            mRotateSettingParent.rotateLayout(0);
            mRotateSettingChild.rotateLayout(0);
            mParentAdapter.setListItemDegree((degree+90)%360);
            mChildMenuManager.setHeaderDegree((degree+90)%360, false);
            mChildMenuManager.setAdapterItemDegree((degree+90) % 360);
        }

        // Child panel start margin is reapplied on each rotation so it lines up after the parent
        // list's new placement.
        RelativeLayout.LayoutParams childSettingLayoutParam = (RelativeLayout.LayoutParams)mRotateSettingChild.getLayoutParams();
        childSettingLayoutParam.setMarginStart(getChildMenuLeftMargin());
        mRotateSettingChild.setLayoutParams(childSettingLayoutParam);
    }

    @Override
    public void removeChildSettingView(boolean isShowAnim) {
        removeChildSettingViewWithDelay(isShowAnim, 0);
    }

    @Override
    public void onOrientationChanged(int degree) {
        if(isNullSettingView() || mSettingViewRemoving) {
            return;
        }
        if (mDegree != degree) {
            CamLog.d("OscCameraApp", "onOrientationChanged : mDegree = " + mDegree + ", degree = " + degree);
            mDegree = degree;
            rotateListView(degree);
        }
    }

    @Override
    public boolean isNullSettingView() {
        return mSettingView == null;
    }

    @Override
    public boolean isVisible() {
        return isNullSettingView() ? false : mSettingView.isShown();
    }

    @Override
    public void updateSetting() {
        if (mParentAdapter == null || !mChildMenuManager.isAvailable()) {
            return;
        }

        mParentAdapter.update();
        mChildMenuManager.update();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(mSettingView != null ){
            int degree = mGet.getOrientationDegree();
            CamLog.d("OscCameraApp", "degree = " + degree);
            onOrientationChanged(degree);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = (keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                keyCode == KeyEvent.KEYCODE_VOLUME_UP);

        if (ret == false && isVisible()) {
            if (isChildViewVisible()) {
                removeChildSettingView(true);
            } else {
                removeSettingView();
            }

            ret = true;
        }

        return ret;
    }

    @Override
    public void onPause() {
        CamLog.d("OscCameraApp", "onPause-start");
        if (isVisible()) {
            // Closes through the host rather than removeSettingView directly, passing false to the
            // host.
            mGet.removeSettingMenu(false);
        }
        CamLog.d("OscCameraApp", "onPause-end");
    }

    @Override
    public void onDestroy() {
        CamLog.d("OscCameraApp", "onDestroy-start");
        if (mFullSettingMenu != null) {
            mFullSettingMenu.close();
        }

        if (mHalfSettingMenu != null) {
            mHalfSettingMenu.close();
        }

        if(mFullSetting != null){
            mFullSetting.close();
        }

        if(mHalfSetting != null) {
            mHalfSetting.close();
        }

        if (mParentMenuList != null) {
            mParentMenuList.clear();
        }

        if (mChildMenuManager.isAvailable()) {
            mChildMenuManager.clearMenuList();
        }

        releaseResources();
        CamLog.d("OscCameraApp", "onDestroy-end");
    }

    @Override
    public void initSettingOrder() {
        initFullSettingOrder();
        initHalfSettingOrder();
    }

    /**
     * Rebuilds the full camera key order in place: picture size and timer always, angle only when
     * more than one angle option is offered, plus geotagging and audio depending on capabilities.
     */
    protected void initFullSettingOrder() {
        if(null != mOrderFullCamera) {
            if (mOrderFullCamera.size() > 0) {
                mOrderFullCamera.clear();
            }

            mOrderFullCamera.add("picture-size");
            mOrderFullCamera.add("key_camera_timer");

            List<String> angleSetting = mGet.getCameraCapabilities().getAngleLIst();
            if (null != angleSetting && angleSetting.size() > 1) {
                mOrderFullCamera.add("key_angle");
            }

            if (!mGet.getCameraCapabilities().isGpsSupported()) {
                mOrderFullCamera.add("key_geotagging");
            }

            if (mGet.getCameraCapabilities().isAudioChannelSupported()) {
                mOrderFullCamera.add("key_audio");
            }
        }
    }

    /**
     * Like the full order, but HDR leads the list when more than one HDR option exists and steady
     * video is appended when supported.
     */
    private void initHalfSettingOrder() {
        if(null != mOrderHalfCamera) {
            if (mOrderHalfCamera.size() > 0) {
                mOrderHalfCamera.clear();
            }

            List<String> hdrSetting = mGet.getCameraCapabilities().getHdrList();
            if (hdrSetting != null && hdrSetting.size() > 1) {
                mOrderHalfCamera.add("hdr-mode");
            }

            mOrderHalfCamera.add("picture-size");
            mOrderHalfCamera.add("key_camera_timer");

            List<String> angleSetting = mGet.getCameraCapabilities().getAngleLIst();
            if (null != angleSetting && angleSetting.size() > 1) {
                mOrderHalfCamera.add("key_angle");
            }

            if (!mGet.getCameraCapabilities().isGpsSupported()) {
                mOrderHalfCamera.add("key_geotagging");
            }

            if (mGet.getCameraCapabilities().isAudioChannelSupported()) {
                mOrderHalfCamera.add("key_audio");
            }
            if(mGet.getCameraCapabilities().isSteadyCamSupported()){
                mOrderHalfCamera.add("key_steady_video");
            }
        }
    }

    @Override
    protected void makeSettingItemOrder() {
        initSettingOrder();

        ArrayList<String> settingGuideList = new ArrayList<>();

        if(isFullCamera()){
            settingGuideList = mOrderFullCamera;
        } else {
            settingGuideList = mOrderHalfCamera;
        }

        mOrderCurrentSetting.clear();
        if (mParentMenuList.size() > 0) {
            mParentMenuList.clear();
        }
        for (String key : settingGuideList) {
            if(getCameraSettingMenu().getMenuItem(key) != null) {
                mOrderCurrentSetting.add(key);
                mParentMenuList.add(getCameraSettingMenu().getMenuItem(key));
            }
        }
    }

    @Override
    public void OnRemoveRunnable(HandlerRunnable runnable) {
        if (mGet != null) {
            mGet.removePostRunnable(runnable);
        }
    }

    @Override
    protected void onItemClickShowManualView(String key,final int position) {
        CamLog.d("OscCameraApp", "mParentItemClickListener key = " + key);
        final String settingKey;
        CameraSettingMenu cameraSettingMenu;
        int listHeight;
        SettingMenuItem currentItem;
        cameraSettingMenu = mFullSettingMenu;

        currentItem = cameraSettingMenu.getMenuItem(key);

        if (currentItem != null) {
            changeAdapter(key);
            // Rebuilds the child values from the key's list preference before the list is sized
            // and shown.
            makeManualVideoSettingMenuItemList(key, mChildMenuManager.getChildMenuList(key));
            mChildMenuManager.setCurParentKey(key, currentItem.getKey());

            // Stays hidden while resized and refreshed; the posted task makes it visible after
            // this click is handled.
            mChildLayout.setVisibility(View.INVISIBLE);
            mChildMenuManager.setVisibility(View.INVISIBLE);
            listHeight = getListHeight(false);
            mChildMenuManager.setLayoutParams(listHeight);

            settingKey = key;
            mParentAdapter.setSelectedIndex(position);
            mChildMenuManager.updateAdapter();

            mGet.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The panel may have been torn down before the task runs, so the child layout
                    // and registered lists are checked again.
                    if (mChildLayout == null || !mChildMenuManager.isAvailable()) {
                        return;
                    }
                    mChildMenuManager.setVisibility(View.VISIBLE);
                    mChildMenuManager.setInnerLayoutVisible(View.VISIBLE);
                    // getChildAt counts from the first visible row, so the first visible position
                    // is subtracted from position. A null row leaves the arrow
                    // untouched.
                    final View picItemview = mParentListView.getChildAt(position - mParentListView.getFirstVisiblePosition());
                    if(picItemview != null) {
                        mArrowView = picItemview.findViewById(R.id.setting_integrate_parent_arrow);
                        mArrowView.setVisibility(View.VISIBLE);
                    }
                    setMenuVisible(mChildLayout, false, true, false, true, settingKey);
                }
            });
        }
    }

    /**
     * The manual video size key gets the quality listener; every other key gets the framerate
     * listener. Nothing is changed if the key has no list view or adapter.
     */
    private void changeAdapter(String settingKey) {
        ListView childListView = mChildMenuManager.getChildListView(settingKey);
        SettingIntegrateChildAdapter mChildAdapter = mChildMenuManager.getAdapter(settingKey);
        AdapterView.OnItemClickListener mListener ;
        if ("key_manual_video_size".equals(settingKey)) {
            mListener = mManualVideoQualityClickListener;
        } else {
            mListener = mManualVideoFramerateClickListener;
        }

        if (childListView != null && mChildAdapter != null && mListener != null) {
            childListView.setAdapter(mChildAdapter);
            childListView.setOnItemClickListener(mListener);
        }
    }

    /**
     * Replaces the parent's children with entries from the key's list preference, then copies them
     * in order into childMenuList. It does nothing if the list or the parent item is missing.
     */
    protected void makeManualVideoSettingMenuItemList(String key, ArrayList<SettingMenuItem> childMenuList) {
        SettingMenuItem parent = getCameraSettingMenu().getMenuItem(key);
        if (childMenuList == null || parent == null) {
            return;
        }

        parent.getChildCount();
        int childMenuCnt = 0;

        childMenuList.clear();
        changeSettingMenu(parent, getSetting().getListPreference(key));
        childMenuCnt = parent.getChildCount();
        CamLog.d("OscCameraApp", "makeManualVideoSettingMenuItemList " + childMenuCnt);
        for (int i = 0; i < childMenuCnt; i++) {
            SettingMenuItem menuItem = parent.getChild(i);
            childMenuList.add(menuItem);
        }
    }

    /**
     * Applies a tapped framerate value. The write and notification are posted and run only when
     * the tapped value differs from the stored one, so tapping the current value just refreshes
     * the adapter.
     */
    protected AdapterView.OnItemClickListener mManualVideoFramerateClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            //Child
            final SettingIntegrateChildAdapter adapter = mChildMenuManager.getAdapter("key_video_framerate");
            // An empty current parent key means no parent is bound to this adapter, so the click
            // is ignored.
            if (mParentMenuList == null || mParentAdapter == null || !mChildMenuManager.isAvailable() || adapter == null || "".equals(adapter.getCurParentKey()) || !checkModuleValidate()) {
                return;
            }

            final SettingMenuItem item = adapter.getItem(position);
            if(item == null) {
                return;
            }

            mGet.postOnUiThread(new HandlerRunnable(SettingIntegration.this) {
                @Override
                public void handleRun() {
                    adapter.update();
                    String curValue = getSettingValue(adapter.getCurParentKey());
                    if (!item.getValue().equals(curValue)) {
                        setSetting(adapter.getCurParentKey(), item.getValue() , true );
                        mGet.childSettingMenuClicked(adapter.getCurParentKey(), item.getValue());
                    }
                }
            },0);
        }
    };

    /**
     * Same flow as the framerate listener, but for the manual video size adapter.
     */
    protected AdapterView.OnItemClickListener mManualVideoQualityClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            //Child
            final SettingIntegrateChildAdapter adapter = mChildMenuManager.getAdapter("key_manual_video_size");
            if (mParentMenuList == null || mParentAdapter == null || !mChildMenuManager.isAvailable() || adapter == null || "".equals(adapter.getCurParentKey()) || !checkModuleValidate()) {
                return;
            }

            final SettingMenuItem item = adapter.getItem(position);
            if(item == null) {
                return;
            }

            mGet.postOnUiThread(new HandlerRunnable(SettingIntegration.this) {
                @Override
                public void handleRun() {
                    adapter.update();
                    String curValue = getSettingValue(adapter.getCurParentKey());
                    if (!item.getValue().equals(curValue)) {
                        setSetting(adapter.getCurParentKey(), item.getValue() , true );
                        mGet.childSettingMenuClicked(adapter.getCurParentKey(), item.getValue());
                    }
                }
            },0);
        }
    };

    /**
     * Rebuilds a parent's children from a list preference while keeping enable states. For
     * example, with old children A enabled and B disabled and new entries B and C, the new B is
     * disabled and C keeps the state a new item starts with.
     */
    public void changeSettingMenu(SettingMenuItem parent, ListPreference listPref) {
        if (parent != null) {
            // Backs up the current children before close, because their enable flags are copied
            // onto the rebuilt items by matching value.
            SettingMenuItem mBackUpChildItem = new SettingMenuItem(parent.getSettingIndex(), parent.getName());
            for (int i = 0; i < parent.getChildCount(); i++) {
                mBackUpChildItem.addChild(parent.getChild(i));
            }
            parent.close();
            if (listPref != null) {
                CharSequence[] entries = listPref.getEntries();
                CharSequence[] entryValues = listPref.getEntryValues();

                for (int i = 0; i < entries.length; i++) {
                    // An entry or value that is null is skipped; the rest keep their original
                    // index i as setting index, so indices can have gaps.
                    if (entries[i] == null || entryValues[i] == null) {
                        continue;
                    }
                    SettingMenuItem menuItem = new SettingMenuItem(i,entries[i].toString());
                    menuItem.setValue(entryValues[i].toString());
                    menuItem.setCommand(listPref.getCommand());
                    int mIndexFromBackUpItem = mBackUpChildItem.getChildIndex(menuItem.getValue());
                    if (mIndexFromBackUpItem != -1) {
                        menuItem.setEnable(mBackUpChildItem.getChild(mIndexFromBackUpItem).isEnable());
                    }
                    parent.addChild(menuItem);
                }

                mBackUpChildItem.close();
            }
        }
    }

}
