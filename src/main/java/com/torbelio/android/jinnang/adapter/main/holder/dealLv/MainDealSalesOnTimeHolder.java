/*
 * Shows a horizontal row of countdown deals inside one item of a host list. initConvertView builds
 * the inner RecyclerView, its adapter and its click handling once per view. invalidateConvertView
 * then copies the list of the DealSaleOnTime at mPosition of the host adapter into that inner
 * adapter. notifyCountDown lets the owner pass countdown ticks on to the inner adapter.
 * initConvertView has to run before invalidateConvertView, which uses the inner adapter without a
 * null check.
 */
package com.torbelio.android.jinnang.adapter.main.holder.dealLv;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.main.HorizontalDealCountDownAdapter;
import com.torbelio.android.jinnang.bean.main.DealSaleOnTime;
import com.torbelio.android.lib.util.UmengAgent;

public class MainDealSalesOnTimeHolder extends ExViewHolderBase {

    /**
     * Created in initConvertView and null until then. notifyCountDown checks for that case.
     */
    private HorizontalDealCountDownAdapter mDealCountDownAdapter;
    private Activity                       mActivity;
    private ExAdapter                      mHostAdapter;

    public MainDealSalesOnTimeHolder(ExAdapter hostAdapter, Activity activity) {
        this.mActivity = activity;
        this.mHostAdapter = hostAdapter;
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.item_main_deal_recyclerview;
    }

    @Override
    public void initConvertView(View convertView) {
        RecyclerView recyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerView);
        // Horizontal and not reversed, so the deals scroll sideways from the start edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDealCountDownAdapter = new HorizontalDealCountDownAdapter();
        mDealCountDownAdapter.setOnItemClickListener(new OnItemClickListener<DealFilterList.ListEntity>() {
            @Override
            public void onItemClick(int position, View v, DealFilterList.ListEntity listEntity) {
                // The event is logged on every tap. Only a non-null entry opens the detail screen,
                // with its id passed as a string.
                UmengAgent.onEvent(mActivity, "lm_saleproductclick");
                if (listEntity != null) DealDetailActivity.startActivity(mActivity, String.valueOf(listEntity.getId()));

            }
        });
        recyclerView.setAdapter(mDealCountDownAdapter);
        // Added here rather than on each bind, so the spacing is set once per view and decorations
        // do not pile up on a reused view.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(10), 1, DensityUtil.dip2px(10)));
    }

    @Override
    public void invalidateConvertView() {
        // Rows of any other type are skipped without clearing anything, so the inner list keeps
        // the data from an earlier bind.
        if (null != mHostAdapter && mHostAdapter.getItem(mPosition) instanceof DealSaleOnTime) {
            DealSaleOnTime item = (DealSaleOnTime) mHostAdapter.getItem(mPosition);
            mDealCountDownAdapter.setData(item.getList());
            // A full refresh, because the whole list was replaced.
            mDealCountDownAdapter.notifyDataSetChanged();
        }
    }

    public HorizontalDealCountDownAdapter getCountDownAdapter() {
        return mDealCountDownAdapter;
    }

    /**
     * Does nothing before initConvertView has created the inner adapter.
     */
    public void notifyCountDown() {
        if (mDealCountDownAdapter != null) mDealCountDownAdapter.notifyCountDown();
    }
}
