/*
 * Data-free marker row for the see-all-countries entry, item type 3.
 */
package com.torbelio.android.uitest.dest.model;

import com.torbelio.android.jinnang.bean.main.IMainDestItem;

public class AllCountryData implements IMainDestItem {

    @Override
    public int getItemIType() {
        return 3;
    }
}
