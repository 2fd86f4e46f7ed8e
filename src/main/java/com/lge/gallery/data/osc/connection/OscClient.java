/*
 * Builds OSC camera requests and sends them through OscConnector: each camera command is wrapped
 * in a CommandsRequestBody and posted to the execute path, while info, state and update checks use
 * their own paths. The single shared instance reads a static Context that getInstance overwrites
 * on every call, so getInstance must run before any instance method. Results return as typed
 * response bodies or raw bytes, or are streamed to a DataReceivingListener. The download timeout
 * is a static field of OscConnector, so changing it here is seen by every caller.
 */
package com.lge.gallery.data.osc.connection;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.lge.gallery.data.osc.connection.listener.DataReceivingListener;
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
import com.lge.gallery.database.PathUtils;

public class OscClient {
    /**
     * Command names placed in a CommandsRequestBody; each one is sent to EXECUTE_PATH.
     */
    private static final String DELETE_COMMAND = "camera.delete";
    private static final String GET_IMAGE_COMMAND = "camera.getImage";
    private static final String GET_METADATA_COMMAND = "camera.getMetadata";
    private static final String GET_VIDEO_COMMAND = "camera._getVideo";
    private static final String LIST_ALL_COMMAND = "camera._listAll";
    private static final String LIST_FILES_COMMAND = "camera.listFiles";
    private static final String GET_FILE_COMMAND = "camera.getFile";
    private static final String GET_OPTIONS_COMMAND = "camera.getOptions";

    /**
     * Only EXECUTE_PATH carries a named command; the other paths are endpoints of their own.
     */
    private static final String EXECUTE_PATH = "/osc/commands/execute";
    private static final String CHECK_FOR_UPDATES_PATH = "/osc/checkForUpdates";
    private static final String INFO_PATH = "/osc/info";
    private static final String STATE_PATH = "/osc/state";

    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private final static OscClient INSTANCE = new OscClient();
    /**
     * Shared by all instance methods; the last Context passed to getInstance wins, and it is null
     * before the first call.
     */
    private static Context appContext;

    /**
     * Stores the context before returning, so a caller holding the instance from an earlier call
     * still uses whatever context was passed most recently.
     */
    public static OscClient getInstance(Context context) {
        appContext = context;
        return INSTANCE;
    }

    public static Object postForObject(Context context, String requestPath, RequestBody entity,
                                       Class responseType) throws OscApiException, OscRequestException {
        return postForObject(context, requestPath, entity, responseType, null);
    }

    /**
     * Returns the parsed response as an Object of responseType, which callers cast. An
     * OscApiException with INVALID_PARAMETER_VALUE_CODE (1006) is rethrown as a new exception with
     * the same code and message; every other code is rethrown as caught, and OscRequestException
     * passes straight through.
     */
    public static Object postForObject(Context context, String requestPath,
                                       RequestBody entity, Class responseType, ConnectionHolder holder)
            throws OscApiException, OscRequestException {
        try {
            return OscConnector.requestObject(context, "POST", requestPath, entity,
                    responseType, holder);
        } catch (OscApiException e) {
            int errorCode = e.getCode();
            if (OscApiException.INVALID_PARAMETER_VALUE_CODE == errorCode) {
                throw new OscApiException(errorCode, e.getMessage());
            } else {
                throw e;
            }
        }
    }

    /**
     * Same error handling as postForObject, but sends a GET with no body and no holder; only
     * getInfo uses it.
     */
    private static Object getForObject(Context context, String path,
                                       Class responseType) throws OscApiException, OscRequestException {
        try {
            return OscConnector.requestObject(context, "GET", path, null,
                    responseType, null);
        } catch (OscApiException e) {
            int errorCode = e.getCode();
            if (OscApiException.INVALID_PARAMETER_VALUE_CODE == errorCode) {
                throw new OscApiException(errorCode, e.getMessage());
            } else {
                throw e;
            }
        }
    }

    /**
     * The only request here that passes a ConnectionHolder on to the connector; it posts to the
     * update path rather than the execute path.
     */
    public CheckForUpdateResponseBody checkForUpdates(String wifiPassword, int remoteVersion,
                                                      ConnectionHolder holder)
            throws OscApiException, OscRequestException {
        CheckForUpdateRequestBody entity = new CheckForUpdateRequestBody(wifiPassword, remoteVersion);
        return (CheckForUpdateResponseBody) postForObject(appContext, CHECK_FOR_UPDATES_PATH,
                entity, CheckForUpdateResponseBody.class, holder);
    }

    public InfoResponseBody getInfo()
            throws OscApiException, OscRequestException {
        return (InfoResponseBody) getForObject(appContext, INFO_PATH,
                InfoResponseBody.class);
    }

    /**
     * Lists from offset 0; the same as calling the four-argument form with startPosition 0.
     */
    public ListAllResponseBody listAll(int entries, String continuationToken, boolean detail)
            throws OscApiException, OscRequestException {
        return listAll(0, entries, continuationToken, detail);
    }

    public ListAllResponseBody listAll(int startPosition, int entryCount, String continuationToken,
                                       boolean detail)
            throws OscApiException, OscRequestException {
        ListAllParameters parameters = new ListAllParameters(entryCount);
        parameters.setStartOffset(startPosition);
        parameters.setContinuationToken(continuationToken);
        parameters.setDetail(detail);
        CommandsRequestBody entity = new CommandsRequestBody(LIST_ALL_COMMAND, parameters);
        return (ListAllResponseBody) postForObject(appContext, EXECUTE_PATH,
                entity, ListAllResponseBody.class);
    }

     /**
     * Sets the startPosition and continuationToken parameters,
     * then get responseBody of the request.
     *
     * @param startPosition     The position to list files from if supported by the device
     * @param entryCount        The number of files to return
     * @param continuationToken Token for listing the subsequent entries
     * @return ListFilesResponseBody
     * @throws OscApiException
     * @throws OscRequestException
     */
    public ListFilesResponseBody listFiles(int startPosition, int entryCount,
                                           String continuationToken)
            throws OscApiException, OscRequestException {
        ListFilesParameters parameters = new ListFilesParameters(entryCount);
        parameters.setStartOffset(startPosition);
        parameters.setContinuationToken(continuationToken);
        CommandsRequestBody entity = new CommandsRequestBody(LIST_FILES_COMMAND, parameters);
        return (ListFilesResponseBody) postForObject(appContext, EXECUTE_PATH,
                entity, ListFilesResponseBody.class);
    }

    /**
     * Unlike the other typed calls, this one unwraps the response to its Options and returns null
     * when the connector returns null.
     */
    public Options getOptions2(OptionNames names)
            throws OscApiException, OscRequestException {
        GetOptionsParameters parameters = new GetOptionsParameters();
        parameters.setOptionNames(names);
        CommandsRequestBody entity = new CommandsRequestBody(GET_OPTIONS_COMMAND, parameters);
        Object result = postForObject(appContext, EXECUTE_PATH, entity,
                GetOptionsResponseBody.class);
        if (result != null) {
            return ((GetOptionsResponseBody) result).getResults().getOptions();
        } else {
            return null;
        }
    }

    /**
     * Sets timeout of downloading items. Values not above 20000 are ignored.
     *
     * @param millis <p><b>Use with caution!!</b></p>
     *               <p>This will affect ALL download operations until {@link #resetTimeoutMillis}
     *               is called.</p>
     */
    public void setTimeoutMillis(int millis) {
        // Example: 30000 replaces the current timeout, but 15000 or 20000 leaves it untouched;
        // only resetTimeoutMillis can bring it back to 20000.
        if (millis > 20000) {
            OscConnector.timeoutMillis = millis;
        }
    }

     /**
     * Passes the given id on to the connector.
     *
     * @param videoId
     */
    public void setHost(String videoId) {
        // Forwards the id to OscConnector.cancel; the async downloads below pass the file URI as
        // this id.
        OscConnector.cancel(videoId);
    }

    /**
     * Sets fileUri parameter and sent the request.
     *
     * @param fileUri fileUri which is a parameter should be added to GetImageParameters.
     * @param callback Callback listener when error occurred.
     */
    public void getImageAsync(String fileUri, DataReceivingListener callback)
            throws OscApiException, OscRequestException {
        GetImageParameters parameters = new GetImageParameters(fileUri);
        CommandsRequestBody entity = new CommandsRequestBody(GET_IMAGE_COMMAND, parameters);
        // The file URI also serves as the stream id handed to the connector.
        postWithErrorListener(appContext, EXECUTE_PATH, entity, callback, fileUri);
    }

    /**
     * Streams the response to callback. On either exception type the callback is told first
     * through onException when it is non-null, and the exception is still thrown afterward, so the
     * caller must handle both. Code 1006 is rethrown as a new exception with the same code and
     * message.
     */
    private static void postWithErrorListener(Context appContext, String path, RequestBody entity,
                                              DataReceivingListener callback, String videoId)
            throws OscApiException, OscRequestException {
        try {
            OscConnector.requestStream(appContext, "POST", path, entity, callback, videoId);
        } catch (OscApiException e) {
            if (callback != null) {
                callback.onException(e);
            }
            int errorCode = e.getCode();
            if (OscApiException.INVALID_PARAMETER_VALUE_CODE == errorCode) {
                throw new OscApiException(errorCode, e.getMessage());
            } else {
                throw e;
            }
        } catch (OscRequestException e) {
            if (callback != null) {
                callback.onException(e);
            }
            throw e;
        }
    }
     /**
     * Sets fileUrls parameter and sent the request,
     *
     * @param fileUrls The file URLs to delete, which is a parameter added to DeleteParameters
     * @throws OscApiException
     * @throws OscRequestException
     */
    public void deleteFiles(String[] fileUrls)
            throws OscApiException, OscRequestException {
        // The response bytes are fetched and then discarded; failure is reported only by an
        // exception.
        DeleteParameters parameters = new DeleteParameters(fileUrls);
        CommandsRequestBody entity = new CommandsRequestBody(DELETE_COMMAND, parameters);
        postForBytes(appContext, EXECUTE_PATH, entity);
    }

    /**
     * Sets fileUri and type parameters and sent the request.
     *
     * @throws OscApiException
     * @throws OscRequestException
     */
    public byte[] getThumbnailImage(String fileUri, int maxSize)
            throws OscApiException, OscRequestException {
        // Asks for a thumbnail by setting type "thumb" and the given maxSize; getThumbnail passes
        // 0 here.
        GetImageParameters parameters = new GetImageParameters(fileUri);
        parameters.setType("thumb");
        parameters.setMaxSize(maxSize);
        CommandsRequestBody entity = new CommandsRequestBody(GET_IMAGE_COMMAND, parameters);
        return postForBytes(appContext, EXECUTE_PATH, entity);
    }

    /**
     * Sent the Get State Request.
     *
     * @throws OscApiException
     * @throws OscRequestException
     */
    public StateResponseBody getState()
            throws OscApiException, OscRequestException {
        // Posted to STATE_PATH rather than EXECUTE_PATH, with a null body.
        return (StateResponseBody) postForObject(appContext, STATE_PATH, null, StateResponseBody.class);
    }

    /**
     * Sets fileUri parameter and sent the request.
     * @param fileUri file Uri which is a field of FileUriParameters.
     * @throws OscApiException
     * @throws OscRequestException
     */
    public void deleteFile(String fileUri)
            throws OscApiException, OscRequestException {
        // Sends the same delete command as deleteFiles, but with a single-URI parameter object
        // instead of an array.
        FileUriParameters parameters = new FileUriParameters(fileUri);
        CommandsRequestBody entity = new CommandsRequestBody(DELETE_COMMAND, parameters);
        postForBytes(appContext, EXECUTE_PATH, entity);
    }

    /**
     * Sets fileUri parameter and sent the request.
     *
     * @param fileUri
     * @param callback Callback listener when error occurred.
     */
    public void getVideoAsync(String fileUri, DataReceivingListener callback)
            throws OscApiException, OscRequestException {
        // Mirrors getImageAsync, using the video command and parameter type.
        GetVideoParameters parameters = new GetVideoParameters(fileUri);
        CommandsRequestBody entity = new CommandsRequestBody(GET_VIDEO_COMMAND, parameters);
        postWithErrorListener(appContext, EXECUTE_PATH, entity, callback, fileUri);
    }

    /**
     * Video counterpart of getThumbnailImage: the same "thumb" type and maxSize, with a different
     * command.
     */
    public byte[] getVideoThumbnail(String fileUri, int maxSize)
            throws OscApiException, OscRequestException {
        GetVideoParameters parameters = new GetVideoParameters(fileUri);
        parameters.setType("thumb");
        parameters.setMaxSize(maxSize);
        CommandsRequestBody entity = new CommandsRequestBody(GET_VIDEO_COMMAND, parameters);
        return postForBytes(appContext, EXECUTE_PATH, entity);
    }

    /**
     * Reads the connector's shared static timeout, which any caller may have raised.
     */
    public int getTimeoutMillis() {
        return OscConnector.timeoutMillis;
    }

    /**
     * Sets fileUri parameter and sent the request.
     * @param fileUri
     * @param callback Callback listener when error occurred.
     */
    public void getFileAsync(String fileUri, DataReceivingListener callback)
            throws OscApiException, OscRequestException {
        GetFileParameters parameters = new GetFileParameters(fileUri);
        RequestBody entity = new CommandsRequestBody(GET_FILE_COMMAND, parameters);
        // Derived from the URI extension with thumbnail set to false, so this is image/jpeg,
        // video/mp4, or null when the URI has no extension.
        entity.acceptProperty = getMimeType(fileUri, false);
        postWithErrorListener(appContext, EXECUTE_PATH, entity, callback, fileUri);
    }

    public byte[] getImage(String fileUri)
            throws OscApiException, OscRequestException {
        GetImageParameters parameters = new GetImageParameters(fileUri);
        CommandsRequestBody entity = new CommandsRequestBody(GET_IMAGE_COMMAND, parameters);
        return postForBytes(appContext, EXECUTE_PATH, entity);
    }

    /**
     * Restores the 20000 ms value, which setTimeoutMillis cannot set by itself.
     */
    public void resetTimeoutMillis() {
        OscConnector.timeoutMillis = 20000;
    }

    public byte[] getFile(String fileUri, int maxSize)
            throws OscApiException, OscRequestException {
        GetFileParameters parameters = new GetFileParameters(fileUri);
        parameters.setMaxSize(maxSize);
        RequestBody entity = new CommandsRequestBody(GET_FILE_COMMAND, parameters);
        // A nonzero maxSize is treated as a thumbnail request and forces image/jpeg; with 0 the
        // type follows the extension. Example: getFile("x.mp4", 0) accepts video/mp4, while
        // getFile("x.mp4", 160) accepts image/jpeg.
        entity.acceptProperty = getMimeType(fileUri, maxSize != 0);
        return postForBytes(appContext, EXECUTE_PATH, entity);
    }

    /**
     * Passes maxSize 0 to getThumbnailImage.
     */
    public byte[] getThumbnail(String fileUri)
            throws OscApiException, OscRequestException {
        return getThumbnailImage(fileUri, 0);
    }

    public byte[] getVideoThumbnail(String fileUri)
            throws OscApiException, OscRequestException {
        return getVideoThumbnail(fileUri, 0);
    }

    /**
     * Uses the same command as getMetadataEx, but with FileUriParameters and the plain
     * MetadataResponseBody type.
     */
    public MetadataResponseBody getMetadata(String fileUri)
            throws OscApiException, OscRequestException {
        CommandsRequestBody entity
                = new CommandsRequestBody(GET_METADATA_COMMAND, new FileUriParameters(fileUri));
        return (MetadataResponseBody) postForObject(appContext, EXECUTE_PATH,
                entity, MetadataResponseBody.class);
    }

    public byte[] getFile(String fileUri)
            throws OscApiException, OscRequestException {
        return getFile(fileUri, 0);
    }

    /**
     * Sends GetMetadataParameters instead of FileUriParameters and parses the reply into
     * MetadataResponseBodyEx.
     */
    public MetadataResponseBodyEx getMetadataEx(String fileUri)
            throws OscApiException, OscRequestException {
        CommandsRequestBody entity
                = new CommandsRequestBody(GET_METADATA_COMMAND, new GetMetadataParameters(fileUri));
        return (MetadataResponseBodyEx) postForObject(appContext, EXECUTE_PATH,
                entity, MetadataResponseBodyEx.class);
    }

    private String getMimeType(String url, boolean thumbnail) {
        if (thumbnail) {
            return "image/jpeg";
        }
        String mimeType =null;
        String ext = PathUtils.getExtension(url);
        if (ext != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
            if (mimeType != null && mimeType.startsWith("image/")) {
                mimeType = "image/jpeg";
            } else {
                mimeType = "video/mp4";
            }
            return mimeType;
        }
        return mimeType;
    }

    /**
     * Returns the raw response bytes from OscConnector.sendRequestBytes with no holder, using the
     * same rethrow of code 1006 as postForObject.
     */
    private static byte[] postForBytes(Context context, String requestUrl,
                                       RequestBody entity)
            throws OscApiException, OscRequestException {
        try {
            return OscConnector.sendRequestBytes(context, "POST", requestUrl,
                    entity, null);
        } catch (OscApiException e) {
            int errorCode = e.getCode();
            if (OscApiException.INVALID_PARAMETER_VALUE_CODE == errorCode) {
                throw new OscApiException(errorCode, e.getMessage());
            } else {
                throw e;
            }
        }
    }
}
