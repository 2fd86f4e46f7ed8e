package com.lge.adsuclient.adsumanger;

import android.content.Context;

import com.lge.adsuclient.adsumanger.entry.DmCommandResponseBody;
import com.lge.adsuclient.adsumanger.entry.DmDeviceInfoResponseBody;
import com.lge.adsuclient.adsumanger.entry.DmStatusResponseBody;
import com.lge.adsuclient.adsumanger.entry.RequestBody;
import com.lge.adsuclient.adsumanger.entry.ResponseBody;
import com.lge.adsuclient.util.Logger;

import java.lang.reflect.Type;

/**
 * Client for the FOTA requests.
 */
public class FotaClient {
    /**
     * Created lazily by getInstance and never reset.
     */
    private static FotaClient ms_instance = null;
    private static final String DEVICE_INFO_COMMAND = "deviceinfo";
    private static final String UPDATE_STATUS_COMMAND = "updatestatus";

    /** Constant identifier for successful operation */
    public static final String RESULT_SUCCESS = "success";
    /** Constant identifier for failure operation */
    public static final String RESULT_FAILURE = "failure";
    /** Constant identifier for validation operation */
    public static final String RESULT_VALIDATION = "validation";
    /** Constant identifier for doupdate operation */
    public static final String RESULT_DO_UPDATE = "doupdate";

    /**
     * Static and shared: every getInstance call replaces it, and all instance methods use the most
     * recently passed one.
     */
    private static Context context;

    private static final String LOG_TAG = FotaClient.class.getSimpleName();

    /**
     * Stores the given context and gets the shared client instance.
     * @return instance of the client
     */
    public static FotaClient getInstance(Context context) {
        // Assigned before the null check, so a later call with another context changes it even
        // when the instance already exists.
        FotaClient.context = context;

        if (ms_instance == null)
            ms_instance = new FotaClient();

        return ms_instance;
    }

    /**
     * Uploads a package file with a POST to <code>"/fota/uploadImage"</code>.
     *
     * @param uploadSize size of the upload
     * @param filepath path of the file to upload
     * @return 0 on success, 1 on failure, 2 if interrupted
     */
    public int uploadPackage(long uploadSize, String filepath) {
        Logger.log(LOG_TAG, 3, "uploadPkg is invoked :");
        return uploadToUrl(context, "/fota/uploadImage", uploadSize, filepath);
    }

    /**
     * Gives 0 only when the HTTP client returns true; a false result or a checked exception with
     * any other message gives 1. Unchecked exceptions are not caught here.
     */
    public int uploadToUrl(Context context, String urlString, long uploadSize, String filepath) {

        int n_state = 1;

        try {
            if (CameraHttpClient.getInstance().uploadPackage(context, "POST", urlString, uploadSize, filepath))
                n_state = 0;
        } catch (ClientException e) {
            // Cancellation is recognised only by the exact message "interrupt"; any other message
            // is reported as 1.
            if ("interrupt".equals(e.getMessage())) {
                n_state = 2;
            } else {
                Logger.log(LOG_TAG, 3, "Exception. Message is " + e.getMessage());
            }
        } catch (CommandException e) {
            if ("interrupt".equals(e.getMessage())) {
                n_state = 2;
            } else {
                Logger.log(LOG_TAG, 3, "Exception. Message is " + e.getMessage());
            }
        }
        return n_state;
    }

    /** Sends a FOTA command */
    public DmCommandResponseBody executeCommand(String name) {

        Logger.log(LOG_TAG, 3, "doFotaCommand is invoked :");
        RequestBody request = new RequestBody(name);
        // The cast depends on request passing back the class given here; a null result passes
        // through the cast as null.
        return (DmCommandResponseBody) request(context, "/fota/commands", request, DmCommandResponseBody.class);
    }

    /** Sends a FOTA command with data */
    public DmCommandResponseBody executeCommandWithData(String name, String data) {

        Logger.log(LOG_TAG, 3, "doFotaCommand is invoked :");
        RequestBody request = new RequestBody(name, data);
        return (DmCommandResponseBody) request(context, "/fota/commands", request, DmCommandResponseBody.class);
    }

    /** Gets device info */
    public DmDeviceInfoResponseBody getDeviceInfo() {

        Logger.log(LOG_TAG, 3, "getDeviceInfo is invoked :");
        // "deviceinfo" and "updatestatus" both go to "/fota/get" and differ only in the name
        // carried in the body.
        RequestBody request = new RequestBody(DEVICE_INFO_COMMAND);
        return (DmDeviceInfoResponseBody) request(context, "/fota/get", request, DmDeviceInfoResponseBody.class);
    }

    /** Sends a POST request; returns the response, or null if it failed or carries an exception. */
    public Object request(Context context, String urlString, RequestBody request
            , Type classOfT){
        // Send request
        ResponseBody response = null;
        try {
            response = (ResponseBody) CameraHttpClient.getInstance()
                    .request(context, "POST", urlString, request, classOfT);
            // A response whose exception field is set counts as a failure: its details are only
            // logged and the caller gets null, the same as for a thrown exception.
            if (response != null) {
                if (response.getException() == null) {
                    return response;
                } else {
                    Logger.log(LOG_TAG, 3, "Exception is : " + response.getException());
                    Logger.log(LOG_TAG, 3, "executename is : " + response.getExecuteName());
                }
            }
        } catch (ClientException e) {
            Logger.log(LOG_TAG, 3, "Exception. Message is " + e.getMessage());
        } catch (CommandException e) {
            Logger.log(LOG_TAG, 3, "Exception. Message is " + e.getMessage());
        }
        return null;
    }

    /**
     * Returns null on any failure, like the other request helpers.
     */
    public DmStatusResponseBody getUpdateStatus() {
        Logger.log(LOG_TAG, 3, "getUpdateStatus is invoked :");
        RequestBody request = new RequestBody(UPDATE_STATUS_COMMAND);
        return (DmStatusResponseBody) request(context, "/fota/get", request, DmStatusResponseBody.class);
    }

    /**
     * Delegates to the shared HTTP client, so it affects whatever transfer that client is running.
     */
    public void cancelSession() {
        CameraHttpClient.getInstance().cancel();
    }
    /**
     * Returns the byte count from the HTTP client's getUploadedBytes.
     */
    public long getUploadedBytes() {
        return CameraHttpClient.getInstance().getUploadedBytes();
    }
}
