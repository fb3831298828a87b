/*
 * Screen for daily local deals, loaded in one request with the base parameters and headers. The
 * result fills a tab row with one tab per discount list, which drives the buy list widget, and a
 * recommend widget below it. Every tab click resets all tabs to the plain look and highlights the
 * clicked one. The buy list is redrawn only when the clicked position differs from the one stored
 * as the tab row's tag. The first tab is clicked in code so a list shows at once.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.bean.deal.category.DealRushBuyResult;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

public class DesLocalRushBuyActivity extends QaHttpFrameVActivity<DealRushBuyResult> {

    @BindView(R.id.flBuyListContainer)
    FrameLayout                      mFlBuyListContainer;
    @BindView(R.id.flRecommendContainer)
    FrameLayout                      mFlRecommendContainer;
    @BindView(R.id.llTabs)
    LinearLayout                     mLlTabs;
    @BindView(R.id.rlBuyListContent)
    RelativeLayout                   mRlBuyListContent;
    @BindView(R.id.viewLine)
    View                             mViewLine;

    /**
     * Both widgets are created in initContentView and used by invalidateContent and the tab
     * clicks, so they must exist before the first result arrives.
     */
    private DesLocalRushBuyListWidget mBuyListWidget;
    private DesLocalRushBuyRecommendWidget mRecommendWidget;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_des_local_rush_buy);
        ButterKnife.bind(this);

        // Starts the single request; its result comes back through invalidateContent.
        launchRefreshOnly();
    }

    @Override
    protected void onDestroy() {
        // Only the buy list widget is told about destruction here.
        if (mBuyListWidget != null)
            mBuyListWidget.onDestroy();

        super.onDestroy();
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("玩乐天天抢");
    }

    @Override
    protected void initContentView() {
        ButterKnife.bind(this);

        mBuyListWidget = new DesLocalRushBuyListWidget(this);
        mFlBuyListContainer.addView(mBuyListWidget.getContentView());

        mRecommendWidget = new DesLocalRushBuyRecommendWidget(this);
        mFlRecommendContainer.addView(mRecommendWidget.getContentView());

        /**设置焦点*/
        getExDecorView().setFocusable(true);
        getExDecorView().setFocusableInTouchMode(true);
        // The decor view itself ends up holding focus, so no child view gets it first.
        getExDecorView().requestFocus();
    }

    @Override
    protected Request getRequest() {
        QyerRequest<DealRushBuyResult> request = QyerReqFactory.newGet(HttpApi.URL_LOAL_RUSH_BUY, DealRushBuyResult.class, BaseHtpUtil.getBaseParams());
        // Headers are added on top of the query parameters built by the same helper class.
        request.setHeaders(BaseHtpUtil.getBaseHeader());

        return request;
    }

    @Override
    protected boolean invalidateContent(DealRushBuyResult result) {
        // With no discount lists, the whole buy list area is hidden and no tabs are made; the
        // recommend part is still filled below.
        if (CollectionUtil.isEmpty(result.getTemp_discount_list())) {
            ViewUtil.goneView(mRlBuyListContent);
        } else {
            for (int i = 0; i < CollectionUtil.size(result.getTemp_discount_list()); i++) {
                // Copied into a final local so each tab's listener keeps its own index.
                final int position = i;
                View tabView = ViewUtil.inflateLayout(R.layout.item_local_rush_buy_tab);
                TextView tvTabName = (TextView) tabView.findViewById(R.id.tvTabName);
                tvTabName.setText(result.getTemp_discount_list().get(i).getTag());

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // Equal weights share the row evenly; with three tabs each gets a third of the
                // width.
                lp.weight = 1;
                tabView.setLayoutParams(lp);
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < mLlTabs.getChildCount(); i++) {//改变所有外观
                            View mView = mLlTabs.getChildAt(i);
                            TextView tvTabName = (TextView) mView.findViewById(R.id.tvTabName);
                            View viewIndicator = mView.findViewById(R.id.viewIndicator);

                            tvTabName.setTextColor(QaApplication.getContext().getResources().getColor(R.color.qa_text_title));
                            ViewUtil.hideView(viewIndicator);

                            // The clicked tab is matched by identity against each child, so only
                            // it gets the green text and indicator.
                            if (view == mView) {//选中样式
                                tvTabName.setTextColor(QaApplication.getContext().getResources().getColor(R.color.green));
                                ViewUtil.showView(viewIndicator);
                            }
                        }

                        // The tag holds the last clicked position. A first click (tag still null)
                        // or a click on a different tab reloads the list; clicking the same tab
                        // again only restyles.
                        if (mLlTabs.getTag() == null || ((int) mLlTabs.getTag()) != position) {//切换购物列表
                            mBuyListWidget.invalidate(result.getTemp_discount_list().get(position));
                        }

                        mLlTabs.setTag(position);//标记点击的位置
                    }
                });

                mLlTabs.addView(tabView);//添加购物列表tab
            }

            // This branch has at least one tab, so child 0 exists; clicking it sets the tag to 0
            // and shows the first list.
            mLlTabs.getChildAt(0).performClick();//默认选中第一个tab
        }

        mRecommendWidget.invalidate(result.getTemp_discount_placegoods());//添加推荐

        // Reports success only when both the discount lists and the recommended goods are
        // non-empty, though the views are filled either way.
        return CollectionUtil.isNotEmpty(result.getTemp_discount_list()) && CollectionUtil.isNotEmpty(result.getTemp_discount_placegoods());
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, DesLocalRushBuyActivity.class));
    }
}
