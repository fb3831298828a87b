/*
 * Generic click callback that also receives a data value of type T.
 */
package com.rentalor.adapter;

import android.view.View;

/**
 * ListView Item项的点击事件，返回参数为被点击Item对应原始List的index和被点击的一组数据
 *
 */
public interface OnItemViewClickTListener<T>
{
    void onItemViewClick(int index, View view, T data);
}
