/*
 * Shows a horizontal list of hotels through PoiDetailHotelRvAdapter, plus an all-hotels button
 * whose clicks go to the inherited widget click callback. onCreateView creates both the list and
 * the adapter, so the invalidate methods work only after the view exists. Tapping a hotel logs an
 * event and opens the first dynamic supplier URL for that hotel.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.dest.PoiDetailHotelRvAdapter;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

import java.util.List;

public class PoiDetailHotelWidget extends ExLayoutWidget implements BaseRvAdapter.OnItemClickListener<HotelSubItem> {

	private RecyclerView rv;
	private PoiDetailHotelRvAdapter mAdapter;

	public PoiDetailHotelWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... params) {
		View view = ViewUtil.inflateLayout(R.layout.view_poi_detail_hotel_widget);
		View tvAllHotel = view.findViewById(R.id.tvAllHotel);
		tvAllHotel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callbackWidgetViewClickListener(v);
			}
		});
		rv = (RecyclerView) view.findViewById(R.id.rv);

		rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
		mAdapter = new PoiDetailHotelRvAdapter();
		mAdapter.setOnItemClickListener(this);
		rv.setAdapter(mAdapter);
		// 10dp is passed as the first and third spacing arguments and 6dp as the middle one, each
		// converted to pixels for the current density.
		int vEage = DensityUtil.dip2px(10f);
		rv.addItemDecoration(
				new SpaceItemDecoration(vEage, DensityUtil.dip2px(6f), vEage));

		return view;
	}

	public void invalidate(List<HotelSubItem> data) {
		mAdapter.setData(data);
	}

	public void invalidate() {
		// Passing true as a payload marks all current items changed without replacing the data, so
		// an adapter that handles payloads can rebind partially; with zero items nothing is
		// notified.
		mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount(), true);
	}

	@Override
	public void onItemClick(BaseRvAdapter adapter, View view, int position, HotelSubItem data) {
		if (data != null) {
			QyHotelConfig.getHotelGio().onEvar(getActivity(), "hotelSource_pvar", "POI详情页酒店卡片");
			// When CollectionUtil reports the supplier list as empty, an empty URL is still passed
			// to startActivityByHttpUrl.
			String url = CollectionUtil.isNotEmpty(data.getDynamicSuppliersWithoutFull()) ? data.getDynamicSuppliersWithoutFull().get(0).getUrl() : "";
			ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), url);
		}
	}
}
