/*
 * A single-line, centred TextView title that switches its text colour between two stored colours
 * when CommonNavigator selects or deselects it. The swipe callbacks do nothing here and are left
 * for subclasses such as ColorTransitionTitle.
 */
package com.rentalor.view.magicIndicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.rentalor.view.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A title in the selected colour while its page is current, else in the normal colour.
 */
public class SimpleTitle extends TextView implements IPagerTitleView {

    /**
     * Both are 0 until their setters run, so they should be set before the navigator first selects
     * titles.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimpleTitle(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // The normal colour is applied at once, so a new title starts out looking unselected; the
        // selected colour is applied only by onSelected.
        setTextColor(normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
    }
}
