/*
 * Converts the angle option between the camera's plain values (wide, normal and narrow) and the
 * stored parameter forms (angle-wide, angle-normal and angle-narrow). getOption stores the
 * prefixed form, and setOption turns the stored form back into an "_angle" entry.
 */
package com.lge.osc.options;

/**
 * For set an option.
 *
 * <pre>
 * key : "_angle"
 * value : angle
 * 		angle : wide, normal, narrow
 * </pre>
 *
 */
public class Angle extends OptionItem {

    @Override
    public void getOption(Object option, OscParameters params) {
        if (option != null && option instanceof String) {
            String angle = (String) option;

            if( "wide".equals(angle)){
                angle = "angle-wide";

            } else if( "normal".equals(angle)){
                angle = "angle-normal";

            } else if("narrow".equals(angle)){
                angle = "angle-narrow";

            } else {
                // Unknown values leave the stored angle unchanged.
                return;
            }

            params.setAngle(angle);
        }
    }

    @Override
    public OscData setOption(OscParameters params) {
        OscData oscData = null;

        if (params != null) {
            String angle = params.getAngle();
            // With no stored angle, no entry is sent.
            if (angle != null) {
                String angleValue = null;
                if( angle.equals("angle-wide")){
                    angleValue = "wide";
                } else if( angle.equals("angle-normal")){
                    angleValue = "normal";
                } else if( angle.equals("angle-narrow")){
                    angleValue = "narrow";
                }
                oscData = new OscData("_angle", angleValue);
            }
        }
        return oscData;
    }
}
