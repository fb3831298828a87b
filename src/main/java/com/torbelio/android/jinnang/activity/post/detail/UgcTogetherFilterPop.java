/*
 * Drop-down popup that lists filter items in a vertical list and keeps one of them as the current
 * selection. setData fills the adapter and picks the current item from the items' selected flags;
 * a click on a different item moves the flag, redraws the list, tells the
 * OnSelectedItemChangedListener and closes the popup. The content view is attached only when
 * showAsDropDown runs, and on Android 7.0 the height is fitted to the space under the anchor.
 */
package com.torbelio.android.jinnang.activity.post.detail;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.TogetherFilterPopAdapter;
import com.torbelio.android.jinnang.bean.post.TogetherDateSlice;
import com.torbelio.android.jinnang.bean.post.TogetherFilterImpl;
import com.torbelio.android.jinnang.bean.post.TogetherHotTopic;

import java.util.List;

/**
 * 结伴的话题筛选或者时间筛选
 */

public class UgcTogetherFilterPop<T extends TogetherFilterImpl> extends PopupWindow implements BaseRvAdapter.OnItemClickListener<T> {

    private       View                             mContentView;
    private       TogetherFilterPopAdapter<T>      mPopAdapter;
    private       OnSelectedItemChangedListener<T> mLisn;
    /**
     * Item last seen flagged as selected; its flag is cleared when a different item is clicked.
     */
    private       T                                mCurrentSelectedItem;
    private       RecyclerView                     mRecyclerView;

    public UgcTogetherFilterPop(Context context) {
        super(context);
        mContentView = LayoutInflater.from(context).inflate(R.layout.view_together_filter_pop, null);
        mRecyclerView = mContentView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mPopAdapter = new TogetherFilterPopAdapter<>();
        mRecyclerView.setAdapter(mPopAdapter);
        mPopAdapter.setOnItemClickListener(this);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_trans30)));
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Attaching the content view here means it is set again on every show, not once in the
        // constructor.
        setContentView(mContentView);
        //兼容 7.0 版本
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }

        super.showAsDropDown(anchor);
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener<T> lisn) {
        mLisn = lisn;
    }

    public void setData(List<T> list) {
        mPopAdapter.setData(list);
        if (CollectionUtil.isNotEmpty(list)) {
            // There is no break, so if several items arrive flagged, the last flagged one becomes
            // the current selection.
            for (T item : list) {
                if (item != null && item.isItemSelected()) {
                    mCurrentSelectedItem = item;
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View v, int position, T item) {
        // Clicking the entry that is already selected, or a null entry, only closes the popup and
        // does not notify the listener.
        if (item == null || item.isItemSelected()) {
            dismiss();
            return;
        }
        // Only TogetherHotTopic and TogetherDateSlice items change the selection; any other item
        // type just closes the popup. The new item is flagged before the old one is cleared, then
        // the list is redrawn and the listener receives the new item.
        if (item instanceof TogetherHotTopic) {
            ((TogetherHotTopic) item).setItemSelected(true);

            if (mCurrentSelectedItem != null) {
                mCurrentSelectedItem.setItemSelected(false);
            }
            mCurrentSelectedItem = item;
            mPopAdapter.notifyDataSetChanged();
            if (mLisn != null) {
                mLisn.onSelectedItemChanged(mCurrentSelectedItem);
            }
        } else if (item instanceof TogetherDateSlice) {
            ((TogetherDateSlice) item).setItemSelected(true);

            if (mCurrentSelectedItem != null) {
                mCurrentSelectedItem.setItemSelected(false);
            }
            mCurrentSelectedItem = item;
            mPopAdapter.notifyDataSetChanged();
            if (mLisn != null) {
                mLisn.onSelectedItemChanged(mCurrentSelectedItem);
            }
        }
        dismiss();
    }

    public interface OnSelectedItemChangedListener<V extends TogetherFilterImpl> {
        void onSelectedItemChanged(V item);
    }

}
