/*
 * Reads system properties by reflection. A static block finds the two-string get method of
 * android.os.SystemProperties, and isSupported reports whether that lookup succeeded.
 */
package com.lge.cam.reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SystemProp {

    private static Method get;

    static {
        try {
            Class<?> sys = Class.forName("android.os.SystemProperties");
            // Picks get by name and two string parameters; getTargetCountry passes a key and a
            // default, so the kept method must take two strings.
            for (Method mtd : sys.getDeclaredMethods()) {
                Class<?>[] params = mtd.getParameterTypes();
                // If several methods matched, the last one would be kept.
                if (mtd.getName().equals("get") && params.length == 2
                        && params[0] == String.class && params[1] == String.class) {
                    get = mtd;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean isSupported() {
        return get != null;
    }

    public static String getTargetCountry() {
        String country;
        try {
            // The "OTL" default is returned when the property is unset, and it is also used when
            // the call throws.
            country = (String)(get.invoke(null, "ro.build.target_country", "OTL"));
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            country = "OTL";
        }

        return country;
    }
}
