/*
 * Shows a price breakdown panel that slides up from the bottom and slides back down. onCreateView
 * must run first: it inflates the layout, looks up every view, wires the dismiss listeners and
 * loads both animations. setProductInfo fills the product, departure and room rows from a
 * SubmitOrderInfo, and setPriceInfo fills the price list. show and dismiss animate the inner llDiv
 * panel and share the isRunningAnim flag, so a second call is ignored while an animation runs.
 * isShowing changes only when an animation finishes.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.NoCacheListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.deal.OrderPriceAdapter;
import com.torbelio.android.jinnang.bean.deal.order.OrderPrice;
import com.torbelio.android.jinnang.bean.deal.order.SubmitOrderInfo;
import com.torbelio.android.jinnang.utils.MoneyUtil;

import java.util.List;

public class PriceDetailWidget extends ExLayoutWidget {

    private LinearLayout llDiv;
    private RelativeLayout rlDepature;
    private RelativeLayout rlRoomNum;
    private RelativeLayout rlSingleRoomPrice;
    private TextView tvProductTitle;
    private TextView tvProductType;
    private TextView tvDepartureTime;
    private TextView tvAdultNum;
    private TextView tvRoomNum;
    private TextView tvSinglePrice;
    private ImageView ivClose;
    private Animation showAnimation;
    private Animation dismissAnimation;

    private NoCacheListView lvPrice;
    private OrderPriceAdapter mAdapter;

    /**
     * Set while a slide animation runs; show and dismiss both return early while it is true.
     */
    private boolean isRunningAnim = false;
    /**
     * Becomes true only when the show animation ends and false only when the dismiss animation
     * ends, so it is still false during the slide-in.
     */
    private boolean isShowing = false;

    public PriceDetailWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        final View contentView = ViewUtil.inflateLayout(R.layout.view_deal_order_detail_price);
        initView(contentView);
        showAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.zslide_in_up);
        dismissAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.zslide_out_down);
        return contentView;
    }

    private void initView(View contentView) {
        llDiv = (LinearLayout) contentView.findViewById(R.id.llDiv);
        rlDepature = (RelativeLayout) contentView.findViewById(R.id.rlDepature);
        rlRoomNum = (RelativeLayout) contentView.findViewById(R.id.rlRoomNum);
        rlSingleRoomPrice = (RelativeLayout) contentView.findViewById(R.id.rlSingleRoomPrice);
        tvProductTitle = (TextView) contentView.findViewById(R.id.tvProductTitle);
        tvProductType = (TextView) contentView.findViewById(R.id.tvProductType);
        tvDepartureTime = (TextView) contentView.findViewById(R.id.tvDepartureTime);
        tvAdultNum = (TextView) contentView.findViewById(R.id.tvAdultNum);
        tvRoomNum = (TextView) contentView.findViewById(R.id.tvRoomNum);
        tvSinglePrice = (TextView) contentView.findViewById(R.id.tvSingleRoomPrice);

        ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                dismiss();
            }
        });
        // A tap on the dimmed area around the panel closes it, just as the close icon does.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                dismiss();
            }
        });
        // Returning true consumes every touch on the panel itself, so taps inside it never reach
        // the outer view's click listener and do not close the panel.
        llDiv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                return true;
            }
        });

        lvPrice = (NoCacheListView) contentView.findViewById(R.id.lvPrice);
        mAdapter = new OrderPriceAdapter();
        lvPrice.setAdapter(mAdapter);
    }

    /**
     * The views looked up in initView must exist, so this may only be called after the view has
     * been created.
     */
    public void setProductInfo(SubmitOrderInfo info) {
        tvProductTitle.setText(info.getLastminute().getTitle());
        tvProductType.setText(info.getLastminute().getProductType());
        // For single-day WiFi products the row shows a start/end range. Each date is used only if
        // it contains 年, and the " - " separator is added only along with a valid start date. Then
        // 年 and 月 become "/" and 日 is dropped, so X年Y月Z日 is shown as X/Y/Z.
        if (info.isWifiSingleDay()) {
            rlDepature.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer();
            if (TextUtil.isNotEmpty(info.getDatetime_startdate()) && info.getDatetime_startdate().contains("年")) {
                stringBuffer.append(info.getDatetime_startdate());
                stringBuffer.append(" - ");
            }
            if (TextUtil.isNotEmpty(info.getDatetime_enddate()) && info.getDatetime_enddate().contains("年")) {
                stringBuffer.append(info.getDatetime_enddate());
            }
            String time = stringBuffer.toString().replaceAll("年", "/").replaceAll("月", "/").replaceAll("日", "");
            tvDepartureTime.setText(time);

        } else if (TextUtil.isNotEmpty(info.getLastminute().getDepartTime())) {
            rlDepature.setVisibility(View.VISIBLE);
            tvDepartureTime.setText(info.getLastminute().getDepartTime());
        } else {
            // The departure row is made visible in every branch; when no time is known it shows
            // "-".
            rlDepature.setVisibility(View.VISIBLE);
            tvDepartureTime.setText("-");
        }
        // Unit price times count, with the currency label first: a price of 100 and a count of 2
        // show as label + "100 x 2". The unit price is shown as it comes, while the single-room
        // price below goes through MoneyUtil.formatPrice.
        tvAdultNum.setText(getActivity().getResources().getString(R.string.yuan_label) + info.getLastminute().getProductPrice() + " x " + info.getNum());
        // A room count of 0 hides both the room-count row and the single-room surcharge row. Any
        // other count shows the number and a "+" surcharge.
        if (info.getRoomNum() != 0) {
            tvRoomNum.setText(info.getRoomNum() + "");
            tvSinglePrice.setText("+" + getActivity().getResources().getString(R.string.yuan_label) + MoneyUtil.formatPrice(info.getLastminute().getSingleRoomPrice()));
        } else {
            ViewUtil.goneView(rlRoomNum);
            ViewUtil.goneView(rlSingleRoomPrice);
        }
    }

    public void setPriceInfo(List<OrderPrice> orderPriceList) {
        mAdapter.setData(orderPriceList);
        mAdapter.notifyDataSetChanged();
    }

    public void dismiss() {
        // Nothing happens while the activity is finishing, while the panel is already hidden, or
        // while another animation is running.
        if (getActivity().isFinishing() || ViewUtil.isInvisibale(getContentView()) || isRunningAnim) {
            return;
        }

        // The listener is set again on every call and replaces the earlier one on the shared
        // Animation object.
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isRunningAnim = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isShowing = false;
                isRunningAnim = false;
                if (!getActivity().isFinishing()) {
                    // The view is hidden only after the slide-out ends, so the animation can be
                    // seen. It is skipped when the activity is already finishing.
                    ViewUtil.goneView(getContentView());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        llDiv.startAnimation(dismissAnimation);
    }

    public void show() {
        // Works like dismiss but in reverse: the call is ignored when the content view is already
        // visible.
        if (getActivity().isFinishing() || ViewUtil.isVisibale(getContentView()) || isRunningAnim) {
            return;
        }

        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isRunningAnim = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isRunningAnim = false;
                isShowing = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The content view is made visible before the animation starts, because an animation on a
        // hidden view would not be seen.
        ViewUtil.showView(getContentView());
        llDiv.startAnimation(showAnimation);
    }

    public boolean isShowing() {
        return isShowing;
    }

}
