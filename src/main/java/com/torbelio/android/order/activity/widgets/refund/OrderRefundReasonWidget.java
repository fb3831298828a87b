/*
 * Pop-up widget listing refund reasons from a string-array resource. Tapping the backdrop hides
 * it. Tapping a reason hides it, highlights that reason in the list and copies its text into the
 * TextView the caller passed in. Both handlers act only while the content view is VISIBLE, and
 * both hide it by setting INVISIBLE.
 */
package com.torbelio.android.order.activity.widgets.refund;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.utils.LayoutInflater;
import com.torbelio.android.order.view.ExBaseWidget;
import com.torbelio.order.R;

import java.util.Arrays;

public class OrderRefundReasonWidget extends ExBaseWidget {

	private TextView	mTvUserSelectedReason;
	private ListView	mLv;
	private String[]	reasons;

	public OrderRefundReasonWidget(Activity activity, TextView tvUserSelectedReason) {
		super(activity);
		mTvUserSelectedReason = tvUserSelectedReason;
		// Loaded before initView runs, because the adapter is filled from this array.
		reasons = activity.getResources().getStringArray(R.array.qyorder_user_refund_reasons);
		setContentView(LayoutInflater.inflate(getActivity(), R.layout.qyorder_view_deal_pop_refund_reason));
		initView();
	}

	private void initView() {
		View contentView = getContentView();
		mLv = (ListView) contentView.findViewById(R.id.lv);
		contentView.findViewById(R.id.flDiv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (getContentView() != null && getContentView().getVisibility() == View.VISIBLE) {
					getContentView().setVisibility(View.INVISIBLE);
				}
			}
		});
		final RefundReasonAdappter adapter = new RefundReasonAdappter();
		adapter.setData(Arrays.asList(reasons));
		mLv.setAdapter(adapter);
		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (getContentView() != null && getContentView().getVisibility() == View.VISIBLE) {
					getContentView().setVisibility(View.INVISIBLE);
					// The selection is stored on the adapter and the list is redrawn so the
					// highlight moves. The caller's TextView gets the same string the row shows.
					adapter.seletedPosition = position;
					adapter.notifyDataSetChanged();
					mTvUserSelectedReason.setText(adapter.getItem(position));
				}
			}
		});
	}

	/**
	 * 适配器
	 */
	class RefundReasonAdappter extends ExLvAdapter<RefundReasonAdappter.RefundReasonViewHolder, String> {

		/**
		 * -1 matches no position, so no row is highlighted before the first tap.
		 */
		private int	seletedPosition	= -1;

		@Override
		public RefundReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new RefundReasonViewHolder(inflateLayout(parent, R.layout.qyorder_item_deal_order_refund_reason));
		}

		class RefundReasonViewHolder extends ExLvViewHolder<String> {

			private TextView	tvReasonName;
			private ImageView	ivReasonSelected;

			public RefundReasonViewHolder(View itemView) {
				super(itemView);
				tvReasonName = (TextView) itemView.findViewById(R.id.tvReasonName);
				ivReasonSelected = (ImageView) itemView.findViewById(R.id.ivSelected);
			}

			@Override
			public void invalidateItemView(int position, String item) {
				tvReasonName.setText(item);
				if (position == seletedPosition) {
					tvReasonName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.ql_green));
					ivReasonSelected.setVisibility(View.VISIBLE);
				} else {
					tvReasonName.setTextColor(BaseApplication.getContext().getResources()
							.getColor(R.color.ql_text_black_66));
					ivReasonSelected.setVisibility(View.INVISIBLE);
				}
			}

		}

	}

}
