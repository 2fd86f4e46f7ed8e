/*
 * Reads the target-country build property through reflection on the platform's hidden
 * SystemProperties class. The static block keeps a two-argument get method, and isAvailable
 * reports whether one was found.
 */
package com.lge.cam.sysprop;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CountryProperty {
    private static Method getMethod;

    static {
        try {
            Class<?> sysProps = Class.forName("android.os.SystemProperties");
            for (Method m : sysProps.getDeclaredMethods()) {
                // the get(key, default) that getTargetCountry calls; the JVM lists methods in no set order
                if( m.getName().equals("get") && m.getParameterTypes().length == 2 )
                    getMethod = m;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean isAvailable() {
        return getMethod != null;
    }

    public static String getTargetCountry() {
        String value = "OTL";

        try {
            // The same OTL default is passed to get, so an unset property also yields OTL, and a
            // reflective error leaves value at its starting OTL.
            value = (String)getMethod.invoke(null, "ro.build.target_country", "OTL");
        } catch (IllegalAccessException |InvocationTargetException e) {
            e.printStackTrace();
        }

        return value;
    }
}
