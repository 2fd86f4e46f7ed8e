package com.lge.camera.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lge.c1manager.camera.R;
import com.lge.camera.res.StringIds;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Layout helpers of the viewfinder: dimensions in pixels, screen sizes, orientation and direction,
 * RelativeLayout rules, size strings ("1920x960") and the names shown for the camera.
 */
public class LayoutUtil {
    private static final int RULE_COUNT = 22;

    public static int getPixelSize(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    public static int getPixelFromDimens(Context context, int dimenId) {
        return getPixelSize(context, dimenId);
    }

    public static int getDimension(Context context, int dimenId) {
        return getPixelSize(context, dimenId);
    }

    public static int getDimensionPixel(Context context, int dimenId) {
        return getPixelSize(context, dimenId);
    }

    public static int getDimensionPixelSize(Context context, int dimenId) {
        return getPixelSize(context, dimenId);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * The screen's width and height; with longFirst the longer side comes first.
     */
    public static int[] getScreenSize(Context context, boolean longFirst) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        if (longFirst && h > w) {
            return new int[]{h, w};
        }
        return new int[]{w, h};
    }

    /**
     * The whole display (status and navigation bars included); with longFirst the longer side first.
     */
    public static int[] getLcdSize(Context context, boolean longFirst) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            dm = context.getResources().getDisplayMetrics();
        }
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        if (longFirst && h > w) {
            return new int[]{h, w};
        }
        return new int[]{w, h};
    }

    public static boolean isLandscape(Resources res) {
        return res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isConfigureLandscape(Resources res) {
        return isLandscape(res);
    }

    public static boolean isRtl(Resources res) {
        return res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isLayoutRtl(Resources res) {
        return isRtl(res);
    }

    /** In landscape a margin along the preview is a start margin, in portrait a top margin. */
    public static boolean useStartMargin(Resources res) {
        return isLandscape(res);
    }

    public static void clearLayoutRules(RelativeLayout.LayoutParams lp) {
        if (lp != null) {
            for (int i = 0; i < RULE_COUNT; i++) {
                lp.removeRule(i);
            }
        }
    }

    public static void clearRules(RelativeLayout.LayoutParams lp) {
        clearLayoutRules(lp);
    }

    public static void resetLayoutRules(RelativeLayout.LayoutParams lp) {
        clearLayoutRules(lp);
    }

    public static void resetLayoutParams(RelativeLayout.LayoutParams lp) {
        if (lp != null) {
            clearLayoutRules(lp);
            // Fields, not setMargins: that marks left and right as set, and without right-to-left
            // support Android then ignores the start and end margins that callers set next.
            lp.leftMargin = 0;
            lp.topMargin = 0;
            lp.rightMargin = 0;
            lp.bottomMargin = 0;
            lp.setMarginStart(0);
            lp.setMarginEnd(0);
        }
    }

    /**
     * Params that place a view against its parent: mode is the RelativeLayout rule (such as
     * ALIGN_PARENT_TOP), relation the second rule (CENTER_HORIZONTAL ...); -1 adds none.
     */
    public static RelativeLayout.LayoutParams getRelativeLayoutParams(Context context, int mode, int relation) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mode >= 0) {
            lp.addRule(mode);
        }
        if (relation >= 0) {
            lp.addRule(relation);
        }
        return lp;
    }

    /**
     * Params of the preview texture for a preview of width x height (landscape numbers), fitted to
     * the screen at the preview's ratio.
     */
    public static RelativeLayout.LayoutParams getTextureLayoutParams(Context context, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        int[] screen = getScreenSize(context, true);
        int longSide = screen[0];
        int shortSide = Math.round((float) longSide * height / width);
        if (shortSide > screen[1]) {
            shortSide = screen[1];
            longSide = Math.round((float) shortSide * width / height);
        }
        if (isLandscape(context.getResources())) {
            return new RelativeLayout.LayoutParams(longSide, shortSide);
        }
        return new RelativeLayout.LayoutParams(shortSide, longSide);
    }

    public static int[] parseSize(String size) {
        int[] result = new int[]{0, 0};
        if (size == null) {
            return result;
        }
        String[] parts = size.trim().split("[xX*]");
        if (parts.length == 2) {
            try {
                result[0] = Integer.parseInt(parts[0].trim());
                result[1] = Integer.parseInt(parts[1].trim());
            } catch (NumberFormatException e) {
                result[0] = 0;
                result[1] = 0;
            }
        }
        return result;
    }

    public static int[] parseSizeString(String size) {
        return parseSize(size);
    }

    public static int[] getSizeFromString(String size) {
        return parseSize(size);
    }

    public static boolean isSameSize(Size a, Size b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The orientation sensor's degree as the layout's rotation (0, 90, 180, 270). */
    public static int convertToLayoutDegree(Resources res, int degree) {
        int d = ((degree % 360) + 360) % 360;
        if (isLandscape(res)) {
            d = (d + 90) % 360;
        }
        return (d + 45) / 90 * 90 % 360;
    }

    /** The display orientation for the preview, for an orientation degree of the device. */
    public static int getDisplayRotation(Resources res, int degree) {
        return isLandscape(res) ? 0 : 90;
    }

    /**
     * A picture of the screen's size for the preview cover, drawn black: the platform's screen
     * capture is not available to the app.
     */
    public static Bitmap captureScreen(int width, int height, boolean blur) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    public static String formatExifDateTime(long time) {
        return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    /**
     * The numeric id at the end of a media content uri; for any other address (the camera's,
     * /media/DCIM/IMG_0002.jpg) a positive id of its own, the same for the same address; -1 for none.
     */
    public static int parseMediaId(String uri) {
        if (uri == null) {
            return -1;
        }
        int slash = uri.lastIndexOf('/');
        try {
            return Integer.parseInt(uri.substring(slash + 1));
        } catch (NumberFormatException e) {
            return (uri.hashCode() & Integer.MAX_VALUE) | 1;
        }
    }

    public static int getStorageLabelResId(Context context) {
        return StringIds.sp_storage_NORMAL;
    }

    public static int getDeviceNameResId(Context context) {
        return R.string.camera_device_name;
    }

    public static int getProductNameResId(Context context) {
        return R.string.camera_device_name;
    }

    public static int getModelNameResId(Context context) {
        return R.string.camera_device_name;
    }

    public static int getDescriptionResId(Context context) {
        return R.string.camera_device_name;
    }
}
