/*
 * Builds and configures shared views in code: loading spinners, paired titles, a hot-destination
 * grid, search bars, entry rows, a banner pager, and small footers and notices. Most methods
 * inflate a layout through ViewUtil.inflateLayout, look up children by id, set text or listeners
 * and return the root. The rest create a view directly or adjust views passed in. No view or state
 * is kept between calls.
 */
package com.torbelio.android.jinnang.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.context.ExApplication;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.AdapterClickListener;
import com.torbelio.android.jinnang.bean.search.HotCityItem;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.view.QaLoadingView;

import java.util.List;

/**
 * 通用View生成Utils
 */
public class QaViewUtil implements QaDimenConstant {

    // ---------------------------------------------------------------------
    // 加载动画 goboal
    // ---------------------------------------------------------------------
    /**
     * Loading动画
     */
    public static QaLoadingView getLoadingViewBig(Context context) {
        // The 40dp size is converted to pixels before it is passed in; gray ring and needle
        // drawables and a background drawable are set on top.
        QaLoadingView loadingView = new QaLoadingView(context, DensityUtil.dip2px(40));
        loadingView.setAnimBgImage(R.drawable.ic_loading_yuan_gray);
        loadingView.setAnimForeImage(R.drawable.ic_loadiing_zhen);
        loadingView.setBackgroundResource(R.drawable.bg_qa_loading);
        return loadingView;
    }

    /**
     * 20dp variant with the lighter drawables and no background drawable.
     */
    public static QaLoadingView getListLoadMoreLoading(Context context) {
        QaLoadingView loadingView = new QaLoadingView(context, DensityUtil.dip2px(20));
        loadingView.setAnimBgImage(R.drawable.ic_loading_yuan_grayer);
        loadingView.setAnimForeImage(R.drawable.ic_loading_zhen_grayer);
        return loadingView;
    }

    /**
     * 多行title的排版,分(2,2),(2,0),(0,2)三种情况
     *
     * @param tvTitleMain tvTitleMain
     * @param tvTitleSub  tvTitleSub
     */
    public static void setTitleMutiMargin(TextView tvTitleMain, TextView tvTitleSub) {
        // The case is chosen from the current text of both views, so the texts must be set before
        // calling. Both present: each view gets its own size, and sub gets a -3dp top margin. Only
        // sub: main is gone and sub takes the main-title size with zero margin. Otherwise main
        // shows alone, which also covers both being empty.
        CharSequence strTitleMain = tvTitleMain.getText();
        CharSequence strTitleSub = tvTitleSub.getText();
        if (!TextUtil.isEmpty(strTitleMain) && !TextUtil.isEmpty(strTitleSub)) {// (2,2)
            tvTitleMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTitleMain.getResources().getDimensionPixelSize(
                    R.dimen.qa_text_title_main));
            tvTitleMain.setTypeface(Typeface.DEFAULT);
            ViewUtil.showView(tvTitleMain);

            tvTitleSub.setTypeface(Typeface.DEFAULT);
            tvTitleSub.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTitleSub.getResources().getDimensionPixelSize(
                    R.dimen.qa_text_title_sub));
            // The sub title's parent must give it LinearLayout params, or this cast throws.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTitleSub.getLayoutParams();
            params.topMargin = -DensityUtil.dip2px(3);
            tvTitleSub.setLayoutParams(params);
            ViewUtil.showView(tvTitleSub);
        } else if (TextUtil.isEmpty(strTitleMain)) {// (0,2)
            ViewUtil.goneView(tvTitleMain);
            tvTitleSub.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTitleMain.getResources().getDimensionPixelSize(
                    R.dimen.qa_text_title_main));
            tvTitleSub.setTypeface(Typeface.DEFAULT);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTitleSub.getLayoutParams();
            params.topMargin = 0;
            tvTitleSub.setLayoutParams(params);
            ViewUtil.showView(tvTitleSub);
        } else {// (2,0)
            ViewUtil.goneView(tvTitleSub);
            tvTitleMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTitleMain.getResources().getDimensionPixelSize(
                    R.dimen.qa_text_title_main));
            tvTitleMain.setTypeface(Typeface.DEFAULT);
            ViewUtil.showView(tvTitleMain);
        }
    }

    // ---------------------------------------------------------------------
    // ---------------------------------------------------------------------

    /**
     * 推荐目的地
     */
    public static View getAutoChangeLineViewHeaderView(int titleColor) {
        View rootView = ViewUtil.inflateLayout(R.layout.view_onway_search_city_header);
        View llHeaderGruop = rootView.findViewById(R.id.llHeaderGruop);
        if (titleColor != 0) {
            ((TextView) llHeaderGruop.findViewById(R.id.tvTitle)).setTextColor(titleColor);
        }
        // Only the llHeaderGruop child is hidden; the returned root keeps its own visibility.
        ViewUtil.goneView(llHeaderGruop);
        return rootView;
    }

    /**
     * 热门目的地
     */
    public static void invalidateAutoChangeLineViewGroup(final View rootView, final List<HotCityItem> result,
                                                         final AdapterClickListener listener) {
        if (CollectionUtil.isEmpty(result)) {
            return;
        }
        AutoChangeLineViewGroup vgHeaderDiv = (AutoChangeLineViewGroup) rootView.findViewById(R.id.vgHeaderDiv);
        // Tile size in dp is 78x42. Below density 2, width and height become 33 and 20 times
        // scaledDensity and are then converted by dip2px again. E.g. with scaledDensity 1.5, the
        // width is 49 before conversion.
        int width = 78;
        int height = 42;
        if (rootView.getContext().getResources().getDisplayMetrics().density < 2) {
            width = (int) (33 * rootView.getContext().getResources().getDisplayMetrics().scaledDensity);
            height = (int) (20 * rootView.getContext().getResources().getDisplayMetrics().scaledDensity);
        }
        for (int i = 0; i < result.size(); i++) {
            // Each item adds a new TextView to vgHeaderDiv, and existing children are not removed,
            // so a second call on the same root adds the tiles again.
            final HotCityItem item = result.get(i);
            // 中文名和英文名分两行
            TextView tvTitle = new TextView(rootView.getContext());
            tvTitle.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(width), DensityUtil.dip2px(height)));
            // Only the first line, the cnname, is coloured and enlarged 1.2x, since both spans end
            // at its length. The enname line keeps the black_trans26 text colour.
            SpannableString spantext = new SpannableString(item.getCnname() + "\n" + item.getEnname());
            ForegroundColorSpan span = new ForegroundColorSpan(
                    rootView.getContext().getResources().getColor(R.color.black_trans54));
            spantext.setSpan(span, 0, item.getCnname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
            spantext.setSpan(sizeSpan, 0, item.getCnname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setTextColor(rootView.getContext().getResources().getColor(R.color.black_trans26));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            tvTitle.setText(spantext);
            tvTitle.setLineSpacing(DensityUtil.dip2px(2), 1.0f);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setBackgroundResource(R.drawable.shape_radius_corners_stroke_gray);
            vgHeaderDiv.addView(tvTitle);
            // The index is copied to a final so the click handler can read the matching item from
            // result. It sends id, cnname as "name", lat and lng in a Bundle to the listener.
            final int index = i;
            tvTitle.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    HotCityItem detial = result.get(index);
                    bundle.putString("id", detial.getId());
                    bundle.putString("name", detial.getCnname());
                    bundle.putString("lat", detial.getLat());
                    bundle.putString("lng", detial.getLng());
                    listener.OnClickListener(bundle);
                }
            });
        }
        // Rows assume three tiles each, rounded up: 7 items give (7+2)/3 = 3 rows. Height is rows
        // times tile height, plus 10dp between rows, plus root padding. E.g. 3 rows of 42dp at
        // density 3 give 378 + 60 px plus padding. rootView must already have layout params.
        int line = (result.size() + 3 - 1) / 3;// 每行3个,向上取整
        int height2 = DensityUtil.dip2px(height) * line + DensityUtil.dip2px(10) * (line - 1) + rootView.getPaddingBottom() + rootView.getPaddingTop();
        rootView.getLayoutParams().height = height2;
        ViewUtil.showView(rootView);
    }

    // ---------------------------------------------------------------------
    // 搜索
    // ---------------------------------------------------------------------

    /**
     * @param keyword keyword
     */
    public static View getSearchCityPoiListHeaderView(String keyword, OnClickListener listener) {
        View view = ViewUtil.inflateLayout(R.layout.view_search_city_poi_header);
        ((TextView) view.findViewById(R.id.tvTip)).setText(view.getResources().getString(R.string.fmt_search_city_poi_tip, keyword));
        view.findViewById(R.id.tvSearchMore).setOnClickListener(listener);
        return view;
    }

    /**
     * 搜索样式
     */
    public static View getSearchEditUIView(String hintStr, OnClickListener onClickListener) {
        View rootView = ViewUtil.inflateLayout(R.layout.view_search_textview_base);
        TextView tv_search = (TextView) rootView.findViewById(R.id.tv_search);
        // An empty hint leaves the text from the layout in place.
        if (TextUtil.isNotEmpty(hintStr)) {
            tv_search.setText(hintStr);
        }
        tv_search.setOnClickListener(onClickListener);
        return rootView;
    }

    /**
     * @param rightIcon 非0时显示添加图标
     */
    public static View getSearchEditUIViewWithRight(String hintStr, int rightIcon, OnClickListener onClickListener,
                                                    OnClickListener rightListener) {
        View rootView = ViewUtil.inflateLayout(R.layout.view_search_textview_add_right);
        TextView tv_search = (TextView) rootView.findViewById(R.id.tv_search);
        ImageView ivAction = (ImageView) rootView.findViewById(R.id.ivAction);
        // Any non-zero rightIcon shows the same ic_add_search_poi drawable; the value itself is
        // never used as a resource id.
        if (rightIcon != 0) {
            ivAction.setImageResource(R.drawable.ic_add_search_poi);
        }
        if (TextUtil.isNotEmpty(hintStr)) {
            tv_search.setText(hintStr);
        }
        tv_search.setOnClickListener(onClickListener);
        ivAction.setOnClickListener(rightListener);
        return rootView;
    }

    /**
     * 带标题的搜索搜索样式
     */
    public static View getTitleSearchEditUIView(String hintStr, OnClickListener onClickListener) {
        View rootView = ViewUtil.inflateLayout(R.layout.view_search_textview_title);
        TextView tv_search = (TextView) rootView.findViewById(R.id.tv_search);
        if (TextUtil.isNotEmpty(hintStr)) {
            tv_search.setText(hintStr);
        }
        tv_search.setOnClickListener(onClickListener);
        return rootView;
    }

    public static View getMoreEntryView(int item, String strTitle, String strSubTitle, OnClickListener listener) {
        LinearLayout llRoot = (LinearLayout) ViewUtil.inflateLayout(R.layout.view_common_more_entry);
        FrescoImageView fivIcon = (FrescoImageView) llRoot.findViewById(R.id.fivIcon);
        fivIcon.setImageURI(item);
        ((TextView) llRoot.findViewById(R.id.tvTitle)).setText(strTitle);
        ((TextView) llRoot.findViewById(R.id.tvSubTitle)).setText(strSubTitle);
        llRoot.findViewById(R.id.llEntryDiv).setOnClickListener(listener);
        // 8dp spacers are added before the first child and, after that first insert, at
        // getChildCount, which puts the second one at the very end.
        llRoot.addView(ViewUtil.inflateSpaceViewBydp(8), 0);// 上下加上留白
        llRoot.addView(ViewUtil.inflateSpaceViewBydp(8), llRoot.getChildCount());
        return llRoot;
    }

    // ---------------------------------------------------------------------
    // 各类公用view
    // ---------------------------------------------------------------------

    /**
     * 获取AutoScrollViewPager, 宽高比例1.0
     */
    public static AutoScrollViewPager getBannerAutoScrollViewPager(View rootView) {
        // Passing 0 selects the square fallback in the overload.
        return getBannerAutoScrollViewPager(rootView, 0);
    }

    /**
     * 获取AutoScrollViewPager
     *
     * @param dimens 宽:高=dimens: 1
     */
    public static AutoScrollViewPager getBannerAutoScrollViewPager(View rootView, float dimens) {
        float width = DeviceUtil.getScreenWidth();
        int height = 0;
        // Height is the screen width divided by dimens and truncated, e.g. width 1080 and dimens 2
        // give 540. A non-positive dimens falls back to a 1:1 square.
        if (dimens > 0) {
            height = (int) (width / dimens);
        } else {
            height = (int) (width / 1);
        }
        // New RelativeLayout params replace any existing ones, and rootView must be an
        // AutoScrollViewPager or the cast throws.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        AutoScrollViewPager vpPager = (AutoScrollViewPager) rootView;
        vpPager.setLayoutParams(layoutParams);
        // Page switches animate over 800 ms, auto-scroll waits 3000 ms between pages, and cycling
        // is turned on.
        ViewUtil.setViewPagerScrollDuration(vpPager, 800);
        vpPager.setInterval(3000);
        vpPager.setCycle(true);
        return vpPager;
    }

    public static View getCategoryListFooter(String actionText, final OnClickListener listener) {
        View footerView = ViewUtil.inflateLayout(R.layout.view_category_footer, null);
        QaTextView tvAction = (QaTextView) footerView.findViewById(R.id.tvAction);
        tvAction.setText(actionText);
        tvAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wrapper allows a null listener, in which case tapping the footer does
                // nothing.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        return footerView;
    }

    public static View getCategoryBottomView() {
        return ViewUtil.inflateLayout(R.layout.view_visa_channel_bottom);
    }

    public static View getTopNoticeView(int resNotice, int resBackground) {
        // Uses the application context, so no Context parameter is needed. resNotice is a string
        // resource id, shown as 10dp white centred text with 10dp padding on each side.
        TextView tvNotice = new TextView(ExApplication.getContext());
        tvNotice.setText(resNotice);
        tvNotice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        tvNotice.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(10));
        tvNotice.setTextColor(Color.WHITE);
        tvNotice.setGravity(Gravity.CENTER);
        tvNotice.setBackgroundResource(resBackground);
        return tvNotice;
    }
}
