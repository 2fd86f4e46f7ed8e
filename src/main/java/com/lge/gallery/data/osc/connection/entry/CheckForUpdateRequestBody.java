/*
 * Holds the state fingerprint and wait timeout of an update-check request; the constructor sets
 * both and there are no setters.
 */
package com.lge.gallery.data.osc.connection.entry;

public class CheckForUpdateRequestBody extends RequestBody {

	private String stateFingerprint;
	private int waitTimeout;

	public CheckForUpdateRequestBody(String stateFingerprint, int waitTimeout) {
		super();
		this.stateFingerprint = stateFingerprint;
		this.waitTimeout = waitTimeout;
	}

	public String getStateFingerprint() {
		return stateFingerprint;
	}

	public int getWaitTimeout() {
		return waitTimeout;
	}

}
