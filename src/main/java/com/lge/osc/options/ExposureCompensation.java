package com.lge.osc.options;

/**
 * For set an option.
 *
 * <pre>
 * key : "exposureCompensation"
 * value : ev
 * 		ev :  float, stored as "lg-ev-ctrl"
 * </pre>
 *
 */
public class ExposureCompensation extends OptionItem {

	@Override
	public void getOption(Object option, OscParameters params) {
		// Only a Float is accepted. Other numeric types are skipped. It is stored as text under
		// "lg-ev-ctrl", e.g. -0.3f becomes "-0.3".
		if (option != null && option instanceof Float) {
			String ev = option.toString();
			params.set("lg-ev-ctrl", ev);

		}
	}

	@Override
	public OscData setOption(OscParameters params) {
		OscData oscData = null;

		if (params != null) {
			String exposureCompensation = params.getExposureCompensation();
			if (exposureCompensation != null) {
				// The stored text must parse as a float, otherwise NumberFormatException is
				// thrown.
				oscData = new OscData("exposureCompensation", Float.valueOf(Float.parseFloat(exposureCompensation)));
			}
		}

		return oscData;
	}
}
