/*
 * Dialog for an exposure feature that can show one of two states. showDialog sets the info text
 * and shows either the exposure button or the complete-info button depending on a flag, then shows
 * the dialog. initContentView looks up and wires the views, and showDialog uses them, so it only
 * works once initContentView has run. The two action buttons call listeners set by the caller and
 * read at click time, while the close icon dismisses the dialog directly.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;

public class TogetherBiuExposureDialog extends QaBaseDialog {

    ImageView                ivClose;
    TextView               tvExposureInfo;
    TextView               tvCompleteInfo;
    TextView               tvExposureBtn;
    View.OnClickListener onCompleteInfoClickListener;
    View.OnClickListener mOnSuperExposureClickListener;

    public TogetherBiuExposureDialog(Context context) {
        super(context, R.style.ex_theme_dialog);
        // The content view is set in the constructor, so the views exist before initContentView
        // looks them up.
        setContentView(R.layout.dialog_super_exposure);
    }

    @Override
    protected void initContentView() {
        ivClose = (ImageView) findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvExposureInfo = (TextView) findViewById(R.id.tvExposureInfo);
        tvCompleteInfo = (TextView) findViewById(R.id.tvCompleteUserInfo);
        tvExposureBtn = (TextView) findViewById(R.id.tvUserExposure);
        tvCompleteInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the click do nothing, and the dialog stays open.
                if (null != onCompleteInfoClickListener)
                    onCompleteInfoClickListener.onClick(v);
            }
        });
        tvExposureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the complete-info button, this click does not dismiss the dialog; the
                // caller's listener decides.
                if (null != mOnSuperExposureClickListener)
                    mOnSuperExposureClickListener.onClick(v);
            }
        });
    }

    /**
     * true shows the once-a-day message with only the exposure button; false asks the user to
     * complete their profile and shows only the complete-info button. Either way, exactly one
     * action is visible.
     */
    public void showDialog(boolean isAuthen) {
        if (isAuthen) {
            tvExposureInfo.setText("该功能每天可使用一次哦");
            ViewUtil.showView(tvExposureBtn);
            ViewUtil.goneView(tvCompleteInfo);
        }else {
            tvExposureInfo.setText("使用该功能， 请先完善个人信息哦");
            ViewUtil.showView(tvCompleteInfo);
            ViewUtil.goneView(tvExposureBtn);
        }
        // Texts and visibility are set before show, so the dialog opens in the chosen state.
        show();
    }

    public void setOnCompleteInfoClickListener(View.OnClickListener onCompleteInfoClickListener) {
        this.onCompleteInfoClickListener = onCompleteInfoClickListener;
    }

    public void setOnSuperExposureClickListener(View.OnClickListener mOnSuperExposureClickListener) {
        this.mOnSuperExposureClickListener = mOnSuperExposureClickListener;
    }
}
