/*
 * Stores the camera's list of supported HDR modes in the parameters; setOption builds nothing.
 */
package com.lge.osc.options;

import com.lge.osc.util.OscCamLog;

import java.util.ArrayList;

public class HdrModeSupport extends OptionItem {

    @Override
    public void getOption(Object option, OscParameters params) {
        if(option != null && option instanceof ArrayList<?>){
            try{
                // The cast is unchecked; any exception from the setter is only logged.
                params.setHdrList((ArrayList<String>)option);
            }
            catch(Exception e){
                OscCamLog.e("hdr list Type conversion error ");
                e.printStackTrace();
            }
        } else {
            // A missing or non-list option clears the stored list to null, unlike the other list
            // options here, which keep the previous value.
            params.setHdrList(null);
        }
    }

    @Override
    public OscData setOption(OscParameters params) {
        return null;
    }
}
