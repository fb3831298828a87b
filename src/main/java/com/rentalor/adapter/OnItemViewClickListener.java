/*
 * Single-method callback taking an int index and a View for a click.
 */
package com.rentalor.adapter;

import android.view.View;

/**
 * ListView Item项的点击事件，返回参数为被点击Item对应原始List的index和view
 *
 */
public interface OnItemViewClickListener
{
    void onItemViewClick(int index,View view);
}
