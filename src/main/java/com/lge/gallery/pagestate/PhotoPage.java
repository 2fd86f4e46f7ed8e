/*
 * Shows one or more media items full screen and drives everything around them: the bars, the
 * options menu, the details dialog, delete with undo, and hand-off to external viewers. onCreate
 * builds the model that PhotoView renders inside a PhotoRootPane. A media-set path gives a
 * PhotoDataAdapter over a FilterDeleteSet; otherwise a SinglePhotoDataAdapter holds one item.
 * Loader, view, system-UI and viewer callbacks either update shared state directly or post
 * messages that PhotoPageHandler runs later. The shared state includes mShowingBars, mIsActive,
 * mCurrentItem and mPendingDeleteItem. onResume starts the model and attaches the root pane, and
 * onPause stops and detaches them, so most callbacks check mIsActive first.
 */
package com.lge.gallery.pagestate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import com.lge.gallery.app.GalleryHost;
import com.lge.gallery.data.bitmap.BitmapPool;
import com.lge.gallery.data.core.MediaDetails;
import com.lge.gallery.loader.ScopedHandler;
import com.lge.gallery.render.Viewer;
import com.lge.gallery.ui.BitmapTexture;
import com.lge.gallery.ui.ButtonView;
import com.lge.gallery.ui.ItemProvider;
import com.lge.gallery.ui.ScrollOffset;
import com.lge.gallery.util.Future;
import com.lge.gallery.util.FutureCallback;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.FilterDeleteSet;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaType;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.osc.OscMediaItem;
import com.lge.gallery.data.session.MediaSessionProvider;
import com.lge.gallery.display.LocaleUtil;
import com.lge.gallery.display.SystemUiHelper;
import com.lge.gallery.resources.DrawableIds;
import com.lge.gallery.resources.Ids;
import com.lge.gallery.resources.Strings;
import com.lge.gallery.resources.Styles;
import com.lge.gallery.rc.helper.ConnectionHelper;
import com.lge.gallery.rc.helper.MediaViewHelper;
import com.lge.gallery.rc.helper.ViewStartListener;
import com.lge.gallery.ui.GLView;
import com.lge.gallery.ui.PhotoModel;
import com.lge.gallery.ui.PhotoView;
import com.lge.gallery.ui.PhotoViewListener;
import com.lge.gallery.ui.ProgressDialog2;
import com.lge.gallery.ui.ProgressDialogFactory;
import com.lge.gallery.ui.SwitchButton;
import com.lge.gallery.ui.TileScheduler;
import com.lge.gallery.ui.UndoToastBar;
import com.lge.gallery.util.GalleryUtils;
import com.lge.gallery.util.KeyguardUtils;

/**
 * Receives callbacks from the external viewer (ViewStartListener) and from the photo view
 * (PhotoViewListener); onCreate must run before any of them, because it creates mHandler, mModel
 * and mActionBarHelper.
 */
public class PhotoPage extends BasePhotoPage implements
        ViewStartListener, PhotoViewListener {
    private static final String TAG = "PhotoPage";

    /**
     * Read in onCreate as the starting index, and echoed into mData and mResultIntent whenever the
     * current index changes. Its presence with a value other than -1 also tells the adapter that a
     * hint was given.
     */
    public static final String KEY_INDEX_HINT = "index-hint";
    /**
     * Read only when onCreate gets no restore state, so a recreated page does not replay the
     * opening animation.
     */
    public static final String KEY_OPEN_ANIMATION_RECT = "open-animation-rect";
    /**
     * When set, back goes through goBackOrUp, which only leaves when more than one state is
     * stacked.
     */
    public static final String KEY_TREAT_BACK_AS_UP = "treat-back-as-up";
    /**
     * The array is passed to the adapter once, then removed from the data bundle in onCreate.
     */
    public static final String KEY_MEDIA_ITEM_PATH_ARRAY = "media-item-path-array";
    public static final String KEY_MEDIA_ITEM_PATH_ARRAY_LEFT = "media-item-path-array-left";

    /**
     * Viewer start and stop are turned into messages so that they run inside PhotoPageHandler
     * rather than in the caller; start closes the details dialog, and stop re-checks whether bars
     * are allowed.
     */
    @Override
    public void onViewStarted(int requestCode) {
        this.mHandler.sendEmptyMessage(MSG_ON_START);
    }

    @Override
    public void onViewStopped() {
        this.mHandler.sendEmptyMessage(MSG_ON_STOP);
    }

    /**
     * A cloud login only refreshes the menu, through MSG_ON_CLOUD_LOGIN, because supported
     * operations may change.
     */
    @Override
    public void onCloudLogin() {
        this.mHandler.sendEmptyMessage(MSG_ON_CLOUD_LOGIN);
    }

    /**
     * Message codes handled by PhotoPageHandler.handleMessage; a code with no case there, such as
     * MSG_RESERVED, falls through to its default and does nothing.
     */
    private static final int MSG_SHOW_BARS = 1;
    private static final int MSG_ON_START = 2;
    private static final int MSG_ON_STOP = 3;
    private static final int MSG_FOCUS_CHANGED = 4;
    private static final int MSG_VISIBLE_INITIALLY = 5;
    private static final int MSG_DELAY_BG_TRANS = 6;
    private static final int MSG_ON_CLOUD_LOGIN = 7;
    private static final int MSG_RESUME_SCENE = 8;
    private static final int MSG_SHOW_POPUP_MENU = 9;
    private static final int MSG_FINISH_PAGE = 10;
    private static final int MSG_RESERVED = 11;

    private static final int HIDE_DELAY_MS = 3000;
    /**
     * Delay before MSG_SHOW_POPUP_MENU opens the options menu after a MENU key has brought the
     * bars up.
     */
    private static final int SHOW_DELAY_MS = 250;
    private static final int FADE_DELAY_MS = 250;

    /**
     * Request codes matched in onStateResult; REQUEST_EDIT_VIDEO is also the code given to the
     * video editor.
     */
    private static final int REQUEST_SCAN = 1;
    private static final int REQUEST_EDIT_VIDEO = 101;
    private static final boolean DEBUG_ENABLED = false;

    AppServices mApplication;
    /**
     * Created in onCreate; onDestroy removes all of its messages.
     */
    Handler mHandler;
    /**
     * True between onResume and onPause; taps, keys, empty-list notices and menu refreshes are
     * ignored while it is false.
     */
    boolean mIsActive;
    private SwitchButton mSwitchButton;

    boolean mDetailsShowing;
    /**
     * True right after onCreateActionBar and cleared by the first onPrepareOptionsMenu; it lets
     * that first prepare skip a forced menu update while the bars are hidden.
     */
    private boolean mFirstMenuCreate = true;

    private boolean mTreatBackAsUp;
    /**
     * True when the pending delete was made at offset 0 from the current index; undo then also
     * moves the model back to the deleted path.
     */
    private boolean mDeleteCommitted;

    boolean mIsTablet;
    private boolean mShowTalkBack;
    /**
     * Set by refreshBars; MSG_DELAY_BG_TRANS only calls refreshBars while this is still false.
     */
    boolean mLayoutReady = false;
    private boolean mOptionsMenuOpen;
    boolean mPendingFlag;

    private Menu mOptionsMenu;
    private String mMediaSetPath;
    /**
     * At most one delete waits for undo or commit at a time: onDeleteImage commits the previous
     * one before storing the new path.
     */
    private Path mPendingDeleteItem;
    ProgressDialog2 mDetailsDialog;

    private MenuVisibilityListener mActionBarListener;

    private boolean mIsFocusLost;

    /**
     * Returned as the state result; its URI comes from the opened item, and its index hint follows
     * every loader update.
     */
    final Intent mResultIntent = new Intent();
    int mCurrentIndex = 0;
    /**
     * Show and hide guard on this flag. Callers that must force a change first set it to the
     * opposite value, as setBarsVisible and resetBars do.
     */
    boolean mShowingBars = false;

    /**
     * The only input to areBarsAllowed. onVisibleInitiallyChanged writes it and then posts a
     * message, so readers in the handler see the new value.
     */
    private volatile boolean mVisibleInitially = true;
    private SystemUiVisibilityListener mSystemUiListener = new SystemUiVisibilityListener(this);
    private MediaItem mCurrentItem = null;
    /**
     * The root GL pane. Every visible component is added to it, and onResume makes it the content
     * pane.
     */
    private final GLView mSlideListener = new PhotoRootPane(this);
    /**
     * Despite its name, this is the PhotoView that draws the model and owns the undo bar.
     */
    PhotoView mActionBarHelper;
    ActionBar mSupportActionBar;

    /**
     * Set by a MENU key-up that brings the bars up; the next full showBarsNow consumes it, and
     * onResume clears it.
     */
    private boolean mPendingMenuToggle = false;

    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    final boolean isNotKeyguardLocked() {
        return !KeyguardUtils.isKeyguardLocked(mActivity.getActivity());
    }

    /**
     * Adds the switch button to the root pane, then shows or hides it by the current item's media
     * type.
     */
    private void updateSwitchButton() {
        SwitchButton button = getSwitchButton();
        mSlideListener.addComponent(button);
        updateTitleVisibility();
    }

    /**
     * Puts the switch button, the slide info (if present) and the toolbar button into the root
     * pane, then lays it out. Without a GL root it returns early and leaves mLayoutReady false, so
     * the delayed MSG_DELAY_BG_TRANS can try again later.
     */
    final void refreshBars() {

        if (mActivity.getGLRoot() == null) {
            return;
        }

        updateSwitchButton();

        if (mHasSlideInfo) {
            SwitchButton button = getSlideInfo();
            mSlideListener.addComponent(button);
            updateSlideInfoVisibility(mShowingBars);
        }

        SwitchButton button = getToolbarButton();
        mSlideListener.addComponent(button);
        updateToolbarVisibility(mShowingBars);

        mSlideListener.requestLayout();
        // Marks the layout done, so a later MSG_DELAY_BG_TRANS does not add the components again.
        mLayoutReady = true;
    }

    /**
     * True when the undo bar exists and is visible. The DPAD_DOWN handler uses it to decide
     * whether key focus can move into the undo bar.
     */
    private boolean canHideBars() {
        UndoToastBar bar = mActionBarHelper.getUndoBar();
        // isEditing additionally requires the undo bar to hold focus.
        return ((bar != null) && (bar.getVisibility() == GLView.VISIBLE));
    }

    /**
     * The undo bar is visible and holds key focus. In that case the key handlers send DPAD and
     * ENTER input to the undo bar instead of to the photo.
     */
    private boolean isEditing() {
        UndoToastBar bar = mActionBarHelper.getUndoBar();
        return (bar != null)
                && (bar.getVisibility() == GLView.VISIBLE) && bar.isFocused();

    }

    // send the string of the photo title to Talkback
    private void updateActionBarTitle() {

        // With no current item the title is left alone. With mShowTalkBack set and a named item,
        // the item name becomes the title. Otherwise a fixed string resource is set, but only when
        // the TalkBack helper is enabled; with neither, the title is unchanged.
        if (mCurrentItem == null) {
            return;
        }

        ActionBarHelper actionbar = mActivity.getGalleryActionBar();

        if (actionbar != null) {
            if (mShowTalkBack && (mCurrentItem.getName() != null)) {
                actionbar.setTitle(mCurrentItem.getName());
            } else if (mActivity.getTalkBackHelper().isEnabled()) {
                actionbar.setTitleRes(Strings.sp_talkback_no_response);
            }
        }
    }

    // Shows or hides the menu items according to the supported operation flags.
    private static void setMenuItemsVisibility(Menu menu, int flags) {

        // Each bit tested here maps to one named capability, and the delete bit controls both the
        // delete and the confirm-delete items. For example, flags 0x405 (0x400 | 0x4 | 0x1) make
        // delete, confirm-delete, share and details visible, and hide edit and download.
        final boolean canDelete = (flags & 0x1) != 0;
        final boolean canShare = (flags & 0x4) != 0;
        final boolean canEdit = (flags & 0x200) != 0;
        final boolean canShowDetails = (flags & 0x400) != 0;
        final boolean canDownload = (flags & 0x20000) != 0;

        setMenuItemVisible(menu, Ids.action_delete, canDelete);
        setMenuItemVisible(menu, Ids.action_confirm_delete, canDelete);

        setMenuItemVisible(menu, Ids.action_share, canShare);
        setMenuItemVisible(menu, Ids.action_edit, canEdit);
        setMenuItemVisible(menu, Ids.action_details, canShowDetails);
        setMenuItemVisible(menu, Ids.action_download, canDownload);
    }

    /**
     * Items the inflated menu lacks are skipped, so single and full menus can share this code.
     */
    private static void setMenuItemVisible(Menu menu, int id, boolean visible) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    private void setShowAsAction(MenuItem menuItem, int action) {
        if (menuItem != null) {
            menuItem.setShowAsAction(action);
        }
    }

    private void setItemVisible(MenuItem item, boolean visible) {
        if (item != null) {
            item.setVisible(visible);
        }
    }

    // Send the talkback to users for the notice the title bar is hided
    private void showCleanView(View view) {
        // Announces the clean view for TalkBack, then enters immersive mode on the page's root
        // view rather than on the argument.
        PhotoDataAdapter.announce(Strings.sp_talkback_cleanview);
        SystemUiHelper.enableImmersiveMode(mRootView);
    }

    /**
     * First updates the slide state and the immersive mode for both cases. If the page is active,
     * it then sets mShowingBars to the opposite of the target so the early-return guard in
     * showBars or hideBars cannot skip the full transition.
     */
    private void setBarsVisible(boolean visible, boolean bySlideShow) {

        if (visible) {
            showBarsWithFlag(bySlideShow);
        } else {
            hideBarsWithFlag(bySlideShow);
        }

        if (mIsActive) {
            if (visible) {
                mShowingBars = false;
                showBars();
            } else {
                mShowingBars = true;
                hideBars();
            }
        }
    }

    /**
     * Only items whose web-content bit is set are played. While no slideshow plays, the tap must
     * also fall in a central box where |x - w/2| * 12 <= w, and likewise for y. With w = 1200, a
     * tap at x = 650 gives 50 * 12 = 600 and passes; x = 720 gives 1440 and does not. During a
     * slideshow any tap plays the item. A false result lets onSingleTapUp toggle the bars.
     */
    private boolean handleTouchHit(boolean isSlidePlaying, int xTap, int yTap) {

        MediaItem current = mModel.getMediaItem(0);
        if (current != null) {
            final boolean isWebContent = ((current.getSupportedOperations() & 0x80) != 0);
            final boolean canPlay = !isSlidePlaying && isWebContent;
            boolean shouldPlay = false;
            if (canPlay) {
                int w = mActionBarHelper.getWidth();
                int h = mActionBarHelper.getHeight();

                if (((Math.abs(xTap - w / 2) * 12) > w)
                        || ((Math.abs(yTap - h / 2) * 12) > h)) {
                    shouldPlay = false;
                } else {
                    shouldPlay = true;
                }
            } else {
                shouldPlay = isWebContent;
            }

            if (shouldPlay) {
                return playMedia(current);
            }
        }

        return false;
    }

    /**
     * Returns 0 with no menu or no current item. Otherwise it sets the camera, share and
     * confirm-delete items directly from the item and device, and returns the item's flags.
     */
    private int updateMenuItems() {

        int flags = 0;
        MediaItem item = mCurrentItem;
        if (mOptionsMenu == null || item == null) {
            return flags;
        }

        flags = item.getSupportedOperations();
        MenuItem camera = mOptionsMenu.findItem(Ids.action_camera);
        if (camera != null) {
            camera.setVisible(GalleryUtils.isCameraAvailable((Activity) mActivity));
        }

        final boolean canShare = (flags & 0x4) > 0;
        MenuItem menuItem = mOptionsMenu.findItem(Ids.action_share);
        if (menuItem != null) {
            menuItem.setVisible(canShare);
        }

        final boolean canDelete = (flags & 0x1) != 0;
        menuItem = mOptionsMenu.findItem(Ids.action_confirm_delete);
        if (menuItem != null) {
            menuItem.setVisible(canDelete);
        }

        final boolean isLocal = mCurrentItem.isLocal();
        // Edit needs a local item and at least one of the two edit bits. Only then are the flags
        // filtered, so non-local items return their raw flags.
        final boolean canEdit = (isLocal)
                && (flags
                & (0x200 | 0x100000)) != 0;

        boolean removeEditMenu = true;
        if (canEdit == true) {
            flags = filterEditableOperations(flags);
            // The edit menu survives only if the 0x200 bit outlasts filtering. For example, a
            // local video with flags 0x205 on an SDK at or below M loses that bit, so edit is
            // hidden and 0x5 is returned.
            removeEditMenu = (flags & 0x200) == 0;
        }

        menuItem = mOptionsMenu.findItem(Ids.action_edit);
        setItemVisible(menuItem, !removeEditMenu);

        return flags;

    }

    /**
     * onUserInteraction runs even when nothing changes. The bars are not shown when areBarsAllowed
     * is false or they are already up.
     */
    private void showBars() {

        onUserInteraction();

        if (!areBarsAllowed() || mShowingBars) {
            return;
        }

        mShowingBars = true;
        showBarsNow();
    }

    /**
     * Applies the shown state only when mShowingBars is already true, which lets
     * onHidingBarsChanged reapply it without toggling.
     */
    private void showBarsNow() {

        if (!mShowingBars) {
            return;
        }

        mActionBarHelper.invalidate();
        showControllerView(mRootView);

        // In film mode only the hide timer is reset; the action bar, toolbar and window flags are
        // left alone.
        if (!isFullScreenMode()) {
            mFullScreen = false;
            resetHideTimer();
        } else {
            mFullScreen = true;
            refreshMenuIfActive();

            // 4: the action bar shows the home-as-up option
            boolean show = (mSupportActionBar != null)
                    ? (mSupportActionBar.getDisplayOptions() & 4) != 0
                    : false;

            // The action bar and the bar views are shown only if there is an up option or at least
            // one visible menu item; otherwise only the window flags below change.
            if (show || ((mOptionsMenu != null) && mOptionsMenu.hasVisibleItems())) {

                if (mSupportActionBar != null) {
                    mSupportActionBar.show();
                }

                if (mHasSlideInfo) {
                    updateSlideInfoVisibility(mShowingBars);
                }
                updateToolbarVisibility(mShowingBars);
            }

            WindowManager.LayoutParams params = ((Activity) mActivity)
                    .getWindow().getAttributes();

            // Clearing the window's system UI flags brings the system bars back; hideBars reverses
            // this through showCleanView.
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE;

            ((Activity) mActivity).getWindow().setAttributes(params);
            resetHideTimer();

            // A MENU key that raised the bars opens the options menu only after SHOW_DELAY_MS,
            // through MSG_SHOW_POPUP_MENU; onPause removes that message if it is still queued.
            if (mPendingMenuToggle) {
                mPendingMenuToggle = false;
                mHandler.sendEmptyMessageDelayed(MSG_SHOW_POPUP_MENU,
                        SHOW_DELAY_MS);
            }

        }
    }

    /**
     * Does nothing if the bars are already hidden. Otherwise it enters immersive mode, hides the
     * action bar and calls onBarsHidden, then drops any queued MSG_SHOW_BARS so a pending show
     * cannot undo the hide.
     */
    final void hideBars() {

        onUserInteraction();
        if (!mShowingBars) {
            return;
        }
        mShowingBars = false;
        mFullScreen = false;
        mActionBarHelper.invalidate();
        showCleanView(mRootView);
        if (mSupportActionBar != null) {
            mSupportActionBar.hide();
        }
        onBarsHidden();
        mHandler.removeMessages(MSG_SHOW_BARS);
    }

    // Intentionally empty.
    final void resetHideTimer() {
    }

    // Intentionally empty.
    private void onTapUp() {
    }

    /**
     * Bars are allowed exactly when the view reported itself visible at start; refreshBarsState
     * hides them when this turns false.
     */
    private boolean areBarsAllowed() {
        return mVisibleInitially;
    }

    /**
     * Film mode counts as not full screen, which chooses the branch in showBarsNow that only
     * resets the timer.
     */
    final boolean isFullScreenMode() {
        return (!mModel.isFilmMode());
    }

    /**
     * Runs for MSG_SHOW_BARS and when the system bars come back; it goes through showBars, so its
     * guards apply.
     */
    final void onShowingBarsChanged() {

        if (areBarsAllowed()) {
            showBars();
        }
    }

    /**
     * Runs when window focus returns, via MSG_FOCUS_CHANGED with arg1 == 1. It reapplies the shown
     * state, and does nothing while the bars are hidden.
     */
    final void onHidingBarsChanged() {

        if (areBarsAllowed()) {
            showBarsNow();
        }
    }

    /**
     * Hiding is always possible, but showing needs areBarsAllowed.
     */
    private void toggleBars() {
        if (mShowingBars) {
            hideBars();
        } else if (areBarsAllowed()) {
            showBars();
        }
    }

    /**
     * Runs on viewer stop and on visibility changes. Bars that are no longer allowed are hidden;
     * otherwise only the menu is refreshed.
     */
    final void refreshBarsState() {

        if (!areBarsAllowed()) {
            hideBars();
        } else {
            refreshMenuIfActive();
        }
    }

    /**
     * With a single state on the stack this does nothing, so the page is never popped as the last
     * state.
     */
    private void goBackOrUp() {

        if (mActivity.getStateManager().getStateCount() > 1) {
            super.onBackPressed();
        }
    }

    /**
     * Only stores the result; the back handling that calls it decides whether the page actually
     * leaves.
     */
    private void setResultAndFinish() {
        setStateResult(Activity.RESULT_OK, mResultIntent);
    }

    /**
     * Clears the flag even when no dialog exists yet, so setCurrentItem stops reloading details.
     */
    final void hideDetailsDialog() {
        mDetailsShowing = false;
        if (mDetailsDialog != null) {
            mDetailsDialog.hide();
        }
    }

    /**
     * Returns the fourth "/"-separated segment of the current media set path
     * without its last character, or null if there is none.
     */
    private String getCurrentItemTitle() {

        // A path such as "/a/b/cdef/x" splits into "", "a", "b", "cdef", "x" (the leading slash
        // gives an empty first segment), so the result is "cde". An empty fourth segment gives
        // null.
        String title = null;

        if (mMediaSet != null) {
            String[] segments = mMediaSet.getPath().toString().split(
                    "/");
            if (segments.length >= 4) {
                String segment = segments[3];
                if (segment.length() >= 1) {
                    title = segment.substring(0, segment.length() - 1);
                }
            }
        }

        return title;
    }

    private FocusTarget getFocusTarget() {

        // The root view counts as focused when it or any descendant holds focus.
        if (mRootView.findFocus() != null) {
            return FocusTarget.ROOTVIEW;
        } else {
            return FocusTarget.UNKNOWN;
        }
    }

    private void closeOptionsMenuIfOpen() {

        // The flag is cleared before the close call, so onOptionsMenuClosed and this method agree
        // even if the close arrives later.
        if (mOptionsMenuOpen) {
            mOptionsMenuOpen = false;
            mActivity.getActivity().closeOptionsMenu();
        }
    }

    private void handleResultIntent(Intent intent) {

        // A null intent is ignored, and a URI with no known path leaves the model where it is.
        // Otherwise the model refocuses on the returned item, with mCurrentIndex as the position
        // hint.
        if (intent != null) {
            Uri uri = intent.getData();
            Path path = mApplication.getDataManager().findPathByUri(uri);
            if (path != null) {
                mModel.setFocusIndex(path, mCurrentIndex);
            }
        }
    }

    private void showControllerView(View view) {
        // Leaves immersive mode on the root view and announces the controller view for TalkBack.
        PhotoDataAdapter.announce(Strings.sp_talkback_controllerview);
        SystemUiHelper.disableImmersiveMode(mRootView);
    }

    private void setCurrentItem(MediaItem item) {

        // Ignored once the page is destroyed. An identical instance is also ignored, because items
        // are compared by reference, so repeated loader updates cost nothing.
        if (isDestroyed()) {
            return;
        }

        if (mCurrentItem == item) {
            return;
        }

        mCurrentItem = item;

        // A null item is stored, but nothing is refreshed, so the menus and bars keep showing the
        // previous item.
        if (mCurrentItem == null) {
            return;
        }

        mSlideListener.requestLayout();
        // The forced update rewrites the menu items even while the bars are hidden, so they match
        // the new item.
        updateMenuState(true);
        updateActionBarTitle();
        if (mDetailsShowing) {
            // An open details dialog follows the model's current index, not the item passed in.
            mDetailsDialog.reloadDetails(mModel.getCurrentIndex());
        }
        updateTitleVisibility();
        if (mHasSlideInfo) {
            updateSlideInfoVisibility(mShowingBars);
        }
        updateToolbarVisibility(mShowingBars);
    }

    private void setActionBarTitle(String title) {

        ActionBarHelper actionbar = mActivity.getGalleryActionBar();
        // A null title or a missing action bar leaves things unchanged. onResume passes an empty
        // string, which is non-null and so gets through.
        if ((title == null) || (actionbar == null)) {
            return;
        }

        if (mShowTalkBack) {
            actionbar.setTitle(title);
        } else {
            actionbar.setTitleRes(Strings.sp_talkback_no_response);
        }
    }

    /**
     * Returns true for every non-null item, even when only a not-available notice is shown.
     * Downloaded items open from their local copy, and non-downloaded videos open only after
     * mOscManager connects, through OscPlaybackCallback. Other items from that source open for a
     * result with their size, path and date in a bundle. Items of any other class open straight
     * from their URI.
     */
    private boolean playMedia(MediaItem item) {
        if (item != null) {
            if (item instanceof OscMediaItem) {
                if (item.isDownloaded()) {
                    Uri downloadedUri = GalleryUtils.getDownloadedFileUri(mActivity.getActivity()
                            .getContentResolver(), item.getDownloadedFilePath(),
                            false);
                    MediaViewHelper.startViewWithExtras(mActivity.getActivity(),
                            downloadedUri, item.is360(),
                            false, null);
                } else if (item.isVideo()) {
                    if (MediaSessionProvider.getInstance().isSupported(
                            item)) {
                        mOscManager.setCallback(new OscPlaybackCallback(this));
                        mOscManager.connect(item, true);
                    } else {
                        mOscManager.showNotAvailable();
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("size", item.getSize());
                    bundle.putString("path", item.getFilePath());
                    bundle.putLong("datetaken", item.getDateInMs());
                    MediaViewHelper.startViewForResult(mActivity.getActivity(),
                            item.getUri(),
                            item.is360(), false, bundle, -1, this);
                }
            } else {
                MediaViewHelper.startViewWithExtras(mActivity.getActivity(), item.getUri(),
                        item.is360(), true, null);
            }
            return true;
        }
        return false;
    }

    private void inflateMenu(Menu menu) {
        MenuInflater inflater = ((Activity) mActivity)
                .getMenuInflater();

        // Single mode uses its own menu resource; updateMenuState then pins the details item in
        // that mode.
        if (mModel.isSingleMode()) {
            inflater.inflate(Styles.photo_single,
                    menu);
        } else {
            inflater.inflate(Styles.photo, menu);
        }
    }

    private int filterEditableOperations(int flags) {

        // Images keep their flags. Videos lose both edit bits unless the SDK is above M and an
        // editor exists for the MIME type. Any other type loses only the 0x200 bit. For example, a
        // video on SDK 23 fails SDK_INT > M, so both bits are cleared.
        int type = mCurrentItem.getMediaType();
        switch (type) {
            case MediaType.MEDIA_TYPE_IMAGE:
                break;
            case MediaType.MEDIA_TYPE_VIDEO: {
                final boolean isNougatOrLater = (Build.VERSION.SDK_INT > Build.VERSION_CODES.M);
                if (!isNougatOrLater
                        || !GalleryUtils.isEditorAvailable(mActivity.getAndroidContext(),
                        mCurrentItem.getMimeType())) {
                    flags &= ~(0x200 | 0x100000);
                }
                break;
            }
            default:
                Log.d(TAG, "getEditableOperation media type is unknown : "
                        + type + " remove edit menu.");
                flags &= ~0x200;
                break;
        }
        return flags;
    }

    private void showDetails(int index) {

        // The flag is set before the dialog exists, so setCurrentItem reloads details for later
        // items as well.
        mDetailsShowing = true;

        // The dialog is built once, over the root pane with a DetailsSource, and reused for every
        // later showing.
        if (mDetailsDialog == null) {
            mDetailsDialog = ProgressDialogFactory.create(mActivity
                    .getActivity(), mSlideListener,
                    new DetailsSource(this));
            mDetailsDialog.setCloseListener(new DetailsCloseListener(this));

        }

        mDetailsDialog.reloadDetails(index);
        mDetailsDialog.show();
    }

    private void showBarsFromCallback(boolean isSlidePlaying) {
        setBarsVisible(true, isSlidePlaying);
    }

    private void hideBarsWithFlag(boolean isSlidePlaying) {
        updateSlideState(isSlidePlaying);
        showCleanView(mRootView);
    }

    private void showBarsWithFlag(boolean isSlidePlaying) {
        updateSlideState(isSlidePlaying);
        showControllerView(mRootView);
    }

    /**
     * An open menu always refreshes its items and goes on to the full update. A closed menu is
     * skipped unless the bars show or force is set; it refreshes items, and continues only when
     * forced. refreshMenuIfActive passes false, so with the menu closed it never gets past the
     * items.
     */
    final void updateMenuState(boolean force) {

        int flags;

        if (mOptionsMenuOpen) {
            flags = updateMenuItems();
        } else {
            if (!mShowingBars && !force) {
                return;
            }
            flags = updateMenuItems();
            if (force == false) {
                return;
            }
        }

        // The rest needs allowed bars, a menu and a current item. It sets the up arrow and then
        // reapplies visibility from the returned flags, so those flags decide the final state of
        // the items they name.
        if (areBarsAllowed() && (mOptionsMenu != null) && (mCurrentItem != null)) {

            if (mSupportActionBar != null) {
                mSupportActionBar.setHomeAsUpIndicator(mActivity
                        .getAndroidContext().getResources()
                        .getDrawable(
                                DrawableIds.ic_ab_back_white_material));
            }

            // In single mode the details item always sits in the bar, and its bit is forced on so
            // that the item is visible whatever the item supports.
            if (mModel.isSingleMode()) {
                setShowAsAction(mOptionsMenu.findItem(Ids.action_details),
                        MenuItem.SHOW_AS_ACTION_ALWAYS);
                flags |= 0x400;
            }

            PhotoPage.setMenuItemsVisibility(mOptionsMenu, flags);

            if (mHasSlideInfo) {
                updateSlideInfoVisibility(mShowingBars);
            }
            updateToolbarVisibility(mShowingBars);
        }
    }

    SwitchButton getSwitchButton() {

        // Created lazily and kept. Alignment 1 sets only the right-edge bit, so PhotoRootPane
        // places it at the right edge just below the toolbar.
        if (mSwitchButton == null) {
            SwitchButton button = new SwitchButton(
                    mActivity.getActivity(),
                    DrawableIds.ic_control_play,
                    DrawableIds.ic_control_play);
            button.setAlignment(1);
            button.setClickListener(new SwitchButtonClickListener(this));
            mSwitchButton = button;
        }
        return mSwitchButton;
    }

    /**
     * If the delete was made at the current index, the model moves back to the deleted path. The
     * set then stops filtering it, and the pending slot is cleared. onDestroy and onResume also
     * call this, so a delete that was never committed is rolled back.
     */
    @Override
    public void onUndoDeleteImage() {
        if (mPendingDeleteItem != null) {
            if (mDeleteCommitted) {
                mModel.setItemPath(mPendingDeleteItem);
            }
            mMediaSet.removeDeletion(mPendingDeleteItem);
            mPendingDeleteItem = null;
        }
    }

    /**
     * Deletes the pending item through the data manager and logs any Throwable. The pending slot
     * is cleared whether or not the delete worked, so a failed delete is never retried.
     */
    @Override
    public void onCommitDeleteImage() {
        if (mPendingDeleteItem != null) {
            try {
                MediaItem item = (MediaItem) mActivity
                        .getDataManager().getMediaObject(
                                mPendingDeleteItem);
                if (item != null) {
                    deleteItem(item);
                }
            } catch (Throwable local) {
                Log.e(TAG, "fail to commit delete : "
                        + mPendingDeleteItem, local);
            }
            mPendingDeleteItem = null;
        }
    }

    @Override
    public void onLayoutChanged() {

        // Called from PhotoRootPane.onLayout when the bounds changed; it asks for a new frame,
        // then re-places the slide info and toolbar for the current bar state.
        TileScheduler root = mActivity.getGLRoot();
        if (root != null) {
            root.requestRender();
        }

        if (mHasSlideInfo) {
            updateSlideInfoVisibility(mShowingBars);
        }
        updateToolbarVisibility(mShowingBars);
    }

    @Override
    MediaItem getCurrentMediaItem() {
        return mCurrentItem;
    }

    @Override
    Menu getOptionsMenu() {
        return mOptionsMenu;
    }

    @Override
    PhotoModel getPhotoModel() {
        return mModel;
    }

    @Override
    void invalidateRootPane() {
        mSlideListener.invalidate();
    }

    @Override
    PhotoView getPhotoView() {
        return mActionBarHelper;
    }

    /**
     * The item update and invalidation run later, in PhotoPageHandler, under MSG_RESUME_SCENE.
     */
    @Override
    void requestResumeScene() {
        mHandler.sendEmptyMessage(MSG_RESUME_SCENE);
    }

    void updateTitleVisibility() {
        // Does nothing until getSwitchButton has created the button. Media type 4 hides it; any
        // other type, or no item, shows it.
        if (mSwitchButton != null) {
            MediaItem item = getCurrentMediaItem();
            if ((item != null) && (item.getMediaType() == 4)) {
                mSwitchButton.hide();
            } else {
                mSwitchButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSingleTapUp(int x, int y) {

        // Inactive pages ignore taps, and a tap that starts playback does not also toggle the
        // bars.
        if (mIsActive && !handleTouchHit(mModel.isSlideShow(), x, y)) {
            toggleBars();
        }
    }

    @Override
    protected void onStateResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SCAN:
                // The returned URI only has to be present; the file handed to the scanner is the
                // current item's path.
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        Log.i(TAG, "onStateResult, request scanning uri:" + uri);
                        MediaScannerConnection.scanFile(mActivity.getAndroidContext(),
                                new String[]{mCurrentItem.getFilePath()}, null, null);
                    }
                }
                break;
            // Turns auto-disconnect back on; onViewStateChanged turns it off when the viewer
            // reports state 2.
            case GalleryActivity.REQUEST_2D_STREAMING:
                ConnectionHelper.setAutoDisconnect(mActivity
                        .getAndroidContext(), true);
                break;

            case REQUEST_EDIT_VIDEO:
                if (data == null) {
                    break;
                }

                // A result_uri extra wins whatever the result code; without it, the intent's own
                // data is used only on RESULT_OK.
                Uri resultUri = data.getParcelableExtra("result_uri");
                if (resultUri != null) {
                    Intent intent = new Intent();
                    intent.setData(resultUri);
                    handleResultIntent(intent);
                    break;
                }

                if (resultCode == Activity.RESULT_OK) {
                    handleResultIntent(data);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

        super.onConfigurationChanged(configuration);
        // The root pane is relaid only when the orientation really changes, and the new value is
        // kept for the next comparison.
        if (configuration.orientation != mOrientation) {
            mSlideListener.requestLayout();
            mOrientation = configuration.orientation;
        }
    }

    @Override
    public void onCreate(Bundle data, Bundle restoreState) {

        super.onCreate(data, restoreState);

        // Assumes the host activity is an AppCompatActivity; the action bar may still be null, and
        // every later use checks for that.
        mSupportActionBar = ((android.support.v7.app.AppCompatActivity) mActivity).getSupportActionBar();
        mActionBarHelper = new PhotoView(mActivity);
        mActionBarHelper.setListener(this);
        mShowTalkBack = false;
        // The tablet flag is true when the locale type is 2.
        mIsTablet = LocaleUtil.getLocaleType() == 2;
        mSlideListener.addComponent(mActionBarHelper);
        mApplication = (AppServices) ((Activity) mActivity).getApplication();
        mMediaSetPath = data.getString("media-set-path");
        Path itemPath = Path.fromString(data.getString("media-item-path"));

        if (mRootView != null) {
            // The system-UI listener is attached only if the root view exists; onDestroy detaches
            // it.
            mRootView.setOnSystemUiVisibilityChangeListener(mSystemUiListener);
        }

        mTreatBackAsUp = data.getBoolean(KEY_TREAT_BACK_AS_UP, false);
        mHandler = new PhotoPageHandler(this, mActivity.getGLRoot());

        if (mMediaSetPath != null) {
            // Wraps the set path in a delete filter, so pending deletions can be hidden. For
            // example, "/a/b" becomes "/filter/delete/{/a/b}".
            mMediaSetPath = "/filter/delete/{" + mMediaSetPath + "}";
            mMediaSet = (FilterDeleteSet) mActivity
                    .getDataManager().getMediaSet(mMediaSetPath);
            mCurrentIndex = data.getInt(KEY_INDEX_HINT, 0);
            if (mMediaSet == null) {
                Log.w(TAG, "failed to restore " + mMediaSetPath);
            } else {
                // Deletions left from an earlier instance are dropped, so the set starts with
                // nothing hidden.
                mMediaSet.clearDeletion();
            }
            // The adapter gets the index hint, whether the hint was present (getInt with default
            // -1 is -1 only when absent or explicitly -1), the path array and its left count.
            PhotoDataAdapter adapter = new PhotoDataAdapter(mActivity, mActionBarHelper,
                    mMediaSet, itemPath, mCurrentIndex,
                    -1,
                    false, data.getInt(KEY_INDEX_HINT, -1) == -1 ? false
                            : true, data
                            .getStringArray(KEY_MEDIA_ITEM_PATH_ARRAY),
                    data.getInt(KEY_MEDIA_ITEM_PATH_ARRAY_LEFT, 0));
            data.remove(KEY_MEDIA_ITEM_PATH_ARRAY);
            mModel = adapter;
            mActionBarHelper.setModel(mModel);
            try {
                // The result URI is the opened item's content URI. If the lookup throws (for
                // example a null object), the launching intent's data is used instead.
                mResultIntent.setData(mActivity.getDataManager()
                        .getMediaObject(itemPath).getContentUri());
            } catch (RuntimeException ex) {
                Log.i(TAG, "Catch RuntimeException");
                Activity activity = ((Activity) mActivity);
                Intent intent = activity.getIntent();
                Uri uri = (intent != null) ? intent.getData() : null;
                Log.i(TAG, "mCurrentIndex:" + mCurrentIndex + " intent:" + intent
                        + " uri:" + uri);
                mResultIntent.setData(uri);
            }
            mResultIntent.putExtra(KEY_INDEX_HINT, mCurrentIndex);
            mData.putInt(KEY_INDEX_HINT, mCurrentIndex);
            // The result is set at once, so leaving before any loader update still returns the
            // starting index.
            setStateResult(Activity.RESULT_OK, mResultIntent);
            // The listener is attached last, after mModel and the result intent are ready, because
            // its updates write to both.
            adapter.setListener(new DataLoadListener(this));
        } else {
            try {
                MediaItem item = (MediaItem) mActivity
                        .getDataManager().getMediaObject(itemPath);
                if (item == null) {
                    // A missing item is turned into an exception so that it takes the same path as
                    // a failed lookup: a toast, then the page finishes.
                    throw new NullPointerException();
                }

                // A linked item, when there is one, is shown instead of the requested item.
                MediaItem mediaItem = item.getLinkedItem();

                if ( mediaItem == null ) {
                    mediaItem = item;
                }
                mModel = new SinglePhotoDataAdapter(mActivity, mActionBarHelper,
                        mediaItem);
                mActionBarHelper.setModel(mModel);

                setCurrentItem(mediaItem);
            } catch (RuntimeException nsie) {
                Log.w(TAG, "fail to get media item : " + nsie.getMessage());
                showToast(Strings.no_such_item);
                mActivity.getStateManager().finishState(this);
            }
        }

        if (restoreState == null) {
            // Only a fresh start plays the opening animation from the caller's rectangle.
            mActionBarHelper
                    .setOpenAnimationRect((Rect) data.getParcelable(KEY_OPEN_ANIMATION_RECT));
        }

        // Seeds the orientation, so the first configuration change relays only when it really
        // differs.
        mOrientation = mActivity.getResources().getConfiguration().orientation;
    }


    public void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener victim) {
        if (view == null || view.getViewTreeObserver() == null) {
            return;
        }

        // Below API 16 only the older listener-removal name exists; both remove the same listener.
        if (Build.VERSION.SDK_INT < 16) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(victim);
        } else {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(victim);
        }
    }

    @Override
    public void onDeleteImage(Path path, int offset) {

        // Commits any earlier pending delete first, so no more than one path is ever pending.
        onCommitDeleteImage();
        mPendingDeleteItem = path;
        // Offset 0 means the shown item itself is deleted; for example, index 5 with offset 0
        // hides position 5 and marks the delete as committed for undo.
        mDeleteCommitted = (offset == 0);
        // The deletion is placed at the absolute position, current index plus offset.
        mMediaSet.addDeletion(path, mCurrentIndex + offset);

        mActionBarHelper.showUndoBar(true);
    }

    @Override
    public void onPathArrayUpdated(String[] mediaItemPathArray) {

        // Only an active page reacts. A null or empty array sets mFinishRequested and posts
        // MSG_FINISH_PAGE, which finishes the page once however many such messages arrive.
        if (mIsActive) {
            boolean empty = (mediaItemPathArray == null)
                    || (mediaItemPathArray.length == 0);

            if (empty) {
                mFinishRequested = true;
                mHandler.sendEmptyMessage(MSG_FINISH_PAGE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // An inactive page swallows every key.
        if (!mIsActive) {
            return true;
        }

        if ((keyCode == KeyEvent.KEYCODE_MENU) && mOptionsMenuOpen) {
            closeOptionsMenuIfOpen();
        }

        // Focus is reported as ROOTVIEW when the root or any child holds it.
        onKeyFocus(keyCode, getFocusTarget());

        boolean handled = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Left and right move between photos only while the root view has focus and
                    // the undo bar does not. The undo bar is hidden first.
                    if (mRootView.findFocus() != null) {
                        if (!isEditing()) {
                            mActionBarHelper.hideUndoBar();
                            mActionBarHelper.handleKeyDown(keyCode, event);
                            resetHideTimer();
                        }
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_UP: {
                    // UP either leaves a focused undo bar, or moves focus into a visible action
                    // bar and stops auto-hide so the bars stay up.
                    if (isEditing()) {
                        mActionBarHelper.getUndoBar().setFocused(false);
                        mActionBarHelper.showUndoBar(false);
                        mActionBarHelper.invalidate();
                    } else if ((mSupportActionBar != null) && mSupportActionBar.isShowing()) {
                        requestActionBarFocus();
                        cancelAutoHide();
                        mHandler.removeMessages(MSG_SHOW_BARS);
                        mActionBarHelper.invalidate();
                    }
                    break;
                }

                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    // DOWN moves focus into a visible undo bar when no action-bar popup is open;
                    // otherwise it only counts as user interaction.
                    if (!mActivity.getGalleryActionBar().isPopupShowing() && canHideBars()) {
                        mActionBarHelper.getUndoBar().setFocused(true);
                        mActionBarHelper.invalidate();
                    } else {
                        onUserInteraction();
                        resetHideTimer();
                        mActionBarHelper.invalidate();
                    }
                    break;
                }

                case KeyEvent.KEYCODE_TAB: {
                    // TAB is consumed only while the action bar is hidden; with the bar showing it
                    // passes through and restarts the timer.
                    if ((mSupportActionBar != null) && mSupportActionBar.isShowing()) {
                        resetHideTimer();
                    } else {
                        handled = true;
                    }
                    break;
                }

                case KeyEvent.KEYCODE_MENU:
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    break;
                default:
                    break;
            }
        }

        return handled;
    }

    @Override
    protected boolean onCreateActionBar(Menu menu) {
        inflateMenu(menu);
        // Keeps the menu for later visibility passes and re-arms the first-prepare skip in
        // onPrepareOptionsMenu.
        mOptionsMenu = menu;
        mFirstMenuCreate = true;
        return true;
    }

    @Override
    public boolean onItemSelected(MenuItem item) {

        // Selections are refused while GalleryUtils reports an operation running.
        if ((item == null) || GalleryUtils.isDoingOperation()) {
            return false;
        }

        resetHideTimer();

        // With an empty model, nothing but hiding the undo bar happens, and the selection counts
        // as handled.
        if (mModel.isEmpty()) {
            Log.i(TAG, "hide undo bar : empty status");
            mActionBarHelper.hideUndoBar();
            return true;
        }

        int action = item.getItemId();
        // Every action except confirm-delete hides the undo bar; confirm-delete keeps it.
        if (action != Ids.action_confirm_delete) {
            Log.i(TAG, "hide undo bar : onItemSelected = "
                    + item.getTitle());
            mActionBarHelper.hideUndoBar();
        }

        MediaItem current = mModel.getMediaItem(0);
        if (current == null) {
            return true;
        }

        int currentIndex = mModel.getCurrentIndex();
        boolean retVal = true;

        if (action == android.R.id.home) {
            goBackOrUp();
        } else if (action == Ids.action_camera) {
            MediaViewHelper.startView(mActivity.getActivity(),
                    Uri.parse("camera://"), true, false);
            logEvent(current, "Switch to Camera");
        } else if (action == Ids.action_edit) {
            // Media type 2 goes to the image editor with request code 1, the same value as
            // REQUEST_SCAN. Any other type goes to the video editor, whose result comes back as
            // REQUEST_EDIT_VIDEO.
            if (current.getMediaType() == 2) {
                logEvent(current, "Edit Image");
                retVal = GalleryUtils.launchImageEditor(mActivity.getActivity(), current.getContentUri(), 1);
            } else {
                logEvent(current, "Edit Video");
                retVal = GalleryUtils.launchVideoEditor(mActivity.getActivity(), current.getContentUri(), REQUEST_EDIT_VIDEO);
            }
        } else if (action == Ids.action_details) {
            // The details item toggles the dialog instead of reopening it.
            if (mDetailsShowing) {
                hideDetailsDialog();
            } else {
                showDetails(currentIndex);
                logEvent(current, "Details");
            }
        } else {
            retVal = super.onItemSelected(item);
        }

        return retVal;
    }

    @Override
    protected void onBackPressed() {

        // Back always hides the undo bar, but does not commit the pending delete.
        mActionBarHelper.hideUndoBar();

        // An open details dialog takes the first back press, and the page stays.
        if (mDetailsShowing) {
            hideDetailsDialog();
            return;
        }
        setResultAndFinish();

        if (mTreatBackAsUp) {
            goBackOrUp();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onViewStateChanged(int state) {
        // Viewer state 2 turns auto-disconnect off until the REQUEST_2D_STREAMING result turns it
        // back on.
        if (state == 2) {
            ConnectionHelper.setAutoDisconnect(mActivity.getAndroidContext(),
                    false);
        }
    }

    @Override
    public void onUserTouch(MotionEvent event) {

        switch (event.getActionMasked()) {
            // A new touch cancels a queued bar show and hides the undo bar.
            case MotionEvent.ACTION_DOWN: {
                mHandler.removeMessages(MSG_SHOW_BARS);
                mActionBarHelper.hideUndoBar();
                break;
            }
            case MotionEvent.ACTION_UP:
                // Only a one-finger lift counts as a tap release.
                if (event.getPointerCount() == 1) {
                    onTapUp();
                }
                break;
        }

        // Any touch closes an open options menu and counts as user interaction.
        closeOptionsMenuIfOpen();
        onUserInteraction();
    }

    @Override
    public void onMediaItemChanged(Path path, int index) {
        MediaItem item = (MediaItem) mActivity.getDataManager().getMediaObject(path);
        if (item == null) {
            return;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // An inactive page swallows every key-up.
        if (!mIsActive) {
            return true;
        }

        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER: {
                    handled = true;
                    // ENTER or CENTER presses a focused undo bar. Otherwise the undo bar is
                    // hidden, and the bars toggle when the photo has focus; if the photo does not
                    // have focus, the key is left unhandled.
                    if (isEditing()) {
                        mActionBarHelper.getUndoBar().invokeListener();
                        break;
                    }
                    mActionBarHelper.hideUndoBar();
                    if (mActionBarHelper.isFocusOnPhoto()) {
                        toggleBars();
                        break;
                    } else {
                        handled = false;
                    }
                    break;
                }

                case KeyEvent.KEYCODE_MENU: {
                    if (mActionBarHelper.isFocusOnPhoto()) {
                        // MENU with the photo focused and the bars hidden shows the bars first,
                        // and the menu opens later through mPendingMenuToggle.
                        if (!mShowingBars && areBarsAllowed()) {
                            handled = true;
                            mPendingMenuToggle = true;
                            showBars();
                        }
                    }
                    break;
                }
            }
        }
        return handled;
    }

    @Override
    protected boolean onPrepareOptionsMenu(Menu menu) {
        // Forced unless this is the first prepare after creation, the bars are hidden and no
        // update is pending. For example, first prepare, bars hidden and mForceMenuUpdate false
        // gives false, and since mOptionsMenuOpen is set only after this call, the update returns
        // early.
        updateMenuState(!mFirstMenuCreate || mShowingBars || mForceMenuUpdate);
        mFirstMenuCreate = false;
        mOptionsMenuOpen = true;
        mForceMenuUpdate = false;
        return true;
    }

    @Override
    protected void onOptionsMenuClosed(Menu menu) {
        mOptionsMenuOpen = false;
    }

    public boolean onFocusKey(int direction) {
        mAudioManager.playSoundEffect(0);
        return mActionBarHelper.moveFocus(direction);
    }

    @Override
    public void onPause() {

        super.onPause();
        Log.i(TAG, "onPause");
        // Marked inactive first, so callbacks arriving during teardown are ignored.
        mIsActive = false;
        mActivity.getGLRoot().requestRender();
        mHandler.removeMessages(MSG_DELAY_BG_TRANS);
        mHandler.removeMessages(MSG_SHOW_POPUP_MENU);
        // Detaching the root pane pairs with setContentPane in onResume.
        setContentPane(null);
        mPendingCallback = null;
        // close progress dialog if present
        ProgressDialog2.dismissIfShowing();
        mActionBarHelper.pause();
        // Stops loading; for SinglePhotoDataAdapter this cancels a pending bitmap load, so the
        // next start loads again.
        mModel.stop();
        mHandler.removeMessages(MSG_SHOW_BARS);

        if (mShowingBars) {
            mFlags &= ~1;
        }

        if (mSupportActionBar != null) {
            // Removed here because onResume adds the same listener again.
            mSupportActionBar.removeOnMenuVisibilityListener(mActionBarListener);
        }

        // Hidden bars mark the menu for a forced update at the next prepare, since updates were
        // skipped while they were hidden.
        if (!mShowingBars) {
            mForceMenuUpdate = true;
        }
    }

    @Override
    public void onVisibleInitiallyChanged(boolean visiable) {
        // Stores the value before posting, so refreshBarsState sees it when MSG_VISIBLE_INITIALLY
        // runs.
        mVisibleInitially = visiable;
        mHandler.sendEmptyMessage(MSG_VISIBLE_INITIALLY);
    }

    @Override
    public void onFocusChanged(boolean focused) {
        // The focus state travels as arg1 (1 or 0); the handler acts only on 1.
        mHandler.obtainMessage(MSG_FOCUS_CHANGED, focused ? 1 : 0, 0)
                .sendToTarget();
    }

    @Override
    protected void onResume() {

        super.onResume();

        mActivity.getGLRoot().requestRender();
        mIsActive = true;
        mPendingMenuToggle = false;
        mIsActive = true;

        // The model starts before the view resumes and the root pane becomes the content, matching
        // the reverse order in onPause.
        mModel.start();

        mActionBarHelper.resume();
        setContentPane(mSlideListener);

        onUserInteraction();
        mData.putInt(KEY_INDEX_HINT, mCurrentIndex);

        if (mActionBarListener == null) {
            // Created once and re-registered on every resume, since onPause unregisters it.
            mActionBarListener = new MenuVisibilityListener(this);
        }

        if (mSupportActionBar != null) {
            mSupportActionBar.addOnMenuVisibilityListener(mActionBarListener);
            mSupportActionBar
                    .setHomeAsUpIndicator(mActivity
                            .getAndroidContext().getResources()
                            .getDrawable(
                                    DrawableIds.ic_ab_back_white_material));
        }

        setActionBarTitle("");
        // resetBars forces a full hide, so each resume starts with the bars down.
        resetBars();

        if (mMediaSet != null) {
            int totalCount = mMediaSet.getNumberOfDeletions();
            // Brings the set's deletions back in line with the pending slot. Deletions without a
            // pending path are cleared. A pending path without deletions is undone, and its undo
            // bar removed at once.
            if ((mPendingDeleteItem == null) && (totalCount > 0)) {
                Log.w(TAG, "clear deletion on illegal case");
                mMediaSet.clearDeletion();
            } else if ((mPendingDeleteItem != null) && (totalCount <= 0)) {
                Log.w(TAG, "undo delete image on illegal case");
                onUndoDeleteImage();
                mActionBarHelper.hideUndoBarImmediately();
            }
        }
        // After 250 ms, MSG_DELAY_BG_TRANS adds the bar components if refreshBars has not yet run
        // successfully.
        mHandler.sendEmptyMessageDelayed(MSG_DELAY_BG_TRANS, 250);
    }

    @Override
    protected void onDestroy() {

        if (mRootView != null) {
            mRootView.setOnSystemUiVisibilityChangeListener(null);
        }

        // A delete still waiting at destroy is undone, not committed.
        if (mPendingDeleteItem != null) {
            Log.w(TAG, "Prevent to delete image when destroying activity");
            onUndoDeleteImage();
        }

        if (mRootView != null) {
            // Input to the photo view stops, and the root view takes focus before the model is
            // destroyed.
            mActionBarHelper.setInputEnabled(false);
            mRootView.setFocusable(true);
            mRootView.requestFocus();
        }

        if (mModel != null) {
            mModel.destroy();
        }

        super.onDestroy();

        // Runs after super.onDestroy, so no queued message reaches a destroyed page.
        mHandler.removeCallbacksAndMessages(null);

        if (mDetailsShowing) {
            hideDetailsDialog();
        }
    }

    @Override
    public void onMediaListEmpty() {
        // Same finish request as an empty path array, and equally limited to active pages.
        if (mIsActive) {
            mFinishRequested = true;
            mHandler.sendEmptyMessage(MSG_FINISH_PAGE);
        }
    }

    @Override
    void updateCurrentItem() {
        // An empty model, or no item at offset 0, leaves the current item as it was.
        if (!mModel.isEmpty()) {
            MediaItem item = mModel.getMediaItem(0);
            if (item != null) {
                setCurrentItem(item);
            }
        }
    }

    @Override
    void refreshMenuIfActive() {
        // A non-forced update, so with the menu closed only the items are refreshed.
        if (mIsActive) {
            updateMenuState(false);
        }
    }

    @Override
    public void resetBars() {

        // Showing bars only restart the timer; hidden bars get mShowingBars set so that hideBars
        // runs its full path.
        if (mShowingBars) {
            resetHideTimer();
        } else {
            mShowingBars = true;
            hideBars();
        }
    }

    public void toggleBarsAndTimer() {
        if (mShowingBars) {
            hideBars();
            mHandler.removeMessages(MSG_SHOW_BARS);
        } else {
            showBars();
            resetHideTimer();
        }
    }

    @Override
    public void onFocusLost() {
        // The bars come up (if allowed) when focus is lost, and the flag records it until
        // onFocusRecovered.
        showBars();
        mIsFocusLost = true;
        resetHideTimer();
    }

    @Override
    public void onFocusRecovered() {
        mIsFocusLost = false;
        if (mIsActive) {
            resetHideTimer();
        }
    }

    /** Where the key focus is when a key arrives. */
    enum FocusTarget {
        ROOTVIEW, UNKNOWN
    }

    /** System bars coming back (the user swiped them in) bring the page's bars back too. */
    static class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
        private final PhotoPage page;

        SystemUiVisibilityListener(PhotoPage page) {
            this.page = page;
        }

        @Override
        public void onSystemUiVisibilityChange(int visibility) {
            // A clear FULLSCREEN flag means the system bars are visible. The page's bars follow
            // only if they are hidden now.
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 && !page.mShowingBars) {
                page.onShowingBarsChanged();
            }
        }
    }

    /**
     * The page's GL tree: the photo view filling it, the buttons in their corners over it (the top
     * ones below the toolbar, which lies over the tree's top and takes the touches there).
     */
    static class PhotoRootPane extends GLView {
        private final PhotoPage page;

        PhotoRootPane(PhotoPage page) {
            this.page = page;
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int w = right - left;
            int h = bottom - top;
            // The toolbar's layout height is read on every pass, so top-aligned buttons start just
            // below the toolbar.
            int below = page.mActivity.getActivity().findViewById(Ids.toolbar).getLayoutParams().height;
            for (int i = 0, n = getComponentCount(); i < n; i++) {
                GLView child = getComponent(i);
                if (child instanceof ButtonView) {
                    child.measure(w, h);
                    int cw = child.getMeasuredWidth();
                    int ch = child.getMeasuredHeight();
                    int align = ((ButtonView) child).getAlignment();
                    // Bit 1 puts a button at the right edge and bit 2 at the bottom; otherwise it
                    // sits left and below the toolbar. For w = 1080 and a 120-wide button with
                    // alignment 1, x = 960.
                    int x = (align & 1) != 0 ? w - cw : 0;
                    int y = (align & 2) != 0 ? h - ch : below;
                    child.layout(x, y, x + cw, y + ch);
                } else {
                    // Any child that is not a button, such as the photo view, fills the whole
                    // pane.
                    child.layout(0, 0, w, h);
                }
            }
            // Only a bounds change notifies the page, so relayouts of the same size do not
            // re-place the bars.
            if (changed) page.onLayoutChanged();
        }
    }

    /** The action bar's menu opening keeps the bars up; closing lets them go again. */
    static class MenuVisibilityListener implements ActionBar.OnMenuVisibilityListener {
        private final PhotoPage page;

        MenuVisibilityListener(PhotoPage page) {
            this.page = page;
        }

        @Override
        public void onMenuVisibilityChanged(boolean isVisible) {
            if (isVisible) {
                page.cancelAutoHide();
            } else {
                page.resetHideTimer();
            }
        }
    }

    /** The details dialog's source: the details of the page's items by index. */
    static class DetailsSource implements ItemProvider {
        private final PhotoPage page;
        private int position;

        DetailsSource(PhotoPage page) {
            this.page = page;
        }

        @Override
        public int setPosition(int pos) {
            // The position is stored unchanged; getItem turns it into an offset.
            position = pos;
            return pos;
        }

        @Override
        public MediaDetails getItem() {
            // Converts the absolute position into an offset from the model's current index. For
            // example, position 7 with current index 5 asks for offset 2; with
            // SinglePhotoDataAdapter only position 0 gives details.
            MediaItem item = page.mModel.getMediaItem(position - page.mModel.getCurrentIndex());
            return item == null ? null : item.getDetails();
        }

        @Override
        public int getCount() {
            return page.mModel.getCount();
        }

        @Override
        public int getPosition() {
            return position;
        }
    }

    /**
     * Closing the dialog goes through hideDetailsDialog, so mDetailsShowing is cleared with the
     * hide.
     */
    static class DetailsCloseListener implements ProgressDialog2.CloseListener {
        private final PhotoPage page;

        DetailsCloseListener(PhotoPage page) {
            this.page = page;
        }

        @Override
        public void onClose() {
            page.hideDetailsDialog();
        }
    }

    /** The set's loader: the current item moved or changed; an emptied set ends the page. */
    static class DataLoadListener implements PageItemListener {
        private final PhotoPage page;

        DataLoadListener(PhotoPage page) {
            this.page = page;
        }

        @Override
        public void onItemUpdated(int index, Path item) {
            // The index is saved on the page and in the result intent, so leaving returns the
            // latest position.
            page.mCurrentIndex = index;
            page.mResultIntent.putExtra(KEY_INDEX_HINT, index);
            // An emptied model ends the page; any other update refreshes the current item.
            if (page.mModel.isEmpty()) {
                page.onMediaListEmpty();
            } else {
                page.updateCurrentItem();
            }
        }

        @Override
        public void onSlotChanged(long key, boolean isTop) {
            page.refreshMenuIfActive();
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
            // Resuming the loader refreshes the current item from offset 0.
            page.updateCurrentItem();
        }

        @Override
        public void onPageRequested() {
        }

        @Override
        public void onRefreshRequested() {
        }

        @Override
        public void onRetryRequested() {
        }
    }

    /** The camera is reachable: the camera's video streams in the player. */
    static class OscPlaybackCallback {
        private final PhotoPage page;

        OscPlaybackCallback(PhotoPage page) {
            this.page = page;
        }

        void onConnected(MediaItem item, boolean stream) {
            Bundle bundle = new Bundle();
            bundle.putLong("size", item.getSize());
            bundle.putString("path", item.getFilePath());
            bundle.putLong("datetaken", item.getDateInMs());
            // The result comes back under REQUEST_2D_STREAMING, where onStateResult turns
            // auto-disconnect back on.
            MediaViewHelper.startViewForResult(page.mActivity.getActivity(), item.getUri(),
                    item.is360(), false, bundle, GalleryActivity.REQUEST_2D_STREAMING, page);
        }
    }

    /** The 2D/360 switch: the current picture opens in the 360 viewer. */
    static class SwitchButtonClickListener implements ButtonView.Listener {
        private final PhotoPage page;

        SwitchButtonClickListener(PhotoPage page) {
            this.page = page;
        }

        @Override
        public void onClick(ButtonView button) {
            MediaItem item = page.getCurrentMediaItem();
            // Does nothing with no item or while an operation runs.
            if (item == null || GalleryUtils.isDoingOperation()) return;
            Activity activity = page.mActivity.getActivity();
            // A downloaded item opens from its local copy, with the flag true only for media type
            // 2; otherwise the item's own URI opens.
            Uri uri = item.isDownloaded()
                    ? GalleryUtils.getDownloadedFileUri(activity.getContentResolver(),
                            item.getDownloadedFilePath(), item.getMediaType() == 2)
                    : item.getUri();
            Bundle extras = new Bundle();
            // The item's path goes along as an extra, and the viewer is started in 360 mode.
            extras.putString("media-item-path", item.getPath().toString());
            MediaViewHelper.startViewWithExtras(activity, uri, true, false, extras);
            page.logEvent(item, "360 View");
        }
    }

    /** The page's messages, run with the GL views locked. */
    static class PhotoPageHandler extends ScopedHandler {
        private final PhotoPage page;

        PhotoPageHandler(PhotoPage page, TileScheduler root) {
            super(root);
            this.page = page;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_BARS:
                    page.onShowingBarsChanged();
                    break;
                case MSG_ON_START:
                    page.hideDetailsDialog();
                    break;
                case MSG_ON_STOP:
                case MSG_VISIBLE_INITIALLY:
                    page.refreshBarsState();
                    break;
                case MSG_FOCUS_CHANGED:
                    if (msg.arg1 == 1) page.onHidingBarsChanged();
                    break;
                case MSG_DELAY_BG_TRANS:
                    // Adds the bar components only while the layout is not ready, so repeated
                    // messages are harmless.
                    if (!page.mLayoutReady) page.refreshBars();
                    break;
                case MSG_ON_CLOUD_LOGIN:
                    page.refreshMenuIfActive();
                    break;
                case MSG_RESUME_SCENE:
                    page.updateCurrentItem();
                    page.invalidateRootPane();
                    break;
                case MSG_SHOW_POPUP_MENU:
                    page.mActivity.getActivity().openOptionsMenu();
                    break;
                case MSG_FINISH_PAGE:
                    // The flag is cleared before finishing, so both empty-list paths together
                    // finish the page once.
                    if (page.mFinishRequested) {
                        page.mFinishRequested = false;
                        page.mActivity.getStateManager().finishState(page);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /** The model of a page that shows one item: its bitmap, loaded once. */
    static class SinglePhotoDataAdapter implements PhotoDataSource, FutureCallback<Bitmap> {
        private final GalleryHost activity;
        private final PhotoView view;
        private final MediaItem item;
        /**
         * Bound to the main looper, so load results are applied on the main thread whichever
         * thread completes the future.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private Future<Bitmap> task;
        private BitmapTexture texture;
        private boolean loaded;

        SinglePhotoDataAdapter(GalleryHost activity, PhotoView view, MediaItem item) {
            this.activity = activity;
            this.view = view;
            this.item = item;
            // Starts as a placeholder sized from the item, with each side at least 1: an item
            // reporting 0 x 0 gives a 1 x 1 texture.
            this.texture = new BitmapTexture(Math.max(1, item.getWidth()), Math.max(1, item.getHeight()));
        }

        @Override
        public void onFutureDone(final Future<Bitmap> future) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = future.get();
                    // A result from a cancelled or replaced task, or a null bitmap, is dropped;
                    // only the current task's bitmap is merged.
                    if (future != task || bitmap == null) return;
                    task = null;
                    // The decoded bitmap is merged into the placeholder, and the view is told that
                    // offset 0 changed.
                    texture = (BitmapTexture) texture.merge(new BitmapTexture(bitmap));
                    loaded = true;
                    view.notifyItemChanged(0);
                }
            });
        }

        @Override
        public void start() {
            view.notifyDataChanged(new int[] {Integer.MAX_VALUE, Integer.MAX_VALUE,
                    Integer.MAX_VALUE, 0, Integer.MAX_VALUE, Integer.MAX_VALUE,
                    Integer.MAX_VALUE}, 0, 0);
            // Loads at most once: a start after a finished load, or while a task is running, does
            // not request again.
            if (!loaded && task == null) {
                task = activity.getThreadPool().load(item.requestImage(MediaItem.TYPE_THUMBNAIL), this);
            }
        }

        @Override
        public void stop() {
            // Cancels and forgets the task, so a late result fails the identity check in
            // onFutureDone.
            if (task != null) {
                task.cancel();
                task = null;
            }
        }

        @Override
        public void destroy() {
            // Stops first so that no result arrives after the texture is recycled.
            stop();
            texture.recycle();
        }

        @Override
        public Viewer getTexture(int offset) {
            return offset == 0 ? texture : null;
        }

        @Override
        public int getState(int offset) {
            // Offset 0 reports state 1 once the bitmap has arrived; every other offset, or an
            // unloaded item, reports 0.
            return offset == 0 && loaded ? 1 : 0;
        }

        @Override
        public int getRotation(int offset) {
            return offset == 0 ? item.getRotation() : 0;
        }

        @Override
        public void getDimension(int offset, ScrollOffset size) {
            // Only offset 0 has a size; every other offset reports 0 by 0.
            size.offsetX = offset == 0 ? item.getWidth() : 0;
            size.offsetY = offset == 0 ? item.getHeight() : 0;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean isFullImage(int offset) {
            return false;
        }

        @Override
        public boolean isPanorama(int offset) {
            // Media type 4 at offset 0 is reported as a panorama; updateTitleVisibility hides the
            // switch button for the same type.
            return offset == 0 && item.getMediaType() == 4;
        }

        @Override
        public boolean isSlideShow() {
            return false;
        }

        @Override
        public boolean isCropping() {
            return false;
        }

        @Override
        public boolean isRequested(int offset) {
            return false;
        }

        @Override
        public boolean isDisplayed(int offset) {
            return false;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public void setItemPath(Path path) {
        }

        @Override
        public void setFocus(int indexFromFocus) {
        }

        @Override
        public MediaItem getMediaItem(int offset) {
            return offset == 0 ? item : null;
        }

        @Override
        public void setActive(boolean active) {
        }

        @Override
        public boolean isLoaded(int offset) {
            return getState(offset) == 1;
        }

        @Override
        public boolean isLoadedWith(int offset, boolean requested) {
            // True only for a loaded item when requested is false.
            return isLoaded(offset) && !requested;
        }

        @Override
        public Viewer getScreenNail(int offset) {
            return null;
        }

        @Override
        public Viewer getCurrentScreenNail() {
            return texture;
        }

        @Override
        public Bitmap getTileBitmap(int x, int y, int level, int size, int border, BitmapPool pool) {
            return null;
        }

        @Override
        public boolean isRecycleSource() {
            return false;
        }

        @Override
        public int getLevelCount() {
            return 0;
        }

        @Override
        public int getImageWidth() {
            return item.getWidth();
        }

        @Override
        public int getImageHeight() {
            return item.getHeight();
        }

        @Override
        public boolean hasPreview() {
            return false;
        }

        @Override
        public boolean isLoading() {
            return task != null;
        }

        @Override
        public void setFocusIndex(Path path, int index) {
        }

        @Override
        public boolean moveTo(int index) {
            return index == 0;
        }

        @Override
        public boolean moveToIndex(int index, boolean animate) {
            return index == 0;
        }

        @Override
        public void clearBitmaps() {
            // Clears the loaded flag as well, so the next start loads the bitmap again.
            texture.recycle();
            loaded = false;
        }

        @Override
        public boolean seekToViewable() {
            return true;
        }

        @Override
        public int getCurrentIndex() {
            return 0;
        }

        @Override
        public boolean isSingleMode() {
            return true;
        }

        @Override
        public boolean isFilmMode() {
            return false;
        }

        @Override
        public void setCacheSize(int cacheSize) {
        }

        @Override
        public boolean isAnimating() {
            return false;
        }
    }
}
