/*
 * Read-only view of a country page result: identity and display fields, the built list of feed
 * items, and a final-response flag.
 */
package com.torbelio.android.jinnang.activity.dest.country.vo;

import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.util.List;

public interface ICountryDetailModel {

    String getCountryId();

    String getCountryName();

    String getCountryEnName();

    String getCountryCover();

    String getCountryTagId();

    boolean isBeenTo();

    List<IMainPostItem> getRvList();

    boolean isFinalResponse();
}
