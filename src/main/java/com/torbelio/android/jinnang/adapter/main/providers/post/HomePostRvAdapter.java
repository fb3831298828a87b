/*
 * Feeds the home list, which holds many item types. getItemProviders registers one provider per
 * item kind, and getItemViewType takes each item's own type code. onCreateDefViewHolder builds
 * special holders for types 5, 38, 41 and 8, and the base adapter handles every other type. The
 * banner and 24-hour widgets are made once per adapter and given to every holder of their type.
 * The lifecycle and scroll methods pause and resume those widgets together with a one-second
 * CountDownTimer. convert collects hotel-package and together-action holders into sets, and each
 * timer tick calls refreshEndTime on them so their countdown text updates. The adapter also tracks
 * the position of the post most recently marked as hated.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.activity.main.post.MainPostBannerWidget;
import com.torbelio.android.jinnang.adapter.main.hotel.HotelPackageViewHolder;
import com.torbelio.android.jinnang.adapter.main.providers.hotel.MainHotelItemTitleProvider;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.post.PostItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomePostRvAdapter extends BaseMultipleRvAdapter<IMainPostItem, BaseViewHolder>{

    /**
     * Null until startCountDown runs, which the tag constructor calls. The lifecycle and scroll
     * methods check for null, so an adapter built with the plain constructor has no timer to pause
     * or resume. onFinish sets it back to null.
     */
    private CountDownTimer              mCountDownTimer;//间隔1s的定时器。

    private MainHot24Widget           mHot24Widget;
    private MainPostBannerWidget      mBannerWidget;
    /**
     * Holders bound to type 41 rows. convert adds to it, the timer ticks it, and setData empties
     * it. Because it is a set, a holder that is bound again appears only once.
     */
    private Set<HotelPackageViewHolder> hotelPackageSet              = new HashSet<>();
    /**
     * Holders bound to type 8 rows. convert adds to it and the timer ticks it, and set semantics
     * keep each holder in it once.
     */
    private Set<HomeTogetherActionProvider.HomeTogetherActionViewHolder> mTogetherActionSet = new HashSet<>();


    /**
     * Adapter position of the post last marked hated, or -1 when none; setLastHatePosition stores
     * only positions above 0.
     */
    private int mLastHatePosition  = -1;
    private Activity mActivity;

    private String tagid;
    private String tagName;

    public HomePostRvAdapter(Activity activity) {
        this.mActivity = activity;

        // Each adapter owns one banner widget, and onCreateDefViewHolder passes this same instance
        // to every type 5 holder.
        if(mBannerWidget == null)
            mBannerWidget = new MainPostBannerWidget(activity);
        if(mHot24Widget == null)
            mHot24Widget = new MainHot24Widget(mActivity);

        finishInitialize();
    }

    /**
     * 主页tag筛选
     */
    public HomePostRvAdapter(Activity activity,String tagid,String tagName) {
        this.mActivity = activity;
        this.tagid = tagid;
        this.tagName = tagName;

        if(mBannerWidget == null)
            mBannerWidget = new MainPostBannerWidget(activity);
        if(mHot24Widget == null)
            mHot24Widget = new MainHot24Widget(mActivity);

        // Only this constructor starts the one-second timer, so the tag-filtered list ticks its
        // countdowns from creation.
        startCountDown();
        finishInitialize();
    }

    @Override
    public void setData(List<IMainPostItem> mData) {
        // The new list replaces all rows, so the holders collected for the old rows are dropped
        // from the hotel-package set; later binds add them back.
        super.setData(mData);
        hotelPackageSet.clear();
    }


    /**
     * Pauses both shared widgets and cancels the timer; onResume undoes this.
     */
    public void onPause() {
        if (mBannerWidget != null) {
            mBannerWidget.onPause();
        }
        if(mHot24Widget != null){
            mHot24Widget.onPause();
        }
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
    }


    public void onResume() {
        if (mBannerWidget != null) {
            mBannerWidget.onResume();
        }
        if(mHot24Widget != null){
            mHot24Widget.onResume();
        }
        // cancel before start restarts an existing timer from scratch. If no timer was ever
        // created, resuming does not create one.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        }
    }


    /**
     * Same pause as onPause, for use while the list scrolls.
     */
    public void onScrollPause() {
        if (mBannerWidget != null) {
            mBannerWidget.onPause();
        }
        if(mHot24Widget!=null){
            mHot24Widget.onPause();
        }

        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
    }

    public void onScrollResume() {
        if (mBannerWidget != null) {
            mBannerWidget.onResume();
        }
        if(mHot24Widget!=null){
            mHot24Widget.onResume();
        }

        // Restarts ticking only when a timer exists.
        if(mCountDownTimer != null){
            mCountDownTimer.start();
        }
    }



    @Override
    protected int getItemViewType(IMainPostItem item) {
        return item.getItemIType();
    }

    @Override
    protected void convert(BaseViewHolder holder, IMainPostItem item) {
        // The cast relies on onCreateDefViewHolder creating a HotelPackageViewHolder for view type
        // 41. A holder with no adapter position (-1) is not tracked.
        if(item.getItemIType() == 41 && hotelPackageSet != null && holder.getAdapterPosition() >= 0){
            hotelPackageSet.add((HotelPackageViewHolder)holder);
        }
        // The cast relies on onCreateDefViewHolder creating a HomeTogetherActionViewHolder for
        // view type 8. A holder with no adapter position is skipped.
        if(item.getItemIType() == 8 && mTogetherActionSet != null && holder.getAdapterPosition() >= 0){
            mTogetherActionSet.add((HomeTogetherActionProvider.HomeTogetherActionViewHolder)holder);
        }
        super.convert(holder, item);
    }


    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // Each provider declares its own view type and layout, and registering it here lets items
        // with that type code be bound. PostAdProvider is registered twice, with 3 and with 4.
        List<BaseItemProvider> mData = new ArrayList<>();
        mData.add(new HomeSlideProvider());
        mData.add(new HomePostProvider(mActivity, 1, tagid, tagName));
        mData.add(new HomeTogetherProvider(mActivity));
        mData.add(new HomeTogetherActionProvider(mActivity));//本期结伴
        mData.add(new PostAdProvider(mActivity, 3));
        mData.add(new PostAdProvider(mActivity, 4));
        mData.add(new HomeUploaddingPostProvider(mActivity));
        mData.add(new HotelListProvider(mActivity));
        mData.add(new MainHotelItemTitleProvider(20));
        mData.add(new HomePostAskProvider(mActivity));
        mData.add(new HomeHotelPackageProvider());
        mData.add(new HomeThreadProvider());//主页帖子
        mData.add(new Home24HotWidgetProvider());//热门目的地
        mData.add(new HomeBoardProvider());
        mData.add(new HomeWXOfficialProvider());
        return mData;
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Type 5 and 38 holders get the adapter's single widget instance rather than making their
        // own. Type 41 and 8 get concrete holder classes so that convert can cast and track them.
        if (viewType == 5) {
            final int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new HomeSlideProvider.HomePostSledeHolder(inflateItemView(layoutId, parent), mBannerWidget);
        } else if(viewType == 38){
            final int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new Home24HotWidgetProvider.Home24HotSlideHolder(inflateItemView(layoutId, parent), mHot24Widget);
        } else if (viewType == 41) {
            final int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new HotelPackageViewHolder(inflateItemView(layoutId, parent));
        } else if (viewType == 8) {
            final int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new HomeTogetherActionProvider.HomeTogetherActionViewHolder(inflateItemView(layoutId, parent));
        } else {
            return super.onCreateDefViewHolder(parent, viewType);
        }
    }


    @Override
    protected boolean isFixedViewType(int type) {
        return super.isFixedViewType(type);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        int itemType = holder.getItemViewType();
        // Rows of these types get the full span through setFullSpan; all other types keep the
        // default span.
        if (itemType == 273 ||
                itemType == 819 ||
                itemType == 546 ||
                itemType == 0 ||
                itemType == 5 ||
                itemType == 20 ) {
            setFullSpan(holder);
        }
    }

    /**
     * A positive position first clears the previously hated row, then records the new position,
     * marks postItem hated and redraws everything. Zero or a negative value only resets the record
     * to -1. Example: the last value is 3 and the call passes 7, so item 3 is unmarked and
     * notified, the record becomes 7 and postItem.setHate(true) runs.
     */
    public void setLastHatePosition(PostItem postItem, int lastHatePosition) {
        if(lastHatePosition > 0){
            notifyItemChangedLastHatePosition();
            mLastHatePosition = lastHatePosition;
            postItem.setHate(true);
            notifyDataSetChanged();
        }else{
            mLastHatePosition = -1;
        }
    }

    public int getLastHatePosition() {
        return mLastHatePosition;
    }

    public boolean notifyItemChangedLastHatePosition() {
        // Only rows of view type 1 are handled: their hate flag is cleared and the row is
        // notified. The method returns true for a type 1 row even when its item is null, and in
        // that case the record is kept.
        if(1 == getItemViewType(getLastHatePosition())){
            PostItem postItem = (PostItem) getItem(getLastHatePosition());
            if (postItem != null){
                postItem.setHate(false);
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

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // An existing timer is cancelled and reused. A new one is built only when none exists,
        // which is on the first call or after onFinish.
        if(mCountDownTimer != null)
            mCountDownTimer.cancel();
        if(mCountDownTimer == null){
            // The duration is the current epoch time in milliseconds, so onFinish is not reached
            // in practice, and ticks arrive every 1000 ms.
            mCountDownTimer = new CountDownTimer(System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Any exception raised while refreshing holders is printed here and does not
                    // propagate out of the timer callback.
                    try {
                        if(CollectionUtil.isNotEmpty(hotelPackageSet)){
                            for (HotelPackageViewHolder holder : hotelPackageSet) {
                                if(holder != null) {
                                    holder.refreshEndTime();
                                }
                            }
                        }
                        //本期结伴每1s执行一次
                        if(CollectionUtil.isNotEmpty(mTogetherActionSet)){
                            for (HomeTogetherActionProvider.HomeTogetherActionViewHolder holder : mTogetherActionSet) {
                                if(holder != null) {
                                    holder.refreshEndTime();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    // Nulling the field makes the next startCountDown build a fresh timer. This is
                    // skipped when the activity is null or finishing.
                    if (mActivity != null && !mActivity.isFinishing() && mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                        mCountDownTimer = null;
                    }
                }
            };
        }

        mCountDownTimer.start();
    }
}
