/*
 * Single-method callback taking an int index and a View for a long press.
 */
package com.rentalor.adapter;

import android.view.View;

/**
 * ListView Item项的长按点击事件，返回参数为被点击Item对应原始List的index和view
 *
 */
public interface OnItemViewLongClickListener
{
    void onItemViewLongClick(int index,View view);
}
