/*
 * Shows a bottom sheet with an optional title, a vertical RecyclerView list and a cancel button
 * that dismisses the sheet. The constructor sets the layout, and initView then creates a default
 * QaBottomSheetDialogRvAdapter and a linear layout manager and looks up the views. Callers can
 * swap the adapter or the layout manager. The fields always hold whatever the RecyclerView last
 * received, so the getters and setData match what is on screen. The title and its divider are
 * shown and hidden together.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.window.dialog.adapter.QaBottomSheetDialogRvAdapter;

import java.util.List;

public class QaBottomSheetRvDialog extends BottomSheetDialog {

    protected TextView               mTvTitle;
    protected RecyclerView           mRecyclerView;
    protected TextView               mTvCancel;
    protected View                   mSplitLine;
    protected RecyclerView.Adapter   mAdapter;
    protected RecyclerView.LayoutManager mLayoutManager;

    public QaBottomSheetRvDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom);
        setContentView(R.layout.dialog_bottom_sheet_rv);
        initView();
    }

    /**
     * Relies on the constructor having already called setContentView, since these lookups search
     * that content.
     */
    private void initView() {
        mAdapter = new QaBottomSheetDialogRvAdapter();
        mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mTvTitle = findViewById(R.id.tvTitle);
        mTvCancel = findViewById(R.id.tvCancel);
        mSplitLine = findViewById(R.id.split);
        mRecyclerView = findViewById(R.id.rv);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public TextView getTvCancel() {
        return mTvCancel;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Also updates mAdapter, so setData then works on the new adapter.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        mAdapter = adapter;
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layout) {
        mRecyclerView.setLayoutManager(layout);
        mLayoutManager = layout;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    /**
     * Acts only when the adapter is an ExRvAdapter; with any other adapter the labels are ignored.
     * After replacing the labels it calls notifyDataSetChanged, so the whole list rebinds.
     */
    public void setData(List<String> labels) {
        if (null != mAdapter && mAdapter instanceof ExRvAdapter) {
            ((ExRvAdapter)mAdapter).setData(labels);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Overridden without calling super, so both setTitle forms write to the layout's own title
     * view and not to the window title.
     */
    @Override
    public void setTitle(@Nullable CharSequence title) {
        mTvTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        mTvTitle.setText(titleId);
    }

    public void hideTitle() {
        mTvTitle.setVisibility(View.GONE);
        mSplitLine.setVisibility(View.GONE);
    }
    public void showTitle() {
        mTvTitle.setVisibility(View.VISIBLE);
        mSplitLine.setVisibility(View.VISIBLE);
    }
}
