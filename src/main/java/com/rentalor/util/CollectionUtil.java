package com.rentalor.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Null-safe collection helpers: a null collection counts as empty, of size 0.
 */
public class CollectionUtil extends com.ixletro.utils.CollectionUtil {

    public static int size(Map<?, ?> m) {
        return m == null ? 0 : m.size();
    }

    public static <T> int size(T[] array) {
        return array == null ? 0 : array.length;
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
