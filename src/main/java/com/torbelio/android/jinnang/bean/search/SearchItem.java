/*
 * Reuses the hotel module's SearchItem unchanged, adding only a fixed serialVersionUID.
 */
package com.torbelio.android.jinnang.bean.search;

import java.io.Serializable;

public class SearchItem extends com.torbelio.android.hotel.bean.search.SearchItem implements Serializable {

    private static final long serialVersionUID = 1L;
}
