/*
 * Moves, renames and copies media files and folders on device storage, and keeps the media
 * database's stored paths in step when a folder is renamed. Same-storage moves use File.renameTo.
 * For a directory, a successful disk rename is followed by MediaStore updates that rewrite the
 * folder row and every row under it, and the disk rename is undone if that update fails.
 * Cross-storage transfers and plain copies go through copyFileChecked, which validates both paths
 * before copyFile streams the bytes and deletes any partial target. The pending provider
 * operations and the direct buffer are static state shared by all callers: updateMediaPaths fills
 * the operation list, and applyPendingOperations must run next to send and clear it.
 */
package com.lge.gallery.database;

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
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class FileOperationUtil {
    /**
     * Result codes of the copy and move methods: copyFile returns RESULT_OK, RESULT_INVALID_FILE
     * or RESULT_ERROR, and moveOrCopy maps success to RESULT_RENAMED or RESULT_COPIED.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_RENAMED = 1;
    public static final int RESULT_COPIED = 2;
    public static final int RESULT_SKIPPED = 3;
    public static final int RESULT_NO_SPACE = 4;
    public static final int RESULT_OTHER_FAILURE = 5;
    public static final int RESULT_INVALID_FILE = -2;

    public static final int RESULT_ERROR = -1;

    public static final int MODE_NONE = 0;
    public static final int MODE_MOVE = 1;
    public static final int MODE_COPY = 2;

    /**
     * Allocated on first use by getDirectBuffer and then reused by every copyChannels call, which
     * is synchronized on the class, so one buffer serves the whole process.
     */
    private static ByteBuffer directBuffer = null;

    private static final String TAG = "FileOperationUtil";

    private static final String VOLUME_EXTERNAL = "external";

    /**
     * Provider updates queued by updateMediaPaths and sent in slices by applyPendingOperations,
     * which always clears the list afterwards; because the list is static, queuing and applying
     * for one rename must not interleave with another.
     */
    private static ArrayList<ContentProviderOperation> pendingOperations =
            new ArrayList<ContentProviderOperation>();
    /**
     * Largest number of operations sent in one applyBatch call; applyPendingOperations halves its
     * local copy on TransactionTooLargeException.
     */
    private static final int BATCH_SIZE = 512;

    /**
     * 2000 * 1024 = 2,048,000 bytes, the size of both the heap array in copyStreams and the shared
     * direct buffer.
     */
    private static final int BUFFER_SIZE = 2000 * 1024;

    private static final boolean USE_STREAM_COPY = true;

    private static final boolean DELETE_INVALID_FILE = true;

    private static final String SYNC_COMMAND = "sync";

    private static final boolean WAIT_FOR_SYNC = false;

    private static final boolean CHECK_STORAGE_SPACE = true;

    /**
     * End-of-input value returned by FileChannel.read, tested in copyChannels.
     */
    private static final int NO_VALUE = -1;

    /**
     * Marks a temporary target in prepareTargetFile: an existing file with this suffix is deleted
     * rather than rejected.
     */
    private static final String TEMP_SUFFIX = ".tmp";

    private static final int STATUS_ZERO = 0;

    private static final int STATUS_ONE = 1;

    /**
     * Asks StorageStateManager whether the target's storage can hold fromFile's length in bytes;
     * either file being null gives false. Callers use it only after an operation has already
     * failed, to decide whether to throw StorageFullException. For a path that does not exist,
     * File.length is 0, so the check made from createFolder asks for zero bytes.
     */
    static boolean hasEnoughSpace(Activity activity, File fromFile, File toFile) {
        boolean result = false;
        if (fromFile == null || toFile == null) {
            Log.e(TAG, "File parameter is null, fromFile : " + fromFile + "toFile : " + toFile);
            return false;
        }
        long fileSize = fromFile.length();
        String filePath = toFile.getAbsolutePath();
        if (StorageStateManager.hasEnoughSpace(activity, filePath, fileSize)) {
            result = true;
        } else {
            result = false;
            Log.i(TAG, "Not enough space. " + "filePath : " + filePath + " fileSize : " + fileSize);
        }
        return result;
    }

    /**
     * Renames a directory together with its media database paths through renameAlbum. Identical
     * paths are refused with QueryException before anything touches the disk. When the rename
     * fails, a target that StatFs rejects becomes IllegalArgumentException; otherwise the method
     * returns false.
     */
    protected static boolean moveWithFallback(Activity activity, String sourcePath,
            String targetPath, File from, File to)
                    throws QueryException {
        boolean result = false;
        if (sourcePath.equals(targetPath)) {
            throw new QueryException(targetPath + " is already exist");
        }

        if (renameAlbum(activity, from, to)) {
            result = true;
        } else {
            if (!isValidName(targetPath)) {
                throw new IllegalArgumentException();
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Same-storage move. The source must exist, or DatabaseRuntimeException is thrown. With no
     * target, directories go through moveWithFallback and files through File.renameTo. An existing
     * target file is a QueryException. An existing target directory is tried only when MediaDbUtil
     * finds no media in it; otherwise DatabaseException is thrown.
     */
    public static final boolean moveFile(Activity activity, String sourcePath, String targetPath,
            boolean isOverwrite)
                    throws DatabaseException, QueryException {
        boolean result = false;
        File sourceFile = new File(sourcePath);
        if (!sourceFile.exists()) {
            throw new DatabaseRuntimeException("No such file : " + sourcePath);
        }
        File targetFile = new File(targetPath);
        if (!targetFile.exists()) {
            if (sourceFile.isDirectory()) {
                result = moveWithFallback(activity, sourcePath, targetPath, sourceFile, targetFile);
            } else {
                if (sourceFile.renameTo(targetFile)) {
                    result = true;
                } else {
                    // The target did not exist before the rename, so finding it now means it
                    // appeared in the meantime; this is reported before the other causes are
                    // checked.
                    if (targetFile.exists()) {
                        throw new QueryException(targetPath + " is already exist");
                    }
                    if (!isValidName(targetPath)) {
                        throw new IllegalArgumentException();
                    } else {
                        // Space is tested last, after the name has passed StatFs, so
                        // StorageFullException is raised only when the remaining explanation is a
                        // full volume; otherwise the method returns false.
                        if (!hasEnoughSpace(activity, sourceFile, targetFile)) {
                            throw new StorageFullException("Storage is not enough.");
                        }
                        result = false;
                    }
                }
            }
        } else {
            if (!targetFile.isDirectory()) {
                throw new QueryException(targetPath + " is already exist");
            } else {
                if (MediaDbUtil.hasMediaInFolder(activity, targetPath)) {
                    throw new DatabaseException(targetPath + " is already exist");
                }
                result = moveWithFallback(activity, sourcePath, targetPath, sourceFile, targetFile);
            }
        }
        return result;
    }

    // When checkOnly is set, the folder is not created and only the existence check is done.
    public static final boolean createFolder(Activity activity, String folderPath,
            boolean checkOnly) throws QueryException {
        boolean result = true;
        File folder = new File(folderPath);
        // An existing path is an error even when checkOnly is set, so a check-only call tells
        // whether the name is still free.
        if (folder.exists()) {
            throw new QueryException(folderPath + " is already exist");
        }
        // When mkdirs fails, the cause is checked in order: the folder was created meanwhile,
        // StatFs rejects the name, then free space. If none of these applies, the method returns
        // false.
        if (!checkOnly && !folder.mkdirs()) {
            if (folder.exists()) {
                throw new QueryException(folderPath + " is already exist");
            }
            if (!isValidName(folderPath)) {
                throw new IllegalArgumentException();
            }
            if (!hasEnoughSpace(activity, folder, folder)) {
                throw new StorageFullException("Storage is not enough.");
            }
            result = false;
        }
        return result;
    }

    /**
     * Copies sourcePath into the targetPath folder and deletes the source only when the copy
     * returns RESULT_OK. A cancelled copy returns RESULT_INVALID_FILE and leaves the source in
     * place.
     */
    public static final int copyAndDeleteSource(final Activity activity, final String sourcePath,
            final String targetPath,
            boolean isOverwrite, ChangeFlag cancel)
                    throws QueryException {
        final int result = copyIntoFolder(activity, sourcePath, targetPath, isOverwrite, cancel);
        if (result == RESULT_OK) {
            new File(sourcePath).delete();
        }
        return result;
    }

    /**
     * Chooses between rename and copy by storage. On the same storage, moveFile's boolean becomes
     * RESULT_RENAMED or RESULT_ERROR. Across storages, targetPath is the full destination file
     * path; RESULT_OK becomes RESULT_COPIED and other codes pass through. In the copy branch the
     * source is not removed here.
     */
    public static final int moveOrCopy(Activity activity, String sourcePath,
            String targetPath,
            boolean isOverwrite, ChangeFlag cancel)
                    throws DatabaseException, QueryException {
        int result = RESULT_OK;
        if (StorageStateManager.isSameStorage(activity, sourcePath, targetPath)) {
            result = moveFile(activity, sourcePath, targetPath, isOverwrite) ? RESULT_RENAMED
                    : RESULT_ERROR;
        } else {
            result = copyFileChecked(activity, sourcePath, targetPath, isOverwrite,
                    cancel);
            if (result == RESULT_OK) {
                result = RESULT_COPIED;
            }
        }
        return result;
    }

    /**
     * Derives the sibling raw-image path for a JPEG. With parent /storage/DCIM and name a, it
     * returns /storage/DCIM/a.dng. The jpg match ignores case, and any other extension, or a null
     * parent or name, yields null.
     */
    public static final String getDngPath(String fullJpegPath) {
        String fileExt = PathUtils.getExtension(fullJpegPath);
        String dngPath = null;
        if ("jpg".equalsIgnoreCase(fileExt)) {
            String filePath = PathUtils.getParentPath(fullJpegPath);
            String fileName = PathUtils.getNameWithoutExtension(fullJpegPath);
            if (filePath != null && fileName != null) {
                final String DNG_EXTENSION = ".dng";

                StringBuilder builder = new StringBuilder(filePath);
                dngPath = builder.append("/" + fileName + DNG_EXTENSION).toString();
            }
        }
        return dngPath;
    }

    /**
     * Creates the target folder when it is missing or is not a directory, then copies to
     * targetFolderPath + separator + source file name. For example, /a/b.jpg copied into /c goes
     * to /c/b.jpg. The mkdirs result is not checked here.
     */
    public static final int copyIntoFolder(Activity activity, String sourcePath,
            String targetFolderPath,
            boolean isOverwrite, ChangeFlag cancel) throws QueryException {
        File folder = new File(targetFolderPath);
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }
        return copyFileChecked(activity, sourcePath, targetFolderPath + PathUtils.SEPARATOR
                + PathUtils.getFileName(sourcePath),
                isOverwrite, cancel);
    }

    // An I/O error or any other failure deletes the target.
    private static int copyFile(Activity activity, File srcFile, File dstFile,
            ChangeFlag cancel) {
        // When true, the finally block deletes dstFile. This includes cancellation, where
        // copyStreams returns false and the method returns RESULT_INVALID_FILE.
        boolean isInvalidFile = false;
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new FileInputStream(srcFile);
            output = new FileOutputStream(dstFile);
            isInvalidFile = !copyStreams(input, output, cancel);
        } catch (DatabaseRuntimeException e) {
            isInvalidFile = true;
            throw new DatabaseRuntimeException("Exception while open stream.");
        } catch (IOException e) {
            e.printStackTrace();
            isInvalidFile = true;
            if (!hasEnoughSpace(activity, srcFile, dstFile)) {
                isInvalidFile = true;
                throw new StorageFullException("Storage is not enough.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            isInvalidFile = true;
            return RESULT_ERROR;

        } finally {
            // Both streams are closed before the delete, so the target is no longer open when it
            // is removed.
            closeQuietly(input);
            closeQuietly(output);

            if (isInvalidFile) {
                Log.e(TAG, "Invalid file is deleted.");
                dstFile.delete();
            }
        }
        return isInvalidFile ? RESULT_INVALID_FILE : RESULT_OK;
    }

    /**
     * Copies the whole file with one FileChannel.transferTo call starting at position 0. An
     * IOException with enough space keeps the target file and still returns 0, the same value as
     * RESULT_OK.
     */
    private static final int copyByChannel(Activity activity, File fromFile, File toFile) {
        FileInputStream fi = null;
        FileOutputStream fo = null;
        FileChannel in = null;
        FileChannel out = null;
        boolean isInvalidFile = false;
        try {
            fi = new FileInputStream(fromFile);
            fo = new FileOutputStream(toFile);
            in = fi.getChannel();
            out = fo.getChannel();
            in.transferTo(0, in.size(), out);
        } catch (DatabaseRuntimeException e) {
            isInvalidFile = true;
            throw new DatabaseRuntimeException("Exception while open stream.");
        } catch (IOException ie) {
            ie.printStackTrace();
            if (!hasEnoughSpace(activity, fromFile, toFile)) {
                isInvalidFile = true;
                throw new StorageFullException("Storage is not enough.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            isInvalidFile = true;
            return RESULT_ERROR;
        } finally {
            // Channels are closed before their streams, and closeQuietly swallows each failure, so
            // one failed close does not stop the rest.
            closeQuietly(in);
            closeQuietly(fi);
            closeQuietly(out);
            closeQuietly(fo);
            if (isInvalidFile) {
                Log.e(TAG, "Invalid file is deleted.");
                toFile.delete();
            }
        }
        return 0;
    }

    /**
     * Validates before copying. The source must exist and must not be a directory, or
     * DatabaseRuntimeException is thrown, and an existing target is refused unless overwrite is
     * set. The method is synchronized on the class, so the checks and the copy run under one lock,
     * one checked copy at a time.
     */
    public static final synchronized int copyFileChecked(Activity activity, String photoSrcPath,
            String photoDestPath, boolean overwrite, ChangeFlag cancelFlag)
                    throws QueryException {
        final File fromFile = new File(photoSrcPath);
        if (!fromFile.exists()) {
            throw new DatabaseRuntimeException(photoSrcPath + " is not found.");
        }
        if (fromFile.isDirectory()) {
            throw new DatabaseRuntimeException(photoSrcPath + " is not a file.");
        }
        final File toFile = new File(photoDestPath);
        if (!overwrite && toFile.exists()) {
            throw new QueryException(photoDestPath + " is already exist.");
        }
        return copyFile(activity, fromFile, toFile, cancelFlag);
    }

    /**
     * Closes a stream or channel when it is non-null, and logs rather than throws any exception
     * from close.
     */
    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
                Log.d(TAG, "failed to close.");
            }
        }
    }

    /**
     * Checks a destination path before it is written. For a path ending in .tmp, the final name
     * without the suffix must not exist yet: x.jpg.tmp is refused if x.jpg exists, and a leftover
     * x.jpg.tmp is deleted. For any other path, an existing file is a QueryException.
     */
    private static File prepareTargetFile(String photoDestPath) throws QueryException {
        if (photoDestPath.endsWith(TEMP_SUFFIX)) {
            final StringBuilder tempFilePathBuilder = new StringBuilder(photoDestPath);
            int length = tempFilePathBuilder.length();
            File newTempFile = new File(tempFilePathBuilder.delete(length - TEMP_SUFFIX.length(),
                    length).toString());
            if (newTempFile.exists()) {
                throw new QueryException(photoDestPath + " is already exist.");
            }
        }
        File targetFile = new File(photoDestPath);
        if (targetFile != null && targetFile.exists()) {
            if (photoDestPath.endsWith(TEMP_SUFFIX)) {
                targetFile.delete();
            } else {
                throw new QueryException(photoDestPath + " is already exist.");
            }
        }
        return targetFile;
    }

    /**
     * Renames the folder on disk first, then rewrites its media database paths. If the database
     * update reports failure, the folder is renamed back and the reverse path update is applied.
     * On SQLiteException only the disk rename is undone, because updateMediaPaths cleared the
     * queue before anything was sent. Returns true only when both the disk rename and the database
     * update succeed.
     */
    private static final boolean renameAlbum(Activity activity, File fromFile, File toFile) {
        boolean result = false;
        final boolean success = fromFile.renameTo(toFile);
        if (success) {
            result = false;
            final RenameRequest req = new RenameRequest();
            req.sourcePath = fromFile.getAbsolutePath();
            req.targetPath = toFile.getAbsolutePath();
            try {
                result = updateAlbumPath(activity, req);
                if (result) {
                    Log.d(TAG, "Renamming album has been completed");
                } else {
                    Log.d(TAG, "Renamming album hasn't been completed");
                    toFile.renameTo(fromFile);
                    revertAlbumPath(activity, req);
                }
            } catch (SQLiteException e) {
                toFile.renameTo(fromFile);
                Log.w(TAG, "fail to rename album : ", e);
            }
        }
        return result;
    }

    // Returns true only when the whole stream was copied without being cancelled.
    private static final synchronized boolean copyStreams(FileInputStream in, FileOutputStream out,
            ChangeFlag cancel)
                    throws IOException {
        if (in == null || out == null) {
            return false;
        }

        // A fresh 2,048,000-byte array is allocated for each call; the class-level lock lets at
        // most one such copy loop run at a time.
        final byte buffer[] = new byte[BUFFER_SIZE];

        // The cancel flag is polled once per buffer, so a cancel takes effect after at most one
        // more read and write. A null flag means the copy cannot be cancelled.
        while (cancel == null || !cancel.dirty) {
            final int length = in.read(buffer);
            if (length == -1) {
                return true;
            }
            out.write(buffer, 0, length);

        }
        return false;
    }

    /**
     * Channel-based counterpart of copyStreams that uses the shared direct buffer. Returns true
     * only when the end of input is reached before cancellation.
     */
    private static final synchronized boolean copyChannels(FileInputStream in,
            FileOutputStream out, ChangeFlag cancel)
                    throws IOException {
        if (in == null || out == null) {
            return false;
        }

        ByteBuffer buffer = getDirectBuffer();
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        boolean result = false;
        try {
            inChannel = in.getChannel();
            outChannel = out.getChannel();
            while (cancel == null || !cancel.dirty) {
                if (inChannel.read(buffer) == NO_VALUE) {
                    result = true;
                    break;
                }
                // flip switches the buffer from filling to draining, so write sends only the bytes
                // just read; clear then readies it for the next read.
                buffer.flip();
                outChannel.write(buffer);
                buffer.clear();
            }
        } finally {
            closeQuietly(inChannel);
            closeQuietly(outChannel);
        }
        return result;
    }

    /**
     * Allocates the direct buffer on first use and returns the same instance afterwards.
     */
    private static ByteBuffer getDirectBuffer() {
        if (null == directBuffer) {
            directBuffer = ByteBuffer.allocateDirect(BUFFER_SIZE);
        }
        return directBuffer;
    }

    /**
     * Queues MediaStore updates for a folder rename without applying them. First comes the
     * folder's own row, matched by DATA equal to the old path, then one update for each row whose
     * DATA starts with oldPath + "/". On SQLiteException the queue is cleared and a new
     * SQLiteException naming the URI and selection is thrown.
     */
    private static final void updateMediaPaths(Activity activity, RenameRequest req) {
        Cursor c = null;
        Uri uri = MediaStore.Files.getContentUri(VOLUME_EXTERNAL);
        String[] projection = new String[] {
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
        };
        final String selection = MediaStore.MediaColumns.DATA + " LIKE ?";
        final String[] selectionArgs = new String[] {
                req.sourcePath + "/%"
        };
        try {
            c = activity.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            ContentValues values = new ContentValues();
            final String oldPath = req.sourcePath;
            final String newPath = req.targetPath;
            final String newName = PathUtils.getLastSegment(newPath);
            final String oldName = PathUtils.getLastSegment(oldPath);

            // values is reused for every operation; it is cleared for each child so keys set for
            // one row do not carry into the next.
            values.put(MediaStore.MediaColumns.DATA, req.targetPath);
            ContentProviderOperation op = ContentProviderOperation.newUpdate(uri)
                    .withValues(values)
                    .withSelection(MediaStore.MediaColumns.DATA + "=?",
                            new String[] {
                                req.sourcePath
                            }).build();
            pendingOperations.add(op);
            while (c.moveToNext()) {
                final String prev = c.getString(0);
                final String bucketName = c.getString(1);
                // The child path is rebuilt by substitution: /m/Old/a.jpg, with /m/Old renamed to
                // /m/New, becomes /m/New/a.jpg.
                final String cur = prev.replace(oldPath, newPath);
                values.clear();
                values.put(MediaStore.MediaColumns.DATA, cur);

                // A row whose path equals oldPath gets TITLE set to the new folder name. Other
                // rows get BUCKET_DISPLAY_NAME renamed only when it matched the old folder name,
                // for example Old becomes New.
                if (prev.equals(oldPath)) {
                    values.put(MediaStore.MediaColumns.TITLE, newName);
                } else {
                    if (bucketName != null && bucketName.equals(oldName)) {
                        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                                newName);
                    }
                }

                op = ContentProviderOperation.newUpdate(uri)
                        .withValues(values)
                        .withSelection(MediaStore.MediaColumns.DATA + "=?",
                                new String[] {
                                    prev
                                }).build();
                pendingOperations.add(op);
            }
        } catch (SQLiteException sqle) {
            pendingOperations.clear();
            throw new SQLiteException("SQLiteException occured - Query with Uri : " + uri
                    + ", selection : "
                    + selection);
        } finally {
            if (c != null) {
                c.close();
                c = null;
            }
        }
    }

    /**
     * An empty source path fails without touching the database. Otherwise the updates are queued
     * and then sent, and the result tells whether every batch succeeded.
     */
    private static final boolean updateAlbumPath(Activity activity, RenameRequest req) {
        boolean result = true;
        if (req.sourcePath.length() == 0) {
            result = false;
        } else {
            updateMediaPaths(activity, req);
            result = applyPendingOperations(activity);
        }
        return result;
    }

    /**
     * Sends the queued operations to the media provider's authority in slices of at most
     * BATCH_SIZE. For example, 1200 operations go out as 0–511, 512–1023 and 1024–1199. A slice
     * that fails with a remote, application or cast error is skipped and makes the result false,
     * and the loop goes on with the next slice.
     */
    private static boolean applyPendingOperations(Activity activity) {
        boolean isAllSuccess = true;
        int totalSize = pendingOperations.size();
        ContentResolver resolver = activity.getApplicationContext().getContentResolver();
        String authority = MediaStore.Files.getContentUri(VOLUME_EXTERNAL).getAuthority();
        Log.d(TAG, "updateDB - totalSize : " + totalSize);
        int jobUnit = BATCH_SIZE;
        for (int i = 0; i < totalSize;) {
            Log.d(TAG, String.format("start index : %d", i));
            // Math.min keeps the last slice inside the list when fewer than jobUnit operations
            // remain.
            int jobTo = Math.min(i + jobUnit, totalSize);
            ArrayList<ContentProviderOperation> ops =
                    new ArrayList(pendingOperations.subList(i, jobTo));
            try {
                resolver.applyBatch(authority, ops);
                // The index advances by the current jobUnit. After a failure at 512, the slice is
                // retried at 256, and later slices stay at 256.
                i += jobUnit;
            } catch (TransactionTooLargeException ttle) {
                Log.d(TAG, "TransactionTooLargeException ", ttle);
                Log.d(TAG, "jobUnit : " + jobUnit);
                // Retry the same range with half the batch size; give up when it reaches zero.
                jobUnit = jobUnit / 2;
                if (jobUnit == 0) {
                    isAllSuccess = false;
                    break;
                }
            } catch (RemoteException rte) {
                Log.e(TAG, "RemoteException ", rte);
                isAllSuccess = false;
                i += jobUnit;
            } catch (OperationApplicationException oae) {
                Log.e(TAG, "OperationApplicationException ", oae);
                isAllSuccess = false;
                i += jobUnit;
            } catch (ClassCastException cce) {
                Log.e(TAG, "fail to cast ", cce);
                isAllSuccess = false;
                i += jobUnit;
            }
        }
        // Clearing the queue here, even after giving up with operations unsent, means a later
        // rename never replays this one's operations.
        pendingOperations.clear();
        return isAllSuccess;
    }

    /**
     * Queues and applies the mirror-image update, target back to source, after the disk rename has
     * been undone; its success result is not used.
     */
    private static final void revertAlbumPath(Activity activity, RenameRequest req) {
        final RenameRequest revertRequest = new RenameRequest();
        revertRequest.sourcePath = req.targetPath;
        revertRequest.targetPath = req.sourcePath;
        updateMediaPaths(activity, revertRequest);
        applyPendingOperations(activity);
    }

    /**
     * Delegates to copyFileChecked with the same arguments, so the same existence and overwrite
     * checks apply.
     */
    public static final int copyFileUnchecked(Activity activity, String photoSrcPath,
            String photoDestPath,
            boolean overwrite, ChangeFlag cancelFlag) throws QueryException {
        return copyFileChecked(activity, photoSrcPath, photoDestPath, overwrite, cancelFlag);
    }

    /**
     * Treats a path as valid when a StatFs can be built on it. An IllegalArgumentException from
     * StatFs means invalid. Any other exception is logged and also leaves the result false, and a
     * null path is invalid.
     */
    private static boolean isValidName(String path) {
        boolean valid = false;
        if (path != null) {
            StatFs stats = null;

            try {
                stats = new StatFs(path);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "Invalid name : " + path);
                valid = false;
                return valid;
            } catch (Exception e) {
                Log.w(TAG, "check valid name : " + path + ", " + e);
            }
            if (stats != null) {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Runs the sync command in a new process, and waits for it to exit only when waitForSync is
     * set. Returns false when the process cannot start, the wait is interrupted or anything else
     * is thrown; the command's exit status is not examined.
     */
    public static boolean syncFileSystem(boolean waitForSync) {
        SystemClock.uptimeMillis();

        try {
            Process proc = Runtime.getRuntime().exec(SYNC_COMMAND);
            if (waitForSync) {
                proc.waitFor();
            }
        } catch (IOException e) {
            Log.w(TAG, "IOException from a sync command");
            return false;
        } catch (InterruptedException e) {
            Log.w(TAG, "InterruptedException from a sync command");
            return false;
        } catch (Throwable e) {
            Log.w(TAG, "Unknown error : ", e);
            return false;
        }
        return true;
    }

}
