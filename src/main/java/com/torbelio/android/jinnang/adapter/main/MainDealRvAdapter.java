/*
 * Feeds the deals page list into a RecyclerView, picking each row's layout from the item's own
 * type code and sixteen item providers. The constructor creates one instance of each of eight
 * widgets, a shared RecycledViewPool, and a repeating one-second timer that drives the
 * on-time-sale widget's countdown. onCreateDefViewHolder passes those single instances into the
 * holders of nine view types, so all rows of one type share one object. The owning screen must
 * forward lifecycle and scroll events to the pause, resume and onDestroy methods, which stop and
 * restart the animated widgets and the timer.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.app.Activity;
import android.os.CountDownTimer;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.activity.main.deal.MainDealBannerWidget;
import com.torbelio.android.jinnang.activity.main.deal.MainDealCityFunThemeWidget;
import com.torbelio.android.jinnang.activity.main.deal.MainDealCityFunWidget;
import com.torbelio.android.jinnang.activity.main.deal.MainDealFlipperWidget;
import com.torbelio.android.jinnang.activity.main.deal.MainDealHotDesWidget;
import com.torbelio.android.jinnang.activity.main.deal.MainDealIconListWidget;
import com.torbelio.android.jinnang.activity.main.deal.MainDealRushBuyPagerWidget;
import com.torbelio.android.jinnang.activity.main.deal.MainDealSaleOnTimeWidget;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealBannerProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealBigSalesProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealCityFunProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealCityFunThemeProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealFlippersProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealFunAdProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealHotDesProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealIconListProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealRecommendProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealRegularPositionProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealRushBuyPagerProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealSaleInSeasonProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealSalesChoiceProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealSalesInSeasonProductsProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealSalesOnTimeProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealTitleProvider;
import com.torbelio.android.jinnang.bean.main.IMainDealItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class MainDealRvAdapter extends BaseMultipleRvAdapter<IMainDealItem, BaseViewHolder> {

    private Activity       mActivity;
    /**
     * The same pool instance is handed to every type-13 holder instead of each holder getting its
     * own.
     */
    private RecyclerView.RecycledViewPool mViewPool;

    private MainDealCityFunThemeWidget mCityFunThemeWidget;
    private MainDealCityFunWidget mCityFunWidget;
    private MainDealFlipperWidget mFlipperWidget;
    private MainDealBannerWidget  mBannerWidget;
    private MainDealSaleOnTimeWidget mSalesOnTimeWidget;
    private MainDealHotDesWidget     mHotDesWidget;
    private MainDealIconListWidget   mIconListWidget;
    private MainDealRushBuyPagerWidget mRushBuyPagerWidget;
    /**
     * Created once by startCountDown. The lifecycle methods null-check it before cancelling or
     * starting it.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * A full pause stops the flipper, banner and rush-buy widgets and cancels the countdown ticks.
     * Unlike onScrollPause, it also stops the flipper.
     */
    public void onPause() {
        mFlipperWidget.onPause();
        mBannerWidget.onPause();
        mRushBuyPagerWidget.onPause();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void onResume() {
        mFlipperWidget.onResume();
        mBannerWidget.onResume();
        mRushBuyPagerWidget.onResume();
        if (mCountDownTimer != null) {
            // The timer is cancelled before it is started, so the resumed ticks begin a fresh
            // count from the full duration.
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        }
    }

    /**
     * A scroll pause leaves the flipper running and stops only the banner, the rush-buy pager and
     * the countdown ticks.
     */
    public void onScrollPause() {
        mBannerWidget.onPause();
        mRushBuyPagerWidget.onPause();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void onScrollResume() {
        mBannerWidget.onResume();
        mRushBuyPagerWidget.onResume();
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    public MainDealRvAdapter(Activity activity) {
        this.mActivity = activity;
        // Created before any holder exists, so every type-13 holder receives this one pool.
        mViewPool = new RecyclerView.RecycledViewPool();
        if (mCityFunThemeWidget == null) {
            mCityFunThemeWidget = new MainDealCityFunThemeWidget(mActivity);
        }
        if (mCityFunWidget == null) {
            mCityFunWidget = new MainDealCityFunWidget(mActivity);
        }
        if (mIconListWidget == null) {
            mIconListWidget = new MainDealIconListWidget(mActivity);
        }
        if (mFlipperWidget == null) {
            mFlipperWidget = new MainDealFlipperWidget(mActivity);
        }
        if (mBannerWidget == null) {
            mBannerWidget = new MainDealBannerWidget(mActivity);
        }
        if (mSalesOnTimeWidget == null) {
            mSalesOnTimeWidget = new MainDealSaleOnTimeWidget(mActivity);
        }
        if (mHotDesWidget == null) {
            mHotDesWidget = new MainDealHotDesWidget(mActivity);
        }
        if (mRushBuyPagerWidget == null) {
            mRushBuyPagerWidget = new MainDealRushBuyPagerWidget(mActivity);
        }
        // 这里开始定时器，每秒刷新倒计时
        startCountDown();
        // Runs after all widgets, the pool and the timer exist.
        finishInitialize();
    }

    @Override
    protected void convert(BaseViewHolder helper, IMainDealItem item) {
        super.convert(helper, item);
    }

    @Override
    protected int getItemViewType(IMainDealItem iMainDealItem) {
        // The row's view type is whatever code the item reports, so it must match a type handled
        // below or by a provider.
        return iMainDealItem.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // Sixteen providers. Only the big-sales provider receives the activity.
        List<BaseItemProvider> list = new ArrayList<>();
        list.add(new MainDealTitleProvider());
        list.add(new MainDealHotDesProvider());
        list.add(new MainDealCityFunThemeProvider());
        list.add(new MainDealRushBuyPagerProvider());
        list.add(new MainDealRegularPositionProvider());
        list.add(new MainDealSalesChoiceProvider());
        list.add(new MainDealSalesOnTimeProvider());
        list.add(new MainDealSaleInSeasonProvider());
        list.add(new MainDealRecommendProvider());
        list.add(new MainDealSalesInSeasonProductsProvider());
        list.add(new MainDealFlippersProvider());
        list.add(new MainDealCityFunProvider());
        list.add(new MainDealIconListProvider());
        list.add(new MainDealBannerProvider());
        list.add(new MainDealBigSalesProvider(mActivity));
        list.add(new MainDealFunAdProvider());
        return list;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Nine view types get holders wired to the adapter's shared objects, each inflated from
        // the layout that the type delegate maps to that type. Type 13 gets the view pool and
        // activity instead of a widget, and any other type falls back to the base holder creation.
        if (viewType == 2) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            holder = new MainDealHotDesProvider.MainDealHotDesHolderRv(inflateItemView(layoutId, parent), mHotDesWidget);
        }else if(viewType == 18){
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            holder = new MainDealCityFunThemeProvider.MainDealCityFunHolderRv(inflateItemView(layoutId, parent), mCityFunThemeWidget);
        }else if(viewType == 11){
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            holder = new MainDealRushBuyPagerProvider.MainDealRushBuyPagerHolderRv(inflateItemView(layoutId, parent),mRushBuyPagerWidget);
        }else if (viewType == 3) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            holder = new MainDealSalesOnTimeProvider.MainDealSalesOnTimeHolderRv(inflateItemView(layoutId, parent), mSalesOnTimeWidget);
        } else if (viewType == 13) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            holder = new MainDealSalesInSeasonProductsProvider.MainDealSalesInSeasonProductsHolderRv(inflateItemView(layoutId, parent),
                    mViewPool, mActivity);
        } else if (viewType == 15) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            holder = new MainDealCityFunProvider.MainDealCityFunHolderRv(inflateItemView(layoutId, parent), mCityFunWidget);
        } else if (viewType == 16) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            holder = new MainDealIconListProvider.MainDealIconListHolderRv(inflateItemView(layoutId, parent), mIconListWidget);
        } else if (viewType == 14) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            holder = new MainDealFlippersProvider.MainDealFlippersHolderRv(inflateItemView(layoutId, parent), mFlipperWidget);
        } else if (viewType == 17) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            // Type 17 uses the banner provider's holder class, named MainDealIconListHolderRv,
            // together with the shared banner widget.
            holder = new MainDealBannerProvider.MainDealIconListHolderRv(inflateItemView(layoutId, parent), mBannerWidget);
        } else {
            holder = super.onCreateDefViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    protected boolean isFixedViewType(int type) {
        // Returns true for every type except 8. Type 8 is fixed only when the base class already
        // says so: for example, type 3 returns true, while type 8 returns whatever super returns.
        return super.isFixedViewType(type) || type != 8;
    }

    private void startCountDown(){
        // The guard keeps a single timer, so a second call does nothing.
        if(mCountDownTimer == null) {
            // The duration is the current epoch time in milliseconds. With a 1000 ms interval, the
            // timer ticks once a second for decades, so the empty onFinish is in practice never
            // reached.
            mCountDownTimer = new CountDownTimer(System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick calls countDown on the one widget shared by all type-3 holders.
                    if(mSalesOnTimeWidget != null) {
                        mSalesOnTimeWidget.countDown();
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            mCountDownTimer.start();
        }
    }

    /**
     * Only the timer is cancelled here. The widgets are not touched, so they stay as the last
     * pause or resume left them.
     */
    public void onDestroy() {
        if(mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

}
