/*
 * Sets and clears system UI visibility flags on a view so that layout extends under, or hides, the
 * navigation and status bars. Each setter reads the view's current flags, changes only its own
 * bits and writes them back, so other flags survive. A null view is ignored, and the methods that
 * return a result return false only in that case. Hiding and showing use the same bit set, so a
 * show undoes the matching hide, and isInCleanView reports whether the hide-navigation bit is set.
 */
package com.lge.gallery.sys;

import android.view.View;

public final class CleanViewHelper {
    /**
     * Read once at class load; when false, hide and show calls change at most the fullscreen bit.
     */
    public static final boolean ENABLED = com.lge.gallery.display.NavigationBarUtil.hasNavigationBar();
    public static final boolean FEATURE_USE_STATUS_BAR = false;
    private static final int HIDE_FLAGS_KK = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    private static final int HIDE_FLAGS = HIDE_FLAGS_KK;

    public static boolean setNavigationArea(View view, boolean isInNavigationArea) {
        return setNavigationArea(view, isInNavigationArea, FEATURE_USE_STATUS_BAR);
    }

    /**
     * With useStatusBar false, only the layout-hide-navigation bit is added or removed; with true,
     * the layout-fullscreen bit moves together with it.
     */
    private static boolean setNavigationArea(View view, boolean isInNavigationArea, boolean useStatusBar) {
        boolean result = false;
        if (view != null) {
            int flags = view.getSystemUiVisibility();
            final int extendFlags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | (useStatusBar ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0);

            if (isInNavigationArea) {
                flags |= extendFlags;
            } else {
                flags &= ~(extendFlags);
            }

            view.setSystemUiVisibility(flags);
            result = true;
        }

        return result;
    }
    public static boolean setFullScreenLayoutWidthNavigation(View view, boolean isInNavigationArea) {
        return setNavigationArea(view, isInNavigationArea, true);
    }
    public static boolean setFullScreenLayoutOnly(View view, boolean isInFullScreen) {
        boolean result = false;
        if (view == null) {
            result = false;
        } else {
            int flags = view.getSystemUiVisibility();
            final int extendFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            if (isInFullScreen) {
                flags |= extendFlags;
            } else {
                flags &= ~(extendFlags);
            }
            // The layout-hide-navigation bit is cleared whichever way isInFullScreen goes.
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

            view.setSystemUiVisibility(flags);
            result = true;
        }

        return result;
    }

    public static boolean setStableLayout(View view, boolean isInStableLayout) {
        boolean result = false;
        if (view == null) {
            result = false;
        } else {
            int flags = view.getSystemUiVisibility();
            final int extendFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            if (isInStableLayout) {
                flags |= extendFlags;
            } else {
                flags &= ~(extendFlags);
            }

            view.setSystemUiVisibility(flags);
            result = true;
        }

        return result;

    }
    public static synchronized void hideNavigationBar(View decorView) {
        hideNavigationBarWithStatusBar(decorView, FEATURE_USE_STATUS_BAR);
    }

    /**
     * When ENABLED is false and shouldHideStatus is false, the mask is 0 and the view's flags stay
     * as they were.
     */
    public static synchronized void hideNavigationBarWithStatusBar(View decorView, boolean shouldHideStatus) {
        if (decorView != null) {
            int flags = ENABLED ? HIDE_FLAGS : 0;
            if (shouldHideStatus) {
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            }

            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
        }
    }

    public static synchronized void showNavigationBar(View decorView) {
        showNavigationBarWithStatusBar(decorView, FEATURE_USE_STATUS_BAR);
    }

    public static synchronized void showNavigationBarWithStatusBar(View decorView, boolean shouldShowStatus) {
        if (decorView != null) {
            int flags = ENABLED ? HIDE_FLAGS : 0;
            if (shouldShowStatus) {
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            }

            // Clears the same bits the matching hide call sets; with ENABLED false and no status
            // bar, the mask is 0 and nothing changes.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flags);
        }
    }
    public static synchronized boolean isInCleanView(View decorView) {
        boolean result = false;
        if (decorView != null) {
            int flags = decorView.getSystemUiVisibility();
            // Only the hide-navigation bit counts; a hidden status bar alone does not make this
            // true.
            if ((flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0) {
                result = true;
            }
        }
        return result;
    }
}
