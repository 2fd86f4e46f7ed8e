package com.lge.gallery.rc.helper;

/**
 * Produced by PermissionChecker.getPermissionState. NOT_GRANTED_FIXED depends on the recorded
 * request history.
 */
public enum PermissionState {
    // The permission is granted
    GRANTED,
    // The permission is not granted, but the app can still request the permission using dialog
    NOT_GRANTED,
    // The permission is not granted, can not request the permission using dialog
    // - app should move the user to Settings
    NOT_GRANTED_FIXED;
}
