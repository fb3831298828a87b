/*
 * Builds the order page's consent line, "我已阅读并同意" followed by linked documents in a FlowLayout,
 * plus an optional special-description text. Agreement is kept as the selected state of an
 * ImageView. It starts selected, and initInstructions turns it off when a special note or
 * insurance documents exist. Views come from onCreateView, so initInstructions must run after it;
 * each call clears and rebuilds the row. Term links open CommonWebActivity with URLs formatted
 * from mCid, and insurance links open their URL with an ACTION_VIEW intent. checkInstructionAgree
 * reports the selected state and shows a toast when the user has not agreed.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.activity.CommonWebActivity;
import com.torbelio.android.order.bean.InsuranceProductsInfo;
import com.torbelio.android.order.bean.OrderSpecialInstruction;
import com.torbelio.android.order.event.OrderUmengAgent;
import com.torbelio.android.order.http.OrderApi;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.android.order.view.FlowLayout;
import com.torbelio.order.R;

import java.util.List;

public class OrderInstructionWidget extends ExLayoutWidget {

    private TextView      mTvSpecialDescription;//特别声明
    private FlowLayout    mFlowLayout;
    private ImageView     mIvAgreeInstruction;//阅读并同意
    /**
     * Put into both terms URLs by String.format in startPayDescription.
     */
    private String        mCid;

    public OrderInstructionWidget(Activity activity, String cid) {
        super(activity);
        mCid = cid;
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View inflateView = LayoutInflater.inflate(activity, R.layout.qyorder_view_order_instruction);
        mFlowLayout = (FlowLayout)inflateView.findViewById(R.id.flowLayout);
        mTvSpecialDescription = (TextView)inflateView.findViewById(R.id.tvSpecialDescription);
        mIvAgreeInstruction = (ImageView)inflateView.findViewById(R.id.ivAgreeInstruction);
        mIvAgreeInstruction.setSelected(true);
        // Each tap flips the agree state.
        mIvAgreeInstruction.setOnClickListener(view -> mIvAgreeInstruction.setSelected(!mIvAgreeInstruction.isSelected()));
        return inflateView;
    }

    public void initInstructions(OrderSpecialInstruction instruction, List<InsuranceProductsInfo.InsuranceInstruction> insuranceInstructions) {
        // Clearing first keeps repeated calls from adding duplicate links.
        mFlowLayout.removeAllViews();
        mFlowLayout.addView(getTextView("我已阅读并同意", R.color.black_trans30, 11, 0));
        // Example row with a special note and no insurance: 我已阅读并同意《预订特别说明》、《预订条款》与《网签说明》.
        if (instruction != null && !TextUtil.isEmpty(instruction.getSubtitle())) {
            mIvAgreeInstruction.setSelected(false);/***有特别说明的默认为不选中*/
            mFlowLayout.addView(getTextView("《预订特别说明》", R.color.ql_green, 11, 0));
            mFlowLayout.addView(getTextView("、", R.color.black_trans30, 10, 0));
            ViewUtil.showView(mTvSpecialDescription);
            // The two newlines set the subtitle apart from the see-all text appended after it.
            mTvSpecialDescription.setText(instruction.getSubtitle() + "\n\n");

            String seeAllText = getActivity().getResources().getText(R.string.qyorder_see_all).toString();
            SpannableString spannableString = new SpannableString(seeAllText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.ql_green));
            spannableString.setSpan(colorSpan, 0, seeAllText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvSpecialDescription.append(spannableString);
            mTvSpecialDescription.setMovementMethod(LinkMovementMethod.getInstance());
            // Tapping anywhere on the description opens the note's URL.
            mTvSpecialDescription.setOnClickListener(view -> CommonWebActivity.startActivity(getActivity(), instruction.getUrl(), "产品特别说明"));
        } else {
            ViewUtil.goneView(mTvSpecialDescription);
        }
        //预订条款
        TextView textReserve = getTextView("《预订条款》", R.color.ql_green, 11, 0);
        textReserve.setOnClickListener(view -> startPayDescription(1));
        mFlowLayout.addView(textReserve);
        //和
        if (CollectionUtil.isEmpty(insuranceInstructions)) {
            mFlowLayout.addView(getTextView("与", R.color.black_trans30, 10, 0));
        } else {
            mFlowLayout.addView(getTextView("、", R.color.black_trans30, 11, 0));
        }
        //网签说明
        TextView textNetSign = getTextView("《网签说明》", R.color.ql_green, 11, 0);
        textNetSign.setOnClickListener(view -> startPayDescription(2));
        mFlowLayout.addView(textNetSign);

        if (CollectionUtil.isNotEmpty(insuranceInstructions)) {
            mFlowLayout.addView(getTextView("、", R.color.black_trans30, 11, 0));
            mIvAgreeInstruction.setSelected(false);/**有保险说明的默认为不选中*/
            initInsuranceInstruction(insuranceInstructions);
        }
    }

    /**
     * 初始化保险说明（投保需知）
     */
    private void initInsuranceInstruction(List<InsuranceProductsInfo.InsuranceInstruction> instructions) {
        // Separator examples: one item gets none, two give A及B, three give A、B及C.
        int size = CollectionUtil.size(instructions);
        for (int i = 0; i < size; i++) {
            InsuranceProductsInfo.InsuranceInstruction insuranceInstruction = instructions.get(i);
            TextView textView = getTextView("《" + insuranceInstruction.getName() + "》", R.color.ql_green, 11, 0);
            textView.setOnClickListener(view -> {
                try {
                    // Any exception while parsing the URI or starting the activity, such as no app
                    // handling it, shows "打开链接失败". The stack trace is printed only in debug
                    // builds.
                    Uri uri = Uri.parse(insuranceInstruction.getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    if (LogMgr.isDebug()) {
                        e.printStackTrace();
                    }
                    ToastUtil.showToast(getActivity(), "打开链接失败");
                }
            });
            mFlowLayout.addView(textView);
            if (i != size - 1) {
                if (size == 2) {
                    mFlowLayout.addView(getTextView("及", R.color.black_trans30, 11, 0));
                } else if (i == (size - 2)) {
                    mFlowLayout.addView(getTextView("及", R.color.black_trans30, 11, 0));
                } else {
                    mFlowLayout.addView(getTextView("、", R.color.black_trans30, 11, 0));
                }
            }
        }
    }

    private TextView getTextView(String text, int color, int textSize, int leftMarginDp) {
        TextView textView = new TextView(getActivity());
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);
        // The margin is given in dp and converted to pixels; every caller here passes 0.
        layoutParams.leftMargin = DensityUtil.dip2px(getActivity().getApplicationContext(), leftMarginDp);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setText(text);
        textView.setTextColor(getActivity().getResources().getColor(color));
        // The size is in sp, so it follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * 是否同意了说明内容
     */
    public boolean checkInstructionAgree() {
        // The toast is shown only when not agreed; the return value is the same selected state.
        if (!mIvAgreeInstruction.isSelected()) {
            ToastUtil.showToast(getActivity(), R.string.qyorder_toast_pay_check_ok);
        }
        return mIvAgreeInstruction.isSelected();
    }

    /**
     * @param type 条款类型 1:预订条款，其他：网签协议
     */
    private void startPayDescription(int type) {
        String url;
        // Type 1 opens the booking terms and any other value opens the network-signing terms. Each
        // logs a tracking event first, then opens CommonWebActivity with an empty title.
        if (type == 1) {
            OrderUmengAgent.postUmentEvent(getActivity(), "SubmitConditions", "穷游预订条款");
            url = String.format(OrderApi.WEBVIEW_PAY_DESCRIPTION, mCid);
        } else {
            OrderUmengAgent.postUmentEvent(getActivity(), "SubmitConditions", "网签协议");
            url = String.format(OrderApi.WEBVIEW_PAY_DESCRIPTION_2, mCid);
        }
        CommonWebActivity.startActivity(getActivity(), url, "");
    }
}
