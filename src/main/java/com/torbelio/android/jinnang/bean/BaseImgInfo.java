/*
 * Extends BaseInfo so an item exposes a photo string besides its title.
 */
package com.torbelio.android.jinnang.bean;

public interface BaseImgInfo extends BaseInfo{

    String getPhoto();
}
