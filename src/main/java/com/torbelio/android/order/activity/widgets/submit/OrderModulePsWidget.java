/*
 * Holds the order's remarks. A prompt text swaps to an EditText capped at 1000 characters when
 * tapped, focuses it and opens the soft keyboard through SoftInputHandler. setTipContent shows the
 * editor straight away with the given hint and ignores blank tips. getPsMessage reads the editor's
 * text whether or not it was ever shown.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.app.Activity;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.utils.SoftInputHandler;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;

/**
 * 预订页面备注代码块
 */
public class OrderModulePsWidget extends ExLayoutWidget {


    private EditText mEtPsContent;
    private TextView mTvContent;

    private SoftInputHandler mSoftHandler;

    public OrderModulePsWidget(Activity activity) {
        super(activity);
        mSoftHandler = new SoftInputHandler(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        // Inflated without a parent; the base widget returns this view as its content.
        View view = LayoutInflater.from(activity).inflate(R.layout.qyorder_item_order_module_ps, null);
        mTvContent = (TextView) view.findViewById(R.id.tvPscontent);
        mEtPsContent = (EditText) view.findViewById(R.id.etPsContent);
        // Input beyond 1000 characters, including pasted text, is cut off at that length.
        mEtPsContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        onClickContent();
        return view;
    }

    private void onClickContent() {
        mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtil.showView(mEtPsContent);
                ViewUtil.goneView(mTvContent);
                // The editor is made focusable before requestFocus, since a view that cannot take
                // focus ignores that call.
                mEtPsContent.setFocusable(true);
                mEtPsContent.setFocusableInTouchMode(true);
                mEtPsContent.requestFocus();
                mSoftHandler.showSoftInput(mEtPsContent);
            }
        });

    }

    public void setTipContent(String tipContent) {
        // A null, empty or whitespace-only tip leaves the prompt showing.
        if (TextUtil.isEmptyTrim(tipContent)) {
            return;
        }
        ViewUtil.showView(mEtPsContent);
        ViewUtil.goneView(mTvContent);
        mEtPsContent.setHint(tipContent);
    }

    public String getPsMessage() {
        // Leading and trailing spaces are dropped, so blank input gives an empty string.
        return mEtPsContent.getText().toString().trim();
    }
}
