package com.rentalor.adapter;

import android.view.View;

public interface OnItemChildViewClickListener
{
    void onChildViewClick(int groupPos, int childPos, View view);
}
