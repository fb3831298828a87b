/*
 * Wraps one private SharedPreferences file, chosen by name in the constructor, behind typed
 * getters and setters. Each single write opens its own editor and applies it, while putBatch and
 * removeKeys group many changes into one apply. apply updates the in-memory values at once and
 * writes them to disk in the background. Reading a key with a getter of a different type than it
 * was stored with throws ClassCastException, so each key's type must stay fixed.
 */
package com.ixletro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * A named SharedPreferences file, with its values read and written one call each.
 */
public class SharedPrefsUtil {

    private final SharedPreferences mPrefs;

    public SharedPrefsUtil(Context context, String name) {
        // MODE_PRIVATE keeps the file readable only by this app, and instances created with the
        // same name share the same underlying preferences.
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return mPrefs.contains(key);
    }

    public String getString(String key) {
        // A missing key reads as "".
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public int getInt(String key) {
        // A missing key reads as 0, the same as a stored 0; use contains to tell the two apart.
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Writes all the strings in one edit.
     */
    /**
     * Writes each value by its type (Boolean, Integer, Long, Float, else its text); a null value removes the key.
     */
    public void putBatch(Map<String, ?> values) {
        SharedPreferences.Editor editor = mPrefs.edit();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            Object value = entry.getValue();
            // The null check must come first, because value.toString below would throw on null.
            if (value == null) {
                editor.remove(entry.getKey());
            } else if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else {
                // Any other type, Double included, is stored as its text and must be read back
                // with getString.
                editor.putString(entry.getKey(), value.toString());
            }
        }
        // A single apply commits every entry together, so readers see either the whole batch or
        // none of it.
        editor.apply();
    }

    public void removeKey(String key) {
        mPrefs.edit().remove(key).apply();
    }

    public void removeKeys(String... keys) {
        SharedPreferences.Editor editor = mPrefs.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        // As in putBatch, all the removals land in one apply.
        editor.apply();
    }

    public void removeAllKey() {
        mPrefs.edit().clear().apply();
    }
}
