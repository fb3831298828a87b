/*
 * Declares the picture, name and link accessors shared by icon entries such as CategoryBarIcon.
 */
package com.torbelio.android.jinnang.bean.deal.category;

public interface IconCategory {
    String getPic();

    String getName();

    String getUrl();
}
