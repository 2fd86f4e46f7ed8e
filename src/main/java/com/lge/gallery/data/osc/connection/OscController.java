/*
 * Builds OSC requests for a camera and sends them through OscConnector. It returns parsed response
 * objects or raw bytes, or hands streamed data to a DataReceivingListener. Most commands wrap a
 * parameters object in a CommandsRequestBody that names a camera command, then POST it to the
 * shared execute path. Info is fetched with GET, and state and update checks POST to their own
 * paths. Every request method reads the static context last passed to getInstance, so getInstance
 * must be called with a context first. The request timeout is a static field of OscConnector, read
 * and changed here.
 */
package com.lge.gallery.data.osc.connection;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.lge.gallery.contentmanager.StringUtil;
import com.lge.gallery.data.osc.connection.entry.CheckForUpdateRequestBody;
import com.lge.gallery.data.osc.connection.entry.CheckForUpdateResponseBody;
import com.lge.gallery.data.osc.connection.entry.CommandsRequestBody;
import com.lge.gallery.data.osc.connection.entry.DeleteParameters;
import com.lge.gallery.data.osc.connection.entry.FileUriParameters;
import com.lge.gallery.data.osc.connection.entry.GetFileParameters;
import com.lge.gallery.data.osc.connection.entry.GetImageParameters;
import com.lge.gallery.data.osc.connection.entry.GetMetadataParameters;
import com.lge.gallery.data.osc.connection.entry.GetOptionsParameters;
import com.lge.gallery.data.osc.connection.entry.GetOptionsResponseBody;
import com.lge.gallery.data.osc.connection.entry.GetVideoParameters;
import com.lge.gallery.data.osc.connection.entry.InfoResponseBody;
import com.lge.gallery.data.osc.connection.entry.ListAllParameters;
import com.lge.gallery.data.osc.connection.entry.ListAllResponseBody;
import com.lge.gallery.data.osc.connection.entry.ListFilesParameters;
import com.lge.gallery.data.osc.connection.entry.ListFilesResponseBody;
import com.lge.gallery.data.osc.connection.entry.MetadataResponseBody;
import com.lge.gallery.data.osc.connection.entry.MetadataResponseBodyEx;
import com.lge.gallery.data.osc.connection.entry.OptionNames;
import com.lge.gallery.data.osc.connection.entry.Options;
import com.lge.gallery.data.osc.connection.entry.RequestBody;
import com.lge.gallery.data.osc.connection.entry.StateResponseBody;
import com.lge.gallery.data.osc.connection.listener.DataReceivingListener;

public class OscController {
    /**
     * Eager singleton with no instance fields, so all state it uses is static and shared.
     */
    private static final OscController sInstance = new OscController();

    /**
     * Replaced on each getInstance call, so the context most recently passed applies to later
     * requests from every holder of the instance.
     */
    private static Context sContext;

    private static final String OSC_INFO = "/osc/info";
    private static final String OSC_STATE = "/osc/state";
    private static final String OSC_CHECK_FOR_UPDATE = "/osc/checkForUpdates";
    /**
     * Path shared by every command request; the command name travels in the request body, not the
     * URL.
     */
    private static final String COMMANDS_EXECUTE = "/osc/commands/execute";

    private static final String CAMERA_GET_IMAGE = "camera.getImage";
    private static final String CAMERA_GET_VIDEO = "camera._getVideo";
    private static final String CAMERA_GET_FILE = "camera.getFile";
    private static final String CAMERA_DELETE = "camera.delete";
    private static final String CAMERA_LIST_FILES = "camera.listFiles";
    private static final String CAMERA_LIST_ALL = "camera._listAll";
    private static final String CAMERA_GET_OPTIONS = "camera.getOptions";
    private static final String CAMERA_GET_METADATA = "camera.getMetadata";

    /**
     * Stores the context before returning the single instance; there is no null check, so a null
     * context is stored as given.
     */
    public static OscController getInstance(Context context) {
        sContext = context;
        return sInstance;
    }

    /**
     * GET with no body and no connection holder; OscConnector parses the response into clazz.
     */
    private static Object get(Context context, String url, Class<?> clazz)
            throws OscException, OscIOException {
        try {
            return OscConnector.request(context, "GET", url, null, clazz, null);
        } catch (OscException e) {
            int status = e.getStatus();
            // An invalid-parameter-value error is rethrown as a new OscException with the same
            // status and message, so its stack trace starts here; any other status is rethrown
            // unchanged, and OscIOException passes through untouched.
            if (OscException.STATUS_INVALID_PARAMETER_VALUE == status) {
                throw new OscException(status, e.getMessage());
            } else {
                throw e;
            }
        }
    }

    /**
     * Same as the holder overload with a null holder.
     */
    public static Object post(Context context, String url, RequestBody header,
            Class<?> responseClass)
            throws OscException, OscIOException {
        return post(context, url, header, responseClass, null);
    }

    /**
     * The holder is handed to OscConnector with the request; checkForUpdates is the only caller in
     * this class that supplies one.
     */
    public static Object post(Context context, String url, RequestBody header, Class<?>
            responseClass, OscConnector.ConnectionHolder holder)
            throws OscException, OscIOException {
        try {
            return OscConnector.request(context, "POST", url, header, responseClass, holder);
        } catch (OscException e) {
            int status = e.getStatus();
            if (OscException.STATUS_INVALID_PARAMETER_VALUE == status) {
                throw new OscException(status, e.getMessage());
            } else {
                throw e;
            }
        }
    }

    /**
     * Streaming variant: the response goes to listener and nothing is returned, with fileUri
     * forwarded alongside. On either exception type the listener is told through onException and
     * the exception is still thrown, so callers see the error both ways.
     */
    private static void post(Context context, String url, RequestBody header,
            DataReceivingListener listener, String fileUri)
            throws OscException, OscIOException {
        try {
            OscConnector.request(context, "POST", url, header, listener, fileUri);
        } catch (OscException e) {
            // A null listener skips the callback, but the exception is still thrown.
            if (listener != null) {
                listener.onException(e);
            }

            int status = e.getStatus();
            if (OscException.STATUS_INVALID_PARAMETER_VALUE == status) {
                throw new OscException(status, e.getMessage());
            } else {
                throw e;
            }
        } catch (OscIOException e) {
            if (listener != null) {
                listener.onException(e);
            }
            throw e;
        }
    }

    /**
     * Returns the raw response body as bytes; used for deletes and for image, video and file
     * requests returned whole.
     */
    private static byte[] post(Context context, String url, RequestBody header)
            throws OscException, OscIOException {
        try {
            return OscConnector.request(context, "POST", url, header, null);
        } catch (OscException e) {
            int status = e.getStatus();
            if (OscException.STATUS_INVALID_PARAMETER_VALUE == status) {
                throw new OscException(status, e.getMessage());
            } else {
                throw e;
            }
        }
    }

    /**
     * Cancellation is by the file URI string, the same value the streaming getters forward to
     * OscConnector.
     */
    public void cancelTransfer(String fileUri) {
        OscConnector.cancelTransfer(fileUri);
    }

    public void delete(String fileUri) throws OscException, OscIOException {
        FileUriParameters parameters = new FileUriParameters(fileUri);
        RequestBody header = new CommandsRequestBody(CAMERA_DELETE, parameters);
        // The response bytes are dropped; only an exception signals failure.
        post(sContext, COMMANDS_EXECUTE, header);
    }

    /**
     * Sends the response to listener instead of returning it; errors reach both the listener and
     * the caller.
     */
    public void getImage(String fileUri, final DataReceivingListener listener)
            throws OscException, OscIOException {
        GetImageParameters parameters = new GetImageParameters(fileUri);
        RequestBody header = new CommandsRequestBody(CAMERA_GET_IMAGE, parameters);
        post(sContext, COMMANDS_EXECUTE, header, listener, fileUri);
    }

    public byte[] getImage(String fileUri) throws OscException, OscIOException {
        GetImageParameters parameters = new GetImageParameters(fileUri);
        RequestBody header = new CommandsRequestBody(CAMERA_GET_IMAGE, parameters);
        return post(sContext, COMMANDS_EXECUTE, header);
    }

    public byte[] getImageThumbnail(String fileUri) throws OscException, OscIOException {
        // Delegates with maxsize 0.
        return getImageThumbnail(fileUri, 0);
    }

    public byte[] getImageThumbnail(String fileUri, int maxsize)
            throws OscException, OscIOException {
        GetImageParameters parameters = new GetImageParameters(fileUri);
        // Same camera.getImage command as getImage, distinguished only by the "thumb" type and the
        // maxSize parameter.
        parameters.setType("thumb");
        parameters.setMaxSize(maxsize);
        RequestBody header = new CommandsRequestBody(CAMERA_GET_IMAGE, parameters);
        return post(sContext, COMMANDS_EXECUTE, header);
    }

    public InfoResponseBody getInfo() throws OscException, OscIOException {
        // The only request sent with GET; the cast depends on OscConnector parsing into the class
        // passed.
        Object body = get(sContext, OSC_INFO, InfoResponseBody.class);
        return (InfoResponseBody) body;
    }

    public StateResponseBody getState() throws OscException, OscIOException {
        // POSTs to the state path with a null body.
        return (StateResponseBody) post(sContext, OSC_STATE, null, StateResponseBody.class);
    }

    public Options getOptions(OptionNames optionNames) throws OscException, OscIOException {
        GetOptionsParameters parameters = new GetOptionsParameters();
        parameters.setOptionNames(optionNames);

        RequestBody header = new CommandsRequestBody(CAMERA_GET_OPTIONS, parameters);

        Object response = post(sContext, COMMANDS_EXECUTE, header, GetOptionsResponseBody.class);
        // A null parsed response yields null rather than an exception; a non-null response must
        // have non-null results, or getResults().getOptions() throws NullPointerException.
        if (response != null) {
            GetOptionsResponseBody result = (GetOptionsResponseBody) response;
            return result.getResults().getOptions();
        } else {
            return null;
        }
    }

    public CheckForUpdateResponseBody checkForUpdates(String stateFingerprint, int waitTimeout,
            OscConnector.ConnectionHolder holder) throws OscException, OscIOException {
        CheckForUpdateRequestBody parameters
                = new CheckForUpdateRequestBody(stateFingerprint, waitTimeout);
        // Posted to its own path rather than the execute path, with the fingerprint and wait
        // timeout in the body.
        return (CheckForUpdateResponseBody) post(sContext, OSC_CHECK_FOR_UPDATE, parameters,
                CheckForUpdateResponseBody.class, holder);
    }

    public void getVideo(String fileUri, final DataReceivingListener listener)
            throws OscException, OscIOException {

        GetVideoParameters parameters = new GetVideoParameters(fileUri);
        RequestBody header = new CommandsRequestBody(CAMERA_GET_VIDEO, parameters);
        post(sContext, COMMANDS_EXECUTE, header, listener, fileUri);
    }

    public byte[] getVideoThumbnail(String fileUri) throws OscException, OscIOException {
        return getVideoThumbnail(fileUri, 0);
    }

    public byte[] getVideoThumbnail(String fileUri, int maxsize)
            throws OscException, OscIOException {
        GetVideoParameters parameters = new GetVideoParameters(fileUri);
        parameters.setType("thumb");
        parameters.setMaxSize(maxsize);
        RequestBody header = new CommandsRequestBody(CAMERA_GET_VIDEO, parameters);
        return post(sContext, COMMANDS_EXECUTE, header);
    }

    public ListAllResponseBody listAll(int entryCount, String continuationToken, boolean detail)
            throws OscException, OscIOException {
        // Starts at offset 0.
        return listAll(0, entryCount, continuationToken, detail);
    }

    /**
     * All four values are copied into the parameters; continuationToken is set even when null.
     */
    public ListAllResponseBody listAll(int startPosition, int entryCount, String continuationToken,
            boolean detail)
            throws OscException, OscIOException {
        ListAllParameters parameters = new ListAllParameters(entryCount);
        parameters.setStartOffset(startPosition);
        parameters.setContinuationToken(continuationToken);
        parameters.setDetail(detail);

        RequestBody header = new CommandsRequestBody(CAMERA_LIST_ALL, parameters);
        return (ListAllResponseBody) post(sContext, COMMANDS_EXECUTE, header,
                ListAllResponseBody.class);
    }

    public MetadataResponseBody getMetadata(String fileUri) throws OscException, OscIOException {
        FileUriParameters parameters = new FileUriParameters(fileUri);
        RequestBody header = new CommandsRequestBody(CAMERA_GET_METADATA, parameters);
        return (MetadataResponseBody) post(sContext, COMMANDS_EXECUTE, header,
                MetadataResponseBody.class);
    }

    /**
     * Reads the static timeout in OscConnector, so it reflects changes from any caller.
     */
    public int getTimeout() {
        return OscConnector.sTimeout;
    }

    public void setDefaultTimeout() {
        // Resets to 20000, the same threshold setTimeout compares against.
        OscConnector.sTimeout = 20000;
    }

    // Only timeouts longer than the default are accepted
    public void setTimeout(int timeOut) {
        // For example, setTimeout(15000) or setTimeout(20000) leaves the current value as it is,
        // even if it was raised earlier; only setDefaultTimeout brings a raised value back down.
        if (timeOut > 20000) {
            OscConnector.sTimeout = timeOut;
        }
    }

    /**
     * Unlike listAll, there is no detail flag and no overload that defaults the start offset.
     */
    public ListFilesResponseBody listFiles(int startOffset, int entryCount,
            String continuationToken) throws OscException, OscIOException {
        ListFilesParameters parameters = new ListFilesParameters(entryCount);
        parameters.setStartOffset(startOffset);
        parameters.setContinuationToken(continuationToken);

        RequestBody header = new CommandsRequestBody(CAMERA_LIST_FILES, parameters);
        return (ListFilesResponseBody) post(sContext, COMMANDS_EXECUTE, header,
                ListFilesResponseBody.class);
    }

    public void getFile(String fileUrl, DataReceivingListener listener)
            throws OscException, OscIOException {
        GetFileParameters parameters = new GetFileParameters(fileUrl);
        RequestBody requestBody = new CommandsRequestBody(CAMERA_GET_FILE, parameters);

        // The accept type comes from the URL's extension; without a known extension the accept
        // property is set to null.
        String mimeType = getMimeType(fileUrl, false);
        requestBody.acceptProperty = mimeType;

        post(sContext, COMMANDS_EXECUTE, requestBody, listener, fileUrl);
    }

    public byte[] getFile(String fileUrl) throws OscException, OscIOException {
        // Delegates with maxsize 0, so the accept type comes from the extension and the whole file
        // is returned as bytes.
        return getFileThumbnail(fileUrl, 0);
    }

    public byte[] getFileThumbnail(String fileUrl, int maxsize)
            throws OscException, OscIOException {
        GetFileParameters parameters = new GetFileParameters(fileUrl);

        parameters.setMaxSize(maxsize);
        RequestBody requestBody = new CommandsRequestBody(CAMERA_GET_FILE, parameters);
        // Any non-zero maxsize, negative included, requests image/jpeg; 0 falls back to the
        // extension.
        String mimeType = getMimeType(fileUrl, (maxsize != 0) ? true : false);
        requestBody.acceptProperty = mimeType;

        return post(sContext, COMMANDS_EXECUTE, requestBody);
    }

    /**
     * Example: with thumbnail true any URL gives "image/jpeg"; otherwise an extension such as
     * "MP4" is looked up as "mp4" in Android's MimeTypeMap, and null results when there is no
     * extension or the map has no entry.
     */
    private String getMimeType(String fileUrl, boolean thumbnail) {
        String mimeType = null;
        if (thumbnail) {
            mimeType = "image/jpeg";
        } else {
            String extension = StringUtil.pickEXTName(fileUrl);
            mimeType = null;
            if (extension != null) {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                mimeType = mime.getMimeTypeFromExtension(extension.toLowerCase());
            }
        }
        return mimeType;
    }

    /**
     * Batch form: the array goes into DeleteParameters under the same camera.delete command, and
     * the response bytes are dropped.
     */
    public void delete(String[] fileUrls) throws OscException, OscIOException {
        DeleteParameters parameters = new DeleteParameters(fileUrls);
        RequestBody header = new CommandsRequestBody(CAMERA_DELETE, parameters);
        post(sContext, COMMANDS_EXECUTE, header);
    }

    /**
     * Same camera.getMetadata command as getMetadata, but built with GetMetadataParameters and
     * parsed into MetadataResponseBodyEx.
     */
    public MetadataResponseBodyEx getMetadataEx(String fileUrl) throws OscException, OscIOException {
        GetMetadataParameters parameters = new GetMetadataParameters(fileUrl);
        RequestBody header = new CommandsRequestBody(CAMERA_GET_METADATA, parameters);
        return (MetadataResponseBodyEx) post(sContext, COMMANDS_EXECUTE, header,
                MetadataResponseBodyEx.class);
    }
}
