package com.rentalor.adapter;

import android.view.View;

public interface OnItemGroupViewClickListener
{
    void onGroupViewClick(int groupPos, View view);
}
