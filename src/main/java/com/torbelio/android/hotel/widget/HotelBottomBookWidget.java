/*
 * Bottom booking bar that inflates its layout, binds views through ButterKnife and fills them from
 * one of three sources: a supplier with a recent-purchase hint, a rate plan, or an add-to-plan
 * entry. Clicks on the book button go out through the widget's view click callback.
 * recentDescAnimate fades the recent-purchase text in and schedules its fade-out, and onDestroy
 * removes that fade-out if it has not yet run. The bound fields stay null until onCreateView has
 * run, so the invalidate overloads and the animation need it first.
 */
package com.torbelio.android.hotel.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.hotel.HotelDetailRatePlan;
import com.torbelio.android.hotel.bean.hotel.Supplier;
import com.torbelio.android.hotel.utils.PriceReplaceHtml;
import com.torbelio.android.order.view.ExLayoutWidget;

public class HotelBottomBookWidget extends ExLayoutWidget {

    /**
     * Fixed bar height: 67 dp converted to pixels once, when the class is initialised.
     */
    public static final int WIDGET_HEIGHT = DensityUtil.dip2px(67);

    @BindView(R.id.tvPrice)        TextView     tvPrice;
    @BindView(R.id.tvFromName)     TextView     tvFromName;
    @BindView(R.id.tvBookBtn)      TextView     tvBookBtn;
    @BindView(R.id.rlPriceDiv)     RelativeLayout  rlPriceDiv;
    @BindView(R.id.llAddPlan)      LinearLayout llAddPlan;
    @BindView(R.id.llBookBtn)      LinearLayout llBookBtn;
    @BindView(R.id.tvRecentBuy)    TextView     tvRecentBuy;

    /**
     * Pending fade-out task, kept so that onDestroy can cancel it.
     */
    private Runnable mRecentHideRunnable;
    /**
     * Set when the fade-out has run; onDestroy then skips removing the callback.
     */
    private boolean mHasRunned;

    public HotelBottomBookWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... argValues) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.qh_view_hotel_bottom_book_bar, null);
        initContentView(view);
        // Book clicks are not handled here but forwarded through callbackWidgetViewClickListener.
        tvBookBtn.setOnClickListener(v -> callbackWidgetViewClickListener(v));
        return view;
    }

    private void initContentView(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Supplier overload: a null supplier leaves every view untouched. An empty price hides the
     * whole price block, source name included; otherwise the price is formatted and the source
     * name is shown only when present. The recent-buy hint is set in both price cases, passed
     * through filterNull first.
     */
    public void invalidate(Supplier supplier, String recentBuyHint) {
        if (supplier == null) {
            return;
        }
        if (TextUtil.isEmpty(supplier.getPrice())) {
            ViewUtil.goneView(rlPriceDiv);
        } else {
            ViewUtil.showView(rlPriceDiv);
            tvPrice.setText(supplier.getPriceSSB(getActivity()));
            if (TextUtil.isEmpty(supplier.getSupplierName())) {
                ViewUtil.goneView(tvFromName);
            } else {
                ViewUtil.showView(tvFromName);
                tvFromName.setText(getActivity().getString(R.string.fmt_day_price, supplier.getSupplierName()));
            }
        }
        tvRecentBuy.setText(TextUtil.filterNull(recentBuyHint));
    }

    /**
     * Rate-plan overload: unlike the supplier version, tvFromName always gets the fixed price
     * description when a price exists, and the recent-buy text is left as it is.
     */
    public void invalidate(HotelDetailRatePlan ratePlan) {
        if (ratePlan == null) {
            return;
        }
        if (TextUtil.isEmpty(ratePlan.getPrice())) {
            ViewUtil.goneView(rlPriceDiv);
        } else {
            ViewUtil.showView(rlPriceDiv);
            tvPrice.setText(PriceReplaceHtml.getPriceSSB(ratePlan.getPrice()));
            ViewUtil.showView(tvFromName);
            tvFromName.setText(getActivity().getString(R.string.hotel_price_desc));
        }
    }

    /**
     * The add-to-plan entry is shown only when the plan key is non-empty, the sub item is present
     * and the plan app hook is configured; in any other case nothing changes.
     */
    public void invalidate(final Activity activity, final HotelSubItem hotelSubItem, final String planKey, final boolean onlyAddPlan) {
        if (TextUtil.isNotEmpty(planKey) && hotelSubItem != null && QyHotelConfig.getHotel4PlanApp() != null) {
            ViewUtil.showView(llAddPlan);
            llAddPlan.setOnClickListener(v -> QyHotelConfig.getHotel4PlanApp().startAddPlanActivity(activity, hotelSubItem, planKey));
            // With onlyAddPlan the book button is gone and the add-plan entry is pinned to the
            // parent's end edge with a 16 dp end margin.
            if (onlyAddPlan) {
                ViewUtil.goneView(llBookBtn);
                RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) llAddPlan.getLayoutParams();
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_END);
                layoutParam.setMarginEnd(DimenCons.DP_16);
                llAddPlan.setLayoutParams(layoutParam);
            } else {
                ViewUtil.showView(llBookBtn);
            }
        }
    }

    /**
     * Fades the hint in over 300 ms after a 500 ms delay, then schedules the fade-out 10500 ms
     * after this call, so the hint stays fully visible for about 9700 ms (10500 - 500 - 300).
     */
    public void recentDescAnimate() {
        tvRecentBuy.animate().alpha(1.0f).setDuration(300).setStartDelay(500).start();
        mRecentHideRunnable = () -> {
            // If the activity is finishing when the task runs, the fade is skipped and mHasRunned
            // stays false.
            if (getActivity().isFinishing()) {
                return;
            }
            tvRecentBuy.animate().alpha(0.0f).setDuration(300).start();
            mHasRunned = true;
        };
        tvRecentBuy.postDelayed(mRecentHideRunnable, 10500);
    }

    @Override
    public void onDestroy() {
        // Cancels only a fade-out that is still pending; a second recentDescAnimate call replaces
        // the stored runnable, so only the latest one is removed.
        if (mRecentHideRunnable != null && !mHasRunned) {
            tvRecentBuy.removeCallbacks(mRecentHideRunnable);
        }
    }

}
