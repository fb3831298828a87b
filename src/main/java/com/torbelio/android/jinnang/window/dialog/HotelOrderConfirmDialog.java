/*
 * Shows a confirm dialog with a message, cancel and confirm buttons and an optional close view, on
 * a transparent window with no title. The constructor sets up the window and the layout,
 * initContentView binds the views through ButterKnife, and the generated binding sends taps to the
 * three @OnClick methods. Confirm and cancel only notify their listeners and leave dismissing to
 * them, while the close view dismisses directly. The text setters do nothing while their view is
 * still unbound.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;

public class HotelOrderConfirmDialog extends QaBaseDialog {


    @BindView(R.id.tvText)
    TextView    tvText;
    @BindView(R.id.tvCancel)
    TextView    tvCancel;
    @BindView(R.id.tvConfirm)
    TextView    tvConfirm;
    @BindView(R.id.vClose)
    View vClose;

    /**
     * Both listeners are optional; with none set, a tap on that button does nothing, not even
     * dismiss.
     */
    OnViewClickListener mConfirmViewClickListner;
    OnViewClickListener mCancelViewClickListner;

    @OnClick(R.id.vClose)
    public void onCloseViewClick(){
        dismiss();
    }

    @OnClick(R.id.tvConfirm)
    public void onConfirmViewClick() {
        if (mConfirmViewClickListner != null) {
            mConfirmViewClickListner.onViewClick(this, tvConfirm);
        }
    }

    @OnClick(R.id.tvCancel)
    public void onCancelViewClick() {
        if (mCancelViewClickListner != null) {
            mCancelViewClickListner.onViewClick(this, tvCancel);
        }
    }

    public HotelOrderConfirmDialog(Context context) {
        super(context, 0);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // requestFeature has to run before setContentView on the next line, because Android
        // rejects feature requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hotel_order_confirm);
    }

    @Override
    protected void initContentView() {
        ButterKnife.bind(this);
    }

    public void setTextInfo(CharSequence textInfo) {
        if (tvText != null)
            tvText.setText(textInfo);
    }

    public void setCancelText(CharSequence text){
        if(tvCancel!=null)
            tvCancel.setText(text);
    }

    public void setConfirmText(CharSequence text){
        if(tvConfirm!=null)
            tvConfirm.setText(text);
    }

    public void setOnConfirmViewClickListner(OnViewClickListener listner) {
        mConfirmViewClickListner = listner;
    }

    public void setOnCancelViewClickListner(OnViewClickListener listner) {
        mCancelViewClickListner = listner;
    }

    /**
     * vClose is only assigned once initContentView has bound the views, so call this after
     * binding.
     */
    public void setNeedShowCloseImageView(boolean needShowCloseImageView) {
        if (needShowCloseImageView) {
            ViewUtil.showView(vClose);
        } else {
            ViewUtil.goneView(vClose);
        }
    }
}
