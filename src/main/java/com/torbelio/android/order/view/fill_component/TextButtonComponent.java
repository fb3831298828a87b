/*
 * Cell that first shows button-like text carrying the builder's hint. Once invalidateContent
 * receives a value, it hides that text and shows the value in a separate text view. The shown
 * value is what getFilledInfo returns and what checkEmpty tests.
 */
package com.torbelio.android.order.view.fill_component;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.order.R;

/**
 * <pre>
 *     desc   : 保险产品下订单填写内容气泡之文字变按钮
 * </pre>
 */
public class TextButtonComponent extends BaseComponentView {

    private TextView mTvTextButtonFill;
    private TextView mTextButtonComponent;

    public TextButtonComponent(Context context, InsuredFillComponentView.ComponentViewBuilder builder) {
        super(context, builder);
    }

    @Override
    public void invalidateContent(String info) {
        mTvTextButtonFill.setText(info);
        ViewUtil.showView(mTvTextButtonFill);
        // Uses gone rather than invisible, so the hint view gives up its space to the filled text.
        ViewUtil.goneView(mTextButtonComponent);
    }

    @Override
    protected boolean checkEmpty() {
        // Only the filled-text view is tested, so a must-fill cell fails until invalidateContent
        // has supplied non-empty text; the hint never counts.
        return TextUtil.isNotEmpty(mTvTextButtonFill.getText());
    }

    @Override
    protected View onCreateComponentView(Context context) {
        View view = View.inflate(mContext, R.layout.qyorder_item_fill_insured_text_button, null);
        mTextButtonComponent = view.findViewById(R.id.textButton);
        mTextButtonComponent.setText(mComponentBuilder.getHint());
        mTvTextButtonFill = view.findViewById(R.id.textViewFill);
        return view;
    }

    @Override
    public String getFilledInfo() {
        return mTvTextButtonFill.getText().toString();
    }

    @Override
    public int getComponentType() {
        return TYPE_TEXT_BUTTON;
    }
}
