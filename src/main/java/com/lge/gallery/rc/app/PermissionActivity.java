/*
 * Base activity that gates the app on the two storage permissions. onCreate and onPause record
 * whether both are held. onResume compares the live state with that record: it requests the
 * permissions, shows a permission dialog from PermissionHelper, or, when they appeared since the
 * last record, rebuilds the local media column indexes and triggers a reload. A denied request
 * finishes the activity, and an open dialog is dismissed on pause so it is not left attached.
 */
package com.lge.gallery.rc.app;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lge.gallery.data.local.BurstImage;
import com.lge.gallery.data.local.LocalImage;
import com.lge.gallery.data.local.LocalVideo;
import com.lge.gallery.data.local.MediaColumns;
import com.lge.gallery.rc.helper.PermissionChecker;
import com.lge.gallery.rc.helper.PermissionHelper;
import com.lge.gallery.rc.helper.PermissionState;
import com.lge.gallery.util.SortingOrderManager;

public class PermissionActivity extends AppCompatActivity {
    public static final String[] STORAGE_PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final int REQUEST_STORAGE_PERMISSIONS = 1;
    private AlertDialog permissionDialog;
    /**
     * Last observed permission state; onResume runs initDataSources only on a change from false to
     * true.
     */
    private boolean permissionsGranted;

    private void requestStoragePermissions() {
        // Runtime requests exist only from API 23; below that nothing is requested. Request code 1
        // matches REQUEST_STORAGE_PERMISSIONS and the case in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(STORAGE_PERMISSIONS, 1);
        }
    }

    private void startMediaScan() {
        SortingOrderManager.getInstance(this).fakeChanged();
    }

    /**
     * Rebuilds cached column indexes and projections in the local media classes; called from
     * onResume when the permissions newly appear.
     */
    protected void initDataSources() {
        MediaColumns.buildColumnIndex();
        LocalImage.initColumnIndex();
        BurstImage.resetCachedType();
        LocalVideo.initProjection();
    }

    public boolean hasPermissions() {
        return this.permissionsGranted;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.permissionsGranted = PermissionChecker.hasAllPermissions(this, STORAGE_PERMISSIONS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.permissionsGranted = PermissionChecker.hasAllPermissions(this, STORAGE_PERMISSIONS);
        if (this.permissionDialog != null) {
            this.permissionDialog.dismiss();
            this.permissionDialog = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // The request is recorded before the grant check, so it is noted even when the
                // activity then finishes.
                PermissionChecker.recordPermissionRequest(this, permissions);
                if (!PermissionChecker.allGranted(permissions, grantResults)) {
                    finish();
                    break;
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        if (!PermissionChecker.hasAllPermissions(this, STORAGE_PERMISSIONS)) {
            // Only the first permission's state picks the path: NOT_GRANTED triggers the system
            // request, any other state shows the helper's dialog, whose reference is kept so
            // onPause can dismiss it.
            if (PermissionChecker.getPermissionState(this, STORAGE_PERMISSIONS[0]) == PermissionState.NOT_GRANTED) {
                requestStoragePermissions();
            } else {
                this.permissionDialog = PermissionHelper.showPermissionDialog(this, STORAGE_PERMISSIONS);
            }
        } else {
            // Permissions were granted while away: initialize data once.
            if (!this.permissionsGranted) {
                initDataSources();
                startMediaScan();
            }
            // Set after the init check so a later resume with permissions still held skips
            // initialization.
            this.permissionsGranted = true;
        }
        super.onResume();
    }
}
