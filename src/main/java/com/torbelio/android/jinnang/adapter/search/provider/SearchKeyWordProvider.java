/*
 * Binds search keyword items by hosting a QaSearchKeywordWidget inside a frame-layout item. The
 * holder moves the widget's content view into the item's flContainer once, when the holder is
 * built. After that, each convert call only hands the new SearchKeyWord to that widget.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.widget.QaSearchKeywordWidget;
import com.torbelio.android.jinnang.bean.search.SearchKeyWord;

public class SearchKeyWordProvider extends BaseItemProvider<SearchKeyWord, SearchKeyWordProvider.KeyWordTodayHolder> {

    @Override
    public void convert(KeyWordTodayHolder helper, SearchKeyWord data, int position) {
        // A holder built without a widget skips binding, and its container stays as it was built.
        if (helper.qyerWidget != null) {
            helper.qyerWidget.invaliteData(data);
        }
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public int viewType() {
        return 5;
    }

    /**
     * Wraps a widget that is built outside this class. The widget's content view can belong to
     * only one parent at a time.
     */
    public static class KeyWordTodayHolder extends BaseViewHolder {
        public QaSearchKeywordWidget qyerWidget;

        public KeyWordTodayHolder(View view, QaSearchKeywordWidget qyerWidget) {
            super(view);
            this.qyerWidget = qyerWidget;
            // Android rejects adding a view that already has a parent, so the content view is
            // first removed from its earlier container and then put into flContainer.
            if (this.qyerWidget.getContentView().getParent() != null) {
                ((ViewGroup) this.qyerWidget.getContentView().getParent()).removeView(this.qyerWidget.getContentView());
            }
            ((FrameLayout) getView(R.id.flContainer)).addView(this.qyerWidget.getContentView());
        }
    }

}
