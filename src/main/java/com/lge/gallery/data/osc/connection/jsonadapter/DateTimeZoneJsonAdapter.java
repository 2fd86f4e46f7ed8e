/*
 * Gson adapter that turns a JSON string of the form yyyy:MM:dd HH:mm:ss plus a zone suffix into a
 * Date and back. Reading splits the text into numeric fields and pins them to a fixed GMT zone
 * built from the device's current offset, ignoring any suffix in the input. Writing formats in the
 * default zone and appends the offset in effect at that date.
 */
package com.lge.gallery.data.osc.connection.jsonadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Converts a Date to and from "yyyy:MM:dd HH:mm:ss" followed by the device's UTC offset,
 * e.g. "2016:05:12 10:20:30+09:00".
 */
public class DateTimeZoneJsonAdapter extends TypeAdapter<Date> {
    /**
     * Shared by every instance and not thread-safe by itself, so its one use, in write, locks on
     * it.
     */
    private static final SimpleDateFormat DATE_TIME = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");

    /**
     * Adds DST savings only when daylight time is in force right now, so one zone can give two
     * results over a year. Example: 32400000 ms gives 9 hours and 0 minutes, "+09:00"; -12600000
     * gives "-03:30".
     */
    private String getDefaultTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        int offset = tz.getRawOffset();
        if (tz.useDaylightTime() && tz.inDaylightTime(new Date())) {
            offset += tz.getDSTSavings();
        }
        String sign = offset >= 0 ? "+" : "-";
        int hour = Math.abs(offset) / (60 * 60 * 1000);
        int minute = Math.abs(offset) % (60 * 60 * 1000) / (60 * 1000);
        return sign + String.format("%02d:%02d", hour, minute);
    }

    @Override
    public Date read(JsonReader reader) throws IOException {

        String dateStr = reader.nextString();
        // An empty string yields a null Date rather than a parse error.
        if(dateStr.isEmpty()){
            return null;
        }
        // The limit of six keeps the suffix with the seconds: "2016:05:12 10:20:30+09:00" yields
        // 2016, 05, 12, 10, 20 and "30+09:00", of which only "30" is kept.
        String time[] = dateStr.split("(:| )", 6);

        int year = Integer.valueOf(time[0]);
        int month = Integer.valueOf(time[1]);
        int day = Integer.valueOf(time[2]);
        int hour = Integer.valueOf(time[3]);
        int minute = Integer.valueOf(time[4]);
        int second = Integer.valueOf(time[5].substring(0, 2));
        String timeZone = getDefaultTimeZone();

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, 0);
        // The zone is set after the fields and before getTime() computes the instant, so the
        // fields are read in this fixed zone; a zero offset maps to plain GMT.
        timeZone = "+00:00".equals(timeZone) ? "GMT" : "GMT" + timeZone;
        calendar.setTimeZone(TimeZone.getTimeZone(timeZone));
        return calendar.getTime();
    }

    @Override
    public void write(JsonWriter writer, Date date) throws IOException {
        if (date == null) {
            writer.nullValue();
        } else {
            // Formatted in the default zone, then the offset in effect at that date is appended.
            String dateTime;
            synchronized (DATE_TIME) {
                dateTime = DATE_TIME.format(date);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Uses the offset at the written date, whereas read uses the offset in force today.
            int offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
            String timeZone = (offset >= 0 ? "+" : "-") + String.format("%02d:%02d",
                    Math.abs(offset) / (60 * 60 * 1000), Math.abs(offset) % (60 * 60 * 1000) / (60 * 1000));

            writer.value(dateTime + timeZone);
        }
    }
}
