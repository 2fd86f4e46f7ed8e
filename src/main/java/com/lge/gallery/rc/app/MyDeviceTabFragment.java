/*
 * Shows local media from the accessory camera folder on device storage as a thumbnail grid, with
 * selection, delete and share. onCreate builds the album path from the storage path and that
 * directory, encoded under /local/all/, then creates the list view, selection controller and data
 * source. Taps toggle selection while it is active and otherwise open a viewer. The OK button runs
 * the pending delete or share on a copy of the selection, and deletes are always confirmed in
 * local mode. The file menu group is shown only while the grid has items.
 */
package com.lge.gallery.rc.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.resources.Ids;
import com.lge.gallery.resources.Styles;
import com.lge.gallery.rc.helper.AccessoryCameraPaths;
import com.lge.gallery.rc.helper.MediaViewHelper;
import com.lge.gallery.rc.ui.album.SelectionController;
import com.lge.gallery.rc.ui.ui2d.DeleteTask;
import com.lge.gallery.rc.ui.ui2d.SelectionAnimator;
import com.lge.gallery.util.GalleryUtils;
import com.lge.gallery.util.StorageStateManager;

import java.util.ArrayList;

public class MyDeviceTabFragment extends AbstractListFragment {
    private static final String LOCAL_ALL_PATH = "/local/all/";
    private static final String ACCESSORY_CAMERA_DIR = AccessoryCameraPaths.accessoryCameraDir;
    protected Menu menu;
    private static final int COLUMNS_WIDE = 3;
    private static final int COLUMNS_NARROW = 5;

    public MyDeviceTabFragment () {
        super();
    }

    /**
     * Shows the file group only when the grid has items; nothing happens before the menu exists or
     * while the menu is hidden.
     */
    private void updateMenuGroups() {
        if (this.menu != null && this.isMenuVisible()) {
            if (this.adapter.getAdapter().getItemCount() > 0)
                this.menu.setGroupVisible(Ids.thumbnail_menu_group_file, true);
            else
                this.menu.setGroupVisible(Ids.thumbnail_menu_group_file, false);

        }
    }

    @Override
    protected int getColumnCount (boolean isWide) {
        int column;
        if (isWide)
            column = COLUMNS_WIDE;
        else
            column = COLUMNS_NARROW;

        return column;
    }

    @Override
    public void onThumbClick (MediaItem item, View view, int index) {
        if (item != null) {
            if (selectionController.isSelectionActive()) {
                SelectionAnimator.updateSelection(selectionController.toggleSelection(item, index), view);
            } else {
                int type = item.getType();
                // Type 4 items open only when available; every other type always opens.
                if (type != 4 || item.isAvailable()) {
                    Bundle bundle = new Bundle();
                    int requestCode = -1;
                    boolean isVideo = item.isVideo();
                    // Type 2 opens with an index hint and request code 1 and is never flagged as
                    // video.
                    if (type == 2) {
                        isVideo = false;
                        bundle.putInt("index-hint", index);
                        requestCode = 1;
                    }

                    // The fourth argument is true here, unlike the camera tab, and no result
                    // listener is passed.
                    MediaViewHelper.startViewForResult(this.getActivity(), item.getUri(), isVideo, true, bundle, requestCode, null);
                }
            }
        }
    }

    @Override
    void deleteItems(ArrayList<MediaItem> items, ArrayList<Integer> positions) {
        confirmDelete(items, positions, DeleteTask.MODE_LOCAL);
    }

    @Override
    protected String getTrackingLabel(boolean isWide) {
        String label;
        if (isWide)
            label = "MyDeviceTabThumbnailViewContextMenu";
        else
            label = "MyDeviceTabThumbnailViewOverflowMenu";

        return label;
    }

    @Override
    protected void updateEmptyView() {
        super.updateEmptyView();
        this.updateMenuGroups();
    }

    @Override
    protected String getAnalyticsName() {
        return "MyDeviceTabThumbnailView";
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
                items.addAll(this.selectionController.getSelectedItems());
                positions.addAll(this.selectionController.getSelectedPositions());
                if (items.size() != 0 && this.pendingMenuItem != null) {
                    if (this.pendingMenuItem.getItemId() == Ids.action_delete)
                        this.confirmDelete(items, positions, DeleteTask.MODE_LOCAL);
                    else if (this.pendingMenuItem.getItemId() == Ids.action_share)
                        this.shareItems(items, false);
                }

            } else if (id == Ids.cancel_btn) {
                this.finishSelectionMode();
            }
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Storage path (second argument false) plus the accessory directory, encoded by
        // PathUtils.encodePath and placed under /local/all/.
        String albumPath = "/local/all/" + com.lge.gallery.database.PathUtils.encodePath(StorageStateManager.getStoragePath(getContext(), false) + MyDeviceTabFragment.ACCESSORY_CAMERA_DIR);
        adapter = new ListContentView (this.getActivity(), albumPath, this.getColumnCountForOrientation());
        // The third argument is true here, where the camera tab passes false.
        this.selectionController = new SelectionController (this.getActivity(), this, true);
        // dataSource comes from the list view, so it must be taken after the list view is built.
        this.dataSource = adapter.getDataSource();
    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
        // Keeps the menu so updateEmptyView can later toggle its file group, and sets it once now.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(Styles.menu_internal, menu);
        this.menu = menu;
        this.updateMenuGroups();
    }
}
