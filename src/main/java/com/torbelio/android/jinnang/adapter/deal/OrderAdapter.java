/*
 * Shows a user's orders as list rows and wires taps on each row to the comment editor, the order
 * detail page, the deal page or the pay-now listener. For an unpaid order, a CountDownTimer
 * rewrites the row's status text every second until the pay deadline and then switches the row to
 * the timed-out state. Every other status maps to an icon, a colour and a text. Timers are kept in
 * a map keyed by the row's status TextView, so rebinding a recycled row cancels the timer it was
 * running. cancelAllTimers stops and forgets every timer still registered.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealCommentEditActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.order.OrderDetailActivity;
import com.torbelio.android.jinnang.bean.deal.order.OrderInfoGoods;
import com.torbelio.android.jinnang.bean.deal.order.OrderInfoNew;
import com.torbelio.android.jinnang.utils.DealCommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class OrderAdapter extends ExAdapter<OrderInfoNew> {

	private Activity context;// 获得Context
	/**
	 * Server time in seconds, held as text. If it is still blank when an unpaid row binds, it is
	 * filled from the device clock and kept for later rows.
	 */
	private String serverTime = "";
	/**
	 * Holds one timer per status view. Because row views are reused, the key identifies a screen
	 * slot rather than an order.
	 */
	private HashMap<TextView,CountDownTimer> counters;
	/**
	 * Optional; pay-now taps do nothing while it is null.
	 */
	private OnOrderBtnClickListener mOrderBtnListener;

	public OrderAdapter(Activity context) {
		this.context = context;
		counters= new HashMap<TextView, CountDownTimer>();
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new UserOrderViewHolder();
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public void setOnOrderBtnClickListener(OnOrderBtnClickListener listener) {
		mOrderBtnListener = listener;
	}

	/**
	 * 所有订单列表item列表
	 *
	 */
	private class UserOrderViewHolder extends ExViewHolderBase {

		private LinearLayout mLlOrderItem;
		private TextView mTvComment, mTvOrderTitle, mTvOrderId, mTvProductType, mTvPassengersCnt, mTvTotalPrice, mTvOrderStatus, mTvPayNow;
		private ImageView mIvOrderStatus;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_deal_order_all;
		}

		@Override
		public void initConvertView(View convertView) {
			mLlOrderItem = (LinearLayout) convertView.findViewById(R.id.llOrderItem);
			mTvOrderTitle = (TextView) convertView.findViewById(R.id.tvOrderTilte);
			mTvOrderId = (TextView) convertView.findViewById(R.id.tvOrderId);
			mTvProductType = (TextView) convertView.findViewById(R.id.tvProductType);
			mTvPassengersCnt = (TextView) convertView.findViewById(R.id.tvPassengerCnt);
			mTvTotalPrice = (TextView) convertView.findViewById(R.id.tvTotalPrice);
			mTvOrderStatus = (TextView) convertView.findViewById(R.id.tvOrderStatus);
			mIvOrderStatus = (ImageView) convertView.findViewById(R.id.ivOrderStatus);
			mTvPayNow = (TextView) convertView.findViewById(R.id.tvPayNow);
			mTvComment = (TextView) convertView.findViewById(R.id.tvComment);
			mTvComment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					/**
					 * 发表点评
					 */
					OrderInfoNew orderInfo = getItem(mPosition);
					// Cover and title come from the first goods entry; with no goods the editor
					// opens with empty strings.
					String coverUrl = "", title = "";
					ArrayList<OrderInfoGoods> goods = orderInfo.getGoods();
					if (CollectionUtil.isNotEmpty(goods)) {
						OrderInfoGoods good = goods.get(0);
						coverUrl = good.getLastminute_img();
						title = good.getLastminute_title();
					}
					DealCommentEditActivity.startActivity(context,orderInfo.getId(), coverUrl, title,orderInfo.getOrder_id());
				}
			});
			mLlOrderItem.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					/**
					 * 进入订单详情
					 */
					OrderDetailActivity.startActivity(context, getItem(mPosition).getId(), getItem(mPosition).getOrder_detail_url());
				}
			});
			mTvOrderTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					/**
					 * 进入团购详情
					 */
					DealDetailActivity.startActivity(context, getItem(mPosition).getGoods().get(0).getLid());
				}
			});
			mTvPayNow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					/**
					 * 继续支付
					 */
					if (mOrderBtnListener != null)
						mOrderBtnListener.onPayNowClicked(mPosition);
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			OrderInfoNew orderInfo = getItem(mPosition);
			mTvComment.setVisibility(orderInfo.isCan_review() ? View.VISIBLE : View.INVISIBLE);
			// Binding reads goods.get(0) several times, so each order bound here needs at least
			// one goods entry.
			mTvOrderTitle.setText(orderInfo.getGoods().get(0).getLastminute_title());
			mTvOrderId.setText(orderInfo.getId());
			mTvProductType.setText(orderInfo.getGoods().get(0).getProducts_title());
			// Example: num 2 and rooms "1" give 2, then the adult label, then " 1房间". When rooms
			// equals "0" the room part is left out.
			String passengerCnt = orderInfo.getGoods().get(0).getNum() + context.getResources().getString(R.string.passenger_adult);
			if (!"0".equals(orderInfo.getGoods().get(0).getRooms())) {
				passengerCnt = passengerCnt + " " + orderInfo.getGoods().get(0).getRooms()  + "房间";
			}
			mTvPassengersCnt.setText(passengerCnt);
			mTvTotalPrice.setText(context.getResources().getString(R.string.fmt_rmb_sign, orderInfo.getTotal_price()));
			OrderInfoNew.OrderStatusEnum orderStatus = orderInfo.getStatus();
			// Defaults kept by any status not matched below, which shows the closed icon in gray.
			int ivId = R.drawable.ic_order_closed;
			int textColorId = R.color.ql_gray_trans_50;
			String orderStatusDesc = orderInfo.getStatus_txt();
			if (orderStatus == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_NO) {
				mTvPayNow.setVisibility(View.VISIBLE);
				ivId = R.drawable.ic_pay_no;
				textColorId = R.color.ql_deal_price_red;
				mIvOrderStatus.setImageResource(ivId);
				mTvOrderStatus.setTextColor(context.getResources().getColor(textColorId));
				final TextView tv_order_pay_time=mTvOrderStatus;
				// A timer still attached to this status view from an earlier binding is cancelled
				// first, so it cannot overwrite the text of the order shown here now.
				CountDownTimer oldCdt=counters.get(tv_order_pay_time);
				if(oldCdt!=null)
					oldCdt.cancel();
				// A countdown value of "0" shows the wait-to-pay string and starts no timer.
				if(orderInfo.getCountDown()!=null&&orderInfo.getCountDown().equals("0")){
					orderStatusDesc=context.getResources().getString(R.string.wait_to_pay);
					mTvOrderStatus.setText(orderStatusDesc);
				}else{
					// The fallback is stored back into the field, so every later row in this
					// adapter reuses the same base time.
					if(TextUtil.isEmptyTrim(serverTime))
						serverTime=(System.currentTimeMillis()/1000)+"";
					// The result is used as the timer length in milliseconds; zero or less goes
					// straight to the timed-out state.
					long time_st= DealCommonUtil.getTimeToPayBalance(orderInfo.getCountDown(), serverTime);
					if(LogMgr.isDebug()){
						LogMgr.e("===lastminuteTimeDifference","SystemTime="+System.currentTimeMillis());
						LogMgr.e("===lastminuteTimeDifference","LastminuteAlipayTime="+orderInfo.getCountDown());
						LogMgr.e("===lastminuteTimeDifference","getSafeTimeDifference="+time_st);
						LogMgr.e("===lastminuteTimeDifference","getDifference="+DealCommonUtil.getDifference(time_st, 1));
					}
					if(time_st>0){
						CountDownTimer cdt=counters.get(tv_order_pay_time);
						if(cdt!=null)
							cdt.cancel();
						// Ticks every 1000 ms. Each tick formats the remaining time with
						// DealCommonUtil.getDifference and writes it into a sentence, highlighted
						// through order_orange_notifi.
						cdt=new CountDownTimer(time_st,1000){
							@Override
							public void onTick(long millisUntilFinished) {
								if(tv_order_pay_time!=null){
									tv_order_pay_time.setText("请在"+order_orange_notifi(DealCommonUtil.getDifference(millisUntilFinished, 1),"内完成支付",0));
								}
							}
							@Override
							public void onFinish() {
								// On expiry, the views of this same holder are switched to the
								// timed-out state.
								pay_outTime();
							}
						};
						// Registered before it starts, so a later rebinding or cancelAllTimers can
						// find and stop it.
						counters.put(tv_order_pay_time, cdt);
						cdt.start();
					}else
						pay_outTime();
				}
			} else {
				// Not unpaid: the pay button is hidden but keeps its space, and any countdown left
				// from an earlier unpaid order in this row is stopped.
				mTvPayNow.setVisibility(View.INVISIBLE);
				CountDownTimer cdt=counters.get(mTvOrderStatus);
				if(cdt!=null)
					cdt.cancel();
				// Closed and timed-out orders get the closed icon in gray. The three refund states
				// get the unpaid icon in red. Paid and refund-success orders get the paid icon in
				// green. Any other status keeps the gray closed defaults, and its server text is
				// replaced with the order-closed string.
				if (orderStatus == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_CLOSED || orderStatus == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_OUT_TIME) {// 订单关闭或支付超时
					ivId = R.drawable.ic_order_closed;
					textColorId = R.color.ql_gray_trans_50;
				} else if (orderStatus == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_REFUNDING || orderStatus == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_SUPPLIER_AGREE_REFUND
						|| orderStatus == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_SUPPLIER_RUFUSE_REFUND) {
					ivId = R.drawable.ic_pay_no;
					textColorId = R.color.ql_deal_price_red;
				} else if (orderStatus == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_OK || orderStatus == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_REFUND_SUCCESS) {
					ivId = R.drawable.ic_pay_ok;
					textColorId = R.color.qa_text_green;
				} else {
					orderStatusDesc = context.getString(R.string.order_closed);
				}
				mIvOrderStatus.setImageResource(ivId);
				mTvOrderStatus.setTextColor(context.getResources().getColor(textColorId));
				mTvOrderStatus.setText(orderStatusDesc);
			}
		}
		/**
		 * Shows the pay-timeout state: closed icon, gray text, timeout message, and the pay button
		 * removed from layout with GONE, whereas non-unpaid statuses use INVISIBLE.
		 */
		private void pay_outTime(){
			mIvOrderStatus.setImageResource(R.drawable.ic_order_closed);
			mTvOrderStatus.setTextColor(context.getResources().getColor( R.color.ql_gray_trans_50));
			mTvOrderStatus.setText(context.getString(R.string.order_closed_pay_out_time));
			mTvPayNow.setVisibility(View.GONE);
		}
		/**
		 * 生成橙色加粗文字的HTML
		 * @param txt1 加粗显示的文字
		 * @param txt2 type为0时接在后面的普通文字
		 * @param type 0 或 1，决定字号
		 */
		private Spanned order_orange_notifi(String txt1,String txt2,int type){
			// With type 0, txt2 is appended as plain text after the highlighted part when it is
			// not null. Any other type ignores txt2 and uses the larger size attribute.
			String htm="";
			if(type==0){
				htm="<font size=\"12px\" color=\"#fa4f3e\"><big><b>";
				htm+=txt1;
				if(txt2!=null)
					htm+="</b></big></font>"+txt2;
				else
					htm+="</b></big></font>";
			}else{
				htm="<font size=\"19px\" color=\"#fa4f3e\"><big><b>";
				htm+=txt1;
				htm+="</b></big></font>";
			}

			return Html.fromHtml(htm);
		}
	}

	/**
	 * Cancels every registered timer and empties the map. A failure on one entry is swallowed so
	 * the rest still get cancelled. Until a timer is cancelled here or by rebinding, it keeps
	 * running onTick against its view.
	 */
	public void cancelAllTimers(){
		Set s = counters.entrySet();
		Iterator i = s.iterator();
		while (i.hasNext()) {
			try {
				Map.Entry pairs = (Map.Entry) i.next();
				CountDownTimer cdt=(CountDownTimer) pairs.getValue();
				cdt.cancel();
			} catch (Exception e) {}
		}
		counters.clear();
	}
	/**
	 * 跟单相关监听
	 *
	 */
	public interface OnOrderBtnClickListener {

		/**
		 * 去支付
		 *
		 * @param position
		 */
		void onPayNowClicked(int position);

		/**
		 * 申请退款
		 *
		 * @param position
		 */
		void onRefundClicked(int position);

		/**
		 * 再次购买
		 *
		 * @param position
		 */
		void onBuyAginClicked(int position);

	}
}
