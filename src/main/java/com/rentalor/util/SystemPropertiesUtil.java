/*
 * Reads Android system properties through reflection on android.os.SystemProperties. The lazily
 * created singleton looks up the static get(String) method once, in its constructor, and keeps it
 * in a static field; get then calls it and trims the result. A failed lookup or call returns an
 * empty string.
 */
package com.rentalor.util;

import android.util.Log;

import java.lang.reflect.Method;

public class SystemPropertiesUtil {
    private static final String TAG = SystemPropertiesUtil.class.getSimpleName();
    private static SystemPropertiesUtil sSystemProperties;
    private static Method getStringProperty;

    /**
     * The second check inside the lock stops two first callers from both constructing an instance.
     */
    public static SystemPropertiesUtil getInstance() {
        if (sSystemProperties == null) {
            synchronized (SystemPropertiesUtil.class) {
                if (sSystemProperties == null) {
                    sSystemProperties = new SystemPropertiesUtil();
                }
            }
        }
        return sSystemProperties;
    }

    private SystemPropertiesUtil() {
        getStringProperty = getMethod(getClass("android.os.SystemProperties"));
    }

    /**
     * Tries Class.forName first, then the system class loader. It returns null if both fail, and
     * getMethod accepts that.
     */
    private Class getClass(final String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            Log.e(TAG, cnfe.getMessage());
        }
        try {
            return ClassLoader.getSystemClassLoader().loadClass(className);
        } catch (ClassNotFoundException cnfe2) {
            Log.e(TAG, cnfe2.getMessage());
        }
        return null;
    }

    private Method getMethod(final Class clazz) {
        Method method = null;
        if (clazz != null) {
            try {
                method = clazz.getMethod("get", String.class);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return method;
    }

    public final String get(String key) {

        if (key == null) {
            return "";
        }
        try {
            String result = null;
            if (getStringProperty != null) {
                // The receiver is null because get is static; a value of " 1 " comes back as "1".
                result = (String) getStringProperty.invoke(null, key);
            }
            if (result != null) {
                result = result.trim();
            }
            return result != null ? result : "";
        } catch (final Exception e) {
        }
        return "";
    }

}
