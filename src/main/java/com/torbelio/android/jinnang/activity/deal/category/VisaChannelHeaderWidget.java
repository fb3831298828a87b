/*
 * Builds the header above the channel list: a banner area, a fixed process image, an all-areas
 * link and a wrapping grid of hot destinations. onCreateView inflates the layout and binds its
 * views. invalidateHeader then fills the banner from the slide list and the grid from the
 * destination list, hiding each section whose list is empty. Each refresh clears a section's old
 * content before adding new views, so repeated loads do not stack, and resume and pause reach only
 * the most recently built banner.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.bean.deal.category.CategoryHotCountry;
import com.torbelio.android.jinnang.bean.deal.category.CategorySlide;
import com.torbelio.android.jinnang.bean.deal.category.VisaChannelResult;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class VisaChannelHeaderWidget extends ExLayoutWidget {

    @BindView(R.id.flBannerDiv)
    FrameLayout mFlBannerDiv;
    @BindView(R.id.sdvVisaProcess)
    FrescoImageView mIvVisaProcess;
    @BindView(R.id.tvAllArea)
    QaTextView mTvAllArea;
    @BindView(R.id.vgHotArea)
    AutoChangeLineViewGroup mVgHotArea;
    @BindView(R.id.llHotVisa)
    LinearLayout mLlHotVisa;
    /**
     * Replaced on each non-empty slide refresh. An empty refresh keeps the previous instance,
     * which still receives onResume and onPause.
     */
    private CommonBannerWidget<CategorySlide> mBannerWidget;

    public VisaChannelHeaderWidget(Activity activity) {
        super(activity);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mBannerWidget != null) {
            mBannerWidget.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerWidget != null) {
            mBannerWidget.onPause();
        }
    }

    @Override
    protected View onCreateView(final Activity activity, Object... args) {
        View root = ViewUtil.inflateLayout(R.layout.view_category_visa_header);
        // Fills the @BindView fields from root, so it must run before any of them is touched
        // below.
        ButterKnife.bind(this, root);
        mIvVisaProcess.setImageURI(R.drawable.ic_visa_process);
        // The gap is (screen width minus two 10-unit margins minus three 87-unit items) divided by
        // 2, which sizes it for three items per row. For example, if dip2px(10) were 30 and
        // dip2px(87) were 261 on a 1080-pixel screen, the gap is (1080 - 60 - 783) / 2 = 118 after
        // integer division. A screen narrower than the margins plus three items gives a negative
        // value.
        mVgHotArea.horizontalSpacing = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(10) * 2 - DensityUtil.dip2px(87) * 3) / 2;
        mVgHotArea.verticalSpacing = DensityUtil.dip2px(24);
        mTvAllArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the country search with id "149" and a hint text for the search box.
                CategorySearchCountryActivity.startActivity(activity, "149", "搜索签证国家或者地区");
            }
        });
        return root;
    }

    public void invalidateHeader(VisaChannelResult result) {
        // A null result hides the whole header view and leaves both sections as they were.
        if (result == null) {
            ViewUtil.goneView(getContentView());
            return;
        }
        invalidateSlide(result.getSlide());
        invalidateHotArea(result.getDestination());
    }

    private void invalidateSlide(final List<CategorySlide> slides) {
        if (CollectionUtil.isEmpty(slides)) {
            ViewUtil.goneView(mFlBannerDiv);
        } else {
            // The old banner view is removed first, so only one banner sits in the frame after
            // each refresh.
            mFlBannerDiv.removeAllViews();
            mBannerWidget = new CommonBannerWidget<>(getActivity(), 2.727f);
            mBannerWidget.setOnPagerClickListener(new CommonBannerWidget.onPagerAdapterClickListener() {
                @Override
                public void onPagerAdapterClick(int pos, View clickView) {
                    // pos indexes the same slides list that is passed to invalidateBanner, so each
                    // click opens the URL of the page shown.
                    ActivityUrlUtil.startActivityByHttpUrl(getActivity(), slides.get(pos).getUrl());
                }
            });
            mBannerWidget.invalidateBanner(slides);
            mFlBannerDiv.addView(mBannerWidget.getContentView());
            ViewUtil.showView(mFlBannerDiv);
        }
    }

    private void invalidateHotArea(List<CategoryHotCountry> list) {
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(mLlHotVisa);
        } else {
            mVgHotArea.removeAllViews();
            // Null entries are skipped, so the grid can end up with fewer children than the list
            // has items.
            for (int i = 0; i < CollectionUtil.size(list); i++) {
                CategoryHotCountry data = list.get(i);
                if (data != null) {
                    mVgHotArea.addView(createEntryItem(data));
                }
            }
            ViewUtil.showView(mLlHotVisa);
        }
    }

    private View createEntryItem(final CategoryHotCountry data) {
        View view = ViewUtil.inflateLayout(R.layout.item_visa_hot_area);
        FrescoImageView imageView = (FrescoImageView) view.findViewById(R.id.ivArea);
        imageView.setImageURI(data.getPic());

        TextView tvTitle = (TextView) view.findViewById(R.id.tvArea);
        tvTitle.setText(data.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click target is chosen in order: a non-empty url opens a subject page;
                // otherwise a city id that is non-empty and not "0" opens the city deal list;
                // otherwise the country deal list opens. For example, url "" with city id "0"
                // falls through to the country branch, even when the country id is empty.
                if (TextUtil.isNotEmpty(data.getUrl())) {
                    SubjectDetailActivity.startActivity(getActivity(), data.getUrl());
                } else if (TextUtil.isNotEmpty(data.getCity_id()) && !"0".equals(data.getCity_id())) {
                    DealListActivity.startActivityByCityId(getActivity(), "149", data.getCity_id());

                } else {
                    DealListActivity.startActivityByCountryId(getActivity(), "149", data.getCountry_id());
                }
            }
        });
        return view;
    }
}
