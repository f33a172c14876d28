package com.selderix.sdk.utils;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (android.os.SystemProperties is hidden from apps, hence the
 * reflection).
 */
public class SystemProperties {

    /** The property's value, or def when it is unset or cannot be read. */
    public static String getSystemProperty(String key, String def) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, def);
            return value == null ? def : value;
        } catch (Exception e) {
            return def;
        }
    }
}
