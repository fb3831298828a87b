/*
 * Each store id gets a long handle, handed out from 1 upward in the order ids are first requested,
 * and each handle keys a plain HashMap of boxed values. Encode calls put a value into that map and
 * decode calls read it back, falling back to the caller's default when the key is missing. The
 * maps are static and never cleared here, so a store keeps its values for as long as this class
 * stays loaded. Calls that receive no handle argument read it from the wrapped MMKV instance
 * through the @RealObject field.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host support, not the SDK: MMKV's Java class (the served package) runs as it is, but its native core can't load on
 * the JVM, so under Robolectric its native calls land here, on one in-memory map per store id. Registered for every
 * test and the start in robolectric.properties.
 */
@Implements(MMKV.class)
public class ShadowMMKV {

    /**
     * STORES maps a handle to its key-value map, and HANDLES maps a store id to its handle.
     */
    private static final Map<Long, Map<String, Object>> STORES = new HashMap<>();
    private static final Map<String, Long> HANDLES = new HashMap<>();

    @RealObject
    private MMKV realMMKV;

    @Implementation
    protected static String initialize(Context context, String rootDir, MMKV.LibLoader loader, MMKVLogLevel logLevel,
                                       MMKVHandler handler) {
        // Writes the directory into MMKV's static rootDir field, where the Java class reads it
        // later, and returns the same directory.
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath, long capacity) {
        // Lookup and creation happen under one lock. For example, the first id gets handle 1, a
        // second distinct id gets 2, and asking again for the first id returns 1. Mode, cryptKey,
        // rootPath and capacity are ignored.
        synchronized (STORES) {
            Long handle = HANDLES.get(mmapID);
            if (handle == null) {
                handle = (long) HANDLES.size() + 1;
                HANDLES.put(mmapID, handle);
                STORES.put(handle, new HashMap<String, Object>());
            }
            return handle;
        }
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        // The default store is just the id "mmkv.default" in the same table of handles.
        return getMMKVWithID("mmkv.default", mode, cryptKey, null, 0);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        // Always reports that the process-mode check passed.
        return true;
    }

    /**
     * Reads under the same STORES lock that getMMKVWithID holds while adding a map.
     */
    private static Map<String, Object> store(long handle) {
        synchronized (STORES) {
            return STORES.get(handle);
        }
    }

    private static boolean put(long handle, String key, Object value) {
        store(handle).put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, T defaultValue) {
        Object value = store(handle).get(key);
        // A missing key or a stored null gives the default. The cast is unchecked, so a value
        // stored as one type and read back as another fails with ClassCastException when the
        // decode method unboxes it.
        return value == null ? defaultValue : (T) value;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        // A null string removes the key instead of storing null, so containsKey turns false and
        // decodeString returns the default.
        if (value == null) {
            store(handle).remove(key);
            return true;
        }
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        // The array is cloned on the way in, so later changes to the caller's array do not reach
        // the store. A null is kept as a present key with a null value, and reading it gives null.
        return put(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        // Returns the stored array itself, not a copy.
        return get(handle, key, (String[]) null);
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        return put(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        return get(handle, key, (byte[]) null);
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        return store(handle).containsKey(key);
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        store(handle).remove(key);
    }

    @Implementation
    protected String[] allKeys(long handle, boolean filterExpire) {
        // Copies the key set through a HashSet into a fresh array. filterExpire is ignored here
        // and in count.
        return new HashSet<>(store(handle).keySet()).toArray(new String[0]);
    }

    @Implementation
    protected long count(long handle, boolean filterExpire) {
        return store(handle).size();
    }

    /**
     * This call and clearAll receive no handle, so they take it from the wrapped MMKV instance
     * through handle().
     */
    @Implementation
    protected void removeValuesForKeys(String[] keys) {
        for (String key : keys) {
            removeValueForKey(handle(), key);
        }
    }

    @Implementation
    protected void clearAll() {
        store(handle()).clear();
    }

    private long handle() {
        // Reads the nativeHandle field of the wrapped MMKV object by reflection.
        return ReflectionHelpers.getField(realMMKV, "nativeHandle");
    }
}
