/*
 * Binds a search-result row that hosts an AskProductHeaderWidget inside a frame layout. When the
 * ProductProvider holder is built, it moves the widget's content view into the row's flContainer.
 * convert then refreshes the widget with the SearchModelProductList item and hooks its clicks. A
 * click on the widget's rlMoreDiv records an event and opens DealListActivity for the search key
 * given to the constructor.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.plugin.ExBaseWidget;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.AskProductHeaderWidget;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.bean.search.SearchModelProductList;
import com.torbelio.android.lib.util.UmengAgent;

public class AskItemProductProvider extends BaseItemProvider<SearchModelProductList, AskItemProductProvider.ProductProvider> {
    /**
     * Activity used for event reporting and as the context for starting DealListActivity.
     */
    private Activity mAc;
    /**
     * Search keyword passed unchanged to DealListActivity.startActivityByKeywords when the more
     * area is clicked.
     */
    private String key;

    public AskItemProductProvider(Activity ac, String key) {
        this.mAc = ac;
        this.key = key;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public int viewType() {
        return 18;
    }

    @Override
    public void convert(ProductProvider holder, SearchModelProductList item, int position) {
        // A holder without a widget skips binding, and the row stays as inflated.
        if (holder.qyerWidget != null) {
            holder.qyerWidget.invalidate(item);
            // The listener is replaced on every bind. Clicks on any child other than rlMoreDiv
            // fall through without effect.
            holder.qyerWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {

                @Override
                public void onWidgetViewClick(View v) {
                    if (v.getId() == R.id.rlMoreDiv) {
                        UmengAgent.onEvent(mAc, "ask_lmmoreclick");
                        DealListActivity.startActivityByKeywords(mAc, key);
                    }
                }
            });
        }
    }

    public static class ProductProvider extends BaseViewHolder {
        public AskProductHeaderWidget qyerWidget;

        public ProductProvider(View view, AskProductHeaderWidget qyerWidget) {
            super(view);
            this.qyerWidget = qyerWidget;
            // A view can have only one parent, so the content view is first removed from any
            // earlier container; otherwise addView below would throw an IllegalStateException.
            if (qyerWidget.getContentView().getParent() != null) {
                ((ViewGroup) this.qyerWidget.getContentView().getParent()).removeView(this.qyerWidget.getContentView());
            }
            FrameLayout frameLayout = this.getView(R.id.flContainer);
            frameLayout.addView(this.qyerWidget.getContentView());
        }
    }
}
