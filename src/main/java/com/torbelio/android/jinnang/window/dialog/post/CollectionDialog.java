/*
 * Bottom sheet that lists collect folders and offers a create button. The adapter exists from
 * construction with an empty list, so data can be set before the sheet is built. onCreate inflates
 * the view, attaches the layout manager, the adapter, the optional scroll listener and the create
 * click. It then sets the sheet's peek height and the window height to half the screen. show
 * scrolls back to the first item whenever the list has items.
 */
package com.torbelio.android.jinnang.window.dialog.post;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixletro.ui.view.bottomsheet.JBottomSheetDialog;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.CollectFolderList;

import java.util.ArrayList;
import java.util.List;

public class CollectionDialog extends JBottomSheetDialog {
    private RecyclerView mRvCollect;
    private TextView mTvCreate;
    private TextView mTvFolderName;
    private RecyclerView.OnScrollListener mOnScrollListener;
    private View.OnClickListener mItemClickListener;
    private LinearLayoutManager mLayoutManager;
    private CollectListDialogAdapter mAdapter = new CollectListDialogAdapter();

    public CollectionDialog(@NonNull Context context) {
        super(context);
        // The adapter is given an empty list so that it is never without data before setData is
        // called.
        mAdapter.setData(new ArrayList<>());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View wholeView = inflateLayout(R.layout.view_collection_dialog);
        mRvCollect = wholeView.findViewById(R.id.rvCollectList);
        mTvCreate = wholeView.findViewById(R.id.tvCreate);
        mTvFolderName = wholeView.findViewById(R.id.tvFolderName);
        mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRvCollect.setLayoutManager(mLayoutManager);
        mRvCollect.setAdapter(mAdapter);
        // The scroll listener is only attached if it was set before onCreate; setting it later has
        // no effect on the list.
        if (mOnScrollListener != null) {
            mRvCollect.addOnScrollListener(mOnScrollListener);
        }
        mTvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener is read when the click happens, so it may be set at any time.
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(v);
                }
            }
        });
        setContentView(wholeView);

        // The container is only available after setContentView, and transparency lets the layout's
        // own background show.
        getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(getDelegate().findViewById(R.id.design_bottom_sheet));
        // The sheet peeks at half the screen height, e.g. 2000px gives 1000px.
        sheetBehavior.setPeekHeight(DeviceUtil.getScreenHeight(QaApplication.getContext()) / 2);
        super.onCreate(savedInstanceState);

        // The window is sized after super.onCreate and matches the peek height, so the sheet fills
        // the whole window.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,  DeviceUtil.getScreenHeight(QaApplication.getContext()) / 2);
            window.setGravity(Gravity.BOTTOM);
        }

    }


    public void setFolderName(String name) {
        // Ignored before onCreate or for an empty name; otherwise the name is shown after the
        // fixed prefix.
        if (mTvFolderName != null && TextUtil.isNotEmpty(name)) {
            mTvFolderName.setText("已收藏至" + name);
        }
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public RecyclerView getRvList() {
        return mRvCollect;
    }

    public CollectListDialogAdapter getRvAdapter() {
        return mAdapter;
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate on the first show, so the list view exists here, and the list
        // is scrolled to the top only when it has real items.
        if (mAdapter.getRealItemCount() > 0) {
            mRvCollect.scrollToPosition(0);
        }
    }

    public void setData(List<CollectFolderList.ListBean> list) {
        // Replaces the adapter's data; whether it redraws is decided by the adapter's setData.
        mAdapter.setData(list);
    }
}
