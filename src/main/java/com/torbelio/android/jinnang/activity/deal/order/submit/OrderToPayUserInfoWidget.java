/*
 * Shows a list of key/value user details for an order awaiting payment, with an optional module
 * title and an optional divider line. Each constructor passes a split flag and a module to the
 * base widget, and onCreateView reads them back as params[0] and params[1] in that order.
 * onCreateView inflates the layout, decides what is visible, and binds the module's message list
 * to an inner adapter. Each list row is built by a view holder that writes one item's Chinese key
 * and its value into two text views.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.NoCacheListView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.order.OrderToPayUserMessageItem;
import com.torbelio.android.jinnang.bean.deal.order.OrderToPayUserMsgModule;

import java.util.ArrayList;
import java.util.List;

public class OrderToPayUserInfoWidget extends ExLayoutWidget {

	private OrderToPayUserMsgModule	mModule;
	private Adapter					mAdapter;
	private boolean					isShowSplit	= true;

	public OrderToPayUserInfoWidget(Activity activity) {
		super(activity, true, null);
	}

	public OrderToPayUserInfoWidget(Activity activity, OrderToPayUserMsgModule module) {
		super(activity, true, module);
	}

	public OrderToPayUserInfoWidget(Activity activity, boolean isShowSplit, OrderToPayUserMsgModule module) {
		super(activity, isShowSplit, module);
	}

	@Override
	protected View onCreateView(Activity activity, Object... params) {

		// The cast and unboxing need params[0] to be a non-null Boolean; every constructor here
		// passes a boolean in that slot.
		isShowSplit = (Boolean) params[0];
		// A null module hides the title and leaves the list empty.
		mModule = (OrderToPayUserMsgModule) params[1];
		final View contentView = ViewUtil.inflateLayout(R.layout.view_deal_order_to_pay_user_info);

		final TextView tvModuleTitle = (TextView) contentView.findViewById(R.id.tvModuleTitle);
		final NoCacheListView lv = (NoCacheListView) contentView.findViewById(R.id.lv);
		final View vSplit = contentView.findViewById(R.id.vSplit);
		if (!isShowSplit) {
			ViewUtil.goneView(vSplit);
		}

		// The title is hidden both when there is no module and when its title text is empty.
		if (mModule == null || TextUtil.isEmpty(mModule.getModuleTitle())) {
			ViewUtil.goneView(tvModuleTitle);
		} else {
			tvModuleTitle.setText(mModule.getModuleTitle());
		}

		mAdapter = new Adapter();
		lv.setAdapter(mAdapter);
		// Data is given to the adapter only when the list has entries, so a null or empty list
		// leaves the adapter with no rows.
		if (mModule != null && !CollectionUtil.isEmpty(mModule.getUserMsgList())) {
			mAdapter.setData(mModule.getUserMsgList());
			mAdapter.notifyDataSetChanged();
		}
		return contentView;
	}

	public List<OrderToPayUserMessageItem> getTestData() {

		List<OrderToPayUserMessageItem> InfoList = new ArrayList<OrderToPayUserMessageItem>();

		OrderToPayUserMessageItem item = new OrderToPayUserMessageItem("express", "姓名", "测试");
		InfoList.add(item);
		OrderToPayUserMessageItem item2 = new OrderToPayUserMessageItem("express", "姓名2", "测试2");
		InfoList.add(item2);
		OrderToPayUserMessageItem item3 = new OrderToPayUserMessageItem("express", "姓名3", "测试3");
		InfoList.add(item3);

		return InfoList;
	}

	/**
	 * Rows come from ExAdapter, which asks getViewHolder for a fresh holder per row and then calls
	 * the holder's init and invalidate hooks.
	 */
	class Adapter extends ExAdapter<OrderToPayUserMessageItem> {
		@Override
		protected ExViewHolder getViewHolder(int position) {
			return new ViewHolder();
		}

		class ViewHolder extends ExViewHolderBase {

			TextView	tvKey;
			TextView	tvValue;

			@Override
			public int getConvertViewRid() {
				return R.layout.item_deal_order_to_pay_user_info;
			}

			@Override
			public void initConvertView(View convertView) {
				// The key text goes into the view whose id is tvName, not one named for the key.
				tvKey = (TextView) convertView.findViewById(R.id.tvName);
				tvValue = (TextView) convertView.findViewById(R.id.tvValue);
			}

			@Override
			public void invalidateConvertView() {
				// mPosition is the row this holder is bound to.
				tvKey.setText(getItem(mPosition).getKey_cn());
				// Both lookups use the same position, so the key and value shown in a row always
				// come from the same item.
				tvValue.setText(getItem(mPosition).getValue());
			}
		}
	}
}
