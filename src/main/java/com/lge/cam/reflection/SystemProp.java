package com.lge.cam.reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SystemProp {

    private static Method get;

    static {
        try {
            Class<?> sys = Class.forName("android.os.SystemProperties");
            // Picks by name alone; getTargetCountry passes a key and a default, so the kept method
            // must take two strings.
            for (Method mtd : sys.getDeclaredMethods()) {
                if (mtd.getName().equals("get")) {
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

    /**
     * Returns "OTL" when invoke fails; call isSupported first, because a null get throws
     * NullPointerException here.
     */
    public static String getTargetCountry() {
        String country;
        try {
            country = (String)(get.invoke(null, "ro.build.target_country", "OTL"));
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            country = "OTL";
        }

        return country;
    }
}
