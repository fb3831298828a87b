/*
 * Binds one "together" post row by handing the same post and position to separate converters: a
 * user converter, a media converter and, when an ad applies, an ads converter. The user and media
 * converters are built once in the constructor, and each `convert` call runs them in that order.
 * The ads converter is created lazily, only when the owning adapter is a `UgcDetailListAdapter`
 * with an ad at the index derived from the row's position. Otherwise both ad containers are
 * hidden. The `ListItem` callbacks drive only the media converter, starting and stopping it as the
 * row becomes active or inactive.
 */
package com.torbelio.android.jinnang.adapter.post.detail;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.detail.converter.DetailAdsConverter;
import com.torbelio.android.jinnang.adapter.post.detail.converter.TogetherMediaConverter;
import com.torbelio.android.jinnang.adapter.post.detail.converter.TogetherUserConverter;
import com.torbelio.android.jinnang.adapter.video.items.ListItem;
import com.torbelio.android.jinnang.bean.post.UgcAdBean;
import com.torbelio.android.jinnang.bean.post.UgcDetail;

import java.util.List;

/**
 * <pre>
 * Description:
 * 用户信息与视频或者图片分别由各自的 Converter 绑定
 * Converter Pattern 模式来拆离
 * </pre>
 */

public class UgcTogetherViewHolder extends BaseViewHolder implements ListItem {

    /**
     * Converter for the author part of the row, built in the constructor and bound first on each
     * `convert`.
     */
    private TogetherUserConverter
            mUserConverter;
    private TogetherMediaConverter
            mMediaConverter;

    private DetailAdsConverter mAdsConverter;

    public UgcTogetherViewHolder(Activity activity, View itemView, RecyclerView.RecycledViewPool viewPool) {
        super(itemView);

        mUserConverter = new TogetherUserConverter(activity, this, itemView);
        // The media converter gets the shared view pool and a `TogetherScaleStrategy`, and it is
        // the only converter the activate and deactivate callbacks reach.
        mMediaConverter = new TogetherMediaConverter(this, itemView, viewPool, new TogetherScaleStrategy());
    }

    public void convert(UgcDetail item, int adapterPosition) {

        mUserConverter.convert(item, adapterPosition);

        mMediaConverter.convert(item, adapterPosition);

        if (getAdapter() != null && getAdapter() instanceof UgcDetailListAdapter) {
            List<UgcAdBean> adsList = ((UgcDetailListAdapter) getAdapter()).getAdsList();
            // Maps the row position to an index in the ad list. Any value outside 0 up to size-1
            // is treated as "no ad here".
            int adsPosition = UgcAdBean.getAdsPositionByListPosition(adapterPosition);  //在所有广告中的position
            // The adsPosition >= 0 check must come before get(). The size check keeps the index
            // within the list.
            if (CollectionUtil.isNotEmpty(adsList) && adsPosition >= 0 && adsPosition < adsList.size() && adsList.get(adsPosition) != null) {
                // Created on the first row that has an ad and then reused on every rebind. It
                // keeps the `adsList` reference passed at that moment.
                if (mAdsConverter == null) {
                    this.mAdsConverter = new DetailAdsConverter(this, itemView, adsList);
                }
                mAdsConverter.convert(item, adapterPosition);
            } else {
                // The ad containers may not exist until their stubs are inflated, so each id is
                // checked before `setGone` takes it out of view.
                if (getView(R.id.rlAds) != null) {
                    setGone(R.id.rlAds, false);
                }
                if (getView(R.id.llAds) != null) {
                    setGone(R.id.llAds, false);
                }
            }
        }

    }


    /**
     * Arguments are ignored; activation only forwards to the media converter.
     */
    @Override
    public void setActive(View newActiveView, int newActiveCount) {
        mMediaConverter.active();
    }

    /**
     * Arguments are ignored; deactivation only tells the media converter to stop being active.
     */
    @Override
    public void deactivate(View currentView, int position) {
        mMediaConverter.deActive();
    }
}
