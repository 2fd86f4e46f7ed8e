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
		// Any number is accepted and stored as float text under "lg-ev-ctrl", e.g. -0.3 becomes
		// "-0.3" and -2 becomes "-2.0".
		if (option != null && option instanceof Number) {
			String ev = Float.toString(((Number) option).floatValue());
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
