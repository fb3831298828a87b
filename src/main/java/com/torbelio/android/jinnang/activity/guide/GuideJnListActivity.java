/*
 * A two-page screen: page 0 holds the recommended-list fragment and page 1 holds the user-download
 * fragment, under an underline page indicator. Header taps close the screen, open the category
 * search for "guide", or switch the pager between the two pages. The views are bound in
 * initContentView, and the pager opens on page 1 when the device has no network.
 */
package com.torbelio.android.jinnang.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.view.pageindicator.UnderlinePageIndicator;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.SearchCategoryActivity;
import com.torbelio.android.jinnang.guidearc.ui.GuideJnRecommendListFragment;
import com.torbelio.android.jinnang.guidearc.ui.GuideUserDownloadFragment;
import com.torbelio.android.lib.activity.QyerFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideJnListActivity extends QyerFragmentActivity {

    /**
     * Both fields are injected by ButterKnife.bind in initContentView and stay null before that
     * call.
     */
    @BindView(R.id.upiLine)
    UnderlinePageIndicator pageIndicator;
    @BindView(R.id.vpContent)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guide_recommend_list);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
    }

    /**
     * Page indexes follow the fragment order set in initContentView: 0 is recommended and 1 is
     * downloaded.
     */
    @OnClick({R.id.ivBack, R.id.tvSelf, R.id.tvRecommend, R.id.ivSearch})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack://返回
                finish();
                break;
            case R.id.ivSearch://搜索
                SearchCategoryActivity.startActivity(this, "guide");
                break;
            case R.id.tvRecommend://推荐
                if (mViewPager.getChildCount() >= 0) {
                    mViewPager.setCurrentItem(0);
                }
                break;
            case R.id.tvSelf://专属
                if (mViewPager.getChildCount() >= 1) {
                    mViewPager.setCurrentItem(1);
                }
                break;
        }
    }

    @Override
    protected void initContentView() {
        // Binding must come first, because every later line uses mViewPager or pageIndicator.
        ButterKnife.bind(this);

        ExFragmentFixedPagerAdapter pagerAdapter = new ExFragmentFixedPagerAdapter(getSupportFragmentManager());
        final List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(GuideJnRecommendListFragment.instantiate(this));
        fragmentList.add(GuideUserDownloadFragment.instantiate(this));
        pagerAdapter.setFragments(fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        // The indicator is attached only after the pager has its adapter, so it can read the page
        // count.
        pageIndicator.setViewPager(mViewPager);
        pageIndicator.setSelectedColor(Color.WHITE);
        pageIndicator.setUnderLineLeftRightPadingPx(DensityUtil.dip2px(20.0F));

        // 无网络时默认显示已下载页
        if (!DeviceUtil.isNetworkEnable()) {
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Starts the screen with no extras; it needs no input.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GuideJnListActivity.class);
        activity.startActivity(intent);
    }
}
