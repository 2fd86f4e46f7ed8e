/*
 * Works out which storage volume a file path belongs to (internal, external or USB), whether
 * volumes are mounted or shared, and whether they have enough free space, and shows storage-full
 * dialogs or messages. Platform StorageManager, StorageVolume and VolumeInfo methods are reached
 * by reflection, and most failures there are caught and reported, then turned into null, false,
 * true or an empty result instead of being thrown. initStoragePaths fills the static internalPath,
 * externalPath and usbPaths caches, each entry ending in "/", and ensureInitialized reruns it
 * whenever both internal and external paths are still null. Dialogs share one static AlertDialog
 * that is dismissed before a replacement is built.
 */
package com.lge.gallery.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.util.Log;
import android.widget.Toast;

import com.lge.gallery.resources.Strings;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StorageStateManager {

    /**
     * Free-space threshold in bytes: 20 * 1024 * 1024 = 20,971,520. isStorageFullPaths and
     * isVolumeReadyForPath compare available space against it with a strict greater-than.
     */
    public static final long REQUIRED_FREE_SPACE = 20 * 1024 * 1024;

    private static final String TAG = "StorageStateManager";

    private static final String GET_PATH_METHOD = "getPath";
    
    /**
     * NONE_LOCATION is only a starting value in isSameStorage and is always overwritten there. It
     * shares the value -1 with MISSING_LOCATION, which is what callers actually receive.
     */
    private static final int NONE_LOCATION = -1;
    private static final int INTERNAL_LOCATION = 0;
    private static final int EXTERNAL_LOCATION = 1;
    private static final int USB_LOCATION = 2;
    /**
     * UNKNOWN_LOCATION is the default in showPathFullDialogMessage when the path matches neither
     * cached root. ALL_LOCATION selects the all-memory-full text in showStorageFullDialog.
     */
    private static final int UNKNOWN_LOCATION = 100;
    private static final int ALL_LOCATION = 200;
    
    /**
     * Returned by getStorageLocation for a null argument or an unmatched path, and treated in
     * isSameStorage as "cannot compare", which makes the result false.
     */
    private static final int MISSING_LOCATION = -1;
    
    private static final int FLAG_INTERNAL = 0x00000000;
    private static final int FLAG_EXTERNAL = 0x00000001;
    /**
     * Used only by getStorageTypeFilter, which writes both values in decimal into an SQL IN
     * clause.
     */
    private static final int TYPE_FILTER_ONE = 0x10001;
    private static final int TYPE_FILTER_TWO = 0x20001;
    private static final int FLAG_DEFAULT = 0x00000000;
    private static final int FLAG_USB = 0x00000002;
    
    /**
     * Holds at most one storage-full dialog at a time. Both dialog builders call dismissDialog
     * before assigning a new one, so an earlier dialog is closed rather than leaked.
     */
    private static AlertDialog dialog = null;
    static Toast toast = null;
    
    /**
     * Tri-state cache for isRemovableStorage: -1 means not yet queried, 0 and 1 hold the stored
     * answer. It is written only after a successful reflective query, so a failed query is retried
     * on the next call.
     */
    private static int removableCache = -1;

    /**
     * Like externalPath, this keeps a trailing "/" because setStoragePaths appends one. Prefix
     * tests such as path.startsWith(internalPath) therefore match only whole directory names.
     */
    private static String internalPath = null; // set volume for sd 
    
    private static String externalPath = null; // set volume for mmc
    
    /**
     * Filled by initStoragePaths with every volume path plus "/" that equals neither internalPath
     * nor externalPath. Once initialisation succeeds it is non-null, though it may be empty; the
     * array order gives the indexes that getUsbIndex returns.
     */
    private static String[] usbPaths = null; // set volumeList for usb OTG
    
    /**
     * Used as written by getStorageTypeSelection to build a storage_type equality clause.
     */
    private static int storageType = 0x30001;

    /**
     * Classifies a path by prefix against the cached roots, testing external first, then internal,
     * then each USB root. For example, with externalPath "/storage/ext/", both
     * "/storage/ext/DCIM/a.jpg" and the bare root "/storage/ext" give EXTERNAL_LOCATION; the
     * second matches only through the stripped form.
     */
    public static int getStorageLocation(Context context, String path) {

        if(context == null) {
            Log.i(TAG, "context is null.");
            return MISSING_LOCATION;
            
        } else if(path == null) {
            Log.i(TAG, "path is null.");
            return MISSING_LOCATION;
        }
        
        int location = MISSING_LOCATION;
        // Loads the cached roots on first use. If initialisation fails, all three checks below
        // miss and the result stays MISSING_LOCATION.
        ensureInitialized(context);
        if(externalPath != null && (path.startsWith(externalPath) || path.startsWith(stripTrailingSeparator(externalPath)))) {
            location = EXTERNAL_LOCATION;
        } else if(internalPath != null && (path.startsWith(internalPath) || path.startsWith(stripTrailingSeparator(internalPath)))) {
            location = INTERNAL_LOCATION;
        } else if(usbPaths != null) {
            for (String usbPath : usbPaths) {
                if(path.startsWith(usbPath)) {
                    return USB_LOCATION;
                }
            }
        }
        
        return location;
    }

    /**
     * Returns the primary storage root without a trailing separator. On JELLY_BEAN_MR1 and later
     * it returns null when Environment reports no directory or the directory does not exist.
     * Earlier releases read the EXTERNAL_STORAGE environment variable, which may also be null.
     */
    public static String getExternalStoragePath() {

        String result = null;
        
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            File file = Environment.getExternalStorageDirectory();

            if (file != null && file.exists())

                result = file.getPath();

        } else {

            result = System.getenv("EXTERNAL_STORAGE");
        }

        return result;
    }

    /**
     * Returns the cached external or internal root when one is set. Otherwise it asks the volume
     * list directly, using the first volume as the primary one, and it never writes the cache.
     * Results end in "/" and null means no such storage. It does not call ensureInitialized, so
     * before initialisation every call goes through reflection.
     */
    public static String getStoragePath(Context context, boolean checkExternal) {

        if(context == null) {
            Log.i(TAG, "context is null.");
            return null;
        }
        
        if (checkExternal == true && externalPath != null) {

            return externalPath;

        } else if (checkExternal == false && internalPath != null) {

            return internalPath;
        }

        // Without a primary root there is nothing to inspect, so the method falls through to null
        // after logging.
        String rootPath = getExternalStoragePath();

        if (rootPath != null) {

            StorageManager sm = (StorageManager) context.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);

            try {

                Class<?> cls = Class.forName("android.os.storage.StorageManager");
                Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
                // This one-element array is immediately replaced by the result of getVolumeList.
                // An empty list makes index 0 throw, and the catch below turns that into null.
                Object[] storageVolume = (Object[]) Array.newInstance(storageVolumeClazz, 1);
                Method getVolumeList = cls.getMethod("getVolumeList");
                Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
                Method isPrimary = storageVolumeClazz.getMethod("isPrimary");
                Method getState = storageVolumeClazz.getMethod("getState");

                storageVolume = (Object[]) getVolumeList.invoke(sm);
                boolean primaryRemovable = (boolean) (Boolean) isRemovable.invoke(storageVolume[0]);
                boolean primaryPrimary = (boolean) (Boolean) isPrimary.invoke(storageVolume[0]);
                String primaryState = (String) getState.invoke(storageVolume[0]);


                if (checkExternal) {
                    // get external storage path
                    if (primaryRemovable) {
                        return rootPath + "/";
                    } else {
                        String nonRemovablePath = getSecondaryStoragePath(context);
                        return (nonRemovablePath != null) ? nonRemovablePath + "/" : null;
                    }

                } else {
                    // get internal storage path
                    if (!primaryRemovable) {
                        return rootPath + "/"; // internal SDcard
                    } else if (primaryPrimary && Environment.MEDIA_MOUNTED.equals(primaryState)) {
                        return rootPath + "/";
                    }
                }

            } catch (Exception e) {
                Log.i(TAG, "Could not invoke! [getStoragePath] w/ flag");
            }

        } else {
            Log.i(TAG, "Fail to get storage path from system!");
        }

        return null;
    }
    /**
     * Removes exactly one trailing separator, for example "/storage/ext/" becomes "/storage/ext".
     * A null input is returned unchanged, and "//" becomes "/".
     */
    public static String stripTrailingSeparator(String dir) {
        if (dir != null && dir.endsWith(File.separator)) {
            dir = dir.substring(0, dir.length() - 1);
        }
        return dir;
    }
    /**
     * Fills the static path caches. It first calls setStoragePaths, using the removability of the
     * first listed volume, then collects every other volume as a USB root. If anything throws, the
     * catch leaves the caches partly filled, and usbPaths may stay null. The context must be
     * non-null because it is dereferenced before the try block.
     */
    public static void initStoragePaths(Context context) {
        String rootPath = getExternalStoragePath();
        StorageManager sm = (StorageManager) context.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
        
        try {
            Class<?> cls = Class.forName("android.os.storage.StorageManager");
            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            
            Object[] storageVolume = (Object[]) Array.newInstance(storageVolumeClazz, 1);
            
            Method getVolumeList = cls.getMethod("getVolumeList");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");

            storageVolume = (Object[]) getVolumeList.invoke(sm);
            boolean primaryRemovable = (boolean) (Boolean) isRemovable.invoke(storageVolume[0]);
            // This must run before the USB loop, because that loop excludes volumes whose path
            // already equals internalPath or externalPath. Reversing the order would list the
            // phone and SD roots as USB.
            setStoragePaths(context, rootPath, primaryRemovable);
            
            Method getPath = storageVolumeClazz.getMethod(GET_PATH_METHOD);
            
            ArrayList<String> usbPathList = new ArrayList<String>();
            for (Object sv : storageVolume) {
                String svPath = (String)getPath.invoke(sv);
                if(svPath != null && svPath.length() > 0) {
                    // The slash is added before comparing so the volume path has the same form as
                    // the cached roots, which already end in "/".
                    String modifiedSvPath = svPath + "/";
                    if (!modifiedSvPath.equals(internalPath) && !modifiedSvPath.equals(externalPath)) {
                        usbPathList.add(modifiedSvPath);
                    }
                } else {
                    Log.w(TAG, "fail to add usb storages : invalid path");
                }
            }
            
            usbPaths = usbPathList.toArray(new String[0]);
            
            for (String usb : usbPaths) {
                Log.i(TAG, "usb = "+usb);
            }
            // On M and later the camera folder list is reloaded once the paths are known, so it
            // sees the new roots.
            if(com.lge.gallery.sys.SdkConstant.VERSION >= Build.VERSION_CODES.M) {
                CameraFolderList.getInstance(context).loadFolders(context);
            }
        } catch (Exception e) {
            Log.i(TAG, "Could not invoke! [getStoragePath]");
        }
    }
    /**
     * Chooses the message text from location, with separate texts for all-memory, external and
     * internal, and a generic text for every other value. It then replaces any open dialog with a
     * new one. The context must be able to host a window, since show is called directly.
     */
    private static void showStorageFullDialog(final Context context, int location) {

        AlertDialog.Builder storageBuilder = new AlertDialog.Builder(context);

        String title = context.getString(Strings.sp_storage_full_NORMAL);
        String message = null;

        if(location == ALL_LOCATION) {
            message = context.getString(Strings.sp_all_mem_full_NORMAL);
        } else if(location == EXTERNAL_LOCATION) {
            message = context.getString(Strings.sp_sd_mem_full_NORMAL);
        } else if(location == INTERNAL_LOCATION) {
            message = context.getString(Strings.sp_internal_mem_full_NORMAL);
        } else {
            message = context.getString(Strings.sp_mem_full_NORMAL);
        }
        
        String ok = context.getString(Strings.sp_ok_NORMAL);

        storageBuilder.setIconAttribute(android.R.attr.alertDialogIcon);
        storageBuilder.setTitle(title);
        storageBuilder.setMessage(message);
        storageBuilder.setPositiveButton(ok, null);

        // Dismiss the previous dialog if it exists.
        dismissDialog();

        dialog = storageBuilder.create();

        // The listener runs only after the dialog has been shown, which is when
        // applyDialogTextType can reach the dialog's message view.
        dialog.setOnShowListener(new StorageDialogShowListener(context));

        dialog.show();
    }
  
    /**
     * Holds the context so that applyDialogTextType receives it when the dialog appears. It keeps
     * that reference for as long as the dialog lives.
     */
    private static class StorageDialogShowListener implements DialogInterface.OnShowListener {

        Context mContext;

        public StorageDialogShowListener(Context context) {
            mContext = context;
        }

        public void onShow(DialogInterface di) {
            applyDialogTextType(mContext, di);
        }
    }

    /**
     * Only an Activity can post to its UI thread, so any other non-null context is ignored without
     * a log. The work is done by StorageFullUiRunnable, which receives the arguments unchanged.
     */
    public static void showStorageFullDialogOnUi(Context context, String path, int location) {

        if(context == null) {
            Log.i(TAG, "context is null.");
            return;
        }
        
        if (!(context instanceof Activity)) {
            return;
        }
        
        final StorageFullUiRunnable uiRunnable = new StorageFullUiRunnable(context, path, location);
        ((Activity) context).runOnUiThread(uiRunnable);
    }

    /**
     * Updates only the fields that match the primary volume's kind. When the primary volume is
     * removable, only externalPath is set and internalPath keeps its previous value. When it is
     * not removable, internalPath comes from rootPath and externalPath from the secondary volume.
     * If there is no secondary volume, externalPath is left as it was rather than cleared.
     */
    private static void setStoragePaths(Context context, String rootPath, boolean removable) {

        if(removable) { // MMC only  

            if (rootPath != null) 
                externalPath = rootPath + "/";

            else

                externalPath = null;

        } else { // internal sdcard of phone is always removable=false 

            String secondaryPath = getSecondaryStoragePath(context);

            if (rootPath != null) 
                internalPath = rootPath + "/";

            else 
                internalPath = null;

            if (secondaryPath != null) 
                externalPath = secondaryPath + "/";

            else
                Log.i(TAG, "This is internal storage only!");
        }
    }


    /**
     * Uses block size times available blocks from StatFs, both as longs. It returns true only when
     * that product is strictly greater than requestSize. For example, 4096-byte blocks with 5,000
     * available give 20,480,000 bytes, which is below REQUIRED_FREE_SPACE and so returns false. An
     * unreadable path is logged and returns false.
     */
    public static boolean hasEnoughSpace(Context context, String path, long requestSize) {

        if(context == null) {
            Log.i(TAG, "context is null.");
            return false;
        }
        
        if(path == null) {
            Log.i(TAG, "Path parameter is null");
            return false;
        }

        try {

            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            Log.i(TAG, "path=" + path + " available_size="+(blockSize * availableBlocks)+" request_size="+requestSize);

            if (blockSize * availableBlocks > requestSize) {
                return true;
            }

        } catch (Exception e) { 

            Log.i(TAG, "Fail to access storage", e);
        }

        return false;
    }
    /**
     * Returns true when both paths fall on the same storage: the same external, internal or USB
     * root. For USB, the two paths must also match the same entry in usbPaths. A null argument or
     * an unclassifiable path gives false.
     */
    public static boolean isSameStorage(Context context, String src, String dest) {
        
        if (context == null) {
            Log.i(TAG, "context is null.");
            return false;
        }
        if (src == null) {
            Log.i(TAG, "path1 is null.");
            return false;
        }

        if (dest == null) {
            Log.i(TAG, "path2 is null.");
            return false;
        }

        boolean result = true;
        ensureInitialized(context);
        // The slash is appended so that a bare root such as "/storage/ext" still matches the
        // cached "/storage/ext/". The USB lookups below use the raw paths instead.
        String folder1 = src + "/";
        String folder2 = dest + "/";

        int usbIndex1 = getUsbIndex(context, src);
        int usbIndex2 = getUsbIndex(context, dest);

        int locationPath1 = NONE_LOCATION;
        int locationPath2 = NONE_LOCATION;

        if (externalPath != null && folder1.startsWith(externalPath)) {
            locationPath1 = EXTERNAL_LOCATION;

        } else if (internalPath != null && folder1.startsWith(internalPath)) {
            locationPath1 = INTERNAL_LOCATION;

        } else if (usbIndex1 >= 0) {
            locationPath1 = USB_LOCATION;

        } else {
            locationPath1 = MISSING_LOCATION;
        }

        if (externalPath != null && folder2.startsWith(externalPath)) {
            locationPath2 = EXTERNAL_LOCATION;

        } else if (internalPath != null && folder2.startsWith(internalPath)) {
            locationPath2 = INTERNAL_LOCATION;

        } else if (usbIndex2 >= 0) {
            locationPath2 = USB_LOCATION;

        } else {
            locationPath2 = MISSING_LOCATION;
        }

        // For non-USB paths both indexes are -1 and compare equal, so only the location kinds
        // decide. For example, "/storage/ext/DCIM" and "/storage/int/Pictures" give EXTERNAL
        // against INTERNAL, which returns false.
        if (locationPath1 != MISSING_LOCATION && locationPath2 != MISSING_LOCATION) {
            if (locationPath1 != locationPath2 || usbIndex1 != usbIndex2) {
                result = false;
            }
        } else {
            Log.i(TAG, "locationPath1 : " + locationPath1 + " locationPath2 : "
                    + locationPath2);
            result = false;
        }
        return result;
    }
    
    /**
     * Resolves the internal or external root through getStoragePath, then applies the same strict
     * StatFs comparison as hasEnoughSpace. A missing root, or a StatFs failure, gives false.
     */
    public static boolean hasEnoughSpaceOn(Context context, boolean checkExternal, long requestSize) {

        if(context == null) {
            Log.i(TAG, "context is null.");
            return false;
        }
        
        String storagePath = getStoragePath(context, checkExternal);

        if(storagePath == null) {
            Log.i(TAG, "storagePath is null. checkExternal : " + checkExternal);
            return false;
        }

        try {

            StatFs stat = new StatFs(storagePath); 
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            Log.i(TAG, "storagePath=" + storagePath + " available_size="+(blockSize * availableBlocks)+" request_size="+requestSize+" checkExternal="+checkExternal);

            if (availableBlocks * blockSize > requestSize) {
                return true;
            }

        } catch (Exception e) {

            Log.i(TAG, "Fail to access storage", e);
        }

        return false;
    }

    /**
     * Checks room for a file plus a margin. For example, requestSize 20,971,520 and fileSize
     * 1,000,000 require more than 21,971,520 free bytes. A negative fileSize is rejected before
     * any storage is examined.
     */
    public static boolean hasEnoughSpaceFor(Context context, boolean checkExternal, long requestSize, long fileSize) {

        if(context == null) {
            return false;
        }
        
        if (fileSize < 0) {
            return false;
        }

        return hasEnoughSpaceOn(context, checkExternal, requestSize + fileSize);
    }

    /**
     * Same strict free-space test as hasEnoughSpace, without the context check. checkExternalFull,
     * checkInternalFull and hasMountedUsb use it with cached roots that may be null.
     */
    private static boolean hasEnoughSpaceAt(String rootPath, long requestSize) {

        if(rootPath == null) {
            Log.i(TAG, "rootPath parameter is null");
            return false;
        }
        
        try {

            StatFs stat = new StatFs(rootPath); 
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            Log.i(TAG, "rootPath=" + rootPath + " available_size="+(blockSize * availableBlocks)+" request_size="+requestSize);

            if (blockSize * availableBlocks > requestSize) {
                return true;
            }

        } catch (Exception e) { 

            Log.i(TAG, "Fail to access storage", e);
        }

        return false;
    }


    /**
     * Finds the removable SD root without a trailing slash. Before M it reads the
     * EXTERNAL_ADD_STORAGE environment variable. On M and later it takes the first listed volume
     * that is not primary, is removable and reports MEDIA_MOUNTED. A null context throws only on
     * the M path. When nothing qualifies, or a reflective call fails, the result is null.
     */
    public static String getSecondaryStoragePath(Context context) {

        String path = null;
        
        if(com.lge.gallery.sys.SdkConstant.VERSION < Build.VERSION_CODES.M) {
            path = System.getenv("EXTERNAL_ADD_STORAGE");
            
        } else {
            if(context == null) {
                throw new IllegalArgumentException("context is null.");
            }
            StorageManager storageManager = 
                    (StorageManager) context.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
            try {
                Class<?> storageManagerClass = Class.forName("android.os.storage.StorageManager");
                Class<?> storageVolumeClass = Class.forName("android.os.storage.StorageVolume");
                
                Method getVolumeList = storageManagerClass.getMethod("getVolumeList");
                Method isPrimary = storageVolumeClass.getMethod("isPrimary");
                Method isRemovable = storageVolumeClass.getMethod("isRemovable");
                Method getPath = storageVolumeClass.getMethod(GET_PATH_METHOD);
                Method getState = storageVolumeClass.getMethod("getState");
                
                Object[] storageVolumes = (Object[])getVolumeList.invoke(storageManager);
                
                // The loop stops at the first match, so with several qualifying cards only the
                // earliest one in the platform's list is returned.
                for (Object sv : storageVolumes) {
                    boolean isPrimaryStorage = (Boolean)isPrimary.invoke(sv);
                    boolean isRemovableStorage = (Boolean)isRemovable.invoke(sv);
                    
                    if(!isPrimaryStorage && isRemovableStorage
                            && Environment.MEDIA_MOUNTED.equals((String)getState.invoke(sv))) {
                        path = (String)getPath.invoke(sv);
                        break;
                    }
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        
        return path;
    }

    /**
     * Safe to call when no dialog exists. Clearing the field lets the next dialog take its place.
     */
    public static void dismissDialog() {

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }    
    }

    /**
     * Chooses a message by location, including a USB-specific text that the dialog path lacks. It
     * then calls showStorageFullDialogOnUi with the chosen text in the path slot and
     * Toast.LENGTH_LONG in the location slot.
     */
    static void showStorageFullMessage(final Context context, int location) {
        
        if(context == null) {
            Log.i(TAG, "context is null.");
            return;
        }
        String storageFullMessage = context.getString(Strings.sp_mem_full_NORMAL);
        
        if (location == EXTERNAL_LOCATION) {
            storageFullMessage = context.getString(Strings.sp_sd_mem_full_NORMAL);
            
        } else if(location == INTERNAL_LOCATION) {
            storageFullMessage = context.getString(Strings.sp_internal_mem_full_NORMAL);
        } else if(location == USB_LOCATION) {
            storageFullMessage = context.getString(Strings.sp_usb_mem_full_NORMAL);
        }

        showStorageFullDialogOnUi(context, storageFullMessage, Toast.LENGTH_LONG);
    }

    /**
     * Loads a class by its name string and calls its static setDialogMessageTextType with the
     * context and the dialog. Any failure, including an absent class, is logged as a warning and
     * the dialog keeps its default text appearance.
     */
    private static void applyDialogTextType(Context context, DialogInterface di) {

        try {

            String className = "com.lge.d.p";
            
            Class<?> c = Class.forName(className);
            Method setDialogMessageTextType = c.getMethod("setDialogMessageTextType",
                    new Class[] { Context.class, DialogInterface.class});

            setDialogMessageTextType.invoke(null, context, di);

        } catch (Exception e) {

            Log.w(TAG, "Fail to set dialog message text type", e);
        }
    }    
    
     /**
      * Looks through the platform VolumeInfo list for a volume that is not primary, is of type
      * typePublic and is not visible, and whose internal path plus "/" equals rootPath. It reports
      * whether that volume's state equals vsMounted. With no such volume, or when one of the four
      * caught reflective exceptions occurs, it returns false. Other runtime exceptions, such as a
      * failed cast, are not caught here.
      */
     public static boolean isVolumeReady(Context context, String rootPath) {
         
        if (context == null) {
            throw new IllegalArgumentException("context is null.");
        }
        
        StorageManager sm = (StorageManager) context.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);

        try {
            Class<?> storageManagerClass = Class.forName("android.os.storage.StorageManager");
            Class<?> volumeInfoClass = Class.forName("android.os.storage.VolumeInfo");

            Method getVolumes = storageManagerClass.getMethod("getVolumes");
            Method isPrimary = volumeInfoClass.getMethod("isPrimary");
            Method getType = volumeInfoClass.getMethod("getType");
            Method isVisible = volumeInfoClass.getMethod("isVisible");
            Method getInternalPath = volumeInfoClass.getMethod("getInternalPath");
            Method getState = volumeInfoClass.getMethod("getState");
            int typePublic = 0;
            int vsMounted = 2;
            
            // Each volume is examined in list order, and the method returns as soon as one path
            // matches, so any later volume with the same path is never consulted.
            List<Object> volumes = (List<Object>)getVolumes.invoke(sm);
            
            for (Object volumeInfo : volumes) {
                boolean isPrimaryStorage = (Boolean)isPrimary.invoke(volumeInfo);
                int type = (Integer)getType.invoke(volumeInfo);
                boolean isVisibleStorage = (Boolean)isVisible.invoke(volumeInfo);
                
                if(!isPrimaryStorage && type == typePublic && !isVisibleStorage) {
                    File internalPathFile = (File)getInternalPath.invoke(volumeInfo);
                    if(internalPathFile != null) {
                        String externalPath = internalPathFile.getPath() + "/";
                        if(rootPath.equals(externalPath)) {
                            int state = (Integer)getState.invoke(volumeInfo);
                            return (state == vsMounted);
                        }
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        
        return false;
    }
  
    /**
     * Asks StorageManager.getVolumeState for the internal or external root and returns true only
     * for MEDIA_MOUNTED. The last character is dropped because getStoragePath always ends its
     * result with "/", and the state query takes the root without it.
     */
    public static boolean isStorageMounted(Context context, boolean checkExternal) {

        if(context == null) {
            Log.i(TAG, "context is null.");
            return false;
        }
        
        String storagePath = getStoragePath(context, checkExternal);

        if(storagePath == null) {
            Log.i(TAG, "storagePath is null. checkExternal : " + checkExternal);
            return false;
        }

        StorageManager sm = (StorageManager) context.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);

        try {

            Class<?> cls = Class.forName("android.os.storage.StorageManager");
            Method getVolumeState = cls.getMethod("getVolumeState", String.class);
            String newPath = storagePath.substring(0, storagePath.length() - 1);
            String currentState = (String) getVolumeState.invoke(sm, newPath);
            
            return Environment.MEDIA_MOUNTED.equals(currentState);

        } catch (Exception e) {
            
            Log.i(TAG, "Could not invoke! [isMountStorage] w/ flag");
        }

        return false;
    }

    /**
     * Builds a fixed SQL fragment from the two filter constants, in the form "storage_type
     * IN(a,b)".
     */
    public static String getStorageTypeFilter() {
        return "storage_type IN(" + (TYPE_FILTER_ONE) + "," + (TYPE_FILTER_TWO) + ")";
    }
    
    private static void showStorageFullDialogByType(Context context, int location) {

        showStorageFullDialog(context, location);
    }

    /**
     * Picks the volume to check from isRemovableStorage: a false result checks externalPath and a
     * true result checks internalPath. The flag selects a message when true and a dialog when
     * false, and nothing is shown unless the chosen root is mounted and short of space.
     */
    public static void checkStorageFull(Context context, boolean nonblockingOk) {

        if(context == null) {
            Log.i(TAG, "context is null.");
            return;
        }
        
        ensureInitialized(context);
        if(!isRemovableStorage(context)) {
            checkExternalFull(context, nonblockingOk);
        } else {
            checkInternalFull(context, nonblockingOk);
        }
    }

    /**
     * rootPath is expected to end in a separator, because its last character is removed before the
     * state query. For example, "/storage/ext/" is queried as "/storage/ext". An empty string
     * throws inside the try and yields false. The context must be non-null because it is used
     * before the try block.
     */
    public static boolean isPathMounted(Context context, String rootPath) {

        if(rootPath == null) {
            Log.i(TAG, "rootPath parameter is null");
            return false;
        }
        
        StorageManager sm = (StorageManager) context.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);

        try {

            Class<?> cls = Class.forName("android.os.storage.StorageManager");
            Method getVolumeState = cls.getMethod("getVolumeState", String.class);
            String newPath = rootPath.substring(0, rootPath.length() - 1);
            String currentState = (String) getVolumeState.invoke(sm, newPath);
            
            return Environment.MEDIA_MOUNTED.equals(currentState);

        } catch (Exception e) {

            Log.i(TAG, "Could not invoke! [isMountStorage] w/ path");
        }

        return false;
    }
    
    /**
     * Collects the hidden public non-primary volumes from VolumeInfo, with the same filter as
     * isVolumeReady, and returns each path plus "/". The result is never null: on a reflective
     * failure it holds whatever was gathered before the exception. A null context throws
     * IllegalArgumentException.
     */
    public static String[] getUsbPaths(Context context) {
        
        if(context == null) {
            throw new IllegalArgumentException("context is null.");
        }
        
        ArrayList<String> usbPathList = new ArrayList<String>();
        StorageManager sm = (StorageManager) context.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
        
        try {
            Class<?> storageManagerClass = Class.forName("android.os.storage.StorageManager");
            Class<?> volumeInfoClass = Class.forName("android.os.storage.VolumeInfo");
            
            Method getVolumes = storageManagerClass.getMethod("getVolumes");
            Method isPrimary = volumeInfoClass.getMethod("isPrimary");
            Method getType = volumeInfoClass.getMethod("getType");
            Method isVisible = volumeInfoClass.getMethod("isVisible");
            Method getInternalPath = volumeInfoClass.getMethod("getInternalPath");
            
            int typePublic = 0;
            
            List<Object> volumes = (List<Object>)getVolumes.invoke(sm);
            
            for (Object volumeInfo : volumes) {
                boolean isPrimaryStorage = (Boolean)isPrimary.invoke(volumeInfo);
                int type = (Integer)getType.invoke(volumeInfo);
                boolean isVisibleStorage = (Boolean)isVisible.invoke(volumeInfo);
                
                if(!isPrimaryStorage && type == typePublic && !isVisibleStorage) {
                    File internalPathFile = (File)getInternalPath.invoke(volumeInfo);
                    if(internalPathFile != null) {
                        usbPathList.add(internalPathFile.getPath() + "/");
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return usbPathList.toArray(new String[0]);
    }

    /**
     * Inserts the current storageType value into an equality clause, for example "(storage_type =
     * N)".
     */
    public static String getStorageTypeSelection() {
        return "(storage_type = " + storageType + ")";
    }
    /**
     * Returns the raw volume state string for the internal or external root, or null when the root
     * is unknown or the query fails. The root loses its trailing slash first, as in
     * isStorageMounted. Callers must pass a non-null context, since getStoragePath returns null
     * for a null one and this method then returns early only because storagePath is null.
     */
    private static String getStorageState(Context context, boolean checkExternal) {

        String storagePath = getStoragePath(context, checkExternal);


        if(storagePath == null) {
            Log.i(TAG, "storagePath is null. checkExternal : " + checkExternal);
            return null;
        }

        StorageManager sm = (StorageManager) context.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);

        try {

            Class<?> cls = Class.forName("android.os.storage.StorageManager");
            Method getVolumeState = cls.getMethod("getVolumeState", String.class);
            String newPath = storagePath.substring(0, storagePath.length() - 1);
            String currentState = (String) getVolumeState.invoke(sm, newPath);
            
            return currentState;

        } catch (Exception e) {

            Log.i(TAG, "Could not invoke! [getStorageState] w/ flag");
        }

        return null;
    }
    
    public static void showPathFullDialog(Context context, String rootPath) {

        if(context == null) {
            Log.i(TAG, "context is null.");
            return;
        }
        
        if(rootPath == null) {
            Log.i(TAG, "Path parameter is null");
            return;
        }

        // The slash is appended so that a root passed without one still matches the cached roots,
        // which end in "/".
        showPathFullDialogMessage(context, rootPath + "/");
    }

    /**
     * Returns true if either root reports MEDIA_SHARED. The internal root is checked only when
     * isRemovableStorage returns true. The external root is always checked, and a null state
     * counts as not shared.
     */
    public static boolean isStorageShared(Context context) {

        if(context == null) {
            Log.i(TAG, "context is null.");
            return false;
        }
        
        String sdCardState = null;
        String mmcState = null;

        if(isRemovableStorage(context)) {

            sdCardState = getStorageState(context, false);
            if(sdCardState != null && Environment.MEDIA_SHARED.equals(sdCardState)) {
                return true;
            }
        }

        mmcState = getStorageState(context, true);
        if(mmcState != null && Environment.MEDIA_SHARED.equals(mmcState)) {
            return true;
        }

        return false;
    }

    /**
     * Classifies the path, then hands the location to showStorageFullMessage. An unclassified path
     * arrives as MISSING_LOCATION and gets the generic message.
     */
    public static void showStorageFullMessageForPath(Context context, String path) {

        if(context == null) {
            Log.i(TAG, "context is null.");
            return;
        }

        if(path == null) {
            Log.i(TAG, "Path parameter is null");
            return;
        }

        showStorageFullMessage(context, getStorageLocation(context, path));
    }

    /**
     * Like showStorageFullDialog, but the location is derived here by prefix against the cached
     * roots, with USB roots not considered. parameterPath must be non-null, which
     * showPathFullDialog guarantees.
     */
    private static void showPathFullDialogMessage(Context context, String parameterPath) {

        AlertDialog.Builder storageBuilder = new AlertDialog.Builder(context);

        String title = context.getString(Strings.sp_storage_full_NORMAL);
        String message = null;
        String ok = context.getString(Strings.sp_ok_NORMAL);
        int location = UNKNOWN_LOCATION;
        ensureInitialized(context);
        if(externalPath != null && parameterPath.startsWith(externalPath)) {
            location = EXTERNAL_LOCATION;
        } else if(internalPath != null && parameterPath.startsWith(internalPath)) {
            location = INTERNAL_LOCATION;
        } else {
            Log.i(TAG, "Invalid path : " + parameterPath);
        }
        if(location == EXTERNAL_LOCATION) {
            message = context.getString(Strings.sp_sd_mem_full_NORMAL);
        } else if(location == INTERNAL_LOCATION) {
            message = context.getString(Strings.sp_internal_mem_full_NORMAL);
        } else {
            message = context.getString(Strings.sp_mem_full_NORMAL);
        }

        storageBuilder.setIconAttribute(android.R.attr.alertDialogIcon);
        storageBuilder.setTitle(title);
        storageBuilder.setMessage(message);
        storageBuilder.setPositiveButton(ok, null);

        // Dismiss the previous dialog if it exists.
        dismissDialog();

        dialog = storageBuilder.create();

        dialog.setOnShowListener(new StorageDialogShowListener2(context));

        dialog.show();

    }
    /**
     * Behaves exactly like StorageDialogShowListener. It is attached to the dialog built by
     * showPathFullDialogMessage.
     */
    private static class StorageDialogShowListener2 implements DialogInterface.OnShowListener {

        Context mContext;

        public StorageDialogShowListener2(Context context) {
            mContext = context;
        }

        public void onShow(DialogInterface di) {
            applyDialogTextType(mContext, di);
        }
     }
    /**
     * 1,500,000 bytes is the low-space threshold for these checks. A null externalPath fails
     * isPathMounted, so no message appears when there is no external root.
     */
    private static void checkExternalFull(Context context, boolean nonblockingOk) {
        
        if(isPathMounted(context, externalPath) && 
            !hasEnoughSpaceAt(externalPath, 1500000L)) {

            if (nonblockingOk) {
                showStorageFullMessage(context, EXTERNAL_LOCATION);
            } else { 
                showStorageFullDialogByType(context, EXTERNAL_LOCATION);
            }
        }
    }
    
    /**
     * Uses the same test as checkStorageFull without showing anything. It returns true when the
     * root chosen by isRemovableStorage is mounted and has at most 1,500,000 free bytes.
     */
    public static boolean hasMountedUsb(Context context) {
        boolean result = false;
        
        if(context == null) {
            Log.i(TAG, "context is null.");
            return false;
        }
        
        ensureInitialized(context);
        if(!isRemovableStorage(context)) { 
            if(isPathMounted(context, externalPath) && 
                !hasEnoughSpaceAt(externalPath, 1500000L)) { 
                result = true;
            }
        } else {
            if(isPathMounted(context, internalPath) && 
                !hasEnoughSpaceAt(internalPath, 1500000L)) { 
                result = true;
            }
        }
        return result;
    }
    
    /**
     * Returns true only when isRemovableStorage reports true and initialisation produced an
     * internal root but no external one. For example, a phone with only built-in storage and no
     * card has internalPath set and externalPath null.
     */
    public static boolean isExternalOnlyStorage(Context context) {
        boolean result = false;
        if(context == null) {
            Log.i(TAG, "context is null.");
            return false;
        }
        
        if(isRemovableStorage(context)) { 
            ensureInitialized(context);
            if(externalPath == null && internalPath != null) {
                result = true;
            }
        }
        
        return result;
    }
    /**
     * Measures the Environment primary directory directly, without the cached roots. A missing
     * directory makes getPath throw, and that exception is caught so the result stays 0.
     */
    public static long getAvailableExternalSize(Context context) {
        if(context == null) {
            Log.i(TAG, "context is null.");
            return 0;
        }
        
        long availableSize = 0;
        try {
            String rootPath = Environment.getExternalStorageDirectory().getPath();
            StatFs stat = new StatFs(rootPath); 
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            availableSize = blockSize * availableBlocks;
        } catch (Exception e) { 
            Log.i(TAG, "Fail to access storage", e);
        }
        return availableSize;
    }

    /**
     * Returns the first USB root, in usbPaths order, whose volume reports MEDIA_MOUNTED, or null.
     * Initialisation is attempted only while usbPaths is still null, so an empty but initialised
     * list does not trigger a retry.
     */
    public static String getMountedUsbPath(Context context) {
        
        if(context == null) {
            Log.i(TAG, "context is null.");
            return null;
        }
        
        if(usbPaths == null) {
            ensureInitialized(context);
        }
        
        if(usbPaths != null) {
            for(int i=0; i<usbPaths.length; i++) {
                if(isPathMounted(context, usbPaths[i])) {
                    return usbPaths[i];
                }
            }
        }
        
        return null;
    }
    private static void checkInternalFull(Context context, boolean nonblockingOk) {
        if(isPathMounted(context, internalPath) && 
            !hasEnoughSpaceAt(internalPath, 1500000L)) {
            if (nonblockingOk) { 
                showStorageFullMessage(context, INTERNAL_LOCATION);
            } else { 
                showStorageFullDialogByType(context, INTERNAL_LOCATION);
            }
        }
    }
    /**
     * A null context or null path gives MISSING_LOCATION, so the result is false.
     */
    public static boolean isUsbPath(Context context, String path) {
        return (getStorageLocation(context,path) == USB_LOCATION);
    }
    /**
     * Returns the position of the first USB root that prefixes the path, or -1. The index lets
     * isSameStorage tell two different USB drives apart. The path is used as given, so a bare root
     * without its slash does not match.
     */
    private static int getUsbIndex(Context context, String path) {
        
        if(path == null) {
            return -1;
        }
        
        ensureInitialized(context);
        
        if(usbPaths == null) {
            return -1;
        }
        
        for(int i=0; i<usbPaths.length; i++) {
            if (path.startsWith(usbPaths[i])) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Unknown outcomes report true: a null context, a missing primary root, or a failed reflective
     * call. Only a successful query is cached, and later calls return the cached answer without
     * consulting the volumes again, even if they change. For example, a non-removable primary
     * volume stores 1 and returns true.
     */
    public static boolean isRemovableStorage(Context context) {

        if(context == null) {
            Log.i(TAG, "context is null.");
            return true;
        }
        
        if (removableCache != -1) {

            return (removableCache == 0) ? false: true;
        }    

        String rootPath = getExternalStoragePath();

        if (rootPath != null) {

            StorageManager sm = (StorageManager) context.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);

            try {

                Class<?> cls = Class.forName("android.os.storage.StorageManager");
                Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
                Object[] storageVolume = (Object[]) Array.newInstance(storageVolumeClazz, 1);
                Method getVolumeList = cls.getMethod("getVolumeList");
                Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
                storageVolume = (Object[]) getVolumeList.invoke(sm);

                // Index 0 is taken as the primary volume. An empty list throws, and the catch
                // below makes the method report true without caching.
                boolean primaryRemovable = (boolean) (boolean)
                    (Boolean) isRemovable.invoke(storageVolume[0]);
                // a removable primary volume caches 0 and reports false
                removableCache = (primaryRemovable == true) ? 0 : 1;
                return removableCache == 1; 

            } catch (Exception e) {
                Log.i(TAG, "Could not invoke! [isSupporteMMC]");
            }

        } else {
            Log.i(TAG, "Fail to get storage path from system!");
        }

        return true;
    }
    
    /**
     * Same search as getMountedUsbPath, but it reports only whether a match exists and logs the
     * first mounted root.
     */
    public static boolean hasMountedUsbPath(Context context) {
        
        if(context == null) {
            Log.i(TAG, "context is null.");
            return false;
        }
        
        if(usbPaths == null) {
            ensureInitialized(context);
        }
        
        if(usbPaths != null) {
            for(int i=0; i<usbPaths.length; i++) {
                if(isPathMounted(context, usbPaths[i])) {
                    Log.i(TAG, "Mounted USB path : " + usbPaths[i]);
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Compares the primary root with the external root after removing the latter's trailing slash.
     * For example, "/storage/sdcard0" against "/storage/sdcard0/" gives true. A null external root
     * makes the comparison false.
     */
    public static boolean isExternalPath(Context context) {
        
        String root = getExternalStoragePath();
        
        if (root != null && root.equals(stripTrailingSeparator(StorageStateManager.getStoragePath(context, true)))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Testing both fields means a device that resolves either root is never re-initialised. If
     * initialisation left both null, it is retried on every call that comes through here.
     */
    private static void ensureInitialized(Context context) {
        if(externalPath == null && internalPath == null) {
            initStoragePaths(context);
        }
    }

    /** Whether the phone storage has less than the required free space. */
    public static boolean isStorageFullPaths(Context context) {
        // A null context or an unresolved internal root makes hasEnoughSpaceOn return false, so
        // this returns true in those cases.
        return !hasEnoughSpaceOn(context, false, REQUIRED_FREE_SPACE);
    }

    public static boolean isMemoryFull(Context context) {
        return isStorageFullPaths(context);
    }

    /** Free bytes on the phone storage. */
    public static long getFreeSpace(Context context) {
        String path = getStoragePath(context, false);
        // File.getUsableSpace reports bytes available to this process. When no internal root is
        // known, 0 is returned without touching the file system.
        return path == null ? 0 : new java.io.File(path).getUsableSpace();
    }

    /** Whether the path's storage is mounted; a full one gets the storage-full message. */
    public static boolean isVolumeReadyForPath(android.app.Activity activity, String path) {
        // The path goes straight to isPathMounted, which drops its last character, so callers
        // should pass a root that ends in "/".
        if (path == null || !isPathMounted(activity, path)) {
            return false;
        }
        // A mounted but full volume still returns true. The user only receives the storage-full
        // message, sized by REQUIRED_FREE_SPACE.
        if (!hasEnoughSpace(activity, path, REQUIRED_FREE_SPACE)) {
            showStorageFullMessageForPath(activity, path);
        }
        return true;
    }
}
