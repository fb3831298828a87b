/*
 * Six type constants, ordered from ALL down to YEAR.
 */
package com.rentalor.view.daterangepicker.data;

public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH,YEAR
}
