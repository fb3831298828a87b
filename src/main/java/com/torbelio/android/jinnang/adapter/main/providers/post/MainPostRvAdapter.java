/*
 * Multi-type adapter for the home feed of hot posts, with slides, tags, posts, together items,
 * ads, uploads and hotels each drawn by its own provider. One banner widget and one countdown
 * timer are owned here, and the host is expected to forward lifecycle and scroll events through
 * the pause and resume methods so both stop and restart together. Each timer tick asks the
 * together-action provider to refresh its end time. The adapter also tracks a single hated post
 * position, so marking a new post clears the flag on the previous one.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.activity.main.post.MainPostBannerWidget;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.post.PostItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 首页最热帖子
 */
public class MainPostRvAdapter extends BaseMultipleRvAdapter<IMainPostItem, BaseViewHolder> {




    /**
     * -1 means no post is currently marked as hated.
     */
    private int mLastHatePosition = -1;

    private Activity mActivity;
    private MainPostBannerWidget mBannerWidget;
    private String tagid;
    private String tagName;

    public MainPostRvAdapter(Activity activity) {
        mActivity = activity;

        if (mBannerWidget == null) {
            mBannerWidget = new MainPostBannerWidget(mActivity);
        }

        finishInitialize();
    }

    /**
     * Assigned in getItemProviders and read on each timer tick; the tick checks for null in case
     * the timer runs before the providers exist.
     */
    private HomeTogetherActionProvider mTogetherActionProvider;

    public void onPause() {
        if (null != mBannerWidget) {
            mBannerWidget.onPause();
        }
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
    }

    public void onResume() {
        if (null != mBannerWidget) {
            mBannerWidget.onResume();
        }
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            // Cancelling and then starting restarts the timer from its full length instead of
            // continuing the old run.
            mCountDownTimer.start();
        }
    }

    public void onScrollPause() {
        if (null != mBannerWidget) {
            mBannerWidget.onPause();
        }
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
    }

    public void onScrollResume() {
        if (null != mBannerWidget) {
            mBannerWidget.onResume();
        }
        if (null != mCountDownTimer) {
            mCountDownTimer.start();
        }
    }

    @Override
    protected int getItemViewType(IMainPostItem item) {
        return item.getItemIType();
    }

    @Override
    protected void convert(BaseViewHolder helper, IMainPostItem item) {
        super.convert(helper, item);
    }

    /**
     * 得到此适配器拥有的数据类型
     */
    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new HomeSlideProvider());
        providers.add(new HomeHotTagsProvider(mActivity));
        // Post rows use view type 1, which notifyItemChangedLastHatePosition relies on when it
        // casts to PostItem.
        providers.add(new HomePostProvider(mActivity, 1, tagid, tagName));
        providers.add(new HomeTogetherProvider(mActivity));
        providers.add(mTogetherActionProvider = new HomeTogetherActionProvider(mActivity));
        providers.add(new PostAdProvider(mActivity, 3));
        providers.add(new PostAdProvider(mActivity, 4));
        providers.add(new HomeUploaddingPostProvider(mActivity));
        providers.add(new HotelListProvider(mActivity));
        return providers;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The slide holder gets the adapter's shared banner widget, so the pause and resume calls
        // above reach the banner that is actually shown.
        if (viewType == 5) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new HomeSlideProvider.HomePostSledeHolder(inflateItemView(layoutId, parent), mBannerWidget);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected boolean isFixedViewType(int type) {
        return super.isFixedViewType(type);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        int viewType = holder.getItemViewType();
        // These view types, including the slide type 5, are laid out across the full span instead
        // of a single column.
        if (viewType == 273
                || viewType == 819
                || viewType == 546
                || viewType == 0
                || viewType == 5) {
            setFullSpan(holder);
        }
    }

    public MainPostRvAdapter(Activity activity, String tagid, String tagName) {
        mActivity = activity;
        this.tagid = tagid;
        this.tagName = tagName;
        if (mBannerWidget == null) {
            mBannerWidget = new MainPostBannerWidget(mActivity);
        }
        // Only this constructor starts the timer; the single-argument constructor leaves it null
        // until startCountDown is called.
        startCountDown();
        finishInitialize();
    }

    /**
     * For a positive position, the previously hated post is first un-flagged and redrawn, then the
     * new one is recorded and flagged. For example, with 4 recorded and 7 passed, the post at 4
     * loses its flag and 7 is stored. Zero or negative only resets the record without touching any
     * item.
     */
    public void setLastHatePosition(PostItem item, int lastHatePosition) {
        if (lastHatePosition > 0) {
            notifyItemChangedLastHatePosition();
            mLastHatePosition = lastHatePosition;
            item.setHate(true);
            notifyDataSetChanged();
        } else {
            mLastHatePosition = -1;
        }
    }

    public int getLastHatePosition() {
        return mLastHatePosition;
    }

    public boolean notifyItemChangedLastHatePosition() {
        // Only a type 1 row is a PostItem. The method returns true for such a row even when the
        // item is null, and false for any other type.
        if (1 == getItemViewType(getLastHatePosition())) {
            PostItem postItemLast = (PostItem) getItem(getLastHatePosition());
            if (postItemLast != null) {
                postItemLast.setHate(false);
                notifyItemChanged(getLastHatePosition());
                mLastHatePosition = -1;
            }

            return true;
        }
        return false;
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    private CountDownTimer mCountDownTimer;

    public void startCountDown() {
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
        // An existing timer is cancelled and reused, so at most one timer instance is running.
        if (null == mCountDownTimer) {
            // ticks every second to refresh the together-action end time
            mCountDownTimer = new CountDownTimer(System
                    .currentTimeMillis(), 1000) {

                @Override
                public void onFinish() {
                    // The timer is dropped only while the activity is still alive; a later
                    // startCountDown then builds a fresh one.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                            mCountDownTimer = null;
                        }
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (mTogetherActionProvider != null) {
                        mTogetherActionProvider.refreshEndTime();
                    }
                }
            };
        }

        mCountDownTimer.start();
    }
}
