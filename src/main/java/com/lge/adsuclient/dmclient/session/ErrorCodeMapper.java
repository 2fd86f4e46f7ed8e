/*
 * Translates error and result codes between numbering schemes through static, stateless switch
 * tables. Each method is a pure lookup that sends any input it does not list to its default
 * branch, so a new code needs its own case or it takes that default.
 */
package com.lge.adsuclient.dmclient.session;

import com.lge.adsuclient.dmclient.session3.DownloadResult;
import com.lge.adsuclient.dmclient.session2.DmSessionResult;

public class ErrorCodeMapper {

    /**
     * Example: 10 maps to 7 and 13 maps to 3, while any code not listed, such as 1 or a negative
     * number, maps to 2.
     */
    public static int toFotaStatusCode(int errorCode) {

        switch (errorCode) {
            case 0:
                return 5;

            case 2:
            case 10:
            case 18:
                return 7;

            case 4:
            case 6:
            case 12:
                return 4;

            case 5:
            case 13:
                return 3;

            default:
                return 2;
        }
    }

    public static int toDownloadErrorCode(DownloadResult result) {
        // Switching on a null result throws NullPointerException. Both memory cases share 16, and
        // any enum value not listed maps to 10.
        switch (result) {
            case DMADL_ERR_CANCELED:
                return 2;
            case DMADL_ERR_BAD_URL:
                return 12;
            case DMADL_ERR_LOW_MEMORY:
            case DMADL_ERR_LOW_CACHE_MEMORY:
                return 16;
            case DMADL_ERR_SERVER:
                return 15;
            case DMADL_ERR_CONNECT_FAILED:
                return 8;
            case DMADL_ERR_RETRIABLE_CONNECTIVITY:
                return 18;
            case DMADL_SERVER_UNAVAILABLE:
                return 13;
            default:
                return 10;
        }
    }

    public static int toSessionErrorCode(DmSessionResult result) {
        // Only four results get their own code; every other DmSessionResult yields 7, and a null
        // result throws NullPointerException.
        switch (result) {
            case DMSESSION_COMPLETE:
                return 5;

            case DMSESSION_ERR_CANCELED:
                return 6;

            case DMSESSION_ERR_ROAMING:
                return 8;

            case DMSESSION_ERR_AUTH_FAILURE:
                return 10;

            default:
                return 7;
        }
    }

    /** Maps a model action status code; unmapped codes are returned unchanged. */
    public static int toStatusCode(int modelActionStatusCode) {
        // Example: 3 and 4 both give 5, 10 gives 2, and 7, which is not listed, comes back as 7.
        switch (modelActionStatusCode) {
            case 1:
                return 0;

            case 3:
            case 4:
                return 5;

            case 5:
                return 6;

            case 6:
                return 17;

            case 8:
                return 9;

            case 9:
                return 11;

            case 10:
                return 2;

            default:
                return modelActionStatusCode;
        }
    }

    /**
     * Codes 1 to 13 map to the text of 399 plus the code, so 7 gives "406" and 13 gives "412".
     * Codes 15 to 18 map to "500" through "503", and 0 gives "200".
     */
    public static String toHttpStatusString(int statusCode) {

        final String statusStr;
        switch (statusCode) {
            case 0:
                statusStr = "200";
                break;

            case 1:
                statusStr = "400";
                break;

            case 2:
                statusStr = "401";
                break;

            case 3:
                statusStr = "402";
                break;

            case 4:
                statusStr = "403";
                break;

            case 5:
                statusStr = "404";
                break;

            case 6:
                statusStr = "405";
                break;

            case 7:
                statusStr = "406";
                break;

            case 8:
                statusStr = "407";
                break;

            case 9:
                statusStr = "408";
                break;

            case 10:
                statusStr = "409";
                break;

            case 11:
                statusStr = "410";
                break;

            // 19 also yields "411", the same as 12.
            case 12:
            case 19:
                statusStr = "411";
                break;

            case 13:
                statusStr = "412";
                break;

            case 15:
                statusStr = "500";
                break;

            case 16:
                statusStr = "501";
                break;

            case 17:
                statusStr = "502";
                break;

            case 18:
                statusStr = "503";
                break;

            // Codes not listed, such as 14 or -1, are returned as plain decimal text, for example
            // "14".
            default:
                statusStr = Integer.toString(statusCode);
                break;
        }

        return statusStr;
    }
}
