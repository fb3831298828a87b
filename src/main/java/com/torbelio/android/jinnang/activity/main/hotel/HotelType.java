/*
 * Defines the int codes 0 and 1 that identify the two hotel tabs, plus a marker annotation for
 * values holding them.
 */
package com.torbelio.android.jinnang.activity.main.hotel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class HotelType {
    public static final int INTERNAL_HOTEL = 0;
    public static final int INTERNATIONAL_HOTEL = 1;


    /**
     * The annotation is dropped after compilation and lists no allowed values, so nothing checks
     * that a marked int is 0 or 1.
     */
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
