/*
 * Multi-type list adapter for a tag page. Each TagGroupType item reports its view type through
 * getItemIType, which selects one of three providers for posts, text titles and the official photo
 * strip. Official-photo holders are built here with their own HotelOfficialPhotoWidget. Titles,
 * photo strips and view types 273, 819 and 546 are given full span when attached.
 */
package com.torbelio.android.hotel.adapter.biu;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.adapter.channel.MainHotelItemTitleProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 内容列表Adapter
 */
public class HotelTagPostRvAdapter extends BaseMultipleRvAdapter<HotelTagPostRvAdapter.TagGroupType, BaseViewHolder> {


    private Activity mActivity;

    /**
     * Contract for list items: getItemIType must return the constant of a registered provider for
     * the item to bind.
     */
    public interface TagGroupType {
        /**
         * BIU数据
         */
        int BIU_POST_ITEM = 0;
        /**
         * 文字标题
         */
        int COMMON_TITLE_ITEM = 1;
        //官方图片
        int OFFICIAL_PHOTO_ITEM = 2;


        int getItemIType();
    }


    public HotelTagPostRvAdapter(Activity context) {
        mActivity = context;
        // mActivity is assigned first because getItemProviders passes it to HotelTagPostProvider.
        finishInitialize();
    }

    @Override
    protected void convert(BaseViewHolder helper, TagGroupType item) {
        super.convert(helper, item);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TagGroupType.OFFICIAL_PHOTO_ITEM:
                int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
                // Each holder gets a new widget, so a widget's cached list and tag belong to a
                // single row view.
                return new HotelOfficialPhotoProvider.TopicHolder(inflateItemView(layoutId, parent), new HotelOfficialPhotoWidget(mActivity));

        }



        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected int getItemViewType(TagGroupType item) {
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> itemProviderList = new ArrayList<>();
        itemProviderList.add(new HotelTagPostProvider(mActivity, TagGroupType.BIU_POST_ITEM));
        itemProviderList.add(new MainHotelItemTitleProvider(TagGroupType.COMMON_TITLE_ITEM));
        itemProviderList.add(new HotelOfficialPhotoProvider());
        return itemProviderList;
    }



    @Override
    protected boolean isFixedViewType(int viewType) {
        return super.isFixedViewType(viewType);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {

        int type = holder.getItemViewType();
        // BIU_POST_ITEM is not in this list, so post cards keep a single-column span.
        if (type == 273 ||  type == 819 || type == 546 || type == TagGroupType.COMMON_TITLE_ITEM ||
                type == TagGroupType.OFFICIAL_PHOTO_ITEM) {
            setFullSpan(holder);
        }
    }
}
