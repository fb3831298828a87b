/*
 * Shows a pager of category entries, ten per page, with a page indicator that appears only when
 * there is more than one page. invalidate wraps the incoming data in a one-element list, and
 * IconListPagerAdapter.setData splits its entries into pages of ten. The adapter builds each page
 * as a wrapping view group with five entries per line. The adapter holds the pager so that, after
 * each setData, it can size the pager's height from the first entry it creates. Data identity is
 * stored in the pager's tag so that binding the same object again is skipped.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.MainDealIconListDataV2;
import com.torbelio.android.jinnang.bean.main.MarketCategory;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

public class MainDealIconListWidget extends ExLayoutWidget {

    /**
     * Page size shared by the indicator check, the page split and the record position of each
     * entry.
     */
    private static final int listSizePerPage = 10;

    private AutoScrollViewPager   mViewPager;
    private IconPageIndicator     mIndicator;
    private IconListPagerAdapter  mPagerAdapter;

    public MainDealIconListWidget(Activity context) {
        super(context);
    }

    @Override
    protected View onCreateView(Activity activity, Object... param) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_main_deal_icon_list_pager, null);
        mViewPager = (AutoScrollViewPager) view.findViewById(R.id.iconPagerBanner);
        mIndicator = (IconPageIndicator) view.findViewById(R.id.indicator);
        // The adapter gets the pager so that it can set the pager's height itself in
        // setPagerHeight.
        mPagerAdapter = new IconListPagerAdapter(activity, mViewPager);
        mViewPager.setAdapter(mPagerAdapter);

        mIndicator.setIndicatorSpace(DensityUtil.dip2px(3f));
        mIndicator.setViewPager(mViewPager);
        view.setPadding(0, DimenCons.DP_8, 0, DimenCons.DP_10);
        return view;
    }

    public void invalidate(MainDealIconListDataV2 data) {
        // Empty or null data hides the whole widget. Later non-empty data makes it visible again.
        if (data == null || CollectionUtil.isEmpty(data.getList())) {
            // Only the content view is hidden; the pager keeps its previous pages and tag.
            ViewUtil.goneView(getContentView());
            return;
        }
        ViewUtil.showView(getContentView());

        // This is an identity check, so a new data object with the same entries still rebuilds the
        // pages, while the same object passed again does nothing.
        if (data == mViewPager.getTag()) {
            return;
        }
        mViewPager.setTag(data);

        // The indicator is shown only for more than ten entries; for example, 10 entries give one
        // page and no indicator, while 11 give two pages and a visible indicator.
        if (CollectionUtil.size(data.getList()) > listSizePerPage) {
            ViewUtil.showView(mIndicator);
        } else {
            ViewUtil.goneView(mIndicator);
        }

        // The adapter expects this single-element list and splits it into pages; the indicator
        // must be told afterwards so its dot count follows the new page count.
        List<MainDealIconListDataV2> listPageData = new ArrayList<>();
        listPageData.add(data);
        mPagerAdapter.setData(listPageData);
        mPagerAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    private static class IconListPagerAdapter extends ExPagerAdapter<MainDealIconListDataV2> implements IconPagerAdapter {
        private Activity mActivity;
        private ViewPager mViewPager;

        /**
         * Top and bottom padding are 0 and line spacing is 20dp; setPagerHeight adds these same
         * values, so changing them here also changes the pager height.
         */
        private final int ITEM_PADDING_TOP;
        private final int ITEM_PADDING_BOTTOM;
        private final int ITEM_VERTICAL_SPACING;

        /**
         * True once the pager height has been set from an entry; setData clears it so that the
         * next page build measures again.
         */
        private boolean mHasSetHeight;

        public IconListPagerAdapter(Activity activity, ViewPager viewPager) {
            mActivity = activity;
            mViewPager = viewPager;
            ITEM_PADDING_TOP = DensityUtil.dip2px(0);
            ITEM_PADDING_BOTTOM = DensityUtil.dip2px(0);
            ITEM_VERTICAL_SPACING = DensityUtil.dip2px(20);
            mHasSetHeight = false;
        }

        @Override
        public void setData(List<MainDealIconListDataV2> list) {
            mHasSetHeight = false;
            super.setData(generateDataList(list));
        }

        /**
         * Only the first element of the list is split; any later elements are dropped once a split
         * happens, and each page object carries over only the entry list.
         */
        private List<MainDealIconListDataV2> generateDataList(List<MainDealIconListDataV2> originList) {
            if (CollectionUtil.isEmpty(originList)) {
                return originList;
            }
            // 多页
            MainDealIconListDataV2 page = originList.get(0);
            // Ten or fewer entries stay as a single page, and the original list is returned
            // unchanged.
            if (page == null || CollectionUtil.size(page.getList()) <= listSizePerPage) {
                return originList;
            }

            List<MainDealIconListDataV2> listData = new ArrayList<>();
            List<MarketCategory> list = page.getList();
            int size = CollectionUtil.size(list);
            // Ceiling division; for example, 23 entries give (23 + 9) / 10 = 3 pages covering
            // 0–10, 10–20 and 20–23.
            int pageCount = (size + listSizePerPage - 1) / listSizePerPage;

            int fromIndex = 0;
            int toIndex;
            for (int i = 0; i < pageCount; i++) {
                toIndex = fromIndex + listSizePerPage;
                if (toIndex > size) {
                    toIndex = size;
                }
                MainDealIconListDataV2 pageData = new MainDealIconListDataV2();
                // The subList view is copied, so each page holds its own list and does not depend
                // on the source list.
                pageData.setList(new ArrayList<>(list.subList(fromIndex, toIndex)));
                listData.add(pageData);
                fromIndex = toIndex;
            }

            return listData;
        }

        @Override
        protected View getItem(ViewGroup container, int position) {

            AutoChangeLineViewGroup itemView = new AutoChangeLineViewGroup(mActivity);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setPadding(DensityUtil.dip2px(10), ITEM_PADDING_TOP, DensityUtil.dip2px(10), ITEM_PADDING_BOTTOM);
            itemView.verticalSpacing = ITEM_VERTICAL_SPACING;

            List<MarketCategory> itemList = getItem(position).getList();
            // Five entries fit on each line of the screen width minus 10dp of padding per side;
            // for example, at 1080px and density 3 that is (1080 - 60) / 5 = 204px.
            int itemWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(10) * 2) / 5;
            int itemSize = CollectionUtil.size(itemList);
            for (int i = 0; i < itemSize; i++) {
                MarketCategory item = itemList.get(i);
                // Null entries are skipped but still use their index, so the record positions of
                // later entries keep the gap.
                if (item == null) {
                    continue;
                }
                // The record position counts across pages; for example, page 1, entry 3 is logged
                // as 13.
                View entryView = createEntryItem(item, position * listSizePerPage + i);
                itemView.addView(entryView,
                        new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return itemView;
        }

        private View createEntryItem(MarketCategory data, int recordPosition) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_main_deal_entry, null);
            FrescoImageView imageView = (FrescoImageView) view.findViewById(R.id.aivIcon);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = DensityUtil.dip2px(30);
            params.height = DensityUtil.dip2px(30);
            params.bottomMargin = DensityUtil.dip2px(5);
            imageView.setImageURI(data.getIcon());
            TextView text = (TextView) view.findViewById(R.id.tvIcon);
            text.setText(data.getName());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored when the entry has no url; otherwise the tap logs two
                    // analytics events and opens the link.
                    if (TextUtil.isNotEmpty(data.getUrl())) {
                        //首页宫格统计1
                        QyerAgent.onQyEvent("mall_category",
                                new QyerAgent.QyEvent("pos", recordPosition), new QyerAgent.QyEvent("name", data.getName()),
                                new QyerAgent.QyEvent("url", data.getUrl()));
                        UmengAgent.onEvent(mActivity, "lmhomepage_firstcategory", data.getName());
                        ActivityUrlUtil.startActivityByHttpUrl(mActivity, data.getUrl(), true, false, null, true);
                    }
                }
            });

            // Height is set from the first entry created after each setData.
            if (!mHasSetHeight) {
                setPagerHeight(view);
                mHasSetHeight = true;
            }

            return view;
        }

        private void setPagerHeight(View entryItem) {
            // A measure spec of 0 is UNSPECIFIED, so the entry reports its natural height without
            // any limit from a parent.
            entryItem.measure(0, 0);

            // Only the first page decides the height, so later pages are shown at that same
            // height.
            MainDealIconListDataV2 listData = getData().get(0);
            int lines = 1;
            // At five entries per line, more than five entries need a second line and one vertical
            // gap; for example, with a 60px entry and 8 entries the height is 0 + 0 + 60 + 60 * 2
            // = 180px.
            if (listData.getList().size() > 5) {
                lines = 2;
            }
            int spacing = 0;
            if (lines > 1) {
                spacing = ITEM_VERTICAL_SPACING;
            }
            int height = ITEM_PADDING_TOP + ITEM_PADDING_BOTTOM + spacing + entryItem.getMeasuredHeight() * lines;
            mViewPager.getLayoutParams().height = height;
        }

        /**
         * Returning POSITION_NONE makes the pager discard and rebuild every page on each
         * notifyDataSetChanged, so new pages replace the old ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isLoop() {
            return false;
        }

        @Override
        public int getLoopCount() {
            return 0;
        }

        @Override
        public int getIconResId(int index) {
            // Every page uses the same indicator drawable.
            return R.drawable.selector_ipi_circle_green_gray;
        }
    }

}
