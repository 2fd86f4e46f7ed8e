/*
 * Reports the "steady_video" parameter as _steadyCam and returns data whenever parameters is
 * non-null, even if that parameter is null. Incoming values are ignored.
 */
package com.lge.osc.options;

public class SteadyCam extends OptionItem {

	@Override
	public void getOption(Object value, OscParameters parameters) {
	}

	@Override
	public OscData setOption(OscParameters parameters) {
		OscData data = null;

		if (parameters == null) {
			return data;
		}

		String steadyCam = parameters.get("steady_video");

		data = new OscData("_steadyCam", steadyCam);

		return data;
	}
}
