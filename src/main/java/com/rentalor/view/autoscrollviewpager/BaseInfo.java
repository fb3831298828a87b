/*
 * The root of these item types: anything with a title.
 */
package com.rentalor.view.autoscrollviewpager;

public interface BaseInfo { String getTitle(); }
