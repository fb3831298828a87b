/*
 * Binds the related-tags block of UGC search results by hosting a UgcAboutTagWidget inside a
 * frame-layout item. The holder moves the widget's content view into flContainer once, when it is
 * constructed. Each convert call then refreshes the widget with the item's tag list,
 * background-color flag and keyword.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.widget.UgcAboutTagWidget;
import com.torbelio.android.jinnang.bean.search.SearchUgcBeanTag;

public class UgcAboutTagProvider extends BaseItemProvider<SearchUgcBeanTag, UgcAboutTagProvider.UgcAboutTagHolder> {


    @Override
    public void convert(UgcAboutTagHolder helper, SearchUgcBeanTag data, int position) {
        // A holder without a widget binds nothing.
        if (helper.tagWidget != null) {
            helper.tagWidget.invalidate(data.getList());
            helper.tagWidget.setLlUgcTagBgColor(data.isChangeBgColor());
            helper.tagWidget.setKeyword(data.getKeyword());
        }
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public int viewType() {
        // Type key 25 routes SearchUgcBeanTag items to this provider.
        return 25;
    }

    public static class UgcAboutTagHolder extends BaseViewHolder {

        public UgcAboutTagWidget tagWidget;

        public UgcAboutTagHolder(View view, UgcAboutTagWidget tagWidget) {
            super(view);
            this.tagWidget = tagWidget;
            // The content view is removed from any earlier parent first, since Android refuses to
            // add a view that already has one.
            if (this.tagWidget.getContentView().getParent() != null) {
                ((ViewGroup) this.tagWidget.getContentView().getParent()).removeView(this.tagWidget.getContentView());
            }
            ((FrameLayout) getView(R.id.flContainer)).addView(this.tagWidget.getContentView());
        }
    }

}
