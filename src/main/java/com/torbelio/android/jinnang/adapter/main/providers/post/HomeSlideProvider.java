/*
 * Binds the banner row, view type 5. convert passes the item's slide data to the shared
 * MainPostBannerWidget held by the holder, and hides the whole row when the item is null. Each new
 * holder moves that widget's content view into its own flContainer frame, so one widget instance
 * serves every banner row the adapter creates.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.post.MainPostBannerWidget;
import com.torbelio.android.jinnang.bean.main.MainPostBannerData;

public class HomeSlideProvider extends BaseItemProvider<MainPostBannerData, HomeSlideProvider.HomePostSledeHolder> {


    public HomeSlideProvider(){
    }

    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public void convert(HomePostSledeHolder helper, MainPostBannerData data, int position) {
        if (data == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }
        if(helper.mIconListWidget != null){
            helper.mIconListWidget.invalidate(data.getSlide());
        }
    }

    public static class HomePostSledeHolder extends BaseViewHolder {

        public MainPostBannerWidget mIconListWidget;


        public HomePostSledeHolder(View itemView, MainPostBannerWidget iconListWidget) {
            super(itemView);
            this.mIconListWidget = iconListWidget;
            // An Android view can have only one parent, so the shared widget view is removed from
            // its previous container before being added here. The newest holder therefore always
            // hosts it.
            if (mIconListWidget.getContentView().getParent() != null)
                ((ViewGroup) mIconListWidget.getContentView().getParent()).removeView(mIconListWidget.getContentView());
            ((FrameLayout) getView(R.id.flContainer)).addView(mIconListWidget.getContentView());
        }

    }

}
