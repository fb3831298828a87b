/*
 * Reports the stay length and whether total prices should be shown.
 */
package com.torbelio.android.hotel.adapter.detail;

public interface IRatePlanTotalPrice {

    public int getStayDays();

    public boolean needShowTotalPrice();
}
