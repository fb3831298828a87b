/*
 * Shows a deal's header section as a ListView whose rows are mixed objects taken from a DealDetail
 * and rendered by DealHeaderAdapter. onCreateView must run first: it creates the list, the row
 * list and the adapter, and passes args[0] to the adapter as its click actions. invalidate
 * rebuilds the rows from a detail after copying country names and exclusive info into its head
 * info. ininvalidateLowPrice puts a low price on the last detail and rebuilds from it. refresh
 * only redraws the existing rows.
 */
package com.torbelio.android.order.activity.widgets.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.order.adapter.DealHeaderAdapter;
import com.torbelio.android.order.adapter.holder.DealHolderClickActions;
import com.torbelio.android.order.bean.EuropeCountry;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.bean.deal.DealExcl;
import com.torbelio.android.order.bean.deal.DealLowPrice;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;

import java.util.ArrayList;
import java.util.List;

public class DealHeaderWidget extends ExLayoutWidget {
    private ListView mListview;
    private List<Object> mData;
    private DealHeaderAdapter mAdapter;
    private DealDetail dealDetail;
    private int mListViewHeight;

    public DealHeaderWidget(Activity activity, DealHolderClickActions actions) {
        super(activity, actions);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View child = LayoutInflater.from(activity).inflate(R.layout.qyorder_view_deal_header, null);
        mListview = (ListView) child.findViewById(R.id.listview);
        mListview.setBackgroundColor(activity.getResources().getColor(R.color.white));
        // args[0] is cast to DealHolderClickActions, so a missing or differently typed argument
        // throws here.
        mAdapter = new DealHeaderAdapter(getActivity(), (DealHolderClickActions) args[0]);
        mData = new ArrayList<>();
        return mListview;
    }

    /**
     * Rebuilds rows in fixed order: head info, structured labels, highlight, valid date, import
     * notice. Rows with empty data are skipped; head info is added whenever the detail has one.
     */
    public void invalidate(final DealDetail dealDetail, List<EuropeCountry> europeCountries) {
        // Rows are replaced, not appended; the same list object is refilled and handed to the
        // adapter on every call. dealDetail must not be null.
        if (CollectionUtil.isNotEmpty(mData)) {
            mData.clear();
        }
        this.dealDetail = dealDetail;
        // Country names become the head info's show tags, skipping null entries, so three
        // countries with one null give two tags. An empty country list leaves any earlier tags in
        // place.
        if (CollectionUtil.isNotEmpty(europeCountries) && dealDetail.getHead_info() != null) {
            List<String> showTag = new ArrayList<>();
            for (EuropeCountry country : europeCountries) {
                if (country != null)
                    showTag.add(country.getName_cn());
            }
            dealDetail.getHead_info().setShow_tag(showTag);
        }
        // The exclusive items are wrapped in a DealExcl and attached to the head info, which the
        // head row then carries.
        if (CollectionUtil.isNotEmpty(dealDetail.getApp_excl()) && dealDetail.getHead_info() != null) {
            DealExcl dealExcl = new DealExcl();
            dealExcl.setAppExcl(dealDetail.getApp_excl());
            dealDetail.getHead_info().set_dealExcl(dealExcl);
        }

        if (dealDetail.getHead_info() != null) mData.add(dealDetail.getHead_info());

        // The four label fields are bundled into one row, which is added only when isInfoEmpty
        // reports some content.
        DealDetail.StructuredInfo structuredInfo = new DealDetail.StructuredInfo();
        structuredInfo.setMin_reserve_label(dealDetail.getMin_reserve_label());
        structuredInfo.setTwice_confirm(dealDetail.getTwice_confirm());
        structuredInfo.setRefund_label(dealDetail.getRefund_label());
        structuredInfo.setEnsure_label(dealDetail.getEnsure_label());
        if (!structuredInfo.isInfoEmpty()) mData.add(structuredInfo);

        if (dealDetail.getHighlight() != null && CollectionUtil.isNotEmpty(dealDetail.getHighlight().getContent1_arr())) {
            mData.add(dealDetail.getHighlight());
        }

        if (dealDetail.getHead_info() != null && dealDetail.getHead_info().getValidDate() != null && TextUtil.isNotEmpty(dealDetail.getHead_info().getValidDate().getMsg())) {
            mData.add(dealDetail.getHead_info().getValidDate());
        }

        if (dealDetail.getInport_notice() != null && TextUtil.isNotEmpty(dealDetail.getInport_notice().getContent())) {
            mData.add(dealDetail.getInport_notice());
        }

        mAdapter.setData(mData);
        // The adapter is set on the list again on every rebuild, so the list redraws from the new
        // rows.
        mListview.setAdapter(mAdapter);
    }

    /**
     * Height is the sum of each row measured at the exact screen width, plus one divider between
     * each pair of rows. For example, three 100 px rows with 2 px dividers give 304.
     */
    private void setListViewHeightBasedOnChildren(ListView listview) {
        ListAdapter listAdapter = listview.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listview);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(DeviceUtil.getScreenWidth(getActivity()), View.MeasureSpec.EXACTLY), 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listview.getLayoutParams();
        params.height = totalHeight + (listview.getDividerHeight() * (listAdapter.getCount() - 1));
        mListViewHeight = params.height;
        listview.setLayoutParams(params);
    }

    public void ininvalidateLowPrice(DealLowPrice mDealLowPrice, List<EuropeCountry> europeCountries) {
        // Does nothing before the first invalidate or when there is no head info. The show flag is
        // only ever set to true here, so a disabled price keeps an earlier true flag.
        if (dealDetail != null && dealDetail.getHead_info() != null) {
            dealDetail.getHead_info().setLowPrice(mDealLowPrice);
            if (mDealLowPrice.isEnable()) {
                dealDetail.getHead_info().setShowLowPrice(true);
            }
            invalidate(dealDetail, europeCountries);
        }
    }

    public int getContentHeight() {
        // Laid-out height of the list, which is 0 before the first layout pass.
        return mListview.getHeight();
    }

    public void refresh() {
        mAdapter.notifyDataSetChanged();
    }
}
