/*
 * Adapter for main deal items that refreshes itself whenever a RefreshLatestVisitEvent is posted.
 * The constructor registers the adapter with the default EventBus, starts a one-second
 * CountDownTimer, and builds an item-click forwarder. The owner is expected to call
 * unregistEventBus and cancelCountDown when done, since the bus keeps a reference to the adapter
 * until it is unregistered.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.activity.deal.category.DesLocalCountDownWidget;
import com.torbelio.android.jinnang.bean.main.IMainDealItem;
import com.torbelio.android.jinnang.event.RefreshLatestVisitEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainDealRecyclerAdapter extends ExRvAdapter<ExRvViewHolder<IMainDealItem>, IMainDealItem> {
    private CountDownTimer        mCountDownTimer;
    private Activity              mActivity;
    private DesLocalCountDownWidget mCountDownWidget;
    private OnItemViewClickListener mOnItemClickListener;

    public MainDealRecyclerAdapter(Activity activity) {
        mActivity = activity;
        // Registration happens in the constructor, so every instance is subscribed until
        // unregistEventBus is called.
        EventBus.getDefault().register(this);
        startCountDown();
        mOnItemClickListener = new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View v) {
                callbackOnItemClickListener(position, v);
            }
        };
    }

    public void unregistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHotListDatas(RefreshLatestVisitEvent tabItemBean) {
        if (tabItemBean != null) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ExRvViewHolder<IMainDealItem> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    private void startCountDown() {
        // The null check means a timer is started at most once per adapter.
        if (mCountDownTimer == null) {
            // The timer's total duration is the current epoch time in milliseconds, ticking every
            // 1000ms, and both callbacks are empty.
            mCountDownTimer = new CountDownTimer(System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                }
            };
            mCountDownTimer.start();
        }
    }

    public void cancelCountDown() {
        // Each object is released only if it exists, so calling this before setup or twice does
        // not throw.
        if (mCountDownWidget != null) {
            mCountDownWidget.onDestroy();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public ExRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public interface OnItemViewClickListener {
        void onItemViewClick(int position, View v);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

}
