/*
 * Provides static file operations for the gallery: renaming files and albums, copying and moving
 * files with cancellation, creating folders and flushing storage to disk. An album rename first
 * moves the directory on disk, then rewrites the MediaStore rows beneath it. The new rows come
 * from a shared list of update operations that makeUpdateList fills and updateDB applies in
 * chunks, and both steps are undone on failure. Copies go through copyToPathByBuffer, which checks
 * the source and target, streams the bytes while polling the options' cancel flag, and deletes a
 * partial target on failure or cancel. Failures come back either as exceptions, diagnosed after a
 * failed call, or as RET_CODE values.
 */
package com.lge.gallery.contentmanager;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.RemoteException;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.TransactionTooLargeException;
import android.provider.MediaStore;
import android.util.Log;

import com.lge.gallery.util.StorageStateManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class FileOperationUtil {
    private static final String TAG = "FileOperationUtil";

    private static final boolean DEBUG = false;
    private static final boolean USE_FAST_MOVING = true;
    private static final boolean USE_JAVA_BUFFER = true;

    private static final String CMD_SYNC = "sync";

    /**
     * Size in bytes of the copy buffer, used both for the byte array in copyStreamByJavaBuffer and
     * for the shared direct buffer.
     */
    private static final int BUFFER_CHUNK = 2048000;

    private static final String EXTERNAL_MEDIA = "external";
    private static final String TEMP_EXT = ".tmp";
    private static final int EOF = -1;

    /**
     * Created lazily by getBuffer and kept for the life of the process; only
     * copyStreamByNativeBuffer uses it.
     */
    private static ByteBuffer sSharedBuffer = null;
    /**
     * Pending MediaStore updates for an album rename. makeUpdateList appends to it and updateDB
     * applies it and clears it, so the two must be called as a pair and the list is empty between
     * renames.
     */
    private static ArrayList<ContentProviderOperation> sBulkUpdateList = new ArrayList<ContentProviderOperation>();
    /**
     * Number of operations sent per applyBatch call; updateDB halves it whenever a batch is too
     * large for one transaction.
     */
    private static final int ALBUM_RENAME_DB_UPDATE_JOB_UNIT = 512;
    private static final boolean USE_BUFFER_COPYING = true;
    /**
     * Column indexes into the projection built in makeUpdateList, so they must follow the order of
     * DATA and then BUCKET_DISPLAY_NAME there.
     */
    private static final int RENAME_ALBUM_PROJ_DATA = 0;
    private static final int RENAME_ALBUM_PROJ_BUCKET_DISP_NAME = 1;

    /**
     * Results of the copy methods; moveToPath reports success with RET_CODE_MOVE_BY_RENAME or
     * RET_CODE_MOVE_BY_STREAM instead of RET_CODE_OK.
     */
    public static final int RET_CODE_OK = 0;
    public static final int RET_CODE_FAIL = -1;
    public static final int RET_CODE_CANCEL = -2;

    public static final int RET_CODE_MOVE_BY_RENAME = 1;
    public static final int RET_CODE_MOVE_BY_STREAM = 2;

    public static final int ERROR_NONE = 0;
    public static final int ERROR_NOT_ENOUGH_SPACE = 1;
    public static final int ERROR_NO_SUCH_FILE_EXIST = 2;
    public static final int ERROR_FILE_ALREADY_EXIST = 3;
    public static final int ERROR_FILE_SIZE_ZERO = 4;
    public static final int ERROR_FILELOCK_USERINFO_MISMATCH = 5;

    /**
     * Lazy allocation without locking; the only caller is the class-synchronized
     * copyStreamByNativeBuffer, so allocation and use happen under the class lock.
     */
    private static ByteBuffer getBuffer() {
        if (sSharedBuffer == null) {
            sSharedBuffer = ByteBuffer.allocateDirect(BUFFER_CHUNK);
        }
        return sSharedBuffer;
    }

    /**
     * Old and new absolute paths of a renamed directory. restoreRenaming swaps them to build the
     * reverse update.
     */
    private static class FileData {
        private String mPrevPath;
        private String mTargetPath;
    }

    /**
     * Returns true only when the rename succeeded, including the media database update for
     * directories. Some failures come back as false and others are diagnosed into exceptions.
     */
    public static final boolean renameTo(final Activity activity, final String fromName,
            final String toName, final boolean bOverwrite) throws FileAlreadyExistException,
            NotEnoughSpaceException, FileNotFoundException, AlbumAlreadyExistException,
            IllegalArgumentException {

        File from = new File(fromName);
        if (!from.exists()) {
            throw new FileNotFoundException("No such file : " + fromName);
        }

        File to = new File(toName);
        boolean isRenameSuccedded = false;
        // Target missing: a directory goes through renameDir so its media rows follow it, while a
        // plain file is renamed directly.
        if (!to.exists()) {
            if (from.isDirectory()) {
                isRenameSuccedded = renameDir(activity, fromName, toName, from, to);
            } else {
                isRenameSuccedded = from.renameTo(to);
                // A failed rename is explained after the fact, checked in order: the target
                // appeared meanwhile, the name is rejected by the file system, or there is not
                // enough space. If none applies, false is returned.
                if (!isRenameSuccedded) {
                    if (to.exists()) {
                        throw new FileAlreadyExistException(toName + " is already exist");
                    }

                    if (!isValidName(toName)) {
                        throw new IllegalArgumentException();
                    }

                    if (!checkStorageSpace(activity, from, to)) {
                        throw new NotEnoughSpaceException("Storage is not enough.");
                    }
                }

            }
        } else {
            // An existing target is accepted only if it is a directory that holds no gallery
            // items; anything else is reported as a name clash.
            if (!to.isDirectory()) {
                throw new FileAlreadyExistException(toName + " is already exist");
            }

            if (DBUtil.hasGalleryItem(activity, toName)) {
                throw new AlbumAlreadyExistException(toName + " is already exist");
            }

            isRenameSuccedded = renameDir(activity, fromName, toName, from, to);
        }

        return isRenameSuccedded;
    }

    protected static boolean renameDir(Activity act, String fromName, String toName, File from,
            File to) throws FileAlreadyExistException, NotEnoughSpaceException,
            IllegalArgumentException {

        boolean isRenameSuccedded;

        // Renaming a directory onto its own path is reported as a clash rather than treated as
        // success.
        if (fromName.equals(toName)) {
            throw new FileAlreadyExistException(toName + " is already exist");
        }

        isRenameSuccedded = renameDirTo(act, from, to);

        // Only an invalid target name is turned into an exception; any other failure comes back as
        // false.
        if (!isRenameSuccedded) {
            if (!isValidName(toName)) {
                throw new IllegalArgumentException();
            }
        }

        return isRenameSuccedded;
    }

    private static final boolean renameDirTo(Activity act, File from, File to)
            throws FileAlreadyExistException, NotEnoughSpaceException {
        // The directory moves on disk first; the database is updated only after that succeeds, so
        // a failed disk rename leaves both untouched.
        boolean isRenameSuccedded = from.renameTo(to);
        if (isRenameSuccedded) {
            FileData fileData = new FileData();
            fileData.mPrevPath = from.getAbsolutePath();
            fileData.mTargetPath = to.getAbsolutePath();
            if (USE_FAST_MOVING) {
                try {
                    // On a failed DB update the directory is moved back and the rows already
                    // rewritten are mapped back. After a SQLiteException only the directory is
                    // moved back, because makeUpdateList has already cleared the list.
                    if (updateDirectoryWithChildren(act, fileData)) {
                        Log.d(TAG, "Renamming album has been completed");
                        return true;
                    } else {
                        Log.d(TAG, "Renamming album hasn't been completed");

                        // Restore renamming work
                        to.renameTo(from);
                        restoreRenaming(act, fileData);
                    }
                } catch (SQLiteException e) {
                    to.renameTo(from);
                    Log.w(TAG, "fail to rename album : ", e);
                }
            }
        }

        return false;
    }

    private static boolean updateDirectoryWithChildren(Activity act, FileData renameData)
            throws SQLiteException {
        // An empty old path would make the LIKE pattern "/%" match every absolute path, so the
        // update is refused and the caller rolls back.
        if (renameData.mPrevPath.length() == 0) {
            return false;
        }

        makeUpdateList(act, renameData);
        return updateDB(act);
    }

    /**
     * Querying under the new path finds exactly the rows that earlier chunks of updateDB already
     * moved, and only those are mapped back to the old path. The result of this update is not
     * checked.
     */
    private static void restoreRenaming(Activity act, FileData renameData) throws SQLiteException {
        FileData data = new FileData();
        data.mPrevPath = renameData.mTargetPath;
        data.mTargetPath = renameData.mPrevPath;
        makeUpdateList(act, data);
        updateDB(act);
    }

    private static void makeUpdateList(Activity act, FileData renameData) throws SQLiteException {
        Cursor cursor = null;
        Uri uri = MediaStore.Files.getContentUri(EXTERNAL_MEDIA);
        // Projection order must match RENAME_ALBUM_PROJ_DATA and
        // RENAME_ALBUM_PROJ_BUCKET_DISP_NAME.
        String[] projection = new String[] {
                MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME
        };
        StringBuilder builder = new StringBuilder();
        builder.append(MediaStore.Files.FileColumns.DATA);
        builder.append(" LIKE ?");
        String selection = builder.toString();
        try {
            // The pattern old path plus "/%" selects every row below the renamed directory, at any
            // depth, but not the directory's own row, which gets its own operation below.
            cursor = act.getContentResolver().query(uri, projection, selection, new String[] {
                    renameData.mPrevPath + "/%"
            }, null);
            if (cursor == null) {
                throw new SQLiteException("Query returned no cursor");
            }
            ContentValues v = new ContentValues();

            String prevPath = renameData.mPrevPath;
            String targetPath = renameData.mTargetPath;
            // Album names are the last folder components, compared against each row's bucket name
            // to decide whether that column must change.
            String newAlbumName = StringUtil.pickFolderName(targetPath);
            String prevAlbumName = StringUtil.pickFolderName(prevPath);
            String selectionArgs = MediaStore.Files.FileColumns.DATA + "=?";

            // Add Album
            v.put(MediaStore.Files.FileColumns.DATA, renameData.mTargetPath);
            // First operation moves the album row itself, whose DATA equals the old directory
            // path.
            sBulkUpdateList.add(ContentProviderOperation.newUpdate(uri).withValues(v)
                    .withSelection(selectionArgs, new String[] {
                        renameData.mPrevPath
                    }).build());

            while (cursor.moveToNext()) {
                String prevFullPath = cursor.getString(RENAME_ALBUM_PROJ_DATA);
                String bucketDisplayName = cursor.getString(RENAME_ALBUM_PROJ_BUCKET_DISP_NAME);

                // For example, with old path /sdcard/A and new path /sdcard/B, the row
                // /sdcard/A/x.jpg becomes /sdcard/B/x.jpg.
                String targetFullPath = prevFullPath.replace(prevPath, targetPath);

                // The same ContentValues is reused for each row; clearing it keeps the previous
                // row's columns out of this operation.
                v.clear();
                // Add Item
                v.put(MediaStore.Files.FileColumns.DATA, targetFullPath);

                if (prevFullPath.equals(prevPath)) {
                    v.put(MediaStore.Files.FileColumns.TITLE, newAlbumName);
                } else if (bucketDisplayName != null && bucketDisplayName.equals(prevAlbumName)) {
                    // do not update Media.TITLE. will be used for the name of
                    // image file.
                    v.put(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME, newAlbumName);
                }

                sBulkUpdateList.add(ContentProviderOperation.newUpdate(uri).withValues(v)
                        .withSelection(selectionArgs, new String[] {
                            prevFullPath
                        }).build());
            }
        } catch (SQLiteException e) {
            // Drops operations queued so far so that a later rename does not apply a half-built
            // list.
            sBulkUpdateList.clear();
            throw new SQLiteException("SQLiteException occured - Query with Uri : "
                    + uri + ", selection : " + selection);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Applies the queued operations in chunks of at most the job unit and always clears the list
     * at the end. Chunks are applied independently, so a failure can leave earlier chunks
     * committed.
     */
    private static boolean updateDB(Activity act) {

        boolean result = true;
        int totalSize = sBulkUpdateList.size();
        int index = 0;

        ContentResolver cr = act.getApplicationContext().getContentResolver();
        Uri uri = MediaStore.Files.getContentUri(EXTERNAL_MEDIA);
        String authority = uri.getAuthority();
        Log.d(TAG, "updateDB - totalSize : " + totalSize);

        int jobUnit = ALBUM_RENAME_DB_UPDATE_JOB_UNIT;
        while (index < totalSize) {
            Log.d(TAG, String.format("start index : %d", index));
            // End index of this chunk; for example, with 1300 operations the chunks are 0 to 512,
            // 512 to 1024 and 1024 to 1300.
            int subListCount = Math.min(index + jobUnit, totalSize);

            // The sub-list is copied into its own list before it is passed to applyBatch.
            ArrayList<ContentProviderOperation> updateTransaction = new ArrayList<ContentProviderOperation>(
                    sBulkUpdateList.subList(index, subListCount));

            try {
                cr.applyBatch(authority, updateTransaction);
            } catch (TransactionTooLargeException e) {
                Log.d(TAG, "TransactionTooLargeException ", e);
                Log.d(TAG, "jobUnit : " + jobUnit);
                // The unit stays halved for every remaining chunk. Starting at 512, the tenth
                // consecutive failure brings it to 0, and the update stops with false.
                jobUnit = jobUnit / 2;
                // Step back so that the finally block retries the same index with the smaller unit
                index -= jobUnit;

                if (jobUnit == 0) {
                    result = false;
                    break;
                } else {
                    continue;
                }
            } catch (RemoteException e) {
                // These failures mark the result false, but the loop still moves on to the next
                // chunk.
                Log.e(TAG, "RemoteException ", e);
                result = false;
            } catch (OperationApplicationException e) {
                Log.e(TAG, "OperationApplicationException ", e);
                result = false;
            } catch (ClassCastException e) {
                Log.e(TAG, "fail to cast ", e);
                result = false;
            } finally {
                // Runs on every path, including continue and break; after break it adds 0, so the
                // loop exits with the index unchanged.
                index += jobUnit;
            }
        }

        sBulkUpdateList.clear();
        return result;
    }

    /**
     * Copies the file into toDir under its own file name with extension, creating the directory if
     * it is missing.
     */
    public static final int copyToDir(Activity activity, final String fromPath,
            final String toDir, final boolean useTempFileName, ContentsOperationOptions options)
            throws FileAlreadyExistException, NotEnoughSpaceException, FileNotFoundException {

        File dirFile = new File(toDir);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            dirFile.mkdirs();
        }

        // The target is toDir and the source file name joined by StringUtil.PATH_SEPERATER.
        String toPath = toDir + StringUtil.PATH_SEPERATER
                + StringUtil.pickFileNameIncludeEXT(fromPath);

        return copyToPathByBuffer(activity, fromPath, toPath, useTempFileName, options);
    }

    public static final int copyToPath(Activity activity, final String fromPath,
            final String toPath, final boolean useTempFileName, ContentsOperationOptions options)
            throws FileAlreadyExistException, NotEnoughSpaceException, FileNotFoundException {

        return copyToPathByBuffer(activity, fromPath, toPath, useTempFileName, options);
    }

    /**
     * Copies the whole file with FileChannel.transferTo. Unlike copyByBuffer it has no
     * cancellation, and it deletes the target on any failure.
     */
    @SuppressWarnings("unused")
    private static final int copyChannel(final Activity activity, final File fromFile,
            final File toFile) throws FileNotFoundException, NotEnoughSpaceException {

        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel inChannel = null, outChannel = null;
        int ret = RET_CODE_OK;
        try {
            fis = new FileInputStream(fromFile);
            fos = new FileOutputStream(toFile);
            inChannel = fis.getChannel();
            outChannel = fos.getChannel();

            long size = inChannel.size();
            inChannel.transferTo(0, size, outChannel);
        } catch (FileNotFoundException e) {
            ret = RET_CODE_FAIL;
            throw new FileNotFoundException("Exception while open stream.");
        } catch (IOException e) {
            e.printStackTrace();

            // An I/O error becomes NotEnoughSpaceException only when the free space check fails;
            // otherwise it stays a plain failure result.
            if (!checkStorageSpace(activity, fromFile, toFile)) {
                ret = RET_CODE_FAIL;
                throw new NotEnoughSpaceException("Storage is not enough.");
            }
            ret = RET_CODE_FAIL;
        } catch (Exception e) {
            ret = RET_CODE_FAIL;
            e.printStackTrace();
        } finally {
            closeSilently(inChannel);
            closeSilently(fis);
            closeSilently(outChannel);
            closeSilently(fos);

            if (ret != RET_CODE_OK) {
                Log.e(TAG, "Invalid file is deleted.");
                toFile.delete();
            }
        }

        return ret;
    }

    /**
     * Being static synchronized, calls are serialized on the class, so one caller at a time uses
     * the shared direct buffer. Returns true only when end of file was reached, so false means
     * cancelled.
     */
    private static final synchronized boolean copyStreamByNativeBuffer(FileInputStream fis,
            FileOutputStream fos, ContentsOperationOptions options) throws IOException {
        boolean result = false;
        if (fis == null || fos == null) {
            return result;
        }

        ByteBuffer buffer = getBuffer();
        boolean isFinished = false;
        FileChannel inChannel = null, outChannel = null;
        try {
            // Closing the channels in finally also closes the streams they were obtained from.
            inChannel = fis.getChannel();
            outChannel = fos.getChannel();

            while (options == null || !options.mCancel) {
                int read = inChannel.read(buffer);
                if (read == EOF) {
                    isFinished = true;
                    break;
                }
                ((Buffer) buffer).flip();
                outChannel.write(buffer);
                ((Buffer) buffer).clear();
            }

            result = isFinished;
            return result;
        } finally {
            closeSilently(inChannel);
            closeSilently(outChannel);
        }
    }

    /**
     * Copies in chunks of up to BUFFER_CHUNK bytes until end of file. The cancel flag is checked
     * before each read, so a cancel takes effect within one chunk, and the method returns false in
     * that case. Streams are left open for the caller.
     */
    private static final synchronized boolean copyStreamByJavaBuffer(FileInputStream fis,
            FileOutputStream fos, final ContentsOperationOptions options) throws IOException {
        boolean result = false;
        if (fis == null || fos == null) {
            return result;
        }

        byte[] buf = new byte[BUFFER_CHUNK];
        int read = 0;

        while (options == null || !options.mCancel) {
            read = fis.read(buf);
            if (read == EOF) {
                result = true;
                break;
            }

            fos.write(buf, 0, read);
        }

        return result;
    }

    /**
     * Validates the paths and delegates to copyByBuffer, returning RET_CODE_OK, RET_CODE_FAIL or
     * RET_CODE_CANCEL.
     */
    public static final synchronized int copyToPathByBuffer(
            final Activity activity,
            final String fromPath,
            final String toPath,
            final boolean bUseTempFileName,
            final ContentsOperationOptions options) throws FileAlreadyExistException,
            NotEnoughSpaceException, FileNotFoundException {

        File fromFile = new File(fromPath);
        if (!fromFile.exists()) {
            throw new FileNotFoundException(fromPath + " is not found.");
        }

        if (fromFile.isDirectory()) {
            throw new FileNotFoundException(fromPath + " is not a file.");
        }

        File toFile = new File(toPath);
        // With bUseTempFileName true, an existing target is not rejected; FileOutputStream then
        // opens it and truncates it.
        if (toFile.exists() && !bUseTempFileName) {
            throw new FileAlreadyExistException(toPath + " is already exist.");
        }

        return copyByBuffer(activity, fromFile, toFile, options);
    }

    /**
     * Opens both streams, runs the Java or native buffer copy selected by USE_JAVA_BUFFER, and
     * closes both streams whatever happens.
     */
    private static int copyByBuffer(final Activity activity, final File fromFile, File toFile,
            final ContentsOperationOptions options) throws FileNotFoundException,
            NotEnoughSpaceException {

        FileInputStream fis = null;
        FileOutputStream fos = null;
        int ret = RET_CODE_OK;
        boolean cancelled = false;

        try {
            fis = new FileInputStream(fromFile);
            fos = new FileOutputStream(toFile);

            boolean progress = true;

            if (USE_JAVA_BUFFER) {
                progress = copyStreamByJavaBuffer(fis, fos, options);
            } else {
                progress = copyStreamByNativeBuffer(fis, fos, options);
            }

            // A false result from the copy helpers means the cancel flag stopped the loop before
            // end of file.
            if (!progress) {
                cancelled = true;
            }

        } catch (FileNotFoundException e) {
            ret = RET_CODE_FAIL;
            throw new FileNotFoundException("Exception while open stream.");
        } catch (IOException e) {
            e.printStackTrace();

            if (!checkStorageSpace(activity, fromFile, toFile)) {
                ret = RET_CODE_FAIL;
                throw new NotEnoughSpaceException("Storage is not enough.");
            }
            ret = RET_CODE_FAIL;
        } catch (Exception e) {
            e.printStackTrace();
            ret = RET_CODE_FAIL;
        } finally {
            closeSilently(fis);
            closeSilently(fos);

            // A failed or cancelled copy never leaves a partial target behind. This also runs when
            // an exception is being thrown from the catch blocks.
            if (ret != RET_CODE_OK || cancelled) {
                Log.e(TAG, "Invalid file is deleted.");
                toFile.delete();
            }

            // Cancellation overrides the result code, so callers see RET_CODE_CANCEL rather than
            // RET_CODE_OK.
            if (cancelled) {
                ret = RET_CODE_CANCEL;
            }
        }
        return ret;
    }

    @SuppressWarnings("unused")
    private static File getTempFile(final String toPath) throws FileAlreadyExistException {
        // A temp target must not shadow an existing file of the same name without the extension
        if (toPath.endsWith(TEMP_EXT)) {
            StringBuilder sb = new StringBuilder(toPath);
            int len = sb.length();
            // For example, for x.jpg.tmp this checks x.jpg.
            File tmpFile = new File(sb.delete(len - TEMP_EXT.length(), len).toString());
            if (tmpFile.exists()) {
                throw new FileAlreadyExistException(toPath + " is already exist.");
            }
        }

        File toFile = new File(toPath);
        // An existing .tmp file is deleted and its path reused; any other existing file is
        // rejected.
        if (toFile.exists()) {
            if (!toPath.endsWith(TEMP_EXT)) {
                throw new FileAlreadyExistException(toPath + " is already exist.");
            }
            toFile.delete();
        }
        return toFile;
    }

    /**
     * The source is deleted only after a fully successful copy; on cancel or failure it stays.
     */
    public static final int moveToDir(Activity activity, String fromPath, String toDir,
            boolean bUseTempFileName, ContentsOperationOptions options)
            throws FileAlreadyExistException, NotEnoughSpaceException, FileNotFoundException {

        int ret = copyToDir(activity, fromPath, toDir, bUseTempFileName, options);

        if (ret == RET_CODE_OK) {
            new File(fromPath).delete();
        }

        return ret;
    }

    public static final int moveToPath(Activity activity, String fromPath, String toPath,
            boolean bUseTempFileName, ContentsOperationOptions options)
            throws FileAlreadyExistException, NotEnoughSpaceException, FileNotFoundException,
            AlbumAlreadyExistException {

        int ret = RET_CODE_OK;
        // On the same storage a rename moves the file or album without copying, and directories
        // get their media rows updated. Across storages the file is copied, and the source is left
        // in place on this path.
        if (StorageStateManager.hasSameStorageLocation(activity, fromPath, toPath)) {
            if (FileOperationUtil.renameTo(activity, fromPath, toPath, bUseTempFileName)) {
                ret = RET_CODE_MOVE_BY_RENAME;
            } else {
                ret = RET_CODE_FAIL;
            }
        } else {
            ret = FileOperationUtil.copyToPathByBuffer(activity, fromPath, toPath,
                    bUseTempFileName, options);
            if (ret == RET_CODE_OK) {
                ret = RET_CODE_MOVE_BY_STREAM;
            }
        }
        return ret;
    }

    /**
     * Only the extension jpg, in any letter case, maps to a path: the parent path, a slash, the
     * name from pickFileName and ".dng". Any other extension, or a null part, gives null.
     */
    public static final String getDngPath(String jpegPath) {
        String dngPath = null;
        String extName = StringUtil.pickEXTName(jpegPath);
        if ("jpg".equalsIgnoreCase(extName)) {
            String midPath = StringUtil.pickParentPath(jpegPath);
            String name = StringUtil.pickFileName(jpegPath);

            if (midPath != null && name != null) {
                StringBuilder dngPathBuilder = new StringBuilder(midPath);
                dngPath = dngPathBuilder.append("/" + name + ".dng").toString();
            }
        }
        return dngPath;
    }

    /**
     * An existing path is always an error. With justCheck true, nothing is created and true is
     * returned once that check passes.
     */
    public static final boolean makeDir(Activity activity, String path, boolean justCheck)
            throws FileAlreadyExistException, NotEnoughSpaceException {
        boolean result = true;
        File newDir = new File(path);
        if (newDir.exists()) {
            throw new FileAlreadyExistException(path + " is already exist");
        }

        if (!justCheck) {
            result = newDir.mkdirs();
            // Failure is diagnosed in the same order as in renameTo: the path appeared meanwhile,
            // the name is invalid, or space is short. Otherwise false is returned.
            if (!result) {
                if (newDir.exists()) {
                    throw new FileAlreadyExistException(path + " is already exist");
                }

                if (!isValidName(path)) {
                    throw new IllegalArgumentException();
                }

                if (!checkStorageSpace(activity, newDir, newDir)) {
                    throw new NotEnoughSpaceException("Storage is not enough.");
                }
            }
        }

        return result;
    }

    /**
     * Estimates the needed space as the source's length in bytes and asks StorageStateManager
     * whether the target's storage has that much free. Null arguments count as not enough.
     */
    static boolean checkStorageSpace(Activity activity, File from, File to) {
        boolean result = true;

        if (from == null || to == null) {
            Log.e(TAG, "File parameter is null, fromFile : " + from + "toFile : " + to);
            result = false;
        } else {
            long estimatedSize = from.length();
            String filePath = to.getAbsolutePath();
            if (!StorageStateManager.hasAvailableSpaceForSize(activity, filePath, estimatedSize)) {
                Log.i(TAG, "Not enough space. filePath : " + filePath + " fileSize : "
                        + estimatedSize);

                result = false;
            }
        }

        return result;
    }

    /**
     * Null is ignored and close errors are only logged, so this can be used in finally blocks
     * without masking the original exception.
     */
    public static void closeSilently(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (Exception e) {
            Log.d(TAG, "failed to close.");
        }
    }

    /**
     * Runs the shell sync command and waits for it only when enableTiming is true. Returns true
     * once the process started, and when waiting, once it finished without interruption. Any other
     * Throwable leaves the result false.
     */
    public static boolean forceSyncStorage(final boolean enableTiming) {
        SystemClock.uptimeMillis();
        boolean success = false;
        try {
            final Process process = Runtime.getRuntime().exec(CMD_SYNC);
            if (enableTiming) {
                process.waitFor();
            }
            success = true;
        } catch (IOException e) {
            Log.w(TAG, "IOException from a sync command");
            success = false;
        } catch (InterruptedException e) {
            Log.w(TAG, "InterruptedException from a sync command");
            success = false;
        } catch (Throwable t) {
            Log.w(TAG, "Unknown error : ", t);
        }
        return success;
    }

    /**
     * Uses StatFs as a probe: a name is valid only when the StatFs object can be built for it.
     * Null, IllegalArgumentException or any other exception gives false.
     */
    private static boolean isValidName(String name) {
        boolean result = false;
        if (name != null) {
            StatFs stat = null;
            try {
                stat = new StatFs(name);
            } catch (IllegalArgumentException ie) {
                Log.w(TAG, "Invalid name : " + name);
                return result;
            } catch (Exception e) {
                Log.w(TAG, "check valid name : " + name + ", " + e);
            }
            result = (stat != null) ? true : false;
        }

        return result;
    }
}
