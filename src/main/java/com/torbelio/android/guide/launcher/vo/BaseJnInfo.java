/*
 * Read-only accessors for an item's id, names, cover URL and two update times.
 */
package com.torbelio.android.guide.launcher.vo;

public interface BaseJnInfo {

    String id();

    String name();

    String countryName();

    String continentName();

    String coverUrl();

    long updateTime();

    long localUpdateTime();

}
