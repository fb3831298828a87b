/*
 * Shows a destination's icon entries in a horizontal pager with five icons per page, plus a dot
 * indicator when there are more than five. invalidate takes one MainDestIconListData, hides the
 * widget when it has no icons, and passes it to the nested adapter wrapped in a one-element list.
 * The adapter's setData splits the icons into pages of five. Clicking an entry logs an analytics
 * event by the icon's index across all pages, then either posts the icon to the shared
 * DestViewModel or opens its link. The pager height is set once, from the first entry item
 * measured.
 */
package com.torbelio.android.jinnang.activity.main.dest;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.model.DestViewModel;
import com.torbelio.android.jinnang.bean.dest.MainDestIconListData;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.view.DotIndicatorView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地页Icon列表
 */
public class MainDestIconListWidget extends ExLayoutWidget {

    /**
     * Icons per page, and also the width divisor, so each item takes one fifth of the usable width
     * even on a short last page.
     */
    private static final int listSizePerPage = 5;

    private AutoScrollViewPager mViewPager;
    private DotIndicatorView mIndicator;
    private IconListPagerAdapter mPagerAdapter;
    private DestViewModel viewModel;

    public MainDestIconListWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        // The view model is scoped to the host activity, so the cast requires a FragmentActivity
        // and the activity's own DestViewModel instance is the one shared here.
        viewModel = ViewModelProviders.of((FragmentActivity) activity).get(DestViewModel.class);

        View view = LayoutInflater.from(activity).inflate(R.layout.item_main_dest_icon_list_pager, null);
        mViewPager = (AutoScrollViewPager) view.findViewById(R.id.iconPagerBanner);
        mIndicator = (DotIndicatorView) view.findViewById(R.id.indicator);
        mPagerAdapter = new IconListPagerAdapter(activity, mViewPager, viewModel);
        mViewPager.setAdapter(mPagerAdapter);
        // Starts with two dots; invalidate sets the real page count once data arrives.
        mIndicator.setUpWithViewPager(mViewPager, 2);

        return view;
    }

    public void invalidate(MainDestIconListData data) {
        if (data == null || CollectionUtil.isEmpty(data.getList())) {
            ViewUtil.goneView(getContentView());
            return;
        }
        ViewUtil.showView(getContentView());
        // The tag holds the last bound data object, and this identity check skips rebinding for
        // the same instance. An equal but new instance still rebuilds every page.
        if (data == mViewPager.getTag()) {
            return;
        }
        // Set before the pages are rebuilt so their clicks log the current destination id.
        mPagerAdapter.setDestId(data.getDestId());
        mViewPager.setTag(data);
        if (CollectionUtil.size(data.getList()) > listSizePerPage) {
            ViewUtil.showView(mIndicator);
        } else {
            ViewUtil.goneView(mIndicator);
        }
        // Wrapped as a single element because generateDataList reads only the first element and
        // splits its icon list into pages.
        List<MainDestIconListData> pagers = new ArrayList<>();
        pagers.add(data);
        mPagerAdapter.setData(pagers);
        // Because getItemPosition returns POSITION_NONE, this makes the pager recreate every page.
        mPagerAdapter.notifyDataSetChanged();
        // Integer division gives size / 5 + 1 pages; for 7 icons, 7 / 5 + 1 = 2, matching the two
        // pages generateDataList builds.
        mIndicator.setUpWithViewPager(mViewPager, CollectionUtil.size(data.getList()) / listSizePerPage + 1);
    }

    private static class IconListPagerAdapter extends ExPagerAdapter<MainDestIconListData> implements IconPagerAdapter {

        private Activity mActivity;
        private ViewPager mViewPager;
        private DestViewModel viewModel;
        private final int ITEM_PADDING_TOP;
        private final int ITEM_PADDING_BOTTOM;
        private final int ITEM_VERTICAL_SPACING;//多行时上下间距
        /**
         * Set by the first entry item and never cleared, so later data keeps the first measured
         * height.
         */
        private boolean mHasSetHeight;
        private String destId;//埋点需要

        public IconListPagerAdapter(Activity activity, ViewPager viewPager, DestViewModel viewModel) {
            mActivity = activity;
            mViewPager = viewPager;
            // Top and bottom padding are zero dp, so only row spacing and item height make up the
            // pager height.
            ITEM_PADDING_TOP = DensityUtil.dip2px(0.0f);
            ITEM_PADDING_BOTTOM = DensityUtil.dip2px(0.0f);
            ITEM_VERTICAL_SPACING = DensityUtil.dip2px(20.0f);
            mHasSetHeight = false;
            this.viewModel = viewModel;
        }

        @Override
        public void setData(List<MainDestIconListData> datas) {
            List<MainDestIconListData> newData = generateDataList(datas);
            super.setData(newData);
        }

        /**
         * 将数据按每页数量拆分成多页
         */
        private List<MainDestIconListData> generateDataList(List<MainDestIconListData> datas) {
            if (CollectionUtil.isEmpty(datas)) {
                return datas;
            }

            // Only the first element is read; any further elements are dropped from the result.
            MainDestIconListData iconListData = datas.get(0);
            // A null first element, or five or fewer icons, returns the list unchanged as a single
            // page.
            if (iconListData == null || CollectionUtil.size(iconListData.getList()) <= listSizePerPage) {
                return datas;
            }

            datas = new ArrayList<>();
            int listSize = 0;//当前页面中数据索引
            List<MainDestIconListData.Icon> sourceList = iconListData.getList();
            int sourceSize = CollectionUtil.size(sourceList);
            // Runs size / 5 + 1 passes, each taking the next slice of five, clamped to the list
            // end. For 7 icons, the passes take [0,5) and [5,7).
            for (int i = 0; i <= sourceSize / listSizePerPage; i++) {
                int nextListSize = listSize + listSizePerPage;
                if (nextListSize > sourceSize) {
                    nextListSize = sourceSize;
                }

                MainDestIconListData data = new MainDestIconListData();
                // The slice is copied so the page does not hold a view backed by the source list.
                // Page objects carry only icons, not the destination id.
                data.setIcon_list(new ArrayList<>(sourceList.subList(listSize, nextListSize)));
                datas.add(data);
                listSize = nextListSize;
            }

            return datas;
        }

        @Override
        protected View getItem(ViewGroup view, final int position) {
            LinearLayout root = new LinearLayout(mActivity);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            MainDestIconListData data = getItem(position);
            final List<MainDestIconListData.Icon> icons = data.getList();
            // Screen width minus 6dp per side, split into five slots; a 1080px screen at 3x
            // density gives (1080 - 36) / 5 = 208px per item.
            int itemWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(6) * 2) / listSizePerPage;//获取单个Item宽度
            MainDestIconListData.Icon icon;
            int dataSize = CollectionUtil.size(icons);
            for (int i = 0; i < dataSize; ++i) {
                icon = icons.get(i);
                if (icon != null) {
                    // Index across all pages. The second icon on page 1 gets 1 * 5 + 1 = 6. Null
                    // icons are skipped but still use up an index.
                    final int recordPosition = position * listSizePerPage + i;
                    root.addView(createEntryItem(icon, recordPosition), new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            return root;
        }

        private void recordEvent(int recordPosition) {
            if (mActivity == null) {
                return;
            }
            // Only indices 0 to 6 map to an event, so later icons log nothing. Index 1 also sends
            // a QyerAgent event with city_id, but only when a destination id is set.
            if (recordPosition == 0) {
                UmengAgent.onEvent(mActivity, "9.34_city_kingkong_hotel");
            } else if (recordPosition == 1) {
                if (TextUtil.isNotEmpty(destId)) {
                    QyerAgent.onQyEvent("9.34_city_kingkong_ticket", new QyerAgent.QyEvent("city_id", destId));
                }
                UmengAgent.onEvent(mActivity, "9.34_city_kingkong_ticket");
            } else if (recordPosition == 2) {
                UmengAgent.onEvent(mActivity, "9.34_city_kingkong_guide");
            } else if (recordPosition == 3) {
                UmengAgent.onEvent(mActivity, "9.34_city_kingkong_together");
            } else if (recordPosition == 4) {
                UmengAgent.onEvent(mActivity, "9.34_city_kingkong_ask");
            } else if (recordPosition == 5) {
                UmengAgent.onEvent(mActivity, "9.34_city_kingkong_bbs");
            } else if (recordPosition == 6) {
                UmengAgent.onEvent(mActivity, "9.34_city_kingkong_insurance");
            }
        }

        private View createEntryItem(final MainDestIconListData.Icon data, final int recordPosition) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_main_deal_entry, null);

            FrescoImageView ebtnEntry = (FrescoImageView) view.findViewById(R.id.aivIcon);
            ebtnEntry.setImageURI(data.getIcon_pic());
            TextView tvEntry = (TextView) view.findViewById(R.id.tvIcon);
            tvEntry.setText(data.getIcon());
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Icons without a link ignore clicks and log nothing.
                    if (TextUtil.isNotEmpty(data.getLink_url())) {
                        recordEvent(recordPosition);
                        if (TextUtil.isNotEmpty(data.getLink_url()) && viewModel != null && data.getLink_url().toLowerCase().startsWith("qyer://city/guidelist?")) {
                            viewModel.guideClick.setValue(data);
                        } else {
                            ActivityUrlUtil2.startActivityByHttpUrl(mActivity, data.getLink_url());
                        }
                    }

                }
            });

            // Only the first entry item created after construction is measured, and its height
            // sizes the whole pager.
            if (!mHasSetHeight) {
                setPagerHeight(view);
                mHasSetHeight = true;
            }
            return view;
        }


        private void setPagerHeight(View view) {
            // Measured without constraints so the detached item reports its natural height.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Two rows, plus one 20dp gap, only if the first page holds more than five icons. With
            // a measured item height of 150px and one row, the height is 0 + 0 + 0 + 150 = 150px.
            int rowCount = getData().get(0).getList().size() > listSizePerPage ? 2 : 1;
            int marginVertical = rowCount > 1 ? ITEM_VERTICAL_SPACING : 0;
            mViewPager.getLayoutParams().height = ITEM_PADDING_TOP + ITEM_PADDING_BOTTOM + marginVertical + view.getMeasuredHeight() * rowCount;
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
            return R.drawable.selector_ipi_circle_green_gray;
        }

        public void setDestId(String destId) {
            this.destId = destId;
        }

        public String getDestId() {
            return destId;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages instead of
            // reusing old ones.
            return POSITION_NONE;
        }
    }

}
