/*
 * A counter widget: a minus button, a number label and a plus button inflated from a layout,
 * holding an integer between lowest and highest (0 to 10 by default). Clicks and setCurrentNum
 * change currentNum, update the label, call the registered OnNumberChangeListener and then run
 * notifyView. notifyView enables or disables the two buttons so the count cannot be stepped past a
 * bound from the UI. setRangeValue replaces the bounds and widens the label to fit the highest
 * value.
 */
package com.torbelio.android.hotel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelio.android.hotel.R;

public class SelectNumView extends LinearLayout implements View.OnClickListener {

    private ImageView minusIv;
    private ImageView addIv;
    private TextView numberTv;

    /**
     * Bounds are inclusive, and setRangeValue only accepts pairs where lowest is strictly below
     * highest.
     */
    private int lowest = 0;
    private int highest = 10;
    private int currentNum = 0;

    private OnNumberChangeListener onNumberChangeListener;

    /**
     * Called after each accepted change with the new value, including setCurrentNum calls that
     * pass the value it already holds.
     */
    public interface OnNumberChangeListener {
        void onNumberChange(int num);
    }

    public SelectNumView(Context context) {
        this(context, null);
    }

    public SelectNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.qh_view_select_num, this);
        minusIv = (ImageView) findViewById(R.id.minusIv);
        addIv = (ImageView) findViewById(R.id.addIv);
        numberTv = (TextView) findViewById(R.id.numberTv);
        // Min width is the pixel width of highest as text, so with the default 10 the label is as
        // wide as "10" and does not shift when the count grows from one digit to two.
        numberTv.setMinWidth((int) numberTv.getPaint().measureText(String.valueOf(highest)));
        minusIv.setOnClickListener(this);
        addIv.setOnClickListener(this);
        // Runs once so minus starts disabled, since currentNum 0 equals lowest 0.
        notifyView();
    }

    public SelectNumView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) {
        this.onNumberChangeListener = onNumberChangeListener;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        // Values outside lowest..highest are dropped with no label update and no callback; with
        // the default range, 11 does nothing.
        if (currentNum <= highest && currentNum >= lowest) {
            this.currentNum = currentNum;
            numberTv.setText(String.valueOf(currentNum));
            if (onNumberChangeListener != null) {
                onNumberChangeListener.onNumberChange(this.currentNum);
            }
            notifyView();
        }
    }

    public void setRangeValue(int lowest, int highest) {
        if (lowest < highest) {
            this.lowest = lowest;
            this.highest = highest;
            // currentNum keeps its value; only the label width and the button states follow the
            // new bounds.
            numberTv.setMinWidth((int) numberTv.getPaint().measureText(String.valueOf(highest)));
            notifyView();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.minusIv) {
            // Steps by one without checking bounds; staying in range relies on notifyView having
            // disabled the button at each end.
            currentNum--;
            numberTv.setText(String.valueOf(currentNum));
        }
        if (v.getId() == R.id.addIv) {
            currentNum++;
            numberTv.setText(String.valueOf(currentNum));
        }
        if (onNumberChangeListener != null) {
            onNumberChangeListener.onNumberChange(currentNum);
        }
        // From 9 with highest 10, plus gives 10, and this call disables plus and enables minus.
        notifyView();
    }

    private void notifyView() {
        // Checks lowest first, so with currentNum at or below lowest only minus is disabled.
        if (currentNum <= lowest) {
            minusIv.setEnabled(false);
            addIv.setEnabled(true);
        } else if (currentNum >= highest) {
            addIv.setEnabled(false);
            minusIv.setEnabled(true);
        } else {
            // Only switches buttons that are off, so it skips setEnabled on buttons that are
            // already enabled.
            if (!minusIv.isEnabled()) {
                minusIv.setEnabled(true);
            }
            if (!addIv.isEnabled()) {
                addIv.setEnabled(true);
            }
        }
    }
}
