package com.lge.gallery.data.local;

import android.net.Uri;

/**
 * The media store's table of 360 image metadata, one row per image (image_id); the columns are
 * in the order that ImageMetadata.readFromCursor reads them.
 */
final class VrTable {
    static final Uri contentUri = Uri.parse("content://media/external/images/vr");

    static final String[] projection = {
            "_id", "image_id", "use_panorama_viewer", "projection_type",
            "pose_heading_degrees", "pose_pitch_degrees", "pose_roll_degrees",
            "initial_view_heading_degrees", "initial_view_pitch_degrees",
            "initial_view_roll_degrees", "initial_horizontal_fov_degrees",
            "cropped_area_image_width_pixels", "cropped_area_image_height_pixels",
            "cropped_area_left_pixels", "cropped_area_top_pixels",
            "full_pano_width_pixels", "full_pano_height_pixels", "initial_camera_dolly"};

    private VrTable() {
    }
}
