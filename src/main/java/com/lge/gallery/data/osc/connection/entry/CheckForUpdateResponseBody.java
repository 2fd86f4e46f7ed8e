/*
 * Holds an update-check reply: an error code, a state fingerprint and a throttle timeout, each
 * filled through a plain setter with no checks.
 */
package com.lge.gallery.data.osc.connection.entry;

public class CheckForUpdateResponseBody {

	private String errorCode;
	private String stateFingerprint;
	/**
	 * Stays 0 until setThrottleTimeout is called.
	 */
	private int throttleTimeout;

	public String getErrorCode() {
		return errorCode;
	}

	public String getStateFingerprint() {
		return stateFingerprint;
	}

	public int getThrottleTimeout() {
		return throttleTimeout;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setStateFingerprint(String stateFingerprint) {
		this.stateFingerprint = stateFingerprint;
	}

	public void setThrottleTimeout(int throttleTimeout) {
		this.throttleTimeout = throttleTimeout;
	}
}
