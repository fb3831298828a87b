/*
 * Declares an empty public class with no fields or methods.
 */
package com.torbelio.android.jinnang.bean.main.deal;

public class MarketHomeCityFun {

}
