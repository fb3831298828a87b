/*
 * Bounded LRU map built on LinkedHashMap's access order and its eldest-entry hook.
 */
package com.torbelio.android.jinnang.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps at most maxSize entries, dropping the least recently used one first.
 */
public class SimpleLruHashMap<K, V> extends LinkedHashMap<K, V> {

    private final int mMaxSize;

    public SimpleLruHashMap(int maxSize) {
        super(maxSize, 0.75f, true);
        mMaxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Checked after each insertion. For example, with maxSize 2, putting a and b, reading a,
        // then putting c drops b.
        return size() > mMaxSize;
    }
}
