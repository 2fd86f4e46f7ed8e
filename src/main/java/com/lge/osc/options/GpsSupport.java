package com.lge.osc.options;

/**
 * For getting an option.
 *
 * <pre>
 * value : boolean
 * 		value : true, false
 * </pre>
 *
 */
public class GpsSupport extends OptionItem {

    @Override
    public void getOption(Object option, OscParameters params) {
        // Only a Boolean is accepted. Other types keep the previous value.
        if (option != null && option instanceof Boolean) {
            params.setGpsSupported((Boolean) option);

        }
    }

    @Override
    public OscData setOption(OscParameters params) {
        return null;
    }
}
