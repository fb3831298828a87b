/*
 * Builds its content in code: a white vertical layout holding a horizontal RecyclerView of share
 * items and an optional cancel line that dismisses the dialog. The window is then pinned to the
 * bottom at full width. Items, their row layout and clicks all go through the
 * HorizontalShareAdapter made in the constructor, so setData and setOnItemClickListener work
 * before or after the dialog is shown.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.window.dialog.adapter.HorizontalShareAdapter;

import java.util.List;

/**
 * A bottom sheet with one row of share targets (in the given item layout) and, if asked, a cancel
 * line; a click on a target is handed to the item click listener.
 */
public class HorizontalShareDialog extends QaBaseDialog {

    /**
     * Made in the constructor, not in onCreate, so data and the click listener set before show()
     * are kept.
     */
    private final HorizontalShareAdapter mAdapter;
    private final boolean mShowCancel;

    public HorizontalShareDialog(Activity activity, int itemLayoutResId, boolean showCancel) {
        super(activity, R.style.ActionSheetDialogStyle);
        mAdapter = new HorizontalShareAdapter(itemLayoutResId);
        mShowCancel = showCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RecyclerView rv = new RecyclerView(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(mAdapter);
        // 16 dp converted to pixels by DensityUtil, used both around the list and around the
        // cancel text.
        int padding = DensityUtil.dip2px(getContext(), 16);
        rv.setPadding(padding, padding, padding, padding);
        // WRAP_CONTENT height makes the sheet as tall as one row of items.
        root.addView(rv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Without the cancel line, the sheet is closed only by the dialog's own means, such as
        // back or an outside tap.
        if (mShowCancel) {
            TextView tvCancel = new TextView(getContext());
            tvCancel.setText(R.string.cancel);
            tvCancel.setGravity(Gravity.CENTER);
            tvCancel.setTextColor(Color.parseColor("#333333"));
            tvCancel.setPadding(padding, padding, padding, padding);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            root.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);

        // Window settings come after setContentView; if there is no window, the default placement
        // stays.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setData(List<ShareItem> items) {
        mAdapter.setData(items);
        // Refreshes the whole list; it also works before onCreate, since the adapter is attached
        // only when the RecyclerView is built.
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<ShareItem> listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    public HorizontalShareAdapter getAdapter() {
        return mAdapter;
    }
}
