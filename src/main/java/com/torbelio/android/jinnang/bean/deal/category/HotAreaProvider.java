/*
 * Declares the subtitle, title and cover accessors that a hot-area item must supply.
 */
package com.torbelio.android.jinnang.bean.deal.category;

public interface HotAreaProvider {

    String getSubTitle();

    String getTitle();

    String getCover();
}
