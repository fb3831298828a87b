/*
 * Shows a paged list of city fun goods fetched from the URL passed in the launch intent,
 * optionally headed by a horizontal strip of theme tags. The intent extras are read into fields
 * first, and the title and content are then set up from them. Each page request sends the current
 * tag's identifier with the page index and a limit of ten. When the first result arrives, the tag
 * strip gets its adapter and the list is pushed down below it. Picking another tag stores it as
 * the current tag and reloads the list from the start.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.adapter.deal.DealCityFunFeaturedAdapterRv;
import com.torbelio.android.jinnang.adapter.deal.DealCityFunFeaturedTagAdapter;
import com.torbelio.android.jinnang.bean.deal.category.DealCityFunGoodsList;
import com.torbelio.android.jinnang.bean.deal.category.DealCityFunTheme;
import com.torbelio.android.jinnang.bean.deal.category.DealCityFunThemeList;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * 玩乐首页的列表
 */
public class DealCityFunFeaturedActivityEx extends BaseHttpRvActivityEx<DealCityFunGoodsList> {

    /**
     * Adapter for the goods list; its real item count decides whether loading more pages is turned
     * on after the first page.
     */
    private DealCityFunFeaturedAdapterRv mAdapter;

    /**主题列表*/
    private DealCityFunThemeList themeList;
    /**上层传过来的，标记是主题类别或者热卖类别*/
    private String type;
    /**url*/
    private String urlApi;
    /**默认选择的类别*/
    private int selectCurrent;
    /**当前选择的类别*/
    private DealCityFunTheme mCurrentTag;

    private RecyclerView mTagRv;
    private DealCityFunFeaturedTagAdapter mTagAdapter;
    /**
     * Holds the tag strip and its divider line; once the strip has data, its measured height is
     * added to the list's top margin.
     */
    private RelativeLayout mRlTagLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the first page of goods; later reloads use the same call when a tag is picked.
        launchRefreshOnly();
    }

    /**
     * Builds the tag strip in code and lays it over the content parent, 56dp from the top, full
     * width and as tall as its content.
     */
    private void addTagView() {
        mRlTagLayout = new RelativeLayout(this);
        mRlTagLayout.setBackgroundResource(R.color.white_normal);

        View lineView = new View(this);
        lineView.setBackgroundResource(R.color.qa_split);
        // The divider is 2 pixels tall and aligned to the bottom of the view with id
        // R.id.recyclerView. The tag RecyclerView receives that id below, so the line sits along
        // the strip's lower edge.
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
        rllp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.recyclerView);
        mRlTagLayout.addView(lineView, rllp);

        mTagRv = new RecyclerView(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTagRv.setLayoutManager(llm);
        mTagRv.setBackgroundResource(R.color.transparent);
        mTagRv.setId(R.id.recyclerView);
        mRlTagLayout.addView(mTagRv);

        FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        fllp.topMargin = DensityUtil.dip2px(56.0F);
        fllp.gravity = Gravity.TOP;
        getContentParent().addView(mRlTagLayout, fllp);
    }

    @Override
    protected void initData() {
        themeList = (DealCityFunThemeList) getIntent().getSerializableExtra("themeList");
        type = getIntent().getStringExtra("type");
        urlApi = getIntent().getStringExtra("api");
        // -1 is the default when no tag index was passed; the tag strip is only built for values
        // of 0 or more.
        selectCurrent = getIntent().getIntExtra("currentTag", -1);
    }

    @Override
    protected void initTitleView() {
        // Only "theme" and "goods" set a title; any other type, or none, leaves the title
        // unchanged.
        if (TextUtil.isNotEmpty(type) && type.equals("theme")) {
            setTitle("玩乐主题");
        } else if (TextUtil.isNotEmpty(type) && type.equals("goods")) {
            setTitle("玩乐热卖");
        }
        addTitleBackView();
    }

    @Override
    protected void initContentView() {
        // The tag strip needs all of these: type "theme", a non-null theme list with at least one
        // theme, and a non-negative index. The index goes straight into get, so it must also be
        // below the list size.
        if (TextUtil.isNotEmpty(type) && type.equals("theme") && themeList != null && CollectionUtil.isNotEmpty(themeList.getTheme_list())) {
            if (selectCurrent != -1 && selectCurrent >= 0) {
                this.mCurrentTag = themeList.getTheme_list().get(selectCurrent);

                addTagView();
            }
        }

        mAdapter = new DealCityFunFeaturedAdapterRv();
        mAdapter.setOnItemClickListener((adapter, view, position, item) -> {
            if (item != null && TextUtil.isNotEmpty(item.getId())) {
                DealDetailActivity.startActivityForDealFilter(this, item.getId(), item.getUrl());
            }
        });
        setAdapter(mAdapter);
        // Ten goods per page; the same value reaches getRequest as pageLimit.
        setPageLimit(10);
    }

    @Override
    protected ObjectRequest<DealCityFunGoodsList> getRequest(int pageIndex, int pageLimit) {
        // With no current tag, an empty string is sent in place of the tag identifier.
        return QyerReqFactory.newGet(urlApi, DealCityFunGoodsList.class, DealHtpUtil.getQyerCityFunParams(mCurrentTag != null ? mCurrentTag.getIdentify() : "", pageIndex, pageLimit, type));
    }

    @Override
    protected boolean invalidateContent(DealCityFunGoodsList dealQyerFeaturedBean) {
        boolean isSuccess = super.invalidateContent(dealQyerFeaturedBean);
        // Loading further pages is switched on after a first-page load that filled the adapter.
        // Later pages and empty first pages leave the setting as the base class left it.
        if (getPageIndex() == PAGE_START_INDEX && mAdapter.getRealItemCount() != 0) {
            setLoadMoreEnable(true);
        }

        return isSuccess;
    }

    @Override
    protected List<?> getListInvalidateContent(DealCityFunGoodsList result) {
        // Runs only on a result where the strip exists and themes are present. Once mTagAdapter is
        // set, this block is skipped for every later page and reload.
        if(mTagAdapter == null && mTagRv != null && themeList != null && CollectionUtil.isNotEmpty(themeList.getTheme_list())) {

            mTagAdapter = new DealCityFunFeaturedTagAdapter();
            mTagAdapter.setOnItemClickListener((position, v, tag) -> {
                UmengAgent.onEvent(this, "lm_homepageselectpagetabclick");

                mTagAdapter.selectedPosition = position;
                mTagAdapter.notifyDataSetChanged();
                mCurrentTag = tag;
                // Reloads from the first page so the request picks up the new mCurrentTag.
                launchRefreshOnly();
            });
            mTagRv.setAdapter(mTagAdapter);

            // Highlights the tag passed in at launch, the same one initContentView chose as
            // mCurrentTag.
            if (selectCurrent != -1 && selectCurrent >= 0) {
                mTagAdapter.selectedPosition = selectCurrent;
            }

            mTagAdapter.setData(themeList.getTheme_list());
            mTagAdapter.notifyDataSetChanged();

            // Waits 50 ms so the tag strip has been measured, then adds its height to the list's
            // top margin. The check skips this on a finishing activity or one without a content
            // view. Example: a margin of 0 and a strip 120 px tall give a margin of 120.
            mTagRv.postDelayed(() -> {
                if(isFinishing() || getContentView() == null)
                    return;

                getContentViewLp().topMargin = getContentViewLp().topMargin + mRlTagLayout.getMeasuredHeight();
                getContentView().requestLayout();
            }, 50);
        }
        // The base class always shows the goods list, whatever happened with the tag strip.
        return result.getGoods_list();
    }

    /**
     * @param type    maybe theme、goods
     * @param Api         请求的url
     * @param themeList   头部的类别
     * @param currentTag  type是theme时，默认选择的主题
     */
    public static void startActivity(Activity activity, String Api, DealCityFunThemeList themeList, String type, int currentTag) {
        // Packs the four values under the keys that initData reads back: "type", "api",
        // "themeList" and "currentTag".
        Intent intent = new Intent();
        intent.setClass(activity, DealCityFunFeaturedActivityEx.class);
        intent.putExtra("type", type);
        intent.putExtra("api", Api);
        intent.putExtra("themeList", themeList);
        intent.putExtra("currentTag", currentTag);
        activity.startActivity(intent);
    }
}
