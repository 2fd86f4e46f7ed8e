/*
 * Maps each dialog layout to a resource name looked up in the "com.lge" package and caches the
 * resolved id in the constant.
 */
package com.lge.vrplayer.ui.dialog;

import android.content.res.Resources;

/**
 * Common dialog layouts, resolved by name from the "com.lge" package resources.
 */
public enum DialogLayout {
	FRAME("dialog_c_frame"),

	LIST_ITEM_WITH_ICON("dialog_c_4"),

	LIST_ITEM_WITHOUT_ICON("dialog_c_3"),

	DROP_DOWN("dialog_c_8"),

	TEXT_INPUT("dialog_c_9"),

	CHECK_BOX("dialog_c_11"),

	SLIDE_BAR("dialog_c_14"),

	TEXT("dialog_c_1"),

	HELP("dialog_c_12"),

	DESCRIPTION_WITH_HEAD("dialog_c_2")

	;

    static final String RESOURCE_TYPE = "layout";
    static final String PACKAGE_NAME = "com.lge";

    int resolvedId = 0;
    final String resourceName;

    DialogLayout(String resourceName) {
        this.resourceName = resourceName;
    }

    /**
     * A result of 0 means the resource was not found. Because 0 is also the unresolved marker, a
     * failed lookup is repeated on every call, while a found id is reused.
     */
    public int getResolvedId(Resources resources) {
        int resId = resolvedId;
        if(resId == 0) {
            resId = resources.getIdentifier(resourceName, RESOURCE_TYPE, PACKAGE_NAME);
        }
        resolvedId = resId;
        return resId;
    }
}
