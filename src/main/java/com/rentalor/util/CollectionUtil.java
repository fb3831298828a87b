package com.rentalor.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Null-safe collection helpers: a null collection counts as empty, of size 0.
 */
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> m) {
        return !isEmpty(m);
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static <T> boolean isNotEmpty(T[] array) {
        return !isEmpty(array);
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static int size(Map<?, ?> m) {
        return m == null ? 0 : m.size();
    }

    public static <T> int size(T[] array) {
        return array == null ? 0 : array.length;
    }

    /**
     * Cuts the given list down to at most maxSize items, in place; a shorter or null list stays
     * as it is.
     */
    public static void resizeCollecion(List<?> list, int maxSize) {
        if (list == null || maxSize < 0) {
            return;
        }
        while (list.size() > maxSize) {
            list.remove(list.size() - 1);
        }
    }

    /**
     * Removes the null entries of the collection, in place.
     */
    public static void filterNull(Collection<?> c) {
        if (c == null) {
            return;
        }
        Iterator<?> it = c.iterator();
        while (it.hasNext()) {
            if (it.next() == null) {
                it.remove();
            }
        }
    }
}
