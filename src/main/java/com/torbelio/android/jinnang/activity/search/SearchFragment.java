/*
 * Lets a search screen push a keyword and an isLocate flag into a results fragment.
 */
package com.torbelio.android.jinnang.activity.search;

public interface SearchFragment {

    public void setSearchKey(String keyword, boolean isLocate);

}
