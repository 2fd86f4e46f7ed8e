/*
 * Builds spoken time strings for TalkBack and announces them on a view. Times are split into
 * hours, minutes and seconds by truncating division. Localized unit words from resources are
 * appended straight after each number with no separator, so any spacing must live in those
 * strings. Most spoken forms skip zero parts and say nothing for a zero time, while
 * formatDurationText always fills a format resource. isTalkbackOn tells callers whether both
 * accessibility and touch exploration are on.
 */
package com.lge.vrplayer.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.lge.vrplayer.StringRes;

import java.util.Locale;

public class TalkbackUtil {

    private static final String TAG = "TalkbackUtil";

    private static final int MILLIS_PER_SECOND = 1000;

    /**
     * 3,600,000 ms, used only as the hour threshold in formatDurationText.
     */
    private static final int MILLIS_PER_HOUR = 60 * 60 * MILLIS_PER_SECOND;

    private static final int SECONDS_PER_MINUTE = 60;

    private static final int SECONDS_PER_HOUR = 60 * SECONDS_PER_MINUTE;

    /**
     * For 3725000 ms (3725 s) the result is 1 + hour word + 2 + minute word + 5 + second word,
     * where the minutes are 62 mod 60 = 2. For 3600000 ms the result is just 1 + hour word, since
     * zero parts are dropped. 0 ms, and anything under 1000 ms, gives an empty string.
     */
    public static String formatDurationSpoken(int msec, Context context) {
        int totalSeconds ;
        int seconds ;
        int minutes ;
        int hours ;
        StringBuffer formatBuilder;

        formatBuilder = new StringBuffer();
        Resources res = context.getResources();
        String sphour = res.getString(StringRes.dialog_file_info_hour);
        String spminute = res.getString(StringRes.timer_minute);
        String spsecond = res.getString(StringRes.sp_SECOND_NORMAL);

        // Only 0 is stopped here. Negative values pass and, because Java division truncates toward
        // zero, give negative parts: -61000 ms speaks -1 minute -1 second.
        if (msec != 0) {
            totalSeconds = (msec) / MILLIS_PER_SECOND;
            hours =  totalSeconds / SECONDS_PER_HOUR;
            // Minutes are taken modulo 60 because whole hours are already counted. Hours are not
            // capped, so 90000000 ms speaks 25 hours.
            minutes = (totalSeconds / SECONDS_PER_MINUTE) % SECONDS_PER_MINUTE;
            seconds = totalSeconds % SECONDS_PER_MINUTE;
            if (hours != 0) {
                formatBuilder.append(String.format(Locale.getDefault(), "%d", hours));
                formatBuilder.append(sphour);
            }
            if (minutes != 0) {
                formatBuilder.append(String.format(Locale.getDefault(), "%d", minutes));
                formatBuilder.append(spminute);
            }
            if (seconds != 0) {
                formatBuilder.append(String.format(Locale.getDefault(), "%d", seconds));
                formatBuilder.append(spsecond);
            }
        }
        return formatBuilder.toString();
    }

    /**
     * Picks the format by range: from one hour, hour_minute_second with three arguments; from
     * one minute, minute_second with two; otherwise second with one. Each resource must take %d
     * arguments in that order, e.g. 3725000 ms passes 1, 2, 5.
     */
    public static String formatDurationText(Context context, int msec) {
        int totalSeconds ;
        int seconds ;
        int minutes ;
        int hours ;
        totalSeconds = (msec) / MILLIS_PER_SECOND;
        seconds = totalSeconds % SECONDS_PER_MINUTE;
        minutes = (totalSeconds / SECONDS_PER_MINUTE) % SECONDS_PER_MINUTE;
        hours =  totalSeconds / SECONDS_PER_HOUR;
        String hourMinSec = context.getResources()
                .getString(StringRes.STR_lgeVideoplayer_hour_minute_second);
        String minSec = context.getResources()
                .getString(StringRes.STR_lgeVideoplayer_minute_second);
        String sec = context.getResources().getString(StringRes.STR_lgeVideoplayer_second);
        String formatStr;
        // The thresholds compare msec, not the truncated seconds: 59999 ms takes the seconds
        // format with 59.
        if (msec >= MILLIS_PER_HOUR) {
            formatStr = String.format(hourMinSec, hours, minutes, seconds).toString();
        } else if (msec >= 60 * MILLIS_PER_SECOND) {
            formatStr = String.format(minSec, minutes, seconds).toString();
        } else {
            // Below one minute only seconds are passed. msec under 1000 passes 0 instead of giving
            // an empty string as the spoken forms do, and a negative msec also lands here, with a
            // negative value.
            formatStr = String.format(sec, seconds).toString();
        }
        return formatStr;
    }


    /**
     * Drops one leading zero from strings of two or more characters, so "05" gives "5" and "00"
     * gives "0", while "0" stays as it is. The zero is the default locale's own digit from
     * String.format, so locales with non-ASCII digits are matched too.
     */
    private static String stripLeadingZero(String value) {
        String stripped = new String(value);
        String zerochar = String.format(Locale.getDefault(), "%d", 0);
        if (!TextUtils.isEmpty(stripped) && stripped.length() >= 2
                && stripped.charAt(0) == zerochar.charAt(0)) {
            stripped = stripped.substring(1);
        }
        return stripped;
    }


    /**
     * Turns a clock string, "mm:ss" or "hh:mm:ss" split on ':', into spoken text; null gives an
     * empty string.
     */
    public static String  formatTimeSpoken(String time, Context context) {

        StringBuffer formatBuilder;
        formatBuilder = new StringBuffer();
        Resources res = context.getResources();
        String sphour = res.getString(StringRes.dialog_file_info_hour);
        String spminute = res.getString(StringRes.timer_minute);
        String spsecond = res.getString(StringRes.sp_SECOND_NORMAL);
        // The localized "00" and "0" are what a zero hour or minute part looks like, and such
        // parts are left unspoken.
        String zero2char = String.format(Locale.getDefault(), "%02d", 0);
        String zerochar = String.format(Locale.getDefault(), "%d", 0);
        String[] timeParts ;
        if (time != null) {
            timeParts = time.split(":");
            // For mm:ss the minute part is spoken only when it is not a localized "00" or "0", but
            // seconds are always spoken. "00:05" gives 5 + second word, and "12:00" gives 12 +
            // minute word + 0 + second word.
            if (timeParts.length == 2) {
                if (timeParts[0] != null && !zero2char.equals(timeParts[0])
                        && !zerochar.equals(timeParts[0])) {
                    timeParts[0] = stripLeadingZero(timeParts[0]);
                    formatBuilder.append(timeParts[0]);
                    formatBuilder.append(spminute);
                }
                if (timeParts[1] != null) {
                    timeParts[1] = stripLeadingZero(timeParts[1]);
                    formatBuilder.append(timeParts[1]);
                    formatBuilder.append(spsecond);
                }
            } else {

                // This branch reads parts 0 to 2, so input here must be in hh:mm:ss form. Hours
                // and minutes are skipped when zero and seconds never are, so "01:00:07" gives 1 +
                // hour word + 7 + second word.
                if (timeParts[0] != null && !zero2char.equals(timeParts[0])
                        && !zerochar.equals(timeParts[0])) {
                    timeParts[0] = stripLeadingZero(timeParts[0]);
                    formatBuilder.append(timeParts[0]);
                    formatBuilder.append(sphour);
                }
                if (timeParts[1] != null && !zero2char.equals(timeParts[1])
                        && !zerochar.equals(timeParts[1])) {
                    timeParts[1] = stripLeadingZero(timeParts[1]);
                    formatBuilder.append(timeParts[1]);
                    formatBuilder.append(spminute);
                }

                if (timeParts[2] != null) {
                    timeParts[2] = stripLeadingZero(timeParts[2]);
                    formatBuilder.append(timeParts[2]);
                    formatBuilder.append(spsecond);
                }
            }
        }
        return formatBuilder.toString();
    }

    /**
     * Announces value, then a space, then formatDurationText of timeVal. A null value leaves only
     * the leading space before the time, and a null view announces nothing.
     */
    public static void announceWithTime(Context context, View view, String value, int timeVal) {
        StringBuffer contentDescription = new StringBuffer();
        if(value != null) {
            contentDescription.append(value);
        }
        // formatDurationText always returns text, so even a timeVal of 0 adds the seconds format
        // with 0.
        contentDescription.append(" ").append(formatDurationText(context, timeVal));
        if (view != null) {
            view.announceForAccessibility(contentDescription.toString());
        }
    }

    /**
     * Appends the current-time label and its spoken parts when curMsec is non-zero, then the
     * total-time label and its parts. The announcement happens only inside the endmsec branch, so
     * a zero total announces nothing even when the current time is non-zero. For 65000 and 3725000
     * the text is current label + 1 minute 5 seconds + total label + 1 hour 2 minutes 5 seconds.
     */
    public static void announceCurrentAndTotal(View mrootView, int curMsec, int endmsec,
                                               Context context) {
        int cur_totalSeconds ;
        int cur_seconds ;
        int cur_minutes ;
        int cur_hours ;
        int tot_totalSeconds ;
        int tot_seconds ;
        int tot_minutes ;
        int tot_hours ;
        StringBuffer talkbackbuilder = new StringBuffer();
        Resources res = context.getResources();
        String sphour = res.getString(StringRes.dialog_file_info_hour);
        String spminute = res.getString(StringRes.timer_minute);
        String spsecond = res.getString(StringRes.sp_SECOND_NORMAL);
        String spcurrenttime = res.getString(StringRes.sp_current_time);
        String sptotaltime = res.getString(StringRes.sp_total_running_time);

        if (curMsec != 0) {
            cur_totalSeconds = (curMsec) / MILLIS_PER_SECOND;
            cur_hours =  cur_totalSeconds / SECONDS_PER_HOUR;
            cur_minutes = (cur_totalSeconds / SECONDS_PER_MINUTE) % SECONDS_PER_MINUTE;
            cur_seconds = cur_totalSeconds % SECONDS_PER_MINUTE;
            talkbackbuilder.append(spcurrenttime);
            if (cur_hours != 0) {
                talkbackbuilder.append(String.format(Locale.getDefault(), "%d", cur_hours));
                talkbackbuilder.append(sphour);
            }
            if (cur_minutes != 0) {
                talkbackbuilder.append(String.format(Locale.getDefault(), "%d", cur_minutes));
                talkbackbuilder.append(spminute);
            }
            if (cur_seconds != 0) {
                talkbackbuilder.append(String.format(Locale.getDefault(), "%d", cur_seconds));
                talkbackbuilder.append(spsecond);
            }
        }
        if (endmsec != 0) {
            tot_totalSeconds = (endmsec) / MILLIS_PER_SECOND;
            tot_hours =  tot_totalSeconds / SECONDS_PER_HOUR;
            tot_minutes = (tot_totalSeconds / SECONDS_PER_MINUTE) % SECONDS_PER_MINUTE;
            tot_seconds = tot_totalSeconds % SECONDS_PER_MINUTE;
            talkbackbuilder.append(sptotaltime);
            if (tot_hours != 0) {
                talkbackbuilder.append(String.format(Locale.getDefault(), "%d", tot_hours));
                talkbackbuilder.append(sphour);
            }
            if (tot_minutes != 0) {
                talkbackbuilder.append(String.format(Locale.getDefault(), "%d", tot_minutes));
                talkbackbuilder.append(spminute);
            }
            if (tot_seconds != 0) {
                talkbackbuilder.append(String.format(Locale.getDefault(), "%d", tot_seconds));
                talkbackbuilder.append(spsecond);
            }
            mrootView.announceForAccessibility(talkbackbuilder);
        }
    }

    /**
     * Always announces the paused label. The time follows only when some part is non-zero, so 0
     * ms, or anything under 1000 ms, gives the label alone.
     */
    public static void announcePaused(View mrootView, int msec, Context context) {

        int totalSeconds ;
        int seconds ;
        int minutes ;
        int hours ;
        StringBuffer formatBuilder;
        formatBuilder = new StringBuffer();
        Resources res = context.getResources();
        String sppaused = res.getString(StringRes.sp_Paused_NORMAL);
        String sphour = res.getString(StringRes.dialog_file_info_hour);
        String spminute = res.getString(StringRes.timer_minute);
        String spsecond = res.getString(StringRes.sp_SECOND_NORMAL);
        formatBuilder.append(sppaused);
        if (msec != 0) {
            totalSeconds = (msec) / MILLIS_PER_SECOND;
            hours =  totalSeconds / SECONDS_PER_HOUR;
            minutes = (totalSeconds / SECONDS_PER_MINUTE) % SECONDS_PER_MINUTE;
            seconds = totalSeconds % SECONDS_PER_MINUTE;

            if (hours != 0) {
                formatBuilder.append(String.format(Locale.getDefault(), "%d", hours));
                formatBuilder.append(sphour);
            }
            if (minutes != 0) {
                formatBuilder.append(String.format(Locale.getDefault(), "%d", minutes));
                formatBuilder.append(spminute);
            }
            if (seconds != 0) {
                formatBuilder.append(String.format(Locale.getDefault(), "%d", seconds));
                formatBuilder.append(spsecond);
            }
        }
        mrootView.announceForAccessibility(formatBuilder);
    }

    /**
     * true announces the sp_talkback_cleanview string and false announces the
     * sp_talkback_controllerview string.
     */
    public static void announceControllerVisibility(View mrootView, boolean isshown , Context context) {
        Resources res = context.getResources();
        String message;
        if(isshown) {
            message = res.getString(StringRes.sp_talkback_cleanview);
        } else {
            message = res.getString(StringRes.sp_talkback_controllerview);
        }
        mrootView.announceForAccessibility(message);
    }

    /**
     * True only when accessibility is enabled and touch exploration is on; an enabled service
     * without touch exploration gives false.
     */
    public static boolean isTalkbackOn(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.
                getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean isenable = manager.isEnabled();
        boolean touchenable = manager.isTouchExplorationEnabled();
        Logger.debug(TAG, "isTalkbackOn=" + touchenable + " " + isenable);
        if(isenable && touchenable){
            return true;
        }
        return false;
    }

    /**
     * Builds the same text as formatDurationSpoken and announces it, so a zero or sub-second time
     * announces an empty string.
     */
    public static void announceElapsed(View mrootView, int msec, Context context) {

        int totalSeconds ;
        int seconds ;
        int minutes ;
        int hours ;
        StringBuffer formatBuilder;
        formatBuilder = new StringBuffer();
        Resources res = context.getResources();
        String sphour = res.getString(StringRes.dialog_file_info_hour);
        String spminute = res.getString(StringRes.timer_minute);
        String spsecond = res.getString(StringRes.sp_SECOND_NORMAL);

        if (msec != 0) {
            totalSeconds = (msec) / MILLIS_PER_SECOND;
            hours =  totalSeconds / SECONDS_PER_HOUR;
            minutes = (totalSeconds / SECONDS_PER_MINUTE) % SECONDS_PER_MINUTE;
            seconds = totalSeconds % SECONDS_PER_MINUTE;
            if (hours != 0) {
                formatBuilder.append(String.format(Locale.getDefault(), "%d", hours));
                formatBuilder.append(sphour);
            }
            if (minutes != 0) {
                formatBuilder.append(String.format(Locale.getDefault(), "%d", minutes));
                formatBuilder.append(spminute);
            }

            if (seconds != 0) {
                formatBuilder.append(String.format(Locale.getDefault(), "%d", seconds));
                formatBuilder.append(spsecond);
            }
        }
        mrootView.announceForAccessibility(formatBuilder);
    }
}
