/*
 * Keeps the audio channel option under the "_audioChannel" key of the generic parameter map,
 * accepting only "2" and "5.1" in both directions.
 */
package com.lge.osc.options;

/**
 * For set an option.
 *
 * <pre>
 * key : "_audioChannel"
 * value : audioChannel
 *      audioChannel : 2, 5.1
 * </pre>
 *
 */
public class AudioChannel extends OptionItem {
    private static final String FIELD_KEY = "_audioChannel";

    @Override
    public void getOption(Object option, OscParameters params) {
        if (option != null && option instanceof String) {
            String audioChannel = (String) option;

            // Other values, such as "4", are dropped and leave any earlier value in place.
            if( "5.1".equals(audioChannel) || "2".equals(audioChannel)) {
                params.set(FIELD_KEY,audioChannel);
            }
        }
    }

    @Override
    public OscData setOption(OscParameters params) {
        OscData oscData = null;

        if (params != null) {
            String audioChannel = params.get(FIELD_KEY);
            // The same check runs on the way out, so a value stored elsewhere under this key is
            // sent only if it is one of the two.
            if (audioChannel != null && ("5.1".equals(audioChannel) || "2".equals(audioChannel))) {
                oscData = new OscData(FIELD_KEY, audioChannel);
            }
        }
        return oscData;
    }
}
