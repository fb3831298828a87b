/*
 * Renders a feed row holding a horizontal list of slide ads. Each holder owns one
 * HomeAdsSlideItemAdapter, created in its constructor along with a horizontal layout manager.
 * convert then only passes the item's slide-ad list into that adapter, or toggles the list off
 * when there is nothing to show. Clicks on a slide are handled inside the holder using the
 * Activity it was built with.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.lib.httptask.ExtraEntity;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * 类说明：广告
 * <p>
 */
@Deprecated
public class MainHomeAdsSlideProvider extends BaseItemProvider<HomeFeedItem, MainHomeAdsSlideProvider.MainHomeAdsSlideHolder> {

    /**
     * Kept from the constructor; the holder takes its own Activity, so convert does not read this
     * field.
     */
    private Activity mActivity;

    public MainHomeAdsSlideProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        // Type -11 keeps these rows apart from the single-image ads (-1) and video ads (-111).
        return -11;
    }

    @Override
    public int layout() {
        return R.layout.item_home_feed_slide;
    }

    @Override
    public void convert(MainHomeAdsSlideHolder helper, HomeFeedItem item, int position) {
        if (null == item) {
            ViewUtil.goneView(helper.itemView);
            return;
        } else {
            // Slide ads come nested in the feed item rather than as separate feed rows.
            List<ExtraEntity.AdsEntity.HomeFeedSlideAd> adsData = item.getSlideAds();
            if (CollectionUtil.isNotEmpty(adsData)) {
                // setGone receives true when ads exist and false for a null or empty list. This is
                // the same pairing the video provider uses for a non-empty column label.
                helper.setGone(R.id.home_feed_slide_recyclerview, true);
                // The holder's adapter lives as long as the holder, so rebinding only swaps its
                // data list.
                helper.mRvAdapter.setData(adsData);
            } else {
                helper.setGone(R.id.home_feed_slide_recyclerview, false);
            }
        }
    }

    /**
     * A holder whose constructor needs the Activity, because the slide click handler logs an event
     * and opens a URL through it. The RecyclerView, its layout manager and its adapter are set up
     * once here and reused on every bind.
     */
    public static class MainHomeAdsSlideHolder extends BaseViewHolder {
        public Activity mActivity;
        public HomeAdsSlideItemAdapter mRvAdapter;

        public MainHomeAdsSlideHolder(View view, Activity activity) {
            super(view);
            mActivity = activity;
            RecyclerView recycler = getView(R.id.home_feed_slide_recyclerview);
            // Horizontal and not reversed, so slides scroll left to right in data order.
            recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
            mRvAdapter = new HomeAdsSlideItemAdapter();
            // A click first logs the "Home_feed_ad" event with the entry id, then opens the entry
            // URL. An item without an entry is ignored.
            mRvAdapter.setOnItemClickListener((adapter, view1, position, item) -> {
                if (null != item && null != item.getEntry()) {
                    UmengAgent.onEvent(mActivity, "Home_feed_ad", String.valueOf(item.getEntry().getId()));
                    ActivityUrlUtil.startActivityByHttpUrl(mActivity, item.getEntry().getUrl());
                }
            });
            // The adapter is attached after its click listener, so the first slides shown already
            // respond to taps.
            recycler.setAdapter(mRvAdapter);
        }
    }
}
