/*
 * Shows a rail channel page. onCreate sets the layout and calls launchRefreshOnly, getRequest
 * builds the GET for the channel endpoint, and invalidateContent fills the page from the parsed
 * result. That page has a cover image, a grid of country icons, a flipper of recent questions and
 * a horizontal guide list, each hidden when its data is empty. Cover and icon clicks go through
 * the application's URL router, whose callback opens the matched screen. The question flipper runs
 * only between onResume and onPause.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.activity.deal.destination.DealQuestionListActivity;
import com.torbelio.android.jinnang.adapter.deal.category.CategoryRailEuroGuideRvAdapter;
import com.torbelio.android.jinnang.bean.deal.category.CatagoryAskInfoItem;
import com.torbelio.android.jinnang.bean.deal.category.CategoryRailEuroResult;
import com.torbelio.android.jinnang.bean.main.MarketCategory;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.view.HomeAutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.List;

/**
 * 欧洲铁路渠道页
 */

public class RailEuroChannelActivity extends QaHttpFrameVActivity<CategoryRailEuroResult> {

    @BindView(R.id.llRoot)
    LinearLayout                      mLlRoot;
    @BindView(R.id.llIconList)
    LinearLayout                      mLlIconList;
    @BindView(R.id.ivBanner)
    FrescoImageView                   mIvBanner;
    @BindView(R.id.tvIconListName)
    TextView                          mTvIconListName;
    @BindView(R.id.tvIconListDesc)
    TextView                          mTvIconListDesc;
    @BindView(R.id.vgCountryIcons)
    HomeAutoChangeLineViewGroup       mVgCountryIcons;
    @BindView(R.id.rlViewFlipper)
    RelativeLayout                    mRlViewFlipper;
    @BindView(R.id.vf)
    ViewFlipper                       mViewFlipper;
    @BindView(R.id.rlGuide)
    RelativeLayout                    mRlGuide;
    @BindView(R.id.rvGuideList)
    RecyclerView                      mRvGuideList;
    @BindView(R.id.tvGuide)
    TextView                          mTvGuide;

    /**
     * Takes no extras; everything on the page comes from the request.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, RailEuroChannelActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_category_rail_euro);
        launchRefreshOnly();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Flipping runs only while the screen is resumed and is stopped again in onPause.
        mViewFlipper.startFlipping();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewFlipper.stopFlipping();
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        addTitleMiddleTextView("欧洲铁路");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {
        ButterKnife.bind(this);
        // The root takes focus when the page opens, so no child view is focused first.
        mLlRoot.setFocusable(true);
        mLlRoot.setFocusableInTouchMode(true);
        mLlRoot.requestFocus();
    }

    @Override
    protected Request<CategoryRailEuroResult> getRequest() {
        // A plain GET using the shared base params and headers, parsed into
        // CategoryRailEuroResult.
        return QyerReqFactory.newGet(HttpApi.URL_CATEGORY_RAIL_EURO, CategoryRailEuroResult.class, BaseHtpUtil.getBaseParams(), BaseHtpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(final CategoryRailEuroResult result) {

        // Returns false only for a null result. A non-null result returns true even if every
        // section ends up hidden, because each section hides itself.
        if (result != null) {

            // The cover URI is set without an empty check. Its click asks the router to match
            // link_url, and the callback returns whatever ActivityUrlUtil2 reports.
            mIvBanner.setImageURI(result.getPage_cover());
            mIvBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    QaApplication.getUrlRouter().doMatch(result.getLink_url(), new MatchListener() {
                        @Override
                        public boolean callBack(TypePool typePool, UrlOption urlOption, String url) {

                            return ActivityUrlUtil2.startActivityByHttpUrl(RailEuroChannelActivity.this, typePool, urlOption, url);
                        }
                    });
                }
            });

            invalidateIconList(result);

            invalidateAskList(result.getAsk_p_list());

            invalidateGuideList(result.getGuide_list());

        }


        return result != null;
    }

    /**
     * 欧洲铁路国家列表
     *
     * @param result
     */
    private void invalidateIconList(CategoryRailEuroResult result) {

        // The name and description are set only when there are icons; otherwise the whole block is
        // hidden.
        List<MarketCategory> iconList = result.getIcon_list();
        if (CollectionUtil.isEmpty(iconList)) {
            ViewUtil.goneView(mLlIconList);
            return;
        }

        mTvIconListName.setText(result.getIcon_list_name());
        mTvIconListDesc.setText(result.getIcon_list_desc());
        // Old icons are cleared so a second load replaces rather than appends. Null entries are
        // skipped, so a list of five with one null yields four icons.
        if (mVgCountryIcons.getChildCount() > 0) {
            mVgCountryIcons.removeAllViews();
        }

        for (int i = 0; i < CollectionUtil.size(iconList); i++) {
            if (iconList.get(i) != null) {
                mVgCountryIcons.addView(getIconItem(iconList.get(i)));
            }
        }

        ViewUtil.showView(mLlIconList);
    }

    private View getIconItem(final MarketCategory itemInfo) {
        // Each cell is inflated fresh, and its click routes the item's URL the same way as the
        // cover.
        View view = ViewUtil.inflateLayout(R.layout.item_raileuro_icon_list);
        FrescoImageView mIvIcon = (FrescoImageView) view.findViewById(R.id.ivIcon);
        TextView mTvName = (TextView) view.findViewById(R.id.tvName);
        mIvIcon.setImageURI(itemInfo.getIcon());
        mTvName.setText(itemInfo.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QaApplication.getUrlRouter().doMatch(itemInfo.getUrl(), new MatchListener() {
                    @Override
                    public boolean callBack(TypePool typePool, UrlOption urlOption, String url) {

                        return ActivityUrlUtil2.startActivityByHttpUrl(RailEuroChannelActivity.this, typePool, urlOption, url);
                    }
                });
            }
        });
        return view;
    }

    /**
     * 最新问答列表
     *
     * @param ask_p_list
     */
    private void invalidateAskList(List<CatagoryAskInfoItem> ask_p_list) {

        // Old rows are removed before adding one title row per non-null question.
        if (CollectionUtil.isEmpty(ask_p_list)) {
            ViewUtil.goneView(mRlViewFlipper);
            return;
        }

        ViewUtil.showView(mRlViewFlipper);
        mViewFlipper.removeAllViews();

        for (int i = 0; i < ask_p_list.size(); i++) {

            if(ask_p_list.get(i) != null) {

                mViewFlipper.addView(createFlipperChild(ask_p_list.get(i)));
            }
        }
    }

    private View createFlipperChild(final CatagoryAskInfoItem itemInfo) {
        View view = ViewUtil.inflateLayout(R.layout.item_main_deal_vf);
        TextView tvFirstTitle = (TextView) view.findViewById(R.id.tvFirstTitle);
        tvFirstTitle.setText(itemInfo.getQuestion_title());
        // Every row opens the same question list, whichever question was tapped.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DealQuestionListActivity.startActivityByRaiEuro(RailEuroChannelActivity.this);
            }
        });
        return view;
    }

    /**
     * 填充底部攻略
     *
     * @param guide_list
     */
    private void invalidateGuideList(CategoryRailEuroResult.GuideList guide_list) {

        // A result without a guide object, or with an empty list, hides the guide block.
        if (guide_list == null || CollectionUtil.isEmpty(guide_list.getList())) {
            ViewUtil.goneView(mRlGuide);
            return;
        }

        ViewUtil.showView(mRlGuide);

        mTvGuide.setText(guide_list.getTitle());

        // A new horizontal layout manager and adapter are created on each load and replace the
        // previous ones.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvGuideList.setLayoutManager(layoutManager);
        CategoryRailEuroGuideRvAdapter guideAdapter = new CategoryRailEuroGuideRvAdapter(this);
        mRvGuideList.setAdapter(guideAdapter);
        guideAdapter.setData(guide_list.getList());
        guideAdapter.notifyDataSetChanged();

    }

    /**
     * Bound to the search view by ButterKnife.bind in initContentView; it opens the rail search
     * screen.
     */
    @OnClick(R.id.tvSearch)
    void gotoRailSearch() {

        RailEuroSearchActivity.startActivity(RailEuroChannelActivity.this);
    }
}
