/*
 * Cell that shows the builder's hint text next to an optional image. Once invalidateContent
 * supplies a value, both are swapped for a filled-text view. That value is what getFilledInfo
 * returns and what checkEmpty tests.
 */
package com.torbelio.android.order.view.fill_component;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.order.R;

/**
 * <pre>
 *     desc   : 保险产品下订单填写内容气泡之带图
 * </pre>
 */
public class TextDrawableComponent extends BaseComponentView {

    private TextView mTvFilledInfo;
    private TextView mTextDrawableComponent;
    private ImageView mIvDrawable;

    public TextDrawableComponent(Context context, InsuredFillComponentView.ComponentViewBuilder builder) {
        super(context, builder);
    }

    @Override
    public void invalidateContent(String info) {
        mTvFilledInfo.setText(info);
        ViewUtil.showView(mTvFilledInfo);
        ViewUtil.goneView(mTextDrawableComponent);
        // The image is hidden along with the hint, so a filled cell shows only its text.
        ViewUtil.goneView(mIvDrawable);
    }

    @Override
    protected boolean checkEmpty() {
        // Only the filled-text view counts, so the hint text never satisfies a must-fill check.
        return TextUtil.isNotEmpty(mTvFilledInfo.getText());
    }

    @Override
    public View onCreateComponentView(Context context) {
        View view = View.inflate(mContext, R.layout.qyorder_item_fill_insured_text_drawable, null);
        mTextDrawableComponent = view.findViewById(R.id.textView);
        mIvDrawable = view.findViewById(R.id.imageView);
        mTextDrawableComponent.setText(mComponentBuilder.getHint());
        int drawableRight = mComponentBuilder.getDrawableRight();
        // A value of -1, the XML default, skips setting an image.
        if (drawableRight != -1) {
            mIvDrawable.setImageResource(drawableRight);
        }
        mTvFilledInfo = view.findViewById(R.id.tvInfoFilled);
        return view;
    }

    @Override
    public String getFilledInfo() {
        return mTvFilledInfo.getText().toString();
    }

    @Override
    public int getComponentType() {
        return TYPE_TEXT_DRAWABLE;
    }
}
