/*
 * Holds two paths fixed when the class loads: the flavor's device name, and the folder under
 * DCIM/AccessoryCamera named after it.
 */
package com.lge.gallery.rc.helper;

import com.lge.gallery.flavor.GalleryFlavor;

public class AccessoryCameraPaths {
    public static final String storageRoot;
    public static final String accessoryCameraDir;

    static {
        storageRoot = GalleryFlavor.getInstance().getDeviceName();
        accessoryCameraDir = "DCIM/AccessoryCamera/" + storageRoot;
    }
}
