/*
 * Row type codes 0 to 7 for a search list; each row reports its code through getItemIType.
 */
package com.torbelio.android.jinnang.adapter.post;

public interface ISearchUgcAllType {

    int ITYPE_TITLE = 0;
    int ITYPE_HISTORY = 1;
    int ITYPE_ITEM = 2;
    int ITYPE_MORE = 3;
    int ITYPE_LOADING = 4;
    int ITYPE_SUGGEST = 5;
    int ITYPE_GET_LOCATION = 6;
    int ITYPE_USER_SELECED_ITEM = 7;

    int getItemIType();
}
