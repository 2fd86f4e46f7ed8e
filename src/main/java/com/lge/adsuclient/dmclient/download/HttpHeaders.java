/*
 * Header names used on HTTP messages, plus fixed values for the user agent, protocol version and
 * Accept header.
 */
package com.lge.adsuclient.dmclient.download;

public interface HttpHeaders {
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_PROTOCOL_VERSION = "protocol-version";
    public static final String HEADER_USER_AGENT = "User-Agent";
    public static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    public static final String HEADER_ACCEPT_CHARSET = "Accept-Charset";
    public static final String HEADER_CONTENT_LENGTH = "Content-Length";
    public static final String HEADER_CONNECTION = "Connection";
    public static final String HEADER_CACHE_CONTROL = "Cache-Control";

    /**
     * Two HMAC header names: a generic one and the SyncML one, which is written in lower case.
     */
    public static final String HEADER_HMAC = "Header-Hmac";
    public static final String HEADER_SYNCML_HMAC = "x-syncml-hmac";
    public static final String HEADER_ACCEPT = "Accept";
    public static final String HEADER_HOST = "Host";

    public static final String USER_AGENT_VALUE = "LGE-SyncML-DM-Client";
    public static final String PROTOCOL_VERSION_VALUE = "3.0";
    /**
     * Matches any media type when sent in an Accept header.
     */
    public static final String ACCEPT_ALL_VALUE = "*/*";
}
