/*
 * Drives the main deals feed as a multi-type RecyclerView adapter: each IMainDealItem names its
 * own view type, and six types get custom holders that share objects owned by the adapter. One
 * sales-on-time widget and one icon-list widget are built in the constructor and handed to every
 * holder of types 3 and 16, and two RecycledViewPools serve the nested lists of types 13, 20 and
 * 21. A single CountDownTimer, started at construction, calls the shared sales widget's countDown
 * once a second. The owner must forward pause, resume, scroll and destroy events so the timer
 * stops and restarts with the screen.
 */
package com.torbelio.android.jinnang.adapter.main.deal;

import android.app.Activity;
import android.os.CountDownTimer;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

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

public class MainDealRvAdapter2 extends BaseMultipleRvAdapter<IMainDealItem, BaseViewHolder> {

    /**
     * Passed to the tab-list provider and to the holders of types 13, 20, 21 and 22.
     */
    private Activity mActivity;
    /**
     * Used only by the nested list in type-13 rows.
     */
    private RecyclerView.RecycledViewPool mViewPool;
    /**
     * One pool serves the nested lists of both type 20 and type 21 rows.
     */
    private RecyclerView.RecycledViewPool mHorizontalDealViewPool;
    /**
     * Created once by startCountDown; the lifecycle methods below only cancel or start this same
     * instance.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Single instance given to each type-3 holder and advanced by the timer's onTick.
     */
    private MainDealSaleOnTimeWidget mSalesOnTimeWidget;
    private MainDealIconListWidget mIconListWidget;

    public void onPause() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Cancelling first means a timer that is still running is restarted rather than started twice;
     * start begins the full duration again.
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
     * Starts the tick loop again after onScrollPause cancelled it.
     */
    public void onScrollResume() {
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }


    /**
     * The widgets are built before startCountDown and before any holder exists, because
     * onCreateDefViewHolder passes these instances straight into the type-3 and type-16 holders.
     */
    public MainDealRvAdapter2(Activity activity) {
        super();
        mActivity = activity;
        mViewPool = new RecyclerView.RecycledViewPool();
        mHorizontalDealViewPool = new RecyclerView.RecycledViewPool();
        if (mIconListWidget == null) {
            mIconListWidget = new MainDealIconListWidget(this.mActivity);
        }
        if (mSalesOnTimeWidget == null) {
            mSalesOnTimeWidget = new MainDealSaleOnTimeWidget(this.mActivity);
        }
        startCountDown();
        finishInitialize();
    }

    @Override
    protected void convert(BaseViewHolder helper, IMainDealItem item) {
        super.convert(helper, item);
    }

    @Override
    protected int getItemViewType(IMainDealItem item) {
        // Each item supplies its own type code; the special cases in onCreateDefViewHolder (3, 13,
        // 16, 20, 21, 22) are matched against this value.
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // A new list on each call; the tab-list provider is the only one that receives the
        // Activity.
        List<BaseItemProvider> providers = new ArrayList<>();

        providers.add(new MainDealTitleProvider());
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

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Each branch looks up the layout registered for the type, inflates it and wires in the
        // shared widget, pool or Activity. For example, a type-20 row and a type-21 row both
        // receive mHorizontalDealViewPool. Any other type, such as 8, falls back to the base
        // holder.
        if (viewType == 3) {
            int layout = getMultiTypeDelegate().getLayoutId(viewType);
            return new MainDealSalesOnTimeProvider.MainDealSalesOnTimeHolderRv(inflateItemView(layout, parent), mSalesOnTimeWidget);

        } else if (viewType == 13) {
            int layout = getMultiTypeDelegate().getLayoutId(viewType);
            return new MainDealSalesInSeasonProductsProvider.MainDealSalesInSeasonProductsHolderRv(inflateItemView(layout, parent), mViewPool, mActivity);

        } else if (viewType == 16) {
            int layout = getMultiTypeDelegate().getLayoutId(viewType);
            return new MainDealIconListProvider.MainDealIconListHolderRv(inflateItemView(layout, parent), mIconListWidget);

        } else if (viewType == 20) {
            int layout = getMultiTypeDelegate().getLayoutId(viewType);
            return new MainDealTabProductListProvider.ViewHolder(mActivity, inflateItemView(layout, parent), mHorizontalDealViewPool);

        } else if (viewType == 21) {
            int layout = getMultiTypeDelegate().getLayoutId(viewType);
            return new MainDealGroupProvider.ViewHolder(mActivity, inflateItemView(layout, parent), mHorizontalDealViewPool);

        } else if (viewType == 22) {
            int layout = getMultiTypeDelegate().getLayoutId(viewType);
            return new MainDealTicketsProvider.ViewHolder(mActivity, inflateItemView(layout, parent));

        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected boolean isFixedViewType(int type) {
        // True for every type except 8; type 8 counts as fixed only when the base class says so.
        return super.isFixedViewType(type) || type != 8;
    }

    private void startCountDown() {
        if (mCountDownTimer == null) {
            // The duration is the current epoch time in milliseconds, so the timer keeps ticking
            // every 1000 ms for as long as it is started, and onFinish is in practice never
            // reached.
            mCountDownTimer = new CountDownTimer(System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Null check kept even though the constructor builds the widget before calling
                    // this method.
                    if (mSalesOnTimeWidget != null) {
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
     * Only cancels; the timer object is kept, so a later onResume or onScrollResume would start it
     * again.
     */
    public void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
