/*
 * Appends the current local date, time and zone offset to a three-byte control code, giving a
 * 13-byte message. The time is formatted as text, split into fields, parsed to ints and stored one
 * value per byte after the three original bytes.
 */
package com.lge.octopus.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

public class TimeSyncDecorator {

    private static final String TAG = TimeSyncDecorator.class.getSimpleName();

    private static final int CONTROL_CODE_ORG_LENGTH = 3;
    private static final int CONTROL_CODE_TIME_SYNC_LENGTH = 13;

    public static byte[] addTimeSyncBytes(byte[] controlCodeBuffer) {
        // A buffer of any other length is logged and returned untouched, so a result of length 13
        // is the only sign that the time was added.
        if(controlCodeBuffer.length != CONTROL_CODE_ORG_LENGTH) {
            Logging.e(TAG, "addTimeSyncBytes() : controlCode length is not 3, length= " + controlCodeBuffer.length);
        } else {
            byte[] byteSyncTime = new byte[CONTROL_CODE_TIME_SYNC_LENGTH];

            //get current time
            //format example: 20160226 145125+0900
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmmssZ", Locale.US);
            String strNow = sdf.format(new Date());
            byte[] byteNow = strNow.getBytes();
            Logging.e(TAG, "addTimeSyncBytes() : - strNow = " + strNow + ", byteNow.length = " + byteNow.length);

            // The single space in the pattern splits the text into the eight-digit date and the
            // eleven-character time with its offset.
            StringTokenizer st = new StringTokenizer(strNow, " ");

            String strDate = st.nextToken();
            String strTime = st.nextToken();

            String century = strDate.substring(0, 2);
            String year = strDate.substring(2, 4);
            String month = strDate.substring(4, 6);
            String day = strDate.substring(6, 8);

            String hour = strTime.substring(0, 2);
            String minute = strTime.substring(2, 4);
            String second = strTime.substring(4, 6);
            String sign = strTime.substring(6, 7);
            // In "145125+0900" the offset hour is at 7 to 9 and the offset minute at 9 to 11.
            String offsetHour = strTime.substring(7, 9);
            String offsetMinute = strTime.substring(9, 11);

            int iCentury = Integer.parseInt(century);
            int iYear = Integer.parseInt(year);
            int iMonth = Integer.parseInt(month);
            int iDay = Integer.parseInt(day);

            int iHour = Integer.parseInt(hour);
            int iMinute = Integer.parseInt(minute);
            int iSecond = Integer.parseInt(second);
            // The sign is kept as its character byte, '+' or '-', not as a number. A zone such as
            // -0500 therefore arrives as '-', 5, 0.
            byte[] bytesSign = sign.getBytes();
            int iOffsetHour = Integer.parseInt(offsetHour);
            int iOffsetMinute = Integer.parseInt(offsetMinute);

            byteSyncTime[0] = controlCodeBuffer[0];
            byteSyncTime[1] = controlCodeBuffer[1];
            byteSyncTime[2] = controlCodeBuffer[2];
            // Each field goes in as one binary value, not as ASCII digits. 20160226 145125+0900
            // becomes 20,16,2,26,14,51,25, then the '+' char byte, then 9,0. All values fit below
            // 100.
            byteSyncTime[3] = (byte) iCentury;
            byteSyncTime[4] = (byte) iYear;
            byteSyncTime[5] = (byte) iMonth;
            byteSyncTime[6] = (byte) iDay;
            byteSyncTime[7] = (byte) iHour;
            byteSyncTime[8] = (byte) iMinute;
            byteSyncTime[9] = (byte) iSecond;
            byteSyncTime[10] = bytesSign[0];
            byteSyncTime[11] = (byte) iOffsetHour;
            byteSyncTime[12] = (byte) iOffsetMinute;

            // The caller's array is not modified; a new 13-byte array is returned in its place.
            controlCodeBuffer = byteSyncTime;
        }

        return controlCodeBuffer;
    }
}
