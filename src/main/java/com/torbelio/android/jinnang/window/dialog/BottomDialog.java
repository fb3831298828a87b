/*
 * Bottom action sheet: a list of Item rows above a cancel button, with an optional tip line,
 * anchored 16dp above the bottom edge at full width. The constructor is private, so dialogs come
 * only from BottomDialogBuilder, which keeps its own item list, hands it to the adapter on build,
 * and later pushes replacements or refresh requests to the last dialog it built. Item holds text
 * and style values for one row.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.window.dialog.adapter.BottomDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends Dialog {

    private TextView mTvTip;
    private TextView mTvCancel;
    private ListView mLvContent;
    private BottomDialogAdapter mAdapter;
    private View mTipBottomLine;

    /**
     * Only reachable through the builder.
     */
    private BottomDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        init(context);
    }

    protected void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_bottom_dialog, null);
        mTvTip = view.findViewById(R.id.tvTip);
        mTvCancel = view.findViewById(R.id.tvCancel);
        mTipBottomLine = view.findViewById(R.id.viewTipBottom);
        mLvContent = view.findViewById(R.id.lvContent);
        mAdapter = new BottomDialogAdapter();
        mLvContent.setAdapter(mAdapter);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards so a tap during closing does not dismiss twice.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        setContentView(view);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // With bottom gravity, y offsets the window up from the bottom edge.
            lp.y = DensityUtil.dip2px(16);
            dialogWindow.setAttributes(lp);
        }
    }

    public void setTipShow(boolean isShow) {
        if (mTvTip != null) {
            // The tip and its separator line are always toggled together.
            mTvTip.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (mTipBottomLine != null) {
            mTipBottomLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void updateTipText(String tip) {
        if (mTvTip != null) {
            mTvTip.setText(tip);
        }
    }

    void updateItemContent(List<Item> data) {
        // Lookups are null-guarded since they rely on the layout containing the list view.
        if (mLvContent == null) {
            return;
        }
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
    }

    void notifyDataSetChanged() {
        if (mLvContent == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    void setOnItemClickListener(OnItemClickListener<Item> listener) {
        if (mLvContent != null) {
            mAdapter.setOnItemClickListener(listener);
        }
    }

    public void setCancelText(CharSequence text) {
        mTvCancel.setText(text);
    }

    public void setCancelText(int resId) {
        mTvCancel.setText(resId);
    }

    public static class BottomDialogBuilder {

        private BottomDialog mDialog;
        /**
         * Owned by the builder and reused across replacements; getData returns this same list, not
         * a copy.
         */
        List<Item> items;

        public List<Item> getData() {
            return items;
        }

        /**
         * Before build only the list changes; the next build pushes it to a new dialog.
         */
        public void replaceData(List<Item> data) {
            initData(data);
            if (mDialog != null) {
                mDialog.updateItemContent(items);
            }
        }

        /**
         * Clears and refills the one list instead of replacing it, so the reference handed out
         * stays valid; null or empty input leaves it empty, e.g. replacing three items with null
         * shows no rows.
         */
        private void initData(List<Item> data) {
            if (items == null) {
                items = new ArrayList<>();
            } else if (CollectionUtil.isNotEmpty(items)) {
                items.clear();
            }
            if (CollectionUtil.isNotEmpty(data)) {
                items.addAll(data);
            }
        }

        public void notifyDataSetChanged() {
            if (mDialog != null) {
                mDialog.notifyDataSetChanged();
            }
        }

        /**
         * Each call makes a new dialog and drops the builder's reference to the earlier one, so
         * later replaceData and notify calls reach only the newest.
         */
        public BottomDialog build(Activity activity, List<Item> data, OnItemClickListener<Item> listener) {
            mDialog = new BottomDialog(activity);
            initData(data);
            mDialog.updateItemContent(items);
            mDialog.setOnItemClickListener(listener);
            return mDialog;
        }
    }

    public static class Item {
        public String text;
        public int textColor;
        public int textSize;
        public boolean bold;

        public Item(String text, int textColor, int textSize, boolean bold) {
            this.text = text;
            this.textColor = textColor;
            this.textSize = textSize;
            this.bold = bold;
        }

        /**
         * True only when the text is non-empty.
         */
        public boolean isValid() {
            return TextUtil.isNotEmpty(text);
        }
    }
}
