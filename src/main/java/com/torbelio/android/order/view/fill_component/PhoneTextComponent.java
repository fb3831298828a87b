/*
 * Phone-number cell built on EditTextComponent. It reuses the same inflated layout, switches the
 * field to phone input and shows a country-code block placed to the left of the number field. The
 * code is read and set separately through getCountryCode and setCountryCode, and the host row
 * supplies the block's click listener. Validation and the filled value cover only the number.
 */
package com.torbelio.android.order.view.fill_component;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.order.R;

/**
 * <pre>
 *     desc   : 保险产品下订单填写内容气泡之带区号的电话输入框
 * </pre>
 */
public class PhoneTextComponent extends EditTextComponent {

    private TextView mTvCountryCode;
    private LinearLayout mLlGetCountryCode;

    public PhoneTextComponent(Context context, InsuredFillComponentView.ComponentViewBuilder builder) {
        super(context, builder);
    }

    @Override
    public View onCreateComponentView(Context context) {
        // The parent method inflates the layout and sets the hint, so the field exists before it
        // is adjusted below.
        View view = super.onCreateComponentView(context);
        getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mLlGetCountryCode = view.findViewById(R.id.llCountryCode);
        mTvCountryCode = view.findViewById(R.id.tvCountryCode);
        ViewUtil.showView(mLlGetCountryCode);

        // The cast requires the EditText's parent in that layout to be a RelativeLayout. The
        // number field is re-anchored to the right of the country-code block with a 10dp gap.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getEditText().getLayoutParams();
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.llCountryCode);
        layoutParams.leftMargin = DensityUtil.dip2px(mContext, 10);
        return view;
    }

    @Override
    public String getFilledInfo() {
        // Returns the number only, without the country code.
        return super.getFilledInfo();
    }

    @Override
    public boolean checkFilledInfo() {
        return super.checkFilledInfo();
    }

    public String getCountryCode() {
        if (mTvCountryCode == null) {
            // Gives an empty string when the view was not built.
            return "";
        }
        return mTvCountryCode.getText().toString();
    }


    public void setCountryCode(String countryCode) {
        mTvCountryCode.setText(countryCode);
    }

    public void setCountryCodeClickListener(View.OnClickListener listener) {
        mLlGetCountryCode.setOnClickListener(listener);
    }

    @Override
    public int getComponentType() {
        return TYPE_PHONE_NUMBER;
    }
}
