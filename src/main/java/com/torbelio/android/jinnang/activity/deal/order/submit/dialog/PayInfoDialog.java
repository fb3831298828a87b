/*
 * Shows a full-screen dialog about the state of a payment in one of three modes: order timed out,
 * paying on an outside platform, or payment not finished. The constructor makes the dialog
 * non-cancelable, sets the content at screen size, finds the views and applies the default
 * timed-out mode. setDialogType rewrites the title, texts, colors, cancelability and button
 * listeners for a mode. show(int) applies a mode and then shows the dialog. Button presses are
 * passed back through the PayInfoAction callbacks, either to refresh the order or to go to the
 * deal detail.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;

public class PayInfoDialog extends Dialog {

    private Activity	    mActivity;
    private TextView		mTvTitle;
    private TextView		mTvInfo1;
    private TextView		mTvInfo2;
    private TextView		mTvInfo3;
    private TextView		mTvNext;

    /** 订单已超时，返回详情页重新购买 */
    public static final int	TYPE_PAY_OUT_TIME		= 1;
    /** 去支付平台支付，返回后刷新订单状态 */
    public static final int	TYPE_PAY_ING			= 2;
    /** 没有成功完成支付，提示订单未支付，后刷新订单状态 */
    public static final int	TYPE_PAY_NOT_FINISH		= 3;

    private PayInfoAction	mAction;
    /**
     * Starts as the timed-out mode, so a dialog built but not yet given a type shows the timed-out
     * content.
     */
    private int			    mType					= TYPE_PAY_OUT_TIME;

    public PayInfoDialog(Activity activity, PayInfoAction action) {
        super(activity, R.style.qa_ex_theme_dialog);
        mActivity = activity;
        mAction = action;
        // The window setup runs before the content is set. The view lookups must come after
        // setContentView, since findViewById searches the content just set.
        initDialog();
        setContentView(ViewUtil.inflateLayout(R.layout.view_deal_pay_info_dialog), new ViewGroup.LayoutParams(DeviceUtil.getScreenWidth(), DeviceUtil.getScreenHeight()));
        initContentView();
    }

    private void initContentView() {
        mTvTitle = (TextView) findViewById(R.id.tvPayTitle);
        mTvInfo1 = (TextView) findViewById(R.id.tvPayInfo1);
        mTvInfo2 = (TextView) findViewById(R.id.tvPayInfo2);
        mTvInfo3 = (TextView) findViewById(R.id.tvPayInfo3);
        mTvNext = (TextView) findViewById(R.id.tvDo);
        setDialogType(mType);
    }


    /**
     * dialog的类型
     */
    public void setDialogType(int type) {
        mType = type;
        // A value other than the three constants is still stored in mType but leaves the views as
        // the previous mode set them.
        switch (mType) {
        case TYPE_PAY_OUT_TIME:
            payOutTime();
            break;
        case TYPE_PAY_ING:
            payIng();
            break;
        case TYPE_PAY_NOT_FINISH:
            payNotFinish();
            break;
        }
    }

    public void show(int type) {
        // The mode is applied even when the dialog is not shown, so an already visible dialog
        // switches its content in place.
        setDialogType(type);
        // Showing is skipped when the activity is finishing or the dialog is already up, which
        // prevents a second show call.
        if (mActivity.isFinishing() || isShowing()) {
            return;
        }
        show();
    }

    private void payNotFinish() {
        // The not-finished mode cannot be dismissed with the back key; the only way out is the
        // button, which refreshes the order.
        setCancelable(false);
        mTvTitle.setText(QaApplication.getExResources().getString(R.string.not_finish_pay));
        mTvTitle.setTextColor(QaApplication.getExResources().getColor(R.color.ql_deal_price_red));
        mTvInfo1.setText(QaApplication.getExResources().getString(R.string.no_pay_confirm));
        mTvInfo2.setText(QaApplication.getExResources().getString(R.string.confirm_your_account));
        mTvNext.setText(QaApplication.getExResources().getString(R.string.known));
        ViewUtil.goneView(mTvInfo3);
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mAction.refreshOrderInfo();
            }
        });
    }

    /**
     * 去支付平台支付
     */

    private void payIng() {
        // The paying mode is the only one that can be cancelled with the back key.
        setCancelable(true);
        mTvTitle.setText(QaApplication.getExResources().getString(R.string.login_to_pay));
        mTvTitle.setTextColor(QaApplication.getExResources().getColor(R.color.qa_text_green));
        mTvInfo1.setText(QaApplication.getExResources().getString(R.string.pay_platform_info_1));
        mTvInfo2.setText(QaApplication.getExResources().getString(R.string.pay_platform_info_2));
        mTvNext.setText(QaApplication.getExResources().getString(R.string.have_finish_pay));
        mTvInfo3.setText(QaApplication.getExResources().getString(R.string.error_choose_other_pay_type));
        // The third text is shown only in this mode; the other modes hide it. Its listener stays
        // attached after a mode switch but the view is gone.
        ViewUtil.showView(mTvInfo3);
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mAction.refreshOrderInfo();
            }
        });
        // The alternative-payment text does the same as the main button: it closes the dialog and
        // asks for an order refresh.
        mTvInfo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mAction.refreshOrderInfo();
            }
        });

    }

    /**
     * 订单已超时，返回详情页
     */
    private void payOutTime() {
        setCancelable(false);
        mTvTitle.setText(QaApplication.getExResources().getString(R.string.ooops));
        mTvTitle.setTextColor(QaApplication.getExResources().getColor(R.color.ql_deal_price_red));
        mTvInfo1.setText(QaApplication.getExResources().getString(R.string.order_has_out_time));
        mTvInfo2.setText(QaApplication.getExResources().getString(R.string.back_to_detail_buy));
        mTvNext.setText(QaApplication.getExResources().getString(R.string.back_to_detail));
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The timed-out mode is the only one that leads to the deal detail instead of a
                // refresh.
                mAction.goToDealDetail();
            }
        });
        ViewUtil.goneView(mTvInfo3);
    }

    private void initDialog() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The window is stretched to fill the screen in both directions, so the layout controls
        // the visible dialog area.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public interface PayInfoAction {
        public void refreshOrderInfo();

        public void goToDealDetail();
    }

}
