/*
 * Stores the camera's list of supported camera ids; setOption sends nothing back.
 */
package com.lge.osc.options;

import java.util.ArrayList;

public class CameraIdSupport extends OptionItem {

	@Override
	public void getOption(Object option, OscParameters params) {
		if(option != null && option instanceof ArrayList<?>){
            ArrayList<String> cameraidList = (ArrayList<String>) option;
            // An empty list is ignored, so an earlier list stays in place.
            if(cameraidList == null || cameraidList.size() == 0){
                return;
            }
            params.setCameraIdList((ArrayList<String>)option);
		}	
	}

	@Override
	public OscData setOption(OscParameters params) {
		return null;
	}
	
}
