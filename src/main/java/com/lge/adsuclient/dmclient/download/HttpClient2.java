/*
 * Abstract HTTP client whose two static create methods both return an HttpDownloader. The abstract
 * methods cover setting the URI, headers, body, content length, timeout, HMAC, listener and retry
 * limit, sending a request, and reading back the status code, result code, header values and body.
 */
package com.lge.adsuclient.dmclient.download;

import com.lge.adsuclient.jni.session.DmHmac;

public abstract class HttpClient2 {
	public static HttpClient2 create(HttpProgressListener listener, HttpConfig config) {
		return new HttpDownloader(listener, config);
	}

	/**
	 * Builds the HttpDownloader without an HttpConfig.
	 */
	public static HttpClient2 create(HttpProgressListener listener) {
		return new HttpDownloader(listener);
	}

	public abstract void reset();

	public abstract void setRetryLimit(int retryLimit);

	public abstract void setListener(HttpProgressListener listener);

	public abstract void setUri(String uri);

	public abstract int sendRequest(int method, String uri, String contentType, String body);

	public abstract int addHeader(String headerText);

	public abstract String getHeaderValue(String name, String defaultValue);

	public abstract int getStatusCode();

	public abstract int getResultCode();

	public abstract void setHmac(DmHmac hmac);

	public abstract DmHmac getHmac();

	public abstract byte[] getBody();

	public abstract void setBody(byte[] body);

	public abstract void setTimeoutMillis(long timeoutMillis);

	public abstract void setContentLength(long contentLength);
}
