/*
 * Adds a URL and an ad flag to an image with a title.
 */
package com.rentalor.view.autoscrollviewpager;

public interface BaseBannerSlide extends BaseImgInfo { String getUrl(); boolean isAds(); }
