/*
 * Wraps an HttpURLConnection after the request has been sent. The constructor reads the status and
 * headers and picks the body stream, and readBody then drains that stream into a byte array and
 * closes it. The body can therefore be read only once; getBodyStream serves callers that read the
 * stream themselves instead of calling readBody.
 */
package com.lge.gallery.data.osc.connection;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

class HttpResponse2 {
    private long contentLength = 0;
    private String contentType;
    private DataInputStream bodyStream;
    private int responseCode;

    /**
     * constructor
     * HEADERのみ取得する
     * @param connection
     */
    HttpResponse2(HttpURLConnection connection) throws OscRequestException {
        try {
            String lengthVal = connection.getHeaderField("Content-Length");
            if (lengthVal != null) {
                this.contentLength = Long.parseLong(lengthVal.trim());
                // The range check keeps the later int cast in readBody exact; a missing header
                // leaves the length at 0, which readBody treats as unknown.
                if (this.contentLength < 0 || this.contentLength > Integer.MAX_VALUE) {
                    throw new OscRequestException("Invalid Content-Length: " + lengthVal);
                }
            }

            this.contentType = connection.getContentType();
            this.responseCode = connection.getResponseCode();
            // Any status other than 200 reads from the error stream, so callers can still parse an
            // error body.
            if (this.responseCode == 200) {
                this.bodyStream = new DataInputStream(connection.getInputStream());
            } else {
                this.bodyStream = new DataInputStream(connection.getErrorStream());
            }
        } catch (IOException e) {
            throw new OscRequestException(e.getMessage(), e);
        } catch (NumberFormatException e){
            throw new OscRequestException(e.getMessage(), e);
        }
    }

    /**
     * get BODY
     * @throws OscRequestException
     */
    public byte[] readBody() throws OscRequestException {
        int position = 0;
        // Allocated before the branch, so when the length is 0 this array is empty and unused.
        byte[] byteData = new byte[(int)this.getContentLength()];
        int readedSize;
        DataInputStream in = bodyStream;
        try {
            // Without a known length the body is copied in 8 KB chunks until end of stream.
            if (this.getContentLength() == 0) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                while ((readedSize = in.read(buf)) != -1) {
                    out.write(buf, 0, readedSize);
                }
                return out.toByteArray();
            }
            // With a known length the loop fills the array exactly; a stream that ends early
            // throws rather than returning a partly zero array.
            do{
                readedSize = in.read(byteData, position, (int) this.getContentLength()-position);
                if (readedSize < 0) {
                    throw new OscRequestException("failed getting body: unexpected end of stream");
                }
                position += readedSize;
            }while(position < this.getContentLength() && position > 0);
        } catch (IOException e) {
            throw new OscRequestException("failed getting body", e);
        }
        catch (OutOfMemoryError error){
            throw new OscRequestException("java.lang.OutOfMemoryError: " + error.getMessage(), error);
        }
        finally{
            if (bodyStream != null) {
                try {
                    bodyStream.close();
                } catch (IOException e) {
                    Log.w("OscConnector", "stream close error :" + e.getMessage());
                }
            }
        }
        return byteData;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getContentType() {
        return contentType;
    }

    public DataInputStream getBodyStream() {
        return bodyStream;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
