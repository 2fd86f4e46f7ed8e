package com.lge.osc.options;

/**
 * For getting an option.
 *
 * <pre>
 * value : camera orientation as an integer
 *
 * </pre>
 * 
 */
public class CameraOrientation extends OptionItem{

	@Override
	public void getOption(Object option, OscParameters params) {
		if(option != null && option instanceof Integer){
			// The integer is stored as decimal text, e.g. 90 becomes "90".
			params.setCameraOrientation(String.valueOf(option));
		}
	}

	@Override
	public OscData setOption(OscParameters params) {
		return null;
	}
}
