/*
 * Feeds the deal detail header list, whose items are beans of different classes. getItemViewType
 * maps each item's class to a type constant, and onCreateViewHolder builds the matching holder,
 * handing the activity and click callbacks to the holders that need them. The notice row is a
 * TextView built in code rather than inflated.
 */
package com.torbelio.android.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LayoutInflater;
import com.torbelio.android.order.adapter.holder.DealHeaderInfoViewHolder;
import com.torbelio.android.order.adapter.holder.DealHighlightInfoViewHolder;
import com.torbelio.android.order.adapter.holder.DealHolderClickActions;
import com.torbelio.android.order.adapter.holder.DealInportNoticeViewHolder;
import com.torbelio.android.order.adapter.holder.DealStructuredInfoViewHolder;
import com.torbelio.android.order.adapter.holder.DealValidDateViewHolder;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.bean.deal.DealValidDate;
import com.torbelio.order.R;

public class DealHeaderAdapter extends ExLvAdapter<ExLvViewHolder<Object>, Object> {


	/**
	 * The values 0, 1, 2, 4 and 5 must each stay below the count from getViewTypeCount, since
	 * Android list adapters require view types from 0 to that count minus 1.
	 */
	private final int TYPE_HEADER_INFO       = 0;
	private final int TYPE_STRUCTURED_INFO   = 1;
	private final int TYPE_VALID_DATE        = 2;
	private final int TYPE_NOTICE            = 4;
	private final int TYPE_HIGHLIGHT         = 5;

	private Activity            mActivity;
	private DealHolderClickActions mClickActions;

	public DealHeaderAdapter(Activity activity, DealHolderClickActions clickActions) {
		super();
		mActivity = activity;
		mClickActions = clickActions;
	}

	/**
	 * Reports more types than the five in use, which is allowed; lowering it to 5 would put
	 * TYPE_HIGHLIGHT (5) out of range.
	 */
	@Override
	public int getViewTypeCount() {
		return 8;
	}

	/**
	 * Checks the item's class in a fixed order; an item of any other class gets -1, for which
	 * onCreateViewHolder has no case and returns null.
	 */
	@Override
	public int getItemViewType(int position) {
		if (getItem(position) instanceof DealDetail.HeadInfoBean) {
			return TYPE_HEADER_INFO;
		} else if (getItem(position) instanceof DealValidDate) {
			return TYPE_VALID_DATE;
		} else if (getItem(position) instanceof DealDetail.InportNoticeBean) {
			return TYPE_NOTICE;
		} else if (getItem(position) instanceof DealDetail.StructuredInfo) {
			return TYPE_STRUCTURED_INFO;
		} else if (getItem(position) instanceof DealDetail.HighlightInfoBean) {
			return TYPE_HIGHLIGHT;
		}
		return -1;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ExLvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case TYPE_HEADER_INFO:
				View headInfo = LayoutInflater.inflate(parent.getContext(), R.layout.qyorder_item_deal_header_info, parent, false);
				return new DealHeaderInfoViewHolder(headInfo, mActivity, mClickActions);
			case TYPE_STRUCTURED_INFO:
				View structurInfo = LayoutInflater.inflate(parent.getContext(), R.layout.qyorder_item_deal_detail_structured_info, parent, false);
				return new DealStructuredInfoViewHolder(mActivity, structurInfo);
			case TYPE_VALID_DATE:
				View incluWidget = LayoutInflater.inflate(parent.getContext(), R.layout.qyorder_item_deal_valid_date, parent, false);
				return new DealValidDateViewHolder(incluWidget, mActivity, mClickActions);
			case TYPE_NOTICE:
				TextView typeNotice = getInportNoticeContentView(mActivity);
				return new DealInportNoticeViewHolder(typeNotice, mActivity);
			case TYPE_HIGHLIGHT:
				View highlightView = LayoutInflater.inflate(parent.getContext(), R.layout.qyorder_item_deal_detail_highlight, parent, false);
				return new DealHighlightInfoViewHolder(highlightView);
			default:
				return null;
		}
	}

	/**
	 * The notice row is built in code with full-size AbsListView params because it is a direct
	 * list row. It has 16 dp padding on every side and 14 dp text, and setLineSpacing(1, 1) adds
	 * one pixel between lines at an unchanged multiplier.
	 */
	private TextView getInportNoticeContentView(Context context) {
		int dimen16dp = DensityUtil.dip2px(context, 16);

		TextView noticeTV = new TextView(context);
		noticeTV.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		noticeTV.setPadding(dimen16dp, dimen16dp, dimen16dp, dimen16dp);
		noticeTV.setBackgroundColor(context.getResources().getColor(R.color.bg_inpot_notice));
		noticeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		noticeTV.setTextColor(context.getResources().getColor(R.color.txt_color_cc1f2023));
		noticeTV.setLineSpacing(1, 1);
		return noticeTV;
	}
}
