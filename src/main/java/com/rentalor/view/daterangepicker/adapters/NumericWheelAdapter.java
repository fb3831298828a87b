/*
 * Maps a wheel index to the number minValue + index. It formats that number with String.format
 * when a format is set, appends the unit, and shows it in a centred single-line TextView styled
 * from the ScrollerConfig. A TextView passed in for reuse keeps its style and only gets new text.
 * Observers are kept in a DataSetObservable that subclasses fire through notifyDataChangedEvent.
 */
package com.rentalor.view.daterangepicker.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.view.daterangepicker.config.ScrollerConfig;

/**
 * Wheel items for the whole numbers from minValue to maxValue, item 0 being minValue, each shown
 * with the format and the unit.
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;

    protected final Context mContext;
    private final int mMinValue;
    private final int mMaxValue;
    private final String mFormat;
    private final String mUnit;
    private ScrollerConfig mConfig;
    private final DataSetObservable mObservable = new DataSetObservable();

    public NumericWheelAdapter(Context context) {
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this(context, minValue, maxValue, format, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format, String unit) {
        mContext = context;
        mMinValue = minValue;
        mMaxValue = maxValue;
        mFormat = format;
        mUnit = unit;
    }

    public CharSequence getItemText(int index) {
        // Out of range, including any index when maxValue is below minValue, gives null.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // For example, with minValue 1, format %02d and unit h, index 0 gives 01h and index 8
        // gives 09h.
        int value = mMinValue + index;
        String text = mFormat != null ? String.format(mFormat, value) : Integer.toString(value);
        return mUnit == null ? text : text + mUnit;
    }

    @Override
    public int getItemsCount() {
        // Both ends are included: 0 to 9 gives 10 items.
        return mMaxValue - mMinValue + 1;
    }

    @Override
    public ScrollerConfig getConfig() {
        // Without a set config, a default one is made once and kept, so styling still works.
        if (mConfig == null) {
            mConfig = new ScrollerConfig();
        }
        return mConfig;
    }

    @Override
    public void setConfig(ScrollerConfig config) {
        mConfig = config;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A passed TextView is reused and only its text changes, so it keeps the colour and size
        // it was made with.
        TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
        view.setText(getItemText(index));
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
        // Gives a blank TextView styled like the number items.
        view.setText("");
        return view;
    }

    private TextView newTextView() {
        TextView view = new TextView(mContext);
        ScrollerConfig config = getConfig();
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        // The size is read as sp, so it follows the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.mWheelTVSize);
        view.setTextColor(config.mWheelTVNormalColor);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    protected void notifyDataChangedEvent() {
        mObservable.notifyChanged();
    }
}
