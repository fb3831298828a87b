/*
 * Hosts the "hot topics" list for category pages as a plain list view with no divider, a
 * transparent selector and a white background. The list view is created in onCreateView, so
 * invalidateTopicList must only be called after the widget has built its content view.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.view.NoCacheListView;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.deal.DealTopicSalesAdapter;
import com.torbelio.android.jinnang.bean.main.MarketHotTopicEntity;

import java.util.List;

/**
 * Description:  热门专题 公共组件
 */
public class CommonTopicSalesWidget extends ExLayoutWidget {

    private NoCacheListView mLvTopicSales;

    public CommonTopicSalesWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // The list view is built in code rather than inflated, and it uses the application
        // context, so it holds no reference to the activity.
        mLvTopicSales = new NoCacheListView(QaApplication.getContext(), null);
        mLvTopicSales.setDivider(null);
        mLvTopicSales.setSelector(new ColorDrawable(QaApplication.getContext().getResources().getColor(R.color.transparent)));
        mLvTopicSales.setBackgroundColor(QaApplication.getContext().getResources().getColor(R.color.white_normal));
        return mLvTopicSales;
    }

    /**
     * 顶部分类 精选列表
     * @param marketHotTopicEntities
     */
    public void invalidateTopicList(List<MarketHotTopicEntity> marketHotTopicEntities) {
        // A new adapter is created and attached on every call, so each call replaces the previous
        // rows entirely instead of appending to them.
        DealTopicSalesAdapter topicSalesAdapter = new DealTopicSalesAdapter(getActivity());
        topicSalesAdapter.setData(marketHotTopicEntities);
        mLvTopicSales.setAdapter(topicSalesAdapter);
        topicSalesAdapter.notifyDataSetChanged();
    }
}
