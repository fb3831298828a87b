/*
 * Lists refund reasons from a string array resource as a full-screen picker. Tapping the blank
 * area hides it. Tapping a row hides it, records that position in the adapter so only that row is
 * drawn highlighted with its marker, and writes the row's text into the TextView supplied by the
 * caller.
 */
package com.torbelio.android.jinnang.activity.deal.order;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

import java.util.Arrays;

/**
 * 该Widget中的View不是依托Activity，而是getExDecorView()层
 */
public class OrderRefundReasonWidget extends ExBaseWidget {

	private String[] array;
	private ListView mLv;
	private TextView mTvUserSelectedReason;

	/**
	 * The array is loaded and the layout set before initView, which hands the array to the adapter
	 * and looks up views in the content view.
	 */
	protected OrderRefundReasonWidget(Activity act,TextView tvUserSelectedReason) {
		super(act);
		mTvUserSelectedReason =tvUserSelectedReason;
		array = act.getResources().getStringArray(R.array.user_refund_resons);
		setContentView(ViewUtil.inflateLayout(R.layout.view_deal_pop_refund_reason));
		initView();
	}

	private void initView() {
		View view = getContentView();
		mLv = (ListView) view.findViewById(R.id.lv);
		// 空白区域
		view.findViewById(R.id.flDiv).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Acts only while the picker is visible.
				if(getContentView()!=null && getContentView().getVisibility()==View.VISIBLE){
					getContentView().setVisibility(View.INVISIBLE);
				}
			}
		});
		RefundReasonAdappter adapter = new RefundReasonAdappter();
		adapter.setData(Arrays.asList(array));
		mLv.setAdapter(adapter);
		// item响应
		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps are ignored unless the picker is visible; the selection, redraw and text
				// update happen only then.
				if(getContentView()!=null && getContentView().getVisibility()==View.VISIBLE){
					getContentView().setVisibility(View.INVISIBLE);
					// Setting the position then notifying makes every visible row rebind, so the
					// old highlight is cleared and the new one drawn.
					adapter.seletedPosition = position;
					adapter.notifyDataSetChanged();
					mTvUserSelectedReason.setText(adapter.getItem(position));
				}
			}
		});

	}

	class RefundReasonAdappter extends ExAdapter<String> {
		/**
		 * -1 matches no row, since positions start at 0, so nothing is highlighted until a first
		 * choice.
		 */
		private int seletedPosition = -1; // 选中的position

		@Override
		protected ExViewHolder getViewHolder(int position) {
			return new RefundReasonViewHolder();
		}

		class RefundReasonViewHolder extends ExViewHolderBase {
			private QaTextView tvReasonName;
			private ImageView ivReasonSelected;

			@Override
			public void initConvertView(View convertView) {
				tvReasonName = (QaTextView) convertView.findViewById(R.id.tvReasonName);
				ivReasonSelected = (ImageView) convertView.findViewById(R.id.ivSelected);
			}

			@Override
			public void invalidateConvertView() {
				tvReasonName.setText((CharSequence) getItem(mPosition));
				// Both branches set colour and marker, because ListView reuses row views and a
				// reused row would otherwise keep a stale highlight.
				if (mPosition == seletedPosition) {
					tvReasonName.setTextColor(QaApplication.getContext().getResources().getColor(R.color.qa_text_green));
					ivReasonSelected.setVisibility(View.VISIBLE);
				} else {
					tvReasonName.setTextColor(QaApplication.getContext().getResources().getColor(R.color.ql_text_black_66));
					ivReasonSelected.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public int getConvertViewRid() {
				return R.layout.item_deal_order_refund_reason;
			}
		}
	}

}
