/*
 * Shows the user's orders as five tabbed pages, each a DealOrdersFragment for one order status,
 * with count badges on four of the tabs. onActivityCreated sets the content view, requests the
 * status counts and registers on the default EventBus. Each OrderListRefreshEvent requests the
 * counts again, and onDestroy unregisters. initContentView builds the pages and then the tabs,
 * because the tab setup walks the tab count after linking the pager. The badge setters each use a
 * fixed tab index, so the page order, the name and icon lists and those indices must stay aligned.
 */
package com.torbelio.android.jinnang.activity.user;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.util.NumberUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealOrdersFragment;
import com.torbelio.android.jinnang.bean.user.UserInfoCount;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerFragment;
import com.torbelio.android.lib.view.tablayout.TabLayout;
import com.torbelio.android.order.event.OrderListRefreshEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class DealOrderFragment extends QyerFragment {
    /**
     * Filled by ButterKnife in onCreateContentView.
     */
    @BindView(R.id.tablayout)
    TabLayout             mTabLayout;
    @BindView(R.id.vpContent)
    ViewPager             mVpContent;

    private ExFragmentFixedPagerAdapter mPagerAdapter;

    /**
     * Entry i labels tab i. The name and icon lists are filled in the same order as the pages in
     * initFragments.
     */
    private List<String> mTabNames;
    private List<Integer> mTabIcons;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(onCreateContentView());

        executeGetUserInfoCnt();
        // Registration here is matched by unregister in onDestroy, so events reach this fragment
        // only between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private View onCreateContentView() {
        // Inflated without a parent, then bound so mTabLayout and mVpContent exist before the view
        // is handed to setFragmentContentView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.act_user_order, null);
            ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderListRefreshEvent event){
        executeGetUserInfoCnt();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        initFragments();
        initTabLayout();
    }

    private void initFragments() {
        // With five pages, a limit of 5 covers the four pages beside any tab, so every order list
        // stays alive once created.
        mVpContent.setOffscreenPageLimit(5);

        List<Fragment> fragments = new ArrayList<>();
        // The string is the order status the page lists. Its position in this list is the tab
        // index used by the names, the icons and the badge setters.
        fragments.add(DealOrdersFragment.instantiate(getActivity(), "all"));
        fragments.add(DealOrdersFragment.instantiate(getActivity(), "unpaid"));
        fragments.add(DealOrdersFragment.instantiate(getActivity(), "extra_info"));
        fragments.add(DealOrdersFragment.instantiate(getActivity(), "toreview"));
        fragments.add(DealOrdersFragment.instantiate(getActivity(), "apply_refund"));

        // The child fragment manager keeps the pages nested under this fragment.
        mPagerAdapter = new ExFragmentFixedPagerAdapter(getChildFragmentManager());
        mPagerAdapter.setFragments(fragments);
        mVpContent.setAdapter(mPagerAdapter);
    }


    private void initTabLayout() {
        // Linking comes first because setTabLayoutItem loops over getTabCount() and
        // updateSelectTabTextStyle reads the tabs' custom views.
        mTabLayout.setupWithViewPager(mVpContent);
        mTabNames = new ArrayList<>();
        mTabNames.add(getString(R.string.all));
        mTabNames.add(getString(R.string.order_to_pay));
        mTabNames.add(getString(R.string.order_to_fill));
        mTabNames.add(getString(R.string.order_to_review));
        mTabNames.add(getString(R.string.orders_refunding));
        mTabIcons = new ArrayList<>();
        mTabIcons.add(R.drawable.selector_ic_order_tab_all);
        mTabIcons.add(R.drawable.selector_ic_order_tab_unpay);
        mTabIcons.add(R.drawable.selector_ic_order_tab_fill);
        mTabIcons.add(R.drawable.selector_ic_order_tab_review);
        mTabIcons.add(R.drawable.selector_ic_order_tab_refund);
        setTabLayoutItem(mTabNames, mTabIcons);

        updateSelectTabTextStyle();
    }

    private void setTabLayoutItem(List<String> tabNames, List<Integer> iconNames) {
        // The loop indexes both lists by tab index, so each list needs at least getTabCount()
        // entries. Non-empty but shorter lists would throw.
        if (CollectionUtil.isNotEmpty(tabNames) && CollectionUtil.isNotEmpty(iconNames)) {
            int tabTotalWidth = 0;
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                View tabView = createCustomView(tabNames.get(i), iconNames.get(i));
                // UNSPECIFIED specs give each tab its natural width before it is placed, so the
                // widths can be summed.
                tabView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View
                        .MeasureSpec.UNSPECIFIED));
                Objects.requireNonNull(mTabLayout.getTabAt(i)).setCustomView(tabView);
                tabTotalWidth += tabView.getMeasuredWidth();
            }
            // The leftover screen width is split into equal side padding. For example, a 1080 px
            // screen and tabs totalling 780 px with 5 icons give (1080-780)/10 = 30 px on each
            // side of every tab. Integer division drops any remainder.
            int tabPaddingLeftAndRight = (DimenCons.SCREEN_WIDTH - tabTotalWidth)/(iconNames.size() * 2);
            mTabLayout.setTabPadding(tabPaddingLeftAndRight);
        } else {
            LogMgr.w("DealOrderFragment.setTabLayoutItem() params tabNames or tabIcons maybe empty");
        }
    }

    public View createCustomView(String tabName, int icon) {
        // The title and the icon go on the text1 view, with the icon drawn above the text. The
        // tvCount badge view is looked up later by the count setters.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_customview_order_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.text1);
        tv.setText(tabName);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        return v;
    }

    private void updateSelectTabTextStyle() {
        // The currently selected tab is made bold once here. After that, the listener makes the
        // newly selected tab bold and returns the old one to normal.
        if (mTabLayout != null && mTabLayout.getTabCount() > 0) {
            // Needs the custom views set in setTabLayoutItem, so this must run after it.
            TextView tabText = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition()).getCustomView().findViewById(R.id.text1);
            tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    TextView tabText = tab.getCustomView().findViewById(R.id.text1);
                    tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView tabText = tab.getCustomView().findViewById(R.id.text1);
                    tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * 获取订单状态数目
     */
    private void executeGetUserInfoCnt(){
        // A GET for per-status order counts. Each count arrives as a string and is parsed with a
        // default of 0, which leaves that badge hidden.
        QyerRequest request = QyerReqFactory.newGet(DealHtpUtil.URL_ORDER_STATUS_COUNT, UserInfoCount.class,
                DealHtpUtil.getOrderStatusCntParams(), DealHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .subscribe(new Action1<UserInfoCount>() {
                    @Override
                    public void call(UserInfoCount userInfoCount) {
                        // The "all" tab at index 0 gets no badge. Unpaid, fill-info, review and
                        // refund map to tabs 1 to 4.
                        setUnpaidOrdersCnt(NumberUtil.parseInt(userInfoCount.getUnpaid(), 0));
                        setFillInfoCnt(NumberUtil.parseInt(userInfoCount.getExtra_info(), 0));
                        setCommentCnt(NumberUtil.parseInt(userInfoCount.getToreview(), 0));
                        setApplyRefundCnt(NumberUtil.parseInt(userInfoCount.getRefunding(), 0));
                    }
                }, new QyerErrorAction(){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                    }
                });
    }

    /**
     * Counts above 99 are shown as "99+" (150 gives "99+", 7 gives "7"). A count of 0 or less
     * hides the badge with INVISIBLE, which keeps its space in the layout.
     */
    public void setUnpaidOrdersCnt(int cnt) {
        // The instanceof test also fails when no tvCount view is found, since null is not an
        // instance.
        if (mTabLayout.getTabAt(1) != null && mTabLayout.getTabAt(1).getCustomView().findViewById(R.id.tvCount) instanceof TextView) {
            TextView tvUnread = (TextView) mTabLayout.getTabAt(1).getCustomView().findViewById(R.id.tvCount);
            String suffix = "";
            if (cnt > 99) {
                suffix = "+";
                cnt = 99;
            }
            tvUnread.setText(cnt + suffix);
            tvUnread.setVisibility(cnt > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setFillInfoCnt(int cnt) {
        // Same capping and visibility rule as the unpaid badge, applied to tab 2.
        if (mTabLayout.getTabAt(2) != null && mTabLayout.getTabAt(2).getCustomView().findViewById(R.id.tvCount) instanceof TextView) {
            TextView tvUnread = (TextView) mTabLayout.getTabAt(2).getCustomView().findViewById(R.id.tvCount);
            String suffix = "";
            if (cnt > 99) {
                suffix = "+";
                cnt = 99;
            }
            tvUnread.setText(cnt + suffix);
            tvUnread.setVisibility(cnt > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setCommentCnt(int cnt) {
        // Same capping and visibility rule as the unpaid badge, applied to tab 3.
        if (mTabLayout.getTabAt(3) != null && mTabLayout.getTabAt(3).getCustomView().findViewById(R.id.tvCount) instanceof TextView) {
            TextView tvUnread = (TextView) mTabLayout.getTabAt(3).getCustomView().findViewById(R.id.tvCount);
            String suffix = "";
            if (cnt > 99) {
                suffix = "+";
                cnt = 99;
            }
            tvUnread.setText(cnt + suffix);
            tvUnread.setVisibility(cnt > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setApplyRefundCnt(int cnt){
        if (mTabLayout.getTabAt(4) != null && mTabLayout.getTabAt(4).getCustomView().findViewById(R.id.tvCount) instanceof TextView) {
            TextView tvUnread = (TextView) mTabLayout.getTabAt(4).getCustomView().findViewById(R.id.tvCount);
            String suffix = "";
            if (cnt > 99) {
                suffix = "+";
                cnt = 99;
            }
            tvUnread.setText(cnt + suffix);
            // Only the refund badge gets a 10 dp right margin. The cast requires the badge's
            // parent to be a RelativeLayout, and requestLayout applies the changed margin.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvUnread.getLayoutParams();
            layoutParams.rightMargin = DensityUtil.dip2px(10);
            tvUnread.setVisibility(cnt > 0 ? View.VISIBLE : View.INVISIBLE);
            tvUnread.requestLayout();
        }
    }



    public static DealOrderFragment instantiate(FragmentActivity activity) {
        // Creates the fragment by class name with an empty argument Bundle.
        return (DealOrderFragment) Fragment.instantiate(activity, DealOrderFragment.class.getName(), new Bundle());
    }
}
