/*
 * Shows the media of one local storage album in a grid of 3 columns in portrait and 5 in
 * landscape. onCreate derives the album path from the storage path and the album name, and the
 * content view built on it supplies the data set. Taps open a viewer or toggle selection. The ok
 * button deletes or shares the selection, and the file menu group follows the item count.
 */
package com.lge.gallery.rc.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.rc.R;
import com.lge.gallery.rc.ui.common.SelectionManager;
import com.lge.gallery.rc.ui.ui2d.SelectingAnimationHelper;
import com.lge.gallery.rc.util.MediaViewHelper;
import com.lge.gallery.rc.util.StorageAlbumUtils;
import com.lge.gallery.util.GalleryUtils;
import com.lge.gallery.util.StorageStateManager;

import java.util.ArrayList;

public class InternalFragment extends AbstractListFragment {
    private static final int COLUMN_COUNT_LAND = 5;
    private static final int COLUMN_COUNT_PORT = 3;
    private static final String ALBUM_NAME = StorageAlbumUtils.STORAGE_ALBUM_PATH;
    private static final String ALBUM_PATH_PREFIX = "/local/all/";
    protected Menu mMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list path is the bucket id of the storage path plus the album name, prefixed by
        // /local/all/.
        String path = StorageStateManager.getStoragePath(getContext(), false);
        path += ALBUM_NAME;
        String pathStr = ALBUM_PATH_PREFIX + GalleryUtils.getBucketId(path);

        mContentView = new ListContentView(getActivity(), pathStr, getInitialColumnCount());

        // The selection manager gets true here, where DeviceFragment passes false.
        mSelectionManager = new SelectionManager(getActivity(), this, true);
        mMediaSet = mContentView.getDataSource();
    }

    // /////////////////////////////////////////////////////////
    // =========================================================
    // Option Menu
    // =========================================================
    // /////////////////////////////////////////////////////////
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_internal, menu);
        mMenu = menu;
        updateMenuItems();
    }

    @Override
    public void onSingleTapUp(MediaItem item, View view, int index) {
        if (item == null) {
            return;
        }

        // In selection mode every tap goes to selectItem, with no download or stitching check.
        if (mSelectionManager.isSelectionMode()) {
            boolean valid = mSelectionManager.selectItem(item, index);
            SelectingAnimationHelper.startToggleAnimation(valid, view);
        } else {
            int type = item.getMediaType();
            // Media type 4 opens only after its VR metadata is loaded; a tap before that does
            // nothing.
            if (type == 4) {
                if (!item.isLoadedVRMetadata()) {
                    return;
                }
            }

            Bundle data = new Bundle();
            int requestCode = -1;
            boolean fromSpherical = item.is360();
            // Type 2 opens with request code 1, not spherical, and the tapped index as hint. Other
            // types use request code -1 and the item's 360 flag.
            if (type == 2) {
                requestCode = 1;
                fromSpherical = false;
                data.putInt("index-hint", index);
            }
            // Items open from their content URI with true as the fourth argument, where
            // DeviceFragment passes false.
            MediaViewHelper.startViewer(getActivity(), item.getContentUri(), fromSpherical, true,
                    data, requestCode);
        }
    }

    @Override
    protected int getColumnCount(boolean isPortrait) {
        return isPortrait ? COLUMN_COUNT_PORT : COLUMN_COUNT_LAND;
    }

    @Override
    public void onClick(View view) {
        if (view == null || GalleryUtils.isDoingOperation()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ok_btn: {
                ArrayList<MediaItem> items = new ArrayList<>();
                ArrayList<Integer> positions = new ArrayList<>();
                items.addAll(mSelectionManager.getSelectedItems());
                positions.addAll(mSelectionManager.getSelectedPositions());
                // Nothing happens without a selection or a chosen option menu item; only delete
                // and share act.
                if (items.size() == 0 || mSelectedOptionMenu == null) {
                    return;
                }
                if (mSelectedOptionMenu.getItemId() == R.id.action_delete) {
                    // Delete passes 2 and share passes false, unlike DeviceFragment.
                    showDeleteAlertDialog(items, positions, 2);
                } else if (mSelectedOptionMenu.getItemId() == R.id.action_share) {
                    showShareChooser(items, false);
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
    protected void updateLayout() {
        super.updateLayout();
        // Menu groups are updated after the base layout so they follow the current item count.
        updateMenuItems();
    }

    private void updateMenuItems() {
        // Skipped until onCreateOptionsMenu stores the menu, and while the menu is hidden.
        if (mMenu == null || !isMenuVisible()) {
            return;
        }
        int count = mContentView.getAdapter().getItemCount();
        if (count > 0) {
            mMenu.setGroupVisible(R.id.thumbnail_menu_group_file, true);
        } else {
            mMenu.setGroupVisible(R.id.thumbnail_menu_group_file, false);
        }
    }
}
