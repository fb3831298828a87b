/*
 * Multi-type adapter for the deal home list that registers the deal section providers and, for six
 * view types, builds holders by hand so every holder of a type shares one widget instance or a
 * common RecycledViewPool. A single CountDownTimer, started in the constructor, ticks once per
 * second and drives the on-time sale widget's countdown. The host should forward onPause,
 * onResume, onScrollPause, onScrollResume and onDestroy so the timer is cancelled or restarted
 * with the screen and scroll state.
 */
package com.torbelio.android.jinnang.adapter.main.deal;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.activity.main.deal.MainDealIconListWidget;
import com.torbelio.android.jinnang.activity.main.deal.MainDealSaleOnTimeWidget;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealFunAdProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealGroupProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealIconListProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealSaleInSeasonProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealSalesInSeasonProductsProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealSalesOnTimeProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealTabProductListProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealTicketsProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealTitleProvider;
import com.torbelio.android.jinnang.bean.main.IMainDealItem;

import java.util.ArrayList;
import java.util.List;

public class MainDealRvAdapter extends BaseMultipleRvAdapter<IMainDealItem, BaseViewHolder> {

    /**
     * 如果开启嵌套RecyclerView时，画面滑动不流畅时，可以考虑使用共享RecycledViewPool的方式，也就是所有的RecyclerView都共享一个RecycledViewPool，可以减轻画面滑动时RecyclerView重绘视图的时间
     */
    private RecyclerView.RecycledViewPool mViewPool;
    /**
     * Shared by the tab product list (type 20) and group (type 21) holders so their horizontal
     * lists draw from one pool; mViewPool above is passed only to type 13.
     */
    private RecyclerView.RecycledViewPool mHorizontalDealViewPool;
    private Activity                   mActivity;
    /**
     * One widget per adapter; every type-3 holder is given this same instance, and it is the one
     * the timer ticks.
     */
    private MainDealSaleOnTimeWidget   mSalesOnTimeWidget;
    private MainDealIconListWidget     mIconListWidget;
    private CountDownTimer             mCountDownTimer;

    public void onPause() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Cancelling first makes start begin a fresh run from the full duration.
     */
    public void onResume() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        }
    }

    public void onScrollPause() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Unlike onResume this starts without cancelling, so it relies on onScrollPause having
     * cancelled the timer first.
     */
    public void onScrollResume() {
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    public MainDealRvAdapter(Activity activity) {
        super();
        // The activity is stored first because both widgets below and
        // MainDealTabProductListProvider in getItemProviders are built from it.
        this.mActivity = activity;
        this.mViewPool = new RecyclerView.RecycledViewPool();
        this.mHorizontalDealViewPool = new RecyclerView.RecycledViewPool();
        if (mIconListWidget == null) {
            mIconListWidget = new MainDealIconListWidget(mActivity);
        }
        if (mSalesOnTimeWidget == null) {
            mSalesOnTimeWidget = new MainDealSaleOnTimeWidget(mActivity);
        }
        // The countdown starts at construction, before any list is shown, and keeps running until
        // one of the cancel methods runs.
        startCountDown();

        // 注意，完成注册后,一定要将finishInitialize()
        this.finishInitialize();
    }

    @Override
    protected void convert(BaseViewHolder holder, IMainDealItem item) {
        super.convert(holder, item);
    }

    @Override
    protected int getItemViewType(IMainDealItem item) {
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new MainDealTitleProvider());
        providers.add(new MainDealSalesOnTimeProvider());
        providers.add(new MainDealSalesOnTimeProvider());
        providers.add(new MainDealSaleInSeasonProvider());
        providers.add(new MainDealSalesInSeasonProductsProvider());
        providers.add(new MainDealIconListProvider());
        providers.add(new MainDealTabProductListProvider(mActivity));
        providers.add(new MainDealGroupProvider());
        providers.add(new MainDealTicketsProvider());
        providers.add(new MainDealFunAdProvider());

        return providers;
    }

    /**
     * Types 3, 13, 16, 20, 21 and 22 get custom holders built on the layout the multi-type
     * delegate maps to that type, passing in the shared widgets, pools or activity; for example
     * viewType 20 yields a tab product list holder using mHorizontalDealViewPool.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
        case 3:
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            baseViewHolder = new MainDealSalesOnTimeProvider.MainDealSalesOnTimeHolderRv(
                    inflateItemView(layoutId, parent), mSalesOnTimeWidget);
            break;
        case 13:
            layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            baseViewHolder = new MainDealSalesInSeasonProductsProvider.MainDealSalesInSeasonProductsHolderRv(
                    inflateItemView(layoutId, parent), mViewPool, mActivity);
            break;
        case 16:
            layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            baseViewHolder = new MainDealIconListProvider.MainDealIconListHolderRv(inflateItemView(layoutId, parent),
                    mIconListWidget);
            break;
        case 20:
            layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            baseViewHolder = new MainDealTabProductListProvider.ViewHolder(mActivity,
                    inflateItemView(layoutId, parent), mHorizontalDealViewPool);
            break;
        case 21:
            layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            baseViewHolder = new MainDealGroupProvider.ViewHolder(mActivity, inflateItemView(layoutId, parent),
                    mHorizontalDealViewPool);
            break;
        case 22:
            layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            baseViewHolder = new MainDealTicketsProvider.ViewHolder(mActivity, inflateItemView(layoutId, parent));
            break;
        }

        // Any other view type falls back to the base adapter's holder creation.
        if (baseViewHolder == null) {
            baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        }
        return baseViewHolder;
    }

    @Override
    protected boolean isFixedViewType(int type) {
        // Reports every type except 8 as fixed; type 3 gives true, while type 8 is fixed only if
        // the base adapter says so.
        return super.isFixedViewType(type) || type != 8;
    }

    private void startCountDown() {
        // The null check keeps a second call from starting another timer alongside the first.
        if (mCountDownTimer == null) {
            // The duration is the current wall-clock time in milliseconds, a span of decades, so
            // in practice the timer stops only when cancelled; it ticks every 1000 ms.
            mCountDownTimer = new CountDownTimer(System.currentTimeMillis(), 1000) {
                public void onTick(long millisUntilFinished) {
                    if (mSalesOnTimeWidget != null) {
                        mSalesOnTimeWidget.countDown();
                    }
                }

                public void onFinish() {
                }

            }.start();
        }
    }

    /**
     * Cancels the timer so it stops ticking the sale widget once the screen is gone.
     */
    public void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
