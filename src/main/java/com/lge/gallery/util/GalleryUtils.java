package com.lge.gallery.util;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lge.gallery.common.R;

import java.util.Locale;

/**
 * Static helpers. Most of them read sContext or cached display metrics, so initialize() must run
 * first.
 */
public class GalleryUtils {
    private static final String TAG = "GalleryUtils";
    public static final int DEFAULT_OPERATION_DELAY = 500; // ms
    
    private static final String RES_NAME_STATUSBAR_HEIGHT = "status_bar_height";
    private static final String RES_NAME_ACTIONBAR_CONTAINER = "action_bar_container";
    private static final String RES_NAME_ACTIONBAR = "action_bar";

    private static final String COLUMN_NAME_LOCK = "is_lock";

    private static final float LONG_SIDE_RATIO = 1.7f;
    
    private static volatile Thread sCurrentThread;
    private static volatile boolean sWarned;

    private static float sPixelDensity = -1f;

    private static final String ORDERBY_STR = " COLLATE NOCASE ASC";
    /**
     * Max heap in MB, because shifting right by 20 divides by 1048576. For example, 268435456
     * bytes gives 256.
     */
    private static final long APP_HEAP_IN_MB = Runtime.getRuntime().maxMemory() >> 20;
    private static Context sContext;
    private static final Instrumentation mInstrumentation = new Instrumentation();
    private static final int MSG_CLEAR_OPERATION = 0;
    private static boolean sOperationRequested = false;
    private static Handler sDelayOperationHandler;

    private static int sDisplayHeight = 0;
    private static int sDisplayWidth = 0;

    static {
        Log.i(TAG, "Application Heap = " + APP_HEAP_IN_MB + " MB");
        // A Handler created here binds to the looper of the thread that first loads this class.
        // Its only job is clearing the repeated-action flag.
        sDelayOperationHandler = new Handler() {
            public void handleMessage(Message message) {
                sOperationRequested = false;
            }
        };
    }

    /**
     * Metrics are read only once, because sPixelDensity starts at -1. Later calls only replace
     * sContext.
     */
    public static void initialize(Context context) {
        sContext = context;
        if (sPixelDensity < 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getRealMetrics(context, dm);
            sPixelDensity = dm.density;
            sDisplayWidth = dm.widthPixels;
            sDisplayHeight = dm.heightPixels;
            ThumbnailUtil.initialize(dm);
        }
    }

    public static void getRealMetrics(Context context, DisplayMetrics outMetrics) {
        WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display disp = window.getDefaultDisplay();
        // getRealMetrics reports the full display size, including areas taken by system bars.
        disp.getRealMetrics(outMetrics);
    }

    public static long getApplicationHeapSizeInMbytes() {
    	return APP_HEAP_IN_MB;
	}
    
    /**
     * Before initialize() the density is -1, so results come out negative.
     */
    public static float dpToPixel(float dp) {
        return sPixelDensity * dp;
    }

    public static int dpToPixel(int dp) {
        // Rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5, which becomes 28.
        return Math.round(dpToPixel((float) dp));
    }

    public static void setRenderThread() {
        sCurrentThread = Thread.currentThread();
    }

    /**
     * Warns at most once per process, and only when called on the thread recorded by
     * setRenderThread.
     */
    public static void assertNotInRenderThread() {
        if (!sWarned) {
            if (Thread.currentThread() == sCurrentThread) {
                sWarned = true;
                Log.w(TAG, new Throwable("Should not do this in render thread"));
            }
        }
    }

    public static final double toMile(double meter) {
        // Uses 1609 meters per mile, e.g. 3218 m gives 2.0.
        return meter / 1609;
    }

    /**
     * Blocks for up to busy ms and returns early if the job is cancelled. The listener is removed
     * afterwards so a later cancel does not touch this variable.
     */
    public static void fakeBusy(JobContext jc, int busy) {
        final ConditionVariable cv = new ConditionVariable();
        jc.setCancelListener(new Gate() {
            @Override
            public void onCancel() {
                cv.open();
            }
        });
        cv.block(busy);
        jc.setCancelListener(null);
    }

    public static boolean isCameraAvailable(Context context) {
        return true;
    }

    public static String formatLatitudeLongitude(String format, double latitude, double longtitude) {
        // Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale is.
        return String.format(Locale.ENGLISH, format, latitude, longtitude);
    }

    public static void assertInMainThread() {
        if (Thread.currentThread() == sContext.getMainLooper().getThread()) {
            throw new AssertionError();
        }
    }

    /**
     * Removing the pending message stops an old delayed clear from resetting a flag that is set
     * again later.
     */
    public static void clearDoingOperation() {
        sOperationRequested = false;
        sDelayOperationHandler.removeMessages(MSG_CLEAR_OPERATION);
    }

    /**
     * This method distinguish double click(or 2 continuous actions) by time.
     * 
     * If there is no continuous operations request during the default
     * operation delay (500 ms), then the operation is marked as requested
     * and false is returned. If same operation requests during the default
     * operation delay, then return true.
     * 
     */
    public static boolean isDoingOperation() {
        return isDoingOperation(DEFAULT_OPERATION_DELAY);
    }
    
    /**
     * This method distinguish double click(or 2 continuous actions) by time.
     * 
     * If there is no continuous operations request during <b>delay</b>(ms) time,
     * then the operation is marked as requested and false is returned. If same
     * operation requests during <b>delay</b>, then return true.
     * 
     * @param delay time in ms after which the request mark is cleared
     * @return true if an operation is already requested
     */
    public static boolean isDoingOperation(long delay) {
        if (sOperationRequested) {
            Log.i(TAG, "isDoingOperation: operation is already requested.");
            return true;
        }

        sOperationRequested = true;
        sDelayOperationHandler.sendEmptyMessageDelayed(MSG_CLEAR_OPERATION, delay);
        return false;
    }

    /**
     * Looks up a framework view id by name. It returns 0 when Resources is null or no such id
     * exists.
     */
    public static int getActionBarContainerId(Resources r) {
        if (r == null) {
            return 0;
        }
        return r.getIdentifier(RES_NAME_ACTIONBAR_CONTAINER, "id", "android");
    }

    public static int getActionBarId(Resources r) {
        if (r == null) {
            return 0;
        }
        return r.getIdentifier(RES_NAME_ACTIONBAR, "id", "android");
    }

    public static void adjustActionBarPadding(Resources resource, View actionBarView) {
        if (resource == null || actionBarView == null)
            return;
        // End padding equals the navigation bar height in landscape only. All other padding is
        // reset to 0.
        boolean isPortraitMode = resource.getBoolean(R.bool.portrait_mode);
        int naviHeight = com.lge.gallery.display.NavigationBarUtil.getNavigationBarHeight(sContext);
        int paddingEnd = 0;

        if (!isPortraitMode) {
            paddingEnd = naviHeight;
        }
        
        actionBarView.setPaddingRelative(0, 0, paddingEnd, 0);
    }

    public static int getDisplayWidth() {
        return sDisplayWidth;
    }

    public static int getDisplayHeight() {
        return sDisplayHeight;
    }

    /**
     * Get real StatusBar height.
     */
    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Rect frame = new Rect();
        Window window = activity.getWindow();
        // The top of the visible frame is the status bar height; it is 0 when nothing covers the
        // top of the window.
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    public static int getRealStatusBarHeight(boolean hasStatusBar) {
        if (hasStatusBar) {
            return getRealStatusBarHeight();
        } else {
            return 0;
        }
    }

    /**
     * Get real StatusBar height.
     */
    public static int getRealStatusBarHeight() {
        int result = 0;
        // Reads the framework dimension by name. The result stays 0 if it is not defined.
        int resourceId = sContext.getResources().getIdentifier(RES_NAME_STATUSBAR_HEIGHT,
                "dimen", "android");
        if (resourceId > 0) {
            result = sContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static String getAlbumOrderString() {
        return ORDERBY_STR;
    }

    public static int getLocalSourceTypeFromPrefix(String local) {
        return CommonDefine.SOURCE_TYPE_LOCAL;
    }

    /**
     * Probes MediaStore files with a one-row query projecting is_lock. It returns null if the
     * query throws and true otherwise.
     */
    public static Boolean isLockColumnExist() {
        final Uri uri = MediaStore.Files.getContentUri("external");
        final String[] projection = { COLUMN_NAME_LOCK };
        Cursor c = null;
        boolean isExist = true;
        
        try {
            c = sContext.getContentResolver().query(uri.buildUpon().appendQueryParameter("limit", "1").build(), projection,
                    null, null, null);
        } catch (Exception e) {
            Log.d(TAG, "No such field : " + COLUMN_NAME_LOCK);
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }

        Log.d(TAG, "is_lock column exist = " + isExist);
        return isExist;
    }

    /**
     * Check the specified column is existed or not.
     * parameter
     *    columnName : the column name you want to check.
     * return Boolean
     *    null   : [exception case] the query failed, e.g. the column does not exist.
     *    false  : columnName null		
     *    true   : the query on the specified column succeeded
     */
    public static Boolean isColumnExist( String columnName ) {
    	if (null == columnName) {
    		return false;
    	}
    	
        final Uri uri = MediaStore.Files.getContentUri("external");
        final String[] projection = { columnName };
        Cursor c = null;
        boolean isExist = true;

        try {
            c = sContext.getContentResolver().query(uri.buildUpon().appendQueryParameter("limit", "1").build(), projection,
                    null, null, null);
        } catch (Exception e) {
            Log.d(TAG, "No such field : " + columnName );
            return null;
        } finally {
            if (null != c) {
                c.close();
            }
        }
       
        Log.d(TAG, "camera_mode column exist = " + isExist);
        return isExist;
    }
    
    /**
     * Runs on a new thread because Instrumentation key injection blocks and is refused on the main
     * thread. SecurityException is expected when the focused window belongs to another app.
     */
    public static void generateKey(final int key) {
        new Thread() {
            @Override
            public void run() {
                try {
                    mInstrumentation.sendKeyDownUpSync(key);
                } catch (SecurityException e) {
                    Log.d(TAG, "fail to call sendKeyDownUpSync(" + key + ") : " + e);
                } catch (Throwable e) { // prevent possible crashes for other unexpected cases
                    Log.w(TAG, "fail to call sendKeyDownUpSync(" + key + ") : " + e);
                }
            }
        }.start();
    }

    /**
     * Encodes each char as two bytes, low byte first, with no byte-order mark, e.g. "A" gives
     * {0x41, 0x00}. A null input throws.
     */
    public static byte[] getBytes(String input) {
        byte[] output = new byte[input.length() * 2];
        int index = 0;
        for (char ch : input.toCharArray()) {
            output[index++] = (byte) (ch & 0xFF);
            output[index++] = (byte) (ch >> 8);
        }
        return output;
    }

    public static int getBucketId(String path) {
        // Uses the same scheme as MediaStore bucket_id, the hash of the lower-cased path, so the
        // results can be compared with stored ids.
        return path.toLowerCase().hashCode();
    }

    public static boolean isOneSideTooLong(int width, int height) {
        // True when either side is more than 1.7 times the other; a zero side skips its division.
        // For example, 1920x1080 (1.78) is true and 1600x1000 (1.6) is false.
        return (height > 0 && ((float)width / (float)height) > LONG_SIDE_RATIO) || (width > 0 && ((float)height / (float)width) > LONG_SIDE_RATIO);
    }
    
    /**
     * Duration is in seconds, e.g. 3725 gives 1 h 2 m 5 s. Anything under an hour uses the
     * minutes:seconds format.
     */
    public static String formatDuration(final Context context, int duration) {
        int h = duration / 3600;
        int m = (duration - h * 3600) / 60;
        int s = duration - (h * 3600 + m * 60);
        String durationValue;
        if (h == 0) {
            durationValue = String.format(context.getString(R.string.details_ms), m, s);
        } else {
            durationValue = String.format(context.getString(R.string.details_hms), h, m, s);
        }
        return durationValue;
    }

    public static Uri getDownloadedFileUri(ContentResolver contentResolver, String path, boolean isPhotoSphere){
        Cursor cursor = null;
        Uri uri;
        if (isPhotoSphere) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        try {
            // Finds the row whose _data equals the path; the first match's _id is appended to the
            // table URI.
            cursor = contentResolver.query(uri ,new String[] { "_id" },"_data = ?", new String[] { path }, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = 0;
                index = cursor.getInt(index);
                return ContentUris.withAppendedId(uri, index);
            }
        } catch (Exception e) {
            Log.w(TAG, "fail to query,  error:" + e.getMessage());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable e) {
                    Log.w(TAG, "close fail", e);
                }
                
            }
        }
        return null;
    }

    /**
     * This method plays edits the picture on the given Uri
     * if an activity handling edit intent was found.
     * @param activity An Activity
     * @param uri A Uri which points to picture to edit
     * @return true if an activity was started, false otherwise.
     */
    public static boolean startImageEditor(final Activity activity, final Uri uri) {
        // create the edit intent for a local image
        if (activity == null || uri == null) {
            return false;
        }
        boolean activityFound = true;
        // The read grant lets the chosen editor open the content URI. The chooser is always shown.
        final Intent intent = new Intent(Intent.ACTION_EDIT)
                .setDataAndType(uri, "image/*")
                .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Run the intent and start the edit UI from the right app.
        try {
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "failed to start edit activity", e);
            Toast.makeText(activity, activity.getString(R.string.activity_not_found), Toast.LENGTH_SHORT).show();
            activityFound = false;
        }
        return activityFound;
    }

    /**
     * True only when Wi-Fi is enabled and the SSID ends with ".OSC".
     */
    public static boolean isConnectedToSphericalCamera(Context context) {
        if (context != null) {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            int wifiState = wifiManager.getWifiState();
            if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                String ssidTxt = wifiManager.getConnectionInfo().getSSID();
                // getSSID wraps UTF-8 names in double quotes, which must be stripped before the
                // suffix check.
                if (ssidTxt != null && !ssidTxt.isEmpty() && ssidTxt.replace("\"", "").endsWith(".OSC")) {
                    return true;
                }
            }
        }
        return false;
    }

    // Members that the data and list code call; they rest on the helpers above.

    /** SHA-1 digest of the string's UTF-8 bytes: a cache key. */
    public static byte[] computeDigest(String in) {
        try {
            return java.security.MessageDigest.getInstance("SHA-1").digest(getBytes(in));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /** Throws unless initialize() has run. */
    public static void ensureInitialized() {
        if (sContext == null) {
            throw new IllegalStateException("GalleryUtils is not initialized");
        }
    }

    /** A vendor feature of the media store; the stock media store has none. */
    public static boolean getFeatureFlag(String name) {
        return Boolean.parseBoolean(System.getProperty("gallery.feature." + name, "false"));
    }

    /** Collation and direction appended to a name ordering. */
    public static String getSortOrderSuffix() {
        return " COLLATE NOCASE ASC";
    }

    /** The operations that items of a source support (delete, share, info). */
    public static int getSupportedOperations(String sourceType) {
        return 1029;
    }

    /** The media type that a path segment names: image 2, video 4, anything else both. */
    public static int getTypeFromString(String type) {
        if ("image".equals(type)) {
            return 2;
        } else if ("video".equals(type)) {
            return 4;
        }
        return 6;
    }

    /** Whether a user operation is still running, so that a new one waits. */
    public static boolean isBusy() {
        return isDoingOperation();
    }

    public static boolean isStorageUnavailable(Context context) {
        return !StorageStateManager.isStorageMounted(context, false);
    }

    /** Database access is not made on the main thread. */
    public static void prepareDatabaseAccess() {
        assertInMainThread();
    }

    /** Whether an app on the phone edits this MIME type. */
    public static boolean isEditorAvailable(Context context, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_EDIT).setType(mimeType);
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** Opens the picture in the phone's image editor; false when there is none. */
    public static boolean launchImageEditor(Activity activity, Uri uri, int requestCode) {
        return launchEditor(activity, uri, "image/*", requestCode);
    }

    /** Opens the video in the phone's video editor; false when there is none. */
    public static boolean launchVideoEditor(Activity activity, Uri uri, int requestCode) {
        return launchEditor(activity, uri, "video/*", requestCode);
    }

    private static boolean launchEditor(Activity activity, Uri uri, String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_EDIT).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (android.content.ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Keeps the toolbar clear of a navigation bar at the side of the screen (landscape): its end
     * padding is the bar's width there, none otherwise.
     */
    public static void adjustToolbarForNavigationBar(Resources res, View toolbar) {
        if (toolbar == null) return;
        int end = res.getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
                ? com.lge.gallery.display.NavigationBarUtil.getNavigationBarWidth(toolbar.getContext()) : 0;
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop(), end,
                toolbar.getPaddingBottom());
    }
}
