/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.torbelio.android.jinnang.activity.main.deal;

public class ClickOnSpecialOfferEvent {
}
