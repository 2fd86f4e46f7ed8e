/*
 * Runs one download through its stages. It GETs a download descriptor, parses its XML into a
 * DownloadStatus, splits its installParam into more status fields, downloads the object it names,
 * and POSTs a result message to its install notify URI. All stages share the status object, the
 * byte count fed back through onBytesSent, and an HTTP client built on demand from the host's
 * configuration. Host calls other than getDownloadHttpConfig go through wrappers that log
 * exceptions and return null. A single mapping turns HTTP client result codes into DownloadResult
 * values.
 */
package com.lge.adsuclient.dmclient.session3;

import com.lge.adsuclient.dmclient.download.HttpClient2;
import com.lge.adsuclient.dmclient.download.HttpProgressListener;
import com.lge.adsuclient.util.Logger;

import java.io.File;
import java.io.StringReader;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * It also listens to its own HTTP client, receiving byte counts and progress callbacks from it.
 */
public class DmDownloadSession extends DownloadSession implements HttpProgressListener {
    private static final String TAG = DmDownloadSession.class.getSimpleName();
    private DownloadHost host = null;
    private DownloadStatus status = null;
    /**
     * Created on demand by fetchDescriptor, postInstallNotify and startDownload. fetchDescriptor
     * sets it back to null; the other two keep it.
     */
    private HttpClient2 httpClient = null;

    /**
     * Written only by onBytesSent. It serves as the resume offset in startDownloadObject2 and as
     * the value isDownloadComplete compares with size.
     */
    private long downloadedBytes = 0;

    public DmDownloadSession(DownloadHost host) {
        super();
        setHost(host);
        // A fresh status has no objectUri, so startDownload refuses to run until a descriptor has
        // been parsed.
        status = new DownloadStatus();
    }

    // Maps a result code of the HTTP client to a download result.
    private DownloadResult toDownloadResult(int result) {
        // Codes outside -1..10 fall through to this default. For example, 11 gives
        // DMADL_ERR_SYSTEM, the same as 2 and 3.
        DownloadResult dlResult = DownloadResult.DMADL_ERR_SYSTEM;
        switch (result) {
            case -1:
                dlResult = DownloadResult.DLSESSION_ERROR;
                break;
            case 0:
                dlResult = DownloadResult.DMADL_OK;
                break;
            case 1:
                dlResult = DownloadResult.DMADL_SUCCESS;
                break;
            case 2:
            case 3:
                dlResult = DownloadResult.DMADL_ERR_SYSTEM;
                break;
            case 4:
                dlResult = DownloadResult.DMADL_ERR_SERVER;
                break;
            case 5:
                dlResult = DownloadResult.DMADL_ERR_BAD_URL;
                break;
            case 6:
                dlResult = DownloadResult.DMADL_SERVER_UNAVAILABLE;
                break;
            case 7:
                dlResult = DownloadResult.DMADL_ERR_CONNECT_FAILED;
                break;
            case 8:
                dlResult = DownloadResult.DMADL_ERR_RETRIABLE_CONNECTIVITY;
                break;
            case 9:
                dlResult = DownloadResult.DMADL_PAUSE_BY_INTERRUPT_EVENT;
                break;
            case 10:
                dlResult = DownloadResult.DMADL_OK_DOWNLOAD_COMPLETE;
                break;
            default:
                break;
        }
        return dlResult;
    }

    /**
     * Only logs. Code 1 (DMADL_SUCCESS) counts as completed; anything else is logged as failed,
     * including the 5 returned when there is no notify URI.
     */
    private void notifyInstallResult(int code) {
        DownloadResult result = toDownloadResult(code);
        if (result == DownloadResult.DMADL_SUCCESS) {
            Logger.log(TAG, 1, "install notify URI session was completed, result = "
                    + result);
        } else {
            Logger.log(TAG, 3, "install notify URI session was failed, result = "
                    + result);
        }

    }

    /**
     * Exceptions from the host are logged and dropped, so a progress callback from the client does
     * not propagate them.
     */
    private void reportToHost(int code, String msg, String message, long current, long total) {
        try {
            host.reportResult(code, msg, message, current, total);
        } catch (Exception e) {
            Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
        }
    }

    /**
     * Returns the host's display form of the value, or null if the host throws. It is used for the
     * DM_VER install parameter.
     */
    private String resolveHostString(String key) {
        String value = null;
        try {
            value = host.convertSWVersionToDisplayVersion(key);
        } catch (Exception e) {
            Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
        }
        return value;
    }

    private int postInstallNotify(String body) {
        if (null == httpClient) {
            httpClient = HttpClient2.create(this, host.getDownloadHttpConfig());
        }
        int nResult = 5;
        if (null != status.installNotifyUri) {
            httpClient.setUri(status.installNotifyUri);
            nResult = httpClient.sendRequest(-1, "POST", DownloadConstants.ANY_MIME_TYPE, body);
            // The client is reset but, unlike in fetchDescriptor, not discarded.
            httpClient.reset();
        } else {
            Logger.log(TAG, 3,
                    "Do not execute sendDownloadResultsToInstallNotifyURL() because of invalid URL");
        }
        return nResult;
    }

    /**
     * Requires httpClient to be set already; startDownload guarantees this before calling.
     */
    private DownloadResult startDownloadObject2() {
        Logger.log(TAG, 0, "[START] startDownloadObject()");

        DownloadResult result = DownloadResult.DMADL_OK;
        try {
            httpClient.setUri(status.objectUri);
            // Step the resume offset back by 126976 bytes, but not below zero.
            if (downloadedBytes > 0) {
                // For example, 200000 becomes 73024, while 100000 becomes 0. A zero offset later
                // causes the old package file to be deleted.
                if (downloadedBytes < 126976L) {
                    downloadedBytes = 0;
                } else {
                    downloadedBytes -= 126976L;
                }
            }

            httpClient.setContentLength(downloadedBytes);

            httpClient.setUri(status.objectUri);
            httpClient.setTimeoutMillis(status.size);
            // Only client code 1 (DMADL_SUCCESS) continues. Any other code is returned as the
            // download result.
            result = toDownloadResult(httpClient.getStatusCode());

            if (result != DownloadResult.DMADL_SUCCESS) {
                Logger.log(TAG, 3, "Download result = (" + result + ") " + result.name());
            } else {
                // With no resume offset, the existing package file at the host's path is removed
                // first.
                if (downloadedBytes == 0) {
                    deleteDownloadedFile();
                }

                String path = getDownloadedPath();
                // A null path, including one caused by a host exception, ends with
                // DMADL_ERR_LOW_MEMORY and addHeader is never called.
                if (path != null) {
                    resetHostState();
                    // The code returned by addHeader(path) is mapped and becomes the download
                    // result.
                    result = toDownloadResult(httpClient.addHeader(path));
                } else {
                    result = DownloadResult.DMADL_ERR_LOW_MEMORY;
                }

                Logger.log(TAG, 0,
                        "[END] startDownloadObject(), mHttpClient.downloadObject()'s result = ("
                                + result + ") " + result.name());
            }
        } catch (Exception e) {
            Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
            if (Logger.isUserdebugBuild) {
                e.printStackTrace();
            }
            // Any exception thrown by the client calls ends the attempt with DLSESSION_ERROR.
            result = DownloadResult.DLSESSION_ERROR;
        }
        return result;
    }

    private void resetHostState() {
        try {
            host.clearDownloadState();
        } catch (Exception e) {
            Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
        }
    }

    /**
     * Null when the host has no path or throws.
     */
    private String getDownloadedPath() {
        String path = null;
        try {
            path = host.getDownloadedPath();
        } catch (Exception e) {
            Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
        }
        return path;
    }

    /**
     * Null when the host throws.
     */
    private String getHostIdentifier() {
        String requestId = null;
        try {
            requestId = host.getClientId();
        } catch (Exception e) {
            Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
        }
        return requestId;
    }

    /**
     * Starts the download descriptor session with the default separators.
     * 
     * @param strDescriptorURL URL of the download descriptor
     * @return the result of the descriptor session
     */
    @Override
    public DownloadResult startDescriptor(String strDescriptorURL) {
        // Null separators make parseInstallParam use "/" between segments and ":" between key and
        // value.
        return startDLDescriptor(strDescriptorURL, null, null);
    }

    @Override
    public DownloadResult startDLDescriptor(String strDescriptorURL, String segmentSeparator,
            String keyValueSeparator) {
        Logger.log(TAG, 0, "[START] startDLDescriptor()");

        // Returns the fetch code if the GET did not give DMADL_SUCCESS, or the parse code if the
        // XML was rejected. Otherwise it returns DMADL_OK, even when installParam is missing or
        // fails to parse.
        DownloadResult result = DownloadResult.DLSESSION_ERROR;
        DescriptorResult descResult = fetchDescriptor(strDescriptorURL);

        if (DownloadResult.DMADL_SUCCESS != descResult.result) {
            Logger.log(TAG, 3, "getDLDescriptor result = (" + descResult.result + ") "
                    + descResult.result.name());
            result = descResult.result;
        } else {
            result = parseDescriptorXml(descResult.message);
            if (DownloadResult.DMADL_SUCCESS != result) {
                Logger.log(TAG, 3, "parseDLDescriptor result = (" + result + ") "
                        + result.name());

            } else {
                // A failure here is only logged. Fields parsed before the failure stay set.
                if (parseInstallParam(status.installParam, segmentSeparator, keyValueSeparator)) {
                    Logger.log(TAG, 1, "mInstallParam is successfully parsed");
                } else {
                    Logger.log(TAG, 3, "mInstallParam is null or have got error during parsing");
                }

                result = DownloadResult.DMADL_OK;
                Logger.log(TAG, 0, "[END] startDLDescriptor().  result = (" + result + ") "
                        + result.name());
            }
        }

        return result;
    }

    @Override
    public String getRequestId() {
        return getHostIdentifier();
    }

    @Override
    public void onProgress(int id, String requestId, String message, long current, long total) {
        reportToHost(id, requestId, message, current, total);
    }

    @Override
    public void onBytesSent(long bytes) {
        // The count replaces the previous value rather than adding to it, so it must be a running
        // total. It also becomes the resume offset.
        downloadedBytes = bytes;
    }

    @Override
    public void setHost(DownloadHost host) {
        this.host = host;
    }

    @Override
    public void setHttpClient(HttpClient2 httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public DescriptorResult fetchDescriptor(String descriptorUri) {
        final DescriptorResult result = new DescriptorResult(this);

        if (null == httpClient) {
            httpClient = HttpClient2.create(this, host.getDownloadHttpConfig());
        }

        // A null URI gives DMADL_ERR_BAD_URL and no request is sent.
        if (null == descriptorUri) {
            result.result = DownloadResult.DMADL_ERR_BAD_URL;
        } else {
            httpClient.setUri(descriptorUri);
            // The code is kept even when the body is empty. The caller then gets DMADL_SUCCESS
            // with a null message, which parseDescriptorXml rejects as DMADL_ERR_INVALID_DD.
            result.result = toDownloadResult(httpClient.sendRequest(
                    -1, "GET", DownloadConstants.DD_MIME_TYPE, null));

            if (null == httpClient.getBody() || 0 == httpClient.getBody().length) {
                Logger.log(TAG, 3, "mSyncRespMessage is null");
            } else {
                // Bytes are decoded with the platform default charset.
                result.message = new String(httpClient.getBody());
            }

        }

        httpClient.reset();
        // Discarding the client means the next stage builds a new one from the host configuration.
        httpClient = null;

        return result;
    }

    @Override
    public DownloadResult cancelDownload() {
        // Returns DMADL_ERR_CANCELED whatever the outcome of the file deletion and the 902 notify
        // POST.
        deleteDownloadedFile();
        notifyInstallResult(postInstallNotify(ResultMessages.USER_CANCELLED_MESSAGE));
        return DownloadResult.DMADL_ERR_CANCELED;
    }

    @Override
    public boolean parseInstallParam(String installParam, String segmentSeparator,
            String keyValueSeparator) {
        boolean retVal = true;
        try {
            if (null != installParam) {
                // Both separators are regular expressions for String.split, so characters such as
                // "." or "|" do not match literally.
                final String segmentSeparatorString = (segmentSeparator == null) ? "/"
                        : segmentSeparator;
                final String keyValueSeparatorString = keyValueSeparator;

                // Example: "DM_VER:1.0/OS:2/ChargeDisplay:12a" gives three segments. dmVersion
                // becomes the host's display form of "1.0" and os becomes 2. ChargeDisplay is
                // skipped because "12a" is not all digits.
                String[] delim = installParam.split(segmentSeparatorString);
                if (null != delim) {

                    for (int loop = 0; loop < delim.length; loop++) {
                        String sepTemp = null;

                        if (null == delim[loop]) {
                            break;
                        }

                        if (null != keyValueSeparatorString) {
                            sepTemp = keyValueSeparatorString;
                        } else {
                            sepTemp = ":";
                        }

                        // Only split[1] is used, so "WhatsNew:a:b" stores just "a". A segment
                        // without a separator only matters for the priority flag.
                        String[] split = delim[loop].split(sepTemp);

                        if ((null != split) && (0 < split.length) && (null != split[0])) {

                            // Keys are trimmed and compared case-insensitively. Values are stored
                            // untrimmed, and unknown keys are ignored.
                            if (DescriptorKeys.KEY_DM_VER.equalsIgnoreCase(split[0].trim())) {
                                if (1 < split.length && null != split[1]) {
                                    status.dmVersion = resolveHostString(split[1]);
                                }
                            } else if (DescriptorKeys.KEY_OS.equalsIgnoreCase(split[0].trim())) {
                                if (1 < split.length && null != split[1]) {
                                    // A non-numeric OS, AUTO_DL or count value throws
                                    // NumberFormatException. Parsing then ends with false, and
                                    // later segments are not read.
                                    status.os = Integer.parseInt(split[1]);
                                }
                            } else if (DescriptorKeys.KEY_WHATS_NEW.equalsIgnoreCase(split[0].trim())) {
                                if (1 < split.length && null != split[1]) {
                                    status.whatsNew = split[1];
                                }
                            } else if (DescriptorKeys.KEY_AUTO_DL.equalsIgnoreCase(split[0].trim())) {
                                if (1 < split.length && null != split[1]) {
                                    status.autoDownload = Integer.parseInt(split[1]);
                                }
                            } else if (DescriptorKeys.KEY_PRIORITY_FLAG.equalsIgnoreCase(split[0].trim())) {
                                // The whole segment must equal "priorityflag=critical", ignoring
                                // case and surrounding whitespace. It is stored as written,
                                // without trimming.
                                status.priorityFlag = split[0];
                                Logger.log(TAG, 1, "mDlStatus.mPriorityflag : " + split[0]);
                            } else if (DescriptorKeys.KEY_COUNT.equalsIgnoreCase(split[0].trim())) {
                                if (1 < split.length && null != split[1]) {
                                    status.count = Integer.parseInt(split[1]);
                                }
                            } else if (DescriptorKeys.KEY_SERVICE_TYPE.equalsIgnoreCase(split[0].trim())) {
                                if (1 < split.length && null != split[1]) {
                                    status.serviceType = split[1];
                                }
                            } else if (DescriptorKeys.KEY_CHARGE_DISPLAY.equalsIgnoreCase(split[0].trim())) {
                                if (1 < split.length && null != split[1]
                                        && Pattern.matches("^[0-9]+$", split[1])) {
                                    status.chargeDisplay = split[1];
                                }
                            } else if (DescriptorKeys.KEY_MORE_INFO.equalsIgnoreCase(split[0].trim())) {
                                if (1 < split.length && null != split[1]) {
                                    status.moreInfo = split[1];
                                }
                            } else if (DescriptorKeys.KEY_SIZE_LIMITATION.equalsIgnoreCase(split[0].trim())) {
                                if (1 < split.length && null != split[1]
                                        && Pattern.matches("^[0-9]+$", split[1])) {
                                    status.sizeLimitation = split[1];
                                }
                            }
                        }
                    }
                }
            } else {
                // A null installParam returns false and leaves status unchanged.
                Logger.log(TAG, 3, "strInstallParam is null");
                retVal = false;
            }
        } catch (Exception e) {
            Logger.log(TAG, 3, "Exception in DD Parsing" + e);
            retVal = false;
        }
        return retVal;
    }

    @Override
    public DownloadResult completeDownload() {
        // Returns DMADL_OK_DOWNLOAD_COMPLETE whatever the outcome of the 900 success POST.
        notifyInstallResult(postInstallNotify(ResultMessages.SUCCESS_MESSAGE));
        return DownloadResult.DMADL_OK_DOWNLOAD_COMPLETE;
    }

    @Override
    public DownloadResult parseDescriptorXml(String xmlString) {
        // Null or empty input gives DMADL_ERR_INVALID_DD without parsing. Otherwise any
        // well-formed XML gives DMADL_SUCCESS, even one that contains none of the known elements.
        DownloadResult result = DownloadResult.DMADL_ERR_INVALID_DD;
        if (null != xmlString && 0 < xmlString.length()) {

            // With CR and LF removed, the text values stored below contain no line breaks.
            xmlString = xmlString.replaceAll(DownloadConstants.LINE_BREAK_REGEX, "");

            result = DownloadResult.DMADL_SUCCESS;

            try {
                XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
                parserFactory.setNamespaceAware(true);

                XmlPullParser xmlParser = parserFactory.newPullParser();
                xmlParser.setInput(new StringReader(xmlString.trim()));

                String strKey = null;
                int eventType = xmlParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // strKey holds the innermost open element. END_TAG clears it, so text
                            // that follows a child's closing tag is not assigned to the parent.
                            strKey = xmlParser.getName();
                            break;

                        case XmlPullParser.TEXT:
                            String strValue = xmlParser.getText();
                            if (null != strKey && 0 != strKey.length()) {
                                // Element names are compared as local names, ignoring case. A
                                // repeated element overwrites the earlier value.
                                if (DescriptorKeys.KEY_OBJECT_URI.equalsIgnoreCase(strKey)) {
                                    status.objectUri = strValue;
                                } else if (DescriptorKeys.KEY_SIZE.equalsIgnoreCase(strKey)) {
                                    // A non-numeric size throws NumberFormatException, and the
                                    // parse ends with DMADL_ERR_PARSER. Fields set earlier keep
                                    // their values.
                                    status.size = Long.valueOf(strValue);
                                } else if (DescriptorKeys.KEY_NAME.equalsIgnoreCase(strKey)) {
                                    status.name = strValue;
                                } else if (DescriptorKeys.KEY_INSTALL_NOTIFY_URI.equalsIgnoreCase(strKey)) {
                                    status.installNotifyUri = strValue;
                                } else if (DescriptorKeys.KEY_INSTALL_PARAM.equalsIgnoreCase(strKey)) {
                                    status.installParam = strValue;
                                } else if (DescriptorKeys.KEY_DESCRIPTION.equalsIgnoreCase(strKey)) {
                                    status.description = strValue;
                                }
                            }
                            break;

                        case XmlPullParser.END_TAG:
                            strKey = null;
                            break;
                    }
                    eventType = xmlParser.next();
                }
            } catch (Exception e) {
                Logger.log(TAG, 3,
                        "Exception in Download Descriptor Parsing" + e.getMessage());
                result = DownloadResult.DMADL_ERR_PARSER;
            }
        }

        return result;
    }

    @Override
    public boolean isDownloadComplete() {
        Logger.log(TAG, 1, "Total Package Size is " + status.size
                + ", Download Package size is " + downloadedBytes);
        // A size of 0, the default when the descriptor gives none, never counts as complete. For
        // example, size 5000 is complete only when onBytesSent last reported exactly 5000.
        if (status.size > 0 && status.size == downloadedBytes) {
            return true;
        }
        return false;
    }

    @Override
    public void pauseDownload() {
        // Without a client, as after fetchDescriptor discards it, this does nothing.
        if (null != this.httpClient
                && 1 == this.httpClient.getResultCode()) {
            this.httpClient.setRetryLimit(2);
        }
    }

    @Override
    public void deleteDownloadedFile() {
        String path = getDownloadedPath();
        // A null path from the host skips deletion; a missing file is only logged.
        if (path != null) {
            File f = new File(path);
            if (f.exists()) {
                Logger.log(TAG, 0, "Delete the downloaded package.");
                f.delete();
            } else {
                Logger.log(TAG, 0, "Downloaded package is not exist.");
            }
        }
    }

    @Override
    public DownloadResult startDownload() {
        Logger.log(TAG, 0, "startDownloadObject()'s result will be returned");

        // This check runs before any client is created, so this path makes no network call.
        if (null == status.objectUri) {
            Logger.log(TAG, 3, "mDlStatus.mDlDescUrl is null. result value = "
                    + DownloadResult.DLSESSION_ERROR.name());

            return DownloadResult.DLSESSION_ERROR;
        }

        if (null == httpClient) {
            httpClient = HttpClient2.create(this, host.getDownloadHttpConfig());
        }

        // The retry limit is 1 only while the transfer runs and 0 afterwards. The reset also runs
        // after a failure, because startDownloadObject2 catches exceptions itself.
        httpClient.setRetryLimit(1);

        DownloadResult result = startDownloadObject2();

        httpClient.setRetryLimit(0);

        return result;
    }

    @Override
    public long getTotalSize() {
        // 0 until a descriptor supplies size.
        return status.size;
    }

    @Override
    public String getDmVersion() {
        // Null until DM_VER is parsed, and also null when the host's conversion threw.
        return status.dmVersion;
    }

    @Override
    public String getWhatsNew() {
        return status.whatsNew;
    }

    @Override
    public long getDownloadedBytes() {
        // The raw value reported by the client, except after startDownloadObject2 has stepped it
        // back for a resume.
        return downloadedBytes;
    }

}
