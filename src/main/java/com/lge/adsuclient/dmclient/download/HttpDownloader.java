/*
 * Sends device-management messages over HTTP and downloads files that can resume from a byte
 * offset. For a message exchange, sendRequest calls sendWithRetries, which opens, prepares and
 * connects the connection, writes the body and retries after a delay. On HTTP 200, readResponse
 * buffers the reply into responseBody and takes the credentials from the server's x-syncml-hmac
 * header. For a file download, getStatusCode opens a GET whose Range header starts at
 * receivedBytes and records the server's content length. addHeader then streams that body into the
 * file at the same offset, syncing each chunk and reporting progress. The connection, offsets,
 * HMAC credentials and state field are shared instance fields, so these calls must run in this
 * order on one instance, and state must be 1 or addHeader stops before reading.
 */
package com.lge.adsuclient.dmclient.download;

import com.lge.adsuclient.jni.session.DmHmac;
import com.lge.adsuclient.util.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

public class HttpDownloader extends HttpClient2 {
    private static final String TAG = HttpDownloader.class.getSimpleName();
    /* Minimum interval, in milliseconds, between two progress notifications. */
    private static final long PROGRESS_INTERVAL_MS = 1000;

    /**
     * Receives progress and byte-count callbacks; it may be null, and every use checks for that
     * first.
     */
    private HttpProgressListener listener;
    /**
     * Time in milliseconds of the last onProgress call made by updateProgress, used to hold
     * notifications to at most one per PROGRESS_INTERVAL_MS.
     */
    private long lastNotifyTime = 0;
    /**
     * Bytes already stored in the target file. The same value is the Range start in
     * configureRangeRequest and the seek offset in addHeader, so all three stay aligned. It is set
     * by setContentLength and grows by each chunk written.
     */
    private long receivedBytes;

    /* Download state: 1 running, 2 interrupted by an external event, 3 end of stream reached. */
    private int state;
    /**
     * Full size of the object, used as the denominator for the progress percent and compared with
     * remainingSize before a resume; set by setTimeoutMillis.
     */
    private long totalSize;
    private String url;
    /**
     * Binary request body; when set, it is written instead of xmlMessage and its length is sent as
     * Content-Length.
     */
    private byte[] requestBody;
    /**
     * Filled by readResponse, returned by getBody and cleared by reset.
     */
    private byte[] responseBody;
    /**
     * Supplies the outgoing x-syncml-hmac header and receives the values parsed from the incoming
     * one. After reset sets it to null, no header is sent and a received header is not parsed.
     */
    private DmHmac hmac;
    /* Content length reported by the server for the current range request. */
    private long remainingSize;

    /**
     * Used for both the connect timeout and the read timeout; a config's connectTimeout replaces
     * it.
     */
    private int timeoutMs = 15000;
    /**
     * Sleep between attempts in sendWithRetries; a config's readTimeout value is placed here.
     */
    private int retryDelayMs = 3000;
    /**
     * Extra attempts after the first, so the default of 1 allows at most two attempts in total.
     */
    private int maxRetries = 1;

    /**
     * Replaced by every openConnection call in sendWithRetries and getStatusCode; every other
     * method works on whichever connection was opened last.
     */
    private HttpURLConnection connection = null;
    /**
     * Null means a direct connection; otherwise openConnection routes through this proxy.
     */
    private Proxy proxy = null;
    /**
     * Provides the socket factory, trusted hosts and hostname verifier for HTTPS connections;
     * reset replaces it with a fresh instance.
     */
    private SslSetup sslHelper = null;
    
    /**
     * Creates the DmHmac and SslSetup instances up front, so HMAC parsing and HTTPS setup work
     * without any further setter call.
     */
    public HttpDownloader() {
        receivedBytes = 0;
        totalSize = 0;
        url = null;
        requestBody = null;
        responseBody = null;
        hmac = null;
        remainingSize = 0;

        hmac = new DmHmac(); 
        sslHelper = new SslSetup();
    }

    public HttpDownloader(HttpProgressListener listener) {
        this();
        setListener(listener);
    }

    /**
     * Creates an HTTP downloader , and sets its configuration.
     * 
     * @param listener A listener for connection events.
     * @param config The configuration that this client should set.
     */
    public HttpDownloader(HttpProgressListener listener, HttpConfig config) {
        this();
        setListener(listener);

        // With a null config, the defaults of 15000, 3000 and 1 stay in place.
        if (config != null) {
            this.maxRetries = config.retryLimit;
            this.timeoutMs = config.connectTimeout;
            this.retryDelayMs = config.readTimeout;
            this.proxy = config.proxy;
        }
    }

    /**
     * Updates the progress and sends a notification if enough time has
     * passed, if this is the first update or if the download is complete.
     * 
     * @param totalSize
     * @param curProgress
     * @param lastStatus
     * @return current percent progress
     */
    private long updateProgress(long totalSize, long curProgress, long lastStatus) {
        long timeNow = System.currentTimeMillis();
        // The multiplication is done first so integer division does not truncate to zero. For
        // example, totalSize 2000 and curProgress 500 give 100*500/2000 = 25. Zero or unknown
        // sizes give 0.
        long curStatus = (totalSize > 0 && curProgress > 0)? 100 * curProgress / totalSize : 0;

        // The caller passes back the previous return value, starting at -1, so the first chunk
        // always notifies. Completion also notifies, and otherwise a notification is sent only
        // once the interval has passed.
        if (lastStatus == -1 || totalSize == curProgress 
                || timeNow > lastNotifyTime + PROGRESS_INTERVAL_MS) {
            if (listener != null) {
                listener.onProgress(102, null, null, totalSize, curProgress);
                // The timestamp advances only when a listener exists, so without one every later
                // chunk passes the interval check and is logged.
                this.lastNotifyTime = timeNow;
            }

            Logger.log(TAG, 1, " Update notification.  Download progress " + curStatus);
        }
        return curStatus;
    }

    /**
     * contentLang is used as the Accept value, not as a language. msgType 2 selects XML, 1 selects
     * WBXML, and any other value gives "*.*". Does nothing when no connection is open.
     */
    private void setRequestHeaders(int msgType, String contentLang) {
        if(connection != null){
            if (contentLang != null) {
                connection.setRequestProperty("Accept", contentLang);
                connection.setRequestProperty("Accept-Language", "*");
            } else {
                connection.setRequestProperty("Accept", "*/*");
                connection.setRequestProperty("Accept-Language", "en");
            }

            connection.setRequestProperty("Accept-Charset", "UTF-8");
            if (requestBody != null) {
                connection.setRequestProperty("Content-Length", Integer.toString(requestBody.length));
            }

            if (msgType == 2) {
                connection.setRequestProperty("Content-Type", "application/vnd.syncml.dm+xml".trim());
            } else if (msgType == 1) {
                connection.setRequestProperty("Content-Type", "application/vnd.syncml.dm+wbxml".trim());
            } else {
                connection.setRequestProperty("Content-Type", "*.*");
            }

            connection.setRequestProperty("protocol-version", "2.5");
            String useragent = null;
            if(listener != null){
                useragent = listener.getRequestId();
            }
            if (useragent != null) {
                connection.setRequestProperty("User-Agent", useragent.trim());
            } else {
                connection.setRequestProperty("User-Agent", "Example-SyncML-DM-Client/3.0".trim());
            }

            connection.setRequestProperty("Connection", "keep-alive");
            connection.setRequestProperty("Cache-Control", "private");

            String strFullURL = url;
            if (strFullURL != null && strFullURL.length() != 0 && (strFullURL.startsWith("http://") || strFullURL.startsWith("https://"))) {
                String strURL = null;
                if (strFullURL.startsWith("http://")) {
                    strURL = strFullURL.substring(7, strFullURL.length());
                } else if (strFullURL.startsWith("https://")) {
                    strURL = strFullURL.substring(8, strFullURL.length());
                }

                if (strURL != null) {
                    String[] list = strURL.split("/");
                    String strHost = list[0];
                    connection.addRequestProperty("Host",strHost);
                } else {
                    connection.addRequestProperty("Host","");
                }
            } else {
                connection.addRequestProperty("Host","");
            }

            // Sent only when both username and mac are non-empty; the values come either from
            // setHmac or from parseHmacHeader on an earlier response.
            if (hmac != null && hmac.strUserName != null && hmac.strUserName.length() != 0 
                    && hmac.strMac != null && hmac.strMac.length() != 0) {
                String HmacHeader = "algorithm=MD5" + ", username=" + hmac.strUserName + ", " + "mac=" + hmac.strMac;
                connection.addRequestProperty("x-syncml-hmac",HmacHeader);
            }
        }
    }

    /**
     * Logs a request or response message as hexadecimal for debugging.
     * @param ResponseMessage
     */
    private void logHexDump(byte[] ResponseMessage, boolean RequestMessageFlag) {
        // Each byte becomes two lowercase hex digits. The b & 0xff mask makes a negative byte such
        // as -1 print as "ff" instead of being sign-extended.
        StringBuilder buf = new StringBuilder();

        if(RequestMessageFlag) {
            Logger.log(TAG, 1, "RequestMessage (wbxml):\n");
        } else{
            Logger.log(TAG, 1, "ResponseMessage in HexaDecimal is:\n" );
        }

        if(ResponseMessage == null) {
            buf.append("Response Message is null in convertByteArrayToHex()");
        }
        else
        {
            try {
                for (byte b : ResponseMessage) {
                    buf.append(String.format("%02x", b & 0xff));
                }
            } catch (Exception e) {
                Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
            }
        }

        StringBuilder strTemp = buf;

        // Long dumps are logged in 3072-character pieces. A 7000-character dump logs 3072
        // characters, then 3072, then the remaining 856.
        if(strTemp.toString().trim().length() > 3072){
            boolean loop = true;
            String strBuf = null;
            while(loop == true){
                strBuf = strTemp.substring(0, 3072);                    
                Logger.log(TAG, 4, strBuf.trim());
                strTemp.delete(0, 3072);                    
                if(strTemp.toString().trim().length() > 3072){
                    loop = true;
                } else {
                    Logger.log(TAG, 4, strTemp.toString().trim());
                    loop = false;
                }
            }
        } else {
            Logger.log(TAG, 4, strTemp.toString().trim());
        }
    }    

    /**
     * This prepares for the Connection.
     * 
     * @param method
     * @throws ProtocolException
     */
    private boolean prepareConnection(int msgType, String method, String contentLang)
            throws ProtocolException {
        // A method other than POST or GET leaves the connection's default method in place. Returns
        // false only when no connection is open.
        if (connection != null) {
            if ("POST".equalsIgnoreCase(method)) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
            } else if ("GET".equalsIgnoreCase(method)) {
                connection.setRequestMethod("GET");
                connection.setDoOutput(false);
            }

            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            setRequestHeaders(msgType, contentLang);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int sendRequest(int msgType, String method,String contentLang, String xmlMessage) {
        // Starts at 2, which is returned when url or method is null. A result of 200 is replaced
        // by readResponse's result (1 on success). Any other value is returned as it is: either a
        // non-200 HTTP status or a small failure code from sendWithRetries.
        int client_state = 2;
        if (url != null && method != null) {
            client_state = sendWithRetries(msgType, method, contentLang, xmlMessage);
            if (client_state == HttpURLConnection.HTTP_OK) {
                /* Open the input stream of the HttpConnection of the server. */
                client_state = readResponse();
            }
        }
        return client_state;
    }

    /**
     * Reads the whole body into memory in 8192-byte reads and disconnects after reading. Returns 1
     * on success, 3 on a socket error, 6 on another I/O error and 2 on anything else. A failure
     * while closing the stream overrides the result with 3.
     */
    private int readResponse() {
        byte[] tempBuf = new byte[8192];
        InputStream inStream = null;
        int client_state = 2;

        try {
            if (connection == null) {
                client_state = 2;
                Logger.log(TAG, 3, "Exception in Http : null");
            } else {
                /* Extract the HmacHeader (x-syncml-hmac header) and return it to the caller */
                String x_syncml_hmac = connection.getHeaderField("x-syncml-hmac");
                // Overwrites the stored credentials, so the next request's setRequestHeaders sends
                // back what this server returned.
                if (x_syncml_hmac != null && hmac != null) {
                    parseHmacHeader(x_syncml_hmac);
                }

                ByteArrayOutputStream bct = new ByteArrayOutputStream();
                inStream = new BufferedInputStream(connection.getInputStream());

                int bytesRead;

                bct.reset();
                while ((bytesRead = inStream.read(tempBuf)) != -1) {
                    bct.write(tempBuf, 0, bytesRead);
                }
                responseBody = bct.toByteArray();
                connection.disconnect();

                logHexDump(responseBody, false);
                client_state = 1;
             }

        } catch (SocketException e) {
            Logger.log(TAG, 3, "Exception : SocketException");
            client_state = 3;
        } catch (IOException e) {
            Logger.log(TAG, 3, "Exception : IOException");
            client_state = 6;
        } catch (Exception e) {
            Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
            if (Logger.isUserdebugBuild) e.printStackTrace();

            client_state = 2;
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                    inStream = null;
                }
            } catch (Exception e) {
                Logger.log(TAG, 3, "Exception in Http while closing the Input Stream");
                client_state = 3;
            }
        }
        return client_state;
    }
    
    /**
     * Hook for reading a chunk that subclasses can override. addHeader maps an IOException thrown
     * here to result 8.
     */
    protected int readChunk(InputStream inStream, byte[] buffer) throws IOException{
        return inStream.read(buffer);
    }

    /**
     * Hook for writing a chunk that subclasses can override. addHeader maps an IOException thrown
     * here to result 2 and does not count those bytes.
     */
    protected void writeChunk(RandomAccessFile file, byte[] buffer, int bytesRead) throws IOException{
        file.write(buffer, 0, bytesRead);
    }
    
    @Override
    public int addHeader(String strFilePath) {

        Logger.log(TAG, 0, "[START] downloadObject() strFilePath is "+ strFilePath);
        // 126976 bytes is 124 KiB, the largest amount read and written per loop pass.
        byte[] tempBuf = new byte[126976];

        int result = 2;

        InputStream inStream = null;
        RandomAccessFile file = null;

        // Holds the last percent returned by updateProgress; starting at -1 forces a notification
        // on the first chunk.
        long ref_receivedBytes = -1;

        if (strFilePath != null  && connection != null) {
            /* When resuming, the server must answer with the remaining part only. */
            if (0 == receivedBytes || totalSize != remainingSize) {
                try {
                    // Mode "rws" writes content and metadata synchronously and does not truncate
                    // the file, so seeking to receivedBytes keeps the bytes from earlier attempts.
                    file = new RandomAccessFile(strFilePath, "rws");
                    file.seek(receivedBytes);

                    /* Open the input stream of the HttpConnection of the server. */
                    inStream = new BufferedInputStream(connection.getInputStream());

                    while (true) {
                        // Checked before every read, so setting state away from 1 between chunks
                        // stops the loop at the next pass. A value of 2 gives 9, and any other
                        // value gives 2.
                        if (state != 1) {
                            if (state == 2) {
                                Logger.log(TAG, 3, "Download was interrupted by an external event");
                                result = 9;
                            } else {
                                Logger.log(TAG, 3, "This log should not be reached.");
                                result = 2;
                            }
                            break;
                        }

                        int bytesRead;
                        try {
                            bytesRead = readChunk(inStream, tempBuf);
                        } catch (IOException e) {
                            Logger.log(TAG, 3, "Exception : IOException");
                            result = 8;
                            break;
                        }

                        // End of stream sets state to 3, which is turned into result 10 after the
                        // loop.
                        if (bytesRead == -1) {
                            Logger.log(TAG, 3, "inStream.read(buffer) result is EOF");
                            state = 3;
                            break;
                        }

                        try {
                            writeChunk(file, tempBuf, bytesRead);
                        } catch (IOException e) {
                            /* internal application exception (disk) */
                            result = 2;
                            Logger.log(TAG, 3, "Exception in File write.");
                            break;
                        }

                        // The chunk is forced to the device before receivedBytes grows, so the
                        // resume offset never counts bytes that are not on disk.
                        file.getFD().sync();

                        /* Updates the amount of data that has been transferred. */
                        receivedBytes += bytesRead;

                        notifyProgress();

                        /* update and notify of download progress */
                        ref_receivedBytes = updateProgress(totalSize, receivedBytes, ref_receivedBytes);
                    }

                    // Only the end-of-stream exit yields 10; an exit by interrupt or failure keeps
                    // the result set before the break.
                    if (state == 3) {
                        result = 10;
                    }
                } catch (SSLException e) {
                    /* SSLHandshake Fail */    
                    Logger.log(TAG, 3, "Exception : SSLException");
                    result = 8;
                } catch (SocketTimeoutException e) {
                    Logger.log(TAG, 3, "Exception : SocketTimeoutException");
                    result = 8;
                } catch (SocketException e) {
                    Logger.log(TAG, 3, "Exception : SocketException");
                    result = 8;
                } catch (IOException e) {
                    Logger.log(TAG, 3, "Exception : IOException");
                    result = 6;
                } catch (Exception e) {
                    Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
                    if (Logger.isUserdebugBuild) e.printStackTrace();
                    result = 2;
                } finally {
                    // An interrupted state wins over every other outcome, including exceptions,
                    // and returns 9.
                    if (state == 2) {
                        Logger.log(TAG, 3, "Received an external interrupt event, in this case, forcely return as DMADL_PAUSE_BY_INTERRUPT_EVENT");
                        result = 9;
                    }

                    // A failure while closing sets 2, even after a completed download with result
                    // 10.
                    if (file != null) {
                        try {
                            file.close();
                        } catch (Exception e) {
                            result = 2;
                            Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
                        }
                    }

                    if (inStream != null) {
                        try {
                            inStream.close();
                        } catch (Exception e) {
                            result = 2;
                            Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
                        }
                    }
                }
            } else {
                Logger.log(TAG, 3, "Server send device to wrong retry size.");
                Logger.log(TAG, 3, "Total size = " + totalSize + " mRetryRemainingSize = " 
                        + remainingSize + " mReceivedBytes = " + receivedBytes);
                result = 8;
            }
        } else {
            Logger.log(TAG, 1, "In Http File path error");
        }

        /* Return the result to the caller. */
        return result;

    }

    /**
     * Returns the URL with the given port inserted after the host, if the
     * URL does not already specify a port.
     * 
     * @param url The URL to set the port in.
     * @param port The port to set.
     * @return A URL that has the specified port set.
     */
    @Override
    public String getHeaderValue(String url, String port) {
        String returnUrl = null;
        String prefix = null;
        String strURL = null;

        if (url == null) {
            return null;
        }

        if (url.startsWith("http://")) {
            strURL = url.substring("http://".length(), url.length());
            prefix = "http://";
        } else if (url.startsWith("https://")) {
            strURL = url.substring("https://".length(), url.length());
            prefix = "https://";
        }

        if (strURL != null) {
            // Any colon after the scheme, even one in the path, counts as a port already being
            // present, so the URL is returned unchanged.
            if (strURL.contains(":")) {
                /* port already specified */
                returnUrl = url;
            } else if (port == null) {
                // With no port, the URL is returned as it is.
                returnUrl = url;
            } else if (strURL.contains("/")) {
                /*
                 * Port was specified in our HTTP settings, so we strip
                 * everything after the first "/" and add our port.
                 */
                int slashIndex = strURL.indexOf('/');
                String host = strURL.substring(0, slashIndex);
                returnUrl = (prefix + host).concat(":" + port);

                /* Add any url beyond the port */
                if (slashIndex == strURL.length() - 1) {
                    returnUrl += "/";
                } else {
                    returnUrl += strURL.substring(slashIndex, strURL.length());
                }

            } else {
                // A URL with no slash gets the port at its end. A URL that is neither http nor
                // https yields null.
                returnUrl = url.concat(":" + port);
            }
        }

        return returnUrl;
    }

    /**
     * requestBody takes precedence over xmlMessage. The XML string is encoded with the platform
     * default charset by getBytes(). Returns false only when no connection is open.
     */
    protected boolean writeRequestBody(String xmlMessage) throws IOException {
        if (connection == null) {
            return false;
        }

        if (requestBody != null) {
            logHexDump(requestBody, true);
            OutputStream out = connection.getOutputStream();
            out.write(requestBody);
            out.close();
        } else if (xmlMessage != null) {
            Logger.log(TAG, 1, "RequestMessage (xml):\n" + xmlMessage);
            OutputStream out = connection.getOutputStream();
            out.write(xmlMessage.getBytes());
            out.close();
        } else {
            // In case of HTTP GET messge, body is empty
            Logger.log(TAG, 1, "RequestMessage (xml):\nThis is the HTTP_GET message case");
        }

        return true;
    }

    /**
     * Codes 200 through 298 map to 1, so 206 Partial Content from a Range request counts as
     * success. 400, 500, 503 and 408 map to 5, 3, 6 and 7, and every other code maps to -1.
     */
    private int mapHttpStatus(int httpStatus) {
        if (httpStatus >= 200 && httpStatus < 299) {
            return 1;
        }

        switch (httpStatus) {
            case 400:
                return 5;

            case 500:
                return 3;

            case 503:
                return 6;

            case 408:
                return 7;

            default:
                return -1;
        }
    }

    /**
     * A null or unparsable url makes the URL constructor throw MalformedURLException. For HTTPS,
     * the URL host, plus the proxy host when a proxy is set, is added to the helper's trusted
     * hosts, and the helper's socket factory and hostname verifier are installed.
     */
    public HttpURLConnection openConnection() throws IOException {
        HttpURLConnection connection = null;
        URL url = new URL(this.url);
        if ("https".equals(url.getProtocol().toLowerCase())) {
            if (proxy != null) {
                connection = (HttpsURLConnection) url.openConnection(proxy);
                sslHelper.addTrustedHost(((InetSocketAddress)proxy.address()).getHostName());
            } else {
                connection = (HttpsURLConnection) url.openConnection();
            }
            sslHelper.applySocketFactory((HttpsURLConnection)connection);
            sslHelper.addTrustedHost(url.getHost());
            ((HttpsURLConnection)connection).setHostnameVerifier(sslHelper.getHostnameVerifier());
        } else {
            if (proxy != null) {
                connection = (HttpURLConnection) url.openConnection(proxy);
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
        }
        return connection;
    }

    /**
     * Opens a ranged GET request for the download and maps the response.
     * 
     * @return The mapped result of the response status.
     */
    @Override
    public int getStatusCode() {
        // The start notification is sent only for a fresh download. If configureRangeRequest or
        // connectConnection returns false, the result is 2. SSL, timeout and socket errors keep
        // the default of 8.
        int result = 2;
        int responseState = 8;
        Logger.log(TAG, 0, "[START] downloadRequestProcess()");
        if (listener != null && receivedBytes == 0) {
            listener.onProgress(102, null, null, totalSize, receivedBytes);
        }

        try {
            connection = openConnection();
            if (!configureRangeRequest() || !connectConnection()) {
                return result;
            }
            // getContentLength gives -1 when the server sends no length; addHeader compares this
            // value with totalSize.
            remainingSize = connection.getContentLength();
            Logger.log(TAG, 3, "Remaining size is = " + remainingSize);
            responseState = mapHttpStatus(getResponseCode());
        } catch (MalformedURLException e) {
            Logger.log(TAG, 3, "Exception : MalformedURLException");
            responseState = 5;
        } catch (UnknownHostException e) {
            Logger.log(TAG, 3, "Exception : UnknownHostException");
            // Host lookup failure yields 5 before any data has arrived and 8 once a partial
            // download exists.
            if (receivedBytes == 0) {
                Logger.log(TAG, 3, "mReceivedBytes is 0 so we consider it as real case");
                responseState = 5;
            } else {
                Logger.log(TAG, 3, "mReceivedBytes is not 0 so we consider it in case which the network is connected but low-level status");
                responseState = 8;
            }
        } catch (SSLException e) {
            Logger.log(TAG, 3, "Exception : SSLException");
        } catch (SocketTimeoutException e) {
            Logger.log(TAG, 3, "Exception in SocketTimeoutException");
        } catch (SocketException e) {
            Logger.log(TAG, 3, "Exception : SocketException");
        } catch (IOException e) {
            Logger.log(TAG, 3, "Exception : IOException");
            responseState = 6;
        } catch (Exception e) {
            Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
            if (Logger.isUserdebugBuild) e.printStackTrace();
            responseState = 2;
        }

        result = responseState;
        return result;
    }

    /**
     * Sends an HTTP request, retrying on failure.
     * 
     * @param msgType The message type, which selects the content type.
     * @param method The method, such as "GET" or "POST".
     * @param contentLang The Accept header value, or null for the default.
     * @param xmlMessage The body of the request, used when no binary body is set.
     * @return A mapped failure status, or the HttpURLConnection result,
     *         such as 200 for HTTP_OK.
     */
    protected int sendWithRetries(int msgType, String method,String contentLang, String xmlMessage) {
        // Exceptions are turned into codes 2, 3, 5 or 6, which differ from 200 and are retried
        // like any non-200 status. With maxRetries 1, a first 503 sleeps retryDelayMs and tries
        // again, and a second 503 is returned.
        int retries = 0;
        if (method == null || method.length() == 0) {
            return 2;
        }

        int responseCode;
        do {
            try {
                connection = openConnection();
                if (connection == null) {
                    return 2;
                }
                if (!prepareConnection(msgType, method, contentLang)) {
                    return 2;
                }
                if (!connectConnection()) {
                    return 2;
                }
                if (!writeRequestBody(xmlMessage)) {
                    return 2;
                }
                responseCode = getResponseCode();
            } catch (MalformedURLException e) {
                Logger.log(TAG, 3, "Exception : MalformedURLException");
                responseCode = 5;
            } catch (UnknownHostException e) {
                /* caused by a Real DNS lookup failure */
                Logger.log(TAG, 3, "Exception : UnknownHostException");
                responseCode = 5;
            } catch (SSLException e) {
                /* SSLHandshake Fail */
                Logger.log(TAG, 3, "Exception : SSLException");
                responseCode = 3;
            } catch (SocketTimeoutException e) {
                Logger.log(TAG, 3, "Exception : SocketTimeoutException");
                responseCode = 3;
            } catch (SocketException e) {
                Logger.log(TAG, 3, "Exception : SocketException");
                responseCode = 3;
            } catch (IOException e) {
                Logger.log(TAG, 3, "Exception : IOException");
                responseCode = 6;
            } catch (Exception e) {
                Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
                if (Logger.isUserdebugBuild) e.printStackTrace();
                responseCode = 2;
            }

            if (responseCode != HttpURLConnection.HTTP_OK) {
                // Once the attempts run out, the last code is returned; an interrupted sleep is
                // only logged, and the next attempt still runs.
                if (url != null && retries < maxRetries) /* retries remains */{
                    /* delay before the next attempt */
                    try {
                        Thread.sleep(retryDelayMs);
                    } catch (InterruptedException e) {
                        Logger.log(TAG, 3, "Exception : InterruptedException in HTTP THREAD Sleep");
                    }

                    retries++;
                } else /* retry not allowed */{
                    return responseCode;
                }
            }
            // Also reached on success, logging 200 together with the number of retries used.
            Logger.log(TAG, 1, "Response Code is: " + responseCode + ", RetryTimes: " + retries);

        } while (responseCode != HttpURLConnection.HTTP_OK);

        return responseCode;
    }

    /**
     * Returns -1 when no connection is open; otherwise the call may throw IOException, which the
     * callers map to failure codes.
     */
    protected int getResponseCode()
            throws IOException {
        if (connection == null) {
            return -1;
        } else {
            return connection.getResponseCode();
        }
    }

    protected boolean connectConnection()
            throws IOException {
        if (connection == null) {
            return false;
        }

        connection.connect();
        return true;
    }

    protected boolean configureRangeRequest()
            throws ProtocolException {
        if (connection != null) {
            String header_value = null;
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            Logger.log(TAG, 1, "downloadRequestProcess(), Range size is" + receivedBytes);
            header_value = "bytes=" + receivedBytes + "-";
            connection.setRequestProperty("Range", header_value);

            setRequestHeaders(-1, "*/*");
            return true;

        } else {
            return false;
        }
    }

    @Override
    public void setBody(byte[] body) {
        requestBody = body;
    }
    
    @Override
    public byte[] getBody() {
        return responseBody;
    }
    
    @Override
    public void setUri(String url) {
        this.url = url;
    }

    /* Sets the byte offset from which the download resumes. */
    @Override
    public void setContentLength(long contentLength) {
        // The offset is also the Range start sent by configureRangeRequest.
        receivedBytes = contentLength;
    }

    @Override
    public void setTimeoutMillis(long timeoutMillis) {
        // The value is stored as totalSize, the progress denominator and the full size checked
        // before a resume.
        totalSize = timeoutMillis;
    }
    
    @Override
    public void setHmac(DmHmac dmHmac) {
        this.hmac = dmHmac;
    }
    
    @Override
    public DmHmac getHmac() {
        return hmac;
    }

    /**
     * Leaves receivedBytes, totalSize, state, listener and proxy as they are. The connection field
     * keeps the disconnected object until the next openConnection.
     */
    @Override
    public void reset() {
        url = null;
        responseBody = null;
        requestBody = null;
        hmac = null;
        sslHelper = new SslSetup();
        if (connection != null) {
            connection.disconnect();
        }
    }
    
    @Override
    public int getResultCode() {
        // Returns the download state: 1 running, 2 interrupted, 3 end of stream.
        return state;
    }
    
    /**
     * The algorithm is exactly the three characters after "algorithm=", the username runs up to ",
     * mac=", and the mac is the rest. "algorithm=MD5, username=client1, mac=AB12" gives "MD5",
     * "client1" and "AB12". Without ", mac=", indexOf returns -1, substring throws, and
     * readResponse reports 2.
     */
    protected void parseHmacHeader(String x_syncml_hmac) {
        /* Parse the HmacHeader header for 3 fields : algorithm, username and mac */
        /* Search for algorithm ( Example : algorithm=MD5, ) */
        int beginIndex = x_syncml_hmac.indexOf("algorithm=", 0) + 10;
        int endIndex = beginIndex + 3;
        hmac.strAlgorithm = x_syncml_hmac.substring(beginIndex, endIndex);

        /* Search for user name ( Example : username=syncml_client, ) */
        beginIndex = x_syncml_hmac.indexOf("username=", beginIndex) + 9;
        endIndex = x_syncml_hmac.indexOf(", mac=", beginIndex);
        hmac.strUserName = x_syncml_hmac.substring(beginIndex, endIndex);

        /* Search for mac ( Example : mac=504384BFC1EC08A45014A7B8FA92F3E1 ) */
        beginIndex = x_syncml_hmac.indexOf("mac=", beginIndex) + 4;
        hmac.strMac = x_syncml_hmac.substring(beginIndex);
    }
    
    /**
     * Reports the running byte total after every chunk, without the time throttling that
     * updateProgress applies.
     */
    private void notifyProgress() {
        if (listener != null) {
            listener.onBytesSent(receivedBytes);
        } else {
            Logger.log(TAG, 3, "mHttpClientListener is NULL");
        }
    }
    
    @Override
    public void setRetryLimit(int retries){
        // The value is stored as the download state: 1 lets addHeader read, and 2 makes it stop at
        // the next chunk with result 9.
        state = retries;
    }
    
    @Override
    public void setListener(HttpProgressListener l){
        // Replaces the listener used by all progress, byte-count and User-Agent lookups; null
        // disables them.
        listener = l;
    }
}
