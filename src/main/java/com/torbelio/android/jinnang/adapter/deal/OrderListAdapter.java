/*
 * Binds one order list row per order, filling it either from hotel booking data or from the first
 * goods item, then choosing the status text, colour and action buttons from the order's status.
 * For each unpaid order with time left, a one-second countdown timer is started and kept in a map
 * keyed by order id, so a row that is scrolled away and rebound finds its running timer again.
 * Each timer writes only into the status and action views it last received, and it checks the
 * status view's tag against its own order id first. Refreshing the list cancels all timers and
 * starts a new map, so countdowns restart from the current order data.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TimeUtil;
import com.rentalor.view.LinearListView;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.DealTimeUtil;
import com.torbelio.android.jinnang.utils.OrderUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.order.bean.OrderInfoGoods;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.utils.FrescoUtil;
import com.torbelio.android.order.utils.ServerTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表页通用适配器
 */
public class OrderListAdapter extends ExAdapter<OrderInfoNew> {

	/**
	 * The host activity, used to read resources, to pass to the OrderUtil button helpers and to
	 * open the cut-price link.
	 */
	private Activity	mActivity;
	/**
	 * Running countdowns keyed by the order's getId() value, so at most one timer exists per order
	 * in the current map.
	 */
	private HashMap<String, MyTimer> counters;

	public OrderListAdapter(Activity activity) {
		mActivity = activity;
		counters = new HashMap<String, MyTimer>();
	}

	/**
	 * Timers are cancelled before the base refresh, and the map is rebuilt because cancelAllTimers
	 * leaves it null. Each row bound after the refresh therefore starts a new timer from the
	 * order's current countdown value.
	 */
	@Override
	public void notifyDataSetChanged() {
		cancelAllTimers();
		counters = new HashMap<String, MyTimer>();
		super.notifyDataSetChanged();
	}

	/**
	 * Every row uses the same holder, whatever the view type.
	 */
	@Override
	protected ExViewHolder getViewHolder(int type) {
		return new MyHolder();
	}


	/**
	 * Each cancel sits in its own try, so an exception from one timer does not stop the others
	 * from being cancelled. The map is left null afterwards and is rebuilt only by
	 * notifyDataSetChanged.
	 */
	public void cancelAllTimers() {
		if(counters == null){
			return;
		}
		for (Map.Entry<String, MyTimer> item : counters.entrySet()) {
			try {
				CountDownTimer cdt = item.getValue();
				cdt.cancel();
			} catch (Exception e) {
			}
		}
		counters.clear();
		counters = null;
	}

	/**
	 * Holder for one order row. mPosition is read at click or bind time, so a reused view always
	 * acts on the order it currently shows.
	 */
	class MyHolder extends ExViewHolderBase {

		private TextView				mTvSection;

		private TextView				mTvOrderId;

		private TextView				mTvOrderTime;

		private TextView				mTvOrderTitle;

		private TextView				mTvOrderSubTitle;

		private TextView				mTvOrderKinds;

		private TextView				mTvOrderDate;

		private TextView				mTvOrderNums;

		private TextView				mTvOrderPrice;

		private FrescoImageView 				sdvCover;

		private LinearListView			mLlvAttachedOrderItem;

		private TextView				mTvOrderStatus;

		private TextView				mTvActionStatus1;

		private TextView				mTvActionStatus2;

		private TextView				mTvActionCutPrice;

		/**
		 * Created once per row view and reused each time the row shows a grouped order.
		 */
		private LlvSubItemAdapter		mSubItemAdapter;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_order_info;
		}

		@Override
		public void initConvertView(View convertView) {

			mTvSection = (TextView) convertView.findViewById(R.id.tvSection);
			mTvOrderId = (TextView) convertView.findViewById(R.id.tvOrderId);
			mTvOrderTime = (TextView) convertView.findViewById(R.id.tvOrderTime);
			mTvOrderTitle = (TextView) convertView.findViewById(R.id.tvDealTitle);
			mTvOrderSubTitle = (TextView) convertView.findViewById(R.id.tvDealSubTitle);
			mTvOrderKinds = (TextView) convertView.findViewById(R.id.tvOrderKinds);
			mTvOrderDate = (TextView) convertView.findViewById(R.id.tvOrderDate);
			mTvOrderNums = (TextView) convertView.findViewById(R.id.tvOrderNums);
			mTvOrderPrice = (TextView) convertView.findViewById(R.id.tvOrderPrice);
			sdvCover = (FrescoImageView) convertView.findViewById(R.id.sdvCover);

			mTvOrderStatus = (TextView) convertView.findViewById(R.id.tvOrderStatus);
			mTvActionStatus1 = (TextView) convertView.findViewById(R.id.tvActionStatus1);
			mTvActionStatus2 = (TextView) convertView.findViewById(R.id.tvActionStatus2);
			mTvActionCutPrice = (TextView) convertView.findViewById(R.id.tvActionCutPrice);

			mLlvAttachedOrderItem = (LinearListView) convertView.findViewById(R.id.llvAttachedOrderItem);
			mSubItemAdapter = new LlvSubItemAdapter();

			// A tap on the centre block and a tap on any attached sub-order both report the parent
			// row's position.
			convertView.findViewById(R.id.rlCenter).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});

			// The sub-item index is ignored, and the parent row position goes to the listener
			// together with the whole attached list view.
			mLlvAttachedOrderItem.setOnItemClickListener(new LinearListView.OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					callbackOnItemViewClickListener(mPosition, mLlvAttachedOrderItem);
				}
			});

			// 砍价按钮点击后打开砍价链接
			mTvActionCutPrice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Looked up at click time, so the link belongs to the order bound now and not
					// to the one bound when the listener was set.
					OrderInfoNew orderInfo = getItem(mPosition);
					if (orderInfo != null) {
						if (orderInfo.isShowHack() && TextUtil.isNotEmpty(orderInfo.getHack_url())) {
							ActivityUrlUtil2.startActivityByHttpUrl(mActivity, orderInfo.getHack_url());
						}
					}

				}
			});
		}

		/**
		 * Every call resets the action buttons and the status tag before filling in content.
		 * Content or buttons left over from a reused row are then either cleared here or
		 * overwritten by the hotel or goods branch.
		 */
		@Override
		public void invalidateConvertView() {
			OrderInfoNew orderInfo = getItem(mPosition);

			if (orderInfo != null) {
				//每个view 的点击事件和内容都要根据不同状态进行灵活改变，所以在这里先将所有可能点击动作 gone 掉 ， 之后再根据不同状态进行 show 相对应的。
				ViewUtil.goneView(mTvActionStatus1);
				ViewUtil.goneView(mTvActionStatus2);
				ViewUtil.goneView(mTvActionCutPrice);
				//每次刷新 view 的时候先把 tag 值设为空，待支付时再设为订单 id，来减少复用 view 时倒计时文字的重叠。
				mTvOrderStatus.setTag("");
				//订单信息
				mTvOrderId.setText(OrderUtil.getString(R.string.fmt_order_number, orderInfo.getOrder_id()));
				// The submit time is parsed as a number and multiplied by 1000 before formatting,
				// so a value of "120" is passed on as 120000.
				mTvOrderTime.setText(TimeUtil.getDetailTime(TimeUtil.convertStringToLong(orderInfo.getSubmit_time()) * 1000));
				mTvOrderPrice.setText(mActivity.getResources().getString(R.string.fmt_adult_price, orderInfo.getTotal_price()));

				// The hotel layout is used only when both hotel objects are present. Otherwise the
				// goods layout is used if the goods list is not empty, and if neither applies only
				// the id, time and price are set.
				if (orderInfo.isHotel() && orderInfo.getHotel_order_info() != null && orderInfo.getHotel_info() != null) {
					invalidateHotelContent(orderInfo);
				} else {
					if(CollectionUtil.isNotEmpty(orderInfo.getGoods())){
						invalidateGoodsContent(orderInfo);
					}
				}
			}
		}

		/**
		 * Lists the other orders of a group inside the parent row, showing each one's first goods
		 * title, buy info and total price.
		 */
		public class LlvSubItemAdapter extends ExAdapter<OrderInfoNew> {

			@Override
			protected ExViewHolder getViewHolder(int type) {
				return new ViewHolder();
			}

			public class ViewHolder extends ExViewHolderBase {

				TextView	orderTitle;
				TextView	orderNums;
				TextView	orderPrice;

				@Override
				public int getConvertViewRid() {
					return R.layout.item_order_info_sub_attach;
				}

				@Override
				public void invalidateConvertView() {
					OrderInfoNew orderInfo = getItem(mPosition);
					if (orderInfo != null) {
						// Each attached order must have at least one goods entry, since the first
						// one is read without a check.
						OrderInfoGoods orderinfoGoods = orderInfo.getGoods().get(0);
						orderTitle.setText(orderinfoGoods.getLastminute_title());
						orderNums.setText(orderinfoGoods.getBuy_info());
						orderPrice.setText(orderInfo.getTotal_price());
					}
				}

				@Override
				public void initConvertView(View convertView) {
					orderTitle = (TextView) convertView.findViewById(R.id.tvDealTitle);
					orderNums = (TextView) convertView.findViewById(R.id.tvOrderNums);
					orderPrice = (TextView) convertView.findViewById(R.id.tvOrderPrice);
				}
			}
		}


		/**
		 * 组合订单，显示团号和附属订单列表。
		 * @param orderInfo
		 */
		private void invalidateGroupContent(OrderInfoNew orderInfo) {
			// Runs after invalidateConvertView has set the order number, so this replaces it with
			// the group number for grouped orders.
			mTvOrderId.setText(orderInfo.getGroup_info().getGid_sn());

			ViewUtil.showView(mLlvAttachedOrderItem);
			mSubItemAdapter.setData(orderInfo.getOther_order_infos());
			mLlvAttachedOrderItem.setAdapter(mSubItemAdapter);
			mSubItemAdapter.notifyDataSetChanged();
		}

		/**
		 * Fills a hotel row with the Chinese name as a one-line title and the English name as a
		 * visible subtitle. It sets the status and action button from the order's status.
		 */
		private void invalidateHotelContent(OrderInfoNew orderInfo) {
			mTvOrderTitle.setText(orderInfo.getHotel_info().getCn_name());
			mTvOrderTitle.setMaxLines(1);
			mTvOrderSubTitle.setText(orderInfo.getHotel_info().getEn_name());
			ViewUtil.showView(mTvOrderSubTitle);


			// The cover is requested at 48 dp square, converted to pixels for the current screen
			// density.
			FrescoUtil.resizeInAdapter(sdvCover, orderInfo.getHotel_info().getPic(), DensityUtil.dip2px(48), DensityUtil.dip2px(48));
			mTvOrderKinds.setText(orderInfo.getHotel_order_info().getRoom());
			mTvOrderNums.setText(mTvOrderNums.getResources().getString(R.string.fmt_room_unit, orderInfo.getHotel_order_info().getRoomcount()));
			mTvOrderDate.setText(mTvOrderDate.getResources().getString(R.string.fmt_hotel_order_list_date, orderInfo.getHotel_order_info().getCheckin(), orderInfo.getHotel_order_info()
					.getCheckout(), orderInfo.getHotel_order_info().getNights()));
			// Hotel rows never show attached sub-orders.
			ViewUtil.goneView(mLlvAttachedOrderItem);


			// Hotel statuses share the unpaid countdown path with goods orders. Most of the other
			// branches offer a rebook button, and the confirmed-but-not-started branch offers a
			// voucher button.
			switch (orderInfo.getStatus()) {
				/** 			待支付 		*/
				case ORDER_STATUS_PAY_NO:// 待支付
					//解决listview 滑动view错乱问题 ，倒计时时，滑动view 拿不到具体的 orderid ，先将订单 id 设置到tag值上记录下来。
					mTvOrderStatus.setTag(orderInfo.getId());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.color_FBAD26));
					// Same order as orderInfo, fetched again by position.
					setTimeCounter(getItem(mPosition));
					break;

				/** 			退款中		*/
				case ORDER_STATUS_REFUNDING:
					mTvOrderStatus.setText(orderInfo.getStatus_txt());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.color_F63F68));
					break;
				case ORDER_STATUS_SUPPLIER_AGREE_REFUND:
					mTvOrderStatus.setText(orderInfo.getStatus_txt());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.ql_gray_trans_50));
					OrderUtil.showTextWithWhiteBackgroud(mActivity, orderInfo, mTvActionStatus1, "再次预订");
					break;
					case ORDER_STATUS_REFUND_SUCCESS:
					mTvOrderStatus.setText(orderInfo.getStatus_txt());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.ql_gray_trans_50));
					OrderUtil.showTextWithWhiteBackgroud(mActivity, orderInfo, mTvActionStatus1, "再次预订");
					break;
					case ORDER_STATUS_OUT_TIME_MORE_THAN_7_DAYS:
						mTvOrderStatus.setText(orderInfo.getStatus_txt());
						mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.ql_gray_trans_50));
						OrderUtil.showTextWithWhiteBackgroud(mActivity, orderInfo, mTvActionStatus1, "再次预订");
					break;
					case ORDER_STATUS_PAY_SUCCESS:
					mTvOrderStatus.setText(orderInfo.getStatus_txt());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.color_FBAD26));
					break;
					case ORDER_STATUS_PAY_SUCCESS_CONFIRMED_NOT_START:
					mTvOrderStatus.setText(orderInfo.getStatus_txt());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.green));
						OrderUtil.showTextWithGreedBackground(mActivity, orderInfo, mTvActionStatus1, "入住凭证");
					break;
					case ORDER_STATUS_PAY_SUCCESS_AND_CONFIRMED_STARTED:
					mTvOrderStatus.setText(orderInfo.getStatus_txt());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.ql_gray_trans_50));

					OrderUtil.showTextWithWhiteBackgroud(mActivity, orderInfo, mTvActionStatus1, "再次预订");
					break;

			}
		}


		/**
		 * Fills a goods row from the first goods item: date header, title of up to two lines,
		 * cover, product kind, buy info and send-off date, with "-" when the send-off date is
		 * empty.
		 */
		private void invalidateGoodsContent(OrderInfoNew orderInfo) {
			//订单信息
			if (TextUtil.isNotEmpty(orderInfo.getStart_date())) {
				ViewUtil.showView(mTvSection);
				mTvSection.setText(orderInfo.getStart_date());
			} else {
				ViewUtil.goneView(mTvSection);
			}

			ArrayList<OrderInfoGoods> orderInfoGoodsList = orderInfo.getGoods();
			boolean isInsAndOnCutPrice = false;
			// The caller has checked that the goods list is not empty, so index 0 exists.
			OrderInfoGoods orderInfoGoods = orderInfoGoodsList.get(0);
			mTvOrderTitle.setText(orderInfoGoods.getLastminute_title());
			mTvOrderTitle.setMaxLines(2);
			FrescoUtil.resizeInAdapter(sdvCover, orderInfoGoods.getLastminute_img(), DensityUtil.dip2px(48), DensityUtil.dip2px(48));
			mTvOrderKinds.setText(orderInfoGoods.getProducts_title());
			mTvOrderNums.setText(orderInfoGoods.getBuy_info());
			mTvOrderDate.setText(TextUtil.isEmpty(orderInfoGoods.getSend_off_date()) ? "-" : orderInfoGoods.getSend_off_date());

			ViewUtil.goneView(mTvOrderSubTitle);

			// Attached orders show only when group mode is on, group info is present and the
			// other-orders list is not empty. Otherwise the list is hidden so a reused row does
			// not keep stale entries.
			if (orderInfo.isGroupMode() && orderInfo.getGroup_info() != null && CollectionUtil.isNotEmpty(orderInfo.getOther_order_infos())) {
				invalidateGroupContent(orderInfo);
			} else {
				ViewUtil.goneView(mLlvAttachedOrderItem);
			}

			// Statuses without a case here get no button from the switch. setCutPriceAction still
			// runs afterwards for every status.
			switch (orderInfo.getStatus()) {
				/** 			待支付 		*/
				case ORDER_STATUS_PAY_NO:// 待支付
					//解决listview 滑动view错乱问题 ，倒计时时，滑动view 拿不到具体的 orderid ，先将订单 id 设置到tag值上记录下来。
					mTvOrderStatus.setTag(orderInfo.getId());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.color_FBAD26));
					setTimeCounter(getItem(mPosition));
					break;

				/** 			退款中		*/
				case ORDER_STATUS_REFUNDING:
					mTvOrderStatus.setText(orderInfo.getStatus_txt());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.ql_gray_trans_50));
					OrderUtil.showTextWithWhiteBackgroud(mActivity, orderInfo, mTvActionStatus1, "退款详情");
					break;
				case ORDER_STATUS_SUPPLIER_AGREE_REFUND:
					mTvOrderStatus.setText(orderInfo.getStatus_txt());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.ql_gray_trans_50));
					OrderUtil.showTextWithWhiteBackgroud(mActivity, orderInfo, mTvActionStatus1, "退款详情");
					break;
				case ORDER_STATUS_REFUND_SUCCESS:
					mTvOrderStatus.setText(orderInfo.getStatus_txt());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.green));
					OrderUtil.showTextWithWhiteBackgroud(mActivity, orderInfo, mTvActionStatus1, "退款详情");
					break;
				case ORDER_STATUS_OUT_TIME_MORE_THAN_7_DAYS:
					mTvOrderStatus.setText(orderInfo.getStatus_txt());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.ql_gray_trans_50));
					OrderUtil.showTextWithGreedBackground(mActivity, orderInfo, mTvActionStatus1, "重新购买");
					break;
				case ORDER_STATUS_PAY_SUCCESS:
					mTvOrderStatus.setText(orderInfo.getStatus_txt());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.ql_gray_trans_50));
					break;
				case ORDER_STATUS_PAY_SUCCESS_CONFIRMED_NOT_START:
					mTvOrderStatus.setText(orderInfo.getStatus_txt());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.green));
					//RCS 分为产品是否有确认函
					if (TextUtil.isNotEmpty(orderInfo.getConfirmation())) {//rcs 存在凭证信息
						OrderUtil.showTextWithGreedBackground(mActivity, orderInfo, mTvActionStatus1, "查看确认函");
					} else if (TextUtil.isNotEmpty(orderInfo.getInsurance_pdf_url()) && CollectionUtil.isNotEmpty(orderInfo.getGoods()) && orderInfo.getGoods().get(0).getProduct_type()
							.equals("3637")) {
						OrderUtil.showTextWithGreedBackground(mActivity, orderInfo, mTvActionStatus1, "查看保单");
					}
					break;
				/** 			行程中		*/
				case ORDER_STATUS_PAY_SUCCESS_AND_CONFIRMED_STARTED:
					mTvOrderStatus.setText(orderInfo.getStatus_txt());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.green));
					OrderUtil.showTextWithWhiteBackgroud(mActivity, orderInfo, mTvActionStatus2, "晒Biu!");
					//需要评价或者购买保险 优先评价
					if (orderInfo.isCan_review()) {//可以评论
						OrderUtil.showTextWithGreedBackground(mActivity, orderInfo, mTvActionStatus1, "去评价");
						if (TextUtil.isNotEmpty(orderInfo.getInsurance_pdf_url()) && CollectionUtil.isNotEmpty(orderInfo.getGoods()) && orderInfo.getGoods().get(0).getProduct_type()
								.equals("3637")) {
							OrderUtil.showTextWithGreedBackground(mActivity, orderInfo, mTvActionCutPrice, "查看保单");
							isInsAndOnCutPrice = true;
						}

					} else {
						if (TextUtil.isNotEmpty(orderInfo.getInsurance_pdf_url()) && CollectionUtil.isNotEmpty(orderInfo.getGoods()) && orderInfo.getGoods().get(0).getProduct_type()
								.equals("3637")) {
							OrderUtil.showTextWithGreedBackground(mActivity, orderInfo, mTvActionStatus1, "查看保单");
						}

					}

					break;
				case ORDER_STATUS_OUT_TIME_LESS_THAN_7_DAYS:
					mTvOrderStatus.setText(orderInfo.getStatus_txt());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.ql_gray_trans_50));
					OrderUtil.showTextWithGreedBackground(mActivity, orderInfo, mTvActionStatus1, "重新购买");
					break;
				case ORDER_STATUS_PAY_SUCCESS_AND_FILL_INFO:
					mTvOrderStatus.setText(orderInfo.getStatus_txt());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.ql_gray_trans_50));
					OrderUtil.showTextWithGreedBackground(mActivity, orderInfo, mTvActionStatus1, "立即补充");

					break;
				case ORDER_STATUS_CONFIRMED_REFUND_AND_FILL_INFO:
					mTvOrderStatus.setText(orderInfo.getStatus_txt());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.ql_gray_trans_50));
					//退款详情、立即补充
					OrderUtil.showTextWithWhiteBackgroud(mActivity, orderInfo, mTvActionStatus2, "退款详情");
					OrderUtil.showTextWithGreedBackground(mActivity, orderInfo, mTvActionStatus1, "立即补充");
					break;
				case ORDER_STATUS_SUPPLIER_RUFUSE_REFUND:
					mTvOrderStatus.setText(orderInfo.getStatus_txt());
					mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.ql_gray_trans_50));
					OrderUtil.showTextWithWhiteBackgroud(mActivity, orderInfo, mTvActionStatus1, "退款详情");
					break;
				default:

					break;
			}

			// Runs after the switch so it can see whether the cut-price view was already taken by
			// the policy button.
			setCutPriceAction(orderInfo, isInsAndOnCutPrice);
		}

		//检查是不是要砍价，以及大前提 判断这个砍价按钮会不会用于其他方式
		private void setCutPriceAction(OrderInfoNew orderInfo, boolean isInsAndOnCutPrice) {
			// Leaves the policy button in place instead of replacing its text with the cut-price
			// label.
			if (isInsAndOnCutPrice) {
				return;
			}
			// The cut-price button needs the show flag, button text and link all present.
			// Otherwise it stays hidden from the reset in invalidateConvertView.
			if (orderInfo.isShowHack() && TextUtil.isNotEmpty(orderInfo.getHack_btn_txt()) && TextUtil.isNotEmpty(orderInfo.getHack_url())) {
				mTvActionCutPrice.setText(orderInfo.getHack_btn_txt());
				ViewUtil.showView(mTvActionCutPrice);
			}

		}

		/**
		 * Sets the unpaid status and pay button. A countdown value of "0" shows an empty status
		 * and the pay button with no timer, positive remaining time runs a timer, and negative
		 * time shows the timeout state.
		 */
		private void setTimeCounter(OrderInfoNew orderInfo) {
			if ("0".equals(orderInfo.getCountDown())) {
				mTvOrderStatus.setText("");
				OrderUtil.showTextWithGreedBackground(mActivity, orderInfo, mTvActionStatus1, "去支付");
				return;
			}

			// Remaining pay time is computed from the order's countdown value and the server
			// clock, which is passed as a string.
			long timeToPayBalance = DealTimeUtil.getTimeToPayBalance(orderInfo.getCountDown(), ServerTimeUtil.getInstance().getCurrentTime() + "");

			if (timeToPayBalance > 0) {
				// A timer already stored for this order means the row was rebound while counting
				// down. It is reused rather than restarted, so the remaining time carries on.
				MyTimer counterDown = counters.get(orderInfo.getId());

				// Points the running timer at this holder's views, since the views it held may now
				// show another order.
				if (counterDown != null) {
					counterDown.statusView = mTvOrderStatus;
					counterDown.actionView = mTvActionStatus1;
				}

				if (counterDown == null) {
					// One-second interval: a remaining time of 90000 ms gives a tick about every
					// second until it ends.
					counterDown = new MyTimer(timeToPayBalance, 1000, orderInfo.getId());
					counters.put(orderInfo.getId(), counterDown);
					counterDown.statusView = mTvOrderStatus;
					counterDown.actionView = mTvActionStatus1;

					final MyTimer finalTimer = counterDown;
					final OrderInfoNew finalOrder = orderInfo;

					counterDown.setListner(new TimerTickListner() {
						@Override
						public void onfinish() {
							// The tag equals the order id only while this view is still bound to
							// this unpaid order. A row reused for another order fails the check,
							// so its text is not overwritten.
							if (finalTimer.statusView != null && finalTimer.statusView.getTag().equals(finalTimer.getOrderId())) {
								pay_outTime(finalTimer.statusView, finalTimer.actionView, finalOrder);
							}
						}

						@Override
						public void onTick(long millisUntilFinished) {
							if (finalTimer.statusView != null && finalTimer.statusView.getTag().equals(finalTimer.getOrderId())) {
								finalTimer.statusView.setText(OrderUtil.getString(R.string.fmt_order_status_pay_counters, DealTimeUtil.getDifference(millisUntilFinished, 1)));
							}
						}
					});

					counterDown.start();
					//listview 状态更新过慢，此时要立刻将状态栏立刻更新.
				}
				// The text is set at once from the timer's stored remaining time, so a freshly
				// bound row does not wait for the next tick to show the countdown.
				if (counterDown.getMillisUntilFinished() <= 0) {
					pay_outTime();
				} else {
					mTvOrderStatus.setText(OrderUtil.getString(R.string.fmt_order_status_pay_counters, DealTimeUtil.getDifference(counterDown.getMillisUntilFinished(), 1)));
				}
				OrderUtil.showTextWithGreedBackground(mActivity, orderInfo, mTvActionStatus1, "去支付");
			} else if (timeToPayBalance < 0) {
				pay_outTime();
			}
		}


		/**
		 * Timeout display for the order at the current position. Hotel orders get a rebook button
		 * and others a buy-again button.
		 */
		private void pay_outTime() {
			mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.ql_gray_trans_50));
			mTvOrderStatus.setText("订单支付超时");
			if (getItem(mPosition).isHotel()) {
				OrderUtil.showTextWithWhiteBackgroud(mActivity, getItem(mPosition), mTvActionStatus1, "再次预订");
			} else {
				OrderUtil.showTextWithGreedBackground(mActivity, getItem(mPosition), mTvActionStatus1, "重新购买");
			}
		}


		/**
		 * Timeout display for the views the timer last held and the timer's own order. It is
		 * called from the timer callback, which may fire after the holder has been rebound.
		 */
		private void pay_outTime(TextView mTvOrderStatus, TextView mTvActionStatus1, OrderInfoNew order) {
			// The parameters shadow the holder fields of the same names, so these writes go to the
			// views passed in, not to the holder's current views.
			mTvOrderStatus.setTextColor(OrderUtil.getColor(R.color.ql_gray_trans_50));
			mTvOrderStatus.setText("订单支付超时");
			if (order.isHotel()) {
				OrderUtil.showTextWithWhiteBackgroud(mActivity, order, mTvActionStatus1, "再次预订");
			} else {
				OrderUtil.showTextWithGreedBackground(mActivity, order, mTvActionStatus1, "重新购买");
			}
		}

	}

	/**
	 * Callback from MyTimer into the holder: onfinish when the countdown ends, and onTick with the
	 * remaining milliseconds.
	 */
	interface TimerTickListner {
		void onfinish();

		void onTick(long l);
	}

	/**
	 * Countdown for one order. It carries the order id and the status and action views it should
	 * update, and it remembers the last remaining time it received.
	 */
	class MyTimer extends CountDownTimer {
		private TextView statusView;
		private TextView actionView;
		private String orderId;
		private TimerTickListner mListner;
		private long millisUntilFinished;
		public MyTimer(long millisInFuture, long countDownInterval, String orderId) {
			super(millisInFuture, countDownInterval);
			// Set to the full duration, so getMillisUntilFinished returns a meaningful value
			// before the first tick arrives.
			this.millisUntilFinished = millisInFuture;
			this.orderId = orderId;
		}

		@Override
		public void onTick(long l) {
			// Stored before the listener runs, so a holder rebinding later can read how much time
			// is left.
			millisUntilFinished = l;
			if (mListner != null) {
				mListner.onTick(l);
			}
		}

		@Override
		public void onFinish() {
			// The stored remaining time is not set to zero here, so it keeps the last tick's
			// value.
			if (mListner != null) {
				mListner.onfinish();
			}
		}

		public void setListner(TimerTickListner mListner) {
			this.mListner = mListner;
		}

		public long getMillisUntilFinished() {
			return millisUntilFinished;
		}

		public String getOrderId() {
			return orderId;
		}
	}

}
