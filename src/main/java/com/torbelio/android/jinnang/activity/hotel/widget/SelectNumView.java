/*
 * A stepper with minus and plus icons around a number, keeping currentNum within lowest and
 * highest (0–10 by default). notifyView disables minus at or below lowest and plus at or above
 * highest, so clicks stop at the bounds. Each click and each accepted setCurrentNum call reports
 * the new value to the listener.
 */
package com.torbelio.android.jinnang.activity.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;

public class SelectNumView extends LinearLayout implements View.OnClickListener {
    private ImageView minusIv;
    private ImageView addIv;
    private TextView  numberTv;
    private int       lowest         =0;
    private int       highest        =10;
    private int  currentNum     = 0;
    private OnNumberChangeListener onNumberChangeListener;

    /**
     * This constructor inflates through the attribute-set one; the three-argument one inflates
     * nothing, so its child views stay null.
     */
    public SelectNumView(Context context) {
        this(context, null);
    }

    public SelectNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_select_num, this);
        minusIv = (ImageView) findViewById(R.id.minusIv);
        addIv = (ImageView) findViewById(R.id.addIv);
        numberTv = (TextView) findViewById(R.id.numberTv);
        // The minimum width fits the digits of highest, so the text does not change width as the
        // number grows, e.g. space for "10".
        numberTv.setMinWidth((int) numberTv.getPaint().measureText(highest+""));

        minusIv.setOnClickListener(this);
        addIv.setOnClickListener(this);
        notifyView();
    }

    public SelectNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) {
        this.onNumberChangeListener = onNumberChangeListener;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    /**
     * Out-of-range values are ignored without a callback; an in-range value fires the listener
     * even if it equals the current one.
     */
    public void setCurrentNum(int currentNum) {
        if (currentNum<=highest && currentNum>=lowest) {
            this.currentNum = currentNum;
            numberTv.setText(this.currentNum + "");
            if (onNumberChangeListener != null) {
                onNumberChangeListener.onNumberChange(this.currentNum);
            }
            notifyView();
        }
    }

    /**
     * Only a strictly increasing pair is accepted; currentNum itself is left unchanged.
     */
    public void setRangeValue(int lowest,int highest){
        if (lowest<highest) {
            this.lowest = lowest;
            this.highest = highest;
            numberTv.setMinWidth((int) numberTv.getPaint().measureText(highest + ""));
            notifyView();
        }
    }


    /**
     * One step per click; the listener gets the new value before notifyView updates which icons
     * are enabled.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.minusIv) {
            currentNum--;
            numberTv.setText(currentNum + "");
        }
        if (view.getId() == R.id.addIv) {
            currentNum++;
            numberTv.setText(currentNum + "");
        }
        if (onNumberChangeListener != null) {
            onNumberChangeListener.onNumberChange(currentNum);
        }
        notifyView();
    }

    /**
     * E.g. with range 0–4, a value of 4 disables plus and enables minus, and 0 disables minus;
     * values strictly inside enable both.
     */
    private void notifyView() {
        if(currentNum<=lowest){
            minusIv.setEnabled(false);
            addIv.setEnabled(true);
        }else if(currentNum>=highest){
            addIv.setEnabled(false);
            minusIv.setEnabled(true);
        }else{
            if (!minusIv.isEnabled()) {
                minusIv.setEnabled(true);
            }
            if (!addIv.isEnabled()) {
                addIv.setEnabled(true);
            }
        }
    }

    public interface OnNumberChangeListener {
        void onNumberChange(int newNumber);
    }
}
