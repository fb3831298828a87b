/*
 * Holds a plain popup and a PoiCategoryPopWindow for choosing a map category, with a private
 * method to show it.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.widget.PopupWindow;

import com.torbelio.android.jinnang.window.pop.PoiCategoryPopWindow;

public class MapCateSelectView {
    private PopupWindow mLoadingPw;
    private PoiCategoryPopWindow mCategoryPw;

    private void showCategoryPop() {
    }
}
