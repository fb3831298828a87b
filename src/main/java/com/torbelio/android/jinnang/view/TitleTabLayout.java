/*
 * Shows a horizontally scrolling row of title tabs, one inflated item view per ItemInfo, and marks
 * one of them as selected. setList rebuilds every item view from the list and selects the first;
 * addItem appends one item and its view without changing the selection. Both keep mItems and the
 * container's children in the same order, so list positions equal child indexes. A click maps the
 * item's view id to a position, and setCurrentIndex then whitens that title, shows its underline,
 * dims the others and notifies the ISelectChange listener.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TitleTabLayout extends HorizontalScrollView implements QaDimenConstant, View.OnClickListener {

    private ISelectChange mSelectChange;
    private LinearLayout tabsContainer;
    private List<ItemInfo> mItems;
    /**
     * -1 means nothing is selected; setCurrentIndex ignores a position equal to the current value.
     */
    private int mIndex = -1;

    public TitleTabLayout(Context context) {
        super(context);
        initView();
    }

    public TitleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TitleTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // A HorizontalScrollView holds one direct child, so every tab goes into this single
        // container, which wraps its content width and scrolls when wider than the view.
        tabsContainer = new LinearLayout(getContext());
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
    }

    public void setList(List<ItemInfo> items) {
        mItems = items;
        // Reset to -1 so that setCurrentIndex(0) below is not skipped when tab 0 was already
        // selected; with an empty list it stays -1.
        mIndex = -1;
        notificationDataChange();
        setCurrentIndex(0);
    }

    public ItemInfo getItem(int position) {
        // Returns null for any position outside 0..getCount()-1.
        if (position >= 0 && position < CollectionUtil.size(mItems)) {
            return mItems.get(position);
        }
        return null;
    }

    private void notificationDataChange() {
        tabsContainer.removeAllViews();
        for (int i = 0; i < CollectionUtil.size(mItems); i++) {
            addItemView(mItems.get(i));
        }
    }

    public void addItem(ItemInfo item) {
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        mItems.add(item);
        addItemView(item);
    }

    private void addItemView(ItemInfo item) {
        LinearLayout.LayoutParams tabLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Every tab gets a 20dp left margin, the first one included.
        tabLp.leftMargin = DensityUtil.dip2px(20.0F);

        View itemView = ViewUtil.inflateLayout(R.layout.view_title_tab_layout, null);
        itemView.setOnClickListener(this);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvTitle.setTextColor(getResources().getColor(R.color.white_trans54));
        tvTitle.setText(item.getTitle());
        itemView.setId(item.getId());
        tabsContainer.addView(itemView, tabLp);
    }

    public int getCurrentIndex() {
        return mIndex;
    }

    private void setCurrentIndex(int position) {
        // Does nothing when the position is already selected or out of range. The bound comes from
        // mItems, while the loop walks the container's children.
        if (mIndex != position && position >= 0 && position < getCount()) {
            for (int i = 0; i < tabsContainer.getChildCount(); i++) {
                View itemView = tabsContainer.getChildAt(i);
                TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                View vLine = itemView.findViewById(R.id.vLine);
                if (position == i) {
                    tvTitle.setTextColor(getResources().getColor(android.R.color.white));
                    ViewUtil.showView(vLine);
                    mIndex = i;
                    if (mSelectChange != null) {
                        // Called only on a real change, after mIndex is updated, so the listener
                        // can read getCurrentIndex.
                        mSelectChange.onSelected(i);
                    }
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.white_trans54));
                    ViewUtil.hideView(vLine);
                }
            }
        }
    }

    public void setOnSelectChange(ISelectChange selectChange) {
        this.mSelectChange = selectChange;
    }

    public int getCount() {
        return CollectionUtil.size(mItems);
    }

    @Override
    public void onClick(View v) {
        // The item's id was set as the view id, and subtracting one turns it into a position: an
        // item with id 1 selects tab 0, and id 3 selects tab 2.
        setCurrentIndex(v.getId() - 1);
    }

    /**
     * Title and id for one tab; the id also becomes the tab view's id.
     */
    public static class ItemInfo {

        int id;
        String title;

        public ItemInfo(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Receives the newly selected position. It also fires for the initial selection of tab 0 from
     * setList if a listener is already set.
     */
    public interface ISelectChange {

        void onSelected(int position);

    }

}
