/*
 * Shows the media on a connected camera as a thumbnail grid, and keeps the grid's empty message,
 * loader spinner, reconnect button and menu groups in step with device and permission state.
 * onCreate builds the list view over an OSC path, the selection controller, the download manager
 * and a DeviceStateLoader. onResume registers this fragment as that loader's listener and onPause
 * removes it again. Connection and storage callbacks mark the data source changed and queue
 * message 3, which FragmentHandler turns into an updateEmptyView call. updateEmptyView derives
 * every visibility from storage permission, deviceCount and connection state.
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

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.osc.connection.listener.DeviceStateListener;
import com.lge.gallery.data.osc.connection.task.DeviceStateLoader;
import com.lge.gallery.data.session.MediaSessionProvider;
import com.lge.gallery.flavor.GalleryFlavor;
import com.lge.gallery.resources.Ids;
import com.lge.gallery.resources.Strings;
import com.lge.gallery.resources.Styles;
import com.lge.gallery.rc.helper.ConnectionHelper;
import com.lge.gallery.rc.helper.MediaViewHelper;
import com.lge.gallery.rc.helper.OscPreferences;
import com.lge.gallery.rc.helper.ViewStartListener;
import com.lge.gallery.rc.ui.album.SelectionController;
import com.lge.gallery.rc.ui.ui2d.DeleteTask;
import com.lge.gallery.rc.ui.ui2d.OscDownloadManager;
import com.lge.gallery.rc.ui.ui2d.PathListener;
import com.lge.gallery.rc.ui.ui2d.SelectionAnimator;
import com.lge.gallery.util.GalleryUtils;

import java.util.ArrayList;

public class CameraDeviceTabFragment extends AbstractListFragment implements DeviceStateListener, ViewStartListener {
    /**
     * Options menu kept from onCreateOptionsMenu; updateMenuGroups does nothing while it is still
     * null.
     */
    protected Menu menu;
    /**
     * Looked up in onCreateView and null if the layout lacks it, so each use here checks for null
     * first.
     */
    protected Button reconnectButton;
    /**
     * The grid uses 3 columns in the wide case and 5 otherwise, as returned by getColumnCount.
     */
    private static final int COLUMNS_WIDE = 3;
    private static final int COLUMNS_NARROW = 5;
    /**
     * Media set path of all OSC items, ending in OscPreferences.getVersion(); ListContentView
     * wraps it as /filter/delete/{...}.
     */
    private static final String OSC_ALL_PATH = "/osc/all/" + OscPreferences.getVersion();
    /**
     * Spinner that is shown exactly while isLoaderVisible returns true; null if the layout has no
     * such view.
     */
    protected View loaderView;
    private PathListener listener;
    /**
     * Storage count from the last onDeviceStorageChanged, or UNKNOWN_COUNT (-1) before any report;
     * 0 means an empty list was reported.
     */
    private int deviceCount;
    /**
     * True between onResume and onPause; while false, a shown reconnect button is made INVISIBLE
     * instead of VISIBLE.
     */
    private boolean isVisibleToUser;
    private static final int UNKNOWN_COUNT = -1;
    /**
     * Created in onCreate; package-private so ConnectionCheck can ask whether the device is
     * connected.
     */
    DeviceStateLoader connectionClient;

    public CameraDeviceTabFragment () {
        super();
        // Starting at unknown lets the spinner show before the first storage report arrives.
        this.deviceCount = UNKNOWN_COUNT;
    }

    /**
     * Forwards a status string to the listener set by setPathListener; the status is dropped when
     * none is set.
     */
    private void showStatus(String path) {
        if (this.listener != null)
            listener.onPathSelected(path);

    }

    /**
     * Handles a tap while selection is active, choosing by the controller's mode; onThumbClick
     * passes true for local items and false for the rest.
     */
    private void handleSelectionClick(boolean isSelectAll, MediaItem item, View view, int index) {
        if (isSelectAll) {
            switch (selectionController.getMode()) {
                // Local items in mode 0 only get a short toast (duration 0 is Toast.LENGTH_SHORT);
                // in any other mode they toggle.
                case 0:
                    Toast.makeText(getActivity(), Strings.sp_already_downloaded_NORMAL, 0).show();
                    break;
                default:
                    // The boolean from toggleSelection drives the check animation on the tapped
                    // view.
                    SelectionAnimator.updateSelection(selectionController.toggleSelection(item, index), view);
                    break;
            }
        }
        else {
            switch (selectionController.getMode()) {
                case 0:
                    // In mode 0 a non-local item toggles only if it is not remote, is supported by
                    // the media session provider, or is already downloaded; otherwise the notice
                    // dialog is shown.
                    if (!item.isRemote() || MediaSessionProvider.getInstance().isSupported(item) || item.isDownloaded()) {
                        SelectionAnimator.updateSelection(selectionController.toggleSelection(item, index), view);
                        return;
                    } else {
                        this.layoutHelper.showNoticeDialog();
                        return;
                    }
                // Mode 1 refuses the tap with a toast, mode 2 toggles without conditions, and any
                // other mode does nothing.
                case 1:
                    Toast.makeText(getActivity(), Strings.sp_cannot_share_NORMAL, 0).show();
                    break;
                case 2:
                    SelectionAnimator.updateSelection(selectionController.toggleSelection(item, index), view);
                    break;
            }
        }

    }

    /**
     * Shown only with storage permission, while deviceCount is positive or unknown, and not when
     * the device is connected and the adapter is loading. Example: deviceCount 0 hides it;
     * deviceCount -1 with no connection shows it.
     */
    private boolean isLoaderVisible() {
        return this.hasStoragePermission() && (deviceCount > 0 || deviceCount == UNKNOWN_COUNT) && !(connectionClient.isDeviceConnected() && adapter.getAdapter().isLoading());
    }

    /**
     * Without storage permission both groups are hidden; with it the "all" group shows and the
     * file group shows only when the grid has at least one item.
     */
    private void updateMenuGroups() {
        if (this.menu != null && this.isMenuVisible()) {
            if (this.hasStoragePermission()) {
                this.menu.setGroupVisible(Ids.thumbnail_menu_group_all, true);
                if (this.adapter.getAdapter().getItemCount() > 0)
                    this.menu.setGroupVisible(Ids.thumbnail_menu_group_file, true);
                else
                    this.menu.setGroupVisible(Ids.thumbnail_menu_group_file, false);
            } else {
                this.menu.setGroupVisible(Ids.thumbnail_menu_group_all, false);
                this.menu.setGroupVisible(Ids.thumbnail_menu_group_file, false);
            }
        }
    }

    @Override
    protected int getColumnCount(boolean isWide) {
        int column;
        if (isWide)
            column = COLUMNS_WIDE;
        else
            column = COLUMNS_NARROW;

        return column;
    }

    @Override
    public void onThumbClick (MediaItem item, View view, int index) {
        boolean isVideo = false;
        int requestCode = -1;
        if (item != null) {
            Bundle bundle = new Bundle();
            if (item.isLocal()) {
                if (selectionController.isSelectionActive()) {
                    this.handleSelectionClick(true, item, view, index);
                    return;
                } else {
                    isVideo = item.isVideo();
                    Uri uri = item.getUri();
                    // Type 2 items open with an index hint and request code 1 and are never
                    // flagged as video; other local items open the Uri resolved from their file
                    // path.
                    if (item.getType() == 2) {
                        bundle.putInt("index-hint", index);
                        requestCode = 1;
                        isVideo = false;
                    } else {
                        uri = GalleryUtils.getDownloadedFileUri(this.getActivity().getContentResolver(), item.getFilePath(), false);
                    }
                    // The local viewer is started with no result listener.
                    MediaViewHelper.startViewForResult(this.getActivity(), uri, isVideo, false, bundle, requestCode, null);
                    return;
                }
            } else {
                if (selectionController.isSelectionActive()) {
                    this.handleSelectionClick(false, item, view, index);
                    return;
                } else {
                    // Non-local items that are remote and unsupported only get the notice dialog.
                    if (!item.isRemote() || MediaSessionProvider.getInstance().isSupported(item)) {
                        isVideo = item.isVideo();
                        // Type 2 gets the index hint and request code 1; other types pass path,
                        // date taken and size to the viewer.
                        if (item.getType() == 2) {
                            bundle.putInt("index-hint", index);
                            requestCode = 1;
                            isVideo = false;
                        } else {
                            bundle.putString("path", item.getPath().toString());
                            bundle.putLong("datetaken", item.getDateTaken());
                            bundle.putLong("size", item.getSize());
                        }

                        // Remote items are downloaded through the download manager rather than
                        // opened, so the bundle is used only for non-remote items.
                        if (item.isRemote())
                            this.layoutHelper.downloadItem(item, true);
                        else
                            MediaViewHelper.startViewForResult(this.getActivity(), item.getUri(), isVideo, false, bundle, requestCode, this);
                    } else {
                        this.layoutHelper.showNoticeDialog();
                    }
                }
            }
            return;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops status forwarding.
     */
    public void setPathListener(PathListener pathListener) {
        this.listener = pathListener;
    }

    @Override
    public void onDeviceConnected(String status, String caller) {
        if (dataSource != null)
            dataSource.getBaseSet().notifyContentChanged();

        handler.sendEmptyMessage(3);
        this.showStatus(status);
    }

    @Override
    void deleteItems(ArrayList<MediaItem> items, ArrayList<Integer> positions) {
        confirmDelete(items, positions, DeleteTask.MODE_OSC);
    }

    @Override
    public void onDeviceStorageChanged(String[] devices) {
        Activity activity;
        int toastId;
        if (devices != null && devices.length != deviceCount) {
            activity = getActivity();
            toastId = 0;
            // The toast fires only when a known count drops to zero: 2 → 0 shows flavor message 5,
            // while the first report -1 → 0 shows nothing.
            if (deviceCount != -1 && devices.length == 0)
                toastId = GalleryFlavor.getInstance().getMessageStringId(5);

            // The toast is posted with runOnUiThread through ToastRunnable.
            if (toastId != 0)
                activity.runOnUiThread(new ToastRunnable (this, activity, toastId));

            this.deviceCount = devices.length;
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    protected String getTrackingLabel(boolean isWide) {
        String label;
        if (isWide)
            label = "CameraDeviceTabThumbnailViewContextMenu";
        else
            label = "CameraDeviceTabThumbnailViewOverflowMenu";

        return label;
    }

    @Override
    public void onViewStarted (int type) {
        if (type == 2)
            ConnectionHelper.setAutoDisconnect(getContext(), false);

    }

    @Override
    public void onDeviceStateChanged(String deviceId) {
        if (this.dataSource != null)
            this.dataSource.getBaseSet().notifyContentChanged();

    }

    @Override
    protected int getEmptyMessageRes () {
        int emptyMessageRes;
        if (isLoaderVisible())
            emptyMessageRes = Strings.empty;
        else if (hasStoragePermission()) {
            if (deviceCount == 0)
                emptyMessageRes = GalleryFlavor.getInstance().getMessageStringId(4);
            else
                emptyMessageRes = super.getEmptyMessageRes();
        } else {
            emptyMessageRes = GalleryFlavor.getInstance().getMessageStringId(3);
        }

        return emptyMessageRes;
    }

    @Override
    protected boolean hasItems() {
        // Items are never reported without storage permission.
        return super.hasItems() && hasStoragePermission();
    }

    @Override
    protected void updateEmptyView() {
        if (this.hasStoragePermission()) {
            if (this.reconnectButton != null)
                this.reconnectButton.setVisibility(View.GONE);
        }
        else {
            this.finishSelectionMode();
            if (this.reconnectButton != null) {
                int visibility = View.VISIBLE;
                if (!isVisibleToUser)
                    visibility = View.INVISIBLE;

                this.reconnectButton.setVisibility(visibility);
            }
        }

        // The spinner follows isLoaderVisible, then the base class updates the empty view and the
        // menu groups are refreshed last.
        if (this.loaderView != null) {
            if (isLoaderVisible())
                this.loaderView.setVisibility(View.VISIBLE);
            else
                this.loaderView.setVisibility(View.GONE);
        }

        super.updateEmptyView();
        this.updateMenuGroups();
    }

    @Override
    protected String getAnalyticsName() {
        return "CameraDeviceTabThumbnailView";
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        if (requestCode == 11)
            ConnectionHelper.onActivityResult(requestCode, resultCode, data, new RemoteStateListener (this));
        else
            super.onActivityResult (requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view != null && !GalleryUtils.isDoingOperation()) {
            int id = view.getId();
            ArrayList<MediaItem> items;
            ArrayList<Integer> positions;
            if (id == Ids.ok_btn) {
                items = new ArrayList<>();
                positions = new ArrayList<>();
                // The selection is copied into new lists, and the pending action runs only if they
                // are non-empty and a menu item is pending.
                items.addAll(selectionController.getSelectedItems());
                positions.addAll(selectionController.getSelectedPositions());
                if (items.size() != 0 && this.pendingMenuItem != null) {
                    if (this.pendingMenuItem.getItemId() == Ids.action_download) {
                        // RefreshCallback ends selection mode when the download manager invokes
                        // it.
                        layoutHelper.downloadSortedItems(items, new RefreshCallback(this), true);
                    } else if (this.pendingMenuItem.getItemId() == Ids.action_delete) {
                        this.deleteItems(items, positions);
                    } else if (this.pendingMenuItem.getItemId() == Ids.action_share) {
                        this.shareItems(items, true);
                    }
                }

            } else if (id == Ids.cancel_btn) {
                // Cancel leaves selection mode without running the pending action.
                this.finishSelectionMode();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ListContentView (this.getActivity(), OSC_ALL_PATH, this.getColumnCountForOrientation());
        dataSource = adapter.getDataSource();
        selectionController = new SelectionController (this.getActivity(), this, false);
        layoutHelper = new OscDownloadManager (this.getActivity());
        // After a download result this listener may hide the reconnect button.
        this.layoutHelper.setResultListener(new ReconnectVisibilityListener (this));
        connectionClient = new DeviceStateLoader (this.getContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(Styles.menu_device, menu);
        this.menu = menu;
        this.updateMenuGroups();
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Progress, loader and reconnect views are looked up in the layout built by the base
        // class.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.progressView = view.findViewById(Ids.loading_layout);
        this.loaderView = view.findViewById(Ids.loader);
        this.reconnectButton = (Button) view.findViewById(Ids.reconnect_button);
        if (this.reconnectButton != null)
            this.reconnectButton.setOnClickListener(new ReconnectClickListener (this));

        // On a fresh start without permission while ConnectionHelper reports a camera connection,
        // the reconnect button starts INVISIBLE.
        if (!this.hasStoragePermission() && savedInstanceState == null
                && ConnectionHelper.isConnectedToCamera(getContext())
                && this.reconnectButton != null)
            this.reconnectButton.setVisibility(View.INVISIBLE);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the download manager after the base class has torn down.
        this.layoutHelper.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.layoutHelper.pause();
        connectionClient.pause();
        connectionClient.setDeviceStateListener(null);
        this.isVisibleToUser = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isVisibleToUser = true;
        this.layoutHelper.resume();
        if (this.dataSource != null)
            this.dataSource.getBaseSet().notifyContentChanged();

        this.handler.sendEmptyMessage(3);
        connectionClient.setDeviceStateListener(this);
        connectionClient.resume();
    }

    @Override
    public void onDeviceDisconnected() {
        if (this.dataSource != null)
            this.dataSource.getBaseSet().notifyContentChanged();

        this.handler.sendEmptyMessage(3);
    }
}
