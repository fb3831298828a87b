/*
 * Builds a remarks section in which tapping a text label swaps it for an edit box limited to 300
 * characters; the box then takes focus and raises the soft keyboard. On submit the trimmed text is
 * sent only when it is non-empty, so blank or whitespace-only remarks add no key. The section
 * never blocks submission. The soft-input helper is created in the constructor and used by the
 * click handler.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit.module;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

public class OrderModulePsWidget extends ExLayoutWidget implements OrderModuleIOImp, QaDimenConstant {

    private EditText      mEtPsContent;
    private TextView      mTvContent;
    private SoftInputHandler mSoftHandler;
    private TextView      mTvTip;

    public OrderModulePsWidget(Activity activity) {
        super(activity);
        mSoftHandler = new SoftInputHandler(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... initArgs) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_deal_order_module_ps, null);
        mTvTip = (TextView) view.findViewById(R.id.tvTip);
        mTvContent = (TextView) view.findViewById(R.id.tvPscontent);
        mEtPsContent = (EditText) view.findViewById(R.id.etPsContent);
        // LengthFilter keeps the text at 300 characters or fewer and cuts off typed or pasted
        // input beyond that.
        mEtPsContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Shows the edit box in place of the label, so after the first tap the label is
                // gone and the box stays on screen.
                ViewUtil.showView(mEtPsContent);
                ViewUtil.goneView(mTvContent);
                // The box is made focusable before requestFocus, because requestFocus fails on a
                // view that cannot take focus; the keyboard is raised only after focus is on the
                // box.
                mEtPsContent.setFocusable(true);
                mEtPsContent.setFocusableInTouchMode(true);
                mEtPsContent.requestFocus();
                mSoftHandler.showSoftInput(mEtPsContent);
            }
        });
        return view;
    }

    public void setTipContent(String text) {
        mTvTip.setText(text);
    }

    public TextView getmTvTip() {
        return mTvTip;
    }

    public EditText getmEtPsContent() {
        return mEtPsContent;
    }

    @Override
    public HttpTaskParams onPostModuleParams(HttpTaskParams params) {
        // Trims before both the empty test and the sent value, so "  hi " is sent as "hi" and "
        // " sends nothing.
        if (!TextUtil.isEmpty(mEtPsContent.getText().toString().trim())) {
            params.addParam("ps_msg", mEtPsContent.getText().toString().trim());
        }
        return params;
    }

    @Override
    public void onModuleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean checkEmpty() {
        return true;
    }
}
