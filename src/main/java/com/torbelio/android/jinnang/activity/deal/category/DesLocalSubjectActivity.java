/*
 * Lists deal products for one subject of a destination, with a filter widget of subject tabs and
 * sub-subject chips laid over the top of the list. The subject tag starts from the launching
 * intent and the sub-subject tag starts empty. Choosing a tab sets the subject and clears the
 * sub-subject, while choosing a chip sets only the sub-subject; either then reloads. Each request
 * carries the intent's country and city ids plus both tags. Each response redraws both filter rows
 * and moves the list down by their combined height.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterListAdapter;
import com.torbelio.android.jinnang.bean.deal.category.CategorySubjectDetail;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.CategoryHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.List;

/**
 * Des专题列表
 */
public class DesLocalSubjectActivity extends QaHttpFrameLvActivity<CategorySubjectDetail> implements DesLocalSujectFilterWidget.OnTabBarItemClickListener, DesLocalSujectFilterWidget.OnFilterOutItemClickListener {

    private DesLocalSujectFilterWidget mFilterWidget;

    private String mSubjectTag = "";
    /**
     * Cleared on every subject tab change, so a sub-subject from a previous subject is never sent
     * with a new one.
     */
    private String mSubSubjectTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        // Without a "subject" extra this is null; tab clicks still work, because any non-empty tag
        // then differs from it.
        mSubjectTag = getIntent().getStringExtra("subject");
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(getIntent().getStringExtra("desName"));
    }

    @Override
    protected void initContentView() {
        mFilterWidget = new DesLocalSujectFilterWidget(this);
        mFilterWidget.setOnFilterOutItemClickListener(this);
        mFilterWidget.setOnTabBarItemClickListener(this);
        // The widget shares the frame with the list and is not stacked vertically, which is why
        // invalidateContent sets the list's top margin.
        getFrameView().addView(mFilterWidget.getContentView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final DealFilterListAdapter adapter = new DealFilterListAdapter(this);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                onUmengEvent("lm_destinationtopicpageproductclick");
                DealDetailActivity.startActivity(DesLocalSubjectActivity.this,
                        String.valueOf(adapter.getItem(position).getId()));
            }
        });
        setAdapter(adapter);
    }

    @Override
    protected List<?> getListOnInvalidateContent(CategorySubjectDetail dataInfo) {
        return dataInfo.getProduct_list();
    }

    @Override
    protected boolean invalidateContent(CategorySubjectDetail ss) {
        if (ss != null) {
            // Both rows are redrawn with the current tags so the highlight follows the last
            // selection after each reload.
            mFilterWidget.invalidateFilterTabs(ss.getSubject_list(), mSubjectTag);
            mFilterWidget.invalidateFilterOut(ss.getSub_subject_list(), mSubSubjectTag);

            // Only rows that have data reserve space: both rows give 45 + 80 = 125dp of margin,
            // tabs alone give 45dp and neither gives 0.
            int tabBarHeight = CollectionUtil.isEmpty(ss.getSubject_list()) ? 0 : DensityUtil.dip2px(45);
            int filterOutHeight = CollectionUtil.isEmpty(ss.getSub_subject_list()) ? 0 : DensityUtil.dip2px(80);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getListView().getLayoutParams();
            layoutParams.topMargin = tabBarHeight + filterOutHeight;
            getListView().setLayoutParams(layoutParams);
        }
        return super.invalidateContent(ss);
    }

    @Override
    protected void showContent() {
        super.showContent();
        // The filter widget is shown and hidden together with the list content, so it never floats
        // over a loading or error state.
        ViewUtil.showView(mFilterWidget.getContentView());
    }

    @Override
    protected void hideContent() {
        super.hideContent();
        ViewUtil.goneView(mFilterWidget.getContentView());
    }

    @Override
    protected Request<CategorySubjectDetail> getRequest() {
        return QyerReqFactory.newGet(HttpApi.URL_LOCAL_SUBJECT_PRODUCTS,
                CategorySubjectDetail.class,
                CategoryHtpUtil.getDesLocalSubjectProducts(getIntent().getStringExtra("countryId"),
                        getIntent().getStringExtra("cityId"), mSubjectTag, mSubSubjectTag),
                BaseHtpUtil.getBaseHeader());
    }

    @Override
    public void onTabBarItemClick(int position, View view, String tag) {
        // Empty tags and taps on the current tab are ignored, which avoids a redundant reload.
        if (!TextUtil.isEmpty(tag) && !tag.equals(mSubjectTag)) {
            this.mSubjectTag = tag;
            this.mSubSubjectTag = "";
            launchRefreshOnly();
        }
    }

    @Override
    public void onFilterOutItemClick(int position, View view, String tag) {
        // A new sub-subject keeps the current subject tag and only narrows the product list.
        if (!TextUtil.isEmpty(tag) && !tag.equals(mSubSubjectTag)) {
            this.mSubSubjectTag = tag;
            launchRefreshOnly();
        }
    }

    /**
     * These extra keys must match the ones read in initData, initTitleView and getRequest.
     */
    public static void startActivity(Activity activity, String desName, String countryId, String cityId, String subJect) {
        Intent launcher = new Intent(activity, DesLocalSubjectActivity.class);
        launcher.putExtra("desName", desName);
        launcher.putExtra("countryId", countryId);
        launcher.putExtra("cityId", cityId);
        launcher.putExtra("subject", subJect);
        activity.startActivity(launcher);
    }
}
