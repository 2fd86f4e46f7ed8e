/*
 * Builds a readable, multi-line details text for one video from the current row of a MediaStore
 * video cursor. It covers title, modified date and time, MIME type, duration, resolution, size and
 * path, each labelled from string resources and joined with the platform line separator. The
 * cursor must already be on the wanted row, because nothing here moves it. Failures while reading
 * are caught, and the lines built so far are returned.
 */
package com.lge.vrplayer.gadgets;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.text.format.Formatter;

import com.lge.vrplayer.R;
import com.lge.vrplayer.util.VLog;
import com.lge.vrplayer.util.VideoUtil3D;

import java.io.File;
import java.util.Date;

public class FileInfo {
    private Context mContext;

    private static final String TAG = "FileInfo";
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static final String COLON = " : ";

    public FileInfo(Context context) {
        mContext = context;
    }

    public StringBuilder getFileInfo(Cursor cursor) {
        StringBuilder fileInfo = null;
        // A null, closed or empty cursor gives null rather than an empty builder, so callers must
        // check for null.
        if (cursor == null || cursor.isClosed() || cursor.getCount() == 0) {
            VLog.d(TAG, "Check cursor");
            return fileInfo;
        }

        fileInfo = new StringBuilder();
        try {
            fileInfo.append(mContext.getString(R.string.title)).append(COLON)
                    .append(getDBValueByKey(cursor, MediaStore.Video.VideoColumns.TITLE))
                    .append(LINE_SEPARATOR);
            String filepath = getDBValueByKey(cursor, MediaStore.Video.VideoColumns.DATA);
            if (filepath != null) {
                File file = new File(filepath);
                // The date comes from the file on disk, not from a cursor column.
                // File.lastModified returns 0 for a missing file, which formats as the epoch.
                Date date = new Date(file.lastModified());
                java.text.DateFormat dateFormat = DateFormat.getDateFormat(mContext);
                String sDate = dateFormat.format(date);

                java.text.DateFormat timeFormat = DateFormat.getTimeFormat(mContext);
                String sTime = timeFormat.format(date);

                fileInfo.append(mContext.getString(R.string.time)).append(COLON)
                        .append(sDate.concat(" ").concat(sTime)).append(LINE_SEPARATOR);
            }
            String mimeType = getDBValueByKey(cursor, MediaStore.Video.VideoColumns.MIME_TYPE);
            fileInfo.append(mContext.getString(R.string.type))
                    .append(COLON)
                    .append(mimeType == null ? mContext.getString(R.string.sp_unknown_NORMAL)
                            : mimeType).append(LINE_SEPARATOR);
            // String.valueOf turns a null duration column into the text "null" before it reaches
            // getDurFormat.
            fileInfo.append(mContext.getString(R.string.duration)).append(COLON)
                    .append(VideoUtil3D.getDurFormat(
                            String.valueOf(getDBValueByKey(cursor, MediaStore.Video.VideoColumns.DURATION))))
                    .append(LINE_SEPARATOR);
            String resolution = getDBValueByKey(cursor, MediaStore.Video.VideoColumns.RESOLUTION);
            // The string "nullxnull" is handled like a null column and shown as unknown.
            if (resolution != null && !"nullxnull".equals(resolution)) {
                fileInfo.append(mContext.getString(R.string.resolution)).append(COLON)
                        .append(getDBValueByKey(cursor, MediaStore.Video.VideoColumns.RESOLUTION))
                        .append(LINE_SEPARATOR);
            } else {
                fileInfo.append(mContext.getString(R.string.resolution)).append(COLON)
                        .append(mContext.getString(R.string.sp_unknown_NORMAL))
                        .append(LINE_SEPARATOR);
            }

            // Long.valueOf throws NumberFormatException for a null or non-numeric size. That ends
            // the try block, so the size and path lines are missing from the returned text.
            fileInfo.append(mContext.getString(R.string.sp_size_detail_title_SHORT)).append(COLON)
                    .append(Formatter.formatFileSize(mContext,
                            Long.valueOf(getDBValueByKey(cursor, MediaStore.Video.VideoColumns.SIZE))))
                    .append(LINE_SEPARATOR);
            // U+202A and U+202C wrap the path in a left-to-right embedding, so its segments keep
            // their order in right-to-left locales. As the last line, it gets no trailing
            // separator.
            fileInfo.append(mContext.getString(R.string.sp_path_detail_title_SHORT)).append(COLON)
                    .append("\u202a").append(filepath).append("\u202c");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileInfo;

    }

    /**
     * getColumnIndex yields -1 for a missing column; getFileInfo catches any exception that
     * getString then throws.
     */
    private String getDBValueByKey(Cursor cursor, String key) {
        final int nIdx = cursor.getColumnIndex(key);
        return cursor.getString(nIdx);

    }
}
