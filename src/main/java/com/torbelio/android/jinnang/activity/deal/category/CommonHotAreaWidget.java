/*
 * Lays out hot-area items as pages of grids in a swipeable pager, with a title, a page indicator
 * and an "all" button. The constructor works out one item's height from the screen width and the
 * column count. onCreateView wires the title and the button from args[0]. invalidateContents then
 * sizes the pager, cuts the list into pages of mNumPerPager items and builds one GridView per page
 * with its own adapter. Item clicks go to OnGridItemClickListener, or show a toast of the item
 * title when no listener is set.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.deal.HotAreaGridAdapter;
import com.torbelio.android.jinnang.adapter.deal.HotAreaPagerAdapter;
import com.torbelio.android.jinnang.bean.deal.category.HotAreaProvider;
import com.torbelio.android.jinnang.view.QaBoldTextView;
import com.torbelio.android.jinnang.view.QaTextView;

import java.util.ArrayList;
import java.util.List;

public class CommonHotAreaWidget<T extends HotAreaProvider> extends ExLayoutWidget {

    private RelativeLayout             mRlHotCatoryDes;
    private AutoScrollViewPager        mViewPager;
    private IconPageIndicator          mIndicator;
    private int                        mItemHeight          = 0;
    private int                        mGridViewRows        = 0;
    private int                        mNumPerPager         = 0;
    private QaTextView                 mTvAllArea;
    private OnGridItemClickListener<T> mListener;

    /**
     * gridViewRows is used as the column count and must be above zero, since it divides the width.
     * Example at density 3 (10 dp = 30 px): 1080 - 60 = 1020, minus 2 gaps of 30 for 3 columns =
     * 960, divided by 3 = 320 px wide. The height is then 320 / 1.58 = 202 px after truncation.
     */
    public CommonHotAreaWidget(Activity activity, int gridViewRows, int numPerPager, String title) {
        super(activity, title);
        mGridViewRows = gridViewRows;
        mNumPerPager = numPerPager;
        int width = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(10) * 2;
        width = width - DensityUtil.dip2px(10) * (mGridViewRows - 1);
        width = width / mGridViewRows;
        mItemHeight = (int) (width / 1.58);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = ViewUtil.inflateLayout(R.layout.view_categoty_common_hot_area, null);
        mRlHotCatoryDes = (RelativeLayout) view.findViewById(R.id.rlHotCategotyDes);
        mViewPager = (AutoScrollViewPager) view.findViewById(R.id.view_pager);
        mIndicator = (IconPageIndicator) view.findViewById(R.id.viewIndicator);
        mTvAllArea = (QaTextView) view.findViewById(R.id.tvAllArea);
        mTvAllArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onTvAllClick(v);
                }
            }
        });
        QaBoldTextView tvHotCategoryTitle = (QaBoldTextView) view.findViewById(R.id.tvHotCategoryTitle);
        // args[0] must be non-null because toString is called on it; an empty title hides the
        // title view instead of showing blank text.
        String title = args[0].toString();
        if (TextUtil.isEmpty(title)) {
            ViewUtil.goneView(tvHotCategoryTitle);
        } else {
            tvHotCategoryTitle.setText(title);
        }
        return view;
    }

    /**
     * Only valid after onCreateView, which assigns mTvAllArea.
     */
    public void hideAllAreaButton() {
        ViewUtil.goneView(mTvAllArea);
    }

    /**
     * Each non-empty call builds a new pager adapter with new grids, so old pages are dropped
     * rather than updated. The indicator is bound to the pager again because the adapter changed,
     * and it is shown only when there is more than one page.
     */
    public void invalidateContents(List<T> contents) {
        if (CollectionUtil.isEmpty(contents)) {
            ViewUtil.goneView(mRlHotCatoryDes);
        } else {
            ViewUtil.showView(mRlHotCatoryDes);
            setCategoryHeight(contents);
            HotAreaPagerAdapter adapter = new HotAreaPagerAdapter();
            mViewPager.setAdapter(adapter);
            adapter.setData(getViewPagerData(contents));
            adapter.notifyDataSetChanged();
            mIndicator.setViewPager(mViewPager);
            mIndicator.setIndicatorSpace(DensityUtil.dip2px(6));
            mIndicator.notifyDataSetChanged();
            if (adapter.getCount() > 1) {
                ViewUtil.showView(mIndicator);
            } else {
                ViewUtil.goneView(mIndicator);
            }
        }
    }

    /**
     * Takes a raw listener type and stores it in the typed field without a check; the item passed
     * back is whatever element the grid adapter holds.
     */
    public void setOnGridItemClickListener(OnGridItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Rows = ceil(items / columns), capped at the rows one page can hold. Example: 7 items, 3
     * columns and 6 per page give ceil(7/3) = 3, capped to 6/3 = 2. The height is then 2 * 202 +
     * vertical padding + 1 gap of 30 px; with one row no gap is added.
     */
    private void setCategoryHeight(List<T> list) {
        int size = (CollectionUtil.size(list) + mGridViewRows - 1) / mGridViewRows;
        size = size >= mNumPerPager / mGridViewRows ? mNumPerPager / mGridViewRows : size;
        // The pager's existing layout params are changed in place, so the pager must already have
        // params from the inflated layout.
        ViewGroup.LayoutParams lp = mViewPager.getLayoutParams();
        lp.height = mItemHeight * size + mViewPager.getPaddingTop() + mViewPager.getPaddingBottom() + (size - 1) * DensityUtil.dip2px(10);

    }

    private List<GridView> getViewPagerData(List<T> list) {
        List<GridView> viewList = new ArrayList<GridView>();
        // Page count = ceil(items / mNumPerPager); e.g. 7 items at 6 per page give 2 pages,
        // holding 6 and 1 items.
        int pagerCount = (CollectionUtil.size(list) + mNumPerPager - 1) / mNumPerPager;
        for (int i = 0; i < pagerCount; i++) {
            List<T> currList = getCategoryListbyPostion(list, i);
            final GridView gvDestCategory = getItemGridView();
            final HotAreaGridAdapter gridAdapter = new HotAreaGridAdapter(mGridViewRows);
            gridAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
                @Override
                public void onItemViewClick(int position, View v) {
                    // The position passed on is the index inside this page's grid, not inside the
                    // full list; a null item is ignored.
                    T item = (T) gridAdapter.getItem(position);
                    if (item != null) {
                        if (null != mListener) {
                            mListener.onGridItemClick(position, v, item);
                        } else {
                            ToastUtil.showToast(item.getTitle());
                        }
                    }
                }
            });
            gridAdapter.setData(currList);
            gvDestCategory.setAdapter(gridAdapter);
            viewList.add(gvDestCategory);
        }
        return viewList;
    }

    /**
     * Copies the slice from position * mNumPerPager up to the next page start. Any exception from
     * get, such as running past the end, ends the copy, which is how the last page comes out
     * shorter.
     */
    private List<T> getCategoryListbyPostion(List<T> list, int position) {
        List<T> categotyList = new ArrayList<T>();
        for (int i = position * mNumPerPager; i < (position + 1) * mNumPerPager; i++) {
            try {
                categotyList.add(list.get(i));
            } catch (Exception e) {
                break;
            }
        }
        return categotyList;
    }

    /**
     * The 10 dp side padding and the 10 dp column spacing match the margins subtracted in the
     * constructor, so each cell's width lines up with mItemHeight's 1.58 ratio.
     */
    private GridView getItemGridView() {
        GridView gvDestCategory = new GridView(QaApplication.getContext());
        gvDestCategory.setGravity(Gravity.CENTER);
        gvDestCategory.setNumColumns(mGridViewRows);
        gvDestCategory.setHorizontalSpacing(DensityUtil.dip2px(10));
        gvDestCategory.setVerticalSpacing(DensityUtil.dip2px(10));
        gvDestCategory.setBackgroundColor(QaApplication.getContext().getResources().getColor(R.color.white_normal));
        gvDestCategory.setPadding(DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10),0);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        gvDestCategory.setLayoutParams(lp);
        return gvDestCategory;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnGridItemClickListener<T> {
        void onGridItemClick(int position, View v, T item);

        void onTvAllClick(View v);
    }
}
