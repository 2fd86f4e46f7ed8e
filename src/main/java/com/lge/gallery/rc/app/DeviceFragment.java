/*
 * Shows the media list of a connected spherical camera, reached through an OSC path built from the
 * device id, and keeps it in step with the camera connection. DeviceStateLoader callbacks arrive
 * only between onResume and onPause. They mark the data set changed and post message 3 to the main
 * handler. updateLayout and updateMenuItems switch the reconnect button and the menu groups by
 * connection state. Taps open a viewer, start a download, or go to selectWithMode while selection
 * is on, and the ok button then downloads, deletes or shares the selection. mDeviceStorageCount
 * records the last storage report and decides both a no-storage toast and the empty-list message.
 */
package com.lge.gallery.rc.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.lge.gallery.custom.CustomConfig;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.osc.connection.listener.DeviceStateListener;
import com.lge.gallery.data.osc.connection.task.DeviceStateLoader;
import com.lge.gallery.data.stitching.StitchingManagerWrapper;
import com.lge.gallery.rc.R;
import com.lge.gallery.rc.ui.common.SelectionManager;
import com.lge.gallery.rc.ui.ui2d.LabelUpdateListener;
import com.lge.gallery.rc.ui.ui2d.OscDownloadManager;
import com.lge.gallery.rc.ui.ui2d.SelectingAnimationHelper;
import com.lge.gallery.rc.util.ConnectionHelper;
import com.lge.gallery.rc.util.MediaViewHelper;
import com.lge.gallery.rc.util.OscUtils;
import com.lge.gallery.util.GalleryUtils;

import java.util.ArrayList;

public class DeviceFragment extends AbstractListFragment implements DeviceStateListener {
    private static final int COLUMN_COUNT_LAND = 5;
    private static final int COLUMN_COUNT_PORT = 3;
    /**
     * Built once when the class is initialized, so every instance uses the device id returned at
     * that moment.
     */
    private static final String OSC_TOP = "/osc/all/" + OscUtils.getDeviceId();
    private DeviceStateLoader mDeviceStateLoader;
    /**
     * Number of storages in the last report, or COUNT_UNKNOWN before any report.
     * onDeviceStorageChanged uses it to tell a first report from a change, and
     * getNofilesMessageResId picks the empty message from it.
     */
    private int mDeviceStorageCount = COUNT_UNKNOWN;
    protected Button mReconnectButton;
    /**
     * True only between onResume and onPause; updateLayout shows the reconnect button only while
     * this holds.
     */
    private boolean mIsActive;
    protected Menu mMenu;
    /**
     * Marks that no storage report has arrived yet; it can never equal an array length.
     */
    private static final int COUNT_UNKNOWN = -1;

    @Override
    public void onDeviceConnected(String deviceName, String deviceId) {
        // The data set may be absent, so it is null-checked before the refresh. Message 3 is then
        // posted and the device name is passed on as the tab title.
        if (mMediaSet != null) {
            mMediaSet.getBaseSet().notifyContentChanged();
        }
        mMainHandler.sendEmptyMessage(3);
        notifyTabTitleUpdate(deviceName);
    }

    @Override
    public void onDeviceDisconnected() {
        // Same refresh and message as on connect, but the tab title is left as it was.
        if (mMediaSet != null) {
            mMediaSet.getBaseSet().notifyContentChanged();
        }
        mMainHandler.sendEmptyMessage(3);
    }

    @Override
    public void onDeviceStateChanged(String state) {
        // State changes only refresh the data; no message is posted.
        if (mMediaSet != null) {
            mMediaSet.getBaseSet().notifyContentChanged();
        }
    }

    @Override
    public void onDeviceStorageChanged(String[] supportedStorages) {
        // Acts only when the storage count really changes; a null array or an unchanged count is
        // ignored. Example: a first report of 2 storages (count -1) shows no toast and stores 2. A
        // later report of 0 storages shows the toast from configuration string 5 and stores 0.
        if (supportedStorages != null && supportedStorages.length != mDeviceStorageCount) {
            final Activity activity = getActivity();
            int resId = 0;
            // Of the three branches, only a drop to zero from a known count yields a message.
            if (mDeviceStorageCount == COUNT_UNKNOWN) {
                resId = 0;
            } else if (supportedStorages.length == 0) {
                resId = CustomConfig.getConfiguration().getStringResId(5);
            } else {
                resId = 0;
            }
            if (resId != 0) {
                final int msgRes = resId;
                // Posted through runOnUiThread so the toast is shown on the UI thread, whichever
                // thread delivers this callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, msgRes, Toast.LENGTH_LONG).show();
                    }
                });
            }
            // Stored after the toast decision so the comparison above still used the previous
            // count; message 3 is then posted as for a connection change.
            mDeviceStorageCount = supportedStorages.length;
            mMainHandler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view owns the data source, so mMediaSet can only be read from it after it is
        // built.
        mContentView = new ListContentView(getActivity(), OSC_TOP, getInitialColumnCount());
        mMediaSet = mContentView.getDataSource();
        mSelectionManager = new SelectionManager(getActivity(), this, false);
        mDownloadManager = new OscDownloadManager(getActivity());
        // The loader delivers nothing to this fragment until onResume registers the listener and
        // resumes it.
        mDeviceStateLoader = new DeviceStateLoader(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View parent = super.onCreateView(inflater, container, savedInstanceState);

        mLoadingLayout = parent.findViewById(R.id.loading_layout);
        mReconnectButton = (Button) parent.findViewById(R.id.reconnect_button);
        // The layout may lack the button, so every use of it is null-checked.
        if (mReconnectButton != null) {
            mReconnectButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The button hides only when connect reports true; otherwise it stays visible
                    // for another try.
                    if (ConnectionHelper.connect(DeviceFragment.this)) {
                        mReconnectButton.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        // Connects automatically only on a first creation without a camera link. A fragment
        // recreated with saved state leaves reconnection to the button.
        if (!isConnectedToSphericalCamera()) {
            if (savedInstanceState == null) {
                if (ConnectionHelper.connect(this)) {
                    if (mReconnectButton != null) {
                        mReconnectButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        return parent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 11 carries the result of a connection attempt. Only a failure shows an error
        // here, while success and cancel do nothing; any other request goes to the superclass.
        if (requestCode == 11) {
            ConnectionHelper.onConnectionResult(requestCode, resultCode, data,
                    new ConnectionHelper.OnConnectionListener() {

                        @Override
                        public void onConnectionSuccess() {
                        }

                        @Override
                        public void onConnectionFailed() {
                            ConnectionHelper.showErrorMessage(DeviceFragment.this);
                        }

                        @Override
                        public void onConnectionCancelled() {
                        }

                    });
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // /////////////////////////////////////////////////////////
    // =========================================================
    // Option Menu
    // =========================================================
    // /////////////////////////////////////////////////////////
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_device, menu);
        // Kept so later state changes can toggle menu groups. Before this runs, mMenu is null and
        // updateMenuItems does nothing.
        mMenu = menu;
        updateMenuItems();
    }

    @Override
    public void onSingleTapUp(MediaItem item, View view, int index) {
        if (item == null) {
            return;
        }
        Bundle data = new Bundle();
        // Downloaded items open from their local copies. Other items are selected, downloaded
        // first, or opened straight from the camera.
        if (item.isDownloaded()) {
            if (mSelectionManager.isSelectionMode()) {
                selectWithMode(true, item, view, index);
            } else {
                int requestCode = -1;
                boolean fromSpherical = item.is360();
                Uri inUri = item.getContentUri();
                // Media type 2 opens with request code 1, not spherical, with the tapped index as
                // hint and the item's own content URI. Other types replace the URI with one
                // resolved from the downloaded file path.
                if (item.getMediaType() == 2) {
                    fromSpherical = false;
                    requestCode = 1;
                    data.putInt("index-hint", index);
                } else {
                    String path = item.getDownloadedFilePath();
                    inUri = GalleryUtils.getDownloadedFileUri(getActivity().getContentResolver(),
                            path, false);
                }
                MediaViewHelper.startViewer(getActivity(), inUri, fromSpherical, false, data,
                        requestCode);
            }
        } else {
            if (mSelectionManager.isSelectionMode()) {
                selectWithMode(false, item, view, index);
            } else {
                // An unstitched item whose stitching the manager does not support cannot be
                // downloaded, so only the dialog is shown.
                if (item.isNotStitched()
                        && !StitchingManagerWrapper.getStitchingManager()
                                .isStitchingSupportedItem(item)) {
                    mDownloadManager.showCannotDownloadDialog();
                    return;
                }
                int requestCode = -1;
                boolean fromSpherical = item.is360();
                if (item.getMediaType() == 2) {
                    fromSpherical = false;
                    requestCode = 1;
                    data.putInt("index-hint", index);
                } else {
                    // Items of types other than 2 pass the file path, date taken and downloaded
                    // size to the viewer as extras.
                    data.putString("path", item.getDownloadedFilePath());
                    data.putLong("datetaken", item.getDateInMs());
                    data.putLong("size", item.getDownloadedSize());
                }
                // Unstitched items that are supported are downloaded instead of being viewed.
                if (item.isNotStitched()) {
                    mDownloadManager.download(item, true);
                } else {
                    MediaViewHelper.startViewer(getActivity(), item.getContentUri(), fromSpherical,
                            false, data, requestCode);
                }
            }
        }
    }

    /**
     * Applies a tap during selection mode according to the selection mode number. For a downloaded
     * item, mode 0 only shows an already-downloaded toast and every other mode toggles the
     * selection. For an item still on the camera, mode 0 blocks unsupported unstitched items,
     * modes 0 and 2 select, mode 1 shows a cannot-share toast, and other modes ignore the tap.
     */
    private void selectWithMode(boolean isDownloaded, MediaItem item, View view, int index) {
        boolean valid;
        if (isDownloaded) {
            switch (mSelectionManager.getSelectionMode()) {
                case 0:
                    Toast.makeText(getActivity(), R.string.sp_already_downloaded_NORMAL,
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    valid = mSelectionManager.selectItem(item, index);
                    // The result of selectItem decides which toggle animation plays on the tapped
                    // view.
                    SelectingAnimationHelper.startToggleAnimation(valid, view);
                    break;
            }
        } else {
            switch (mSelectionManager.getSelectionMode()) {
                case 0:
                    if (item.isNotStitched()
                            && !StitchingManagerWrapper.getStitchingManager()
                                    .isStitchingSupportedItem(item)
                            && !mSelectionManager.isSelectedPosition(index)) {
                        mDownloadManager.showCannotDownloadDialog();
                        return;
                    }
                    // falls through to select the item
                case 2:
                    valid = mSelectionManager.selectItem(item, index);
                    SelectingAnimationHelper.startToggleAnimation(valid, view);
                    break;
                case 1:
                    Toast.makeText(getActivity(), R.string.sp_cannot_share_NORMAL,
                            Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }

        }
    }

    @Override
    protected int getColumnCount(boolean isPortrait) {
        return isPortrait ? COLUMN_COUNT_PORT : COLUMN_COUNT_LAND;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while another operation is running.
        if (view == null || GalleryUtils.isDoingOperation()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ok_btn: {
                // The selection is copied into new lists before any action is taken on it.
                ArrayList<MediaItem> items = new ArrayList<>();
                ArrayList<Integer> positions = new ArrayList<>();
                items.addAll(mSelectionManager.getSelectedItems());
                positions.addAll(mSelectionManager.getSelectedPositions());
                int count = items.size();
                // Nothing happens without a selection or without a chosen option menu item.
                if (count == 0 || mSelectedOptionMenu == null) {
                    return;
                }
                if (mSelectedOptionMenu.getItemId() == R.id.action_download) {
                    // Selection mode ends only once the download manager reports that the download
                    // has started.
                    mDownloadManager.download(items, new OscDownloadManager.DownloadStartListener() {
                        @Override
                        public void onDownloadStart() {
                            finishSelectionMode();
                        }
                    }, true);
                } else if (mSelectedOptionMenu.getItemId() == R.id.action_delete) {
                    // Delete passes 1 as its last argument, where InternalFragment passes 2.
                    showDeleteAlertDialog(items, positions, 1);
                } else if (mSelectedOptionMenu.getItemId() == R.id.action_share) {
                    showShareChooser(items, true);
                }
                break;
            }
            case R.id.cancel_btn:
                finishSelectionMode();
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set first so any updateLayout from here on treats the fragment as resumed.
        mIsActive = true;
        mDownloadManager.onResume();
        if (mMediaSet != null) {
            mMediaSet.getBaseSet().notifyContentChanged();
        }
        mMainHandler.sendEmptyMessage(3);
        // The listener is registered before the loader resumes, so callbacks from the resumed
        // loader reach this fragment.
        mDeviceStateLoader.setDeviceStateListener(this);
        mDeviceStateLoader.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDownloadManager.onPause();
        // Reverses the order of onResume: the loader pauses before the listener is cleared.
        mDeviceStateLoader.pause();
        mDeviceStateLoader.setDeviceStateListener(null);
        mIsActive = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The download manager is released only here, after onPause has already paused it.
        mDownloadManager.release();
    }

    // /////////////////////////////////////////////////////////
    // =========================================================
    // Menu/title update
    // =========================================================
    // /////////////////////////////////////////////////////////
    private LabelUpdateListener mLabelUpdateListener;

    /**
     * Only one listener is kept; a new call replaces it, and null stops tab title updates.
     */
    public void setLabelUpdateListener(LabelUpdateListener listener) {
        mLabelUpdateListener = listener;
    }

    private void notifyTabTitleUpdate(String title) {
        if (mLabelUpdateListener != null) {
            mLabelUpdateListener.onTabTitleUpdate(title);
        }
    }

    @Override
    protected int getNofilesMessageResId() {
        // Example: connected with a count of 2 gives the superclass message, and a count of 0
        // gives configuration string 4. A count of -1 (no report yet) falls through to the
        // superclass message, and no connection gives configuration string 3.
        if (isConnectedToSphericalCamera()) {
            if (mDeviceStorageCount > 0) { // card available
                return super.getNofilesMessageResId();
            } else if (mDeviceStorageCount == 0) { // no storage
                return CustomConfig.getConfiguration().getStringResId(4);
            }
        } else {
            return CustomConfig.getConfiguration().getStringResId(3);
        }
        return super.getNofilesMessageResId();
    }

    @Override
    protected void updateLayout() {
        // With a camera link the reconnect button is removed from the layout. Without one,
        // selection mode ends and the button shows only while the fragment is resumed.
        if (isConnectedToSphericalCamera()) {
            if (mReconnectButton != null) {
                mReconnectButton.setVisibility(View.GONE);
            }
        } else {
            finishSelectionMode();
            if (mReconnectButton != null) {
                int visibility = mIsActive ? View.VISIBLE : View.INVISIBLE;
                mReconnectButton.setVisibility(visibility);
            }
        }
        super.updateLayout();
        // Runs after super.updateLayout, so the menu groups follow the adapter's item count as it
        // stands then.
        updateMenuItems();
    }

    private void updateMenuItems() {
        // Skipped until the menu exists, and while the fragment's menu is hidden.
        if (mMenu == null || !isMenuVisible()) {
            return;
        }

        // When connected, the all-items group shows, and the file group shows only when the list
        // has items. When disconnected, both groups hide.
        if (isConnectedToSphericalCamera()) {
            mMenu.setGroupVisible(R.id.thumbnail_menu_group_all, true);
            int count = mContentView.getAdapter().getItemCount();
            if (count > 0) {
                mMenu.setGroupVisible(R.id.thumbnail_menu_group_file, true);
            } else {
                mMenu.setGroupVisible(R.id.thumbnail_menu_group_file, false);
            }
        } else {
            mMenu.setGroupVisible(R.id.thumbnail_menu_group_all, false);
            mMenu.setGroupVisible(R.id.thumbnail_menu_group_file, false);
        }
    }
}
