/*
 * Binds the icon list row under view type 50 by hosting a MainDestIconListWidget's content view
 * inside the frame layout's flContainer. The holder moves the widget's view into place when it is
 * created, and each bind then hands the whole data object to that widget.
 */
package com.torbelio.android.jinnang.adapter.main.providers.dest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.dest.MainDestIconListWidget;
import com.torbelio.android.jinnang.bean.dest.MainDestIconListData;

/**
 * 图标列表
 */
public class MainDestIconListProvider extends BaseItemProvider<MainDestIconListData, MainDestIconListProvider.MainDestIconListHolderRv> {

    @Override
    public int viewType() {
        return 50;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public void convert(MainDestIconListHolderRv helper, MainDestIconListData data, int position) {
        // A holder without a widget skips binding.
        if (helper.mIconListWidget != null) {
            helper.mIconListWidget.invalidate(data);
        }
    }


    /**
     * Holds a widget that is created elsewhere and whose content view it takes into its own
     * container.
     */
    public static class MainDestIconListHolderRv extends BaseViewHolder {
        public MainDestIconListWidget mIconListWidget;

        public MainDestIconListHolderRv(View view, MainDestIconListWidget iconListWidget) {
            super(view);
            this.mIconListWidget = iconListWidget;
            // An Android view can have only one parent, so the content view is detached first;
            // otherwise addView would throw IllegalStateException.
            if (mIconListWidget.getContentView().getParent() != null) {
                ((ViewGroup) mIconListWidget.getContentView().getParent()).removeView(mIconListWidget.getContentView());
            }
            final FrameLayout flContainer = getView(R.id.flContainer);
            // Because the same content view is moved, giving one widget to a second holder takes
            // the view away from the first.
            flContainer.addView(mIconListWidget.getContentView());
        }
    }

}
