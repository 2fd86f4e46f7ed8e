package com.lge.adsuclient.dmclient.download;

import java.net.Proxy;

/**
 * DM HTTP Configurable Parameter
 */
public class HttpConfig {
	public Proxy proxy = null;			// Proxy protocol + host + port : java.net.Proxy
	public int connectTimeout = 0;		// Connect timeout
	public int readTimeout = 0;			// Read timeout
	public int retryLimit = 0;

	public HttpConfig() {
		proxy = null;
	}
}
