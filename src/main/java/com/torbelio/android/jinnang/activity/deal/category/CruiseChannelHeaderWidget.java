/*
 * Builds the cruise channel header from one CruiseChannelResult: a banner, icon buttons, a grid of
 * POI tags, a horizontal company strip and a hot-topics list. invalidateHeader fills each section
 * in turn. Each section hides itself when its data is empty; otherwise it clears its container,
 * builds child widgets or views, and shows the container again, so repeated refreshes replace
 * content instead of adding to it. Every clickable item opens its own URL through ActivityUrlUtil.
 * The owning activity must forward onResume, onPause and onDestroy so the banner and the recycler
 * view follow the screen's lifecycle.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.deal.DealCruisePageStyleRvAdapter;
import com.torbelio.android.jinnang.bean.deal.category.CategoryBarIcon;
import com.torbelio.android.jinnang.bean.deal.category.CategorySlide;
import com.torbelio.android.jinnang.bean.deal.category.CruiseChannelResult;
import com.torbelio.android.jinnang.bean.main.MarketHotTopicEntity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;

import java.util.List;

/**
 * Description:  邮轮频道头部
 */
public class CruiseChannelHeaderWidget extends ExLayoutWidget {
    //轮播图
    @BindView(R.id.flBannerDiv)
    FrameLayout mFlBannerDiv;
    /**
     * Stays null until a non-empty slide list arrives; onResume and onPause check for null because
     * of this.
     */
    private CommonBannerWidget<CategorySlide> mBannerWidget;
    //邮轮对应的按钮列表
    @BindView(R.id.rlIconAndPoiList)
    RelativeLayout mRlIconAndPoiList;//icon/poi
    @BindView(R.id.flIconList)
    FrameLayout mFlIconList;//icon
    @BindView(R.id.vgPois)
    AutoChangeLineViewGroup mVgPois;//poi
    //邮轮公司data
    @BindView(R.id.rlCruiseCompany)
    RelativeLayout mRlCruiseCompany;
    @BindView(R.id.rvCruiseCompany)
    RecyclerView mRvCruiseCompany;
    /**
     * Recreated on every non-empty company refresh, and set to null in onDestroy on older API
     * levels.
     */
    DealCruisePageStyleRvAdapter adapter;
    //热门专题 精选列表
    @BindView(R.id.flHotTopics)
    FrameLayout mFlHotTopics;// 精选列表


    public CruiseChannelHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // ButterKnife binds the annotated fields to this inflated root, so they become usable only
        // after onCreateView has run.
        View rootView = ViewUtil.inflateLayout(R.layout.view_category_cruise_header);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void onResume() {
        if (null != mBannerWidget) {
            mBannerWidget.onResume();
        }
    }

    public void onPause() {
        if (null != mBannerWidget) {
            mBannerWidget.onPause();
        }
    }

    public void invalidateHeader(CruiseChannelResult cruiseChannelResult) {
        if (null == cruiseChannelResult) {
            // A null result hides the whole header; the sections below are left as they were.
            ViewUtil.goneView(getContentView());
            return;
        }

        // The sections are filled in this order, and each one handles its own empty case.
        invalidateSlide(cruiseChannelResult.getSlide());
        invalidateIconList(cruiseChannelResult.getBall_bar(),cruiseChannelResult.getSquare_subcate());
        invalidateCompanyData(cruiseChannelResult.getGears());
        invalidateHotTopic(cruiseChannelResult.getHot_topic());
    }

    /**
     * slide
     * @param modules
     */
    private void invalidateSlide(final List<CategorySlide> modules) {
        // The old banner view is removed first, so an empty update also clears a previous banner
        // before the container is hidden.
        mFlBannerDiv.removeAllViews();

        if (CollectionUtil.isEmpty(modules)) {
            ViewUtil.goneView(mFlBannerDiv);
            return;
        }

        // A new banner widget replaces any earlier one on each refresh; the value 2.727f is passed
        // to its constructor unchanged.
        mBannerWidget = new CommonBannerWidget(getActivity(), 2.727f);
        mBannerWidget
                .setOnPagerClickListener(new CommonBannerWidget.onPagerAdapterClickListener() {
                    @Override
                    public void onPagerAdapterClick(int position, View pageView) {
                        // The final modules list is captured by the listener, so the clicked
                        // position indexes the same list the banner was built from.
                        ActivityUrlUtil.startActivityByHttpUrl(getActivity(),
                                modules.get(position).getUrl());
                    }
                });
        mBannerWidget.invalidateBanner(modules);
        mFlBannerDiv.addView(mBannerWidget.getContentView());

        ViewUtil.showView(mFlBannerDiv);
    }

    /**
     * 邮轮对应的按钮列表
     * @param iconData
     * @param poiData
     */
    private void invalidateIconList(List<CategoryBarIcon> iconData, List<CategoryBarIcon> poiData) {
        // The shared container is hidden only when both lists are empty; if only one list is
        // empty, just that child view is hidden below.
        if (CollectionUtil.isEmpty(iconData) && CollectionUtil.isEmpty(poiData)) {
            ViewUtil.goneView(mRlIconAndPoiList);
            return;
        }
        //icon data
        if (CollectionUtil.isEmpty(iconData)) {
            ViewUtil.goneView(mFlIconList);
        } else {
            // The icon row is rebuilt from scratch each time, with a fresh CommonIconListWidget.
            mFlIconList.removeAllViews();
            CommonIconListWidget<CategoryBarIcon> iconListWidget =
                    new CommonIconListWidget(getActivity());
            iconListWidget
                    .setOnIconClickListener(new CommonIconListWidget.OnIconClickListener<CategoryBarIcon>() {
                        @Override
                        public void onIconClick(CategoryBarIcon icon, View clickedView) {
                            ActivityUrlUtil.startActivityByHttpUrl(getActivity(), icon.getUrl());
                        }
                    });
            iconListWidget.invalidateIconList(iconData);
            mFlIconList.addView(iconListWidget.getContentView());
            ViewUtil.showView(mFlIconList);
        }
        //poi data
        if (CollectionUtil.isEmpty(poiData)) {
            ViewUtil.goneView(mVgPois);
        } else {
            // Earlier tags are removed so a refresh does not duplicate them.
            mVgPois.removeAllViews();
            //计算宽高
            int margin = 10;
            int space = 10;
            int numInLine = 4;
            // Four tags fit per row, with 10dp outer margins and three 10dp gaps. For example, on
            // a 1080px-wide screen at density 3: 1080 - 60 - 90 = 930, and 930 / 4 gives 232 by
            // integer division. The height is then 232 / 2.8, truncated to 82.
            int width = (DeviceUtil.getScreenWidth() - DensityUtil
                    .dip2px(margin) * 2 - DensityUtil
                    .dip2px(space) * (numInLine - 1)) / numInLine;
            int height = (int) (width / 2.8);

            // Each POI becomes a centred 13dp text tag; the final bean is captured so each click
            // opens the URL for its own entry.
            for (int i = 0; i < CollectionUtil.size(poiData); i++) {
                final CategoryBarIcon bean = poiData.get(i);

                QaTextView tv = new QaTextView(getActivity());
                tv.setPadding(0, DensityUtil.dip2px(0), 0, DensityUtil.dip2px(0));
                tv.setText(bean.getName());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                tv.setTextColor(QaApplication.getExResources().getColor(R.color.ql_gray_trans_80));
                tv.setBackgroundDrawable(QaApplication.getExResources()
                        .getDrawable(R.drawable.bg_circle_rect_black6));
                tv.setGravity(Gravity.CENTER);

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUrlUtil.startActivityByHttpUrl(getActivity(), bean.getUrl());
                    }
                });

                // Every tag gets the same fixed size, so AutoChangeLineViewGroup can wrap them
                // into even rows of four.
                ViewGroup.LayoutParams layoutParams =
                        new ViewGroup.LayoutParams(width, height);
                tv.setLayoutParams(layoutParams);

                mVgPois.addView(tv);
            }

            ViewUtil.showView(mVgPois);
        }
    }


    /**
     * 热门专题 精选列表
     * @param marketHotTopicEntities
     */

    private void invalidateHotTopic(List<MarketHotTopicEntity> marketHotTopicEntities) {
        // An empty or null topic list only hides the container; previous topic views remain inside
        // it.
        if (CollectionUtil.isEmpty(marketHotTopicEntities)) {
            ViewUtil.goneView(mFlHotTopics);
        } else {
            // A new CommonTopicSalesWidget is built per refresh, and its list is filled before its
            // view is added here.
            mFlHotTopics.removeAllViews();
            CommonTopicSalesWidget topicSalesWidget =
                    new CommonTopicSalesWidget(getActivity());
            topicSalesWidget.invalidateTopicList(marketHotTopicEntities);
            mFlHotTopics.addView(topicSalesWidget.getContentView());
            ViewUtil.showView(mFlHotTopics);
        }
    }
    /**
     * Fills the horizontal company strip, or hides its container when the list is empty.
     */
    private void invalidateCompanyData(List<CategoryBarIcon> dataList) {
        if (CollectionUtil.isEmpty(dataList)) {
            ViewUtil.goneView(mRlCruiseCompany);
        } else {
            mRvCruiseCompany.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // A new horizontal layout manager and adapter are set on each refresh, replacing any
            // earlier ones.
            mRvCruiseCompany.setLayoutManager(
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            adapter = new DealCruisePageStyleRvAdapter();
            adapter.setOnItemClickListener(new OnItemClickListener<CategoryBarIcon>() {
                @Override
                public void onItemClick(int position, View view, CategoryBarIcon item) {
                    ActivityUrlUtil.startActivityByHttpUrl(getActivity(), item.getUrl());
                }
            });
            // The adapter is attached before setData and notifyDataSetChanged, so the recycler
            // view draws the new items at once.
            mRvCruiseCompany.setAdapter(adapter);
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();

            ViewUtil.showView(mRlCruiseCompany);
        }

    }


    /**
     * On API levels below 24 (N), the recycler view is removed from its parent, its adapter is
     * cleared and both references are dropped; on newer versions this method does nothing.
     */
    public void onDestroy() {
        // below API 24, detach the RecyclerView and drop its adapter
        if (mRvCruiseCompany != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ViewParent parent = mRvCruiseCompany.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mRvCruiseCompany);
            }
            mRvCruiseCompany.setAdapter(null);
            // After this the field is null, so invalidateCompanyData must not run again on this
            // widget once onDestroy has cleaned up.
            mRvCruiseCompany = null;
            adapter = null;
        }
    }
}
