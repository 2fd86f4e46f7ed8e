package com.lge.osc.options;

/**
 * Base class of an OSC option that converts between OSC data and camera parameters
 */
public abstract class OptionItem {
	public final static int RET_SUCCESS = 0;
	public final static int RET_INVALID_VALUE = -1;
	public final static int RET_ERROR = -2;

	/**
	 * getOption copies an incoming OSC value into the parameters. setOption builds the OSC entry
	 * from them, or returns null when there is nothing to report.
	 */
	public abstract void getOption(Object value, OscParameters parameters);

	public abstract OscData setOption(OscParameters parameters);
	
	public Object getValue(OscData value, String key,
			OscParameters parameters) {
		// Returns null if any argument is null.
		if (value == null || key == null || parameters == null) {
			return null;
		}
		
		return value.get(key);
	}
}
