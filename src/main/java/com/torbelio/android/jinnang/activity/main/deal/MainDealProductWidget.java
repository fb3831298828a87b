/*
 * Shows a tab strip over a ViewPager whose pages come from MainDealProductViewPagerAdapter, using
 * the child fragment manager of the fragment passed in. onCreateView inflates and binds the layout
 * and then builds the pager. invalidate pushes the tab titles to the adapter. onRefresh sends a
 * MainDealRefresh event on the default EventBus.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.MarketHomeModelV2;
import com.torbelio.android.lib.view.tablayout.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class MainDealProductWidget extends ExLayoutWidget {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tabContainer)
    FrameLayout tabContainer;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private MainDealProductViewPagerAdapter productViewPagerAdapter;
    private Fragment mFragment;

    public MainDealProductWidget(Activity activity, Fragment view) {
        super(activity, view);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // The first extra argument must be the owning Fragment. initView reads it for the child
        // fragment manager, so this assignment must come before initView.
        mFragment = (Fragment) args[0];
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_main_deal_product_viewpager, null);
        // Binding fills the annotated view fields, and initView uses viewpager and tabLayout, so
        // it must run after this call.
        ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    private void initView() {
        // The child fragment manager ties the page fragments to mFragment rather than to the
        // activity.
        productViewPagerAdapter = new MainDealProductViewPagerAdapter(getActivity(), "北京", mFragment.getChildFragmentManager());
        viewpager.setAdapter(productViewPagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * Both a null bean and an empty tab list end as setTitles(null), so callers need not filter
     * the data first. This must be called after onCreateView, because the adapter is only created
     * in initView.
     */
    public void invalidate(MarketHomeModelV2.AppRecBean appRecBean) {
        if (appRecBean == null || CollectionUtil.isEmpty(appRecBean.getTab_list())) {
            productViewPagerAdapter.setTitles(null);
        } else {
            productViewPagerAdapter.setTitles(appRecBean.getTab_list());
        }
    }


    /**
     * This only posts an event and reloads nothing itself; listeners on the default EventBus for
     * MainDealRefresh do the work.
     */
    public void onRefresh() {
        EventBus.getDefault().post(new MainDealRefresh());
    }

    public class MainDealRefresh {}


}
