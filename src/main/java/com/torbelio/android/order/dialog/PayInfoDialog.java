/*
 * Shows a full-screen payment status dialog with three modes: order timed out, payment in progress
 * and payment not finished. The dialog reuses one set of views, and setDialogType rewrites the
 * title, colour, info texts, button text, click handlers and cancelable flag for the chosen mode.
 * show(int) applies a mode, then shows the dialog only when the activity is not finishing and the
 * dialog is not already showing. Every button first dismisses the dialog and then calls
 * PayInfoAction. The timeout mode calls goToDealDetail, and the other two modes call
 * refreshOrderInfo.
 */
package com.torbelio.android.order.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.ViewUtil;
import com.torbelio.order.R;

public class PayInfoDialog extends Dialog {

    private Activity mActivity;
    private PayInfoAction mAction;
    private TextView mTvTitle;
    private TextView mTvInfo1;
    private TextView mTvInfo2;
    private TextView mTvInfo3;
    private TextView mTvNext;
    /**
     * Mode values read by setDialogType. Any other value only updates mType and leaves the views
     * as they were.
     */
    public static final int TYPE_PAY_OUT_TIME = 1;
    public static final int TYPE_PAY_ING = 2;
    public static final int TYPE_PAY_NOT_FINISH = 3;
    /**
     * Default mode, applied in initContentView so the views are filled before the first show.
     */
    private int mType = TYPE_PAY_OUT_TIME;

    public PayInfoDialog(Activity activity, PayInfoAction action) {
        super(activity, R.style.qyorder_theme_pay_dialog);
        mActivity = activity;
        mAction = action;
        // Makes the dialog non-cancelable and sizes its window to match the parent before the
        // content is set.
        initDialog();
        // The content view is sized to the screen width and height reported by DeviceUtil.
        setContentView(LayoutInflater.inflate(activity, R.layout.qyorder_view_pay_info_dialog), new ViewGroup.LayoutParams(DeviceUtil.getScreenWidth
                (activity), DeviceUtil.getScreenHeight(activity)));

        initContentView();
    }

    private void initContentView() {
        mTvTitle = (TextView) findViewById(R.id.tvPayTitle);
        mTvInfo1 = (TextView) findViewById(R.id.tvPayInfo1);
        mTvInfo2 = (TextView) findViewById(R.id.tvPayInfo2);
        mTvInfo3 = (TextView) findViewById(R.id.tvPayInfo3);
        mTvNext = (TextView) findViewById(R.id.tvDo);
        // Must run after the view lookups above, because each mode method writes to these
        // TextViews.
        setDialogType(mType);
    }

    public void setDialogType(int setType) {
        mType = setType;
        switch (mType) {
            case TYPE_PAY_NOT_FINISH:
                payNotFinish();
                break;
            case TYPE_PAY_OUT_TIME:
                payOutTime();
                break;
            case TYPE_PAY_ING:
                payIng();
                break;
            default:
                break;
        }
    }

    /**
     * Dialog.show() is not overridden, so a plain show() displays the last applied mode without
     * the isFinishing check.
     */
    public void show(int setType) {
        setDialogType(setType);
        // Showing is skipped while the activity is finishing, and is not repeated when the dialog
        // is already visible.
        if (!mActivity.isFinishing() && !isShowing()) {
            super.show();
        }
    }

    private void payNotFinish() {
        // The back key cannot close this mode, so the button is the only way out. Each mode sets
        // this flag itself because the last value would otherwise carry over.
        setCancelable(false);
        mTvTitle.setText(getContext().getString(R.string.qyorder_not_finish_pay));
        mTvTitle.setTextColor(getContext().getResources().getColor(R.color.ql_deal_price_red));
        mTvInfo1.setText(getContext().getResources().getString(R.string.qyorder_no_pay_confirm));
        mTvInfo2.setText(getContext().getString(R.string.qyorder_confirm_your_account));
        mTvNext.setText(getContext().getString(R.string.qyorder_known));
        ViewUtil.goneView(mTvInfo3);
        mTvNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();
                mAction.refreshOrderInfo();
            }
        });
    }

    private void payIng() {
        // This is the only cancelable mode. Back closes it without calling PayInfoAction.
        setCancelable(true);
        mTvTitle.setText(getContext().getString(R.string.qyorder_login_to_pay));
        mTvTitle.setTextColor(getContext().getResources().getColor(R.color.ql_green));
        mTvInfo1.setText(getContext().getString(R.string.qyorder_pay_platform_info_1));
        mTvInfo2.setText(getContext().getString(R.string.qyorder_pay_platform_info_2));
        mTvNext.setText(getContext().getString(R.string.qyorder_have_finish_pay));
        mTvInfo3.setText(getContext().getString(R.string.qyorder_error_choose_other_pay_type));
        // The third line is visible only in this mode. The other two modes hide it.
        ViewUtil.showView(mTvInfo3);

        mTvNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();
                mAction.refreshOrderInfo();

            }
        });
        // Tapping the third line does the same as the main button: it dismisses the dialog and
        // refreshes the order.
        mTvInfo3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();
                mAction.refreshOrderInfo();

            }
        });
    }

    private void payOutTime() {
        setCancelable(false);

        mTvTitle.setText(getContext().getString(R.string.qyorder_ooops));
        mTvTitle.setTextColor(getContext().getResources().getColor(R.color.ql_deal_price_red));
        mTvInfo1.setText(getContext().getString(R.string.qyorder_order_has_out_time));
        mTvInfo2.setText(getContext().getString(R.string.qyorder_back_to_detail_buy));
        mTvNext.setText(getContext().getString(R.string.qyorder_back_to_detail));
        mTvNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();
                mAction.goToDealDetail();
            }
        });
        ViewUtil.goneView(mTvInfo3);
    }

    private void initDialog() {
        // Outside taps are turned off here, and no mode turns them back on.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Callbacks run after the dialog has been dismissed by its button.
     */
    public interface PayInfoAction {

        /**
         * 支付超时
         */
        void goToDealDetail();

        /**
         * 未支付完成
         */
        void refreshOrderInfo();
    }
}
