/*
 * Shows a paged list of featured deals with a horizontal tag bar that filters it. onCreate builds
 * the list, adds the tag bar over the content and starts the first load. Each request reads the
 * country and city from mCurrentTag. The first response that carries tags fills the bar. Clicking
 * a tag replaces mCurrentTag and reloads from the first page. Clicking a deal opens its URL.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.adapter.deal.DealQyerFeaturedAdapter;
import com.torbelio.android.jinnang.adapter.deal.DealQyerFeaturedTagAdapter;
import com.torbelio.android.jinnang.bean.deal.DealQyerFeaturedBean;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;

import java.util.List;

/**
 * 精选折扣列表
 */
@Deprecated
public class DealQyerFeaturedActivity extends QaHttpFrameXlvActivity<DealQyerFeaturedBean> {

    /**
     * Created in addTagView, but gets its adapter only when a response first carries tags.
     */
    private RecyclerView mTagRv;// 标签RecyclerView
    private DealQyerFeaturedAdapter mAdapter;
    private DealQyerFeaturedTagAdapter mTagAdapter;
    // 当前的Tag，包含当前tag的筛选参数
    private DealQyerFeaturedBean.Tag mCurrentTag;

    /**
     * The order matters here: the list view must exist before the tag bar is placed, and both must
     * exist before the first load fires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        addTagView();
        launchRefreshOnly();
    }

    private void addTagView() {
        // This white container holds the tag list plus a divider line, and is attached to the
        // decor view rather than to the list.
        RelativeLayout rl = new RelativeLayout(this);
        rl.setBackgroundResource(R.color.white_normal);

        // 2px分割线
        View line = new View(this);
        line.setBackgroundResource(R.color.qa_split);
        // The divider's height is 2 raw pixels, not dp, so it gets thinner on denser screens.
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 2);
        // This rule points at R.id.recyclerView. The tag list only receives that id below, which
        // is why the id must stay in step for the line to sit on the list's bottom edge.
        rllp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.recyclerView);
        rl.addView(line, rllp);

        mTagRv = new RecyclerView(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTagRv.setLayoutManager(llm);
        mTagRv.setBackgroundResource(R.color.transparent);
        mTagRv.setId(R.id.recyclerView);

        rl.addView(mTagRv);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the whole bar directly under the title view, which needs the title view to have
        // an id.
        lp.addRule(RelativeLayout.BELOW, getTitleView().getId());

        getExDecorView().addView(rl, lp);
    }

    @Override
    protected void initData() {
        // Starts with an empty tag so getXListViewRequest can read its country and city without a
        // null check on the first load.
        mCurrentTag = new DealQyerFeaturedBean.Tag();
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("精选折扣");
    }

    @Override
    protected void initContentView() {
        mAdapter = new DealQyerFeaturedAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                // Reports an analytics event before navigating. Rows with no item or an empty URL
                // are ignored.
                onUmengEvent("lm_homepageselectpageproductclick");
                HomeFeedItem item = mAdapter.getItem(position);
                if (item != null && TextUtil.isNotEmpty(item.getUrl())) {
                    ActivityUrlUtil.startActivityByHttpUrl(DealQyerFeaturedActivity.this, item.getUrl());
                }
            }
        });
        setAdapter(mAdapter);
        // This is a fixed top padding of 42 dp converted to device pixels, so the list starts
        // lower on the screen.
        getFrameView().setPadding(0, DensityUtil.dip2px(42), 0, 0);
    }

    @Override
    protected Request<DealQyerFeaturedBean> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<DealQyerFeaturedBean> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
        // The filter comes from mCurrentTag, so a tag click only changes results once mCurrentTag
        // has been reassigned and a new request is built.
        return QyerReqFactory.newGet(HttpApi.URL_DEAL_QYER_FEATURED, DealQyerFeaturedBean.class,
                DealHtpUtil.getQyerFeaturedDealParams(mCurrentTag.getCountry_id(), mCurrentTag.getCity_id(), nextPageStartIndex, getPageLimit()));
    }

    @Override
    protected List<?> getListOnInvalidateContent(DealQyerFeaturedBean result) {
        // The tag adapter is built once, from the first response with a non-empty tag list. Later
        // responses, including those after a tag click, leave the tags as they are.
        if (mTagAdapter == null && CollectionUtil.isNotEmpty(result.getTag_list())) {
            mTagAdapter = new DealQyerFeaturedTagAdapter();
            mTagAdapter.setOnItemClickListener(new OnItemClickListener<DealQyerFeaturedBean.Tag>() {
                @Override
                public void onItemClick(int position, View v, DealQyerFeaturedBean.Tag tag) {
                    onUmengEvent("lm_homepageselectpagetabclick");
                    // Updates the highlight first, then stores the tag, and only then reloads.
                    // This order lets the new request pick up the clicked tag's filter.
                    DealQyerFeaturedActivity.this.mTagAdapter.selectedPosition = position;
                    DealQyerFeaturedActivity.this.mTagAdapter.notifyDataSetChanged();
                    DealQyerFeaturedActivity.this.mCurrentTag = tag;
                    launchRefreshOnly();
                }
            });
            mTagRv.setAdapter(mTagAdapter);
            mTagAdapter.setData(result.getTag_list());
            mTagAdapter.notifyDataSetChanged();
        }
        // Only the deal list goes to the base class for display. The tag list is consumed above.
        return result.getData_list();
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, DealQyerFeaturedActivity.class);
        activity.startActivity(intent);
    }
}
