/*
 * Builds a fixed 42-cell month calendar for a grid of departure days and draws each cell. setData
 * makes one placeholder per day of the month and puts each server entry in place of its day,
 * tagged with the shown year and month. It then adds leading nulls by weekday and trailing nulls
 * up to 42 cells. The holder hides null cells. A cell with no price is drawn as a bare date, and a
 * priced cell is colored by its buy status and stock. A click on a cell marks it selected and
 * redraws the grid.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.DepartureDate;
import com.torbelio.android.jinnang.bean.deal.DepartureDateCategory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选日期GridViewAdapter
 * 
 */
public class PriceDateGridViewAdapter extends ExAdapter<DepartureDateCategory> {

	/**
	 * Year and month come from the departure date and keep their initial value when the
	 * constructor gets null; setData parses both as integers, so they must be numeric by then.
	 */
	private String mYear = "";
	private String mMonth = "";

	/**
	 * 
	 * @param departureDate
	 *            提供要显示的年和月
	 */
	public PriceDateGridViewAdapter(DepartureDate departureDate) {
		if (departureDate != null) {
			mYear = departureDate.getYear();
			mMonth = departureDate.getMonth();
		}
	}

	public String getCurrentYearMonth() {
		return mYear + "年" + mMonth + "月";
	}

	@Override
	public void setData(List<DepartureDateCategory> data) {
		// The Calendar is set to day 1 of the shown month; Calendar months start at zero, hence
		// the minus one (month "3" becomes index 2).
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, Integer.valueOf(mYear));
		calendar.set(Calendar.MONTH, Integer.valueOf(mMonth) - 1);
		calendar.set(Calendar.DATE, 1);

		// Length of that month, e.g. 28 or 29 for February depending on the year, which sets how
		// many day cells follow.
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);// 显示多少天

		// Example: a month whose 1st is a Saturday has DAY_OF_WEEK 7, so six blanks come first and
		// day 1 lands in the seventh column.
		int startPosition = calendar.get(java.util.Calendar.DAY_OF_WEEK);// 开始周几

		// 1号前面的空位数：DAY_OF_WEEK中周日为1，此时空出7位，其余为DAY_OF_WEEK减1
		startPosition = (startPosition == 1) ? 7 : (startPosition - 1);

		// 加入从1号到月尾的日期
		List<DepartureDateCategory> newData = new ArrayList<DepartureDateCategory>();
		// One placeholder per day keeps day d at index d-1; a day with no server entry keeps only
		// its date and no price, so it is drawn as a bare date that cannot be clicked.
		for (int i = 1; i < days + 1; i++) {
			DepartureDateCategory departureDateCategory = new DepartureDateCategory();
			departureDateCategory.setDate(String.valueOf(i));
			newData.add(departureDateCategory);
		}

		// Each server entry replaces the placeholder for its own day. Its date must parse to a day
		// from 1 to the month length, otherwise the set call throws. A later entry for the same
		// day overwrites an earlier one.
		for (int i = 0; i < CollectionUtil.size(data); i++) {
			DepartureDateCategory departureDateCategory = data.get(i);
			departureDateCategory.setYearShow(mYear);
			departureDateCategory.setMonthShow(mMonth);
			int positon = Integer.valueOf(departureDateCategory.getDate());
			newData.set(positon - 1, departureDateCategory);
		}

		// 开始星期前面的白位，置空
		for (int i = 0; i < startPosition; i++) {
			// Each insert at index 0 pushes day 1 one cell further right.
			newData.add(0, null);
		}

		// 结尾的白位，置空
		int emptyNumberAfter = 42 - newData.size();
		for (int j = 0; j < emptyNumberAfter; j++) {
			newData.add(null);
		}

		super.setData(newData);
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new MyHolder();
	}

	private class MyHolder extends ExViewHolderBase {

		private TextView mTvDate;
		private TextView mTvPrice;
		private TextView mTvStock;
		/**
		 * Price text colors as inflated, kept so an on-sale day can restore them after a recycled
		 * view was grayed out.
		 */
		private ColorStateList mPriceColors;
		/**
		 * The row view itself; its background and clickability carry the selected and disabled
		 * states.
		 */
		private View mCurrentConvertView;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_deal_order_date_price;
		}

		@Override
		public void initConvertView(View convertView) {
			mCurrentConvertView = convertView;
			// Clears the layout's background; grayed and on-sale cells set their own background
			// later.
			mCurrentConvertView.setBackgroundDrawable(null);
			mTvDate = (TextView) convertView.findViewById(R.id.tvDate);
			mTvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			mPriceColors = mTvPrice.getTextColors();
			mTvStock = (TextView) convertView.findViewById(R.id.tvStock);

			mCurrentConvertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// The item listener gets the click first; then the day is marked selected and
					// the grid redraws, so setStock picks the highlighted background.
					callbackOnItemViewClickListener(mPosition, v);
					getItem(mPosition).setIsSelected(true);
					notifyDataSetChanged();
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			DepartureDateCategory departureDateCategory = getItem(mPosition);
			// Null entries are the leading and trailing blank cells.
			if (departureDateCategory == null) {
				ViewUtil.hideView(mTvDate);
				ViewUtil.hideView(mTvPrice);
				ViewUtil.hideView(mTvStock);
				mCurrentConvertView.setClickable(false);
			} else {
				ViewUtil.showView(mTvDate);
				ViewUtil.showView(mTvPrice);
				ViewUtil.showView(mTvStock);

				mTvDate.setText(departureDateCategory.getDate());

				// A day without a price shows only its date and cannot be clicked.
				if (!TextUtil.isEmpty(departureDateCategory.getPrice())) {
					mTvPrice.setText("￥" + departureDateCategory.getPrice());
					setContentByStatus(departureDateCategory);
				} else {
					ViewUtil.hideView(mTvStock);
					ViewUtil.hideView(mTvPrice);
					mCurrentConvertView.setClickable(false);
				}
			}

		}

		/**
		 * 根据不同buy_status的状态来设置不同的布局
		 * 
		 * @param departureDateCategory
		 */
		private void setContentByStatus(DepartureDateCategory departureDateCategory) {

			// Ended and sold-out days are grayed and disabled; only on-sale days reach setStock,
			// the single place that makes a cell clickable again.
			switch (departureDateCategory.getBuy_status()) {
			case BUY_STATUS_OVER:// 报名结束
				mTvStock.setText("已结束");
				mTvStock.setTextColor(getColor(R.color.ql_gray_trans_30));
				mTvPrice.setTextColor(getColor(R.color.ql_gray_trans_30));
				mCurrentConvertView.setBackgroundColor(getColor(R.color.ql_bg_app_main));
				mCurrentConvertView.setClickable(false);
				break;
			case BUY_STATUS_SALEOUT:// 已售罄
				mTvStock.setText("已售罄");
				mTvStock.setTextColor(getColor(R.color.ql_gray_trans_30));
				mTvPrice.setTextColor(getColor(R.color.ql_gray_trans_30));
				mCurrentConvertView.setBackgroundColor(getColor(R.color.ql_bg_app_main));
				mCurrentConvertView.setClickable(false);
				break;
			case BUY_STATUS_ONSALE:// 报名中
				mTvPrice.setTextColor(mPriceColors);
				setStock(departureDateCategory);
				break;
			// Any other status leaves just the date visible.
			default:
				ViewUtil.hideView(mTvStock);
				ViewUtil.hideView(mTvPrice);
				mCurrentConvertView.setClickable(false);
				break;
			}
		}

		/**
		 * 报名中时，特殊设置剩余库存
		 * 
		 * @param departureDateCategory
		 */
		private void setStock(DepartureDateCategory departureDateCategory) {
			// An on-sale day with no stock value cannot be selected.
			if (TextUtil.isEmpty(departureDateCategory.getStock())) {
				ViewUtil.hideView(mTvStock);
				mCurrentConvertView.setClickable(false);
			} else {
				// The stock string must be numeric or parseInt throws. For example, 5 shows 余5 in
				// red, 50 shows 余50 in gray, and 150 shows 充足.
				int stockCount = Integer.parseInt(departureDateCategory.getStock());
				// A stock of 0 or below is shown as sold out and cannot be clicked.
				if (stockCount > 0 && stockCount < 10) {// 1~9之间需要变成红色
					mTvStock.setText("余" + departureDateCategory.getStock());
					mTvStock.setTextColor(getColor(R.color.ql_deal_price_red));
				} else if (stockCount >= 10 && stockCount < 100) {// 10~99之间需要变成灰色
					mTvStock.setText("余" + departureDateCategory.getStock());
					mTvStock.setTextColor(getColor(R.color.ql_gray_trans_60));
				} else if (stockCount >= 100) {
					mTvStock.setText("充足");
					mTvStock.setTextColor(getColor(R.color.ql_gray_trans_60));
				} else {
					mTvStock.setText("已售罄");
					mTvStock.setTextColor(getColor(R.color.ql_gray_trans_30));
					mTvPrice.setTextColor(getColor(R.color.ql_gray_trans_30));
					mCurrentConvertView.setBackgroundColor(getColor(R.color.ql_bg_app_main));
					mCurrentConvertView.setClickable(false);
					return;
				}
				// 添加背景
				if (departureDateCategory.isSelected()) {
					mCurrentConvertView.setBackgroundDrawable(getDrawableResource(R.drawable.bg_order_product_category_click));
				} else {
					mCurrentConvertView.setBackgroundDrawable(getDrawableResource(R.drawable.bg_order_product_category));
				}
				// Reached only for an on-sale day with a positive stock value.
				mCurrentConvertView.setClickable(true);
			}
		}
	}

	/**
	 * Both helpers load resources through the application context, not through a view's context.
	 */
	public Drawable getDrawableResource(int dimenId) {
		return QaApplication.getContext().getResources().getDrawable(dimenId);
	}

	public int getColor(int colorId) {
		return QaApplication.getContext().getResources().getColor(colorId);
	}

}
