/*
 * Lets a host set a list page's filter and read it back as one string.
 */
package com.torbelio.android.jinnang.activity.bbs.view;

/**
 * A board list page whose filter (tag or type ids) is set and read as one parameter string.
 */
public interface SearchFragment {

    void setSearchParams(Object... params);

    String getSearchParams();
}
