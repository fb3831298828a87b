package com.rentalor.adapter;

import android.view.View;

public interface OnItemChildViewLongClickListener
{
    void onChildViewLongClick(int groupPos, int childPos, View view);
}
