/*
 * Shows a channel screen built like the visa one, but with three footers: an all-items link, a
 * "buy together" icon list, and the shared bottom view with its three labels replaced.
 * initContentView builds the header, the footers and the adapter. setBottomGears must run there,
 * because invalidateContent uses mGearsWidget without a null check. Each response updates the
 * header, then the icon list from the gear entries, then the base class, while
 * getListOnInvalidateContent supplies the recommend entries as rows.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.DensityUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.DealFilterListAdapter;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.bean.deal.category.CategoryBarIcon;
import com.torbelio.android.jinnang.bean.deal.category.WifiChannelResult;
import com.torbelio.android.jinnang.httptask.CategoryHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.QaViewUtil;
import com.torbelio.android.jinnang.view.QaTextView;

import java.util.List;

public class WifiCardActivity extends QaHttpFrameLvActivity<WifiChannelResult> {

    private DealFilterListAdapter mAdapter;
    private WifiCardHeaderWidget mHeaderWidget;
    /**
     * Created once in setBottomGears and kept so each later response can refill it, while its view
     * stays in the list footer.
     */
    private CommonIconListWidget<CategoryBarIcon> mGearsWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        launchRefreshOnly();
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        addTitleMiddleTextView("WIFI电话卡");
    }

    @Override
    protected void initContentView() {
        mHeaderWidget = new WifiCardHeaderWidget(this);
        getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        getListView().setVerticalScrollBarEnabled(false);
        // Headers and footers go in before setAdapter, as older ListView versions require, and the
        // footers show in the order added.
        getListView().addHeaderView(mHeaderWidget.getContentView());
        getListView().addFooterView(QaViewUtil.getCategoryListFooter("查看全部商品", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens category id "163", the same id that the header's hot-area "all" link
                // opens.
                DealListActivity.startActivityByCategoryId(WifiCardActivity.this, "163");
            }
        }));
        setBottomGears();
        setBottomText();
        mAdapter = new DealFilterListAdapter(this);
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                if (mAdapter.getItem(position) != null) {
                    // This assumes getRecommend returns DealFilterList.ListEntity items.
                    DealDetailActivity.startActivity(WifiCardActivity.this, String.valueOf(mAdapter.getItem(position).getId()));
                }
            }
        });
        setAdapter(mAdapter);
    }

    private void setBottomGears() {
        mGearsWidget = new CommonIconListWidget<>(this, R.layout.item_category_gears);
        mGearsWidget.setOnIconClickListener(new CommonIconListWidget.OnIconClickListener<CategoryBarIcon>() {
            @Override
            public void onIconClick(CategoryBarIcon data, View v) {
                // Each icon opens whatever page its URL resolves to through ActivityUrlUtil.
                ActivityUrlUtil.startActivityByHttpUrl(WifiCardActivity.this, data.getUrl());
            }
        });

        View contentView = mGearsWidget.getContentView();
        mGearsWidget.setTitle("搭配购买");
        // The icon list is wrapped in a FrameLayout so its 16-unit top margin takes effect. A
        // ListView footer gets AbsListView.LayoutParams, which carry no margins, while a
        // FrameLayout parent honours the margin on its child.
        FrameLayout flContent = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dip2px(16);
        contentView.setLayoutParams(params);
        flContent.addView(contentView);
        flContent.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        getListView().addFooterView(flContent);
    }

    private void setBottomText() {
        // The shared bottom view is given this channel's three labels. Each id must exist in that
        // layout as a QaTextView, or the lookup or cast fails.
        View view = QaViewUtil.getCategoryBottomView();
        ((QaTextView) view.findViewById(R.id.tvFirst)).setText("精选优质商家");
        ((QaTextView) view.findViewById(R.id.tvSecond)).setText("当地贴心服务");
        ((QaTextView) view.findViewById(R.id.tvThird)).setText("迅速及时响应");
        getListView().addFooterView(view);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean invalidateContent(WifiChannelResult result) {
        // A null response returns false and changes nothing. Otherwise the header, then the gear
        // list, then the base class see the same result.
        if (result == null) {
            return false;
        }
        mHeaderWidget.invalidateHeader(result);
        mGearsWidget.invalidateIconList(result.getGears());
        super.invalidateContent(result);
        return true;
    }

    @Override
    protected List<?> getListOnInvalidateContent(WifiChannelResult result) {
        // Only the recommend entries become rows, and the item click handler above relies on their
        // element type.
        return result.getRecommend();
    }

    @Override
    protected Request<WifiChannelResult> getRequest() {
        // Returns a GET for the wifi channel URL, with its own params and the shared base header,
        // parsed into WifiChannelResult.
        return QyerReqFactory.newGet(HttpApi.URL_CATEGORY_WIFI, WifiChannelResult.class, CategoryHtpUtil.getWifiChannelParams(), CategoryHtpUtil.getBaseHeader());
    }

    /**
     * No extras are set, because everything shown is loaded by the screen's own request.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WifiCardActivity.class));
    }

}
