/*
 * Shows a paged list of featured deals on a RecyclerView base, with a horizontal tag bar that
 * filters it. After the base screen is built, onCreate attaches the tag bar to the content parent
 * and starts a load. Each request reads the country and city from mCurrentTag, 10 items per page.
 * The first response with tags fills the bar and then, after a short delay, pushes the content
 * down by the bar's measured height. A tag click swaps mCurrentTag and reloads.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.deal.DealQyerFeaturedAdapterRv;
import com.torbelio.android.jinnang.adapter.deal.DealQyerFeaturedTagAdapter;
import com.torbelio.android.jinnang.bean.deal.DealQyerFeaturedBean;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * 精选折扣列表
 */
public class DealQyerFeaturedActivityEx extends BaseHttpRvActivityEx<DealQyerFeaturedBean> {

    private RecyclerView mTagRv;// 标签RecyclerView
    private DealQyerFeaturedAdapterRv mAdapter;
    private DealQyerFeaturedTagAdapter mTagAdapter;
    // 当前的Tag，包含当前tag的筛选参数
    private DealQyerFeaturedBean.Tag mCurrentTag;

    /**
     * tag标签的layout
     */
    private RelativeLayout mRlTagLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bar is attached to getContentParent(), so it is built after super.onCreate rather
        // than before.
        addTagView();
        launchRefreshOnly();
    }

    private void addTagView() {
        // 标签栏：RelativeLayout + View(2px分割线) + RecyclerView(设置id为recyclerView)
        mRlTagLayout = new RelativeLayout(this);
        // 设置背景色
        mRlTagLayout.setBackgroundResource(R.color.white_normal);

        // 2px分割线
        View line = new View(this);
        // 设置背景色
        line.setBackgroundResource(R.color.qa_split);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 2);
        // 与标签列表底部对齐
        rllp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.recyclerView);
        // The line is added before the list but still aligns to it, because the rule resolves
        // R.id.recyclerView at layout time.
        mRlTagLayout.addView(line, rllp);

        mTagRv = new RecyclerView(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 设置LayoutManager
        mTagRv.setLayoutManager(llm);
        // 设置背景色
        mTagRv.setBackgroundResource(R.color.transparent);
        // 设置id
        mTagRv.setId(R.id.recyclerView);

        mRlTagLayout.addView(mTagRv);
        // These are FrameLayout params: the bar hangs from the top of the content parent, offset
        // by a fixed 56 dp.
        FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // 设置布局
        fllp.topMargin = DensityUtil.dip2px(56);
        fllp.gravity = Gravity.TOP;

        getContentParent().addView(mRlTagLayout, fllp);
    }

    @Override
    protected void initData() {
        // Starts with an empty tag so getRequest can dereference mCurrentTag on the first load.
        mCurrentTag = new DealQyerFeaturedBean.Tag();
    }

    @Override
    protected void initTitleView() {
        setTitle("精选折扣");
        addTitleBackView();
    }

    @Override
    protected void initContentView() {
        mAdapter = new DealQyerFeaturedAdapterRv();
        mAdapter.setOnItemClickListener((adapter, view, position, item) -> {
            // The adapter passes the clicked item directly, so no position lookup is needed. Items
            // without a URL do nothing.
            UmengAgent.onEvent(DealQyerFeaturedActivityEx.this, "lm_homepageselectpageproductclick");
            if (item != null && TextUtil.isNotEmpty(item.getUrl())) {
                ActivityUrlUtil.startActivityByHttpUrl(DealQyerFeaturedActivityEx.this, item.getUrl());
            }
        });
        setAdapter(mAdapter);
        // Sets the page size that the base class passes into getRequest as pageLimit.
        setPageLimit(10);
    }

    @Override
    protected ObjectRequest<DealQyerFeaturedBean> getRequest(int pageIndex, int pageLimit) {
        // pageIndex and pageLimit come from the base class. Only the country and city filter comes
        // from this activity's state.
        return QyerReqFactory.newGet(HttpApi.URL_DEAL_QYER_FEATURED, DealQyerFeaturedBean.class,
                DealHtpUtil.getQyerFeaturedDealParams(mCurrentTag.getCountry_id(), mCurrentTag.getCity_id(), pageIndex, pageLimit));
    }

    @Override
    protected boolean invalidateContent(DealQyerFeaturedBean dealQyerFeaturedBean) {
        boolean result = super.invalidateContent(dealQyerFeaturedBean);
        // After a first-page load that yielded at least one row, load-more is switched back on. A
        // reload caused by a tag click therefore re-enables paging even if an earlier filter had
        // run out of pages.
        if (getPageIndex() == PAGE_START_INDEX && mAdapter.getRealItemCount() != 0) {
            setLoadMoreEnable(true);
        }
        return result;
    }

    @Override
    protected List<?> getListInvalidateContent(DealQyerFeaturedBean result) {
        // 标签列表只在首次拿到非空数据时初始化
        if (mTagAdapter == null && CollectionUtil.isNotEmpty(result.getTag_list())) {
            // The tags are never rebuilt after this point. Later responses only replace the deal
            // list.
            mTagAdapter = new DealQyerFeaturedTagAdapter();
            // 设置Tag的点击监听
            mTagAdapter.setOnItemClickListener((position, v, tag) -> {
                UmengAgent.onEvent(DealQyerFeaturedActivityEx.this, "lm_homepageselectpagetabclick");
                mTagAdapter.selectedPosition = position;
                mTagAdapter.notifyDataSetChanged();
                // 把点击的tag设置为当前tag
                mCurrentTag = tag;
                // 刷新页面，getRequest会读取当前的Tag
                launchRefreshOnly();
            });
            // Setting the adapter and data lets the bar lay out. The delayed block below depends
            // on that layout having happened.
            mTagRv.setAdapter(mTagAdapter);
            mTagAdapter.setData(result.getTag_list());
            mTagAdapter.notifyDataSetChanged();
            // 延迟到标签栏测量完成后再调整内容区位置
            mTagRv.postDelayed(() -> {
                // Skipped if the activity is finishing or has no content view. In that case the
                // content keeps its original margin.
                if (!isFinishing() && getContentView() != null) {
                    // topMargin加上标签栏的高度
                    getContentViewLp().topMargin += mRlTagLayout.getMeasuredHeight();
                    // Adds the bar's height to the existing top margin instead of setting it. This
                    // block runs only once, because mTagAdapter is non-null afterwards, so the
                    // margin grows by exactly one bar height.
                    getContentView().requestLayout();
                }
            }, 50L);
        }
        return result.getData_list();
    }

    /**
     * Launches this activity with no extras, so the list starts unfiltered by any chosen tag.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, DealQyerFeaturedActivityEx.class);
        activity.startActivity(intent);
    }
}
