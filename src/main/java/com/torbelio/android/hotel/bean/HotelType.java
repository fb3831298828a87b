/*
 * Defines the two hotel kinds as int codes, domestic 0 and international 1, plus a marker
 * annotation for values that hold them.
 */
package com.torbelio.android.hotel.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @des 酒店类型：国内、国际
 */

public class HotelType {

    public static final int INTERNAL_HOTEL=0;
    public static final int INTERNATIONAL_HOTEL=1;

    /**
     * Can be placed on parameters, fields and methods, and is kept only in source, so it is gone
     * after compilation.
     */
    @Target({ElementType.PARAMETER,
             ElementType.FIELD,
             ElementType.METHOD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

}
