/*
 * Bottom sheet for naming a new folder and choosing its cover. The constructor installs a dismiss
 * listener that clears the name and cover, so each opening starts empty. onCreate builds the view
 * and wires the two buttons. Confirm requires a non-empty name, dismisses the sheet, then hands
 * the name and cover to the callback. setFolderCover only has an effect once onCreate has inflated
 * the views.
 */
package com.torbelio.android.jinnang.window.dialog.post;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixletro.ui.view.bottomsheet.JBottomSheetDialog;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.widget.EditTextWatcherEn;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class AddFolderDialog extends JBottomSheetDialog {

    private FrescoImageView mIvCover;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private EditText mEtInput;

    /**
     * The cover passed to onConfirm. It is reset to "" on every dismiss and stays "" unless
     * setFolderCover is called while the views exist.
     */
    private String mCurrentCover;

    private OnActionCallBack mCallBack;

    public AddFolderDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetEdit);
        // The input is null-checked because the sheet can be dismissed before onCreate has ever
        // inflated it.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mEtInput != null) {
                    mEtInput.setText("");
                }
                mCurrentCover = "";
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.view_add_new_collect);
        mIvCover = view.findViewById(R.id.ivFolderCover);
        mTvCancel = view.findViewById(R.id.tvCancel);
        mTvConfirm = view.findViewById(R.id.tvConfirm);
        mEtInput = view.findViewById(R.id.etCreateFolder);
        mEtInput.addTextChangedListener(new EditTextWatcherEn(mEtInput, 30));
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the callback runs, and the callback is optional.
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onCancel();
                }
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name shows a toast and leaves the sheet open, without dismissing or
                // calling back.
                if (!checkInput()) {
                    return;
                }
                dismiss();
                if (mCallBack != null) {
                    // Text and cover are read at click time, so a cover set after opening is the
                    // one reported.
                    mCallBack.onConfirm(mEtInput.getText().toString(), mCurrentCover);
                }
            }
        });
        // The bottom-sheet container is looked up only after setContentView, because that is when
        // the content is placed into it.
        setContentView(view);
        // A transparent container lets the layout's own background and shape show through.
        getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(getDelegate().findViewById(R.id.design_bottom_sheet));
        // The collapsed sheet shows 260dp of content, converted to pixels.
        sheetBehavior.setPeekHeight(DensityUtil.dip2px(260f));
        super.onCreate(savedInstanceState);
    }

    private boolean checkInput() {
        if (TextUtil.isEmpty(mEtInput.getText().toString())) {
            ToastUtil.show("请输入收藏夹的名字");
            return false;
        }
        return true;
    }

    /**
     * 设置封面
     */
    public void setFolderCover(String cover) {
        // Before onCreate the image view is null, so a cover set that early is dropped completely:
        // it is neither stored nor shown.
        if (mIvCover != null) {
            mCurrentCover = cover;
            // The cover is decoded at a 38dp square.
            mIvCover.resize(cover, DensityUtil.dip2px(38f), DensityUtil.dip2px(38f));
        }
    }

    public void setActionCallBack(OnActionCallBack callBack) {
        mCallBack = callBack;
    }

    public interface OnActionCallBack {
        void onCancel();

        void onConfirm(String name, String folderCover);
    }
}
