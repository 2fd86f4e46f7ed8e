/*
 * Holds the result strings matched against command replies and used to mark a failed fingerprint
 * check.
 */
package com.lge.cmsettings.sync;

public class ResultValues {

	public static final String RESULT_DONE = "done";
	public static final String RESULT_ERROR = "error";

	final ApiConstants api;

	public ResultValues(ApiConstants api) {
		this.api = api;
	}

}
