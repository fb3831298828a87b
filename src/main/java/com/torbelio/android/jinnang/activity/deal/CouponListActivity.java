/*
 * Shows the user's coupons on a two-page ViewPager, with unused coupons on page 0 and used coupons
 * on page 1, each page a CouponListFragment. A tab row above the pager switches pages and shows a
 * count badge per tab. The fragments fill those badges by calling setUnusedCnt and setUsedCnt
 * after each load. Tab clicks, swipes and the underline indicator all go through the pager, and
 * the pager's page-change callback keeps the tab highlight and fragment selection in step. The
 * add-coupon button opens CouponAddActivity for a result, and a result that reports success
 * reloads the unused page.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.activity.ExFragment;
import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.view.pageindicator.UnderlinePageIndicator;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.webview.WebBrowserActivity;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.lib.activity.QyerFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends QyerFragmentActivity {

    private static final String   URL_PROMO_CODE_USE_DESC = "http://m.travelguide.example/u/promocode/Q&A?source=app2";

    private LinearLayout          mLlTabRoot;
    private LinearLayout          mLlUnused, mLlUsed;
    private QaTextView            mTvUnused, mTvUsed;
    private QaTextView            mTvUnusedCnt, mTvUsedCnt;
    private QaTextView            mTvAddCoupon;

    private ViewPager             mVpContent;
    private UnderlinePageIndicator mIndicator;
    private ExFragmentFixedPagerAdapter mPagerAdapter;
    private CouponListFragment    mUnusedCoupon;
    private ExFragment            mSelectedFragment;
    private View                  mSelectedTab;
    /**
     * Last page passed to onSelectChanged. It starts at -1 so the first reported page, including
     * 0, counts as a change.
     */
    private int                   mSelectPos              = -1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_user_coupon);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result intent can be null, for example when the add screen is left with back. The
        // request code is not checked. Only an extra hasSuccess=true reloads the list, and only
        // the unused page is reloaded, since a newly added coupon starts out unused.
        if(data != null) {
            boolean hasSuccess = data.getBooleanExtra("hasSuccess", false);
            if(hasSuccess && mUnusedCoupon != null) {
                mUnusedCoupon.refreshData();
            }
        }
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.coupon_my_coupons);
        addTitleRightImageView(R.drawable.ic_coupon_use_desc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebBrowserActivity.startActivityByFixedTitle(CouponListActivity.this, URL_PROMO_CODE_USE_DESC, getString(R.string.coupon_using_desc));
            }
        });

    }

    @Override
    protected void initContentView() {
        initTabViews();
        initFragments();
    }


    private void initTabViews() {
        mLlTabRoot = (LinearLayout) findViewById(R.id.llTabRoot);
        mLlUnused = (LinearLayout) findViewById(R.id.llUnusedCoupon);
        mLlUsed = (LinearLayout) findViewById(R.id.llUsedCoupon);
        mTvUnused = (QaTextView) findViewById(R.id.tvUnusedCoupon);
        mTvUsed = (QaTextView) findViewById(R.id.tvUsedCoupon);
        mTvUnusedCnt = (QaTextView) findViewById(R.id.tvUnusedCount);
        mTvUsedCnt = (QaTextView) findViewById(R.id.tvUsedCount);
        mLlUnused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a tab only moves the pager. The highlight update then comes back
                // through the page-change listener registered in initFragments.
                mVpContent.setCurrentItem(0, true);
            }
        });
        mLlUsed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVpContent.setCurrentItem(1, true);
            }
        });
        // The first page is highlighted directly here, because no page-selected event is relied on
        // for the initial position.
        changeSelectedTab(0);


        mTvAddCoupon = (QaTextView)findViewById(R.id.tvAddCoupon);
        mTvAddCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 pairs with onActivityResult, which refreshes the unused list.
                CouponAddActivity.startActivityForResultFromMyCoupon(CouponListActivity.this, 0);
            }
        });
    }
    private void initFragments() {
        mVpContent = (ViewPager) findViewById(R.id.vpContent);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // destroy and reload either list.
        mVpContent.setOffscreenPageLimit(2);
        mIndicator = (UnderlinePageIndicator) findViewById(R.id.indicatorUnderLine);

        List<Fragment> fragments = new ArrayList<Fragment>();
        // Kept in a field so onActivityResult can reach the unused page without asking the
        // adapter.
        mUnusedCoupon = CouponListFragment.newInstanceByUnused(this);
        fragments.add(mUnusedCoupon);
        fragments.add(CouponListFragment.newInstanceByUsed(this));
        mPagerAdapter = new ExFragmentFixedPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setFragments(fragments);
        mVpContent.setAdapter(mPagerAdapter);

        // Page changes are received through the indicator's listener. The indicator is attached to
        // the pager in setViewPager below.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                onSelectChangedFromPager(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mIndicator.setSelectedColor(getResources().getColor(R.color.qa_text_green));
        mIndicator.setViewPager(mVpContent, 0);
    }
    /**
     * The highlight is always refreshed. Fragment selection changes only when the page differs
     * from mSelectPos. It also relies on the tab row's child at the same index. If that child is
     * null, mSelectPos stays unchanged and no fragment is notified.
     */
    private void onSelectChangedFromPager(int position) {
        changeSelectedTab(position);
        if(mSelectPos != position) {
            mSelectedTab = mLlTabRoot.getChildAt(position);
            if(mSelectedTab == null) {
                return;
            }
            mSelectPos = position;
            onSelectChanged(position, true);
        }
    }
    /**
     * Both labels are cleared first so exactly one is selected for 0 or 1. Any other position
     * leaves both unselected.
     */
    private void changeSelectedTab(int position) {
        mTvUnused.setSelected(false);
        mTvUsed.setSelected(false);
        switch (position) {
        case 0:
            mTvUnused.setSelected(true);
            break;
        case 1:
            mTvUsed.setSelected(true);
            break;
        default:
            break;
        }
    }
    /**
     * The previous fragment is told it was deselected before the new one is told it was selected.
     * Calls with fromViewPager false do nothing.
     */
    protected void onSelectChanged(int pos, boolean fromViewPager) {
        if(fromViewPager) {
            if(mSelectedFragment != null) {
                mSelectedFragment.onViewPageSelectChanged(false);
            }
            mSelectedFragment = (ExFragment) mPagerAdapter.getItem(pos);
            mSelectedFragment.onViewPageSelectChanged(true);
        }
    }




    /**
     * Counts above 99 are capped and shown with a plus sign, so 150 becomes "99+" and 7 becomes
     * "7". Zero or less hides the badge, although its text is still set.
     */
    public void setUnusedCnt(int unUsedCnt) {
        if(unUsedCnt > 0) {
            mTvUnusedCnt.setVisibility(View.VISIBLE);
        } else {
            mTvUnusedCnt.setVisibility(View.GONE);
        }
        String tag = "";
        if(unUsedCnt > 99) {
            unUsedCnt = 99;
            tag = "+";
        }
        mTvUnusedCnt.setText(unUsedCnt+tag);
    }
    public void setUsedCnt(int usedCnt) {
        if(usedCnt > 0) {
            mTvUsedCnt.setVisibility(View.VISIBLE);
        } else {
            mTvUsedCnt.setVisibility(View.GONE);
        }
        String tag = "";
        if(usedCnt > 99) {
            usedCnt = 99;
            tag = "+";
        }
        mTvUsedCnt.setText(usedCnt+tag);
    }





    /**
     * Plain launch with no extras. The two pages load their own data.
     */
    public static void startActivity(Activity activity) {
        Intent Intent = new Intent(activity, CouponListActivity.class);
        activity.startActivity(Intent);
    }
}
