/*
 * Maps the HDR mode names off, hdr and hdr1 to the stored codes "0", "1" and "2" on the way in. On
 * the way out it maps them back to the names under the "hdr" key.
 */
package com.lge.osc.options;

/**
 * For set an option.
 *
 * <pre>
 * key : "hdr"
 * value : hdr mode
 *      off : 0, hdr : 1, hdr1 : 2
 * </pre>
 *
 */
public class HdrMode extends OptionItem {

    @Override
    public void getOption(Object option, OscParameters params) {

        if(option != null && option instanceof String){

            String hdr = (String) option;
            if( "off".equals(hdr)){
                hdr = "0";

            } else if( "hdr".equals(hdr)){
                hdr = "1";

            } else if("hdr1".equals(hdr)){
                hdr = "2";

            } else {
                // Any other name, e.g. "auto", leaves the stored code unchanged.
                return;
            }

            params.setHdr(hdr);
        }
    }

    @Override
    public OscData setOption(OscParameters params) {
        OscData oscData = null;

        if (params != null) {
            String hdr = params.getHdr();
            // With no stored code, no hdr entry is sent.
            if (hdr != null) {
                String hdrValue = null;
                if( hdr.equals("0")){
                    hdrValue = "off";
                } else if( hdr.equals("1")){
                    hdrValue = "hdr";
                } else if( hdr.equals("2")){
                    hdrValue = "hdr1";
                }
                oscData = new OscData("hdr", hdrValue);
            }
        }
        return oscData;
    }
}
