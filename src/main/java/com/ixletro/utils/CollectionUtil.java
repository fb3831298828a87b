/*
 * Null-tolerant emptiness and size checks for collections, maps and arrays, plus an in-place trim
 * of a list to a maximum length.
 */
package com.ixletro.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Collection helpers that take null as empty.
 */
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static int size(Collection<?> collection) {
        // A null collection counts as size 0, the same as an empty one.
        return collection == null ? 0 : collection.size();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static <T> boolean isNotEmpty(T[] array) {
        return !isEmpty(array);
    }

    /**
     * Cuts the list down to at most maxSize elements, in place.
     */
    public static void resizeCollecion(List<?> list, int maxSize) {
        if (list != null && list.size() > maxSize) {
            // Clearing the tail view removes those elements from the backing list: size 5 with
            // maxSize 3 drops indices 3 and 4. A negative maxSize is clamped to 0 and clears the
            // whole list. The list must support removal, or clear throws
            // UnsupportedOperationException.
            list.subList(Math.max(maxSize, 0), list.size()).clear();
        }
    }
}
