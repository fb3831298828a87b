/*
 * Shows the user's coupons on two ViewPager pages, unused at index 0 and used at index 1, each a
 * CouponListFragment. Tapping a tab moves the pager. A page selection updates the tab highlight
 * and tells the fragments which page is selected through onViewPageSelectChanged. The unused
 * fragment pushes its total back through setUnusedCnt for the tab badge. Returning from the add
 * screen with hasSuccess true reloads the unused list.
 */
package com.torbelio.android.jinnang.activity.deal.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.activity.ExFragment;
import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.view.pageindicator.UnderlinePageIndicator;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.lib.activity.QyerFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券列表页
 *
 */
public class CouponListActivity extends QyerFragmentActivity {

    @BindView(R.id.tv_coupon_instructions)
    TextView  couponInstructions;
    @BindView(R.id.tv_coupon_add)
    TextView  addCoupon;


    private ViewPager             mVpContent;
    private LinearLayout          mLlTabRoot;
    private UnderlinePageIndicator mIndicator;
    /**
     * Kept so a successful add can reload the unused page; the used fragment is not kept.
     */
    private CouponListFragment    mUnusedCoupon;
    /**
     * Last position whose fragment was notified; it starts at -1 so the first page selection
     * always counts as a change.
     */
    private int                   mSelectPos;
    private View                  mSelectedTab;
    private LinearLayout          mLlUnused;
    private LinearLayout          mLlUsed;
    private QaTextView            mTvUnused;
    private QaTextView            mTvUsed;
    private QaTextView            mTvUnusedCnt;
    private QaTextView            mTvUsedCnt;
    private ExFragmentFixedPagerAdapter mPagerAdapter;
    /**
     * The fragment last told it is selected, so it can be told it is deselected when another page
     * takes over.
     */
    private ExFragment                  mSelectedFragment;
    private QaTextView                  mTvAddCoupon;

    public CouponListActivity() {
        mSelectPos = -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_user_coupon);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes are ignored; only the hasSuccess extra decides whether to
        // reload, and a missing extra counts as false.
        if (data != null && data.getBooleanExtra("hasSuccess", false)) {
            if (mUnusedCoupon != null) {
                mUnusedCoupon.refreshData();
            }
        }
    }

    @Override
    protected void initData() {
    
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.user_deal_seal_wo);
        addTitleRightImageView(R.drawable.ic_coupon_use_desc,new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SubjectDetailActivity.startActivity(CouponListActivity.this,
                        "https://m.travelguide.example/u/promocode/Q&A?source=app2", getString(R.string.coupon_using_desc));
            }
        });

    }


    @Override
    protected void initContentView() {
        // Binding must happen first because the two listeners below use the bound views.
        ButterKnife.bind(this);
        couponInstructions.setOnClickListener(view -> {
            SubjectDetailActivity.startActivity(this,
                    "https://m.travelguide.example/u/promocode/Q&A?source=app2", getString(R.string.coupon_using_desc));
        });
        // Request code 0; the result comes back to onActivityResult above.
        addCoupon.setOnClickListener(view ->
                CouponAddActivity.startActivityForResultFromMyCoupon(this, 0));
        // Tab setup runs first and highlights tab 0 before the pager exists. Its click listeners
        // use mVpContent only when tapped, after initFragments has assigned it.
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
                mVpContent.setCurrentItem(0, true);
            }
        });
        mLlUsed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVpContent.setCurrentItem(1, true);
            }
        });
        changeSelectedTab(0);
    }

    private void initFragments() {
        mVpContent = (ViewPager) findViewById(R.id.vpContent);
        // A limit of 2 keeps both pages alive, so switching tabs does not destroy and reload
        // either list.
        mVpContent.setOffscreenPageLimit(2);
        mIndicator = (UnderlinePageIndicator) findViewById(R.id.indicatorUnderLine);
        List<Fragment> fragments = new ArrayList<>();
        // The unused page is built with status 1 and the used page with status 2, through the
        // named factories.
        mUnusedCoupon = CouponListFragment.newInstanceByUnused(this, 1);
        fragments.add(mUnusedCoupon);
        CouponListFragment usedCoupon = CouponListFragment.newInstanceByUsed(this, 0);
        fragments.add(usedCoupon);
        mPagerAdapter = new ExFragmentFixedPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setFragments(fragments);
        mVpContent.setAdapter(mPagerAdapter);
        // Page changes are observed through the indicator, which is attached to the pager at the
        // end of this method.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onSelectChangedFromPager(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mIndicator.setSelectedColor(getResources().getColor(R.color.qa_text_green));
        mIndicator.setViewPager(mVpContent, 0);
    }

    /**
     * The tab highlight is always updated, but the fragments are notified only when the position
     * differs from the last notified one and the tab root has a child view at that index. Example:
     * from -1, selecting 1 notifies, and selecting 1 again does not.
     */
    private void onSelectChangedFromPager(int pos) {
        changeSelectedTab(pos);
        if (mSelectPos == pos) {
            return;
        }
        mSelectedTab = mLlTabRoot.getChildAt(pos);
        if (mSelectedTab != null) {
            mSelectPos = pos;
            onSelectChanged(pos, true);
        }
    }

    /**
     * Both tabs are cleared before one is selected, so a position other than 0 or 1 leaves neither
     * highlighted.
     */
    private void changeSelectedTab(int pos) {
        mTvUnused.setSelected(false);
        mTvUsed.setSelected(false);
        switch (pos) {
            case 0:
                mTvUnused.setSelected(true);
                break;
            case 1:
                mTvUsed.setSelected(true);
                break;
        }
    }

    /**
     * A deselect call does nothing; on select, the previous fragment is told false before the new
     * one is told true.
     */
    protected void onSelectChanged(int selectedPosition, boolean selected) {
        if (selected) {
            if (mSelectedFragment != null) {
                mSelectedFragment.onViewPageSelectChanged(false);
            }
            mSelectedFragment = (ExFragment) mPagerAdapter.getItem(selectedPosition);
            mSelectedFragment.onViewPageSelectChanged(true);
        }
    }

    public void setUnusedCnt(int total) {
        // A zero or negative total hides the badge, although its text is still set.
        if (total > 0) {
            mTvUnusedCnt.setVisibility(View.VISIBLE);
        } else {
            mTvUnusedCnt.setVisibility(View.GONE);
        }
        
        String suffix = "";
        // Totals above 99 are capped for display. Example: 150 becomes "99+", and 42 stays "42".
        if (total > 99) {
            suffix = "+";
            total = 99;
        }
        
        mTvUnusedCnt.setText(total + suffix);
    }

    public void setUsedCnt(int total) {
        if (total > 0) {
            mTvUsedCnt.setVisibility(View.VISIBLE);
        } else {
            mTvUsedCnt.setVisibility(View.GONE);
        }
        
        String suffix = "";
        if (total > 99) {
            suffix = "+";
            total = 99;
        }
        
        mTvUsedCnt.setText(total + suffix);
    }

    public static void startActivity(Activity act) {
        Intent intent = new Intent(act, CouponListActivity.class);
        act.startActivity(intent);
    }
}
