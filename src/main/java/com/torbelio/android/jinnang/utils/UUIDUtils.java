/*
 * Returns a new random version-4 UUID in its 36-character hyphenated string form.
 */
package com.torbelio.android.jinnang.utils;

import java.util.UUID;

public class UUIDUtils {

    /**
     * 获取UUID
     */
    public static String getUUID(){
        UUID uuid=UUID.randomUUID();
        return uuid.toString();
    }
}
