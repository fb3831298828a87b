/*
 * Splits a list of DealFilterCity items into pages of at most mNumPerPager items and shows each
 * page as a GridView with mGridViewRows columns inside an AutoScrollViewPager with an icon
 * indicator. The constructor fixes one cell height from the screen width. invalidateContents needs
 * onCreateView to have run so the views exist. For an empty list it hides the block; otherwise it
 * sizes the pager to at most one page of rows, installs a fresh adapter with one grid per page,
 * and shows the indicator only when there are several pages. Item clicks go to the registered
 * listener, or show a toast with the item's name when none is set.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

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
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.deal.HotAreaPagerAdapter;
import com.torbelio.android.jinnang.adapter.deal.filter.DealFilterGridAdapter;
import com.torbelio.android.jinnang.bean.deal.filter.DealFilterCity;

import java.util.ArrayList;
import java.util.List;

public class DealFilterCityGridWidget extends ExLayoutWidget {

    private AutoScrollViewPager mViewPager;
    private IconPageIndicator   mIndicator;

    private RelativeLayout      mRlHotCatoryDes;
    private int                 mItemHeight    = 0;
    /**
     * Despite the wording, this is used as the GridView column count, so it also divides the width
     * in the cell-height formula.
     */
    private int                 mGridViewRows  = 0;                                                                        //一行显示多少
    private int                 mNumPerPager   = 0;                                                                        //一页显示多少个
    private OnGridItemClickListener mListener;


    public DealFilterCityGridWidget(Activity activity, int gridViewRows, int numPerPager) {
        super(activity);
        mGridViewRows = gridViewRows;
        mNumPerPager = numPerPager;
        // The usable width loses 10dp on each side, matching the left and right padding that
        // getItemGridView gives every grid.
        int gridViewWidth = DeviceUtil.getScreenWidth() - 2 * DensityUtil.dip2px(10);
        // Cell width is the usable width minus the gaps between columns, divided by the column
        // count; height is that width over 1.58. Example with a 1080px screen, 30px spacing and 4
        // columns: 1020 - 90 = 930, then 930 / 4 = 232 in integer division, and 232 / 1.58 ≈
        // 146.8, which truncates to 146.
        int gridItemSpace = DensityUtil.dip2px(10);
        // 单元格高度 = 单元格宽度 / 1.58
        mItemHeight = (int) ((gridViewWidth - gridItemSpace * (mGridViewRows - 1)) / mGridViewRows / 1.58);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = ViewUtil.inflateLayout(R.layout.view_deal_filter_city_block, null);
        mRlHotCatoryDes = (RelativeLayout) view.findViewById(R.id.rlHotCategotyDes);
        mViewPager = (AutoScrollViewPager) view.findViewById(R.id.view_pager);
        mIndicator = (IconPageIndicator) view.findViewById(R.id.viewIndicator);
        return view;
    }

    /**
     * On an empty list this returns early, so the pager keeps whatever adapter it had before.
     * Otherwise each call builds a new adapter and new grids, discarding earlier pages.
     */
    public void invalidateContents(List<DealFilterCity> labels) {
        if (CollectionUtil.isEmpty(labels)) {
            ViewUtil.goneView(mRlHotCatoryDes);
            return;
        } else {
            ViewUtil.showView(mRlHotCatoryDes);
        }

        setCategoryHeight(labels);

        // The adapter is attached before it gets data and is then notified, so the pager rebuilds
        // from the new page list.
        HotAreaPagerAdapter pagerAdapter = new HotAreaPagerAdapter();
        mViewPager.setAdapter(pagerAdapter);

        pagerAdapter.setData(getViewPagerData(labels));
        pagerAdapter.notifyDataSetChanged();

        // The indicator is bound after the data is set, so it reads the final page count when
        // notified.
        mIndicator.setViewPager(mViewPager);
        mIndicator.setIndicatorSpace(DensityUtil.dip2px(6));
        mIndicator.notifyDataSetChanged();
        if (pagerAdapter.getCount() > 1) {
            ViewUtil.showView(mIndicator);
        } else {
            ViewUtil.goneView(mIndicator);
        }
    }

    public void setOnGridItemClickListener(OnGridItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 分类高度
     */
    private void setCategoryHeight(List<DealFilterCity> labels) {
        // Rows needed is the item count divided by columns, rounded up. It is capped at the rows
        // one page can hold. Example: 10 items, 4 columns and 8 per page give (10 + 3) / 4 = 3
        // rows, capped at 8 / 4 = 2.
        int categorySize = CollectionUtil.size(labels);
        int gridRowSize = (categorySize + mGridViewRows - 1) / mGridViewRows;
        int pagerSize = gridRowSize >= mNumPerPager / mGridViewRows ? (mNumPerPager / mGridViewRows) : gridRowSize;

        ViewGroup.LayoutParams lps = mViewPager.getLayoutParams();
        // Height is the cell rows plus the pager's vertical padding plus one 10dp gap between each
        // pair of rows. With 2 rows that is 2 cells and one gap. The 10dp must stay equal to the
        // grid's vertical spacing.
        lps.height = mItemHeight * pagerSize + mViewPager.getPaddingTop() + mViewPager.getPaddingBottom() + (pagerSize - 1) * DensityUtil
                .dip2px(10);
    }

    /**
     * 分页数据
     */
    private List<GridView> getViewPagerData(List<DealFilterCity> labels) {
        List<GridView> pagerList = new ArrayList<GridView>();
        int categroySize = CollectionUtil.size(labels);
        // Page count is the item count over mNumPerPager, rounded up. Example: 10 items at 8 per
        // page give (10 + 7) / 8 = 2 pages.
        int pagerCount = (categroySize + mNumPerPager - 1) / mNumPerPager;
        for (int i = 0; i < pagerCount; i++) {
            List<DealFilterCity> pagerItems = getCategoryListbyPostion(labels, i);
            GridView gridView = getItemGridView();
            // Each page gets its own adapter, held final so the click callback can look up items
            // in that page's data.
            final DealFilterGridAdapter gridAdapter = new DealFilterGridAdapter(mGridViewRows);
            gridAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
                @Override
                public void onItemViewClick(int position, View view) {
                    // position counts within this page only, not within the whole label list, and
                    // the listener receives it that way.
                    DealFilterCity labelItem = gridAdapter.getItem(position);
                    if (labelItem != null) {
                        if (mListener != null) {
                            mListener.onGridItemClick(position, view, labelItem);
                        } else {
                            ToastUtil.showToast(labelItem.getName());
                        }
                    }
                }
            });
            gridAdapter.setData(pagerItems);
            gridView.setAdapter(gridAdapter);
            pagerList.add(gridView);
        }
        return pagerList;
    }

    private List<DealFilterCity> getCategoryListbyPostion(List<DealFilterCity> labels, int postion) {
        List<DealFilterCity> list = new ArrayList<DealFilterCity>();
        // Takes indices from page * mNumPerPager up to the start of the next page. Example: page 1
        // with 8 per page covers indices 8 to 15.
        for (int i = postion * mNumPerPager; i < (postion + 1) * mNumPerPager; i ++) {
            // On the last, shorter page, get throws once the index passes the list end, and the
            // loop stops. Example: with 10 items, page 1 takes indices 8 and 9 and stops at 10.
            try {
                list.add(labels.get(i));
            } catch (Exception e) {
                break;
            }
        }
        return list;
    }

    /** 得到GridView控件 */
    private GridView getItemGridView() {
        // Built from the application context rather than the Activity.
        GridView gridView = new GridView(QaApplication.getContext());
        gridView.setGravity(Gravity.CENTER);
        gridView.setNumColumns(mGridViewRows);
        // The 10dp spacing and padding here match the constants used in the cell-height and
        // pager-height calculations, so all of them must change together.
        gridView.setHorizontalSpacing(DensityUtil.dip2px(10));
        gridView.setVerticalSpacing(DensityUtil.dip2px(10));
        gridView.setBackgroundColor(QaApplication.getContext().getResources().getColor(R.color.white_normal));
        gridView.setPadding(DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10), 0);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return gridView;
    }

    public interface OnGridItemClickListener {

        /**
         * 回调
         */
        public void onGridItemClick(int position, View itemView, DealFilterCity item);
    }

}
