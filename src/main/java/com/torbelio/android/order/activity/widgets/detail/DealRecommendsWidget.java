/*
 * Shows recommended deals in a list with a supplier name line below the deal detail. Tapping a
 * recommendation with a non-empty id opens a new deal detail activity for that id. invalidateData
 * fills the adapter, shows or hides the supplier line, and records its measured height for
 * getSupplierLineHeight.
 */
package com.torbelio.android.order.activity.widgets.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.activity.OrderDealDetailActivity;
import com.torbelio.android.order.adapter.DealFooterAdapter;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.android.order.view.NoCacheListView;
import com.torbelio.order.R;

import java.util.List;

public class DealRecommendsWidget extends ExLayoutWidget {


	private NoCacheListView mListview;
	private DealFooterAdapter mAdapter;
	private TextView mTvSupplier;
	private int tvSupplierHeight;

	public DealRecommendsWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... args) {
		View view = LayoutInflater.from(activity).inflate(R.layout.qyorder_view_deal_detail_recommend, null);
		mListview = (NoCacheListView) view.findViewById(R.id.listview);
		mTvSupplier = (TextView) view.findViewById(R.id.tvSupplierName);
		mAdapter = new DealFooterAdapter();
		mAdapter.setOnItemClickListener(new OnItemClickListener<DealDetail.RecommendItemBean>() {
			@Override
			public void onItemClick(int position, View convertView, DealDetail.RecommendItemBean recommendItemBean) {
				if(recommendItemBean != null && TextUtil.isNotEmpty(recommendItemBean.getId())) {
					OrderDealDetailActivity.startActivity(getActivity(), recommendItemBean.getId());
				}
			}
		});
		mListview.setAdapter(mAdapter);
		return view;
	}

	public void invalidateData(List<DealDetail.RecommendItemBean> itemBeanList, DealDetail.SupplierBean supplierBean) {
		// A null or empty list leaves the adapter's current items as they are.
		if (CollectionUtil.isNotEmpty(itemBeanList)) {
			mAdapter.setData(itemBeanList);
			mAdapter.notifyDataSetChanged();
		}
		if (supplierBean != null && TextUtil.isNotEmpty(supplierBean.getCatename())) {
			ViewUtil.showView(mTvSupplier);
			mTvSupplier.setText(BaseApplication.getAppString(R.string.qyorder_supplier_provide_2, supplierBean.getCatename()));
			// measure(0, 0) passes unspecified specs, so the text's natural height is read before
			// layout. When the line is hidden, the height keeps its last value.
			mTvSupplier.measure(0, 0);
			tvSupplierHeight = mTvSupplier.getMeasuredHeight();

		} else {
			ViewUtil.goneView(mTvSupplier);
		}

	}

	public int getSupplierLineHeight(){
		return tvSupplierHeight;
	}

}
