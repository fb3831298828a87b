/*
 * Reuses the hotel module's HotelAutoCompleteItem unchanged under this package, adding only a
 * fixed serialVersionUID.
 */
package com.torbelio.android.jinnang.bean.search;

import java.io.Serializable;

public class HotelAutoCompleteItem extends com.torbelio.android.hotel.bean.search.HotelAutoCompleteItem implements Serializable {

    private static final long serialVersionUID = 1L;
}
