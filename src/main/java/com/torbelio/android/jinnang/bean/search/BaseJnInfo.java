/*
 * Read-only view of a guide entry; GuideItem implements it by delegating to its getters.
 */
package com.torbelio.android.jinnang.bean.search;

public interface BaseJnInfo {

    String id();

    String name();

    String coverUrl();

    String continentName();

    String countryName();

    long updateTime();

    long localUpdateTime();
}
