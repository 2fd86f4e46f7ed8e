/*
 * Stores the camera's list of supported audio channel values in the parameters; nothing is sent
 * back as an option.
 */
package com.lge.osc.options;

import com.lge.osc.util.OscCamLog;

import java.util.ArrayList;

public class AudioChannelSupport extends OptionItem {

    @Override
    public void getOption(Object option, OscParameters params) {
        if(option != null && option instanceof ArrayList<?>){
            try{
                // The cast is unchecked, so element types are not verified here. Any exception
                // from the setter is logged and swallowed.
                params.setAudioChannelList((ArrayList<String>)option);
            }
            catch(Exception e){
                OscCamLog.e("audio channel list Type conversion error ");
                e.printStackTrace();
            }
        }
    }

    @Override
    public OscData setOption(OscParameters params) {
        return null;
    }
}
