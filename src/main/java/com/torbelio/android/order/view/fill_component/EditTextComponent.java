/*
 * Single text-input cell: it inflates an edit-text layout, sets the builder's hint on the field
 * and reports the typed text as the filled value.
 */
package com.torbelio.android.order.view.fill_component;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.ixletro.utils.TextUtil;
import com.torbelio.order.R;

/**
 * <pre>
 *     desc   : 保险产品下订单填写内容气泡之输入框（单独使用）,
 * </pre>
 */
public class EditTextComponent extends BaseComponentView {

    private EditText mEditText;

    public EditTextComponent(Context context, InsuredFillComponentView.ComponentViewBuilder builder) {
        super(context, builder);
    }

    @Override
    protected View onCreateComponentView(Context context) {
        // Called from the base constructor, where mContext is already assigned before this hook
        // runs.
        View view = View.inflate(mContext, R.layout.qyorder_item_fill_insured_edit_text, null);
        mEditText = view.findViewById(R.id.tvEdit);
        mEditText.setHint(mComponentBuilder.getHint());
        return view;
    }

    @Override
    public void invalidateContent(String info) {
        mEditText.setText(info);
    }

    @Override
    protected boolean checkEmpty() {
        // Returns true when text is present, which checkFilledInfo treats as passing the must-fill
        // check.
        return TextUtil.isNotEmpty(getFilledInfo());
    }

    @Override
    public String getFilledInfo() {
        if (mEditText != null) {
            return mEditText.getText().toString();
        }
        // Gives an empty string instead of null when the field was never built.
        return "";
    }

    @Override
    public int getComponentType() {
        return TYPE_EDIT_TEXT;
    }

    public EditText getEditText() {
        return mEditText;
    }
}
