/*
 * Shows a seasonal section made of a horizontal row of month tags above a horizontal row of places
 * for the selected month. invalidate takes the month list, selects the tag for the current
 * server-time month (or the first tag when the list is too short) and loads that month's places.
 * Tapping another tag moves the selection and swaps the place list. Both paths share
 * mCurrentSelectedPosition, which must always name the tag currently marked selected. onCreateView
 * must run before invalidate, because it creates the views and adapters that invalidate uses.
 */
package com.torbelio.android.jinnang.activity.main.dest;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.dest.MicroGuideJnDetailActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.dest.HotInSearchRvSubItemAdapter;
import com.torbelio.android.jinnang.adapter.dest.HotInSearchRvTagAdapter;
import com.torbelio.android.jinnang.bean.dest.MainDest;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.order.utils.ServerTimeUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 应季热门
 */

public class MainDestHotInSeasonWidget extends ExLayoutWidget {

    private LinearLayout mLllDestinationDiv;
    private RecyclerView mRvTag;
    private RecyclerView mRvProduct;

    private HotInSearchRvTagAdapter mRvTagAdapter;
    private HotInSearchRvSubItemAdapter mRvProductAdapter;
    /**
     * Index of the tag whose bean is flagged selected. The tag handler reads it to clear the old
     * flag, and both the handler and invalidate update it.
     */
    private int mCurrentSelectedPosition;

    public MainDestHotInSeasonWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... obj) {
        View view = ViewUtil.inflateLayout(R.layout.view_main_dest_topic_recommend_layout);
        mLllDestinationDiv = (LinearLayout) view.findViewById(R.id.llDestinationDiv);
        mRvTag = (RecyclerView) view.findViewById(R.id.rvTag);
        mRvProduct = (RecyclerView) view.findViewById(R.id.rvProduct);
        mRvTagAdapter = new HotInSearchRvTagAdapter();
        mRvProductAdapter = new HotInSearchRvSubItemAdapter();
        // A tap on the already selected tag does nothing. Any other tap clears the old bean's
        // flag, flags the new one, redraws every tag and shows the new month's places from the
        // first item.
        mRvTagAdapter.setOnItemClickListener((position, clickedView, monthBean) -> {
            if (position != mCurrentSelectedPosition) {
                mRvTagAdapter.getItem(mCurrentSelectedPosition).setSelected(false);
                monthBean.setSelected(true);
                mRvTagAdapter.notifyDataSetChanged();
                mRvProductAdapter.setData(monthBean.getList());
                // getRecyclerView works here only because onCreateView called bindToRecyclerView
                // on the product adapter.
                mRvProductAdapter.getRecyclerView().scrollToPosition(0);
                mCurrentSelectedPosition = position;
            }
        });
        mRvProductAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<MainDest.ThemePlaceOrMonthBean.ListBeanX>() {

            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, MainDest.ThemePlaceOrMonthBean.ListBeanX data) {
                // 首页跳转-精选（月份）
                UmengAgent.onEvent(getActivity(), "place_monthlyhot");
                // The event is logged before this check, so a tap on a null item is still counted.
                if (data == null) {
                    return;
                }
                // A type other than these four only logs the event and opens nothing.
                switch (data.getType()) {
                    case "city":
                        CityDetailActivity.startActivity(getActivity(), data.getId());
                        break;
                    case "country":
                        CountryDetailActivity.startActivity(getActivity(), data.getId());
                        break;
                    case "poi":
                        PoiDetailActivity.startActivity(getActivity(), data.getId());
                        break;
                    case "mguide":
                        // Guide items open by URL rather than by id.
                        MicroGuideJnDetailActivity.startActivityByUrl(getActivity(), data.getUrl());
                        break;
                    default:
                        break;
                }
            }
        });
        LinearLayoutManager mTagManager = new LinearLayoutManager(getActivity());
        mTagManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTag.setLayoutManager(mTagManager);
        mRvTag.setAdapter(mRvTagAdapter);
        mRvTag.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10)));
        LinearLayoutManager mProductManager = new LinearLayoutManager(getActivity());
        mProductManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvProduct.setLayoutManager(mProductManager);
        mRvProduct.setAdapter(mRvProductAdapter);
        // Binding the adapter to mRvProduct is what lets the tag click handler scroll the product
        // list back to its start.
        mRvProductAdapter.bindToRecyclerView(mRvProduct);
        mRvProduct.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(11), DensityUtil.dip2px(1), DensityUtil.dip2px(11)));
        return view;
    }

    public void invalidate(List<MainDest.ThemePlaceOrMonthBean> data) {
        if (CollectionUtil.isNotEmpty(data)) {
            ViewUtil.showView(mLllDestinationDiv);
            // 防止重复数据的刷新
            if (mRvTagAdapter.getData() != data) {
                mRvTagAdapter.setData(data);
                // getCurrentTime is treated as seconds here, and multiplying by 1000 gives Date
                // the milliseconds it expects.
                Date now = new Date(ServerTimeUtil.getInstance().getCurrentTime() * 1000);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(now);
                // Calendar.MONTH is zero-based, so March gives 2 and selects the third tag.
                int month = calendar.get(Calendar.MONTH);
                // For example, with six tags in August, month is 7; since 6 <= 7, the first tag is
                // chosen instead of indexing past the end.
                if (CollectionUtil.size(data) <= month) {
                    month = 0;
                }
                data.get(month).setSelected(true);
                mRvTagAdapter.notifyDataSetChanged();
                // The offset is half the screen width minus 40 dp. On a 1080 px screen the
                // selected tag therefore starts 540 px minus 40 dp from the left edge, which
                // places it near the middle.
                int scrollWidth = DeviceUtil.getScreenWidth() / 2 - DensityUtil.dip2px(40);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvTag.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(month, scrollWidth);
                mRvProductAdapter.setData(data.get(month).getList());
                mRvProduct.scrollToPosition(0);
                // Keeps the tag handler's index in step with the flag set above, so the next tap
                // clears the right tag.
                mCurrentSelectedPosition = month;
            }
        } else {
            // With no data the whole block is hidden, but the adapters keep their old contents.
            // The reference check above therefore still compares against the previous list.
            ViewUtil.goneView(mLllDestinationDiv);
        }

    }
}
