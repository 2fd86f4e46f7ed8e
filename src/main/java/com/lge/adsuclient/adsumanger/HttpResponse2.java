/*
 * Records an HttpURLConnection's status code, Content-Length and content type when constructed,
 * and picks the stream to read: the input stream for 2xx codes, otherwise the error stream or an
 * empty stream. readBody then reads at most Content-Length bytes once and closes the stream. I/O
 * failures and malformed lengths are reported as ClientException.
 */
package com.lge.adsuclient.adsumanger;

import com.lge.adsuclient.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

class HttpResponse2 {
    private int responseCode;

    private DataInputStream is = null;

    private long contentLength = 0;

    private String contentType;

    HttpResponse2(final HttpURLConnection conn) throws ClientException {
        try {
            // getResponseCode sends the request if needed and reads the status line, so timeouts
            // can surface here.
            responseCode = conn.getResponseCode();

            // A non-2xx response has its body on the error stream, so error JSON can still be
            // read.
            if (responseCode >= HttpURLConnection.HTTP_OK
                    && responseCode < HttpURLConnection.HTTP_MULT_CHOICE) {
                is = new DataInputStream(conn.getInputStream());
            } else {
                // getErrorStream can return null when there is no error body. The empty stream
                // keeps readBody working and returns no bytes.
                InputStream errorStream = conn.getErrorStream();
                is = new DataInputStream(errorStream != null
                        ? errorStream : new ByteArrayInputStream(new byte[0]));
            }
            String contentLengthStr = conn.getHeaderField("Content-Length");

            // If the header is absent, contentLength stays 0 and readBody returns an empty array.
            if (contentLengthStr != null) {
                contentLength = Long.parseLong(contentLengthStr);
                // Rejects negative values and values above Integer.MAX_VALUE, which keeps the int
                // cast in readBody in range.
                if (contentLength < 0 || contentLength > Integer.MAX_VALUE) {
                    Logger.log(CameraHttpClient.LOG_TAG, 3, "Invalid Content-Length : " + contentLengthStr);
                    throw new ClientException("Invalid Content-Length");
                }
            }

            this.contentType = conn.getContentType();

        } catch (NumberFormatException e) {
            Logger.log(CameraHttpClient.LOG_TAG, 3, "NumberFormatException : " + e.getMessage());
            throw new ClientException("NumberFormatException", e);
        } catch (SocketTimeoutException e) {
            Logger.log(CameraHttpClient.LOG_TAG, 3, "SocketTimeoutException : " + e.getMessage());
            throw new ClientException("SocketTimeoutException", e);
        } catch (IOException e) {
            Logger.log(CameraHttpClient.LOG_TAG, 3, "IOException : " + e.getMessage());
            throw new ClientException("IOException", e);
        }
    }

    public byte[] readBody() throws ClientException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until Content-Length bytes are received or the stream ends. For example, a length
        // of 5000 takes reads of 4096 and then 904.
        long remaining = getContentLength();
        int readLen = 0;
        try {
            while (remaining > 0) {
                try {
                    readLen = is.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                } catch (IOException e) {
                    throw new ClientException("failed getting body", e);
                }
                // A short body ends the loop early and returns the bytes read so far.
                if (readLen <= 0) {
                    break;
                }
                data.write(buffer, 0, readLen);
                remaining -= readLen;
            }
        } finally {
            // The stream is closed after the first call, so the body can be read only once.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.log(CameraHttpClient.LOG_TAG, 3,
                            "stream close error :" + e.getMessage());
                }
            }
        }
        return data.toByteArray();
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getContentType() {
        return contentType;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
