/*
 * Base of the photo pages. onCreate builds the download manager and the camera playback helper,
 * and the later lifecycle callbacks resume, pause and release the download manager, so onCreate
 * must run first. Subclasses supply the current item, views and menu, and set mModel and
 * mMediaSet. onItemSelected acts on the model's item at offset 0, sharing, downloading or staging
 * a delete through the subclass's onDeleteImage. deleteItem later performs the delete with a
 * DeleteTask whose callback clears the staged marks on the FilterDeleteSet and tells its base set
 * to reload.
 */
package com.lge.gallery.pagestate;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.lge.gallery.app.ActivityState;
import com.lge.gallery.data.core.FilterDeleteSet;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.osc.OscMediaItem;
import com.lge.gallery.rc.helper.ConnectionHelper;
import com.lge.gallery.rc.helper.MediaViewHelper;
import com.lge.gallery.rc.helper.ShareHelper;
import com.lge.gallery.rc.helper.UserLogHelper;
import com.lge.gallery.rc.ui.ui2d.DeleteCallback;
import com.lge.gallery.rc.ui.ui2d.DeleteItem;
import com.lge.gallery.rc.ui.ui2d.DeleteTask;
import com.lge.gallery.rc.ui.ui2d.OscDownloadManager;
import com.lge.gallery.resources.Ids;
import com.lge.gallery.resources.Strings;
import com.lge.gallery.ui.GLView;
import com.lge.gallery.ui.PhotoModel;
import com.lge.gallery.ui.PhotoView;
import com.lge.gallery.ui.SwitchButton;
import com.lge.gallery.util.GalleryUtils;

import java.util.ArrayList;

/**
 * The photo page's base: the page's model and shown set, its GL bars (slide info, toolbar
 * button), and the menu actions it shares with other photo pages: share, download and delete
 * (staged with an undo bar, done for real when the bar goes).
 */
abstract class BasePhotoPage extends ActivityState {
    /**
     * Static, so every page reuses one toast: a new message replaces the text of the toast already
     * shown instead of stacking another.
     */
    private static Toast sToast;

    /**
     * The item at offset 0 is the one menu actions use; while null, actions do nothing.
     */
    PhotoDataSource mModel;
    /**
     * Holds deletions staged behind the undo bar; deleteItem clears each mark once the real delete
     * finishes.
     */
    FilterDeleteSet mMediaSet;
    View mRootView;
    boolean mHasSlideInfo;
    boolean mFullScreen;
    boolean mForceMenuUpdate;
    boolean mFinishRequested;
    Runnable mPendingCallback;
    AudioManager mAudioManager;
    /**
     * Plays camera videos; connect needs a callback set before it has any effect.
     */
    OscPlayback mOscManager;
    OscDownloadManager mDownloadManager;
    private SwitchButton mSlideInfo;
    private SwitchButton mToolbarButton;
    /**
     * Gates the slide info bar: it shows only while this is true.
     */
    private boolean mSlideShowing;

    abstract MediaItem getCurrentMediaItem();

    abstract Menu getOptionsMenu();

    abstract PhotoModel getPhotoModel();

    abstract void invalidateRootPane();

    abstract PhotoView getPhotoView();

    abstract void requestResumeScene();

    abstract void updateCurrentItem();

    abstract void refreshMenuIfActive();

    /** Stages the deletion of the item at offset from the current one, behind the undo bar. */
    public abstract void onDeleteImage(Path path, int offset);

    @Override
    public void onCreate(Bundle data, Bundle restoreState) {
        super.onCreate(data, restoreState);
        Activity activity = mActivity.getActivity();
        // The GL root is cast to a View so that it can take focus in onKeyFocus.
        mRootView = (View) mActivity.getGLRoot();
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mOscManager = new OscPlayback(activity);
        mDownloadManager = new OscDownloadManager(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume, pause and release of the download manager follow the page's lifecycle; all rely
        // on onCreate having made it.
        mDownloadManager.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDownloadManager.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDownloadManager.release();
    }

    /** Shows the page's GL tree on the activity's GL root (null takes it down). */
    void setContentPane(GLView content) {
        // Without a GL root the call does nothing.
        if (mActivity.getGLRoot() != null) mActivity.getGLRoot().setContentPane(content);
    }

    // ---- bars ----

    SwitchButton getSlideInfo() {
        // Built on first use; later calls return the same button.
        if (mSlideInfo == null) mSlideInfo = new SwitchButton(mActivity.getActivity(), 0, 0);
        return mSlideInfo;
    }

    SwitchButton getToolbarButton() {
        if (mToolbarButton == null) mToolbarButton = new SwitchButton(mActivity.getActivity(), 0, 0);
        return mToolbarButton;
    }

    void updateSlideInfoVisibility(boolean show) {
        // Both conditions must hold: show true while no slideshow runs still hides the bar.
        getSlideInfo().setVisibility(show && mSlideShowing ? GLView.VISIBLE : GLView.INVISIBLE);
    }

    void updateToolbarVisibility(boolean show) {
        getToolbarButton().setVisibility(show ? GLView.VISIBLE : GLView.INVISIBLE);
    }

    void updateSlideState(boolean slideShowing) {
        // Only stored; it takes effect at the next updateSlideInfoVisibility.
        mSlideShowing = slideShowing;
    }

    /** The bars stay until the user hides them: there is no hide timer to stop. */
    void cancelAutoHide() {
    }

    void onBarsHidden() {
        // The subclass redraws the root pane so the hidden bars' area is repainted.
        invalidateRootPane();
    }

    void requestActionBarFocus() {
        View toolbar = mActivity.getActivity().findViewById(Ids.toolbar);
        // The toolbar view may be absent from the layout, so focus is requested only when it is
        // found.
        if (toolbar != null) toolbar.requestFocus();
    }

    /** A direction key with the focus nowhere on the page gives the focus to the photo. */
    void onKeyFocus(int keyCode, PhotoPage.FocusTarget target) {
        // The four arrow keys are contiguous key codes, so the range check matches exactly up,
        // down, left and right.
        if (target != PhotoPage.FocusTarget.ROOTVIEW && mRootView != null
                && keyCode >= android.view.KeyEvent.KEYCODE_DPAD_UP
                && keyCode <= android.view.KeyEvent.KEYCODE_DPAD_RIGHT) {
            mRootView.requestFocus();
        }
    }

    // ---- messages ----

    void showToast(int msgId) {
        // Created once with the page's context and then reused.
        Toast toast = sToast;
        if (toast == null) {
            toast = Toast.makeText(mActivity.getAndroidContext(), "", Toast.LENGTH_SHORT);
            sToast = toast;
        }
        // setText replaces the shown text, so quick repeated messages do not queue.
        toast.setText(msgId);
        toast.show();
    }

    void logEvent(MediaItem item, String action) {
        // The screen name logged depends on whether the item came from the camera.
        UserLogHelper.sendUserLog(mActivity.getAndroidContext(),
                item instanceof OscMediaItem ? "CameraDeviceTabDetailView" : "MyDeviceTabDetailView",
                action);
    }

    // ---- hooks of the data listener and the viewers ----

    public void onViewStopped() {
    }

    /**
     * Empty hooks; pages that care override them.
     */
    public void onCloudLogin() {
    }

    public void onPathArrayUpdated(String[] mediaItemPathArray) {
    }

    public void onMediaListEmpty() {
    }

    @Override
    protected boolean onPrepareActionBar(Menu menu) {
        // The action bar reuses the options menu preparation; the default true keeps the menu
        // shown.
        return onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onCloseActionBar(Menu menu) {
        onOptionsMenuClosed(menu);
    }

    protected boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    protected void onOptionsMenuClosed(Menu menu) {
    }

    // ---- actions ----

    /**
     * Share sends the item (a camera item once downloaded); download fetches a camera item;
     * confirm-delete stages the deletion behind the undo bar.
     */
    @Override
    public boolean onItemSelected(MenuItem item) {
        // A missing model or item consumes the selection with no action.
        MediaItem current = mModel == null ? null : mModel.getMediaItem(0);
        if (current == null) return true;
        int id = item.getItemId();
        if (id == Ids.action_share) {
            Uri uri = current.getUri();
            // A camera item can be shared only after download; its URI then comes from the
            // downloaded file, with a flag that is whether getMediaType() returns 2.
            if (current instanceof OscMediaItem) {
                if (!current.isDownloaded()) {
                    showToast(Strings.sp_cannot_share_NORMAL);
                    return true;
                }
                uri = GalleryUtils.getDownloadedFileUri(mActivity.getActivity().getContentResolver(),
                        current.getDownloadedFilePath(), current.getMediaType() == 2);
            }
            ArrayList<Uri> uris = new ArrayList<Uri>();
            uris.add(uri);
            ShareHelper.startShareChooser(uris, current.getMimeType(), mActivity.getActivity(),
                    mActivity.getResources().getString(Strings.sp_share_via_NORMAL));
            logEvent(current, "Share");
        } else if (id == Ids.action_download) {
            // A phone item or an already downloaded one only shows a toast.
            if (current.isDownloaded() || !(current instanceof OscMediaItem)) {
                showToast(Strings.sp_already_downloaded_NORMAL);
            } else {
                mDownloadManager.downloadItem(current, true);
                logEvent(current, "Download");
            }
        } else if (id == Ids.action_confirm_delete || id == Ids.action_delete) {
            // The delete is staged only when there is a set to stage it in, but it is logged
            // either way.
            if (mMediaSet != null) onDeleteImage(current.getPath(), 0);
            logEvent(current, "Delete");
        } else {
            // Unknown ids return false so that other handlers can take them.
            return false;
        }
        return true;
    }

    /** Deletes the item for real (the undo bar went away): from the phone or from the camera. */
    void deleteItem(MediaItem item) {
        ArrayList<MediaItem> items = new ArrayList<MediaItem>();
        items.add(item);
        ArrayList<Integer> positions = new ArrayList<Integer>();
        // The position is the model's current index, or 0 without a model.
        positions.add(mModel == null ? 0 : mModel.getCurrentIndex());
        // The mode follows where the item lives: the camera or the phone.
        int mode = item instanceof OscMediaItem ? DeleteTask.MODE_OSC : DeleteTask.MODE_LOCAL;
        // Captured in a final local so the callback works on the set current at this call, even if
        // mMediaSet changes before the task ends.
        final FilterDeleteSet set = mMediaSet;
        new DeleteTask(mActivity.getAndroidContext(), items, positions,
                set != null ? set.getBaseSet() : null, mode, new DeleteCallback() {
                    @Override
                    public void onDeleted(ArrayList<DeleteItem> deletedItems) {
                        if (set != null) {
                            // Each deleted file loses its staged mark, then the base set is
                            // notified once so that views reload.
                            for (DeleteItem d : deletedItems) set.removeDeletion(d.mediaFile);
                            set.getBaseSet().notifyContentChanged();
                        }
                    }
                }, false, false).execute();
    }

    /** Plays a camera video by streaming it once the camera is reachable. */
    static class OscPlayback {
        private final Activity activity;
        private PhotoPage.OscPlaybackCallback callback;

        OscPlayback(Activity activity) {
            this.activity = activity;
        }

        void setCallback(PhotoPage.OscPlaybackCallback callback) {
            this.callback = callback;
        }

        void connect(MediaItem item, boolean stream) {
            // The connection is checked on every call; when connected and no callback is set,
            // nothing happens.
            if (ConnectionHelper.isConnectedToCamera(activity)) {
                if (callback != null) callback.onConnected(item, stream);
            } else {
                showNotAvailable();
            }
        }

        void showNotAvailable() {
            // Uses the activity as context, separate from the shared page toast.
            Toast.makeText(activity, Strings.connection_unavailable_title, Toast.LENGTH_SHORT).show();
        }
    }
}
