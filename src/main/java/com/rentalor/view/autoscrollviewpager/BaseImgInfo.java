/*
 * Adds a photo string to an item with a title.
 */
package com.rentalor.view.autoscrollviewpager;

public interface BaseImgInfo extends BaseInfo { String getPhoto(); }
