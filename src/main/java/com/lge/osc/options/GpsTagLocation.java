package com.lge.osc.options;

/**
 * For set an option.
 *
 * <pre>
 * key : "gps"
 * value : boolean
 * 		value : true, false
 *
 * </pre>
 *
 */
public class GpsTagLocation extends OptionItem {

    @Override
    public void getOption(Object option, OscParameters params) {
        // Only a Boolean is accepted. Other types keep the previous status.
        if(option != null && option instanceof Boolean){

            params.setGpsStatus((Boolean)option);
        }
    }

    @Override
    public OscData setOption(OscParameters params) {

        // params must not be null. A null status sends nothing.
        if(params.getGpsStatus() == null)
            return null;

        OscData oscData = null;

        oscData = new OscData("gps", params.getGpsStatus());

        return oscData;
    }
}
