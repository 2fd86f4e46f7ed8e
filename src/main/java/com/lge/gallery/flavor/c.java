/*
 * Flavor that GalleryFlavor.getInstance loads by class name when it is present, replacing the base
 * placeholders. It picks drawables for the two device states and maps each MESSAGE_ code to a
 * string resource id. It turns that id into text through the caller's Context and builds its media
 * session from the static appContext set through setAppContext. Any code it does not know falls
 * through to the base class.
 */
package com.lge.gallery.flavor;

import android.content.Context;

import com.lge.gallery.dimen.DrawableIds;
import com.lge.gallery.dimen.StringIds;
import com.lge.gallery.stitching.StitchingManager;
import com.lge.gallery.data.session.MediaSession2;

public class c extends GalleryFlavor {
    @Override
    public String getFlavorName() {
        return "360CAMGallery";
    }

    @Override
    public int getDeviceIcon(int state) {
        int result;
        // Only DEVICE_STATE_NORMAL and DEVICE_STATE_FOCUSED have icons here; any other state gets
        // the base class's value.
        switch (state) {
        case GalleryFlavor.DEVICE_STATE_NORMAL:
            result = DrawableIds.ic_devicetab_device_normal;
            break;
        case GalleryFlavor.DEVICE_STATE_FOCUSED:
            result = DrawableIds.ic_devicetab_device_focused;
            break;
        default:
            result = super.getDeviceIcon(state);
            break;
        }
        return result;
    }

    @Override
    public String getMessage(Context context, int type) {
         // A null context gives an empty string; otherwise the id from getMessageStringId is
         // looked up in its resources.
         if (context == null) {
            return "";
        } else {
            return context.getResources().getString(getMessageStringId(type));
        }
    }

    @Override
    public int getMessageStringId(int type) {
        int result;
        if (type == GalleryFlavor.MESSAGE_CONNECT) {
            result = StringIds.sp_connect_to_device_SHORT;    
        } else if (type == GalleryFlavor.MESSAGE_CONNECTED) {
            result = StringIds.sp_360_cam_NORMAL;
        } else if (type == GalleryFlavor.MESSAGE_DISCONNECTED) {
            result = StringIds.sp_disconnected_from_360_cam_NORMAL;
        } else if (type == GalleryFlavor.MESSAGE_SD_INSERTED) {
            result = StringIds.sp_insert_sd_card_to_360_cam_NORMAL;
        } else if (type == GalleryFlavor.MESSAGE_SD_EJECTED) {
            result = StringIds.sp_sd_card_ejected_from_360_cam_NORMAL;
        } else if (type == GalleryFlavor.MESSAGE_MULTI_DOWNLOAD) {
			result = StringIds.multiple_download_from_360_cam;
        } else if (type == GalleryFlavor.MESSAGE_MULTI_DOWNLOAD_PAUSED) {
			result = StringIds.multiple_download_paused_from_360_cam;
        } else if (type == GalleryFlavor.MESSAGE_SINGLE_DOWNLOAD) {
			result = StringIds.single_download_from_360_cam;
        } else if (type == GalleryFlavor.MESSAGE_SINGLE_DOWNLOAD_PAUSED) {
			result = StringIds.single_download_paused_from_360_cam;
        } else if (type == GalleryFlavor.MESSAGE_MULTI_DELETE) {
			result = StringIds.multiple_delete_from_360_cam;
        } else if (type == GalleryFlavor.MESSAGE_SINGLE_DELETE) {
			result = StringIds.single_delete_from_360_cam;
		}  else if (type == GalleryFlavor.MESSAGE_VIDEO_DOWNLOAD) {
			result = StringIds.video_download_from_360_cam;
        } else {
            // Unknown codes return the base class's id directly, skipping the shared return below.
            return super.getMessageStringId(type);
        }
        return result;
    }

    @Override
    public String getDeviceName() {
        return "360 CAM";
    }

    @Override
    public String getModelName() {
        return "AcmeX1";
    }

    @Override
    public MediaSession2 createDataSource() {
        // Passes whatever setAppContext stored, or null if it was never called.
        return new StitchingManager(appContext);
    }
}
