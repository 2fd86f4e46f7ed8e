/*
 * Builds a multi-line details text for the current row of a media cursor, with one "label : value"
 * line each for title, date and time taken, MIME type, duration, resolution, size and path. Labels
 * come from string resources on the context, and every value is read from the cursor's current
 * position, so the caller must position it first. An exception while reading stops the building,
 * and the lines appended so far are returned.
 */
package com.lge.vrplayer.collation;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateFormat;
import android.text.format.Formatter;

import com.lge.vrplayer.StringRes;
import com.lge.vrplayer.util.Logger;
import com.lge.vrplayer.util.VideoUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class FileInfoBuilder {
    private static final String TAG = "FileInfo";
    private static final String SEPARATOR = " : ";
    private static final String NEW_LINE = System.getProperty("line.separator");
    private Context context = null;

    public FileInfoBuilder(Context context) {
        this.context = context;
    }

    /**
     * Returns the column's value from the cursor's current row, looked up by name on each call.
     */
    private String getColumnString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

    private long getDateTaken(Cursor cursor) {
        return cursor.getLong(cursor.getColumnIndex("datetaken"));
    }

    public StringBuilder buildInfo(Cursor cursor) {

        // A null, closed or empty cursor gives null rather than an empty builder, so callers must
        // check for null.
        if (cursor == null || cursor.isClosed() || cursor.getCount() == 0) {
            Logger.debug(TAG, "Check cursor");
            return null;
        }

        StringBuilder sb = new StringBuilder();

        try {
            // Title
            sb.append(context.getString(StringRes.title)).append(SEPARATOR)
                    .append(getColumnString(cursor, "title"))
                    .append(NEW_LINE);

            String path = getColumnString(cursor, "_data");
            // The date line is written only when a file path exists; datetaken holds epoch
            // milliseconds, formatted with the device's date and time formats and joined by one
            // space.
            if (path != null) {
                Calendar cal = new GregorianCalendar();
                cal.setTimeInMillis(getDateTaken(cursor));
                Date date = cal.getTime();
                final String dateString = DateFormat.getDateFormat(context)
                        .format(date);
                final String timeString = DateFormat.getTimeFormat(context).format(
                        date);
                sb.append(context.getString(StringRes.time)).append(SEPARATOR)
                        .append(dateString.concat(" ").concat(timeString))
                        .append(NEW_LINE);
            }

            // Type
            String type = getColumnString(cursor, "mime_type");
            // A missing MIME type is shown as the unknown string.
            if (type == null) {
                type = context.getString(StringRes.sp_unknown_NORMAL);
            }
            sb.append(context.getString(StringRes.type)).append(SEPARATOR)
                    .append(type)
                    .append(NEW_LINE);

            sb.append(context.getString(StringRes.duration)).append(SEPARATOR)
                    .append(VideoUtil.formatTime(String.valueOf(getColumnString(cursor,
                            "duration")))).append(NEW_LINE);


            final String strResolution = getColumnString(cursor, "resolution");
            // A stored value such as 1920x1080 is shown as it is; null or the literal nullxnull
            // shows as unknown.
            if (strResolution == null || "nullxnull".equals(strResolution)) {
                sb.append(context.getString(StringRes.resolution)).append(SEPARATOR)
                        .append(context.getString(StringRes.sp_unknown_NORMAL)).append(NEW_LINE);
            } else {
                sb.append(context.getString(StringRes.resolution)).append(SEPARATOR)
                        .append(getColumnString(cursor, "resolution")).append(NEW_LINE);
            }

            // _size is read as text and parsed to a long before Formatter.formatFileSize turns the
            // byte count into a localized size string; a null or non-numeric value throws and ends
            // the text here.
            sb.append(context.getString(StringRes.sp_size_detail_title_SHORT)).append(SEPARATOR)
                    .append(Formatter.formatFileSize(context,
                            Long.valueOf(getColumnString(cursor, "_size")))).append(NEW_LINE);

            // Path wrapped in a left-to-right embedding mark and its pop mark
            sb.append(context.getString(StringRes.sp_path_detail_title_SHORT)).append(SEPARATOR)
                    .append("\u202a").append(path).append("\u202c");
        } catch (Exception e) {
            // Errors are only printed, so a partly built text is still returned.
            e.printStackTrace();
        }
        return sb;
    }
}
