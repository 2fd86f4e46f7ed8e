/*
 * Stores the camera's list of supported exposure compensation values through setLgEVList. The
 * option is read-only, so setOption builds nothing.
 */
package com.lge.osc.options;

import com.lge.osc.util.OscCamLog;

import java.util.ArrayList;

public class ExposureCompensationSupport extends OptionItem {

	@Override
	public void getOption(Object option, OscParameters params) {
		if(option != null && option instanceof ArrayList<?>){
			try{
				// The cast is unchecked; any exception from the setter is only logged.
				params.setLgEVList((ArrayList<String>)option);
			}
			catch(Exception e){
				OscCamLog.e("EVList Type conversion error ");
				e.printStackTrace();
			}
		}	
	}

	@Override
	public OscData setOption(OscParameters params) {
		return null;
	}
	
}
