/*
 * Sets a digit character list in the constructor only when the parent constructor has not set one
 * already, so an existing list is kept; the digits roll through whichever list is in place.
 */
package com.rentalor.view.tickerview;

import android.content.Context;
import android.util.AttributeSet;

import com.robinhood.ticker.TickerUtils;

/**
 * The served ticker (com.robinhood.ticker) set up for counts: a new number rolls its digits from
 * the old one.
 */
public class TickerView extends com.robinhood.ticker.TickerView {

    public TickerView(Context context) {
        this(context, null);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isCharacterListsSet()) {
            setCharacterLists(TickerUtils.provideNumberList());
        }
    }
}
