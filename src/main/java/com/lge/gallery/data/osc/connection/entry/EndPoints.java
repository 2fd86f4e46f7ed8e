/*
 * Holds four port values, plain and secure, each with an updates counterpart; InfoResponseBody
 * carries one of these as its endpoints field.
 */
package com.lge.gallery.data.osc.connection.entry;

public class EndPoints {
	/**
	 * Ports are kept as strings, so no numeric range is checked here; each stays null until its
	 * setter runs.
	 */
	private String httpPort;
	private String httpUpdatesPort;
	private String httpsPort;
	private String httpsUpdatesPort;

	public String getHttpPort() {
		return httpPort;
	}

	public String getHttpUpdatesPort() {
		return httpUpdatesPort;
	}

	public String getHttpsPort() {
		return httpsPort;
	}

	public String getHttpsUpdatesPort() {
		return httpsUpdatesPort;
	}

	public void setHttpPort(String httpPort) {
		this.httpPort = httpPort;
	}

	public void setHttpUpdatesPort(String httpUpdatesPort) {
		this.httpUpdatesPort = httpUpdatesPort;
	}

	public void setHttpsPort(String httpsPort) {
		this.httpsPort = httpsPort;
	}

	public void setHttpsUpdatesPort(String httpsUpdatesPort) {
		this.httpsUpdatesPort = httpsUpdatesPort;
	}
}
