package com.lge.gallery.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.lge.gallery.custom.CustomConfig;
import com.lge.gallery.data.core.FilterDeleteSet;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaSet;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.local.LocalMediaItem;
import com.lge.gallery.data.osc.OscMediaItem;
import com.lge.gallery.data.osc.connection.listener.DeviceStateListener;
import com.lge.gallery.data.osc.connection.task.DeviceStateLoader;
import com.lge.gallery.data.stitching.StitchingManagerWrapper;
import com.lge.gallery.rc.R;
import com.lge.gallery.rc.ui.ui2d.DeleteTask;
import com.lge.gallery.rc.ui.ui2d.OscDownloadManager;
import com.lge.gallery.rc.util.MediaViewHelper;
import com.lge.gallery.rc.util.OscUtils;
import com.lge.gallery.rc.util.ShareHelper;
import com.lge.gallery.sys.CleanViewHelper;
import com.lge.gallery.ui.ButtonView;
import com.lge.gallery.ui.PhotoView;
import com.lge.gallery.util.GalleryUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Shared behavior for full-screen photo pages: a 360-panorama button and a phone icon drawn over
 * the photo, share, download and delete menu actions, and device-connection callbacks. Subclasses
 * supply the model, current item, menu and photo view through the abstract methods, and this class
 * reads them when a button is pressed or a menu item is chosen. onResume attaches this page as the
 * device-state listener and resumes the loader. onPause pauses the loader and detaches the
 * listener, and onDestroy releases downloads and cancels a running delete. A device-state loader
 * exists only when the launch bundle sets isOsc to true.
 */
public abstract class PhotoPageBase extends ActivityState implements
        PhotoView.Listener, DeviceStateListener {
    /**
     * Static, so every page reuses one toast and a new message replaces the text instead of
     * queuing another toast.
     */
    protected static Toast sToast = null;
    protected boolean mShowSystemBarOnly;
    protected boolean mIsPanoramaViewerSupported;
    /**
     * Null until a subclass assigns it. The device callbacks and the delete dialog depend on it.
     */
    protected FilterDeleteSet mMediaSet;
    protected PhotoPageModel mModel;
    protected OscDownloadManager mDownloadManager;
    protected ButtonView mPhoneIcon;
    protected boolean mIsActive;
    protected DeleteTask mDeleteTask;
    protected Runnable runOnUIAtResume = null;
    protected boolean mIsNeedToForceMenuUpdate = false;
    /**
     * When true, onPause and onDestroy skip pausing and releasing the download manager.
     */
    protected boolean mIsDeviceStateChanged = false;
    /**
     * Stays null unless onCreate sees isOsc, so all lifecycle uses are null-guarded.
     */
    private DeviceStateLoader mDeviceStateLoader;
    private ButtonView mPanoramaViewButton;

    @Override
    public void onDeviceConnected(String deviceName, String deviceId) {
        // Connect, disconnect and state-change events all just mark the underlying base set as
        // changed, so its content is reloaded. Storage changes are ignored.
        if (mMediaSet != null) {
            mMediaSet.getBaseSet().notifyContentChanged();
        }
    }

    @Override
    public void onDeviceDisconnected() {
        if (mMediaSet != null) {
            mMediaSet.getBaseSet().notifyContentChanged();
        }
    }

    @Override
    public void onDeviceStateChanged(String deviceName) {
        if (mMediaSet != null) {
            mMediaSet.getBaseSet().notifyContentChanged();
        }
    }

    @Override
    public void onDeviceStorageChanged(String[] storageUUID) {
    }

    @Override
    public void onCreate(Bundle data, Bundle restoreState) {
        super.onCreate(data, restoreState);
        setSysbarState(false);
        // Always true here, and it gates updatePanoramaViewButtonState.
        mIsPanoramaViewerSupported = true;
        mDownloadManager = new OscDownloadManager(mActivity.getActivity());
        boolean isOsc = false;

        if (data != null) {
            // A missing key defaults to false, as does a null bundle.
            isOsc = data.getBoolean("isOsc",false);
        }

        if (isOsc) {
            mDeviceStateLoader = new DeviceStateLoader(mActivity.getAndroidContext());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsDeviceStateChanged == false) {
            mDownloadManager.onPause();
        }
        CleanViewHelper.showNavigationBar(mGLRootView);
        if (mDeviceStateLoader != null) {
            // Pauses before clearing the listener. onResume does the reverse and attaches the
            // listener before resuming, so the loader never runs without this page listening.
            mDeviceStateLoader.pause();
            mDeviceStateLoader.setDeviceStateListener(null);
        }
    }

    @Override
    protected void onSetUIComponents() {
        setExtendLayout(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDownloadManager.onResume();
        setSystemColor(0, 0, 0);

        if (mDeviceStateLoader != null) {
            mDeviceStateLoader.setDeviceStateListener(this);
            mDeviceStateLoader.resume();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIsDeviceStateChanged == false) {
            mDownloadManager.release();
        }
        setSysbarState(false);
        // Runs after the download manager is released, so a RUNNING delete is cancelled at
        // destroy.
        cancelTaskIfRunning();
    }

    public void cancelTaskIfRunning() {
        if (mDeleteTask != null) {
            AsyncTask.Status status = mDeleteTask.getStatus();
            // Only RUNNING tasks are cancelled. A PENDING or FINISHED task is left as it is.
            if (status == AsyncTask.Status.RUNNING) {
                mDeleteTask.cancelTask();
            }
        }
    }

    boolean isActiveState() {
        return mIsActive;
    }

    ButtonView getPanoramaViewButton() {
        // Built on first call, then the same instance is returned. Clicks read the current item at
        // press time, not at creation.
        if (mPanoramaViewButton == null) {
            ButtonView button = new ButtonView(mActivity.getActivity(),
                    R.drawable.ic_vr_panorama_nor, R.drawable.ic_vr_panorama_pre);
            button.setVisibility(1);
            button.setListener(new ButtonView.Listener() {

                @Override
                public void onButtonHovered(ButtonView button) {
                    mTalkBackHelper.requestTalkBack(mActivity.getResources().getString(R.string.sp_360_panorama_button_NORMAL),
                            1);
                }

                @Override
                public boolean onButtonSelected(ButtonView button) {
                    // Stays false when GalleryUtils reports an operation in progress or there is
                    // no current item.
                    boolean result = false;
                    if (!GalleryUtils.isDoingOperation()) {
                        MediaItem item = getCurrentMediaItem();
                        if (item != null) {
                            // Not-stitched items follow three paths. A downloaded copy opens
                            // directly. An item stitching can't handle shows the cannot-download
                            // dialog. Otherwise a download starts with flag true. Stitched items
                            // go to startPanoramaViewer.
                            if (item.isNotStitched()) {
                                if (item.isDownloaded()) {
                                    // Unlike startPanoramaViewer, the third argument here is fixed
                                    // at false whatever the media type.
                                    Uri uri = GalleryUtils.getDownloadedFileUri(
                                            mActivity.getActivity().getContentResolver(),
                                            item.getDownloadedFilePath(), false);
                                    MediaViewHelper.startViewer(mActivity.getActivity(), uri,
                                            item.is360(), item instanceof LocalMediaItem);
                                    result = true;
                                } else {
                                    if (!StitchingManagerWrapper.getStitchingManager()
                                            .isStitchingSupportedItem(item)) {
                                        mDownloadManager.showCannotDownloadDialog();
                                        result = false;
                                    } else {
                                        mDownloadManager.download(item, true);
                                        result = true;
                                    }
                                }
                            } else {
                                result = startPanoramaViewer(item);
                            }
                        }
                    }
                    return result;
                }
            });
            mPanoramaViewButton = button;
        }
        return mPanoramaViewButton;
    }

    void hidePanoramaViewButton() {
        if (mPanoramaViewButton != null) {
            mPanoramaViewButton.hide();
        }
    }

    void updatePanoramaViewButtonState(boolean show) {
        // Does nothing before getPanoramaViewButton has created the button.
        if (!mIsPanoramaViewerSupported || mPanoramaViewButton == null){
            return;
        }
        MediaItem item = getCurrentMediaItem();
        // Shown only when the caller asks for it and the current item is 360 and ready. Every
        // other case hides it with hide(0).
        if (item != null && show && item.is360() && isReadyToViewPanorama(item)) {
            mPanoramaViewButton.show();
        } else {
            mPanoramaViewButton.hide(0);
        }
    }

    private boolean isReadyToViewPanorama(MediaItem item) {
        // Null and non-360 items give false. A local 360 item gives true at once. A remote one
        // also needs the check below, which looks at the loading state of model entry 0.
        if (item != null && item.is360()) {
            // Remote items must be downloaded or fully loaded first
            if (item instanceof OscMediaItem) {
                if (!item.isDownloaded() &&
                    getModel().getLoadingState(0) != 1) {
                        return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    ButtonView getPhoneIcon() {
        if (mPhoneIcon == null) {
            // Uses the same drawable for both states, so the icon does not change when pressed.
            ButtonView button = new ButtonView(mActivity.getActivity(),
                    R.drawable.ic_phone_nor, R.drawable.ic_phone_nor, false);
            button.setVisibility(1);
            mPhoneIcon = button;
        }
        return mPhoneIcon;
    }

    void hidePhoneIcon() {
        if (mPhoneIcon != null) {
            mPhoneIcon.hide();
        }
    }

    void updatePhoneIcon(boolean show) {
        if (mPhoneIcon == null) {
            return;
        }
        MediaItem item = getCurrentMediaItem();
        // The icon appears only for items that report a downloaded copy.
        if (item != null && show && item.isDownloaded()) {
            mPhoneIcon.show();
        } else {
            mPhoneIcon.hide(0);
        }
    }

    private boolean startPanoramaViewer(MediaItem item) {
        // Only a null item returns false. Every other path returns true, whatever the viewer does.
        boolean success = true;

        if (item == null) {
            return false;
        }

        Uri uri = null;
        // A downloaded copy is preferred over the item's own content URI. isImage is passed only
        // for media type 2.
        if (item.isDownloaded()) {
            boolean isImage = false;
            if (item.getMediaType() == 2) {
                isImage = true;
            }

            uri = GalleryUtils.getDownloadedFileUri(mActivity.getActivity().getContentResolver(),
                    item.getDownloadedFilePath(), isImage);
        } else {
            uri = item.getContentUri();
        }

        Bundle extraData = null;
        // Media type 2 with 360 passes the item path and device id. Type 4 passes size, downloaded
        // path and date taken. Any other type starts the viewer with null extras.
        if (item.getMediaType() == 2 && item.is360()) {
            extraData = new Bundle();
            extraData.putString("media-item-path",
                    item.getPath().toString());
            extraData.putString("device-id", OscUtils.getDeviceId());
        } else if (item.getMediaType() == 4) {
            extraData = new Bundle();
            extraData.putLong("size", item.getSize());
            extraData.putString("path", item.getDownloadedFilePath());
            extraData.putLong("datetaken", item.getDateInMs());
        }
        MediaViewHelper.startViewer(mActivity.getActivity(), uri,
                item.is360(), (item instanceof LocalMediaItem), extraData);
        return success;
    }

    abstract void requestUpdateMenu();

    abstract void requestInvalidate();

    abstract void updateCurrentPhoto();

    abstract Menu getMenu();

    /**
     * Both overlay buttons and their update methods read the current item through this at call
     * time.
     */
    abstract MediaItem getCurrentMediaItem();

    abstract void updateMenuOperations();

    abstract PhotoView.Model getModel();

    abstract PhotoView getPhotoView();

    @Override
    protected void onReceive(String fromApp) {
    }

    @Override
    protected void onHomeItemSelected(Intent targetIntent) {
        super.onHomeItemSelected(targetIntent);
    }

    @Override
    public boolean onItemSelected(MenuItem item) {
        // Starts true, so a press with no current item is still consumed without action.
        boolean result = true;

        int itemId = item.getItemId();

        MediaItem currentMediaItem = mModel.getMediaItem(0);
        if (currentMediaItem == null) {
            return result;
        }

        int index = mModel.getCurrentIndex();

        // Remote items can be shared only as a downloaded copy. Otherwise a toast appears and
        // nothing is sent. Other items share their content URI. The chooser receives the item's
        // MIME type.
        if (itemId == R.id.action_share) {
            ArrayList<Uri> uriList = new ArrayList<Uri>();
            if (currentMediaItem instanceof OscMediaItem) {
                if (currentMediaItem.isDownloaded()) {
                    boolean isImage = false;
                    if (currentMediaItem.getMediaType() == 2) {
                        isImage = true;
                    }

                    uriList.add(GalleryUtils.getDownloadedFileUri(mActivity
                            .getActivity().getContentResolver(),
                            currentMediaItem.getDownloadedFilePath(), isImage));
                } else {
                    showToast(R.string.sp_cannot_share_NORMAL);
                    return result;
                }
            } else {
                uriList.add(currentMediaItem.getContentUri());
            }

            String rawType = currentMediaItem.getMimeType();

            ShareHelper.startShareChooser(uriList, rawType,
                    mActivity.getActivity(),
                    mActivity.getResources()
                            .getString(R.string.sp_share_via_NORMAL));

        } else if (itemId == R.id.action_download) {
            if (currentMediaItem.isDownloaded()) {
                showToast(R.string.sp_already_downloaded_NORMAL);
            } else if (currentMediaItem.isNotStitched()
                    && !StitchingManagerWrapper.getStitchingManager()
                            .isStitchingSupportedItem(currentMediaItem)) {
                mDownloadManager.showCannotDownloadDialog();
            } else {
                // The listener is set before download so the phone icon shows on completion. This
                // path passes false, while the panorama button passes true.
                mDownloadManager.setListener(new OscDownloadManager.DownloadCompleteListener() {

                    @Override
                    public void onComplete() {
                        if (mPhoneIcon != null) {
                            mPhoneIcon.show();
                        }
                    }
                });
                mDownloadManager.download(currentMediaItem, false);
            }

        } else if (itemId == R.id.action_confirm_delete) {
            // Remote items use delete type 1 and everything else type 2. The type picks both the
            // dialog message and the DeleteTask mode.
            int deleteType = 2;
            if (currentMediaItem instanceof OscMediaItem) {
                deleteType = 1;
            }
            showDeleteDialog(mMediaSet, currentMediaItem, index, deleteType);
        } else {
            // Unknown ids go to the superclass, and its return value is used.
            result = super.onItemSelected(item);
        }
        return result;
    }

    protected void showToast(int msgId) {
        Context context = mActivity.getAndroidContext();
        Toast toast = sToast;
        if (toast == null) {
            // The first call creates the toast with empty text. Each call then sets the message by
            // resource id.
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            sToast = toast;
        }
        toast.setText(msgId);
        toast.show();
    }

    @Override
    protected void changeHomeItemActionIfNeeded(String action,
            boolean isSingleView, ActionBar actionBar) {
        // Ignores action, isSingleView and the existing options. Because mask equals value, only
        // that bit changes. The home button is always turned into a white up-arrow.
        actionBar.setDisplayOptions(4, 4);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_white_material);
    }

    @Override
    protected void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    private void showDeleteDialog(final MediaSet mediaSet, final MediaItem item,
            final int position, final int deleteType) {
        int messageId = -1;
        if (deleteType == 1) {
            // Type 1 takes its message from configuration slot 11. Any other type uses a fixed
            // string.
            messageId = CustomConfig.getConfiguration().getStringResId(11);
        } else {
            messageId = R.string.multiple_delete_from_my_device;
        }

        class DeleteDialogListener implements android.content.DialogInterface.OnClickListener {
             @Override
             public void onClick(DialogInterface dialog, int which) {
                 // One item and its position are wrapped into one-element lists, the form
                 // DeleteTask takes.
                 ArrayList<MediaItem> removeMediaList = new ArrayList<MediaItem>();
                 removeMediaList.add(item);
                 ArrayList<Integer> positionList = new ArrayList<Integer>();
                 positionList.add(position);
                 mDeleteTask = new DeleteTask(mActivity.getAndroidContext(),
                         removeMediaList, positionList, mediaSet, deleteType,
                         new DeleteTask.DeleteListener() {

                     @Override
                     public void onCompleteDelete(ArrayList<DeleteTask.DeletedInfo> deletedInfoList) {
                         // Sorted by DeletedInfo's own ordering, then walked from last to first.
                         // Each deletion is recorded in the FilterDeleteSet with its position, and
                         // other set types record nothing.
                         Collections.sort(deletedInfoList);

                         for (int i = deletedInfoList.size() - 1; i >= 0; i--) {
                             int index = deletedInfoList.get(i).position;
                             if (mediaSet instanceof FilterDeleteSet) {
                                 Path itemPath = deletedInfoList.get(i).path;
                                 ((FilterDeleteSet) mediaSet).addDeletion(itemPath, index);
                             }
                         }

                     }
                 }, false);
                 // Kept in mDeleteTask so cancelTaskIfRunning can stop it when the page is
                 // destroyed.
                 mDeleteTask.execute();
             }
        }

        class NegativeDialogListener implements android.content.DialogInterface.OnClickListener {
            /**
             * "No" only dismisses the dialog. Because the dialog is cancelable, back or an outside
             * tap also dismisses it without deleting.
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity.getActivity());
        builder.setCancelable(true);
        builder.setMessage(messageId);
        builder.setPositiveButton(R.string.sp_yes_uppercase_NORMAL,
                new DeleteDialogListener());
        builder.setNegativeButton(R.string.sp_no_uppercase_NORMAL,
                new NegativeDialogListener());
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
