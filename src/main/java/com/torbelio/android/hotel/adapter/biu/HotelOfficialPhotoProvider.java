/*
 * Binds the official-photo row of the tag post list. The item's all_photos list is handed to a
 * HotelOfficialPhotoWidget owned by the holder, and the holder mounts that widget's content view
 * inside its flContainer frame.
 */
package com.torbelio.android.hotel.adapter.biu;

import android.view.View;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.biu.TagDetail;

public class HotelOfficialPhotoProvider extends BaseItemProvider<TagDetail.HotelInfoBean, HotelOfficialPhotoProvider.TopicHolder> {
    @Override
    public int viewType() {
        return HotelTagPostRvAdapter.TagGroupType.OFFICIAL_PHOTO_ITEM;
    }






    /**
     * Each bind only forwards the photo list. The widget itself decides whether to hide, skip an
     * unchanged list or rebind.
     */
    public void convert(HotelOfficialPhotoProvider.TopicHolder holder, TagDetail.HotelInfoBean o, int i) {
        if (holder.tagWidget != null) {
            holder.tagWidget.invalidate( o.getAll_photos());
        }
    }


    public int layout() {
        return R.layout.qh_item_main_deal_frame_layout;
    }

    public static class TopicHolder extends BaseViewHolder {

        public HotelOfficialPhotoWidget tagWidget;

        public TopicHolder(View itemView, HotelOfficialPhotoWidget tagWidget) {
            super(itemView);
            this.tagWidget = tagWidget;
            // A View can have only one parent, so the widget's content view is detached from any
            // earlier parent before it is added to flContainer.
            if (this.tagWidget.getContentView().getParent() != null) {
                ((ViewGroup) this.tagWidget.getContentView().getParent()).removeView(this.tagWidget.getContentView());
            }
            ((ViewGroup) getView(R.id.flContainer)).addView(this.tagWidget.getContentView());
        }
    }
}
