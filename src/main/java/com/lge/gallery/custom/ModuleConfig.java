/*
 * Subclass picked up by CustomConfig.getConfiguration. It maps the type keys to concrete drawables
 * and strings, names the local album and returns a real stitching manager. Keys it does not know
 * fall through to the base class placeholders.
 */
package com.lge.gallery.custom;

import android.content.Context;
import android.content.res.Resources;

import com.lge.gallery.data.stitching.IStitchingManager;
import com.lge.gallery.sc.R;
import com.lge.gallery.sc.stitching.StitchingManagerImpl;

/**
 * getConfiguration creates this class by reflection through its implicit no-argument constructor.
 * Declaring only a constructor with parameters would make that fail, and the base configuration
 * would be used instead.
 */
public class ModuleConfig extends CustomConfig {

    @Override
    public int getDrawableResId(int type) {
        int res;

        // Only the two tab drawable keys are mapped; any other key, including a string key, gets
        // the base placeholder.
        switch (type) {
            case DRAWABLE_TAB_DEVICE_NORMAL:
                res = R.drawable.ic_devicetab_device_normal;
                break;
            case DRAWABLE_TAB_DEVICE_FOCUSED:
                res = R.drawable.ic_devicetab_device_focused;
                break;
            default:
                res = super.getDrawableResId(type);
        }

        return res;
    }

    @Override
    public int getStringResId(int type) {
        int res;

        // Each string key maps to one resource. A key added to CustomConfig needs a branch here,
        // or it resolves to the base placeholder id.
        if (type == STRING_CONNECT_TO_CAMERA) {
            res = R.string.sp_connect_to_device_SHORT;
        } else if (type == STRING_DEVICE_TAB_LABEL) {
            res = R.string.sp_360_cam_NORMAL;
        } else if (type == STRING_DISCONNECTED_FROM_DEVICE) {
            res = R.string.sp_disconnected_from_360_cam_NORMAL;
        } else if (type == STRING_INSERT_SD_CARD) {
            res = R.string.sp_insert_sd_card_to_360_cam_NORMAL;
        } else if (type == STRING_SD_CARD_EJECTED_FROM_DEVICE) {
            res = R.string.sp_sd_card_ejected_from_360_cam_NORMAL;
        } else if (type == STRING_MULTIPLE_DOWNLOAD) {
            res = R.string.multiple_download_from_360_cam;
        } else if (type == STRING_MULTIPLE_DOWNLOAD_PAUSED) {
            res = R.string.multiple_download_paused_from_360_cam;
        }  else if (type == STRING_SINGLE_DOWNLOAD) {
            res = R.string.single_download_from_360_cam;
        } else if (type == STRING_SINGLE_DOWNLOAD_PAUSED) {
            res = R.string.single_download_paused_from_360_cam;
        } else if (type == STRING_MULTIPLE_DELETE) {
            res = R.string.multiple_delete_from_360_cam;
        } else if (type == STRING_SINGLE_DELETE) {
            res = R.string.single_delete_from_360_cam;
        } else if (type == STRING_VIDEO_DOWNLOAD_TOAST) {
            res = R.string.video_download_from_360_cam;
        } else {
            res = super.getStringResId(type);
        }

        return res;
    }

    @Override
    public String getString(Context context, int type) {
        // The mapped id is resolved through the context's resources, so context must be non-null.
        // An unmapped key returns the text of the placeholder resource.
        Resources res = context.getResources();
        return res.getString(getStringResId(type));
    }

    @Override
    public String getLocalStorageAlbumName() {
        return "360 CAM";
    }

    @Override
    public IStitchingManager getStitchingManager() {
        // A new manager object is created on each call.
        return new StitchingManagerImpl();
    }
}
