/*
 * Shows a hotel search bar (destination, check-in and check-out dates, adult and child counts, a
 * book button) that animates in and out above a scrolling RecyclerView. onCreateView inflates the
 * layout, binds the views and sends clicks on four of them to callbackWidgetViewClickListener; the
 * bar starts gone. addOnScrollListener builds the two animators. On each scroll it compares the Y
 * of the item at showSearchBarPos with topY to start the in or out animation. refreshSearchInfo
 * fills the texts from a HotelSearchCondition. The scroll check acts only after
 * setShowSearchBarPos has been given a positive position.
 */
package com.torbelio.android.hotel.activity.channel;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TimeUtil;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;

public class HotelToolBarWidget extends ExLayoutWidget implements View.OnClickListener {
    @BindView(R.id.destTitle)
    TextView destTitle;
    @BindView(R.id.checkinDes)
    TextView checkinDes;
    @BindView(R.id.checkoutDes)
    TextView checkoutDes;
    @BindView(R.id.checkinTv)
    TextView checkinTv;
    @BindView(R.id.checkoutTv)
    TextView checkoutTv;
    @BindView(R.id.checkLayout)
    ConstraintLayout checkLayout;
    @BindView(R.id.vDivider)
    View vDivider;
    @BindView(R.id.perRoomText)
    TextView perRoomText;
    @BindView(R.id.adultText)
    TextView adultText;
    @BindView(R.id.childText)
    TextView childText;
    @BindView(R.id.searchContainer)
    ConstraintLayout searchContainer;
    @BindView(R.id.bookTv)
    TextView bookTv;


    /**
     * Created in initAnimation, so they stay null until addOnScrollListener is called with a
     * non-null RecyclerView; the scroll listener and animationListener both rely on them.
     */
    private ObjectAnimator animatorIn, animatorOut;
    private boolean hasAnimationView = true;
    /**
     * Height of the inflated bar, captured by the Runnable posted in onCreateView; it stays 0
     * until that runs.
     */
    private int rootViewHeight = 0;

    /**
     * Adapter position of the item whose Y drives the bar; -1 or any value of 0 or less turns the
     * scroll check off.
     */
    int showSearchBarPos = -1;

    /**
     * Compared with the tracked item's getY() on every scroll.
     */
    int topY = DimenCons.DP(50);


    public HotelToolBarWidget(Activity activity) {
        super(activity);
        // The bar starts gone; only the start of animatorIn can make it visible.
        ViewUtil.goneView(getContentView());
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.qh_view_hotel_top_dock_book_bar, null);
        ButterKnife.bind(this, view);
        initListener();
        // Posted so the height is read after layout, since getHeight returns 0 before the view is
        // laid out.
        view.post(new Runnable() {
            @Override
            public void run() {
                rootViewHeight = view.getHeight();
            }
        });
        return view;
    }

    private void initListener() {
        bookTv.setOnClickListener(this);
        searchContainer.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
        //目的地
        destTitle.setOnClickListener(this);

    }

    private Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            // Visibility is switched when the in-animation starts so the bar can be seen while it
            // moves; while QyHotelConfig.isPlanApp() is true the bar is kept gone even then.
            if (animation == animatorIn) {
                if (QyHotelConfig.isPlanApp()) {
                    ViewUtil.goneView(getContentView());
                } else {
                    ViewUtil.showView(getContentView());
                }
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The out-animation hides the bar only when it ends, so its whole movement is visible.
            if (animation == animatorOut) {
                ViewUtil.goneView(getContentView());
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public void addOnScrollListener(final RecyclerView recyclerView, final StaggeredGridLayoutManager linearLayoutManager) {
        if (recyclerView == null)
            return;
        initAnimation();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Checks are skipped without a layout manager or while showSearchBarPos is not
                // positive.
                if (linearLayoutManager != null && showSearchBarPos > 0) {
                    // Arrays of length 2 require at most two spans, since
                    // StaggeredGridLayoutManager rejects an array shorter than its span count;
                    // these results feed only the log line below.
                    int[] starts = linearLayoutManager.findFirstVisibleItemPositions(new int[2]);
                    int[] ends = linearLayoutManager.findLastVisibleItemPositions(new int[2]);

                    // findViewByPosition returns null for an item that is not laid out, and then
                    // the bar is left as it is.
                    View view = linearLayoutManager.findViewByPosition(showSearchBarPos);
                    if (view == null) {
                        return;
                    }

                    // Say topY is 150: with the item at y=120 and the bar gone, animatorIn starts;
                    // at y=200 with the bar visible, animatorOut starts; at exactly 150 nothing
                    // happens. The visibility and isRunning checks keep an animation from
                    // restarting on every scroll event.
                    if (view.getY() < topY && getContentView().getVisibility() == View.GONE) { //显示悬停bar
                        LogMgr.e("onScrolled  show");
                        if (!animatorIn.isRunning())
                            animatorIn.start();
                    } else if (view.getY() > topY && getContentView().getVisibility() == View.VISIBLE) {//隐藏悬停bar
                        LogMgr.e("onScrolled  gone");
                        if (!animatorOut.isRunning())
                            animatorOut.start();
                    }

                    LogMgr.e("onScrolled  top0:" + starts[0] + " top1:" + starts[1] + "；  bottom0:" + ends[0] + " bottom1:" + ends[1] + "   titleView.getY():" + view.getY());
                }
            }
        });
    }

    public void refreshSearchInfo(HotelSearchCondition condition) {
        // destTitle is null before binding, so early calls are ignored, as are a missing condition
        // or missing search content.
        if (destTitle == null || condition == null || condition.getSearchContent() == null) {
            return;
        }
        HotelSearchRecommend searchLocationBean = condition.getSearchContent();

        // A business district shows as "district · city"; anything else shows its name.
        String title = searchLocationBean.isBusiness_district() ?
                String.format("%s · %s", searchLocationBean.getBusiness_district_name(), searchLocationBean.getCity_name())
                : searchLocationBean.getName();

        destTitle.setText(title);
        // The size comes from getName() length, which must be non-null here: 6 or more characters
        // gives 11, anything shorter gives 12 (sp by default).
        if (searchLocationBean.getName().length() > 5) {
            destTitle.setTextSize(11);
        } else {
            destTitle.setTextSize(12);
        }

        checkinTv.setText(TimeUtil.getFormatMonthDay2(condition.getStartDateInMillis()));
        checkoutTv.setText(TimeUtil.getFormatMonthDay2(condition.getEndDateInMillis()));

        adultText.setText(String.format("%s成人", condition.getAdultCount()));
        childText.setText(String.format("%s儿童", condition.getChildrenCount()));
        // A child count of 0 draws the same RGB with alpha 0x4D instead of the fully opaque 0xFF.
        childText.setTextColor(Color.parseColor(condition.getChildrenCount() == 0 ? "#4D626EFD" : "#FF626EFD"));
    }

    interface SearchTabBarChangeListener {
        void onShow();

        void onHide();
    }

    /**
     * Must be a positive adapter position for the scroll listener to act.
     */
    public void setShowSearchBarPos(int showSearchBarPos) {
        this.showSearchBarPos = showSearchBarPos;
    }

    /**
     * 初始化动画
     */
    private void initAnimation() {
        // Keyframes 0, rootViewHeight, 0, 0 over 200 ms at a linear rate. With a 120 px height the
        // bar moves down 120 px in the first third, returns by two thirds and holds at 0.
        // rootViewHeight is read now, so if the posted measurement has not run yet, the bar does
        // not move.
        animatorIn = ObjectAnimator.ofFloat(getContentView(), "translationY", 0, rootViewHeight, 0, 0);
        animatorIn.setDuration(200);
        animatorIn.setInterpolator(new LinearInterpolator());
        animatorIn.addListener(animationListener);
        // Mirrors animatorIn but moves up by the height; because it also ends at 0, the bar is
        // hidden only by the GONE set in onAnimationEnd.
        animatorOut = ObjectAnimator.ofFloat(getContentView(), "translationY", 0, -rootViewHeight, 0, 0);
        animatorOut.setDuration(200);
        animatorOut.setInterpolator(new LinearInterpolator());
        animatorOut.addListener(animationListener);
    }


    @Override
    public void onClick(View v) {
        // The clicked view is passed on unchanged, so the receiver tells bookTv, searchContainer,
        // checkLayout and destTitle apart by v.
        callbackWidgetViewClickListener(v);
    }
}
