package com.rentalor.adapter;

import android.view.View;

public interface OnItemGroupViewLongClickListener
{
    void onGroupViewLongClick(int groupPos, View view);
}
