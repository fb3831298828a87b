/*
 * Single-method callback that receives the clicked view for a filter click.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.view.View;

public interface OnFiltersClickListener {

    void onFiltersClick(View view);

}
