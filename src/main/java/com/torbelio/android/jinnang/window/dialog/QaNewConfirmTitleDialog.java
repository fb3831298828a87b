/*
 * Confirm dialog with a content text, a divider, and cancel and confirm buttons. ButterKnife binds
 * these views in the constructor, so every setter acts on live views at once and can be called any
 * time after construction. The window is full width, wraps its height, is centered, and cancels on
 * back or on an outside touch. Clicks on both buttons go to one OnConfirmViewClickListener that is
 * read at click time, and neither button dismisses the dialog itself. initContentView stays empty
 * because init does all the setup.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

public class QaNewConfirmTitleDialog extends QaBaseDialog {

    @BindView(R.id.tvTitle)
    QaTextView mTvTitle;
    @BindView(R.id.divider)
    View       mDivider;
    @BindView(R.id.tvCancel)
    QaTextView cancel;
    @BindView(R.id.tvConfirm)
    QaTextView confirm;

    private OnConfirmViewClickListener mListener;
    private Context                    mContext;
    private OnViewClickListener        onCancelListener;
    private OnViewClickListener        onConfirmListener;


    public QaNewConfirmTitleDialog(Context context) {
        this(context, 0);
    }

    public QaNewConfirmTitleDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The context is kept so the int overloads can resolve string and color resources.
        mContext = context;
        init();
    }

    private void init() {
        // The content view must be set before ButterKnife.bind, because the binding looks up
        // required ids in the window.
        setContentView(R.layout.dialog_new_confirm_title);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        // The listeners need the bound cancel and confirm views, so this must follow
        // ButterKnife.bind.
        initListener();
    }

    @Override
    protected void initContentView() {
    }

    private void initListener() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onCancle(QaNewConfirmTitleDialog.this);
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onConfirm(QaNewConfirmTitleDialog.this);
                }
            }
        });
    }

    /**
     * 设置内容
     */
    public void setContentText(String text) {
        // Text that fails TextUtil.isNotEmpty is ignored rather than clearing the title; accepted
        // text also makes the view visible.
        if (TextUtil.isNotEmpty(text)) {
            mTvTitle.setText(text);
            ViewUtil.showView(mTvTitle);
        }
    }

    public void setContentText(int stringResId) {
        // Ids of 0 or below are skipped. The resolved string then follows the same rule as the
        // String overload.
        if (stringResId > 0) {
            String text = mContext.getResources().getString(stringResId);
            if (TextUtil.isNotEmpty(text)) {
                mTvTitle.setText(text);
                ViewUtil.showView(mTvTitle);
            }
        }
    }

    /**
     * 设置内容颜色
     */
    public void setContentTextColor(int colorResId) {
        // Takes a color resource id, not a color value, and resolves it through the stored
        // context.
        mTvTitle.setTextColor(mContext.getResources().getColor(colorResId));
    }

    /**
     * 设置内容大小
     */
    public void setContentTextSize(int size) {
        // The single-argument setTextSize interprets the size in scaled pixels.
        mTvTitle.setTextSize(size);
    }


    /**
     * 设置取消控件可见
     */
    public void setCancelVisibility(boolean visible) {
        if (visible) {
            ViewUtil.showView(cancel);
        } else {
            ViewUtil.goneView(cancel);
        }
    }

    /**
     * 设置取消控件显示文字
     */
    public void setCancelText(String cancleText) {
        // Setting text also shows the cancel button, which undoes an earlier
        // setCancelVisibility(false); call that afterwards to keep the button hidden.
        if (TextUtil.isNotEmpty(cancleText)) {
            cancel.setText(cancleText);
            ViewUtil.showView(cancel);
        }
    }

    public void setCancelText(int stringResId) {
        if (stringResId > 0) {
            String text = mContext.getResources().getString(stringResId);
            if (TextUtil.isNotEmpty(text)) {
                cancel.setText(text);
                ViewUtil.showView(cancel);
            }
        }
    }

    /**
     * 设置取消控件颜色
     */
    public void setCancelTextColor(int colorResId) {
        cancel.setTextColor(mContext.getResources().getColor(colorResId));
    }

    /**
     * 设置取消控件字体大小
     */
    public void setCancelTextSize(int size) {
        cancel.setTextSize(size);
    }

    /**
     * 设置分割线是否可见
     */
    public void setDividerVisibility(boolean visible) {
        if (visible) {
            ViewUtil.showView(mDivider);
        } else {
            ViewUtil.goneView(mDivider);
        }
    }

    /**
     * 设置确认控件显示文字
     */
    public void setConfirmText(String confirmText) {
        // As with cancel, accepted text makes the confirm button visible again, even if
        // setConfirmVisibility(false) was called before.
        if (TextUtil.isNotEmpty(confirmText)) {
            confirm.setText(confirmText);
            ViewUtil.showView(confirm);
        }
    }

    public void setConfirmText(int strResId) {
        if (strResId > 0) {
            String text = mContext.getResources().getString(strResId);
            if (TextUtil.isNotEmpty(text)) {
                confirm.setText(text);
                ViewUtil.showView(confirm);
            }
        }
    }


    /**
     * 设置确认控件颜色
     */
    public void setConfirmTextColor(int colorResId) {
        confirm.setTextColor(mContext.getResources().getColor(colorResId));
    }

    /**
     * 设置确认控件字体大小
     */
    public void setConfirmTextSize(int size) {
        confirm.setTextSize(size);
    }

    public void setConfirmVisibility(boolean visible) {
        if (visible) {
            ViewUtil.showView(confirm);
        } else {
            ViewUtil.goneView(confirm);
        }
    }


    /**
     * Both callbacks receive the dialog so the caller can dismiss it, since these clicks never
     * dismiss it.
     */
    public interface OnConfirmViewClickListener {
        void onCancle(QaBaseDialog dialog);

        void onConfirm(QaBaseDialog dialog);
    }

    /**
     * Replaces any previous listener; null makes both buttons do nothing.
     */
    public void setConfirmViewClickListener(OnConfirmViewClickListener lisn) {
        mListener = lisn;
    }
}
