/*
 * Keeps one shared map from string keys to any objects. One caller puts an object under a key,
 * another reads it with get, and release removes it. A later put under the same key replaces the
 * earlier value.
 */
package com.example.deviceinfomanager.netlog;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide key/value pool for handing objects between screens; entries stay until release is
 * called with the same key.
 */
public class IntentHelper {

    private static IntentHelper instance;
    private Map<String, Object> dataPool;

    private IntentHelper() {
        dataPool = new HashMap<>();
    }

    /**
     * Creates the instance on the first call. The second null check inside the lock stops two
     * threads that both saw null from each building their own pool.
     */
    public static IntentHelper getInstance() {
        if (instance == null) {
            synchronized (IntentHelper.class) {
                if (instance == null) {
                    instance = new IntentHelper();
                }
            }
        }
        return instance;
    }

    public void put(String key, Object data) {
        dataPool.put(key, data);
    }

    /**
     * Returns null both for an absent key and for a key stored with null.
     */
    public Object get(String key) {
        return dataPool.get(key);
    }

    public void release(String key) {
        dataPool.remove(key);
    }
}
